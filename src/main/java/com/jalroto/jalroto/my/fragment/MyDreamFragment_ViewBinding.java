/*
 * Fills the refresh layout and list of a MyDreamFragment from a root view and clears them on
 * unbind. The fragment is kept only between binding and the single allowed unbind.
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
 * ButterKnife binder for MyDreamFragment. findRequiredViewAsType throws if a view is missing or has
 * another type.
 */
public class MyDreamFragment_ViewBinding implements Unbinder {
    private MyDreamFragment target;

    @UiThread
    public MyDreamFragment_ViewBinding(MyDreamFragment target, View source) {
        this.target = target;

        // The lookup is under source, so it must be the view inflated for this fragment.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDreamFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes a repeated unbind fail fast with
        // IllegalStateException.
        this.target = null;

        // After this, the fragment's view fields read null until it is bound again.
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
