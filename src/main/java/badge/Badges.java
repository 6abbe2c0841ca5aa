package badge;

import counter.Counter;

/**
 * The unread counters that pushes raise: primary for user messages (push type "1"), secondary for
 * the other notices. The message screens and the home tab's red dot read the same two counters.
 */
public final class Badges {

    public static final Badges INSTANCE = new Badges();

    public final Counter primary = new Counter();
    public final Counter secondary = new Counter();
}
