package supplier;

import countdown.CountdownTimer;

/** Holds the form's text source under the name its implementers use: a CountdownTimer.Listener. */
public final class StringProvider {
    public interface Source extends CountdownTimer.Listener {
    }
}
