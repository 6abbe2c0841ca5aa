/*
 * Observable state for the filter panel: loading and dirty flags, the tag list with the selected
 * tag, the category list with the selected category, and option flags. Every field is final, so
 * observers keep the same holders and only the values inside them change.
 */
package app.filter;

import app.core.ResourceUtils;
import state.StateFlags;
import live.LiveValue2;
import app.state.ToggleState;

import com.jalroto.jalroto.R;

import parcel2.Marker;
import parcel2.Token;

import java.util.ArrayList;
import java.util.List;

public final class FilterStore {
    /**
     * 是否正在加载
     */
    public final ToggleState isLoading = new ToggleState(false);
    /**
     * 当前选中的标签
     */
    public final LiveValue2<Token> selectedTag;
    /**
     * 标签列表
     */
    public final LiveValue2<List<Token>> tags = new LiveValue2<>();

    public final LiveValue2<Marker> selectedCategory = new LiveValue2<>();
    /**
     * Categories start out as an empty list.
     */
    public final LiveValue2<List<Marker>> categories = new LiveValue2<>(new ArrayList<>());

    public final LiveValue2<StateFlags> options;
    /**
     * 是否有筛选的结果
     */
    public final ToggleState isDirty = new ToggleState(false);

    public FilterStore() {
        // The selected tag starts as the "all" Token with a null second argument.
        this.selectedTag = new LiveValue2<>(new Token(ResourceUtils.getString(R.string.all), null));
        this.options = new LiveValue2<>(new StateFlags());
    }
}
