package colorpicker;

import com.jalroto.jalroto.R;

/**
 * Binds the swatch and the selection check mark to their view ids.
 */
public final class ItemRegistry extends ColorItemBase {
    public ItemRegistry() {
        addChild(R.id.color, new ColorItem());
        addChild(R.id.select_status, new SelectStatusItem());
    }
}
