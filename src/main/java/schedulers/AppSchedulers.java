package schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The RxJava schedulers the app works on: io for blocking work, main for the UI. */
public final class AppSchedulers {
    public static final Scheduler io = Schedulers.io();
    public static final Scheduler main = AndroidSchedulers.mainThread();
    public static final Scheduler IO = io;
    public static final Scheduler MAIN = main;

    private AppSchedulers() {}
}
