/*
 * Base fragment that holds back its content view until the runtime permissions from
 * getRequiredPermissions() are granted. With no required permissions, onCreateView inflates and
 * binds the content directly. Otherwise it builds a FrameLayout root and fills it with the
 * handler's permission page or the content, depending on what is denied at that moment. The first
 * onResume launches the system request for the denied permissions. Each later onResume calls
 * checkPermissions(), which swaps the page and the content in that same root. bindContentView
 * builds the presenter group, and onDestroy detaches it.
 */
package permission;

import presenter.ComponentFactory;
import app.core.DebugLog;
import app.core.ResourceUtils;
import app.core.ViewUtils;
import app.dalsania.list.DispatchConsumer;
import app.ui.fragment.BaseFragment;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import app.page.PermissionPage;
import presenter.PresenterGroup;
import presenter.PresenterScope;
import app.util.CollectionUtils;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import com.jalroto.jalroto.R;

import java.util.ArrayList;
import java.util.Objects;

public abstract class PermissionFragment<PRESENTER_CONTEXT extends PresenterScope, MODEL>
        extends BaseFragment<PRESENTER_CONTEXT, MODEL> {
    public static final int NONE = 0;
    /**
     * Filled once in the constructor, in the order getRequiredPermissions() returns. NONE is only
     * the initial capacity here.
     */
    public final ArrayList requiredPermissions = new ArrayList(NONE);
    /**
     * Registered in a field initializer so registration happens while the fragment is being
     * constructed. The grant result goes to a DispatchConsumer built with this fragment.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new RequestMultiplePermissions(),
            new DispatchConsumer(1, this));
    /**
     * Set only on the permission path of onCreateView. checkPermissions() dereferences it, so it
     * must have been set before that method runs.
     */
    public PermissionPage permissionHandler;
    /**
     * Cached by addContentView so checkPermissions() can reattach the same view after a denial
     * detached it, instead of inflating again.
     */
    public View contentView;
    /**
     * Counts onResume calls that reach the permission logic. A value of 0 means the first resume.
     */
    public int resumeCount;

    public PermissionFragment() {
        // This runs in the base constructor, before any subclass field initializers. An override
        // must therefore not depend on subclass instance fields. A null or empty result disables
        // permission gating.
        String[] permissions = getRequiredPermissions();
        if (!CollectionUtils.isArrayEmpty(permissions)) {
            for (String permission : permissions) {
                requiredPermissions.add(permission);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // While the base class's restoring flag is set, no view is created. onResume returns early
        // in the same case.
        if (restoring) {
            return null;
        }
        DebugLog.logIfEnabled("Permission", "onCreateView");
        DebugLog.logIfEnabled("Permission", "onCreateView: require permissions: " + requiredPermissions);
        // 不存在权限需求，直接创建并绑定内容视图
        if (CollectionUtils.isCollectionEmpty(requiredPermissions)) {
            // Without gating, the inflated view itself becomes the root. It gets no FrameLayout
            // wrapper and is not cached in the contentView field.
            View contentView = createContentView(inflater, container);
            DebugLog.logIfEnabled("Permission", "onCreateView: onCreateContentView");
            bindContentView(contentView);
            onContentViewUpdated();
            DebugLog.logIfEnabled("Permission", "onCreateView: onUpdateContentView");
            return contentView;
        }

        PermissionDialogPage handler = createPermissionHandler();
        // A null handler fails here with a NullPointerException naming the subclass, before any
        // view is built.
        Objects.requireNonNull(handler, getClass().getSimpleName()
                + ".onCreatePermissionHandler() can't return null.");
        permissionHandler = handler;
        // This FrameLayout becomes the fragment's root. getView() in checkPermissions() later
        // casts it to the container that holds either page.
        FrameLayout layout = new FrameLayout(getContext());
        // If the activity is not alive, this list is empty, so the content page is built.
        ArrayList deniedPermissions = getDeniedPermissions();
        DebugLog.logIfEnabled("Permission", "onCreateView: denied permission: "
                + deniedPermissions);
        // 权限未赋予，添加引导页
        if (!deniedPermissions.isEmpty()) {
            DebugLog.logIfEnabled("Permission", "onCreateView: addPermissionView");
            addPermissionView(inflater, layout, deniedPermissions);
        }
        // 权限已赋予，添加内容页
        else {
            DebugLog.logIfEnabled("Permission", "onCreateView: addContentView");
            addContentView(inflater, layout);
        }
        return layout;
    }

    // 添加权限引导页
    public final void addPermissionView(LayoutInflater inflater, ViewGroup container, ArrayList deniedPermissions) {
        // The handler receives a new list copied from requiredPermissions, plus the
        // request_permission_1 text. The handler may return null, in which case nothing is added.
        View permissionView = permissionHandler.createPermissionView(inflater, container, new ArrayList<>(requiredPermissions),
                ResourceUtils.getString(R.string.request_permission_1));
        DebugLog.logIfEnabled("Permission", "addPermissionView: onCreatePermissionView: " + permissionView);
        if (permissionView != null) {
            // -1 for both sizes is MATCH_PARENT, so the page fills the FrameLayout.
            container.addView(permissionView, new FrameLayout.LayoutParams(-1, -1));
            permissionHandler.updatePermissionView(new ArrayList<>(requiredPermissions), deniedPermissions);
            DebugLog.logIfEnabled("Permission", "addPermissionView: deniedPermissions: ");
        }
    }

    // 添加内容页（getContentViewLayoutId() 返回的布局）
    public final void addContentView(LayoutInflater inflater, ViewGroup container) {
        // Throws if getContentViewLayoutId() returns 0. bindContentView runs before the null
        // check, so presenters attach as soon as inflation finishes.
        View contentView = createContentView(inflater, container);
        DebugLog.logIfEnabled("Permission", "addContentView: onCreateContentView: " + contentView);
        bindContentView(contentView);
        this.contentView = contentView;
        if (contentView != null) {
            container.addView(contentView, new FrameLayout.LayoutParams(-1, -1));
            onContentViewUpdated();
            DebugLog.logIfEnabled("Permission", "addContentView: onUpdateContentView");
        }
    }

    /**
     * 更新权限引导页，或显示内容页
     */
    public final void checkPermissions() {
        // Example: with CAMERA and RECORD_AUDIO required and only CAMERA granted, this yields
        // [RECORD_AUDIO], and the denial branch runs.
        ArrayList deniedPermissions = getDeniedPermissions();
        DebugLog.logIfEnabled("Permission", "checkPermissions: " + deniedPermissions);
        // 权限已全部赋予，显示内容页
        if (deniedPermissions.isEmpty()) {
            DebugLog.logIfEnabled("Permission", "onPermissionsGranted");
            // The handler is notified on every check that finds nothing denied, including repeated
            // resumes.
            permissionHandler.onPermissionsGranted();
            ViewGroup container = (ViewGroup) getView();
            if (container != null) {
                View contentView = this.contentView;
                // contentView is null when onCreateView took the permission-page path, so the
                // content is inflated and bound only now.
                if (contentView == null) {
                    DebugLog.logIfEnabled("Permission", "onPermissionsGranted: addContentView");
                    addContentView(LayoutInflater.from(getActivity()), container);
                } else if (contentView.getParent() == null) {
                    container.addView(contentView);
                    onContentViewUpdated();
                    DebugLog.logIfEnabled("Permission", "onPermissionsGranted: onUpdateContentView");
                }
            }
        }
        // 权限部分被拒绝，移除 contentView，添加权限引导页
        // 如果权限引导页已经存在，更新被拒绝的权限
        else {
            DebugLog.logIfEnabled("Permission", "onPermissionsDenied");
            // Only the content is detached. The instance stays in the field so a later grant can
            // reuse it.
            ViewUtils.removeFromParent(contentView);
            ViewGroup container = (ViewGroup) getView();
            if (container != null) {
                View permissionView = permissionHandler.getPermissionView();
                // 权限引导页不存在，创建新的
                if (permissionView == null) {
                    // The view is created here when onCreateView found nothing denied but a
                    // permission has since been revoked.
                    addPermissionView(LayoutInflater.from(getActivity()), container, deniedPermissions);
                    DebugLog.logIfEnabled("Permission", "onPermissionsDenied: addPermissionView");
                } else {
                    // The page is re-added only if it was detached. Either way it is refreshed
                    // with the current denied list.
                    if (permissionView.getParent() == null) {
                        container.addView(permissionView);
                    }
                    permissionHandler.updatePermissionView(new ArrayList<>(requiredPermissions), deniedPermissions);
                    DebugLog.logIfEnabled("Permission", "onPermissionsDenied: onUpdatePermissionView");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The launcher is unregistered, and the presenter group that bindContentView stored on the
        // component factory is detached. When the factory or its group is null, nothing is
        // detached.
        permissionLauncher.unregister();
        ComponentFactory factory = this.componentFactory;
        if (factory != null) {
            PresenterGroup presenter = (PresenterGroup) factory.group;
            if (presenter != null) {
                presenter.detach();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (restoring) {
            return;
        }
        // 无需权限申请
        if (CollectionUtils.isCollectionEmpty(requiredPermissions)) {
            DebugLog.logIfEnabled("Permission", "onResume: no require permission");
            return;
        }
        // 首次进入，申请权限（异步的）
        if (resumeCount++ == NONE) {
            ArrayList deniedPermissions = getDeniedPermissions();
            DebugLog.logIfEnabled("Permission",
                    "first onResume: " + deniedPermissions);
            if (!deniedPermissions.isEmpty()) {
                // Only the permissions still denied are requested, converted to the String[] the
                // launcher takes.
                permissionLauncher.launch(deniedPermissions.isEmpty() ? new String[0]
                        : (String[]) deniedPermissions.toArray(new String[deniedPermissions.size()]));
            }
        }
        // 其它情况用户可能重入，检查权限
        else {
            DebugLog.logIfEnabled("Permission", "onResume: checkPermissions");
            // Later resumes, such as returning from the system dialog or from settings, re-read
            // the grants and switch pages.
            checkPermissions();
        }
    }

    /**
     * Default handler built on the host activity. An override must not return null, or
     * onCreateView throws.
     */
    public PermissionDialogPage createPermissionHandler() {
        return new PermissionDialogPage(getActivity());
    }

    public int getContentViewLayoutId() {
        // createContentView treats a 0 here as a missing layout and throws.
        return getContentViewLayoutId2();
    }

    /** The name most subclasses give their layout id; 0 when a subclass overrides neither. */
    public int getContentViewLayoutId2() {
        return 0;
    }

    // 供子类覆盖，返回需要申请的权限
    public String[] getRequiredPermissions() {
        return null;
    }

    // 在 getContentViewLayoutId() 返回的根视图创建后立刻调用
    public void bindContentView(View contentView) {
        // The factory is kept in componentFactory so onDestroy can find the group it created.
        presenter = createPresenter(contentView);

        ComponentFactory factory = componentFactory = createComponentFactory();
        // When createGroup() returns null, no scope is built, nothing is attached, and
        // factory.group stays unset.
        PresenterGroup presenter = factory.createGroup();
        if (presenter != null) {
            PresenterScope presenterContext = factory.createScope(this);
            // The new scope and the fragment's existing presenterContext both go to shareScope
            // before the group attaches to the content view.
            factory.shareScope(this.presenterContext, presenterContext);
            presenter.attach(contentView, presenterContext);
            factory.group = presenter;
        }

        if (isCacheEnabled()) {
            // With caching enabled, the factory is asked to bind a null model right after binding.
            factory.bindModel(null);
        }
    }

    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        int contentViewLayoutId = getContentViewLayoutId();
        if (contentViewLayoutId == 0) {
            throw new RuntimeException(getClass().getSimpleName()
                    + ".getContentViewLayoutId() must return a layout id.");
        }
        // attachToRoot is false, so each caller adds the view to its container itself.
        return inflater.inflate(contentViewLayoutId, container, false);
    }

    /**
     * Returns a new list in required order. It is empty when nothing is required or when
     * app.core.AppState.isAlive(activity) is false.
     */
    public final ArrayList getDeniedPermissions() {
        ArrayList deniedPermissions = new ArrayList();
        // 无需权限申请，找不到被拒绝的权限
        if (CollectionUtils.isCollectionEmpty(requiredPermissions)) {
            return deniedPermissions;
        }
        FragmentActivity activity = getActivity();
        if (!app.core.AppState.isAlive(activity)) {
            return deniedPermissions;
        }
        for (Object object : requiredPermissions) {
            String permission = (String) object;
            // Only PERMISSION_DENIED is counted. Each denied permission is added in required
            // order.
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    /**
     * Hook run after the content view has been created and bound, and again each time
     * checkPermissions() re-adds a detached content view.
     */
    public void onContentViewUpdated() {
    }

}
