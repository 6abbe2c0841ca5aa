/*
 * Shows a red dot on the first title tab while the global interaction index is above zero.
 * bindModel draws from the current index, attach subscribes a TabsOwnerListener so later changes
 * redraw, and detach unsubscribes it. The dot view is built once, from the tab's measured
 * position, and after that only its visibility changes.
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
import app.list2.BaseItemBinder;

import observable.IndexState;

import com.jalroto.jalroto.R;

import presenter.PresenterScope;

public final class InteractionDotPresenter extends BaseItemBinder {
    public View interactionDot;
    public final TabsOwnerListener listener = new TabsOwnerListener(this);

    public InteractionDotPresenter() {
        super(0);
    }

    @Override
    public final void bindModel(Object model) {
        super.bindModel((Void) model);
        IndexState indexState = AppContext.state.interactionIndex;
        // Confines the index read and the view work below to the main thread.
        LoadingUtil.assertMainThread();
        showInteractionDot(indexState.index);
    }

    @Override
    public final void attach(View view, PresenterScope scope) {
        super.attach(view, (TabsModel) scope);
        // Pairs with the removal in detach; if the listener stayed registered, the global state
        // would keep calling into a detached view.
        AppContext.state.interactionIndex.listeners.add(listener);
    }

    @Override
    public final void detach() {
        super.detach();
        IndexState.ListenerList listenerList = AppContext.state.interactionIndex.listeners;
        LoadingUtil.assertMainThread();
        listenerList.items.remove(this.listener);
    }

    public final void showInteractionDot(final int count) {
        View view = this.interactionDot;
        if (view == null) {
            final ViewGroup tabs = rootView.findViewById(R.id.title_tabs);
            // Child 0 is the interaction tab, matching the first title in TitlesPresenter and
            // pager page 0.
            final View tabView = tabs.getChildAt(0);
            if (tabView.getWidth() > 0) {
                int topOffset = tabView.getTop();
                // The tab's right and top become the dot's start and top margins, e.g. right 240
                // px and top 12 px place the 8 dp dot at (240, 12).
                int leftOffset = tabView.getRight();
                view = new View(tabView.getContext());
                this.interactionDot = view;
                view.setId(R.id.interaction_red_dot);
                this.interactionDot.setBackgroundResource(R.drawable.red_dot);
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                constraintLayout.addView(this.interactionDot, DpUtils.toPx(8.0f), DpUtils.toPx(8.0f));
                ConstraintSet constraintSet = new ConstraintSet();
                // The set starts from the layout's current constraints, so only the new dot's two
                // links are added.
                constraintSet.clone(constraintLayout);
                constraintSet.connect(R.id.interaction_red_dot, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, leftOffset);
                constraintSet.connect(R.id.interaction_red_dot, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, topOffset);
                constraintSet.applyTo(constraintLayout);
            } else {
                // The tab has no size yet, so retry once it has been laid out
                tabView.addOnLayoutChangeListener(
                        new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                tabView.removeOnLayoutChangeListener(this);
                                // Retries with the count captured at the first call, not with a
                                // fresh read of the current index.
                                showInteractionDot(count);
                            }
                        });
                return;
            }
        }

        // A count of 0 or below hides the dot; a count of 3, for example, shows it.
        ViewUtils.setVisible(view, count > 0);
    }
}
