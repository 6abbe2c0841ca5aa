/*
 * Reacts to LiveValue changes, and kind decides both what the target is and what the new value
 * means. Each branch casts target and value to its own types, so a listener must be built with a
 * kind that matches the presenter it wraps and the value it observes. The branches refresh a post
 * author's VIP avatar and re-run a fragment's view setup. They switch home tabs by adding, showing
 * or hiding fragments and swapping icons, refresh the current pager tab and scroll the message
 * list to top. They also keep a favorites list in sync, set a setting row's text and toggle a VIP
 * badge on a name.
 */
package app.feed2;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.BaseActivity;
import app.core.DpUtils;
import app.core.DrawableHolder;
import app.core.LoadingUtil;
import app.core.ResourceUtils;
import app.core.ScreenMetrics;
import app.dream.model.DreamInfo;
import app.dalsania.list.BaseListAdapter;
import app.home.tab.BaseHomeTab;
import app.home.tab.HomeTabHolder;
import app.profile2.NameFieldBinder;
import app.ui.fragment.BaseFragment;
import app.user.UserSessionManager;
import app.viewmodel.IntLiveHolder;

import app.live.LiveValue;
import live.LiveValue2;

import com.dream.feature.model.homeframe.HomeTab;
import com.dream.home.presenter.HomeState;
import com.dream.setting.common.widget.SettingItemView1;
import com.jalroto.jalroto.R;

import favorite.FavoriteScope;

import message.tabs.PagerPresenter;
import recycler.RecyclerContext;
import presenter.PresenterGroup;

import java.util.ArrayList;

public final class HomeUiListener implements LiveValue.Observer {
    /**
     * Selects the branch in onChanged: values 0 to 6 have their own branch, and any other value
     * falls to the VIP badge branch.
     */
    public final int kind;
    public final PresenterGroup target;

    public HomeUiListener(int kind, PresenterGroup target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object node) {
        switch (kind) {
            case 0: {
                String s = (String) node;
                PostHeaderBinder binder = (PostHeaderBinder) target;
                // No bound model means nothing to refresh. Only posts by the signed-in user are
                // refreshed, because only those draw the session's avatar data.
                if (binder.model != null) {
                    DreamInfo model = binder.model;
                    if (model.userId == UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().userId) {
                        binder.refreshVipView();
                    }
                }
                break;
            }
            case 1: {
                String s = (String) node;
                PresenterGroup group = (PresenterGroup) target;
                BaseFragment containerFragment = (BaseFragment) ((HomeState) group.context).fragment;
                // The changed string is ignored: any change re-runs onInitView on the HomeState's
                // fragment.
                containerFragment.onInitView();
                break;
            }
            case 2: {
                HomeTab tab = (HomeTab) node;
                BaseHomeTab homeTab = (BaseHomeTab) target;
                // Every tab's listener gets each selection. The listener of the chosen tab brings
                // its fragment up, and the other tabs take the else branch and hide theirs.
                if (tab == homeTab.getTab()) {
                    HomeTabHolder context = (HomeTabHolder) homeTab.context;
                    FragmentManager fragmentManager = context.fragmentManager;
                    HomeTab homeTab2 = homeTab.getTab();
                    Fragment findFragmentByTag = fragmentManager.findFragmentByTag(homeTab2.name);
                    // Fragments are tagged with the tab name. The first selection adds one under
                    // that tag, a return to the tab shows the hidden one, and a tap while it is
                    // visible goes to tabObserver.
                    if (findFragmentByTag == null) {
                        androidx.fragment.app.FragmentTransaction aVar = fragmentManager.beginTransaction();
                        aVar.add(R.id.fragment_container, homeTab.createFragment(), homeTab2.name);
                        aVar.commit();
                    } else if (findFragmentByTag.isHidden()) {
                        androidx.fragment.app.FragmentTransaction aVar2 = fragmentManager.beginTransaction();
                        aVar2.show(findFragmentByTag);
                        aVar2.commit();
                    } else if (findFragmentByTag.isVisible()) {
                        // Selecting a tab that is already visible counts as a reselect and is
                        // reported through tabObserver, not as a fragment change.
                        context.tabObserver.setValue(homeTab2);
                    }
                    ImageView imageView = (ImageView) homeTab.rootView;
                    DrawableHolder drawableHolderSelected = homeTab2.selectedDrawableHolder;
                    // The drawable is loaded once from its resource id and then cached on the
                    // holder, which the HomeTab keeps across calls.
                    if (drawableHolderSelected.drawable == null) {
                        drawableHolderSelected.drawable = ResourceUtils.getDrawable(drawableHolderSelected.resId);
                    }
                    imageView.setImageDrawable(drawableHolderSelected.drawable);
                    BaseActivity activity = (BaseActivity) context.owner;
                    // Only the selected tab sets the status bar style, so the latest selection
                    // decides it.
                    ScreenMetrics.setStatusBarStyle(activity.getWindow(), homeTab.shouldKeepAlive());
                    break;
                } else {
                    HomeTabHolder context = (HomeTabHolder) homeTab.context;
                    FragmentManager fragmentManager = context.fragmentManager;
                    Fragment findFragmentByTag = fragmentManager.findFragmentByTag(homeTab.getTab().name);
                    // On deselection, only a shown fragment is touched; a missing or already
                    // hidden one is left alone (one restored with its screen is not yet visible).
                    if (findFragmentByTag != null && !findFragmentByTag.isHidden()) {
                        androidx.fragment.app.FragmentTransaction aVar3 = fragmentManager.beginTransaction();
                        aVar3.hide(findFragmentByTag);
                        aVar3.commit();
                    }
                    ImageView imageView2 = (ImageView) homeTab.rootView;
                    HomeTab homeTab3 = homeTab.getTab();
                    // The unselected icon uses the same load-once caching.
                    DrawableHolder drawableHolderSelected = homeTab3.unselectedDrawableHolder;
                    if (drawableHolderSelected.drawable == null) {
                        drawableHolderSelected.drawable = ResourceUtils.getDrawable(drawableHolderSelected.resId);
                    }
                    imageView2.setImageDrawable(drawableHolderSelected.drawable);
                    break;
                }
            }
            case 3: {
                Boolean b = (Boolean) node;
                PagerPresenter pagerPresenter = (PagerPresenter) target;
                // A false value refreshes the current pager tab; true does nothing.
                if (!b) {
                    pagerPresenter.refreshCurrentTab();
                }
                break;
            }
            case 4: {
                HomeTab tab = (HomeTab) node;
                PresenterGroup group = (PresenterGroup) target;
                // Only MESSAGE tab events react. Events for other tabs leave the list alone.
                if (tab == HomeTab.MESSAGE) {
                    BaseFragment fragment = (BaseFragment) ((RecyclerContext) group.context).fragment;
                    IntLiveHolder messageTabHolder = (IntLiveHolder) fragment.getComponent(IntLiveHolder.class);
                    LiveValue2 liveValue2 = messageTabHolder.liveData;
                    LoadingUtil.assertMainThread();
                    int count = (Integer) liveValue2.value;
                    // The list scrolls to top only when the holder's count is exactly 1, e.g. a
                    // count of 0 or 2 keeps the current position.
                    if (count == 1) {
                        ((RecyclerView) group.rootView).scrollToPosition(0);
                    }
                }
                break;
            }
            case 5: {
                DreamInfo dream = (DreamInfo) node;
                PresenterGroup group = (PresenterGroup) target;
                FavoriteScope context = (FavoriteScope) group.context;
                BaseListAdapter viewsAdapter = context.adapter;
                ArrayList items = viewsAdapter.items;
                int dreamId = dream.dreamId;
                // Linear search by dreamId that stops at the first match; index stays -1 when the
                // dream is not in the list.
                int index = -1;
                for (int i = 0; i < items.size(); i++) {
                    DreamInfo dreamInfo = (DreamInfo) items.get(i);
                    if (dreamInfo.dreamId == dreamId) {
                        index = i;
                        break;
                    }
                }
                // Keep the list in sync with the favorite state of the dream.
                if (dream.isFavorite) {
                    // A favorited dream that is not listed is inserted at the top, e.g. [7, 3]
                    // becomes [new, 7, 3]. One already listed is not added twice. An unfavorited
                    // dream is removed at its index if present, and otherwise nothing changes.
                    if (index == -1)
                        viewsAdapter.addItem(0, dream);
                } else if (index != -1)
                    viewsAdapter.removeAt(index);
                break;
            }
            case 6: {
                String data = (String) node;
                PresenterGroup group = (PresenterGroup) target;
                SettingItemView1 settingItemView1 = (SettingItemView1) group.rootView;
                settingItemView1.setText(data);
                break;
            }
            default: {
                Integer vw = (Integer) node;
                PresenterGroup group = (NameFieldBinder) target;
                // Any exception here, e.g. a failed cast of the root view, is logged rather than
                // thrown.
                try {
                    TextView textView = (TextView) group.rootView;
                    // A value of 1 shows a 28 dp VIP icon at the end of the text; any other value
                    // clears all compound drawables.
                    if (vw == 1) {
                        Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_vip);
                        int d = DpUtils.dpToPx(28.0f);
                        // setCompoundDrawables draws with the bounds the drawable already has, so
                        // the square bounds must be set first.
                        drawable.setBounds(0, 0, d, d);
                        textView.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        textView.setCompoundDrawables(null, null, null, null);
                    }
                } catch (Exception e) {
                    Log.e("n", e.getMessage());
                }
            }
        }
    }

}
