/*
 * Chat screen for one dream place. It reads the place as JSON from its arguments, loads that
 * place's message history from the network, and lets the user send messages that are appended to a
 * list rendered by a ChatAdapter. The small listener classes in this package hold the fragment and
 * act on its public view fields and methods, so those fields are bound in onViewCreated before any
 * listener is attached. A global-layout listener, attached in onResume and removed in onPause,
 * detects the soft keyboard and resizes a spacer view. Each of the three RxJava subscriptions is
 * disposed before it is replaced, and all three are disposed in onDestroyView.
 */
package app.dalsania.chat;

import com.dream.architecture.rxjava.RxSchedulers;
import com.dream.architecture.rxjava.SubscriptionHolder;
import app.api.dalsania.DalsaNiaApi;
import app.chat.ChatAdapter;
import app.core.AppState;
import app.core.ClickDebouncer;
import app.core.DoubleTapListener;
import com.jalroto.jalroto.util.ToastUtil;
import app.core.ViewUtils;
import app.json.JsonAdapters;
import app.net.Preconditions;
import app.net.RetrofitClient;
import app.permission.PermissionHelper;
import app.ui.action.OnClickDispatcher;
import app.ui.fragment.BaseFragment;
import app.user.UserInfo;
import app.user.UserSessionManager;
import room.message.MsgParamRequest;
import view.callback.MultiCallback;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.feature.model.dalsania.DalsaNiaHost;
import com.jalroto.jalroto.R;
import com.github.chrisbanes.photoview.PhotoView;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class DalsaNiaChatFragment extends BaseFragment {
    public static final String TAG = DalsaNiaChatFragment.class.getSimpleName();
    /**
     * Parsed from the arguments in onViewCreated. It stays null if the argument is missing or the
     * JSON fails to parse; then the title and history load are skipped and getRemainingTurns
     * returns 0.
     */
    public DalsaNiaHost roomHost;
    public ImageView backButton;
    public TextView titleView;
    public RecyclerView messageList;
    public EditText inputEdit;
    public TextView sendButton;
    public ImageView stopButton;
    public View keyboardPositionView;
    public LinearLayout ownerLayout;
    public ImageView ownerAvatar;
    public TextView ownerTimesText;
    public RelativeLayout previewLayout;
    public PhotoView previewImage;
    public ImageView previewDownload;

    public String previewPath;

    public ChatAdapter adapter;
    /**
     * The adapter's data. SendClickListener appends items to it and removeTypingIndicator removes
     * them, so call showMessages after changing it.
     */
    public ArrayList messages = new ArrayList<>();
    public LinearLayoutManager layoutManager;

    public Handler handler = new Handler(Looper.getMainLooper());
    public PermissionHelper permissionHelper;

    public boolean sending = false;

    /**
     * Each subscription is disposed before its request is issued again and in onDestroyView, so
     * results of a replaced request are no longer delivered.
     */
    public Disposable messageSubscription;
    public Disposable sendSubscription;
    public Disposable loadSubscription;

    public ChatAdapter.ChatActionListener adapterListener = new DalsaNiaAdapterCallback(this);

    /**
     * Paging values copied into every history request.
     */
    public int startIndex = 1;
    public int pageSize = 50;

    public View rootView;
    public Rect visibleFrame = new Rect();
    /**
     * The last keyboard height applied to the spacer, or 0 when the keyboard is closed. The layout
     * listener compares against it so the spacer is resized only on a change.
     */
    public int keyboardHeight = 0;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Uses a "dream" folder under the app-specific external files directory when external storage
     * is mounted, and under internal files otherwise, creating it if absent. The returned path
     * ends with a separator, so a file name can be appended directly.
     */
    public static String getDreamDirPath() {
        File file;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            file = new File(AppState.application.getExternalFilesDir(null),
                    "dream");
        } else {
            file = new File(AppState.application.getFilesDir(), "dream");
        }

        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath() + File.separator;
    }

    /**
     * Formats the current time with the full pattern and logs it, then keeps characters 11 through
     * 15, which are the HH:mm part; a clock time of 14:05:33 yields "14:05". If slicing throws,
     * the full string is returned.
     */
    public static String formatNowTime() {
        Date now = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = formatter.format(now);
        Log.i(TAG, "time now:" + time);
        try {
            time = time.substring(11, 16);
        } catch (Exception ignored) {
        }
        return time;
    }

    /**
     * Reads the stored user info on every call. The first two place names share chatCount, the
     * third uses drawCount, and any other name or a null roomHost yields 0, which
     * SendClickListener treats as no turns left.
     */
    public final int getRemainingTurns() {
        int remaining = 0;
        if (roomHost != null) {
            UserInfo userInfo = UserSessionManager.Holder.INSTANCE.loadUserInfo();
            if("解梦馆".equals(roomHost.place_name)) {
                remaining = userInfo.chatCount;
            }
            else if("补梦馆".equals(roomHost.place_name)){
                remaining = userInfo.chatCount;
            }
            else if ("绘梦馆".equals(roomHost.place_name)) {
                remaining = userInfo.drawCount;
            }
        }
        return remaining;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dream_room_chat, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing a listener from an observer that is no longer alive throws
        // IllegalStateException, hence the check.
        if (rootView.getViewTreeObserver().isAlive()) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // rootView and layoutListener are created in onViewCreated, which runs before onResume, so
        // both are set by the time this runs.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        rootView.setOnFocusChangeListener(new KeyboardOnFocusListener());
    }

    @Override
    public void onDestroyView() {
        Preconditions.dispose(messageSubscription);
        Preconditions.dispose(sendSubscription);
        Preconditions.dispose(loadSubscription);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 获取 rootView 相对于屏幕的高度
        // 顶层布局view 用于获取布局的可见高度(也就是当前窗口的高度)
        rootView = getActivity().getWindow().getDecorView().getRootView();

        // 当前窗口的高度
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        int realDisplayHeight = visibleFrame.bottom;
        // Takes the keyboard height as the root view's height minus the bottom of the visible
        // frame. With a 2000 px root and a visible bottom of 1200, keypadHeight is 800, above the
        // 300 threshold, so the spacer gets 800. A bottom of 1950 gives 50, which counts as
        // closed.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                int screenHeight = rootView.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;

                // 0.15 ratio is perhaps enough to determine keypad height.
                if (keypadHeight > screenHeight * 0.15) {
                    // keyboard is opened
                    if (keyboardHeight != keypadHeight) {
                        keyboardHeight = keypadHeight;
                        Log.d("KeyboardHeight", "Keyboard Height : " + keyboardHeight);
                        // The spacer sits in a LinearLayout, so its params are cast to that type.
                        // Resizing it causes another layout pass and another callback, and the
                        // equality check above stops that from repeating.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) keyboardPositionView.getLayoutParams();
                        params.height = keyboardHeight;
                        keyboardPositionView.setLayoutParams(params);
                        scrollToBottom();
                    }
                } else {
                    // keyboard is closed
                    if (keyboardHeight > 0) {
                        // Runs only on the change from open to closed, so repeated callbacks while
                        // the keyboard is closed do nothing.
                        keyboardHeight = 0;
                        Log.d("KeyboardHeight", "Keyboard Closed");
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) keyboardPositionView.getLayoutParams();
                        params.height = keyboardHeight;
                        keyboardPositionView.setLayoutParams(params);
                        scrollToBottom();
                    }
                }
            }
        };

        // The place arrives as JSON under KEY_ROOM_TYPE. Any parse exception is swallowed, which
        // leaves roomHost null.
        Bundle bundle = getArguments();
        try {
            if (bundle != null && bundle.containsKey("KEY_ROOM_TYPE")) {
                String roomJson = bundle.getString("KEY_ROOM_TYPE");
                roomHost = (DalsaNiaHost) JsonAdapters.GsonHolder.gson.fromJson(roomJson, DalsaNiaHost.class);
            }
        } catch (Exception ignored) {
        }

        permissionHelper = new PermissionHelper(this);

        backButton = view.findViewById(R.id.dream_room_chat_back);
        titleView = view.findViewById(R.id.dream_room_chat_title);
        messageList = view.findViewById(R.id.dream_room_chat_rv);
        inputEdit = view.findViewById(R.id.dream_room_chat_et);
        sendButton = view.findViewById(R.id.dream_room_chat_send);
        previewLayout = view.findViewById(R.id.preview_rl);
        previewImage = view.findViewById(R.id.preview_iv);
        previewImage.setOnClickListener(new OnClickDispatcher(5, this));
        previewDownload = view.findViewById(R.id.preview_download_iv);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageList.setLayoutManager(layoutManager);
        keyboardPositionView = view.findViewById(R.id.dream_room_chat_position_view);
        ownerLayout = view.findViewById(R.id.dream_room_owner_ll);
        ownerAvatar = view.findViewById(R.id.dream_room_owner_avatar_iv);
        ownerTimesText = view.findViewById(R.id.dream_room_owner_times_tv);
        stopButton = view.findViewById(R.id.dream_room_chat_stop_iv);

        inputEdit.addTextChangedListener(new ChatInputWatcher(this));
        SendClickListener sendClickListener = new SendClickListener(this);
        if (sendButton != null) {
            // Send clicks pass through a ClickDebouncer built with 1200L before they reach
            // SendClickListener.
            sendButton.setOnClickListener(new ClickDebouncer(1200L, sendClickListener));
        }
        backButton.setOnClickListener(new BackClickListener(this));
        previewLayout.setOnClickListener(new PreviewCloseListener(this));
        previewDownload.setOnClickListener(new PreviewDownloadListener(this));
        titleView.setOnTouchListener(new DoubleTapListener(new TitleTouchCallback(this)));
        ViewUtils.setThrottledClick(stopButton, new RetryClickListener(this), true);

        // Without a place, every listener is still set, but the title, history request, avatar and
        // drag handler are skipped.
        if (roomHost == null) {
            return;
        }
        titleView.setText(roomHost.place_name);

        // Disposes any earlier history request first. In subscribe, the first argument receives
        // the response and the second receives any error.
        if (messageSubscription != null) {
            messageSubscription.dispose();
        }
        final SubscriptionHolder holder = new SubscriptionHolder();
        MsgParamRequest request = new MsgParamRequest();
        request.body.place_id = roomHost.place_id;
        request.body.startIndex = startIndex;
        request.body.pageSize = pageSize;
        Disposable ref = RxSchedulers.ioToMain(RetrofitClient.create(DalsaNiaApi.class)
                .fetchRoomMessages(request))
                .subscribe(new ChatLoadConsumer(this, 0), new app.dalsania.list.MultiCallback(4, this));
        messageSubscription = ref;
        holder.subscription = ref;

        Glide.with(ownerAvatar).load(roomHost.place_avatar).into(ownerAvatar);
        // The remaining count is read once, when the view is created.
        ownerTimesText.setText("剩余：" + getRemainingTurns());
        // Dragging the owner panel moves it vertically; a tap on it calls onDalsaNiaBind.
        ownerLayout.setOnTouchListener(new ChatDragTouchListener(this));
    }


    /**
     * Creates the adapter once, on the first call, giving it the shared messages list and the
     * click callback. Every call, including the first, then notifies it of a full data change.
     */
    public final void showMessages() {
        if (adapter == null) {
            adapter = new ChatAdapter(getActivity(), messages);
            adapter.itemClickListener = adapterListener;
            messageList.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes only the first SendingItem found. Breaking right after the removal means the
     * iterator is never advanced after the list is changed, so no ConcurrentModificationException
     * arises.
     */
    public final void removeTypingIndicator() {
        if (messages == null) return;
        for (Iterator<ChatAdapter.ChatItem> i = messages.iterator(); i.hasNext(); ) {
            ChatAdapter.ChatItem item = i.next();
            if (item instanceof ChatAdapter.SendingItem) {
                messages.remove(item);
                break;
            }
        }
    }

    /**
     * Requests the history page again through loadSubscription. Here MultiCallback is passed as
     * the result consumer and ChatLoadConsumer with 1 as the error consumer. roomHost must be
     * non-null.
     */
    public final void loadMessages() {
        if (loadSubscription != null) {
            loadSubscription.dispose();
        }
        final SubscriptionHolder holder = new SubscriptionHolder();
        MsgParamRequest request = new MsgParamRequest();
        request.body.place_id = roomHost.place_id;
        request.body.startIndex = startIndex;
        request.body.pageSize = pageSize;
        Disposable ref = RxSchedulers.ioToMain(RetrofitClient.create(DalsaNiaApi.class)
                .fetchRoomMessages(request))
                .subscribe(new MultiCallback(4, this), new ChatLoadConsumer(this, 1));
        loadSubscription = ref;
        holder.subscription = ref;
    }


    /**
     * On success, hides the download button if it is bound and shows a success toast; otherwise
     * shows a failure toast.
     */
    public final void onSaveResult(boolean result) {
        if (result) {
            if (previewDownload != null) {
                previewDownload.setVisibility(View.GONE);
            }
            ToastUtil.showToast("图片保存到相册成功");
        } else ToastUtil.showToast("图片保存到相册失败");
    }

    /**
     * Does nothing until the list and adapter exist and there is at least one message. The target
     * position is read when the runnable runs 100 ms later, so items added in between are
     * included.
     */
    public final void scrollToBottom() {
        if (messageList == null || adapter == null) {
            return;
        }
        if (messages != null && !messages.isEmpty()) {
            if (layoutManager != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int position = messages.size() - 1;
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }, 100);
            }
        }
    }

    /**
     * true shows send and hides stop; false does the reverse, as SendClickListener does while a
     * request is running.
     */
    public final void setSendVisible(boolean sending) {
        sendButton.setVisibility(sending ? View.VISIBLE : View.GONE);
        stopButton.setVisibility(sending ? View.GONE : View.VISIBLE);
    }

    /**
     * The adapter's listener: image taps and message deletes reach this fragment through it.
     */
    public static final class DalsaNiaAdapterCallback implements ChatAdapter.ChatActionListener {
        public final DalsaNiaChatFragment fragment;

        public DalsaNiaAdapterCallback(DalsaNiaChatFragment fragment) {
            this.fragment = fragment;
        }
    }
}
