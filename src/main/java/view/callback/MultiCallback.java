/*
 * Bundles unrelated callbacks into one class: window-inset padding, a permission-result gate, a
 * password-change request step, a string getter, and an accept method whose behaviour is picked by
 * the type code. Each instance keeps a single target object in what, and every method casts it to
 * the class that method needs. The caller must therefore pair the type code and the target with
 * the interface it actually invokes. The accept branches push results into presenters, fragments,
 * the user store and dialogs. The branches share no state beyond what each one reaches through
 * what.
 */
package view.callback;

import io.reactivex.rxjava3.core.Observable;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import presenter.ComponentFactory;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.dream.feature.model.dalsania.DalsaNiaHost;
import com.dream.feature.model.dalsania.DalsaNiaMsg;
import com.dream.feature.model.vip.VipInfo;
import com.dream.home.presenter.HomeState;
import com.dream.net.ApiException;
import com.dream.search.widget.SearchFilterLayout;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.api.request.VerifyCodeBody;
import app.base2.BaseActivity;
import app.api.service.AccountApi;
import app.chat.ChatAdapter;
import io.reactivex.rxjava3.internal.functions.Functions;
import app.core.MainThread;
import com.jalroto.jalroto.util.ToastUtil;
import app.dialog.CancelRunListener;
import app.dialog.DialogObservableTransformer;
import search.SearchMaskFragment;
import app.dalsania.chat.DalsaNiaChatFragment;
import lf.ThrowingConsumer;
import lf.ThrowingFunction;
import app.net.ErrorHandler;
import live.LiveValue2;
import app.net.RetrofitClient;
import app.loading.PayLoadingDialog;
import refresh.RefreshPresenter;
import model.account.PasswordBody;
import model.account.PasswordRequest;
import network.ApiResponse;
import schedulers.AppSchedulers;
import service.Services;
import state.ValueHolder;
import app.ui.PlaceholderHolder;
import supplier.StringProvider;
import app.user.UserManager;
import user.UserState;
import vip.VipCenterFragment;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class MultiCallback implements OnApplyWindowInsetsListener, ActivityResultCallback, ThrowingConsumer, StringProvider.Source, SearchFilterLayout.OnFilterSelectListener, ThrowingFunction, ViewUtils.OnApplyWindowInsetsListener {
    /**
     * Selects the branch in accept only; the other methods ignore it.
     */
    public final int type;
    /**
     * Target object, cast per method to a SearchView, Runnable, View, String, LiveValue2, or the
     * accept branch's presenter or fragment; a mismatched target fails with ClassCastException.
     */
    public final Object what;

    public MultiCallback(int i, Object obj) {
        this.type = i;
        this.what = obj;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        SearchView searchView = (SearchView) this.what;
        boolean isRtl = ViewUtils.isLayoutRtl(searchView.getToolbar());
        // Padding start and end are mapped to physical sides by layout direction: with start 8 and
        // end 16, left-to-right gives left 8 and right 16, while right-to-left gives left 16 and
        // right 8.
        int paddingRight = padding.start;
        int paddingLeft = isRtl ? padding.end : paddingRight;
        if (!isRtl) {
            paddingRight = padding.end;
        }
        // System window insets are added on the left and right only; top and bottom keep the
        // relative padding, and the insets are returned unconsumed.
        searchView.getToolbar().setPadding(insets.getSystemWindowInsetLeft() + paddingLeft, padding.top, insets.getSystemWindowInsetRight() + paddingRight, padding.bottom);
        return insets;
    }

    /**
     * Permission-result gate: the result map's Boolean values are checked before the stored
     * Runnable is started.
     */
    @Override
    public final void onActivityResult(Object obj) {
        Runnable runnable = (Runnable) this.what;
        Map map = (Map) obj;
        // runs only when no permission was denied
        for (Boolean bool : (Collection<Boolean>) map.values()) {
            // An empty map, or one holding only true or null values, falls through and still runs
            // the Runnable.
            if (bool == Boolean.FALSE) {
                return;
            }
        }
        runnable.run();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Pads the target view top and bottom by the system bars, replacing any earlier padding
        // and zeroing left and right.
        View target = (View) this.what;
        target.setPadding(0, insets.getSystemWindowInsetTop(), 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    /**
     * Takes the response of a verify-code call: a non-zero code aborts with an ApiException
     * carrying the full response; otherwise the check code from the response data and the stored
     * new password form the request whose update-password call is returned.
     */
    @Override
    public final Object apply(Object obj) throws ApiException {
        String password = (String) this.what;
        ApiResponse response = (ApiResponse) obj;
        if (response.code != 0) {
            throw new ApiException(response.code, response.message, response);
        }
        PasswordRequest request = new PasswordRequest();
        PasswordBody body = request.body;
        body.password = password;
        body.checkCode = ((VerifyCodeBody) response.data).checkCode;
        return RetrofitClient.create(AccountApi.class).updatePassword(request);
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            // Refresh success: stores the data, signals success, ends the pull-to-refresh spinner,
            // then swaps the placeholder views to show content and hands the model to the
            // component factory; the layout, placeholders and factory are each optional.
            case 2: {
                RefreshPresenter presenter = (RefreshPresenter) this.what;
                presenter.data = obj;
                presenter.successSignal.signal();
                SmartRefreshLayout refreshLayout = presenter.holder.refreshLayout;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                PlaceholderHolder stateViews = presenter.presenter;
                if (stateViews != null) {
                    // Visibility 0 shows the content view while the loading, empty and error views
                    // are hidden.
                    stateViews.contentView.setVisibility(0);
                    app.core.ViewUtils.hide(stateViews.loadingView);
                    app.core.ViewUtils.hide(stateViews.emptyView);
                    app.core.ViewUtils.hide(stateViews.errorView);
                }
                ComponentFactory listener = presenter.componentFactory;
                if (listener != null) {
                    listener.bindModel(obj);
                }
                return;
            }
            // Must run on the main thread, as the check enforces; builds a transparent loading
            // dialog that a back press can cancel but an outside touch cannot, and stores it in
            // the transformer's dialog field.
            case 3: {
                DialogObservableTransformer transformer = (DialogObservableTransformer) this.what;
                MainThread.check();
                Context context = transformer.context;
                androidx.activity.g_2 cancelAction = new androidx.activity.g_2(6, transformer);
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(com.jalroto.jalroto.R.layout.dialog_loading_0);
                // Cancelling the dialog runs the action built from the transformer above.
                dialog.setOnCancelListener(new CancelRunListener(cancelAction));
                transformer.dialog = dialog;
                dialog.show();
                return;
            }
            // Appends one page of chat history to the fragment's message list, skipping null
            // entries.
            case 4: {
                DalsaNiaChatFragment fragment = (DalsaNiaChatFragment) this.what;
                List list = (List) obj;
                if (list != null && !list.isEmpty()) {
                    for (DalsaNiaMsg msg : (List<DalsaNiaMsg>) list) {
                        if (msg == null) {
                            continue;
                        }
                        // A message_from value of 1 becomes a right-side item tagged with the
                        // message id; every other sender becomes a left-side item whose priority
                        // holds the id.
                        if (msg.message_from == 1) {
                            ChatAdapter.RightMessageItem userMessage = new ChatAdapter.RightMessageItem();
                            userMessage.content = msg.message_content;
                            userMessage.time = msg.datetime;
                            userMessage.tag = msg.id;
                            fragment.messages.add(userMessage);
                            continue;
                        }
                        ChatAdapter.LeftMessageItem hostMessage = new ChatAdapter.LeftMessageItem();
                        // type 1 carries text, other types carry media content
                        if ((hostMessage.contentType = msg.message_type) == 1) {
                            hostMessage.content = msg.message_content;
                        } else {
                            hostMessage.imageUrl = msg.message_content;
                        }
                        hostMessage.time = msg.datetime;
                        hostMessage.priority = msg.id;
                        fragment.messages.add(hostMessage);
                    }
                }
                // The list is redrawn after every page, even an empty or null one.
                fragment.showMessages();
                if (list != null) {
                    int size = list.size();
                    int pageSize = fragment.pageSize;
                    // A full page means more may remain: with pageSize 20, a page of 20 moves
                    // startIndex from 0 to 20 and calls loadMessages again, and a later page of 7
                    // ends the chain and scrolls to the end. A null list also scrolls.
                    if (size >= pageSize) {
                        fragment.startIndex += pageSize;
                        fragment.loadMessages();
                        return;
                    }
                }
                fragment.scrollToBottom();
                return;
            }
            // Error path: the throwable is printed, then the load event fires.
            case 5: {
                HomeState presenter = (HomeState) this.what;
                ((Throwable) obj).printStackTrace();
                presenter.loadEvent.fire();
                return;
            }
            case 7:
                // the error is ignored
                return;
            // Picks the three hosts the fragment needs by an exact place_name match against fixed
            // literals. Other names and null entries are skipped, a later duplicate replaces an
            // earlier one, and an empty or null list leaves the fields unchanged.
            case 9: {
                SearchMaskFragment fragment = (SearchMaskFragment) this.what;
                List list = (List) obj;
                if (list != null && !list.isEmpty()) {
                    for (DalsaNiaHost host : (List<DalsaNiaHost>) list) {
                        if (host == null) {
                            continue;
                        }
                        if ("\u89e3\u68a6\u9986".equals(host.place_name)) {
                            fragment.analyzeHost = host;
                            continue;
                        }
                        if ("\u8865\u68a6\u9986".equals(host.place_name)) {
                            fragment.patchHost = host;
                            continue;
                        }
                        if ("\u7ed8\u68a6\u9986".equals(host.place_name)) {
                            fragment.drawHost = host;
                        }
                    }
                }
                return;
            }
            // Shows a fixed failure toast and does nothing else.
            case 13:
                ToastUtil.show("\u8bf7\u6c42\u5931\u8d25");
                return;
            // Applies fetched membership info to the shared user state first, then to the member
            // center screen.
            case 14: {
                VipCenterFragment fragment = (VipCenterFragment) this.what;
                VipInfo info = (VipInfo) obj;
                fragment.vipInfo = info;
                UserManager userManager = UserManager.Holder.INSTANCE;
                int subscription = info.subscription;
                int chatCount = info.chat_count;
                int drawCount = info.draw_count;
                UserState userState = userManager.userState;
                // The subscription flag is always copied, but counts of zero or less leave the
                // stored counts unchanged; the state is saved before subscriptionState is updated.
                userState.subscription = subscription;
                if (chatCount > 0) {
                    userState.chatCount = chatCount;
                }
                if (drawCount > 0) {
                    userState.drawCount = drawCount;
                }
                UserManager.save(userState);
                userManager.subscriptionState.update(subscription);
                // The screen has two modes: member mode when subscription or subscriptionOnce
                // equals 1, otherwise non-member mode. A value of 8 hides a view and 0 shows it,
                // so the action text, avatar and panel appear only in member mode, and the open
                // button only outside it.
                fragment.titleText.setText(info.subscription != 1 && info.subscriptionOnce != 1 ? "\u5f00\u901a\u4f1a\u5458"
                        : "\u4f1a\u5458\u4e2d\u5fc3");
                fragment.actionText.setText(info.subscription != 1 && info.subscriptionOnce != 1 ? "\u6062\u590d\u8d2d\u4e70"
                        : "\u5f00\u901a\u8bb0\u5f55");
                fragment.actionText.setVisibility(info.subscription != 1 && info.subscriptionOnce != 1 ? 8 : 0);
                fragment.avatarView.setVisibility(info.subscription != 1 && info.subscriptionOnce != 1 ? 8 : 0);
                fragment.avatarView.setAvatarWithFrame(userManager.getProfile().avatar, 20, info.frame_url, info.subscription == 1);
                fragment.userNameText.setText(info.user_name);
                // The badge and the avatar frame flag need an active subscription of 1;
                // subscriptionOnce alone is not enough.
                fragment.vipBadge.setVisibility(info.subscription == 1 ? 0 : 8);
                fragment.vipPanel.setVisibility(info.subscription != 1 && info.subscriptionOnce != 1 ? 8 : 0);
                // The expiry line is written only in member mode, with one wording for an active
                // subscription and another for subscriptionOnce; otherwise it keeps its previous
                // text.
                if (info.subscription == 1) {
                    fragment.expireText.setText(new StringBuilder("\u4f1a\u5458\u5230\u671f\u65e5\uff1a")
                            .append(info.expires_date).toString());
                } else if (info.subscriptionOnce == 1) {
                    fragment.expireText.setText(new StringBuilder("\u60a8\u7684\u4f1a\u5458\u5df2\u4e8e")
                            .append(info.expires_date).append("\u5230\u671f").toString());
                }
                fragment.chatCountText.setText(String.valueOf(info.chat_count));
                fragment.drawCountText.setText(String.valueOf(info.draw_count));
                fragment.openVipButton.setVisibility(info.subscription == 1 || info.subscriptionOnce == 1 ? 8 : 0);
                return;
            }
            // Every type not listed above, including 0, 1, 6 and 8, closes the shared payment
            // loading dialog and shows a payment-error toast.
            default:
                PayLoadingDialog.SingletonHolder.INSTANCE.dismiss();
                ToastUtil.show("\u652f\u4ed8\u8bf7\u6c42\u9519\u8bef\uff0c\u652f\u4ed8\u5931\u8d25");
                return;
        }
    }

    /**
     * Reads the held string from the live value; it must be called on the main thread, and a null
     * value yields null.
     */
    @Override
    public final String get() {
        LiveValue2 box = (LiveValue2) this.what;
        MainThread.check();
        return (String) box.value;
    }
}
