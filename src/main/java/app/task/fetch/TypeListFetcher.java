/*
 * Loader for a user list filtered by the type fixed at construction. Each execute builds a new
 * request, sends it through ApiService.fetchFeed wrapped by RxSchedulers.ioToMain, and passes
 * every emitted item to a MiscResultHandler built with 4.
 */
package app.task.fetch;

import com.dream.architecture.rxjava.RxSchedulers;
import app.feed2.MiscResultHandler;
import app.net.RetrofitClient;
import app.network.api.ApiService;
import app.user.UserInfo;


import listrequest.ListParam;
import listrequest.UserListRequest;

import io.reactivex.rxjava3.core.Observable;

import refresh.Loader;

public final class TypeListFetcher implements Loader<UserInfo> {
  public final int type;

  public TypeListFetcher(int type) {
    this.type = type;
  }

  @Override
  public final Observable<UserInfo> execute() {
    // The request's param is cast to ListParam and the type written in decimal, so type 3 is sent
    // as "3".
    UserListRequest request = new UserListRequest();
    ((ListParam) request.param).type = String.valueOf(type);
    Object service =
            RetrofitClient.create(ApiService.class);
    Observable call = RxSchedulers.ioToMain(((ApiService) service).fetchFeed(request));
    MiscResultHandler handler =
            new MiscResultHandler(4);
    return call.doOnNext(handler);
  }
}
