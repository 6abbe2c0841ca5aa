package validation;

import countdown.CountdownTimer;

/** Holds the form's text source under the name its implementers use: a CountdownTimer.Listener. */
public final class FieldValidator {
    public interface TextSource extends CountdownTimer.Listener {
    }
}
