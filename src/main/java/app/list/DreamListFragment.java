/*
 * Lists the DreamInfo entries of the calendar item held in CollectionUtils.calendarItem, with that
 * item's date as the title. BaseRecyclerFragment builds the list from the DreamItemProvider and
 * DreamListConfig returned here. This class fills the items, shows the footer and makes back
 * finish the activity. It keeps an EventHandler registered on the app event hub from onCreate to
 * onDestroy.
 */
package app.list;

import app.core.ViewUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import presenter.ComponentFactory;

import com.jalroto.jalroto.R;

import app.context.AppContext;
import app.dream.list.DreamItemProvider;
import app.dalsania.list.BaseListAdapter;
import app.feed2.CommentAdapter;
import app.home2.EventHandler;
import app.dream.model.DreamInfo;
import app.ui.binder.PresenterHolder;
import app.util.CollectionUtils;

import io.reactivex.rxjava3.disposables.Disposable;

public class DreamListFragment extends BaseRecyclerFragment<CommentAdapter, DreamInfo, PresenterHolder, Void> {
      
      public Disposable loadDisposable;
      /**
       * Held in a field so the same instance added in onCreate is the one removed in onDestroy; a
       * fresh instance would leave the first one registered.
       */
      public final EventHandler lifecycleObserver = new EventHandler(8, this);
      
      @Override
      public BaseListAdapter<CommentAdapter, DreamInfo> createAdapter() {
          return new DreamItemProvider();
      }
      
      @Override
      public ComponentFactory createComponentFactory() {
          return new DreamListConfig();
      }
      
      @Override
      public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          AppContext.instance.eventHub.observers.addObserver(lifecycleObserver);
      }
      
      @Override
      public void onDestroy() {
          super.onDestroy();
          AppContext.instance.eventHub.observers.removeObserver(lifecycleObserver);
      }
      
      @Override
      public void bindContentView(View view) {
          // Must run first: itemAdapter is created in the base bindContentView and is null until
          // then.
          super.bindContentView(view);
          // Items come from CollectionUtils.calendarItem, so it must be set before this view is
          // bound.
          itemAdapter.setItems(CollectionUtils.calendarItem.dreamList);
          itemAdapter.setFooterVisible(true);
          TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
          View controlGroup = (View) view.findViewById(R.id.back);
          ViewUtils.setOnClickListener(controlGroup, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  getActivity().finish();
              }
          }, true);
          // Year, month and day of the same calendar item the list came from, joined by hyphens.
          titleTv.setText(CollectionUtils.calendarItem.dateYear + "-" + CollectionUtils.calendarItem.dateMonth + "-" + CollectionUtils.calendarItem.dateDay);
      }
}
