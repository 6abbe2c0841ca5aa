package app.profile2;

import android.view.View;

import app.base2.BaseActivity;
import app.api.VipApi;
import app.calendar.VipCalendarLoader;
import app.callback.ResultConsumer;
import app.dialog.DialogUtils;
import rx.ErrorConsumer;
import app.net.RetrofitClient;
import app.request.ApiRequest;
import app.request.PageParams;
import app.service.ServiceLocator;
import app.service.VipService;
import app.user.UserManager;

import io.reactivex.rxjava3.disposables.Disposable;

public final class VipCenterClickListener implements View.OnClickListener {
    public final ProfileViewModel presenter;

    public VipCenterClickListener(ProfileViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        // VIP users fetch the calendar. Others get a dialog that leads to the VIP center.
        if(UserManager.Holder.INSTANCE.isVip()){
            VipCalendarLoader fetcher = new VipCalendarLoader();
            fetcher.activity = (BaseActivity) presenter.activity;
            Disposable old = fetcher.disposable;
            if(old != null) old.dispose();
            ApiRequest request = new ApiRequest();
            PageParams request1 = request.params;
            request1.offset = fetcher.offset;
            // Requests one page of at most 50 entries, starting at the loader's offset.
            request1.limit = 50;
            // The subscription is stored on the fetcher so a later request can dispose of it.
            new androidx.lifecycle.o_2().a = fetcher.disposable = android.support.v4.media.a_2.c(RetrofitClient.create(VipApi.class).query(request))
                    .subscribe(new ResultConsumer(12, fetcher), new ErrorConsumer(8, fetcher));
            return;
        }
        // The VIP center opens only if the dialog runs this action.
        DialogUtils.show((BaseActivity) this.presenter.activity, new Runnable() {

            @Override
            public final void run() {
                ServiceLocator.get(VipService.class).openVipCenter((BaseActivity) VipCenterClickListener.this.presenter.activity);
            }

        });
    }

}
