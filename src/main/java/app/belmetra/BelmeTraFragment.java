/*
 * A refreshable screen that loads one DreamInfo into the fragment_dream_detail layout.
 * BelmeTraDelegate builds its presenters, and a FetchDataTask does the fetch, keyed by the first
 * value of the fragment's arguments.
 */
package app.belmetra;

import android.view.View;

import androidx.activity.g_2;
import presenter.ComponentFactory;

import app.core.FetchDataTask;
import app.dream.model.DreamInfo;
import app.belmetra.params.BelmeTraArgs;
import app.home2.HomeContext;
import app.ui.PlaceholderHolder;
import app.util.CollectionUtils;

import com.jalroto.jalroto.R;

import refresh.Loader;
import refresh.RefreshPresenter;

public class BelmeTraFragment extends RefreshPresenter<HomeContext, DreamInfo> {
    /**
     * Set in the static block rather than inline, so it is not a compile-time constant and reads
     * go to the field at run time.
     */
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    public BelmeTraFragment() {
    }

    @Override
    public final PlaceholderHolder createPresenter(View view) {
        return new BelmeTraViewHolder(view, new g_2(7, this));
    }

    @Override
    public final ComponentFactory createComponentFactory() {
        return new BelmeTraDelegate();
    }

    @Override
    public final Loader<DreamInfo> createLoader() {
        // The arguments must be a BelmeTraArgs, or the cast throws ClassCastException.
        BelmeTraArgs args = (BelmeTraArgs) CollectionUtils.getArgs(this);
        return new FetchDataTask(args.first);
    }

    @Override
    public final int getContentViewLayoutId2() {
        return R.layout.fragment_dream_detail;
    }
}
