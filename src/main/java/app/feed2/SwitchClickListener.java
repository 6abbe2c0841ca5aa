/*
 * Click listener whose type picks one of four unrelated actions, with target and data cast per
 * case. Type 0 toggles a comment's fold state and notifies the adapter's selectionState. Type 1
 * toggles a like, updates the icon and the stored dream, and reports the change to the server.
 * Type 2 applies a topic tag filter and refreshes, and every other type selects a search filter.
 */
package app.feed2;

import com.dream.architecture.rxjava.RxSchedulers;
import android.view.View;
import android.widget.ImageView;

import app.api2.Api;
import app.ui.fragment.BaseFragment;
import app.dream.model.DreamInfo;
import app.filter.FilterState;
import app.filter.FilterStore;
import app.log.ActivityUtils;
import app.net.RetrofitClient;
import parcel2.Token;
import app.payload.BelmeTraRequest;
import app.topic.ui.TopicTagBinder;
import app.topic.ui.TopicViewHolder;
import app.user.UserSessionManager;
import app.util.StackTracePrinter;
import com.dream.search.model.SearchFilter;
import com.dream.search.widget.SearchFilterLayout;
import com.jalroto.jalroto.R;

public final class SwitchClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;
    public final Object data;

    public SwitchClickListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ContentTextHolder contentTextHolder = (ContentTextHolder) this.target;
                CommentAdapter commentAdapter = (CommentAdapter) this.data;

                // The model is read when the click happens, so a rebound holder toggles its
                // current item.
                DreamInfo dreamItem = (DreamInfo) contentTextHolder.model;

                // 切换折叠展开状态
                dreamItem.isVisible = !dreamItem.isVisible;
                // 刷新 holder
                commentAdapter.selectionState.notifyChanged();
                break;
            case 1:
                LikeHolder likeHolder = (LikeHolder) this.target;
                DreamInfo dream = (DreamInfo) this.data;

                // 修改 model
                boolean liked = !dream.isFavorite;
                dream.isFavorite = liked;
                ((ImageView) likeHolder.view).setImageResource(liked ? R.drawable.ic_like_1 : R.drawable.ic_like_0);

                // Local state and the icon change before the request is sent, so the UI does not
                // wait for the network.
                UserSessionManager.Holder.INSTANCE.settingsValue.updateDream(dream);

                // 上报喜欢或取消喜欢状态
                BelmeTraRequest request = new BelmeTraRequest(dream.dreamId);
                // The first code is sent when the item is now liked, the second when it is now
                // unliked.
                request.code = liked ? "20004" : "20005";
                RxSchedulers.ioToMain(RetrofitClient.create(Api.class).uploadAvatar(request))
                        .subscribe(new ActivityUtils(), new StackTracePrinter<>());
                break;
            case 2:
                TopicTagBinder topicTagBinder = (TopicTagBinder) target;
                Token token = (Token) data;

                FilterStore filterStore = (FilterStore) ((BaseFragment) ((TopicViewHolder) topicTagBinder.context).fragment).getComponent(FilterStore.class);
                // 通知过滤器状态更新
                filterStore.selectedTag.set(token);
                // 触发刷新
                ((FilterState) ((BaseFragment) ((TopicViewHolder) topicTagBinder.context).fragment).getComponent(FilterState.class)).refresh();
                break;
            default:
                SearchFilterLayout searchFilterLayout = (SearchFilterLayout) target;
                SearchFilter searchFilter = (SearchFilter) data;

                // A tap on an already selected filter does nothing.
                if (!view.isSelected())
                    searchFilterLayout.selectFilter(searchFilter);
                break;
        }
    }
}
