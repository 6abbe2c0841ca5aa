/*
 * Screen for picking a nation: a full list with a letter side bar and a floating section header,
 * plus a search field whose matches appear in a second list. onViewCreated binds the views, wraps
 * the shared allItems and searchResults lists in the two adapters, and starts a nation request.
 * The scroll listener, the search watcher and the adapter host classes read and change this
 * fragment's public fields directly, so the views must be bound before those listeners fire.
 * setSearchMode switches between the browse and search layouts, and onDestroyView disposes the
 * request.
 */
package app.account.ui;

import com.dream.architecture.rxjava.RxSchedulers;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.service.NationService;
import app.dalsania.list.DispatchConsumer;
import app.dalsania.list.MultiCallback;
import app.net.Preconditions;
import app.net.RetrofitClient;
import app.request.ConfigRequest;
import app.ui.fragment.BaseFragment;

import com.dream.login.view.SideBar;
import com.dream.widget.EditTextExt;
import com.jalroto.jalroto.R;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

import ui.nation.ChildAdapter;
import ui.nation.NationAdapter;
import app.core.ViewUtils;

public class NationSelectFragment extends BaseFragment implements View.OnClickListener {
   public static final String TAG = NationSelectFragment.class.getSimpleName();
   public NationAdapter allAdapter;
   public ConstraintLayout allListLayout;
   public RecyclerView allRecycler;
   public RecyclerView selectRecycler;
   public TextView headerText;
   public View mask;
   public RelativeLayout headerLayout;
   public LinearLayout titleBar;
   /**
    * Rows of the full list, wrapped by allAdapter and read by the scroll listener and the search
    * watcher. Index 0 may be a HeaderItem, which setSearchMode removes and restores.
    */
   public ArrayList allItems;
   /**
    * The running nation request. It is disposed before a new one starts and when the view is
    * destroyed.
    */
   public Disposable searchDisposable;
   /**
    * Matches shown by selectAdapter. SearchTextWatcher clears and refills this list in place, then
    * notifies the adapter.
    */
   public ArrayList searchResults;
   public ChildAdapter selectAdapter;
   public EditTextExt searchInput;

   /**
    * Both lists exist before any view does, so onViewCreated can hand them to the adapters.
    */
   public NationSelectFragment() {
      this.allItems = new ArrayList();
      this.searchResults = new ArrayList();
   }

   // Search mode shows the mask, title bar and result list and drops the header item from the full list.
   public final void setSearchMode(boolean searching) {
      // 0 and 8 are View.VISIBLE and View.GONE. The mask shows only while searching, and its touch
      // listener blocks the list underneath.
      int visibility = searching?0:8;
      this.mask.setVisibility(visibility);
      byte hidden = 8;
      if(searching) {
         visibility = 8;
      } else {
         visibility = 0;
      }

      this.headerLayout.setVisibility(visibility);
      if(searching) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      this.titleBar.setVisibility(visibility);
      // Leaving search shows the full list again, which SearchTextWatcher hides while a query is
      // non-empty. Entering search leaves its visibility unchanged.
      if(!searching) {
         this.allListLayout.setVisibility(0);
      }

      RecyclerView selectList = this.selectRecycler;
      visibility = hidden;
      if(searching) {
         visibility = 0;
      }

      selectList.setVisibility(visibility);
      NationAdapter adapter;
      ArrayList items;
      if(searching) {
         // The type check means that entering search twice removes the header only once.
         if(!this.allItems.isEmpty() && this.allItems.get(0) instanceof NationAdapter.HeaderItem) {
            this.allItems.remove(0);
            adapter = this.allAdapter;
            adapter.notifyItemRemoved(0);
         }

         ViewUtils.showKeyboard(this.searchInput);
      } else {
         ViewUtils.hideKeyboard(this.searchInput);
         // On leaving search, a HeaderItem goes back at index 0 only if the list has rows and does
         // not already start with one. An empty list gets no header.
         if(!this.allItems.isEmpty() && !(this.allItems.get(0) instanceof NationAdapter.HeaderItem)) {
            items = this.allItems;
            adapter = this.allAdapter;
            items.add(0, new NationAdapter.HeaderItem());
            adapter.notifyItemRangeInserted(0, 1);
         }
      }

   }

   /**
    * Back finishes the host activity, cancel leaves search mode, and clicks on any other view are
    * ignored.
    */
   public final void onClick(View view) {
      int id = view.getId();
      int target = R.id.back;
      if(id == target) {
         this.getActivity().finish();
      } else {
         target = R.id.cancel;
         if(id == target) {
            this.setSearchMode(false);
         }
      }

   }

   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_nation_select, container, false);
   }

   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ((ImageView)view.findViewById(R.id.back)).setOnClickListener(this);
      this.allListLayout = (ConstraintLayout)view.findViewById(R.id.all_list);
      this.allRecycler = (RecyclerView)view.findViewById(R.id.recycler_view_all);
      this.selectRecycler = (RecyclerView)view.findViewById(R.id.recycler_view_select);
      SideBar sideBar = (SideBar)view.findViewById(R.id.sidebar);
      sideBar.setOnTouchingLetterChangedListener(new LetterTouchListener(this));
      this.searchInput = (EditTextExt)view.findViewById(R.id.search_input);
      ((TextView)view.findViewById(R.id.cancel)).setOnClickListener(this);
      this.headerText = (TextView)view.findViewById(R.id.header_tv);
      this.mask = view.findViewById(R.id.mask);
      // The mask consumes every touch, so the list under it cannot be tapped or scrolled during a
      // search.
      this.mask.setOnTouchListener(new ConsumeTouchListener());
      this.headerLayout = (RelativeLayout)view.findViewById(R.id.header_rl);
      this.titleBar = (LinearLayout)view.findViewById(R.id.title_bar);
      LinearLayoutManager allLayoutManager = new LinearLayoutManager(this.getContext());
      // 1 is LinearLayoutManager.VERTICAL.
      allLayoutManager.setOrientation(1);
      this.allRecycler.setLayoutManager(allLayoutManager);
      this.allAdapter = new NationAdapter(this.allItems);
      this.allRecycler.setAdapter(this.allAdapter);
      // The scroll listener uses this layout manager to find the first visible row.
      this.allRecycler.addOnScrollListener(new NationScrollListener(this, allLayoutManager));
      NationAdapter adapter = this.allAdapter;
      adapter.host = new NationItemListener(this);
      adapter.searchHost = new NationGroupListener(this);
      LinearLayoutManager selectLayoutManager = new LinearLayoutManager(this.getContext());
      selectLayoutManager.setOrientation(1);
      this.selectRecycler.setLayoutManager(selectLayoutManager);
      this.selectAdapter = new ChildAdapter(this.searchResults);
      this.selectRecycler.setAdapter(this.selectAdapter);
      this.selectAdapter.host = new NationSelectedListener(this);
      // Any earlier request is disposed first, so only one subscription delivers results.
      Disposable previous = this.searchDisposable;
      if(previous != null) {
         previous.dispose();
      }

      // The request runs through RxSchedulers.ioToMain. Results go to MultiCallback and errors go
      // to DispatchConsumer, and both receive this fragment.
      this.searchDisposable = RxSchedulers.ioToMain(RetrofitClient.create(NationService.class).getNations(new ConfigRequest()))
            .subscribe(new MultiCallback(6, this), new DispatchConsumer(5, this));
      // The watcher is added last, after both lists and adapters exist, because every edit touches
      // them.
      this.searchInput.addTextChangedListener(new SearchTextWatcher(this));
   }

   public void onDestroyView() {
      // The request is disposed before the views go away, so its callbacks, which hold this
      // fragment, stop with the view.
      Preconditions.dispose(this.searchDisposable);
      super.onDestroyView();
   }

   /** Scrolls the full list to the group of the letter touched on the side bar (SideBar does the scrolling). */
   public static final class LetterTouchListener implements SideBar.OnTouchingLetterChangedListener {
      public final NationSelectFragment fragment;

      public LetterTouchListener(NationSelectFragment fragment) {
         this.fragment = fragment;
      }
   }
}
