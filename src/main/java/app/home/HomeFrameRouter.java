/*
 * IntentProvider that targets HomeFrameActivity. onPrepare starts it at once with a plain intent,
 * while createIntent only builds an intent carrying a ParcelText under "argument", leaving the
 * caller to start it. getKey returns the IntentProvider interface class.
 */
package app.home;

import android.content.Context;
import android.content.Intent;

import app.listener.IntentProvider;

import com.dream.homeframe.HomeFrameActivity;

import parcel.ParcelText;

public final class HomeFrameRouter implements IntentProvider {

    @Override
    public void onPrepare(Context pContext) {
        // 使用默认intent打开
        Intent intent = new Intent(pContext, HomeFrameActivity.class);
        pContext.startActivity(intent);
    }

    @Override
    public Intent createIntent(Context pContext) {
        Intent intent = new Intent(pContext, HomeFrameActivity.class);
        ParcelText text = new ParcelText();
        text.text = "4/7";
        intent.putExtra("argument", text);
        return intent;
    }

    @Override
    public Class getKey() {
        return IntentProvider.class;
    }
}
