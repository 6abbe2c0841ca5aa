/*
 * One View.OnClickListener shared by many screens. The int type chosen at construction selects the
 * action, and target is cast to the class that action expects. Actions include retrying a
 * placeholder, emitting a comment edit event, dismissing a dialog, toggling privacy consent,
 * showing a photo album fragment, removing a picked image, going back, and opening pages. Types 2,
 * 3 and 14, like any value without a case, do nothing. A type paired with the wrong target fails
 * with ClassCastException only when the view is clicked, not at construction.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.photo.PhotoAlbumFragment;
import presenter.PresenterGroup;
import app.base2.BaseActivity;
import comment2.CommentEditModel;
import app.core.LoadingUtil;
import app.dream.model.DreamInfo;
import publish2.PublishViewModel;
import app.imagegrid.ImageItemPresenter;
import app.imagegrid.ItemDeleteAction;
import app.feed2.LikeBinder;
import app.feed2.CommentAdapter;
import settings.SettingItemBase;
import live.LiveValue2;
import picker.PickerState;
import picker.TitleAreaPresenter;
import app.listener.ComponentRegistry;
import app.profile2.ProfileRefresher;
import app.profile2.ProfileViewModel;
import app.register.PrivacyBinder;
import app.register.RegisterViewModel;
import app.listener.OnPageListener;
import app.service.PageService;
import app.service.ServiceLocator;
import app.service.UserPageService;
import app.account.bind.BindAccountActivity;
import app.ui.fragment.BaseFragment;
import app.user.UserSessionManager;

import com.dream.setting.activity.AboutActivity;
import com.jalroto.jalroto.R;


import java.util.List;

public final class ClickDispatcher
        implements View.OnClickListener {
    /**
     * Action selector read in onClick. It must match the concrete class of target.
     */
    public final int type;
    public final Object target;

    public ClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // Case 0 is wired by PlaceholderHolder's reload button. A null retryListener makes
                // the click do nothing.
                Runnable retryListener = ((PlaceholderHolder) target).retryListener;
                if (retryListener != null) {
                    retryListener.run();
                }
                return;
            }
            case 1:
                ((CommentEditModel) target).clickEvent.emit();
                return;
            case 4:
                ((Dialog) target).dismiss();
                return;
            case 5: {
                // Like binder in a comment list. When the CommentAdapter has no owner, it
                // refreshes the profile through the fragment's ProfileRefresher, if one is
                // registered. Otherwise it calls the OnPageListener with the bound DreamInfo and
                // 0.
                PresenterGroup binder = (LikeBinder) target;
                CommentAdapter host = (CommentAdapter) binder.host;
                if (host.owner == null) {
                    ProfileRefresher refresher = (ProfileRefresher) ((BaseFragment) host.fragment)
                            .getComponent(ProfileRefresher.class);
                    if (refresher != null) {
                        refresher.refresh();
                    }
                } else {
                    ComponentRegistry.get(OnPageListener.class)
                            .onPageChanged((BaseActivity) ((CommentAdapter) binder.host).activity, (DreamInfo) binder.data, 0);
                }
                return;
            }
            case 6: {
                // Flips the toggle's selected state first, then stores the same new value in
                // privacyAgreed, so the view and the model stay in step.
                PresenterGroup binder = (PrivacyBinder) target;
                View toggle = binder.rootView;
                boolean selected = !toggle.isSelected();
                toggle.setSelected(selected);
                ((RegisterViewModel) binder.host).privacyAgreed.setValue(selected);
                return;
            }
            case 7:
                ((PickerState) target).imageState.isLoading.toggle();
                return;
            case 8: {
                PresenterGroup binder = (TitleAreaPresenter) target;
                new PhotoAlbumFragment();
                FragmentManager childFragmentManager =
                        ((BaseFragment) ((PickerState) binder.host).fragment).getChildFragmentManager();
                // The album tag makes repeated clicks reuse one fragment. The first click adds it
                // to contentPanel, and later clicks only show it again, so no duplicates pile up.
                Fragment fragment = childFragmentManager.findFragmentByTag("album");
                if (fragment == null) {
                    PhotoAlbumFragment albumFragment = new PhotoAlbumFragment();
                    FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    transaction.add(R.id.contentPanel, albumFragment, "album");
                    transaction.commit();
                } else {
                    FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    transaction.show(fragment);
                    transaction.commit();
                }
                return;
            }
            case 9: {
                PresenterGroup binder = (ItemDeleteAction) target;
                LiveValue2 images = ((PublishViewModel) ((BaseFragment) ((ImageItemPresenter) binder.host).fragment)
                        .getComponent(PublishViewModel.class)).images;
                LoadingUtil.checkMainThread();
                // The list is edited in place, and setValue then publishes it again so observers
                // of images see the removal. List.remove(Object) removes only the first element
                // equal to binder.data.
                List list = (List) images.value;
                list.remove(binder.data);
                images.setValue(list);
                return;
            }
            case 10:
                ((AboutActivity) target).onBackPressed();
                return;
            case 11:
                ((setting.SettingItemBase) target).performAction();
                return;
            case 12:
                ((BindAccountActivity) target).sendCodeTimer.sendCode();
                return;
            case 13:
                ((SettingItemBase) target).onClick();
                return;
            case 15:
                ((BaseActivity) ((ProfileViewModel) target).activity).onBackPressed();
                return;
            case 16: {
                PresenterGroup binder = (app.profile2.EditBinder) target;
                // PageService is looked up on each click, so the page is opened by whichever
                // implementation is registered at that time.
                ServiceLocator.get(PageService.class)
                        .open((BaseActivity) ((ProfileViewModel) binder.host).activity);
                return;
            }
        }
    }
}
