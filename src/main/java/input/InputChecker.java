package input;

import countdown.CountdownTimer;

/** Holds the form's text source under the name its implementers use: a CountdownTimer.Listener. */
public final class InputChecker {
    public interface TextProvider extends CountdownTimer.Listener {
    }
}
