/*
 * A single View.OnClickListener that dispatches on kind to one of eighteen click actions, each
 * casting target to the type that action expects. Both values are fixed in the constructor, so a
 * kind paired with the wrong target type fails with ClassCastException only when clicked. Kinds
 * outside 0 to 17 do nothing. The actions range from closing screens and dialogs to posting values
 * to live stores, starting a version query and switching the feed mode.
 */
package permission;

import com.dream.architecture.rxjava.RxSchedulers;
import com.dream.architecture.rxjava.SubscriptionHolder;
import app.core.ResourceUtils;
import app.core.LoadingUtil;
import com.jalroto.jalroto.util.ToastUtil;

import android.app.Dialog;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.dream.feature.model.publish.PublishType;
import com.dream.home.model.FeedMode;
import com.dream.home.presenter.FeedModePresenter;
import com.dream.home.presenter.HomeState;
import com.dream.setting.activity.AboutActivity;
import com.dream.setting.activity.MissionActivity;
import com.jalroto.jalroto.R;
import com.tencent.mmkv.MMKV;

import app.publish2.VoiceRecordHolder;
import app.publish2.ComposeState;

import java.util.ArrayList;
import java.util.Collection;

import app.dialog.DialogObservableTransformer;

import login.LoginViewModel;
import login.RegisterButtonBinder;

import app.register.RegisterViewModel;
import app.register.LoginBinder;

import app.bottomsheet.BottomSheetFragment;

import app.capture2.CaptureViewModel;

import app.listener.ComponentRegistry;
import app.listener.OnLoadListener;
import app.listener.ShareProvider;

import app.feed2.VipNameHolder;
import app.feed2.CommentAdapter;

import app.dalsania.list.MultiCallback;

import presenter.PresenterGroup;

import app.ui.PlaceholderHolder;
import app.ui.fragment.BaseFragment;

import app.base2.BaseActivity;

import app.home.tab.CreatorTab;
import app.home.tab.HomeTabHolder;

import app.editprofile.EditItem;

import app.api.ApiService;
import app.api.request.VersionRequest;
import app.net.RetrofitClient;

import app.account.bind.BindAccountActivity;

import app.viewmodel.CurrentUserViewModel;

import app.home3.FeedModeFragment;

import parcel2.Batch;
import parcel2.Token;
import parcel2.Marker;

import picker.PickerState;
import picker.ConfirmPresenter;

import live.LiveValue2;
import app.state.ToggleState;

import app.filter.FilterStore;

import app.media.MediaInfo;

import search2.SearchViewModel;

import rx.ErrorConsumer;


import app.account.form.LoginFormState;

import app.dream.model.DreamInfo;

import app.util.CollectionUtils;

public final class ClickHandler implements View.OnClickListener {
  public final int kind;
  private final Object target;

  public ClickHandler(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(final View view) {
    switch (kind) {
      // Cancel on a permission page: the page's activity handles it as a back press.
      case 0: {
        ((PermissionDialogPage)target).activity.onBackPressed();
        break;
      }
      case 1: {
        // The retry callback is optional; with a null listener the click does nothing.
        Runnable retryListener = ((PlaceholderHolder)target).retryListener;
        if (retryListener != null) {
          retryListener.run();
        }
        break;
      }
      case 2: {
        BottomSheetFragment sheetFragment = (BottomSheetFragment)target;
        sheetFragment.hide();
        break;
      }
      case 3: {
        ((CaptureViewModel)target).titleData.post(null);
        break;
      }
      case 4: {
        ((Dialog)target).dismiss();
        break;
      }
      case 5: {
        ToggleState toggleState = (ToggleState)target;
        toggleState.refresh();
        // The view's selected state is read from toggleState after refresh runs, so refresh must
        // update selected first.
        view.setSelected(toggleState.selected);
        break;
      }
      case 6: {
        PresenterGroup presenterGroup = (VipNameHolder)target;
        DreamInfo dreamInfo = (DreamInfo)presenterGroup.model;
        // Sharing is offered only for public dreams, and then only when no CurrentUserViewModel is
        // found or its userId differs from the dream's owner.
        if (dreamInfo.publishType == PublishType.PUBLIC.id) {
          BaseFragment baseFragment = (BaseFragment)((CommentAdapter)presenterGroup.context).fragment;
          CurrentUserViewModel checkIsMeViewModel = (CurrentUserViewModel)baseFragment.getComponent(CurrentUserViewModel.class);
          if (checkIsMeViewModel == null || checkIsMeViewModel.userId != dreamInfo.userId) {
            ComponentRegistry.get(ShareProvider.class).onShare((BaseActivity)((CommentAdapter)presenterGroup.context).activity, dreamInfo.userId);
          }
        }
        break;
      }
      case 7: {
        ((EditItem)target).onItemClick();
        break;
      }
      case 8: {
        PresenterGroup presenterGroup = (FeedModePresenter)target;
        // MMKV's decodeInt yields 0 for an absent key, so the first four taps (counts 0 to 3) open
        // the picker and bump the counter; from the fifth tap on, the click cycles the mode
        // directly.
        if (MMKV.defaultMMKV().decodeInt("feed_mode_switch_count") > 3) {
          // Switch to the mode following the current one, or the first mode if none follows.
          int modeId = (CollectionUtils.getFeedMode().id + 1);
          FeedMode targetMode = FeedMode.values()[0];
          FeedMode[] modes = FeedMode.values();
          int length = modes.length;
          int index = 0;
          // With mode ids 0, 1, 2 and current mode 2, id 3 is never matched, the loop runs out and
          // targetMode keeps the first mode.
          while (true) {
            if (index < length) {
              FeedMode mode = modes[index];
              if (mode.id != modeId) {
                index++;
                continue;
              }
              targetMode = mode;
            }
            break;
          }
          // The new id is persisted before the mode is posted to modeSubject, then a toast names
          // the mode through its text resource.
          MMKV.defaultMMKV().encode("feed_mode", targetMode.id);
          ((HomeState)presenterGroup.context).modeSubject.post(targetMode);
          int textId = targetMode.textId;
          ToastUtil.show(ResourceUtils.getFormattedString(R.string.mode_switch_toast, ResourceUtils.getString(textId)));
        } else {
          int count = MMKV.defaultMMKV().decodeInt("feed_mode_switch_count");
          MMKV.defaultMMKV().encode("feed_mode_switch_count", count + 1);
          FeedModeFragment feedModeFragment = new FeedModeFragment();
          HomeState homeState = (HomeState)presenterGroup.context;
          feedModeFragment.feedModeStore = homeState.modeSubject;
          feedModeFragment.show((BaseActivity)homeState.activity);
        }
        break;
      }
      case 9: {
        PresenterGroup presenterGroup = (CreatorTab)target;
        ComponentRegistry.get(OnLoadListener.class).onLoadStart((BaseActivity)((HomeTabHolder)presenterGroup.context).activity);
        break;
      }
      case 10: {
        // Kinds 10 and 11 walk from the binder through its view model and fragment to the
        // LoginFormState component, then fire its register or login action respectively.
        LoginFormState loginFormState = (LoginFormState)((BaseFragment)((LoginViewModel)((RegisterButtonBinder)target).context).fragment).getComponent(LoginFormState.class);
        loginFormState.registerAction.call();
        break;
      }
      case 11: {
        LoginFormState loginFormState = (LoginFormState)((BaseFragment)((RegisterViewModel)((LoginBinder)target).context).fragment).getComponent(LoginFormState.class);
        loginFormState.loginAction.call();
        break;
      }
      case 12: {
        PickerState pickerState = (PickerState)((ConfirmPresenter)target).context;
        Batch edit = new Batch();
        FilterStore filterStore = pickerState.imageState;
        // Multi-select is taken from isLoading.enabled; in that mode every category goes into the
        // batch, otherwise only the selected category, and none when it is null.
        edit.multiSelect = filterStore.isLoading.enabled;
        LiveValue2 selectedTag = filterStore.selectedTag;
        // LoadingUtil.checkMainThread runs before each direct read of a LiveValue2 value, here and
        // in case 13.
        LoadingUtil.checkMainThread();
        edit.token = (Token)selectedTag.value;
        if (edit.multiSelect) {
          ArrayList items = edit.items;
          LiveValue2 categories = pickerState.imageState.categories;
          LoadingUtil.checkMainThread();
          items.addAll((Collection)categories.value);
        } else {
          LiveValue2 selectedCategory = pickerState.imageState.selectedCategory;
          LoadingUtil.checkMainThread();
          Marker marker = (Marker)selectedCategory.value;
          if (marker != null) {
            edit.items.add(marker);
          }
        }
        CollectionUtils.launch((BaseActivity)pickerState.activity, edit);
        break;
      }
      case 13: {
        PresenterGroup voiceHolder = (VoiceRecordHolder)target;
        LiveValue2 media = ((ComposeState)voiceHolder.context).draft.selectedTopic;
        LoadingUtil.checkMainThread();
        // The selected topic's value must be a non-null MediaInfo; its path is what the audio
        // player plays.
        String str = ((MediaInfo)media.value).path;
        ((ComposeState)voiceHolder.context).audioPlayer.play2(str);
        break;
      }
      case 14: {
        ((SearchViewModel)target).loading.post(Boolean.FALSE);
        break;
      }
      case 15: {
        AboutActivity aboutActivity = (AboutActivity)target;
        SubscriptionHolder subscriptionRef = new SubscriptionHolder();
        // The holder is handed to the dialog transformer before its subscription field is filled
        // with what subscribe returns; results go to MultiCallback kind 15 and errors to
        // ErrorConsumer kind 7.
        subscriptionRef.subscription = RxSchedulers.ioToMain(RetrofitClient.create(ApiService.class).queryProfile(new VersionRequest())).compose(new DialogObservableTransformer<>(aboutActivity, subscriptionRef)).subscribe(new MultiCallback(15, aboutActivity), new ErrorConsumer(7));
        break;
      }
      case 16: {
        // Kinds 16 and 17 close their activity the same way, through onBackPressed.
        BaseActivity activity = (MissionActivity)target;
        activity.onBackPressed();
        break;
      }
      case 17: {
        BaseActivity activity = (BindAccountActivity)target;
        activity.onBackPressed();
        break;
      }
    }
  }
}
