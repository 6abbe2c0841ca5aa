/*
 * Hosts HomeFragment as the single fragment and turns a slash-separated route in the intent's
 * "argument" extra into a list of Router values, which it loads into the shared RouterLiveData
 * starting at index 0. Routes are handled on creation, posted to the decor view, and again on each
 * new intent.
 */
package com.dream.homeframe;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import app.context.AppContext;
import app.router.live.RouterLiveData;
import app.util.CollectionUtils;
import home.BackPressHandler;
import home.HomeFragment;
import parcel.ParcelText;

import com.dream.feature.model.router.Router;

import java.util.ArrayList;
import java.util.List;

public class HomeFrameActivity extends SingleFragmentActivity {
    public static void handleRouteArgument(Intent intent) {
        if (intent == null) {
            return;
        }

        ParcelText s = (ParcelText) intent.getParcelableExtra("argument");
        if (s != null) {
            RouterLiveData routerData = AppContext.instance.routerData;
            String routePath = s.text;
            final String[] items = routePath.split("/");

            // A path made only of separators, such as "/", splits to an empty array and is dropped
            // here.
            if (CollectionUtils.isEmpty(items)) {
                return;
            }

            // every path segment must be a valid router id, otherwise the whole route is ignored
            List<Router> routers = new ArrayList<Router>();
            for (String item : items) {
                Router r;
                try {
                    int i = Integer.parseInt(item);
                    r = Router.valueOf(i);
                } catch (Throwable t) {
                    r = null;
                }
                if (r == null) {
                    return;
                }
                routers.add(r);
            }

            // The list is replaced in place and index reset to 0 before emitNext, so "3/7" leaves
            // exactly those two routers queued from the first.
            routerData.routers.clear();
            routerData.routers.addAll(routers);
            routerData.index = 0;
            routerData.emitNext();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addBackPressHandler(new BackPressHandler(this));
        // Routed once the first tab shows, so that selecting the named tab hides it.
        getWindow().getDecorView().post(() -> handleRouteArgument(getIntent()));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleRouteArgument(intent);
    }

    @Override
    public final Fragment createFragment() {
        return new HomeFragment();
    }
}
