/*
 * Keeps a red dot beside the second title tab in step with the global notification index.
 * bindModel draws from the current value, attach registers a TabCallback on that index, and detach
 * removes it. The dot is added to the ConstraintLayout root once the tab has been laid out, and it
 * shows only while the index is positive.
 */
package message.tabs;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.core.DpUtils;
import app.core.LoadingUtil;
import app.core.ViewUtils;
import app.context.AppContext;
import app.home.tab.TabCallback;
import app.list2.BaseItemBinder;

import observable.IndexState;

import com.jalroto.jalroto.R;

import presenter.PresenterScope;

public final class NotificationDotPresenter extends BaseItemBinder {
    public View notificationDot;
    /**
     * Built with kind 1 and this presenter; attach adds it to the notification index listeners and
     * detach removes it.
     */
    public final TabCallback listener = new TabCallback(1, this);

    public NotificationDotPresenter() {
        super(0);
    }

    @Override
    public final void bindModel(Object model) {
        super.bindModel((Void) model);
        IndexState notificationIndex = AppContext.state.notificationIndex;
        LoadingUtil.assertMainThread();
        showNotificationDot(notificationIndex.index);
    }

    @Override
    public final void attach(View view, PresenterScope scope) {
        super.attach(view, (TabsModel) scope);
        AppContext.state.notificationIndex.listeners.add(this.listener);
    }

    @Override
    public final void detach() {
        super.detach();
        IndexState.ListenerList listenerList = AppContext.state.notificationIndex.listeners;
        LoadingUtil.assertMainThread();
        listenerList.items.remove(this.listener);
    }

    public final void showNotificationDot(final int count) {
        View view = this.notificationDot;
        if (view == null) {
            ViewGroup viewGroup = this.rootView.findViewById(R.id.title_tabs);
            // Child 1 is the notification tab, matching pager page 1 and the second title.
            final View childAt = viewGroup.getChildAt(1);
            if (childAt.getWidth() <= 0) {
                // The tab has no size yet, so retry once it has been laid out
                childAt.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public final void onLayoutChange(View v, int i2, int i3, int i4, int i5, int i6, int i7, int i9, int i10) {
                        childAt.removeOnLayoutChangeListener(this);
                        showNotificationDot(count);
                    }
                });
                return;
            }
            int top = childAt.getTop();
            // Anchors the dot at the tab's top-right corner; e.g. right 480 px and top 10 px
            // become start margin 480 and top margin 10.
            int right = childAt.getRight();
            this.notificationDot = new View(childAt.getContext());
            this.notificationDot.setId(R.id.notification_red_dot);
            this.notificationDot.setBackgroundResource(R.drawable.red_dot);
            ConstraintLayout constraintLayout = (ConstraintLayout) this.rootView;
            constraintLayout.addView(this.notificationDot, DpUtils.toPx(8.0f), DpUtils.toPx(8.0f));
            ConstraintSet canvas = new ConstraintSet();
            canvas.clone(constraintLayout);
            canvas.connect(R.id.notification_red_dot, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, right);
            canvas.connect(R.id.notification_red_dot, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, top);
            canvas.applyTo(constraintLayout);
            // Later calls skip the creation block and reuse this view.
            view = this.notificationDot;
        }
        ViewUtils.setVisible(view, count > 0);
    }
}
