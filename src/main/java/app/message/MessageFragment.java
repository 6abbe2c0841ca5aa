package app.message;

import androidx.constraintlayout.motion.widget.e_2;

import app.adapter.MessageAdapter;
import app.feed2.ListLoaderMessage;
import app.ui.fragment.BaseFragment;
import app.viewmodel.ScreenStateHolder;
import app.list.ListAdapter;
import app.dalsania.list.ListLoader;
import app.dalsania.list.RecyclerListFragment;
import app.messagelist.MessageListPresenter;
import reply.ReplyPresenterContext;
import app.messageview.MessageViewHolder;
import app.model.dream.MessageItem;
import app.dalsania.list.PresenterContext;
import presenter.PresenterScope;
import app.state.GlobalState;

/**
 * List screen for message items. The loader, the adapter and the presenter config come from the
 * factory methods below.
 */
public class MessageFragment extends RecyclerListFragment<MessageViewHolder, MessageItem, ReplyPresenterContext, Void>
{
	@Override
	public final e_2 createConfig()
	{
		return new MessageTab();
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// Clears the unread message count on every resume, not only on the first.
		GlobalState.INSTANCE.messageUnread.set(0);
	}

	@Override
	public final ListAdapter<MessageViewHolder, MessageItem> createAdapter()
	{
		return new MessageAdapter(0);
	}

	@Override
	public final ListLoader<MessageItem> createLoader()
	{
		return new ListLoaderMessage();
	}

	/**
	 * Config that pairs MessageListPresenter with a ReplyPresenterContext.
	 */
	public static final class MessageTab extends e_2
	{
		public MessageTab()
		{
			super(3);
		}

		@Override
		public final PresenterContext<ReplyPresenterContext, Void> d()
		{
			return new MessageListPresenter();
		}

		@Override
		public final PresenterScope e(BaseFragment fragment)
		{
			return new ReplyPresenterContext(fragment);
		}

		@Override
		public final void f(PresenterScope parentScope, PresenterScope childScope)
		{
			// Puts the child's screen state into the parent scope under ScreenStateHolder. The
			// cast throws if childScope is not a ReplyPresenterContext.
			parentScope.put(ScreenStateHolder.class, ((ReplyPresenterContext)childScope).screenState);
		}
	}
}
