/*
 * Search screen fragment whose presenters come from SearchFragmentAdapter. createGroup supplies
 * the binder registry, createScope the SearchViewModel, and shareScope registers that model's
 * query state and suggestions by type. onCreate puts a global-layout watcher on the activity's
 * decor view to follow keyboard changes. bindContentView wires the back button and focuses the
 * search input after a short delay.
 */
package search;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import presenter.ComponentFactory;

import app.base2.BaseActivity;
import app.core.KeyboardLayoutWatcher;
import app.core.KeyboardListener;
import app.core.KeyboardState;
import app.core.ScreenMetrics;
import app.core.ViewUtils;
import search2.SearchBinderRegistry;
import search2.SearchViewModel;
import app.store.AppState;
import app.ui.fragment.BaseFragment;
import app.viewmodel.StringLiveHolder;

import com.jalroto.jalroto.R;

import permission.PermissionFragment;
import presenter.PresenterGroup;
import presenter.PresenterScope;

public class SearchFragment extends PermissionFragment<SearchViewModel, Void> {
    @Override
    public final int getContentViewLayoutId2() {
        return R.layout.fragment_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 监听键盘变化
        Activity activity = (BaseActivity) getActivity();
        // The listener overrides none of the interface's methods, so only the interface's own
        // behavior applies.
        KeyboardListener listener = new KeyboardListener() {
        };
        View decorView = activity.getWindow().getDecorView();
        KeyboardState state = new KeyboardState();
        // A new KeyboardState is made per creation and shared only with this watcher.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutWatcher(decorView, state, listener));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void bindContentView(View contentView) {
        super.bindContentView(contentView);

        // 关闭
        ViewUtils.setClickListener(contentView.findViewById(R.id.back), new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Back finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        }, true);

        // 输入框获取焦点
        contentView.postDelayed(new SearchFocusTask(contentView), 200L);

    }

    public static final class SearchFragmentAdapter extends ComponentFactory {
        public SearchFragmentAdapter() {
            super(3);
        }

        @Override
        public final PresenterGroup<SearchViewModel, Void> createGroup() {
            // A new registry per call, typed to the same view model that createScope returns.
            return new SearchBinderRegistry();
        }

        @Override
        public final PresenterScope createScope(BaseFragment baseFragment) {
            return new SearchViewModel(baseFragment);
        }

        /**
         * The second argument must be the SearchViewModel made in createScope(). Its query state
         * and suggestions are registered by type so child presenters can look them up.
         */
        @Override
        public final void shareScope(PresenterScope presenter, PresenterScope binderRegistry) {
            presenter.register(StringLiveHolder.class, ((SearchViewModel) binderRegistry).queryState);
            presenter.register(AppState.class, ((SearchViewModel) binderRegistry).suggestions);
        }
    }

    // 获取搜索框焦点 利用延时任务 在视图加载完成后执行
    public static final class SearchFocusTask implements Runnable {

        public final View view;

        public SearchFocusTask(View view) {
            this.view = view;
        }

        @Override
        public final void run() {
            // The input is looked up under the stored root at run time, so it must be a descendant
            // of that view.
            ScreenMetrics.showKeyboard(view.findViewById(R.id.search_input));
        }
    }

    @Override
    public final ComponentFactory createComponentFactory() {
        // A new factory on each call.
        return new SearchFragmentAdapter();
    }
}
