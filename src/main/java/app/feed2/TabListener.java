/*
 * LiveValue observer whose kind picks a branch, and each branch casts target and new value to its
 * own types. Kind 0 refreshes a post header's avatar for the current user's posts. Kind 1 swaps a
 * home tab's icon between scroll-to-top and selected, and kind 2 adds a cache record to a draft
 * list adapter. Kind 3 scrolls the ME tab list to top, kind 4 re-runs a fragment's view setup, and
 * any other kind passes text to a TextFieldBinder.
 */
package app.feed2;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingHolder;
import app.core.DrawableHolder;
import app.core.LoadingUtil;
import app.core.Pair2;
import app.core.ResourceUtils;
import app.dream.model.DreamInfo;
import app.draft.DraftListConfig;
import app.home.tab.BaseHomeTab;
import app.profile2.TextFieldBinder;
import app.ui.binder.PresenterHolder;
import app.ui.fragment.BaseFragment;
import app.user.UserSessionManager;
import app.viewmodel.CountLiveHolder;

import app.live.LiveValue;
import live.LiveValue2;

import com.dream.feature.model.homeframe.HomeTab;

import app.cache.CacheRecord;

import motion.HomeScreen;
import presenter.PresenterGroup;

public final class TabListener implements LiveValue.Observer {
    /**
     * Chooses the onChanged branch; the target and the observed value must match that branch's
     * casts.
     */
    public final int kind;
    public final PresenterGroup target;

    public TabListener(int kind, PresenterGroup target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object node) {
        switch (kind) {
            case 0: {
                String s = (String) node;
                PostHeaderBinder binder = (PostHeaderBinder) target;
                // No bound model means nothing to refresh, and a change is ignored for posts by
                // other users.
                if (binder.model != null) {
                    DreamInfo model = binder.model;
                    if (model.userId == UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().userId) {
                        binder.refreshVipView();
                    }
                }
                break;
            }
            case 1: {
                Pair2<HomeTab, Boolean> pair = (Pair2<HomeTab, Boolean>) node;
                BaseHomeTab homeTab = (BaseHomeTab) target;
                HomeTab tab = homeTab.getTab();
                // Only the tab named in the pair reacts. Its icon becomes the scroll-to-top one
                // when the flag is true and the normal selected one when it is false.
                if (pair.first == tab) {
                    ImageView imageView2 = (ImageView) homeTab.rootView;
                    DrawableHolder drawableHolderSelected = pair.second ? tab.scrollToTopDrawableHolder : tab.selectedDrawableHolder;
                    // Loaded once from its resource id, then cached on the holder.
                    if (drawableHolderSelected.drawable == null) {
                        drawableHolderSelected.drawable = ResourceUtils.getDrawable(drawableHolderSelected.resId);
                    }
                    imageView2.setImageDrawable(drawableHolderSelected.drawable);
                }
                break;
            }
            case 2: {
                CacheRecord record = (CacheRecord) node;
                PresenterGroup group = (PresenterGroup) target;
                // The fragment must be a HomeScreen whose list adapter is a DraftListConfig, and
                // the record is added there directly.
                BaseFragment fragment3 = (BaseFragment) ((BindingHolder) group.context).fragment;
                ((DraftListConfig) ((HomeScreen) fragment3).recyclerView.getAdapter()).addRecord(record);
                break;
            }
            case 3: {
                HomeTab tab = (HomeTab) node;
                PresenterGroup group = (PresenterGroup) target;
                if (tab == HomeTab.ME) {
                    BaseFragment binding = (BaseFragment) ((BindingHolder) group.context).fragment;
                    CountLiveHolder myTabHolder = (CountLiveHolder) binding.getComponent(CountLiveHolder.class);
                    if (myTabHolder != null) {
                        LiveValue2 countValue = myTabHolder.liveData;
                        LoadingUtil.assertMainThread();
                        int count = (Integer) countValue.value;
                        // Only a count of exactly 2 scrolls to top, e.g. an ME event with count 1
                        // does nothing. A missing holder skips the check.
                        if (count == 2) {
                            ((RecyclerView) group.rootView).scrollToPosition(0);
                        }
                    }
                }
                break;
            }
            case 4: {
                String data = (String) node;
                PresenterGroup group = (PresenterGroup) target;
                BaseFragment fragment = (BaseFragment) ((PresenterHolder) group.context).fragment;
                // The string value is ignored: any change re-runs onInitView.
                fragment.onInitView();
                break;
            }
            default: {
                TextFieldBinder binder = (TextFieldBinder) target;
                String text = (String) node;
                binder.applyText(text);
            }
        }
    }

}
