/*
 * Supplies the string currently held in a LiveValue2 whenever it is asked, as a callback for
 * CountdownTimer and MaskText. SendCodeBinder passes it the view model's emailInput, so the timer
 * gets the email as it stands when it asks, not as it stood at bind time.
 */
package app.register;

import app.core.LoadingUtil;
import app.mask.MaskText;
import live.LiveValue2;
import countdown.CountdownTimer;

public final class FieldValueSupplier implements CountdownTimer.Listener, MaskText.MaskCallback {
    public final int kind;
    public final LiveValue2<String> input;

    public FieldValueSupplier(LiveValue2<String> input, int i) {
        this.kind = i;
        this.input = input;
    }

    @Override
    public final String get() {
        // Every kind runs the same main-thread check before it reads the live value and returns it
        // unchanged.
        switch (this.kind) {
            case 0:
                LoadingUtil.checkMainThread();
                return (String) this.input.value;
            default:
                LoadingUtil.checkMainThread();
                return (String) this.input.value;
        }
    }
}
