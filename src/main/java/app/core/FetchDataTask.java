/*
 * Loader for a dream profile: each execute call builds a fresh request body carrying pageNumber
 * and returns the Retrofit Observable after WrapTransformer and RxSchedulers.ioToMain are applied.
 */
package app.core;

import com.dream.architecture.rxjava.RxSchedulers;
import api.DreamApi;
import app.dream.DreamProfile;
import app.dream.DreamProfileConfig;
import app.net.RetrofitClient;
import refresh.Loader;
import rx.WrapTransformer;

public final class FetchDataTask implements Loader {
    /**
     * Sent as dreamId.
     */
    public int pageNumber;

    /**
     * With this constructor pageNumber stays 0, so 0 is sent.
     */
    public FetchDataTask() {
    }

    public FetchDataTask(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public final io.reactivex.rxjava3.core.Observable execute() {
        DreamProfileConfig couponData = new DreamProfileConfig();
        ((DreamProfile) couponData.body).dreamId = this.pageNumber;
        return RxSchedulers.ioToMain(RetrofitClient.create(DreamApi.class).getDreamProfile(couponData).compose(new WrapTransformer<>()));
    }
}
