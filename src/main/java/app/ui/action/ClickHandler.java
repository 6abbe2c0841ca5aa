/*
 * Routes a view click to one of fifteen behaviours, chosen by the kind number given at
 * construction, with target holding the object that behaviour works on. Each branch casts target
 * to the type it expects, so a mismatched kind and target fail with a ClassCastException at click
 * time. Any kind outside 0 to 13 falls to the default branch, which treats target as a SearchView.
 * Several branches start a request through RetrofitClient, run it with RxSchedulers.ioToMain, wrap
 * it in a DialogObservableTransformer and pass the results to other callback classes. The other
 * branches only update LiveValue2 state or navigate.
 */
package app.ui.action;

import com.dream.architecture.rxjava.RxSchedulers;
import com.dream.architecture.rxjava.SubscriptionHolder;
import app.core.MainThread;
import com.jalroto.jalroto.util.ToastUtil;
import app.base2.BaseActivity;
import app.log.ActivityUtils;
import live.LiveValue2;
import app.media.MediaInfo;
import app.capture2.CaptureViewModel;
import comment2.CommentPresenter;
import app.feed2.PostHeaderBinder;
import app.feed2.CommentAdapter;
import app.dream.model.DreamInfo;
import user.UserState;
import app.scope.ComponentOwner;
import app.feed.ToggleViewBinder;
import app.feed.FeedRecyclerAdapter;
import app.model.dream.CommentItem;
import app.model.dream.CommentContent;
import app.home3.FeedModeFragment;
import app.account.AccountPagerState;
import app.album.AlbumViewState;
import app.painter.ui.PainterState;
import app.account.bind.BindAccountActivity;
import app.net.RetrofitClient;
import app.net.ErrorHandler;
import app.net.Preconditions;
import request.BaseRequest;
import net.ellazo.FeedbackApi;
import app.dialog.DialogObservableTransformer;
import app.list3.ResultHandler;
import app.dalsania.chat.MultiActionHandler;
import app.inputcontent.CallbackDispatcher;
import view.callback.MultiCallback;
import app.api.ApiService;
import app.api.mapper.ResultMapper;
import app.api.request.PasswordBody;
import app.api.request.PasswordRequest;
import app.api.service.UserApi;
import app.request.LoginRequest;
import app.util.CollectionUtils;
import audio.AudioRecorder;
import login.LoginButtonBinder;
import login.LoginViewModel;
import login.PrivacyBinder;
import app.listener.ComponentRegistry;
import app.listener.OnDurationListener;
import app.listener.ShareProvider;

import android.animation.AnimatorSet;
import android.view.View;

import com.dream.feature.model.publish.PublishType;
import com.dream.home.model.FeedMode;
import com.dream.setting.activity.AboutActivity;
import com.dream.setting.security.activity.DeleteAccountActivity;
import com.jalroto.jalroto.R;
import com.google.android.material.search.SearchView;
import com.tencent.mmkv.MMKV;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it must agree with the runtime type of target.
     */
    public final int kind;
    /**
     * Object each branch casts and acts on; ToggleItemBinder, for example, passes itself with kind
     * 0.
     */
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            // Stops the recorder when its status is 1 or 2 before reading the recording, then
            // opens the recorded media if there is any; with no recording the click does nothing
            // more.
            case 0:
            {
                ToggleItemBinder holder = (ToggleItemBinder) target;
                RecordState context = (RecordState) holder.context;
                AudioRecorder recorder = context.recorder;
                if (recorder.status == 1
                        || recorder.status == 2) {
                    recorder.stop();
                }
                // Each read of a LiveValue2 value in this class comes right after a
                // MainThread.check call.
                MainThread.check();
                MediaInfo value = (MediaInfo) context.recording.value;
                if (value != null) {
                    CollectionUtils.launch((BaseActivity) context.activity, value);
                }
            }
            break;
            // Fires the capture view model's click event.
            case 1:
            {
                ((CaptureViewModel) target).clickActions.call();
            }
            break;
            // Hands comment submission to the presenter.
            case 2:
            {
                ((CommentPresenter) target).submitComment();
            }
            break;
            // Offers sharing only for public dreams, and only when the viewer is not the author; a
            // missing UserState counts as not the author, so sharing is still offered.
            case 3:
            {
                PostHeaderBinder holder = (PostHeaderBinder) target;
                DreamInfo dreamInfo = (DreamInfo) holder.model;
                if (dreamInfo.publishType == PublishType.PUBLIC.id) {
                    UserState userState = (UserState) ((ComponentOwner) ((CommentAdapter) holder.context).fragment).getComponent(UserState.class);
                    if (userState == null || userState.userId != dreamInfo.userId) {
                        ComponentRegistry.get(ShareProvider.class)
                                .onShare((BaseActivity) ((CommentAdapter) holder.context).activity, dreamInfo.userId);
                    }
                }
            }
            break;
            case 4:
            {
                FeedModeFragment fragment = (FeedModeFragment) target;
                // Same flow as the ELAPSE button in OnClickDispatcher, but for RANDOM.
                FeedMode mode = FeedMode.RANDOM;
                // The picker is hidden on every click, even when the mode does not change.
                fragment.hide();
                // Only a real change is saved under "feed_mode", shown in the check marks and
                // pushed to the store; the store may be null, so that step is guarded.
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
            // Sends a back press to the account pager's activity.
            case 5:
            {
                ((BaseActivity) ((AccountPagerState) target).activity).onBackPressed();
            }
            break;
            case 6:
            {
                LoginButtonBinder holder = (LoginButtonBinder) target;
                // A login still in flight from an earlier tap is disposed first, so only the
                // latest request reports back.
                if (holder.disposable != null) {
                    holder.disposable.dispose();
                }
                LoginViewModel model = (LoginViewModel) holder.context;
                MainThread.check();
                String account = (String) model.accountField.value;
                MainThread.check();
                String email = (String) model.emailField.value;
                MainThread.check();
                String code = (String) model.countryCode.value;
                MainThread.check();
                // Phone mode validates country code plus account, while email mode validates the
                // email and then sends it as the account. The checks run in order (phone or email,
                // then password, then agreement), and the first failure shows its toast and
                // returns without sending anything.
                if ((Boolean) model.isPhoneLogin.value) {
                    if (!ActivityUtils.isValidPhone(code, account)) {
                        ToastUtil.showRes(R.string.toast_phone_invalid);
                        return;
                    }
                } else {
                    if (!ActivityUtils.isValidEmail(email)) {
                        ToastUtil.showRes(R.string.toast_email_invalid);
                        return;
                    }
                    account = email;
                }
                MainThread.check();
                String password = (String) model.passwordField.value;
                if (!ActivityUtils.isValidPassword(password)) {
                    ToastUtil.showRes(R.string.toast_password_invalid);
                    return;
                }
                MainThread.check();
                // The agreement flag is set by the privacy toggle handled in kind 7.
                if (model.agreed.value == Boolean.TRUE) {
                    final LoginRequest request = new LoginRequest(account, password);
                    // The holder goes into the dialog transformer before the subscription exists
                    // and is filled in after subscribe returns, so the transformer can reach the
                    // subscription through it. The same disposable is stored on the binder for the
                    // dispose at the top of this branch, and success goes to CallbackDispatcher
                    // kind 8.
                    SubscriptionHolder disposableRef = new SubscriptionHolder();
                    disposableRef.subscription = holder.disposable = RxSchedulers.ioToMain(RetrofitClient.create(UserApi.class)
                                    .login(request))
                            .compose(new DialogObservableTransformer<>((BaseActivity) ((LoginViewModel) holder.context).activity, disposableRef))
                            .subscribe(new CallbackDispatcher(8, holder), new ErrorHandler());
                } else {
                    ToastUtil.showRes(R.string.toast_privacy);
                }
            }
            break;
            case 7:
            {
                // Flips the root view's selected state and copies it into agreed, which the login
                // branch checks before sending.
                PrivacyBinder holder = (PrivacyBinder) target;
                View view = holder.rootView;
                boolean selected = !view.isSelected();
                view.setSelected(selected);
                ((LoginViewModel) holder.context).agreed
                        .setValue(selected);
            }
            break;
            case 8:
            {
                ToggleViewBinder holder = (ToggleViewBinder) target;
                // Reports the comment's dream id and comment id to whatever OnDurationListener the
                // registry holds.
                OnDurationListener listener = ComponentRegistry.get(OnDurationListener.class);
                BaseActivity activity = (BaseActivity) ((FeedRecyclerAdapter) holder.context).activity;
                CommentContent content = ((CommentItem) holder.model).content;
                listener.onDurationChanged(activity, content.dreamId, content.commentId);
            }
            break;
            case 9:
            {
                ((PainterState) target).redoState.call();
            }
            break;
            case 10:
            {
                ((AlbumViewState) target).selection.call();
            }
            break;
            case 11:
            {
                // Opens a fixed web page from the about screen.
                AboutActivity activity = (AboutActivity) target;
                app.core.ViewUtils.openUrl(activity, "http://docs.app.example/doc/privacy_policy.html");
            }
            break;
            case 12:
            {
                BindAccountActivity activity = (BindAccountActivity) target;
                // Any earlier verification request is disposed before a new one starts.
                Preconditions.dispose(activity.requestObserver);
                // Both fields are trimmed; the trimmed input also goes to the success and error
                // handlers, so they know which value was submitted.
                String content = activity.inputEdit.getText()
                        .toString()
                        .trim();
                BaseRequest request = activity.requestVerifyCode(content, activity.verifyCodeEdit.getText()
                        .toString()
                        .trim());
                SubscriptionHolder disposableRef = new SubscriptionHolder();
                disposableRef.subscription = activity.requestObserver = RxSchedulers.ioToMain(RetrofitClient.create(FeedbackApi.class)
                                .fetchTemplates(request))
                        .compose(new DialogObservableTransformer<>(activity, disposableRef))
                        .subscribe(new ResultHandler(4, activity, content), new MultiActionHandler(2, activity, content));
            }
            break;
            case 13:
            {
                // Sends the entered password in a PasswordRequest; the response passes through
                // ResultMapper(4) before it reaches the kind 16 callback, and errors go to
                // ErrorHandler.
                DeleteAccountActivity activity = (DeleteAccountActivity) target;
                PasswordRequest request = new PasswordRequest();
                ((PasswordBody) request.body).password = activity.password;
                SubscriptionHolder disposableRef = new SubscriptionHolder();
                disposableRef.subscription = RxSchedulers.ioToMain(RetrofitClient.create(ApiService.class)
                                .queryResult(request)
                                .flatMap(new ResultMapper(4)))
                        .compose(new DialogObservableTransformer<>(activity, disposableRef))
                        .subscribe(new app.dalsania.list.MultiCallback(16, activity), new ErrorHandler());
            }
            break;
            default:
            {
                // Reached by every kind that has no case of its own.
                SearchView view = (SearchView) target;
                // Hide the search view unless it is already hidden or hiding
                if (!view.getCurrentTransitionState().equals(SearchView.TransitionState.HIDDEN) && !view.getCurrentTransitionState().equals(
                        SearchView.TransitionState.HIDING)) {
                    // The view animates closed itself, back into a linked search bar if there is one.
                    view.hide();
                }
            }
            break;
        }
    }
}
