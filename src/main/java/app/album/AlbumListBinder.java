/*
 * Binds the album RecyclerView. Attach gives it a vertical LinearLayoutManager built on the owning
 * BaseActivity and a fresh AlbumListAdapter. Detach clears the adapter. The adapter pairs
 * ItemBinder item presenters with TopicViewHolder contexts and inflates item_album for each row.
 * It reads its rows once, at construction, from the tags value of the fragment's FilterStore
 * component.
 */
package app.album;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.BaseActivity;
import app.core.LoadingUtil;
import app.filter.FilterStore;
import app.ui.fragment.BaseFragment;
import app.list3.ItemBinder;
import app.dalsania.list.BaseListAdapter;
import app.dalsania.list.PresenterContext;
import app.dalsania.list.PresenterListAdapter;
import live.LiveValue2;
import parcel2.Token;
import presenter.PresenterScope;
import app.resetpassword.ResetStepPresenter;
import app.topic.ui.TopicViewHolder;

import com.jalroto.jalroto.R;

import java.util.List;

public final class AlbumListBinder extends ResetStepPresenter
{
	public AlbumListBinder()
	{
		super(3);
	}
	
	@Override
	public final void attach(View rootView, PresenterScope filterViewState3)
	{
		AlbumViewState filterViewState4 = ((AlbumViewState)filterViewState3);
		super.attach(rootView, filterViewState4);
		RecyclerView recyclerView = (RecyclerView)rootView;
		LinearLayoutManager gridLayoutManager = new LinearLayoutManager((BaseActivity)filterViewState4.owner);
		recyclerView.setLayoutManager(gridLayoutManager);
		AlbumListAdapter albumListAdapter = new AlbumListAdapter();
		recyclerView.setAdapter(albumListAdapter);
	}
	
	@Override
	public final void detach()
	{
		super.detach();
		RecyclerView carouselLayoutManager = (RecyclerView)this.rootView;
		// Clearing the adapter on detach drops the rows and their bindings, and a later attach
		// builds a new adapter.
		carouselLayoutManager.setAdapter(null);
	}
	
	public final class AlbumListAdapter extends BaseListAdapter
	{
		@Override
		public final PresenterListAdapter<TopicViewHolder, Token> onCreatePresenter2()
		{
			return new ItemBinder();
		}
		
		@Override
		public final PresenterContext onCreatePresenterContext2(BaseFragment fragment, RecyclerView recyclerView)
		{
			return new TopicViewHolder(fragment, recyclerView);
		}
		
		@Override
		public final int getDataItemLayoutId2()
		{
			return R.layout.item_album;
		}
		
		public AlbumListAdapter()
		{
			super(false);
			// The scope's registry serves as the adapter's fragment and also supplies the
			// FilterStore read below.
			this.fragment = (BaseFragment)((AlbumViewState)AlbumListBinder.this.context).registry;
			FilterStore filterStore2 = ((FilterStore)((BaseFragment<?, ?>)((AlbumViewState)AlbumListBinder.this.context).registry).getComponent(FilterStore.class));
			LiveValue2 liveValue2 = filterStore2.tags;
			LoadingUtil.check();
			// The list is taken as it is at this moment, since nothing in this constructor
			// subscribes to tags.
			List data = (List)liveValue2.value;
			this.setItems(data);
		}
	}
}
