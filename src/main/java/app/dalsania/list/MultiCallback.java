/*
 * Routes many unrelated callbacks through one class: the int type picks a branch, and target is
 * cast to the object that branch works on, so a type paired with a target of another class throws
 * ClassCastException. accept reacts to request results and errors, mostly by updating a fragment,
 * showing a toast or starting an activity. apply turns one PostImage into an upload Observable,
 * cropping it first when needed. The other interface methods, and showResult, ignore type and use
 * target directly.
 */
package app.dalsania.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.e1_2;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.recyclerview.widget.GridLayoutManager;

import android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener;
import app.account.form.LoginFormState;
import app.account.ui.NationSelectFragment;
import app.api.request.UpgradeInfo;
import app.base2.BaseActivity;
import presenter.PresenterGroup;
import app.capture2.CaptureViewModel;
import app.core.AppExecutors;
import app.core.BitmapUtils;
import app.core.MainThread;
import app.core.ScreenMetrics;
import app.core.MainThread;
import com.jalroto.jalroto.util.ToastUtil;
import app.core.ValueProvider;
import app.dream.model.DreamInfo;
import app.dalsania.DalsaNiaApi;
import app.feed2.MiscResultHandler;
import app.home3.HomeFragment;
import app.json.JsonAdapters;
import app.list.AvatarFrameEditFragment;
import app.list.VipHostFragment;
import app.listener.BindPhoneListener;
import app.listener.ComponentRegistry;
import app.listener.IntentProvider;
import app.media.MediaInfo;
import app.model2.DreamPost;
import app.model2.PostImage;
import app.net.RetrofitClient;
import app.publish2.ComposeState;
import app.register.RegisterButtonBinder;
import app.register.RegisterViewModel;
import app.ui.PlaceholderHolder;
import app.ui.fragment.BaseFragment;
import app.user.UserInfo;
import app.user.UserSessionManager;
import app.vip.ui.VipFrameAdapter;
import com.dream.capture.widget.CameraSurface;
import com.dream.feature.model.photopick.AspectRatios;
import com.dream.publish.activity.PublishActivity;
import com.dream.setting.activity.AboutActivity;
import com.dream.setting.security.activity.DeleteAccountActivity;
import com.jalroto.jalroto.R;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import countdown.CountdownTimer;
import bravodor.BravoDorSync;
import lf.ThrowingConsumer;
import lf.ThrowingFunction;
import live.LiveValue2;
import placement.Placement;
import provider.PlacementProvider;
import publish.PublishArgument;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import refresh.RefreshPresenter;
import rx.DebounceTransformer;
import rx.WrapTransformer;
import search.SearchResultFragment;
import app.handler.ListenerHandler;
import ui.nation.NationAdapter;
import app.util.CollectionUtils;


import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class MultiCallback implements ThrowingConsumer, PlacementProvider, CameraSurface.CaptureListener, CountdownTimer.Listener, ThrowingFunction, ValueProvider, TouchExplorationStateChangeListener, OnApplyWindowInsetsListener {
    /**
     * Selects the branch of accept; the other callback methods never read it.
     */
    public final int type;
    /**
     * Receiver of the callback; its required class depends on type, and every method casts it
     * without checking.
     */
    public final Object target;

    public MultiCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * A successful non-null result updates titleData; a null result with no error leaves the title
     * unchanged, and an error is only printed.
     */
    public void showResult(String result, Throwable throwable) {
        CaptureViewModel viewModel = (CaptureViewModel) target;
        if (throwable == null) {
            if (result != null) {
                viewModel.titleData.setValue(result);
            }
        } else {
            throwable.printStackTrace();
        }
    }

    /**
     * Types 1, 2, 3, 9, 13 and 14, and any value outside 0 to 20, reach default, which requires
     * input to be a Throwable.
     */
    @Override
    public void accept(Object input) throws InterruptedException {
        switch (type) {
            case 0:
                RecyclerListFragment listFragment = (RecyclerListFragment) target;
                Throwable error7 = (Throwable) input;
                PlaceholderHolder placeholderHolder;
                // The full-page error placeholder is used only when the list has no items, so rows
                // already shown are kept and a toast reports the failure instead.
                if (listFragment.adapter.getItemCount() == 0 && (placeholderHolder = listFragment.presenter) != null) {
                    placeholderHolder.showError();
                } else {
                    ToastUtil.showToast(R.string.request_fail);
                }
                // The refresh spinner is stopped on both paths.
                SmartRefreshLayout refreshLayout = listFragment.refreshHolder.refreshLayout;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                error7.printStackTrace();
                // The error reaches the shared error signal only after the fragment has handled
                // it.
                listFragment.sharedState.errorSignal.onChanged(error7);
                break;
            case 4:
                ToastUtil.showToast("获取梦馆对话列表失败");
                break;
            case 5:
                HomeFragment homeFragment = (HomeFragment) target;
                Handler handler = homeFragment.handler;
                if (handler != null) {
                    // Reschedules refreshTask after refreshDelay milliseconds whatever the input
                    // held; with no handler the repeating refresh stops here.
                    handler.postDelayed(homeFragment.refreshTask, homeFragment.refreshDelay.longValue());
                }
                break;
            case 6:
                NationSelectFragment nationFragment = (NationSelectFragment) target;
                try {
                    Gson gson = JsonAdapters.GsonHolder.gson;
                    // Round-trips input through Gson so any object shape becomes plain lists and
                    // maps, read as a list of groups, each mapping a group key to a list of city
                    // maps.
                    List<Map<String, List<Map<String, String>>>> cities = (List<Map<String, List<Map<String, String>>>>) gson.fromJson(gson.toJson(input), ArrayList.class);
                    if (cities != null && !cities.isEmpty()) {
                        // Items are appended to allItems, which is not cleared first; the header
                        // is added only when the decoded list is non-empty.
                        nationFragment.allItems.add(new NationAdapter.HeaderItem());

                        // For example [{"A":[{"name":"X","code":"1"}]}] yields a header, a
                        // GroupItem with text "A", then a ChildItem with name "X", code "1" and
                        // extra "A".
                        for (Map<String, List<Map<String, String>>> cityGroup : cities) {
                            if (cityGroup != null && !cityGroup.isEmpty()) {
                                for (String key : cityGroup.keySet()) {
                                    NationAdapter.GroupItem groupItem = new NationAdapter.GroupItem();
                                    groupItem.text = key;
                                    nationFragment.allItems.add(groupItem);
                                    List<Map<String, String>> citiesList = cityGroup.get(key);
                                    if (citiesList != null && !citiesList.isEmpty()) {
                                        for (Map<String, String> city : citiesList) {
                                            if (city != null && !city.isEmpty()) {
                                                NationAdapter.ChildItem childItem = new NationAdapter.ChildItem();
                                                childItem.extra = key;
                                                // Only the "name" and "code" entries set fields on
                                                // the child; other keys leave it unchanged.
                                                for (String itemKey : city.keySet()) {
                                                    if (TextUtils.equals(itemKey, "name")) {
                                                        childItem.name = city.get(itemKey);
                                                    } else if (TextUtils.equals(itemKey, "en")) {
                                                        String en = city.get(itemKey);
                                                    } else if (TextUtils.equals(itemKey, "letter")) {
                                                        String letter = city.get(itemKey);
                                                    } else if (TextUtils.equals(itemKey, "code")) {
                                                        childItem.code = city.get(itemKey);
                                                    }
                                                }
                                                nationFragment.allItems.add(childItem);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Runs even when nothing was added; an exception skips it, while items
                    // appended before the exception stay in allItems.
                    nationFragment.allAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Log.e(NationSelectFragment.TAG, e.getMessage());
                }
                break;
            case 7:
                // The raw message is shown as the toast text.
                Throwable error4 = (Throwable) input;
                error4.printStackTrace();
                ToastUtil.showToast(error4.getMessage());
                break;
            case 8:
                // The binder's context is expected to be a RegisterViewModel, whose fragment
                // supplies the LoginFormState component.
                PresenterGroup binder = (RegisterButtonBinder) target;
                UserInfo userInfo = (UserInfo) input;
                Activity activity = (BaseActivity) ((RegisterViewModel) binder.context).activity;
                // The user is saved first; the nickname page then shows, and goes on to the home screen.
                UserSessionManager.SingletonHolder.INSTANCE.saveUserInfo(userInfo);
                ((LoginFormState) ((BaseFragment) ((RegisterViewModel) binder.context).fragment).getComponent(LoginFormState.class)).nickname.call();
                break;
            case 10:
                // Handle the throttle action
                DebounceTransformer throttle = (DebounceTransformer) target;
                // Stamps the current time as the last emission, so the transformer's window is
                // measured from this moment.
                throttle.lastEmitTime = System.currentTimeMillis();
                break;
            case 11:
                Context context = (BaseActivity) target;
                DreamPost post = (DreamPost) input;
                // The post travels inside a PublishArgument under the "argument" extra.
                Intent intent = new Intent(context, PublishActivity.class);
                PublishArgument publishArgument = new PublishArgument();
                publishArgument.post = post;
                intent.putExtra("argument", publishArgument);
                context.startActivity(intent);
                break;
            case 12:
                ComposeState composeState = (ComposeState) target;
                LiveValue2 mediaValue = composeState.draft.selectedTopic;
                // Each read of a LiveValue2 value is preceded by MainThread.check().
                MainThread.check();
                MediaInfo mediaInfo = (MediaInfo) mediaValue.value;
                LiveValue2 imagesValue = composeState.draft.images;
                MainThread.check();
                List<PostImage> images = (List<PostImage>) imagesValue.value;
                if (!CollectionUtils.isEmpty(images)) {
                    for (PostImage image : images) {
                        if (image.isTempFile) {
                            // Each temporary image gets its own ListenerHandler task of kind 10 on
                            // the IO executor.
                            AppExecutors.ioExecutor.execute(new ListenerHandler(10, image));
                        }
                    }

                    // The topic media task is queued only inside the non-empty images branch, so a
                    // draft with no images queues nothing.
                    if (mediaInfo != null) {
                        AppExecutors.ioExecutor.execute(new e1_2(8, mediaInfo));
                    }
                }
                break;
            case 15:
                Context aboutContext = (AboutActivity) target;
                UpgradeInfo upgradeInfo = (UpgradeInfo) input;
                // isLatest equal to 1 means nothing newer; otherwise the upgrade URL is opened
                // with ACTION_VIEW, and an empty URL leads to no action at all.
                if (upgradeInfo.isLatest == 1) {
                    ToastUtil.showToast(R.string.no_newer_version);
                } else {
                    if (!TextUtils.isEmpty(upgradeInfo.url))
                    {
                        Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(upgradeInfo.url));
                        intent2.setFlags(1073741824);
                        aboutContext.startActivity(intent2);
                    }
                }
                break;
            case 16:
                // The activity is handed to whichever BindPhoneListener the ComponentRegistry
                // returns.
                ComponentRegistry.get(BindPhoneListener.class).onPrepareBindPhone((DeleteAccountActivity) target);
                break;
            case 17:
                BravoDorSync calendarSync = (BravoDorSync) target;
                List<DreamInfo> dreamInfos = (List<DreamInfo>) input;
                // A null list stops the sequence without syncing.
                if (dreamInfos != null) {
                    calendarSync.dreams.addAll(dreamInfos);
                    // Pages hold 50 dreams, so a full page means more may follow: the offset grows
                    // by 50 and the next page is requested. For example 120 dreams arrive as 50,
                    // 50 and 20, and the short third page triggers syncToCalendar.
                    if (dreamInfos.size() >= 50) {
                        calendarSync.page += 50;
                        calendarSync.loadDreams();
                    } else {
                        calendarSync.syncToCalendar();
                    }
                }
                break;
            case 18:
                CountdownTimer countdownTimer = (CountdownTimer) target;
                // The timer and its tick task are both reset to 60 before the task is posted to
                // the main thread to start counting.
                countdownTimer.setRemaining(60);
                CountdownTimer.TickTask task = countdownTimer.task;
                task.remaining = 60;
                MainThread.handler.post(task);
                ToastUtil.showToast(R.string.send_success);
                break;
            case 19:
                break;
            case 20:
                AvatarFrameEditFragment frameFragment = (AvatarFrameEditFragment) target;
                List obj = (List) input;
                // A null or empty list leaves the previous frames and adapter in place.
                if (obj != null && !obj.isEmpty()) {
                    frameFragment.frameItems = obj;
                    frameFragment.frameAdapter = new VipFrameAdapter(obj);
                    frameFragment.frameAdapter.listener = frameFragment.frameListener;
                    // Frames are laid out in a two-column grid.
                    GridLayoutManager layoutManager = new GridLayoutManager(frameFragment.getContext(), 2);
                    frameFragment.frameList.setLayoutManager(layoutManager);
                    frameFragment.frameList.setAdapter(frameFragment.frameAdapter);
                }
                break;
            default:
                Throwable error = (Throwable) input;
                String message = error.getMessage();
                // A throwable without a message is logged by its string form instead.
                if (message == null) {
                    message = error.toString();
                }
                // Always passes, since a null message has just been replaced.
                Objects.requireNonNull(message);
                Log.e(VipHostFragment.TAG, message);
                break;
        }
    }

    /**
     * Builds the upload for one image; target is a list shared across uploads that collects cache
     * files made by cropping. The user token is sent as an empty body when it is null.
     */
    @Override
    public Object apply(Object input) throws Exception {
        RequestBody httpCommon1;
        RequestBody httpCommon;

        List<String> fileNames = (List<String>) target;
        PostImage image = (PostImage) input;
        UserInfo userInfo = UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo();
        httpCommon =
                RequestBody.create((userInfo.token == null ? "" : userInfo.token).getBytes());

        httpCommon1 = RequestBody.create("image".getBytes());
        String filePath = null;
        String fileName = null;
        // The original file is sent as is only when it is a temporary file and its aspect ratio
        // was not changed; every other image is reloaded and cropped.
        if (image.isTempFile && image.rawAspectRatio == image.aspectRatio) {
            filePath = image.path;
        } else {
            // To crop the image based on the current aspect ratio
            Bitmap cameraBitmap = BitmapUtils.loadRotatedBitmap(ScreenMetrics.getWidth(), ScreenMetrics.getHeight(), image.path);
            int cameraWidth = cameraBitmap.getWidth();
            int cameraHeight = cameraBitmap.getHeight();
            int newWidth, newHeight, x, y;
            // Cropping keeps the centre. For a 4000x3000 bitmap cropped to 16/9, newHeight is 4000
            // / 1.778 + 0.5, truncated to 2250, and y is 375. Cropped to 1.0, newWidth is 3000 and
            // x is 500. The +0.5f rounds to the nearest pixel.
            if (image.aspectRatio > image.rawAspectRatio) {
                // To crop the image from the top and bottom
                newWidth = cameraWidth;
                newHeight = (int) (cameraWidth / image.aspectRatio + 0.5f);
            } else {
                // To crop the image from the left and right
                newHeight = cameraHeight;
                newWidth = (int) (cameraHeight * image.aspectRatio + 0.5f);
            }
            x = (cameraWidth - newWidth) / 2;
            y = (cameraHeight - newHeight) / 2;
            Bitmap cropped = Bitmap.createBitmap(cameraBitmap, x, y, newWidth, newHeight);
            // Both bitmaps are recycled once the crop has been written to the cache file.
            filePath = BitmapUtils.saveBitmapToCache(cropped);
            cameraBitmap.recycle();
            cropped.recycle();
        }

        // Only newly created cache files are recorded; the lock guards the shared list when
        // several uploads add to it.
        if (!TextUtils.equals(filePath, image.path)) {
            synchronized (fileNames) {
                fileNames.add(filePath);
            }
        }

        File file = new File(filePath);
        fileName = file.getName();
        MediaType mediaType = null;
        try {
            // MediaType.get throws IllegalArgumentException on a malformed type; a null type is
            // allowed by RequestBody.create.
            mediaType = MediaType.get("image/*");
        } catch (IllegalArgumentException e) {
            // invalid media type: the part is sent without one
        }
        MultipartBody.Part bodyPart = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(file, mediaType));
        // The aspect ratio is sent as the name of the matching AspectRatios entry, and the
        // cropping field as an empty body.
        RequestBody aspectRatioBody = RequestBody.create(AspectRatios.of(image.aspectRatio).name.getBytes());
        RequestBody croppingBody = RequestBody.create(new byte[0]);
        ObservableSource source = RetrofitClient.create(DalsaNiaApi.class).uploadFile(httpCommon, httpCommon1, bodyPart, aspectRatioBody, croppingBody).compose(new WrapTransformer<>());
        MiscResultHandler resultHandler = new MiscResultHandler(2);
        // The response is unwrapped by WrapTransformer and then mapped by MiscResultHandler kind
        // 2; nothing subscribes to the returned Observable here.
        return ((Observable) source).map(resultHandler);
    }

    @Override
    public Object getPlacement() {
        SearchResultFragment fragment = (SearchResultFragment) target;
        // The placement is looked up from the search result fragment through CollectionUtils.
        Placement placement = (Placement) CollectionUtils.findPlacement(fragment);
        return placement;
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        View searchBar = (SearchBar) target;
        // The search bar can take focus in touch mode only while touch exploration is on.
        searchBar.setFocusableInTouchMode(enabled);
    }

    @Override
    public String get() {
        LiveValue2 liveValue2 = (LiveValue2) target;
        // The value is read only after the main-thread check, the same rule the draft reads
        // follow.
        MainThread.check();
        return (String) liveValue2.value;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        ((SearchView) target).setStatusBarSpacerEnabled(insets.getSystemWindowInsetTop() > 0);
        return insets;
    }

    /**
     * Asks the RefreshPresenter target to reload its data; the layout argument is not used.
     */
    public void onRefresh(SmartRefreshLayout refresh) {
        ((RefreshPresenter) target).refreshData();
    }
}
