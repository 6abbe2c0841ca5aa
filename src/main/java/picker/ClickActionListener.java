/*
 * Click handler shared by picker buttons that picks its action by kind. Kind 0 toggles the image
 * state's isDirty flag. Any other kind casts the state's owner to BaseActivity and finishes it.
 */
package picker;

import app.base2.BaseActivity;
import app.filter.FilterStore;

import android.view.View;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final PickerState state;

    public ClickActionListener(PickerState pickerState, int i) {
        this.kind = i;
        this.state = pickerState;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The square-crop button passes 0 and cancel passes 1; every value other than 0 falls to
        // the finish branch.
        switch (this.kind) {
            case 0:
                FilterStore pickerRepository = this.state.imageState;
                pickerRepository.isDirty.toggle();
                return;
            default:
                ((BaseActivity) this.state.owner).finish();
                return;
        }
    }
}
