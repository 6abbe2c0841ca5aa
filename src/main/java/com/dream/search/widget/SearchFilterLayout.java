/*
 * Builds one clickable item view per SearchFilter, in declaration order. A click marks only the
 * matching item selected and stores the filter in the SearchFilterState reached through the
 * registered listener. selectFilter relies on child index i matching SearchFilter.values()[i], so
 * views must not be added or removed elsewhere.
 */
package com.dream.search.widget;

import view.callback.MultiCallback;
import app.core.ViewUtils;
import searchfilter.SearchFilterState;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.search.model.SearchFilter;
import com.jalroto.jalroto.R;

public class SearchFilterLayout extends LinearLayout {

    public static final int DEFAULT_SELECTION = 0;
    public OnFilterSelectListener filterSelectListener;

    public SearchFilterLayout(Context context) {
        // Delegates to the two-argument constructor with no attributes, so the items are built on
        // either path.
        this(context, null);
    }

    public final void selectFilter(SearchFilter data) {
        SearchFilter[] filters = SearchFilter.values();
        // Indices line up only while the children are exactly the views added in the constructor.
        for (int i = 0; i < filters.length; i++) {
            View item = getChildAt(i);
            // Exactly one item ends up selected: choosing VOICE leaves children 0 and 1 unselected
            // and selects child 2.
            item.setSelected(filters[i] == data);

        }
        OnFilterSelectListener listener = filterSelectListener;
        // With no listener set, the selection is only visual.
        if (listener != null) {
            // The listener is cast to MultiCallback, so any other implementation throws. The
            // filter is stored on the state, whose observer shows that filter's results.
            SearchFilterState state = (SearchFilterState) ((MultiCallback) listener).what;
            state.selectedFilter.set(data);
        }
    }

    public void setOnFilterSelectListener(OnFilterSelectListener listener) {
        filterSelectListener = listener;
    }

    /**
     * A marker interface with no methods; the selection reaches its receiver through the cast in
     * selectFilter, not through a callback.
     */
    public interface OnFilterSelectListener {
    }

    public SearchFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        SearchFilter[] filters = SearchFilter.values();
        for (SearchFilter data : filters) {
            // Inflated with attachToRoot false, so addView below attaches it with its own
            // wrap-content params.
            View item = inflater.inflate(R.layout.search_filter_item, this, false);
            TextView tvTitle = item.findViewById(R.id.text);
            tvTitle.setText(data.textId);
            // Each click handler captures its own filter constant from the loop.
            ViewUtils.bindClick(item, v -> selectFilter(data), false);
            LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addView(item, params);
        }

    }
}
