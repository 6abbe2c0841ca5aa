/*
 * A second kind-indexed click listener, in which each kind from 0 to 24 maps to one action on a
 * target whose type that kind fixes and which is cast at click time. Many actions navigate
 * (finish, back press, dismiss) or fire a LiveValue2 event. The rest validate input, compute a
 * value, or start a request through RxSchedulers.ioToMain and a DialogObservableTransformer, given
 * a SubscriptionHolder that is filled in after subscribe. Unlike ClickHandler there is no default
 * branch, so any other kind does nothing. ViewClickBinder uses kind 0 with a RecordState target.
 */
package app.ui.action;

import com.dream.architecture.rxjava.RxSchedulers;
import com.dream.architecture.rxjava.SubscriptionHolder;
import app.core.BitmapUtils;
import app.core.MainThread;
import app.core.ResourceUtils;
import app.core.ScreenMetrics;
import com.jalroto.jalroto.util.ToastUtil;
import app.base2.BaseActivity;
import live.LiveValue2;
import app.list2.ItemViewHolder;
import comment2.CommentInputPresenter;
import app.home2.HomeContext;
import app.dalsania.chat.DalsaNiaChatFragment;
import app.editprofile.EditProfileContext;
import editinput.EditInputActivity;
import request.BaseRequest;
import app.home3.FeedModeFragment;
import api.CommentApi;
import app.net.RetrofitClient;
import app.net.ErrorHandler;
import app.net.Preconditions;
import app.dialog.DialogObservableTransformer;
import app.list3.ResultHandler;
import app.util.CollectionUtils;
import app.publish2.PublishTypeBinder;
import app.publish2.ComposeState;
import search2.SearchViewModel;
import app.request.ProfileRequest;
import app.request.ProfileInfo;
import app.api.service.UserApi;
import app.api.request.PasswordBody;
import app.api.request.PasswordRequest;
import app.api.ApiService;
import app.feed.VipImageBinder;
import app.feed.FeedRecyclerAdapter;
import app.feed.ReplyActionBinder;
import app.model.dream.CommentItem;
import app.model.dream.CommentContent;
import app.viewmodel.ScreenStateHolder;
import app.scope.ComponentOwner;
import app.user.UserSessionManager;
import app.painter.ui.PainterState;
import app.resetpassword.ResetStepPresenter;
import app.dream.model.DreamInfo;
import app.filter.FilterStore;
import photopick2.AspectRatioHolder;
import photopick2.PickViewHolder;
import app.model.LevelInfo;
import parcel2.Marker;
import form.ConfirmStep;
import form.FormState;
import function.SwitchFunction;
import login.ForgetPasswordBinder;
import login.LoginViewModel;
import app.account.form.LoginFormState;
import settings.ClickableItem;
import privacy.PrivacyFragment;
import app.listener.ComponentRegistry;
import app.listener.OnPageListener;
import app.listener.ShareProvider;
import view.callback.MultiCallback;
import app.dalsania.list.SwitchCallback;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.dream.feature.model.photopick.AspectRatios;
import com.dream.feature.model.publish.PublishType;
import com.dream.home.model.FeedMode;
import com.dream.setting.activity.AboutActivity;
import com.dream.setting.activity.DebugSettingActivity;
import com.dream.setting.security.activity.DeleteAccountActivity;
import com.dream.setting.security.activity.EditPasswordActivity;
import com.jalroto.jalroto.R;
import com.google.android.material.search.SearchView;
import com.tencent.mmkv.MMKV;

import java.util.List;

public final class OnClickDispatcher implements View.OnClickListener {
    /**
     * Must match the runtime type of target that its case expects.
     */
    public final int kind;
    public final Object target;

    public OnClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            // Finishes the activity behind a RecordState; this is the action ViewClickBinder wires
            // up.
            case 0:
            {
                ((BaseActivity) ((RecordState) target).activity).finish();
            }
            break;
            case 1:
            {
                ((BaseActivity) ((ItemViewHolder) target).activity).onBackPressed();
            }
            break;
            case 2:
            {
                ((CommentInputPresenter) target).openEditor(null);
            }
            break;
            case 3:
            {
                ((Dialog) target).dismiss();
            }
            break;
            case 4:
            {
                ((BaseActivity) ((HomeContext) target).activity).onBackPressed();
            }
            break;
            case 5:
            {
                ((DalsaNiaChatFragment) target).previewLayout.setVisibility(View.GONE);
            }
            break;
            case 6:
            {
                EditInputActivity activity = (EditInputActivity) target;
                String content = activity.inputView.getText().toString().trim();
                BaseRequest request = activity.createRequest(content);
                SubscriptionHolder disposableRef = new SubscriptionHolder();
                disposableRef.subscription = RxSchedulers.ioToMain(RetrofitClient.create(CommentApi.class).submit(request))
                        .compose(new DialogObservableTransformer<>(activity, disposableRef))
                        .subscribe(new ResultHandler(1, activity, content), new ErrorHandler());
            }
            break;
            case 7:
            {
                ((BaseActivity) ((EditProfileContext) target).activity).onBackPressed();
            }
            break;
            case 8:
            {
                FeedModeFragment fragment = (FeedModeFragment) target;
                FeedMode mode = FeedMode.ELAPSE;
                fragment.hide();
                if (CollectionUtils.getFeedMode() != mode) {
                    MMKV.defaultMMKV()
                            .encode("feed_mode", mode.id);
                    fragment.updateModeCheck(mode);
                    LiveValue2<FeedMode> store = fragment.feedModeStore;
                    if (store != null) {
                        store.setValue(mode);
                    }
                }
            }
            break;
            case 9:
            {
                ForgetPasswordBinder holder = (ForgetPasswordBinder) target;
                ((BaseActivity) ((LoginViewModel) holder.context).activity).findViewById(R.id.reset_pw_title).setVisibility(View.VISIBLE);
                LoginFormState formState = (LoginFormState) ((ComponentOwner) ((LoginViewModel) holder.context).fragment).getComponent(LoginFormState.class);
                formState.resetEvent.call();
            }
            break;
            case 10:
            {
                ConfirmStep step = (ConfirmStep) target;
                if (step.observer != null) {
                    step.observer.dispose();
                }
                FormState formState = (FormState) step.context;
                MainThread.check();
                String nickname = (String) formState.input.value;
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.showRes(R.string.toast_nickname_invalid);
                } else {
                    ProfileRequest request = new ProfileRequest();
                    ((ProfileInfo) request.body).userName = nickname;
                    SubscriptionHolder disposableRef = new SubscriptionHolder();
                    disposableRef.subscription = step.observer = RxSchedulers.ioToMain(RetrofitClient.create(UserApi.class)
                                    .updateProfile(request))
                            .compose(new DialogObservableTransformer<>((BaseActivity) formState.activity, disposableRef))
                            .subscribe(new ResultHandler(2, step, nickname), new MultiCallback(7, step));
                }
            }
            break;
            case 11:
            {
                VipImageBinder holder = (VipImageBinder) target;
                CommentItem commentItem = (CommentItem) holder.model;
                if (commentItem.content.userId != UserSessionManager.SingletonHolder.INSTANCE.getUser().userId && !commentItem.content.anonymous) {
                    ComponentRegistry.get(ShareProvider.class)
                            .onShare((BaseActivity) ((FeedRecyclerAdapter) holder.context).activity, commentItem.content.userId);
                }
            }
            break;
            case 12:
            {
                ReplyActionBinder holder = (ReplyActionBinder) target;
                FeedRecyclerAdapter context = (FeedRecyclerAdapter) holder.context;
                CommentContent item = ((CommentItem) holder.model).content;
                ComponentRegistry.get(OnPageListener.class)
                        .onPageSelected((BaseActivity) context.activity, (ScreenStateHolder) ((ComponentOwner) context.fragment).getComponent(ScreenStateHolder.class), item.commentId, item.userName);
            }
            break;
            case 13:
            {
                ((PainterState) target).modeState.call();
            }
            break;
            case 14:
            {
                AspectRatioHolder holder = (AspectRatioHolder) target;
                Marker item = (Marker) holder.model;
                LevelInfo levelInfo = (LevelInfo) CollectionUtils.getLevelInfo((ComponentOwner) ((PickViewHolder) holder.context).fragment);
                FilterStore f = holder.getRepository();
                if (item.x == 0) {
                    item.x = BitmapUtils.getAspectRatio(item.title);
                }
                // For example, with scale 3, y becomes 3 whatever the store state; with scale 0
                // and a store neither loading nor dirty, y is getDefaultAspect(x).
                if (levelInfo.scale == 0) {
                    if (!f.isLoading.enabled) {
                        if (!f.isDirty.enabled) {
                            item.y = AspectRatios.getDefaultAspect(item.x);
                        } else {
                            item.y = 1;
                        }
                    } else {
                        MainThread.check();
                        List categories = (List) f.categories.value;
                        if (CollectionUtils.isEmpty(categories)) {
                            item.y = AspectRatios.getDefaultAspect(item.x);
                        } else {
                            item.y = ((Marker) categories.get(0)).y;
                        }
                    }
                } else {
                    item.y = levelInfo.scale;
                }
                f.selectedCategory.setValue(item);
            }
            break;
            case 15:
            {
                ResetStepPresenter presenter = (ResetStepPresenter) target;
                LiveValue2 viewState = presenter.getViewState();
                MainThread.check();
                DreamInfo value = (DreamInfo) viewState.value;
                presenter.getRouter()
                        .play2(value == null ? null : Preconditions.getAudioUrl(value));
            }
            break;
            case 16:
            {
                PublishTypeBinder holder = (PublishTypeBinder) target;
                LiveValue2 hiddenState = ((ComposeState) holder.context).draft.hiddenState;
                MainThread.check();
                if (hiddenState.value != null) {
                    LiveValue2 currentHiddenState = ((ComposeState) holder.context).draft.hiddenState;
                    MainThread.check();
                    if (((Integer) currentHiddenState.value).intValue() == 1) {
                        ToastUtil.showText("该内容由管理员隐藏，无法修改私密性");
                        return;
                    }
                }
                LiveValue2 publishType = ((ComposeState) holder.context).draft.publishType;
                MainThread.check();
                PublishType type = PublishType.next((PublishType) publishType.value);
                ((ComposeState) holder.context).draft.publishType
                        .setValue(type);
                ToastUtil.showText(ResourceUtils.getFormattedString(R.string.publish_type_toast, ResourceUtils.getString(
                        type.textId)));
            }
            break;
            case 17:
            {
                ((SearchViewModel) target).loading.setValue(Boolean.TRUE);
            }
            break;
            case 18:
            {
                // Opens another fixed web page from the about screen.
                AboutActivity activity = (AboutActivity) target;
                app.core.ViewUtils.openUrl(activity, "http://docs.app.example/doc/agreement.html");
            }
            break;
            case 19:
            {
                // Closes the debug settings screen with a back press.
                DebugSettingActivity activity = (DebugSettingActivity) target;
                activity.onBackPressed();
            }
            break;
            case 20:
            {
                // Closes the delete-account screen with a back press.
                DeleteAccountActivity activity = (DeleteAccountActivity) target;
                activity.onBackPressed();
            }
            break;
            case 21:
            {
                // If the new password and its confirmation differ, shows a toast, moves the cursor
                // to the end of the confirmation field and brings up the keyboard, sending
                // nothing. If they match, the old password goes in a PasswordRequest, and the new
                // password rides in SwitchFunction(11), which is applied to that response before
                // SwitchCallback kind 6 gets the result.
                EditPasswordActivity activity = (EditPasswordActivity) target;
                String oldPassword = activity.oldPasswordInput.getText().toString().trim();
                String newPassword = activity.newPasswordInput.getText().toString().trim();
                String confirmPassword = activity.confirmPasswordInput.getText().toString().trim();
                if (!TextUtils.equals(newPassword, confirmPassword)) {
                    ToastUtil.showRes(R.string.repeat_password_not_match);
                    activity.confirmPasswordInput.setSelection(activity.confirmPasswordInput.getText()
                            .length());
                    ScreenMetrics.showKeyboard(activity.confirmPasswordInput);
                } else {
                    PasswordRequest request = new PasswordRequest();
                    ((PasswordBody) request.body).password = oldPassword;
                    SubscriptionHolder disposableRef = new SubscriptionHolder();
                    disposableRef.subscription = RxSchedulers.ioToMain(RetrofitClient.create(ApiService.class)
                                    .queryResult(request)
                                    .flatMap(new SwitchFunction(11, newPassword)))
                            .compose(new DialogObservableTransformer<>(activity, disposableRef))
                            .subscribe(new SwitchCallback(6, activity), new ErrorHandler());
                }
            }
            break;
            case 22:
            {
                ((ClickableItem) target).onClick();
            }
            break;
            case 23:
            {
                // Fragment.getActivity can return null once the fragment is detached; finish runs
                // only when AppState.isAlive accepts the activity.
                PrivacyFragment fragment = (PrivacyFragment) target;
                Activity activity = fragment.getActivity();
                if (app.core.AppState.isAlive(activity)) {
                    activity.finish();
                }
            }
            break;
            case 24:
            {
                // Clears the query, and when the search view auto-shows its keyboard, focuses it
                // again and shows the keyboard.
                SearchView searchView = (SearchView) target;
                searchView.getEditText().setText("");
                if (searchView.isAutoShowKeyboard()) searchView.requestFocusAndShowKeyboard();
            }
            break;
        }
    }
}
