package app.dalsania.list;

import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.o_2;

import app.account.ui.NationSelectFragment;

import api.ListingApi;

import app.base2.BaseActivity;

import app.account.bind.BindAccountActivity;

import bravodor.BravoDorSync;

import com.dream.architecture.rxjava.DisposeOnDestroyTransformer;
import com.dream.feature.model.vip.VipFuncItem;
import com.dream.setting.common.widget.SettingItemView1;
import com.jalroto.jalroto.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import app.core.AppState;
import app.core.ResourceUtils;
import com.jalroto.jalroto.util.ToastUtil;

import entity.ItemEntity;

import app.ui.fragment.BaseFragment;

import lf.ThrowingConsumer;

import input.InputChecker;

import io.reactivex.rxjava3.disposables.Disposable;

import itemlist.ItemAdapter;

import items.ItemContext;
import items.ItemPresenter;
import items.ResultDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import listing.ListingContext;
import listing.ListingErrorConsumer;
import listing.ListingPresenter;

import login.LoginFormState;

import model.ListingModel;

import app.net.RetrofitClient;
import app.net.ErrorHandler;

import paging.Pager;

import permission.PermissionFragment;

import presenter.PresenterGroup;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import refresh.RefreshCallback;

import app.register.RegisterButtonBinder;

import request.ListingParams;
import request.ListingRequest;

import reset.ResetContext;
import app.resetpassword.ResetSubmitPresenter;

import settings.ActivityItem;

import app.share.ShareHandler;
import app.share.WeiboInitListener;
import app.share.WeiboShareHandler;

import rx.DebounceTransformer;

import transform.ActivityTransformer;

import app.list.AvatarFrameEditFragment;
import app.list.VipHostFragment;
import app.list.VipRecordFragment;

import app.vip.ui.VipFuncAcrossAdapter;
import app.vip.ui.VipFuncAdapter;
import app.vip.ui.VipRecordAdapter;

/**
 * One class serving several callback interfaces. kind picks the behaviour, and target must have
 * the type that branch casts to.
 */
public final class DispatchConsumer implements RefreshCallback, ActivityResultCallback, ThrowingConsumer, InputChecker.TextProvider, Pager.PageRequestListener, ObservableOnSubscribe {

    public final int kind;

    public final Object target;

    public DispatchConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void requestPage(int page) {
        // target must be a ListingPresenter whose model is a ListingModel; the model id and the
        // page number form the request.
        PresenterGroup presenter = (ListingPresenter) target;
        ListingRequest request = new ListingRequest();
        ListingParams params = request.params;
        params.page = page;
        params.id = ((ListingModel) presenter.model).id;
        o_2 holder = new o_2();
        holder.a = android.support.v4.media.a_2.c(RetrofitClient.create(ListingApi.class).fetch(request))
                .compose(new ActivityTransformer<>((BaseActivity) ((ListingContext) presenter.context).activity, holder))
                .subscribe(new ResultDispatcher(1), new ListingErrorConsumer(1));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final void accept(Object v) throws InterruptedException {
        switch (kind) {
            case 2: {
                DisposeOnDestroyTransformer transformer = (DisposeOnDestroyTransformer) target;
                Disposable disposable = (Disposable) v;
                // Registers the lifecycle observer when the subscription starts; the disposable
                // itself is not kept.
                transformer.lifecycle.addObserver(transformer.lifecycleObserver);
                break;
            }
            case 3: {
                PresenterGroup presenter = (ItemPresenter) target;
                ((ItemAdapter) ((ItemContext) presenter.context).recyclerView.getAdapter()).remove((ItemEntity) presenter.model);
                break;
            }
            case 5: {
                NationSelectFragment fragment = (NationSelectFragment) target;
                Throwable throwable = (Throwable) v;
                ToastUtil.showToast("\u8bf7\u6c42\u5931\u8d25");
                break;
            }
            case 6: {
                RegisterButtonBinder binder = (RegisterButtonBinder) target;
                Throwable throwable = (Throwable) v;
                throwable.printStackTrace();
                ToastUtil.showToast(throwable.getMessage());
                break;
            }
            case 7: {
                ResetSubmitPresenter presenter = (ResetSubmitPresenter) target;
                ToastUtil.showToast(R.string.reset_success);
                LoginFormState loginFormState = (LoginFormState) ((BaseFragment) ((ResetContext) presenter.context).fragment)
                        .component(LoginFormState.class);
                loginFormState.callback.invoke();
                break;
            }
            case 8: {
                DebounceTransformer transformer = (DebounceTransformer) target;
                Throwable throwable = (Throwable) v;
                // 距开始不足500毫秒时补足等待
                long remaining = 500L - (System.currentTimeMillis() - transformer.lastEmitTime);
                if (remaining > 0L) {
                    Thread.sleep(remaining);
                }
                break;
            }
            case 11: {
                ShareHandler handler = (ShareHandler) target;
                Throwable throwable = (Throwable) v;
                throwable.printStackTrace();
                Object[] args = new Object[1];
                String message = throwable.getMessage();
                // An empty string stands in for a null message, so the text never reads "null".
                args[0] = message == null ? "" : message;
                ToastUtil.showToast(ResourceUtils.getString(R.string.share_fail, args));
                break;
            }
            case 13: {
                BravoDorSync sync = (BravoDorSync) target;
                Throwable throwable = (Throwable) v;
                break;
            }
            case 14: {
                Pager pager = (Pager) target;
                Throwable throwable = (Throwable) v;
                // The pager state is reset before the error is handed to the shared handler.
                pager.setState(0);
                ErrorHandler.handleError(throwable);
                break;
            }
            case 15: {
                VipRecordFragment fragment = (VipRecordFragment) target;
                List data = (List) v;
                // Every result builds a new adapter, stored on the fragment and set on its list.
                VipRecordAdapter adapter = fragment.adapter = new VipRecordAdapter(data);
                fragment.recyclerView.setAdapter(adapter);
                fragment.setLoaded(true);
                break;
            }
            case 16: {
                AvatarFrameEditFragment fragment = (AvatarFrameEditFragment) target;
                Throwable throwable = (Throwable) v;
                ToastUtil.showToast("\u8bf7\u6c42\u5931\u8d25");
                break;
            }
            default: {
                // Any kind not listed above lands here and expects a VipHostFragment target.
                VipHostFragment fragment = (VipHostFragment) target;
                List data = (List) v;
                // A null list leaves both lists unchanged.
                if (data != null) {
                    ArrayList verticalItems = new ArrayList<>();
                    ArrayList otherItems = new ArrayList<>();
                    for (VipFuncItem item : (List<VipFuncItem>) data) {
                        // TextUtils.equals accepts null, so items without a feature type go to the
                        // across list.
                        if (TextUtils.equals(item.feature_type, "vertical")) {
                            verticalItems.add(item);
                            continue;
                        }
                        otherItems.add(item);
                    }
                    VipFuncAdapter verticalAdapter = new VipFuncAdapter(verticalItems);
                    fragment.verticalList.setAdapter(verticalAdapter);
                    VipFuncAcrossAdapter acrossAdapter = new VipFuncAcrossAdapter(otherItems);
                    fragment.acrossList.setAdapter(acrossAdapter);
                }
                break;
            }
        }
    }

    @SuppressWarnings("rawtypes")
    @Override
    public final void onActivityResult(Object v) {
        switch (kind) {
            case 1: {
                PermissionFragment fragment = (PermissionFragment) target;
                Map resultMap = (Map) v;
                // The result map is not read; permissions are simply checked again.
                fragment.checkPermissions();
                break;
            }
            default: {
                ActivityItem item = (ActivityItem) target;
                ActivityResult result = (ActivityResult) v;
                // -1 is Activity.RESULT_OK; a cancelled result leaves the row text unchanged.
                if (result.getResultCode() == -1) {
                    ((SettingItemView1) item.view).setText(item.getBindText());
                    ToastUtil.showToast(R.string.bind_success_0);
                }
                break;
            }
        }
    }

    public final void subscribe(ObservableEmitter emitter) {
        WeiboShareHandler handler = (WeiboShareHandler) target;
        // Once initialized, emits one value and completes at once. Otherwise the listener emits
        // after registration.
        if (handler.initialized) {
            emitter.onNext(1);
            emitter.onComplete();
        } else {
            AuthInfo info = new AuthInfo(AppState.context, "YOUR_WEIBO_APP_KEY", "http://sns.whalecloud.com",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            IWBAPI api = WBAPIFactory.createWBAPI(AppState.context);
            api.registerApp(AppState.context, info, new WeiboInitListener(handler, api, emitter));
        }
    }

    @Override
    public final String get() {
        BindAccountActivity activity = (BindAccountActivity) target;
        String s = activity.inputEdit.getText().toString();
        // Trimmed, so leading and trailing whitespace does not count as input.
        return s.trim();
    }

    @Override
    public final void onRefresh(SmartRefreshLayout refreshLayout) {
        RecyclerListFragment fragment = (RecyclerListFragment) target;
        // Pull-to-refresh reloads the list through the fragment.
        fragment.reload();
    }
}
