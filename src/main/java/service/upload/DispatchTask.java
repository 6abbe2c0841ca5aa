/*
 * Runnable that, when run, queues a task built from its stored list on the shared disk I/O
 * executor and returns at once without waiting for it.
 */
package service.upload;

import app.core.AppExecutors;

import java.util.ArrayList;
import java.util.List;

import lf.ThrowingRunnable;

public final class DispatchTask implements ThrowingRunnable {
    @Override
    public final void run() {
        List list = items;
        AppExecutors.diskIO.execute(new androidx.activity.b_2(5, list));
    }

    public final List items;

    public DispatchTask(ArrayList items) {
        this.items = items;
    }
}
