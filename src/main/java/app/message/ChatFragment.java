package app.message;

import androidx.constraintlayout.motion.widget.e_2;

import app.base.PresenterFragment;
import app.chat.ChatPresenter;
import app.chat.ChatPresenterScope;
import app.ui.fragment.BaseFragment;
import app.holder.ChatStateHolder;
import app.dalsania.list.PresenterContext;
import presenter.PresenterScope;

import com.jalroto.jalroto.R;

/**
 * Hosts the chat presenter in the fragment_message layout.
 */
public class ChatFragment extends PresenterFragment<ChatPresenterScope, Void> {
    /**
     * Config that pairs ChatPresenter with a ChatPresenterScope.
     */
    public static final class ChatTab extends e_2 {
        public ChatTab() {
            super(3);
        }

        @Override
        public final PresenterContext<ChatPresenterScope, Void> d() {
            return new ChatPresenter();
        }

        @Override
        public final PresenterScope e(BaseFragment context) {
            return new ChatPresenterScope(context);
        }

        @Override
        public final void f(PresenterScope parentScope, PresenterScope childScope) {
            // Puts chatState into the parent scope under ChatStateHolder. The cast fails for any
            // other scope type.
            parentScope.put(ChatStateHolder.class, ((ChatPresenterScope) childScope).chatState);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public final e_2 createConfig() {
        return new ChatTab();
    }
}
