package app.permission;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Asks for runtime permissions on behalf of a fragment and hands the answer on as an Observable
 * of whether all of them are granted. Create it before the fragment is started.
 */
public final class PermissionHelper {
    // The item that starts a request: Observable.just(b).compose(new PermissionRequestAction(...)).
    public static final String b = "permission";

    public final Fragment fragment;
    public final ActivityResultLauncher<String[]> launcher;
    public PublishSubject<Boolean> pending;

    public PermissionHelper(Fragment fragment) {
        this.fragment = fragment;
        this.launcher = fragment.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
    }

    public final Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        PublishSubject<Boolean> subject = PublishSubject.create();
        pending = subject;
        launcher.launch(permissions);
        return subject;
    }

    public final void onResult(Map<String, Boolean> result) {
        PublishSubject<Boolean> subject = pending;
        pending = null;
        if (subject != null) {
            subject.onNext(!result.isEmpty() && !result.containsValue(false));
            subject.onComplete();
        }
    }
}
