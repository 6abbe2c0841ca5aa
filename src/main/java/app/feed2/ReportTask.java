package app.feed2;

import com.dream.architecture.rxjava.RxSchedulers;
import app.api2.Api;
import app.net.RetrofitClient;
import app.payload.TypeBody;
import app.payload.TypeRequest;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.util.ToastUtil;

/**
 * Reports the holder's dream with the chosen reason (1 ads or adult content, 2 off the app's
 * subject); success shows report_success, a failure the server's message.
 */
public final class ReportTask implements Runnable {

    public final CommentHolder owner;
    public final int type;

    public ReportTask(CommentHolder owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void run() {
        TypeRequest request = new TypeRequest();
        ((TypeBody) request.body).dreamId = owner.model.dreamId;
        ((TypeBody) request.body).type = type;
        RxSchedulers.ioToMain(RetrofitClient.create(Api.class).uploadSettings(request))
                .subscribe(result -> ToastUtil.showToast(R.string.report_success), new ResultHandler(1));
    }
}
