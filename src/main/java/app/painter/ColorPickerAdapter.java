/*
 * List adapter for a fixed palette of colour swatches. It wires ItemRegistry as presenter,
 * PickerViewHolder as the per-row context and item_painter_color as the row layout. The
 * constructor passes false to the base adapter and loads COLORS right away, so the list is filled
 * as soon as the adapter exists.
 */
package app.painter;

import androidx.recyclerview.widget.RecyclerView;

import app.dalsania.list.BaseListAdapter;
import app.dalsania.list.PresenterContext;
import app.dalsania.list.PresenterListAdapter;

import app.ui.fragment.BaseFragment;

import colorpicker.ItemRegistry;
import colorpicker.PickerViewHolder;

import com.jalroto.jalroto.R;

import java.util.Arrays;
import java.util.List;

public final class ColorPickerAdapter extends BaseListAdapter {

    /**
     * Arrays.asList gives a fixed-size list, so adding or removing entries at runtime throws;
     * change the literal instead. The list order is the order the swatches are added.
     */
    public static final List<Integer> COLORS = Arrays.asList(
            -1, -16776958, -763816, -1008312, -539853, -6893007,
            -12074392, -12341251, -13334799, -10196490, -8487040
    );

    @Override
    public final PresenterListAdapter<PickerViewHolder, Integer> onCreatePresenter2() {
        return new ItemRegistry();
    }

    @Override
    public final PresenterContext onCreatePresenterContext2(BaseFragment owner, RecyclerView parent) {
        return new PickerViewHolder(owner, parent);
    }

    @Override
    public final int getDataItemLayoutId2() {
        return R.layout.item_painter_color;
    }

    public ColorPickerAdapter() {
        super(false);

        addItems(COLORS);
    }
}
