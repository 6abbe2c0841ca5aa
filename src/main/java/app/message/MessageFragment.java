/*
 * Runs a list screen of comment items: ItemTypeFactory supplies the adapter and ModeSwitchTask the
 * loader. MessageTab supplies the presenters, pairing ReplyPageConfig with a ReplyPresenterContext
 * scope and publishing that scope's reply controller in the parent scope under ScreenStateHolder.
 * Each time the fragment resumes, the global unread message count is reset to zero.
 */
package app.message;

import presenter.ComponentFactory;

import adapter.ItemTypeFactory;
import app.task2.ModeSwitchTask;
import app.ui.fragment.BaseFragment;
import app.viewmodel.ScreenStateHolder;
import app.dalsania.list.BaseListAdapter;
import app.dalsania.list.ListLoader;
import app.dalsania.list.RecyclerListFragment;
import reply.ReplyPageConfig;
import reply.ReplyPresenterContext;
import app.feed.FeedRecyclerAdapter;
import app.model.dream.CommentItem;
import presenter.PresenterGroup;
import presenter.PresenterScope;
import app.state.GlobalState;

public class MessageFragment extends RecyclerListFragment<FeedRecyclerAdapter, CommentItem, ReplyPresenterContext, Void>
{
	@Override
	public final ComponentFactory createComponentFactory()
	{
		return new MessageTab();
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// Runs after super.onResume on every resume, not only the first, so coming back to this
		// screen clears the unread count again.
		GlobalState.INSTANCE.messageUnread.set(0);
	}

	@Override
	public final BaseListAdapter<FeedRecyclerAdapter, CommentItem> createAdapter()
	{
		return new ItemTypeFactory(0);
	}

	@Override
	public final ListLoader<CommentItem> createLoader()
	{
		return new ModeSwitchTask();
	}

	/**
	 * Config that pairs ReplyPageConfig with a ReplyPresenterContext.
	 */
	public static final class MessageTab extends ComponentFactory
	{
		public MessageTab()
		{
			super(3);
		}

		@Override
		public final PresenterGroup<ReplyPresenterContext, Void> createGroup()
		{
			return new ReplyPageConfig();
		}

		@Override
		public final PresenterScope createScope(BaseFragment fragment)
		{
			return new ReplyPresenterContext(fragment);
		}

		@Override
		public final void shareScope(PresenterScope parentScope, PresenterScope childScope)
		{
			// Works only when the child scope was built by createScope above; any other scope type
			// makes the cast throw ClassCastException.
			parentScope.register(ScreenStateHolder.class, ((ReplyPresenterContext)childScope).replyController);
		}
	}
}
