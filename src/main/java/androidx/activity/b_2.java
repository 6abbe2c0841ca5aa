package androidx.activity;

import android.support.v4.media.a_2;

import app.api2.Api;
import app.net.ErrorHandler;
import app.net.RetrofitClient;
import app.payload.BlackListRequest;
import app.profile2.BanBinder;
import app.user.User;

import io.reactivex.rxjava3.internal.functions.Functions;

import java.io.File;
import java.util.List;

/**
 * The app's own small actions, one per id (R8 merged these lambdas into one class under this
 * androidx name; it is no part of androidx.activity).
 */
public final class b_2 implements Runnable {
    public final int a;
    public final Object b;

    public b_2(int id, Object target) {
        this.a = id;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (a) {
            case 5: {
                // Deletes the temporary upload files once the publish has ended.
                for (Object path : (List) b) {
                    new File((String) path).delete();
                }
                return;
            }
            case 6: {
                // "Ban user" in the profile's sheet: asks the server to block the profile's user.
                BanBinder binder = (BanBinder) b;
                BlackListRequest request = new BlackListRequest();
                request.body.blackUid = ((User) binder.model).uid;
                a_2.c(RetrofitClient.create(Api.class).uploadProfile(request))
                        .subscribe(Functions.emptyConsumer(), new ErrorHandler());
                return;
            }
            default:
                // Id 3 (HomeCallback.onHomeTitle, which nothing calls): its action is not known.
                return;
        }
    }
}
