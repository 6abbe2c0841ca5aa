/*
 * Drives a RecyclerView whose rows are data items, then an optional status row, then extra footer
 * views, in that order. Each data row gets its own presenter from the subclass. That presenter is
 * attached when the row view is created and detached in reverse order when the adapter leaves the
 * RecyclerView. The mutation methods keep the item list and change notifications in step, and tell
 * the empty-state listener when the list becomes empty or stops being empty. Binding the status
 * row while it shows progress starts loading the next page through the owning fragment's loader,
 * and the results come back through LoadResultConsumer.
 */
package app.dalsania.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalroto.jalroto.R;

import app.ui.fragment.BaseFragment;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import presenter.PresenterGroup;

import app.util.CollectionUtils;

/**
 * Subclasses supply the row layout, one presenter per data row and the context handed to it;
 * PRESENTER_CONTEXT types that context and MODEL the items.
 */
public abstract class BaseListAdapter<PRESENTER_CONTEXT extends PresenterContext, MODEL>
        extends RecyclerView.Adapter {

    /**
     * Data rows, where index i here is adapter position i, so data always occupy positions 0 to
     * size-1.
     */
    public final ArrayList items = new ArrayList<>();

    // presenters保存顺序和recyclerView onCreateViewHolder中的创建顺序一致，
    // onDetachedFromRecyclerView中为了保证有正确的反向解绑顺序
    public final ArrayList presenters = new ArrayList<>();

    /**
     * Extra views shown after the status row, one per position, each placed into a FrameLayout
     * holder on bind.
     */
    public final ArrayList footers = new ArrayList<>();

    /**
     * Fixed at construction; when false there is never a status row and setFooterVisible does
     * nothing.
     */
    public final boolean hasFooter;

    /**
     * True shows the info text in the status row; false shows the progress bar and lets binding
     * start the next page load.
     */
    public boolean footerVisible;

    /**
     * Must be set before the first data row is created, or onCreateViewHolder throws a
     * NullPointerException.
     */
    public BaseFragment<?, ?> fragment;
    public RecyclerView recyclerView2;
    /**
     * Needed for automatic paging; it is cast to LoadResultConsumer when the status row binds, so
     * another implementation fails with a ClassCastException.
     */
    public BaseListAdapter.ResultCallback resultCallback;
    /**
     * Cast to EmptyStateConsumer when notified; null turns off empty-state updates.
     */
    public EmptyStateListener emptyStateListener;

    public BaseListAdapter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    @Override
    public final int getItemCount() {
        // The status row counts only when there is at least one item. Example: 3 items, hasFooter
        // true and 2 footers give 3 + 1 + 2 = 6.
        int count = items.size() + ((hasFooter && items.size() > 0) ? 1 : 0);
        count += footers.size();
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 0 is a data row, 1 is the status row right after the items, and 2 is any extra
        // footer.
        if (position < items.size()) {
            return 0;
        } else if (hasFooter && position == items.size()) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PresenterViewHolder viewHolder = (PresenterViewHolder) holder;
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0: {
                viewHolder.presenter.bindModel(items.get(position));
                break;
            }
            case 1: {
                View view = viewHolder.itemView;
                boolean visible = footerVisible;
                // The info text and the progress bar are shown alternately: footerVisible true
                // shows the text, false shows the spinner.
                View progress = (ProgressBar) view.findViewById(R.id.loading);
                ((TextView) view.findViewById(R.id.info)).setVisibility(visible ? View.VISIBLE : View.GONE);
                progress.setVisibility(visible ? View.GONE : View.VISIBLE);
                // 底部状态项显示时自动加载下一页
                if (hasFooter && !footerVisible && resultCallback != null) {
                    RecyclerListFragment recyclerListFragment = ((LoadResultConsumer) resultCallback).owner;
                    Disposable disposable = recyclerListFragment.observer;
                    // A load starts only when no earlier subscription is still running, so
                    // repeated binds of the spinner do not request overlapping pages.
                    if (disposable == null || disposable.isDisposed()) {
                        // The page number is advanced before execute so the loader reads the next
                        // page; the new subscription is stored so the check above sees it.
                        recyclerListFragment.loader.page++;
                        ListLoader listLoader = recyclerListFragment.loader;
                        recyclerListFragment.observer = listLoader.execute().subscribe(new LoadResultConsumer(recyclerListFragment), new EmptyStateConsumer(recyclerListFragment));
                    }
                }
                break;
            }
            case 2: {
                ViewGroup container = (FrameLayout) viewHolder.itemView;
                // Holders are recycled, so the footer view from an earlier bind is removed before
                // the new one is added.
                container.removeAllViews();
                // Maps the position to a footers index counted from the end. Example: with 6 rows
                // and 2 footers, position 4 gives 2 - (6 - 4) = 0 and position 5 gives 1.
                int index = footers.size() - (getItemCount() - position);
                Object footer = footers.get(index);
                container.addView((View) footer);
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PresenterViewHolder holder;
        switch (viewType) {
            case 0: {
                // Used only in the error messages below.
                String simpleName = this.getClass().getSimpleName();
                int layoutId = getDataItemLayoutId2();
                // A zero layout id is rejected with an IllegalArgumentException.
                if (layoutId != 0) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                    PresenterListAdapter<PRESENTER_CONTEXT, MODEL> presenter = onCreatePresenter2();
                    Objects.requireNonNull(presenter, simpleName + "'s onCreatePresenter() can't return null");
                    //RecyclerView需要解绑presenter需要记录
                    presenters.add(presenter);
                    Objects.requireNonNull(fragment, "setFragment() must be called before " + simpleName + "'s onCreateViewHolder");
                    // Each new presenter context gets the fragment and recyclerView2 as they stand
                    // at this moment.
                    PRESENTER_CONTEXT presenterContext = onCreatePresenterContext2(fragment, recyclerView2);
                    Objects.requireNonNull(presenterContext, simpleName + "'s onCreatePresenterContext() can't return null");
                    holder = new PresenterViewHolder(itemView, presenter);
                    // Child presenters are walked before this presenter is attached to the
                    // inflated view and its context.
                    presenter.attachPresenters();
                    presenter.attach(itemView, presenterContext);
                } else {
                    throw new IllegalArgumentException(simpleName + "'s getDataItemLayoutId() method should be override to supply a layout id");
                }
                break;
            }
            case 1: {
                View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_status, parent, false);
                // Status and footer rows carry no presenter; onBindViewHolder handles them
                // directly.
                holder = new PresenterViewHolder<>(footer, null);
                break;
            }
            case 2: {
                FrameLayout layout = new FrameLayout(parent.getContext());
                holder = new PresenterViewHolder<>(layout, null);
                break;
            }
            default: {
                // Only the three view types returned by getItemViewType are expected.
                throw new IllegalArgumentException("viewType: " + viewType + " is right?");
            }
        }
        return holder;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Walks from the end, so presenters detach in the reverse of their creation order and
        // removing by index does not shift entries not yet visited.
        for (int i = presenters.size(); --i >= 0; ) {
            PresenterGroup presenter = (PresenterGroup) presenters.get(i);
            presenter.detach();
            presenters.remove(i);
        }
    }

    public final void addItem(int position, MODEL item) {
        // Taken before inserting. It is true only when there are no items and no extra footers,
        // which is when the empty state may be showing.
        final boolean emptyList = getItemCount() == 0;
        boolean emptyItem = items.isEmpty();
        if (!emptyItem) {
            items.add(position, item);
            notifyItemRangeInserted(position, 1);
            // Rebinds the status row, now at position items.size(), so a spinner left on screen
            // can start the next page load again.
            if (hasFooter && !footerVisible) {
                int changed = items.size();
                notifyItemChanged(changed);
            }
        } else {
            // On an empty list the position argument is ignored and the item is appended; a full
            // refresh also covers the status row appearing.
            items.add(item);
            notifyDataSetChanged();
            if (emptyList && emptyStateListener != null) {
                ((EmptyStateConsumer) emptyStateListener).showEmptyState(false);
            }
        }
    }

    public final void addItems(List<MODEL> items) {
        // Input that CollectionUtils reports as empty changes nothing and sends no notification.
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        final boolean emptyList = getItemCount() == 0;
        if (!this.items.isEmpty()) {
            int prevSize = this.items.size();
            this.items.addAll(items);
            // Example: 5 items plus 3 new ones inserts positions 5 to 7, and then the status row
            // at 8 is rebound.
            notifyItemRangeInserted(prevSize, items.size());
            if (hasFooter && !footerVisible) {
                int changed = this.items.size();
                notifyItemChanged(changed);
            }
        } else {
            this.items.addAll(items);
            // The status row appears together with the first items, so it is counted in the
            // inserted range.
            if (hasFooter) {
                notifyItemRangeInserted(0, items.size() + 1);
            } else {
                notifyItemRangeInserted(0, items.size());
            }
            if (emptyList && emptyStateListener != null) {
                ((EmptyStateConsumer) emptyStateListener).showEmptyState(false);
            }
        }
    }

    public final void removeAt(int position) {
        // remove passes NO_POSITION when the item is not in the list, which makes that case a
        // no-op.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        items.remove(position);
        boolean emptyItem = items.isEmpty();
        if (!emptyItem) {
            notifyItemRemoved(position);
        } else {
            // Removing the last item also drops the status row, so the whole list is refreshed.
            notifyDataSetChanged();
            if (getItemCount() == 0 && emptyStateListener != null) {
                ((EmptyStateConsumer) emptyStateListener).showEmptyState(true);
            }
        }
    }

    public final void remove(MODEL item) {
        // indexOf matches with equals and finds the first match; it returns -1 when there is none,
        // which equals RecyclerView.NO_POSITION.
        int position = items.indexOf(item);
        removeAt(position);
    }

    public final void setItems(List<MODEL> items) {
        // Replaces the contents; input that CollectionUtils treats as empty leaves the list empty.
        this.items.clear();
        if (!CollectionUtils.isEmpty(items)) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
        // Unlike the add and remove methods, this reports the empty state on every call, even when
        // it has not changed.
        if (emptyStateListener != null) {
            ((EmptyStateConsumer) emptyStateListener).showEmptyState(getItemCount() == 0);
        }
    }

    public final void setFooterVisible(boolean visible) {
        // Ignored without a status row or when the state is unchanged, so no redundant rebind
        // happens.
        if (!hasFooter || footerVisible == visible) {
            return;
        }
        footerVisible = visible;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Called once per created data row; must not return null.
     */
    public abstract PresenterListAdapter<PRESENTER_CONTEXT, MODEL> onCreatePresenter2();

    /**
     * Layout inflated for every data row; must be a nonzero resource id.
     */
    public abstract int getDataItemLayoutId2();

    /**
     * Called for every new data row with the fragment and recyclerView2 current at that time; must
     * not return null.
     */
    public abstract PRESENTER_CONTEXT onCreatePresenterContext2(BaseFragment<?, ?> fragment, RecyclerView recyclerView);

    public static final class PresenterViewHolder<PRESENTER_CONTEXT extends PresenterContext, MODEL> extends RecyclerView.ViewHolder {
        /**
         * Null for status and footer rows.
         */
        public final PresenterGroup<PRESENTER_CONTEXT, MODEL> presenter;

        public PresenterViewHolder(View itemView, PresenterListAdapter presenter) {
            super(itemView);
            this.presenter = presenter;
        }
    }

    /**
     * Declares no methods; the adapter casts the stored value to LoadResultConsumer to reach its
     * owner fragment.
     */
    public interface ResultCallback {

    }

    /**
     * Declares no methods; the adapter casts the stored value to EmptyStateConsumer to call
     * showEmptyState.
     */
    public interface EmptyStateListener {

    }
}
