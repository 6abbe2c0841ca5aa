/*
 * Fills the fragment's refresh layout and list fields from a root view when it is constructed, and
 * nulls them again in unbind. The binder holds the fragment between those two calls, so unbind
 * works only once.
 */
package com.jalroto.jalroto.my.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalroto.jalroto.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ButterKnife binder for MyCollectionFragment. findRequiredViewAsType throws if a view is missing or has
 * another type.
 */
public class MyCollectionFragment_ViewBinding implements Unbinder {
    private MyCollectionFragment target;

    @UiThread
    public MyCollectionFragment_ViewBinding(MyCollectionFragment target, View source) {
        this.target = target;

        // Both ids are looked up under source, so source must be the root of the fragment's
        // inflated layout.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a second unbind throws
        // instead of clearing again.
        this.target = null;

        // Once unbound, the fragment's fields read null, so code must not touch them after unbind.
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
