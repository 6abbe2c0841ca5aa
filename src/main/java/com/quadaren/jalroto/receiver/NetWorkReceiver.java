/*
 * Forwards connectivity broadcasts to one listener as a freshly computed NetworkStatus.
 * registerReceiver stores the listener and subscribes to CONNECTIVITY_ACTION. unRegisterReceiver
 * clears the listener and unsubscribes, and each call must pair with a registerReceiver on the
 * same context.
 */
package com.quadaren.jalroto.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.quadaren.jalroto.utils.NetworkUtil;

/**
 * Tells a screen when the connection changes (registered for the screen's lifetime).
 */
public class NetWorkReceiver extends BroadcastReceiver {

    private OnNetworkChangeListener mListener;

    public interface OnNetworkChangeListener {
        void onNetworkChange(NetworkUtil.NetworkStatus newStatus);
    }

    public void registerReceiver(Context context, OnNetworkChangeListener listener) {
        mListener = listener;
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unRegisterReceiver(Context context) {
        // The listener is cleared first, so a broadcast that arrives late reaches no one.
        mListener = null;
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mListener != null) {
            // The status is read again from NetworkUtil instead of taken from the intent.
            mListener.onNetworkChange(NetworkUtil.getNetworkStatus(context));
        }
    }
}
