/*
 * When run, looks up the registered CalendarListener and hands it the holder's owner as a
 * BaseActivity; SettingLockAction passes this to the VIP dialog.
 */
package setting;

import app.base2.BaseActivity;

import app.listener.CalendarListener;
import app.listener.ComponentRegistry;

public final class LockCheckRunnable implements Runnable {
    public final SettingHolder holder;

    public LockCheckRunnable(SettingHolder settingHolder) {
        this.holder = settingHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ComponentRegistry.get(CalendarListener.class).onCalendarAttach((BaseActivity) this.holder.owner);
    }
}
