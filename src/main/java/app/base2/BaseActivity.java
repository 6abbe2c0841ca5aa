/*
 * Base activity that sets up two Activity Result launchers, a stack of back-press handlers and a
 * listener on the shared app config state. onCreate applies settings and adds that listener.
 * onDestroy removes the listener and unregisters both launchers, so the two methods must stay
 * paired. Results from the intent launcher go to whatever resultCallback holds when the result
 * arrives. Permission results go to a CallbackDispatcher built with this activity. Back presses
 * try the handlers newest-first and fall back to the default behaviour only when none of them
 * consumes the event.
 */
package app.base2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import action.ActionCallback;

import compat.CompatActivity;

import app.context.AppContext;

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import app.inputcontent.CallbackDispatcher;

import app.log.ActivityUtils;

import presenter.PresenterScope;

import com.jalroto.jalroto.R;

import java.util.ArrayList;
import java.util.Map;

public class BaseActivity extends CompatActivity {
    /**
     * The launchers are registered as field initializers, during construction, which is early
     * enough for registerForActivityResult.
     */
    public final ActivityResultLauncher permissionLauncher = (ActivityResultLauncher) registerForActivityResult(new RequestMultiplePermissions(), new CallbackDispatcher(1, this));
    public final ActivityResultLauncher intentLauncher = (ActivityResultLauncher) registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override // androidx.activity.result.ActivityResultCallback
        public final void onActivityResult(ActivityResult result) {
            // The callback is read when the result is delivered, not when the intent is launched,
            // so resultCallback must be set before launchIntent. If it is null, the result is
            // dropped without any notice.
            ActivityResultCallback<ActivityResult> callback = BaseActivity.this.resultCallback;
            if (callback != null) {
                callback.onActivityResult(result);
            }
        }
    });
    /**
     * Nothing in this class removes handlers, and order matters because later additions are asked
     * first. For example, with [A, B], B runs first and A runs only if B returns false.
     */
    public final ArrayList<ActionCallback> backPressHandlers = new ArrayList<>();
    public ActivityResultCallback<Map<String, Boolean>> permissionCallback;
    public final PresenterScope logger = new PresenterScope(getClass().getName());
    /**
     * With kind 0, PendingAction reapplies settings to this activity and recreates it whenever the
     * config state notifies it.
     */
    public final PendingAction lifecycleObserver = new PendingAction(0, this);
    public ActivityResultCallback<ActivityResult> resultCallback;

    public final void addBackPressHandler(ActionCallback actionCallback) {
        backPressHandlers.add(actionCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onBackPressed() {
        // The most recently added handler gets the first chance to consume the event
        for (int size = backPressHandlers.size(); --size >= 0; ) {
            if (backPressHandlers.get(size).handleBackPress()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityUtils.applySettings(this);
        // This is paired with removeListener in onDestroy. Without that call, the shared state
        // would keep a reference to a destroyed activity and try to recreate it.
        AppContext.instance.config.state.addListener(this.lifecycleObserver);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppContext.instance.config.state.removeListener(this.lifecycleObserver);
        this.permissionLauncher.unregister();
        this.intentLauncher.unregister();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are not inspected. After any permission answer, a view with id
        // permission_alert is detached from its parent if it is in the hierarchy.
        View alertView = findViewById(R.id.permission_alert);
        if (alertView != null) {
            ((ViewGroup) alertView.getParent()).removeView(alertView);
        }
    }

    /**
     * The result of this launch comes back through intentLauncher's callback to resultCallback.
     */
    public final void launchIntent(Intent intent) {
        this.intentLauncher.launch(intent);
    }
}
