/*
 * Builds the VIP center screen. onViewCreated binds the views and attaches small click-listener
 * classes, each of which holds this fragment so it can read vipInfo and vipPlans. Every onResume
 * fires three VipApi requests, for member info, functions and plans, and each result or error goes
 * to a consumer constructed with this fragment. Each request lives in its own Disposable, which is
 * replaced on every resume and released in onDestroyView.
 */
package app.list;

import com.dream.architecture.rxjava.RxSchedulers;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewClickHelper;
import app.dalsania.list.DispatchConsumer;
import app.dalsania.list.MultiCallback;
import app.inputcontent.CallbackDispatcher;
import app.lifecycle.PauseHandler;
import app.net.Preconditions;
import app.net.RetrofitClient;
import app.ui.fragment.BaseFragment;
import app.user.UserSessionManager;
import app.vip.VipApi;

import com.dream.feature.model.vip.VipInfo;
import com.dream.feature.model.vip.VipPlan;
import com.dream.vip.view.OpenVipView;
import com.dream.vip.view.VipPayDialogs;
import com.dream.widget.VipImage;
import com.jalroto.jalroto.R;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import model.vip.UserIdRequest;
import model.vip.VipRequest60001;
import model.vip.VipRequest60002;
import vip.VipCenterFragment;

public class VipHostFragment extends VipCenterFragment {
    public static final String TAG = VipHostFragment.class.getSimpleName();
    public ImageView toDreamersIcon;
    public TextView openRecordText;
    public OpenVipView priceView;
    public RelativeLayout titleLayout;
    public TextView nameText;
    public TextView leftTimeText;
    public RecyclerView funcAcrossList;
    public LinearLayout chatTimesLayout;
    public TextView chatTimesLeftText;
    public TextView drawTimesLeftText;
    public Disposable vipInfoDisposable;
    /**
     * Filled by VipHostResultConsumer in mode 0 and read by the open-record and renew listeners to
     * build the price dialog.
     */
    public List<VipPlan> vipPlans;
    /**
     * subscriptionDisposable holds the getVipPlans request and plansDisposable holds the
     * getVipFunctions request.
     */
    public Disposable subscriptionDisposable, plansDisposable;
    public RecyclerView funcList;
    public LinearLayoutManager funcLayoutManager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vip_host, container, false);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Passes the pause on to the shared PauseHandler singleton after the framework's own
        // handling.
        PauseHandler.SingletonHolder.INSTANCE.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The requests restart on every resume so the data is fresh after returning to the screen;
        // disposing the old request first stops an earlier one that is still running from
        // delivering its result.
        if (vipInfoDisposable != null) vipInfoDisposable.dispose();
        // Requests member info for the logged-in user; its error goes to VipHostResultConsumer
        // mode 1, which switches the screen to its purchase state.
        vipInfoDisposable =
                RxSchedulers.ioToMain(
                                RetrofitClient.create(VipApi.class)
                                        .getVipInfo(
                                                new UserIdRequest(
                                                        UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().userId)))
                        .subscribe(new view.callback.MultiCallback(14, this), new VipHostResultConsumer(this, 1));
        if (plansDisposable != null) plansDisposable.dispose();
        // Requests the VIP functions; the result and error handlers are both constructed with 17.
        plansDisposable =
                RxSchedulers.ioToMain(
                                RetrofitClient.create(VipApi.class)
                                        .getVipFunctions(new VipRequest60001()))
                        .subscribe(
                                new DispatchConsumer(17, this),
                                new CallbackDispatcher(17, this));
        if (subscriptionDisposable != null) subscriptionDisposable.dispose();
        // Requests the VIP plans; success goes to VipHostResultConsumer mode 0, which stores them
        // and fills the price view.
        subscriptionDisposable =
                RxSchedulers.ioToMain(
                                RetrofitClient.create(VipApi.class)
                                        .getVipPlans(new VipRequest60002()))
                        .subscribe(new VipHostResultConsumer(this, 0),
                                new MultiCallback(21, this));
    }

    @Override
    public void onDestroyView() {
        // All three requests are released before the views go away.
        Preconditions.dispose(vipInfoDisposable);
        Preconditions.dispose(plansDisposable);
        Preconditions.dispose(subscriptionDisposable);
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView backView = view.findViewById(R.id.back);
        ViewClickHelper.bind(new BackClickListener(this), backView);
        openRecordText = view.findViewById(R.id.vip_open_record);
        ViewClickHelper.bind(new OpenRecordClickListener(this), openRecordText);
        // avatarView is declared in the parent class VipCenterFragment, not in this class.
        avatarView = view.findViewById(R.id.vip_avatar);
        TextView renewView = view.findViewById(R.id.vip_continue);
        ViewClickHelper.bind(new RenewClickListener(this), renewView);
        nameText = view.findViewById(R.id.vip_name);
        leftTimeText = view.findViewById(R.id.vip_left_time);
        toDreamersIcon = view.findViewById(R.id.to_dreams_iv);
        // Night mode uses the dark variant of the icon.
        int resId =
                (isNightMode())
                        ? R.drawable.ic_to_dreams_dark
                        : R.drawable.ic_to_dreams;
        toDreamersIcon.setImageResource(resId);
        ViewClickHelper.bind(new ToDreamerClickListener(this), toDreamersIcon);
        funcList = view.findViewById(R.id.vip_func_list_rv);
        funcLayoutManager = new LinearLayoutManager(getContext());
        funcLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        funcList.setLayoutManager(funcLayoutManager);
        funcAcrossList = view.findViewById(R.id.vip_func_across_list_rv);
        // The across list lays out its items in a four-column grid, while funcList scrolls
        // vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        funcAcrossList.setLayoutManager(gridLayoutManager);
        titleLayout = view.findViewById(R.id.vip_title_rl);
        // titleText is also inherited, and VipHostResultConsumer rewrites it when the member-info
        // request fails.
        titleText = view.findViewById(R.id.title_tv);
        chatTimesLeftText = view.findViewById(R.id.chat_times_left_tv);
        drawTimesLeftText = view.findViewById(R.id.draw_times_left_tv);
        chatTimesLayout = view.findViewById(R.id.chat_times_rl);
        ViewClickHelper.bind(new ChatTimesClickListener(this), chatTimesLayout);
        priceView = view.findViewById(R.id.vip_price_view);
        // planSelectListener is a field initializer, so it already exists by the time the view is
        // created.
        priceView.setConfirmListener(planSelectListener);
    }

    /**
     * Confirming a plan in the price view opens the payment dialog for that plan.
     */
    public OpenVipView.PlanConfirmListener planSelectListener = new OpenVipView.PlanConfirmListener() {
        @Override
        public void onConfirm(VipPlan plan) {
            VipPayDialogs.showPayDialog(getActivity(), plan);
        }
    };
}
