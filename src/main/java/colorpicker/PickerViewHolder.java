package colorpicker;

import app.dalsania.list.PresenterContext;
import app.ui.fragment.BaseFragment;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list context for picker cells, pairing the owning fragment with the RecyclerView; getPicker
 * reads its fragment.
 */
public final class PickerViewHolder extends PresenterContext {

    public PickerViewHolder(BaseFragment<?, ?> fragment, RecyclerView view) {
        super(fragment, view);
    }
}
