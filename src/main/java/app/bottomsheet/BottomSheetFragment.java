/*
 * Shows a panel that slides up from the bottom of the screen. On view creation the fragment
 * inflates the bottom_sheet layout and registers its events, controller and two components with
 * the presenter context. It then lets a subclass fill the content container through addContent. On
 * the first layout the container slides up into place, and hide() slides it back down. Four
 * ContentState objects signal the start and end of showing and hiding. The dismissing flag guards
 * both animations, and show(act) attaches the fragment to an activity.
 */
package app.bottomsheet;

import app.core.MainThread;
import app.core.ScreenMetrics;
import app.core.ViewUtils;
import app.base2.BaseActivity;
import app.ui.action.ClickDispatcher;
import app.ui.fragment.BaseFragment;
import app.state.ContentState;
import presenter.PresenterScope;
import app.bottomsheet.AnimatorEndListener;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.emoji2.text.m_2;
import androidx.fragment.app.FragmentManager;

import com.jalroto.jalroto.R;

public abstract class BottomSheetFragment extends BaseFragment<PresenterScope, Void> {

    public final LifecycleCallback lifecycleCallback = new LifecycleCallback(this);
    public final ContentState onShowStart = new ContentState();
    public final ContentState onShowEnd = new ContentState();
    public final ContentState onHideStart = new ContentState();
    public final ContentState onHideEnd = new ContentState();
    /**
     * Set in the instance initializer below, which runs after the field initializers above it, so
     * the four states already exist when they are bundled.
     */
    public final BottomSheetEvents events;
    public final BottomSheetController controller = new BottomSheetController(this);

    public ViewGroup contentView;

    {
        contentView = null;
        events = new BottomSheetEvents(onShowStart, onShowEnd, onHideStart, onHideEnd);
    }

    @Override
    public final boolean shouldRestoreState() {
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // While the base fragment is restoring, no view is built and none of the registrations or
        // animations below are set up.
        if (restoring)
            return null;

        View root = inflater.inflate(R.layout.bottom_sheet, container, false);

        // 初始化内容视图
        contentView = root.findViewById(R.id.bottom_sheet_content);
        // The listener removes itself on the first layout pass, when getHeight is known, so the
        // slide-in runs once per created view; if a hide is already under way the slide-in is
        // skipped.
        contentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                if (!dismissing) {
                    dismissing = true;
                    onShowStart.signal();
                    // Starts one content height below rest; for a 600 px panel translationY
                    // animates from 600 to 0 over 300 ms.
                    contentView.setTranslationY(contentView.getHeight());
                    ViewPropertyAnimator animator = contentView.animate();
                    animator.setDuration(300L);
                    animator.translationY(0);
                    animator.setUpdateListener(new SheetShowListener(BottomSheetFragment.this));
                    // This listener ends the show: it clears dismissing and signals onShowEnd.
                    animator.setListener(new HideAnimatorListener(BottomSheetFragment.this));
                    animator.start();
                }
            }
        });
        // Until the first layout gives a real height, the panel is pushed down by the full screen
        // height so it does not appear at rest.
        contentView.setTranslationY(ScreenMetrics.screenHeight());

        events.onShowEnd.observable.observe(new ActionRunnable(0, this));

        // 注册事件
        presenterContext.register(BottomSheetEvents.class, events);
        presenterContext.register(BottomSheetController.class, controller);
        presenterContext.register(BottomSheetComponent.class, new BottomSheetComponent(controller));
        presenterContext.register(ShareSheetComponent.class, new ShareSheetComponent(controller));

        // Runs after the registrations, with the content container as parent.
        addContent(inflater, contentView);
        ViewUtils.bindTouch(root, new ClickDispatcher(1, this), false);
        ViewUtils.bindTouch(contentView, new ConsumeClickListener(), false);
        return root;
    }

    public static final int DEFAULT_VALUE = 0;

    public void addContent(LayoutInflater inflater, ViewGroup parent) {

    }

    /**
     * Busy flag shared by the show and hide animations: set when either starts and cleared at its
     * end, so a hide during the slide-in, or a second hide, returns at once.
     */
    public boolean dismissing;

    public final void hide() {
        if (dismissing) {
            return;
        }
        dismissing = true;

        onHideStart.signal();

        // 收起动画
        contentView.setTranslationY(0);
        ViewPropertyAnimator animator = contentView.animate();

        animator.setDuration(300L);
        // Moves down by its own height: a 600 px panel goes from 0 to 600.
        animator.translationY(contentView.getHeight());
        animator.setUpdateListener(new SheetUpdateListener(0, this));
        animator.setListener(new AnimatorEndListener() {
            @Override
            public final void onAnimationCancel(Animator animation) {
                // The platform calls onAnimationEnd after a cancel, so dismissing is still cleared
                // and onHideEnd fires once.
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                dismissing = false;
                onHideEnd.signal();

                // Posted rather than run here, so it runs on a later main-loop pass after this
                // animator callback returns.
                MainThread.handler.post(new m_2(2, BottomSheetFragment.this));
            }
        });
        animator.start();
    }

    /**
     * Registers the back-press handler, then adds this fragment over the activity's content view;
     * commit schedules the add rather than running it at once.
     */
    public final void show(BaseActivity act) {
        act.addBackPressHandler(lifecycleCallback);
        FragmentManager fm = act.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(android.R.id.content, this, null);
        transaction.commit();
    }
}
