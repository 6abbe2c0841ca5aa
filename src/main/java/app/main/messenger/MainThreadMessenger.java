/*
 * Lazily created singleton whose constructor builds a Handler on the main looper. The callback
 * handles only messages with what 0, and it throws NullPointerException when such a message
 * carries no payload.
 */
package app.main.messenger;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainThreadMessenger {
    public static MainThreadMessenger instance;

    public final Object lock = new Object();

    public static MainThreadMessenger getInstance() {
        if (instance == null) {
            instance = new MainThreadMessenger();
        }
        return instance;
    }

    public MainThreadMessenger() {
        Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message msg) {
                if (msg.what != 0) {
                    // Returning false lets the Handler fall back to its own handleMessage for
                    // other codes.
                    return false;
                }
                // msg.obj must be null or a MessengerPayload; any other type throws
                // ClassCastException here.
                MessengerPayload payload = (MessengerPayload) msg.obj;
                synchronized (lock) {
                    // A message without payload is rejected
                    if (payload == null) {
                        throw new NullPointerException();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Empty type; the callback only checks that an instance is present.
     */
    public static final class MessengerPayload {

    }
}
