/*
 * Routes View clicks for many unrelated screens through one listener: the constructor fixes an
 * integer kind and a target object, and onClick switches on kind, casts target to the type that
 * branch expects and runs that action. The branches start, pause and resume an audio recorder;
 * validate and submit the register and reset-password forms; upload audio and images before
 * publishing a post; open or finish activities; dismiss sheets, fragments and dialogs; and forward
 * events to listeners looked up in ComponentRegistry. Reads of observable `.value` fields are
 * preceded by LoadingUtil.checkMainThread. Network calls go through RetrofitClient and
 * RxSchedulers.ioToMain, then a DialogObservableTransformer that shares a SubscriptionHolder with
 * the resulting subscription.
 */
package app.ui.action;

import com.dream.architecture.rxjava.RxSchedulers;
import com.dream.architecture.rxjava.SubscriptionHolder;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.media.AudioRecord;
import android.os.Build;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.api.service.AccountApi;
import app.api.upload.UploadApi;
import app.base2.BaseActivity;
import app.bottomsheet.ActionSheet;
import app.bottomsheet.BottomSheetFragment;
import app.callback.MultiCallback;
import app.core.AppState;
import app.core.DateFormats;
import app.core.DebugLog;
import app.core.DraftFiles;
import app.core.ResourceUtils;
import app.core.ScreenMetrics;
import app.core.LoadingUtil;
import com.jalroto.jalroto.util.ToastUtil;
import app.dialog.DialogObservableTransformer;
import app.draft.ui.DraftViewHolder;
import app.draft.ui.DraftVisibilityHolder;
import app.dalsania.list.DispatchConsumer;
import app.dalsania.list.ResultCallback;
import app.dalsania.list.SwitchCallback;
import app.home2.CommentInputBinder;
import app.listener.ActivityCallback;
import app.listener.AgreementListener;
import app.listener.ComponentRegistry;
import app.listener.OnCloseListener;
import app.listener.OnLoadListener;
import app.listener.ProfileActionListener;
import app.listener.ShareProvider;
import app.log.ActivityUtils;
import app.media.MediaInfo;
import app.net.RetrofitClient;
import app.player.PlayerBindingContext;
import app.player.PlayerCloseBinder;
import app.profile2.BanBinder;
import app.profile2.ButtonBinder;
import app.profile2.ProfileViewModel;
import app.publish2.AbstractSourceTab;
import app.publish2.ComposeState;
import app.publish2.PostButtonBinder;
import app.register.RegisterButtonBinder;
import app.register.RegisterViewModel;
import app.request.LoginForm;
import app.request.LoginFormRequest;
import app.request.VcodeLoginInfo;
import app.request.VcodeLoginRequest;
import app.resetpassword.ResetPasswordViewModel;
import app.resetpassword.ResetSubmitPresenter;
import app.user.UserSessionManager;
import app.viewmodel.VideoViewModel;

import app.context.AppContext;

import audio.AudioRecorder;
import audio.RecorderFileTask;
import audio.RecorderFileWriter;
import audio.TimeNotifier;

import app.cache.CacheRecord;

import com.dream.feature.model.publish.PublishType;
import com.dream.setting.activity.AboutActivity;
import com.dream.setting.activity.MissionActivity;
import com.dream.setting.security.activity.DeleteAccountActivity;
import com.dream.setting.security.activity.EditPasswordActivity;
import com.dream.splash.SplashActivity;
import com.jalroto.jalroto.R;
import com.google.android.material.search.SearchView;
import com.tencent.mmkv.MMKV;

import component.ComponentHost;
import component.VideoSharePresenter;
import component.ZipFunction;

import container.ComponentContainer;

import editinput.EditInputActivity;

import form.FormState;
import form.PasswordStep;

import rx.ErrorConsumer;

import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableZip;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import mapper.MapFunction;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import presenter.PresenterScope;
import presenter.PresenterGroup;

import privacy.PrivacyFragment;

import publish.PublishDraftWrapper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import rx.WrapTransformer;

import service.upload.DispatchTask;
import service.upload.UploadRequestMapper;

import settings.SettingsPresenter;

import ui.dialog.CancelableDialog;

import app.util.CollectionUtils;

import video.VideoModel;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Holds no state beyond the pair given at construction, so the same class serves every kind. A
 * kind with no case of its own falls to the default branch, which treats target as a
 * CancelableDialog.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 19 have their own case, and any other value,
     * including a negative one, reaches default.
     */
    public final int kind;
    /**
     * The object each branch casts and acts on. Its runtime type must match the kind, otherwise
     * the cast in onClick throws ClassCastException when the view is clicked.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a mismatched kind and target pair, or a null target, only fails
     * at click time.
     */
    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each case returns after its action, so exactly one branch runs per click and none falls
     * through into the next.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    // The recorder toggle is ignored entirely while state.recording holds a
                    // non-null value; only a null value lets the click start, pause or resume.
                    RecordState state = (RecordState) ((RecordButtonPresenter) target).context;
                    LoadingUtil.checkMainThread();
                    if (state.recording.value == null) {
                        AudioRecorder recorder = state.recorder;
                        // Any status outside 0, 1 and 2, for example 3, matches none of the
                        // branches below and the click does nothing.
                        int status = recorder.status;
                        // status 0 (idle) starts, 1 (started) pauses, 2 (paused) resumes
                        if (status != 0) {
                            if (status != 1) {
                                if (status == 2) {
                                    DebugLog.d("AudioRecorder", "try resume");
                                    LoadingUtil.checkMainThread();
                                    // Status is read again here; if it is not 2 the attempt is
                                    // only logged. On API levels below 24 the next condition
                                    // fails, so resume does nothing at all.
                                    if (recorder.status != 2) {
                                        DebugLog.d("AudioRecorder",
                                                new StringBuilder("resume fail: mStatus must be STATUS_PAUSED(2), but it's ")
                                                .append(recorder.status).toString());
                                    } else if (Build.VERSION.SDK_INT >= 24) {
                                        DebugLog.d("AudioRecorder", "call resume");
                                        // The timer is posted back to the recorder's handler and
                                        // startTime is reset to now. Elapsed still holds the time
                                        // accumulated before the pause, so the count continues
                                        // from where it stopped.
                                        AudioRecorder.TimerTask timer = recorder.timer;
                                        timer.recorder.handler.post(timer);
                                        timer.startTime = System.currentTimeMillis();
                                        AudioRecorder owner = timer.recorder;
                                        long elapsed = timer.elapsed;
                                        // TimeNotifier carries the paused total to the main
                                        // thread, so the displayed time is updated as soon as
                                        // recording resumes.
                                        LoadingUtil.runOnMainThread(new TimeNotifier(owner, elapsed));
                                        // Capture is restarted on the same AudioRecord and output
                                        // file. The status returns to 1 before the writer thread
                                        // starts, which writes only while it is 1.
                                        recorder.audioRecord.startRecording();
                                        // Each resume creates a new writer and a new thread;
                                        // nothing from before the pause is reused.
                                        RecorderFileWriter writer = new RecorderFileWriter(recorder);
                                        recorder.setStatus(1);
                                        new Thread(writer).start();
                                        DebugLog.d("AudioRecorder", "set mStatus = STATUS_STARTED(1)");
                                    }
                                }
                            } else {
                                DebugLog.d("AudioRecorder", "try pause");
                                LoadingUtil.checkMainThread();
                                if (recorder.status != 1) {
                                    DebugLog.d("AudioRecorder",
                                            new StringBuilder("pause fail: mStatus must be STATUS_STARTED(1), but it's ")
                                            .append(recorder.status).toString());
                                } else if (Build.VERSION.SDK_INT >= 24) {
                                    // On API 24 and above, pausing removes the pending timer
                                    // callback, folds the running interval into elapsed and stops
                                    // capture. The AudioRecord is not released.
                                    DebugLog.d("AudioRecorder", "call pause");
                                    AudioRecorder.TimerTask timer = recorder.timer;
                                    timer.recorder.handler.removeCallbacks(timer);
                                    long elapsed = timer.elapsed;
                                    // Worked example: start at t=1000 ms with elapsed 0, then
                                    // pause at t=6000, gives 5000. Resume at t=7000 and pause
                                    // again at t=9000, which gives 9000 - 7000 + 5000 = 7000 ms.
                                    long total = timer.elapsed = System.currentTimeMillis() - timer.startTime + elapsed;
                                    AudioRecorder owner = timer.recorder;
                                    LoadingUtil.runOnMainThread(new TimeNotifier(owner, total));
                                    // stop() keeps the AudioRecord instance and outputFile, so
                                    // resume can call startRecording on the same object. Status 2
                                    // is what the next click reads to choose resume.
                                    recorder.audioRecord.stop();
                                    recorder.setStatus(2);
                                    DebugLog.d("AudioRecorder", "set mStatus = STATUS_PAUSED(2)");
                                } else {
                                    // Below API 24 there is no pause path; the click calls
                                    // recorder.stop() and ends the recording instead.
                                    recorder.stop();
                                }
                            }
                        } else {
                            DebugLog.d("AudioRecorder", "try start");
                            LoadingUtil.checkMainThread();
                            int currentStatus = recorder.status;
                            // The guard accepts status 0 or 3. Any other value is only logged and
                            // nothing is started.
                            if (currentStatus != 0 && currentStatus != 3) {
                                DebugLog.d("AudioRecorder",
                                        new StringBuilder("start fail: mStatus must be STATUS_IDLE(0) or STATUS_STOPPED(3), but it's ")
                                        .append(recorder.status).toString());
                            } else {
                                // The AudioRecord is created on the first start and reused by
                                // later starts and resumes. The constructor takes the source, a
                                // 16000 Hz sample rate, the channel and encoding settings also
                                // passed to getMinBufferSize, and the minimum buffer size computed
                                // just above.
                                if (recorder.audioRecord == null) {
                                    recorder.bufferSize = AudioRecord.getMinBufferSize(16000, 16, 2);
                                    int bufferSize = recorder.bufferSize;
                                    recorder.audioRecord = new AudioRecord(1, 16000, 16, 2, bufferSize);
                                }
                                File draftDir = DraftFiles.draftDir;
                                File externalCacheDir = AppState.application.getExternalCacheDir();
                                // The external cache is preferred. When getExternalCacheDir
                                // returns null, for example when external storage is not
                                // available, the app's internal cache directory is used.
                                File dir = externalCacheDir == null ? AppState.application.getCacheDir() : externalCacheDir;
                                // Every start gets a fresh output file, named from the current
                                // time with the shared fileName date format plus ".aac".
                                String fileName = ((SimpleDateFormat) DateFormats.fileName.get())
                                        .format(Long.valueOf(System.currentTimeMillis())) + ".aac";
                                recorder.outputFile = new File(dir, fileName);
                                DebugLog.d("AudioRecorder",
                                        new StringBuilder("recorder audio file: ")
                                        .append(recorder.outputFile.getAbsolutePath()).toString());
                                try {
                                    // The cap is 120000, which is 2 minutes if read in the
                                    // millisecond units the timer works in. It is set again on
                                    // every start.
                                    recorder.maxDuration = 120000L;
                                    DebugLog.d("AudioRecorder", "call prepare");
                                    DebugLog.d("AudioRecorder", "call start");
                                    AudioRecorder.TimerTask timer = recorder.timer;
                                    // Elapsed is reset to 0 only here, not on resume, so a new
                                    // recording's timer begins from zero.
                                    timer.elapsed = 0L;
                                    timer.recorder.handler.post(timer);
                                    timer.startTime = System.currentTimeMillis();
                                    AudioRecorder owner = timer.recorder;
                                    long elapsed = timer.elapsed;
                                    LoadingUtil.runOnMainThread(new TimeNotifier(owner, elapsed));
                                    // If startRecording throws, setStatus(1) and the file thread
                                    // below are skipped.
                                    recorder.audioRecord.startRecording();
                                    recorder.setStatus(1);
                                    // A start uses RecorderFileTask while a resume uses
                                    // RecorderFileWriter; each runs on its own new thread.
                                    RecorderFileTask task = new RecorderFileTask(recorder);
                                    new Thread(task).start();
                                    DebugLog.d("AudioRecorder", "set mStatus = STATUS_STARTED(1)");
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                    DebugLog.d("AudioRecorder", "recorder start fail: " + th.getMessage());
                                }
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    BottomSheetFragment fragment = (BottomSheetFragment) target;
                    // Hides the bottom sheet that this listener was bound with.
                    fragment.hide();
                    return;
                }
            case 2:
                {
                    PresenterGroup presenter = (VideoSharePresenter) target;
                    VideoModel video = (VideoModel) presenter.data;
                    if (!video.shared) {
                        VideoViewModel viewModel = (VideoViewModel) ((ComponentContainer) ((ComponentHost) presenter.host).components)
                                .get(VideoViewModel.class);
                        // A share is opened only when all of these hold: the video is not already
                        // marked shared, the host has no VideoViewModel or its videoId differs,
                        // and the id is non-zero. Example: video 42 with a view model for video 42
                        // is skipped.
                        if ((viewModel == null || viewModel.videoId != video.videoId) && video.videoId != 0) {
                            ComponentRegistry.get(ShareProvider.class)
                                    .onShare((BaseActivity) ((ComponentHost) presenter.host).activity, video.videoId);
                        }
                    }
                    return;
                }
            case 3:
                {
                    CommentInputBinder binder = (CommentInputBinder) target;
                    // The input controller on AppContext.instance is reset first. The container is
                    // then set to visibility 8 (View.GONE), so it no longer takes layout space.
                    AppContext.instance.inputController.reset();
                    binder.commentContainer.setVisibility(8);
                    return;
                }
            case 4:
                {
                    BaseActivity activity = (EditInputActivity) target;
                    // Back goes through onBackPressed, so the activity's own back handling decides
                    // what happens.
                    activity.onBackPressed();
                    return;
                }
            case 5:
                {
                    PresenterGroup presenter = (PasswordStep) target;
                    // The ActivityCallback is notified with the activity before finish() is called
                    // on it.
                    ComponentRegistry.get(ActivityCallback.class).onFinish((BaseActivity) ((FormState) presenter.host).activity);
                    ((BaseActivity) ((FormState) presenter.host).activity).finish();
                    return;
                }
            case 6:
                {
                    RegisterButtonBinder binder = (RegisterButtonBinder) target;
                    RegisterViewModel viewModel = (RegisterViewModel) binder.context;
                    LoadingUtil.checkMainThread();
                    // These reads feed validation only; once validation passes, the request below
                    // reads each field again from the same view model.
                    String account = (String) viewModel.accountInput.value;
                    LoadingUtil.checkMainThread();
                    String email = (String) viewModel.emailInput.value;
                    LoadingUtil.checkMainThread();
                    String phonePrefix = (String) viewModel.phonePrefix.value;
                    LoadingUtil.checkMainThread();
                    boolean valid;
                    // Checks run in a fixed order and stop at the first failure, so exactly one
                    // toast is shown. The order is: phone (with its prefix) or email depending on
                    // the mode, then password, then verify code, then privacy consent.
                    validation: {
                        // phoneMode.value is unboxed here, so a null value throws
                        // NullPointerException instead of failing validation.
                        if ((Boolean) viewModel.phoneMode.value) {
                            if (!ActivityUtils.isPhoneValid(phonePrefix, account)) {
                                ToastUtil.show(R.string.toast_phone_invalid);
                                valid = false;
                                break validation;
                            }
                        } else if (!ActivityUtils.isEmailValid(email)) {
                            ToastUtil.show(R.string.toast_email_invalid);
                            valid = false;
                            break validation;
                        }
                        LoadingUtil.checkMainThread();
                        if (!ActivityUtils.isPasswordValid((String) viewModel.passwordInput.value)) {
                            ToastUtil.show(R.string.toast_password_invalid);
                            valid = false;
                        } else {
                            LoadingUtil.checkMainThread();
                            if (!ActivityUtils.isVerifyCodeValid((String) viewModel.verifyCodeInput.value)) {
                                ToastUtil.show(R.string.toast_verify_code_invalid);
                                valid = false;
                            } else {
                                LoadingUtil.checkMainThread();
                                // Only a value identical to Boolean.TRUE passes, so null or false
                                // counts as not agreed and shows the privacy toast.
                                if (viewModel.privacyAgreed.value == Boolean.TRUE) {
                                    valid = true;
                                } else {
                                    ToastUtil.show(R.string.toast_privacy);
                                    valid = false;
                                }
                            }
                        }
                    }
                    if (valid) {
                        // A login request still in flight from an earlier tap is disposed first,
                        // so the binder keeps at most one.
                        Disposable observer = binder.observer;
                        if (observer != null) {
                            observer.dispose();
                        }
                        RegisterViewModel model = (RegisterViewModel) binder.context;
                        LoadingUtil.checkMainThread();
                        String phone = (String) model.accountInput.value;
                        LoadingUtil.checkMainThread();
                        String mail = (String) model.emailInput.value;
                        LoadingUtil.checkMainThread();
                        // In phone mode the account is the phone input and the prefix is sent. In
                        // email mode the account is the email and the prefix is null. Example:
                        // phoneMode false sends the email with no prefix.
                        String formAccount = !((Boolean) model.phoneMode.value).booleanValue() ? mail : phone;
                        LoadingUtil.checkMainThread();
                        String password = (String) model.passwordInput.value;
                        LoadingUtil.checkMainThread();
                        String verifyCode = (String) model.verifyCodeInput.value;
                        LoadingUtil.checkMainThread();
                        String prefix = (String) model.phonePrefix.value;
                        LoadingUtil.checkMainThread();
                        String areaCode = ((Boolean) model.phoneMode.value).booleanValue() ? prefix : null;
                        LoginFormRequest request = new LoginFormRequest();
                        LoginForm form = request.body;
                        form.prefix = areaCode;
                        form.account = formAccount;
                        form.password = password;
                        form.vcode = verifyCode;
                        SubscriptionHolder holder = new SubscriptionHolder();
                        // ioToMain moves the login call between schedulers. The dialog transformer
                        // receives the holder, whose subscription field is filled in the same
                        // statement once subscribe returns.
                        Observable stream = RxSchedulers.ioToMain(RetrofitClient.create(AccountApi.class).loginWithForm(request));
                        BaseActivity activity = (BaseActivity) model.activity;
                        // The Disposable is stored in binder.observer, where the next tap disposes
                        // it, and in holder.subscription, which the dialog transformer also holds.
                        holder.subscription = binder.observer = stream.compose(new DialogObservableTransformer<>(activity, holder))
                                .subscribe(new app.dalsania.list.MultiCallback(8, binder), new ResultCallback(6, binder));
                    }
                    return;
                }
            case 7:
                {
                    ResetSubmitPresenter presenter = (ResetSubmitPresenter) target;
                    ResetPasswordViewModel viewModel = (ResetPasswordViewModel) presenter.context;
                    LoadingUtil.checkMainThread();
                    String phone = (String) viewModel.phone.value;
                    LoadingUtil.checkMainThread();
                    String email = (String) viewModel.email.value;
                    LoadingUtil.checkMainThread();
                    // countryCode is used only for phone validation; the VcodeLoginRequest built
                    // below carries account, password and code but no country code.
                    String countryCode = (String) viewModel.countryCode.value;
                    LoadingUtil.checkMainThread();
                    boolean valid;
                    validation: {
                        if ((Boolean) viewModel.phoneMode.value) {
                            if (!ActivityUtils.isPhoneValid(countryCode, phone)) {
                                ToastUtil.show(R.string.toast_phone_invalid);
                                valid = false;
                                break validation;
                            }
                        } else if (!ActivityUtils.isEmailValid(email)) {
                            ToastUtil.show(R.string.toast_email_invalid);
                            valid = false;
                            break validation;
                        }
                        LoadingUtil.checkMainThread();
                        String password = (String) viewModel.password.value;
                        // Both password fields must pass the password rule on their own before
                        // they are compared. Two inputs that each pass but differ by one character
                        // show the repeat-not-same toast.
                        if (!ActivityUtils.isPasswordValid(password)) {
                            ToastUtil.show(R.string.toast_password_invalid);
                            valid = false;
                        } else {
                            LoadingUtil.checkMainThread();
                            String repeat = (String) viewModel.passwordRepeat.value;
                            if (!ActivityUtils.isPasswordValid(repeat)) {
                                ToastUtil.show(R.string.toast_password_invalid);
                                valid = false;
                            } else if (!TextUtils.equals(password, repeat)) {
                                ToastUtil.show(R.string.toast_password_repeat_not_same);
                                valid = false;
                            } else {
                                LoadingUtil.checkMainThread();
                                // The verify code is checked last, after both password checks.
                                if (ActivityUtils.isVerifyCodeValid((String) viewModel.verifyCode.value)) {
                                    valid = true;
                                } else {
                                    ToastUtil.show(R.string.toast_verify_code_invalid);
                                    valid = false;
                                }
                            }
                        }
                    }
                    if (valid) {
                        // As with registration, an earlier submit still in flight is disposed
                        // before a new one starts.
                        Disposable submitObserver = presenter.submitObserver;
                        if (submitObserver != null) {
                            submitObserver.dispose();
                        }
                        ResetPasswordViewModel model = (ResetPasswordViewModel) presenter.context;
                        LoadingUtil.checkMainThread();
                        String phoneValue = (String) model.phone.value;
                        LoadingUtil.checkMainThread();
                        String emailValue = (String) model.email.value;
                        LoadingUtil.checkMainThread();
                        // The account is the phone in phone mode and the email otherwise, matching
                        // the field that was validated above.
                        String account = !((Boolean) model.phoneMode.value).booleanValue() ? emailValue : phoneValue;
                        LoadingUtil.checkMainThread();
                        String password = (String) model.password.value;
                        LoadingUtil.checkMainThread();
                        String verifyCode = (String) model.verifyCode.value;
                        VcodeLoginRequest request = new VcodeLoginRequest();
                        VcodeLoginInfo info = request.body;
                        info.account = account;
                        info.password = password;
                        info.vcode = verifyCode;
                        SubscriptionHolder holder = new SubscriptionHolder();
                        Observable stream = RxSchedulers.ioToMain(RetrofitClient.create(AccountApi.class).loginWithVcode(request));
                        BaseActivity activity = (BaseActivity) model.activity;
                        // The subscription is kept on presenter.submitObserver, for the next tap
                        // to dispose, and on the holder shared with the dialog transformer.
                        holder.subscription = presenter.submitObserver = stream.compose(new DialogObservableTransformer<>(activity, holder))
                                .subscribe(new DispatchConsumer(7, presenter), new ErrorConsumer(9, presenter));
                    }
                    return;
                }
            case 8:
                {
                    PresenterGroup presenter = (DraftVisibilityHolder) target;
                    // Forwards the presenter's CacheRecord, together with the host activity, to
                    // whichever OnLoadListener is registered.
                    ComponentRegistry.get(OnLoadListener.class)
                            .onLoadItem((BaseActivity) ((DraftViewHolder) presenter.host).activity, (CacheRecord) presenter.data);
                    return;
                }
            case 9:
                ((PlayerBindingContext) ((PlayerCloseBinder) target).host).controller.player.close();
                return;
            case 10:
                ((AbstractSourceTab) target).checkAccessPermission();
                return;
            case 11:
                {
                    PresenterGroup presenter = (PostButtonBinder) target;
                    LoadingUtil.checkMainThread();
                    String text = (String) ((ComposeState) presenter.host).draft.text.value;
                    // Publishing needs draft text of at least 10 characters. Null or shorter text,
                    // such as 9 characters, shows the length toast and nothing is uploaded.
                    if (text != null && text.length() >= 10) {
                        ComposeState composeState = (ComposeState) presenter.host;
                        // The result and error handlers are created here and attached only at the
                        // end, as the subscriber of the whole chain.
                        MultiCallback onResult = new MultiCallback(8, presenter);
                        SwitchCallback onError = new SwitchCallback(4, presenter);
                        LoadingUtil.checkMainThread();
                        // publishType.value is cast and dereferenced, so it must be non-null when
                        // publishing.
                        int id = ((PublishType) composeState.draft.publishType.value).id;
                        LoadingUtil.checkMainThread();
                        // The MediaInfo in selectedTopic is what gets uploaded as audio. When it
                        // is null, the audio source emits a single empty list, so the zip below
                        // still receives two sources.
                        MediaInfo audio = (MediaInfo) composeState.draft.selectedTopic.value;
                        LoadingUtil.checkMainThread();
                        List images = (List) composeState.draft.images.value;
                        LoadingUtil.checkMainThread();
                        String content = (String) composeState.draft.text.value;
                        PublishDraftWrapper draftWrapper = (PublishDraftWrapper) CollectionUtils.resolveWrapper((ComponentContainer) composeState.container);
                        // This list is passed both to the image upload mapper and, at the end, to
                        // the cleanup task run in doFinally.
                        ArrayList filePaths = new ArrayList<>();
                        SubscriptionHolder holder = new SubscriptionHolder();
                        Observable audioUrls;
                        if (audio == null) {
                            audioUrls = Observable.just(new ArrayList<>());
                        } else {
                            String userId = String.valueOf(UserSessionManager.Holder.INSTANCE.getUser().userId);
                            // The multipart fields are raw byte bodies; the user id comes from the
                            // current session user.
                            RequestBody userIdPart = RequestBody.create((userId == null ? "" : userId).getBytes());
                            RequestBody typePart = RequestBody.create("voice".getBytes());
                            String path = audio.path;
                            File file = new File(path);
                            String name = file.getName();
                            MediaType mediaType = null;
                            // MediaType.get throws IllegalArgumentException for a string it cannot
                            // parse. That is caught, leaving mediaType null, and the file body is
                            // then built without a content type.
                            try {
                                mediaType = MediaType.get("audio/*");
                            } catch (IllegalArgumentException ignored) {}
                            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", name, RequestBody.create(file, mediaType));
                            RequestBody emptyPart = RequestBody.create(new byte[0]);
                            // Duration is sent in whole seconds using integer division: a 65400 ms
                            // clip sends "65", and anything under 1000 ms sends "0".
                            RequestBody durationPart = RequestBody.create(String.valueOf(audio.duration / 1000L).getBytes());
                            Observable upload = RetrofitClient.create(UploadApi.class)
                                    .upload(userIdPart, typePart, filePart, emptyPart, durationPart)
                                    .compose(new WrapTransformer<>());
                            MapFunction mapper = new MapFunction(6);
                            // The single upload response is mapped and then collected with toList.
                            // audioUrls therefore emits one list when the upload completes, and
                            // errors if it fails.
                            Observable mapped = upload.map(
                                    mapper);
                            ObjectHelper.verifyPositive(16, "capacityHint");
                            audioUrls = mapped.toList().toObservable();
                        }
                        Observable imageUrls;
                        // When the image list is empty, one empty list is emitted and no image
                        // upload runs.
                        if (CollectionUtils.isEmpty(images)) {
                            imageUrls = Observable.just(new ArrayList<>());
                        } else {
                            Objects.requireNonNull(images, "source is null");
                            // concatMap uploads images one at a time in list order, so toList
                            // emits the results in the same order as images.
                            Observable uploads = Observable.fromIterable(images)
                                    .concatMap(new app.dalsania.list.MultiCallback(13, filePaths));
                            ObjectHelper.verifyPositive(16, "capacityHint");
                            imageUrls = uploads.toList().toObservable();
                        }
                        ZipFunction zipper = new ZipFunction(5);
                        Objects.requireNonNull(audioUrls, "source1 is null");
                        Objects.requireNonNull(imageUrls, "source2 is null");
                        Function combiner = Functions.toFunction(zipper);
                        int bufferSize = Observable.bufferSize();
                        ObservableSource[] sources = {audioUrls, imageUrls};
                        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
                        // The zip waits for one list from each source and combines them with
                        // ZipFunction. With delayError false, a failed audio or image upload ends
                        // the whole chain immediately. The combined value goes to
                        // UploadRequestMapper with the draft wrapper, text and publish type id,
                        // and ioToMain wraps the result.
                        Observable publish = RxSchedulers.ioToMain(new ObservableZip<>(sources, null, combiner, bufferSize, false)
                                .flatMap(new UploadRequestMapper(draftWrapper, content, id)));
                        BaseActivity activity = (BaseActivity) composeState.activity;
                        Observable withDialog = publish.compose(new DialogObservableTransformer<>(activity, holder));
                        // The compose state is notified of the result, after the dialog transformer
                        // has been applied.
                        app.dalsania.list.MultiCallback onSubscribe = new app.dalsania.list.MultiCallback(12, composeState);
                        // doOnNext passes each emitted result to the compose-state hook before
                        // onResult receives it.
                        Observable lifecycle = withDialog.doOnNext(
                                onSubscribe);
                        // doFinally runs the cleanup on completion, error or disposal, so
                        // filePaths reaches DispatchTask whatever the outcome.
                        DispatchTask cleanup = new DispatchTask(filePaths);
                        // The Disposable is kept only in holder, which the dialog transformer also
                        // holds.
                        holder.subscription = lifecycle.doFinally(cleanup).subscribe(onResult, onError);
                    } else {
                        ToastUtil.show(R.string.publish_text_length_not_enough);
                    }
                    return;
                }
            case 12:
                {
                    Context activity = (AboutActivity) target;
                    // MissionActivity starts on top of AboutActivity without finishing it, so back
                    // returns to About.
                    activity.startActivity(new Intent(activity, MissionActivity.class));
                    return;
                }
            case 13:
                {
                    BaseActivity activity = (EditPasswordActivity) target;
                    // Back goes through onBackPressed, leaving the decision to the activity's own
                    // back handling.
                    activity.onBackPressed();
                    return;
                }
            case 14:
                {
                    PresenterScope presenter = (SettingsPresenter) target;
                    // Both casts read the same presenter.activity, which serves as the Context for
                    // startActivity and for building the Intent.
                    Context context = (BaseActivity) presenter.activity;
                    BaseActivity activity = (BaseActivity) presenter.activity;
                    context.startActivity(new Intent(activity, DeleteAccountActivity.class));
                    return;
                }
            case 15:
                {
                    Fragment fragment = (PrivacyFragment) target;
                    // The light status bar setting is turned off on the host window. Consent is
                    // then persisted as true under the key "privacy_agreed" in the default MMKV
                    // instance.
                    ScreenMetrics.setLightStatusBar(fragment.getActivity().getWindow(), false);
                    MMKV.defaultMMKV().encode("privacy_agreed", true);
                    // The close listener is notified before the fragment is removed.
                    ComponentRegistry.get(OnCloseListener.class).onClose();
                    FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = parentFragmentManager.beginTransaction();
                    // Sets the enter and exit animations for the removal; the two zero pop
                    // animations mean none.
                    transaction.setCustomAnimations(R.anim.slide_in_from_bottom,
                            R.anim.slide_out_from_top,
                            0,
                            0);
                    transaction.remove(fragment);
                    // commit() schedules the transaction rather than running it, so the fragment
                    // is removed after onClick returns.
                    transaction.commit();
                    return;
                }
            case 16:
                {
                    SplashActivity activity = (SplashActivity) target;
                    // Acceptance is handed to the registered AgreementListener along with the
                    // splash activity.
                    ComponentRegistry.get(AgreementListener.class).onAgree(activity);
                    return;
                }
            case 17:
                {
                    PresenterGroup presenter = (BanBinder) target;
                    // Builds a one-item action sheet whose label comes from R.string.ban_user_0
                    // and whose action is the b_2 callback built with the presenter. The sheet is
                    // shown over the profile host's activity.
                    ActionSheet builder = new ActionSheet();
                    ArrayList list = new ArrayList<>();
                    String title = ResourceUtils.getString(R.string.ban_user_0);
                    androidx.activity.b_2 action = new androidx.activity.b_2(6, presenter);
                    list.add(new ActionSheet.Item(title, true, action, 0));
                    builder.setItems(list);
                    builder.show((BaseActivity) ((ProfileViewModel) presenter.host).activity);
                    return;
                }
            case 18:
                {
                    PresenterGroup presenter = (ButtonBinder) target;
                    // Forwards the click to the registered ProfileActionListener with the profile
                    // host's activity.
                    ComponentRegistry.get(ProfileActionListener.class)
                            .onAction((BaseActivity) ((ProfileViewModel) presenter.host).activity);
                    return;
                }
            case 19:
                {
                    SearchView searchView = (SearchView) target;
                    // The search view is opened only when it is neither SHOWN nor SHOWING, so taps
                    // during the opening animation do not restart it.
                    if (!searchView.getCurrentTransitionState().equals(SearchView.TransitionState.SHOWN)) {
                        SearchView.TransitionState current = searchView.getCurrentTransitionState();
                        SearchView.TransitionState showing = SearchView.TransitionState.SHOWING;
                        if (!current.equals(showing)) {
                            // The view animates open itself; a linked search bar's menu and text are copied in.
                            searchView.show();
                        }
                    }
                    return;
                }
            default:
                {
                    CancelableDialog dialog = (CancelableDialog) target;
                    // Cancels only when the dialog is cancelable and currently showing; otherwise
                    // the tap is ignored.
                    if (dialog.cancelable && dialog.isShowing()) {
                        // the theme attribute is read once and cached
                        if (!dialog.touchOutsideResolved) {
                            TypedArray array = dialog.getContext()
                                    .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                            // getBoolean returns true when the theme does not define
                            // windowCloseOnTouchOutside, so an unset attribute means outside taps
                            // cancel.
                            dialog.cancelOnTouchOutside = array.getBoolean(0, true);
                            // The TypedArray is recycled right after its single read, as
                            // obtainStyledAttributes requires.
                            array.recycle();
                            dialog.touchOutsideResolved = true;
                        }
                        if (dialog.cancelOnTouchOutside) {
                            dialog.cancel();
                        }
                    }
                    return;
                }
        }
    }
}
