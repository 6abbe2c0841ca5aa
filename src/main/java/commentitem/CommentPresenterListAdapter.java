/*
 * bindModel fills the row from a VideoModel and rewires the like, delete and row listeners on
 * every bind. The like and delete calls go through RetrofitClient, with the request on io and the
 * result on the main thread. Errors go to StackTracePrinter. On success, the like updates the
 * model in place. The delete removes the row, and its direct replies, from the RecyclerView's
 * adapter.
 */
package commentitem;

import com.dream.architecture.rxjava.RxSchedulers;
import android.view.View;
import android.widget.TextView;

import app.api.core.CoreApi;
import app.dalsania.list.BaseListAdapter;
import app.emoji.EmojiParser;
import app.dalsania.list.PresenterListAdapter;
import app.data.request.CommentLikeRequest;
import app.data.request.DreamIdRequest;
import app.net.RetrofitClient;
import app.ui.fragment.BaseFragment;
import app.user.UserSessionManager;
import app.util.StackTracePrinter;

import binding.RoomModelHolder;

import com.jalroto.jalroto.R;

import live.LiveValue2;

import video.VideoModel;

/**
 * One row of the comment list: author, text, time and likes. Tapping the row sets the fragment's
 * reply target, which opens the editor as a reply to this comment (CommentInputPresenter); the like
 * button likes or unlikes it (30005), and one's own comment has a delete button (30004).
 */
public final class CommentPresenterListAdapter extends PresenterListAdapter<CommentPresenter, VideoModel> {

    /**
     * The model this row shows now. Rows are recycled, so it can change while a request is in
     * flight.
     */
    private VideoModel boundModel;

    @Override
    public final void bindModel(final VideoModel model) {
        super.bindModel(model);
        boundModel = model;
        ((TextView) rootView.findViewById(R.id.name)).setText(model.userName);
        ((TextView) rootView.findViewById(R.id.content)).setText(EmojiParser.buildEmojiText(model.content));
        ((TextView) rootView.findViewById(R.id.time)).setText(model.createTime);
        // Draws the current count and icon before any tap.
        showLike(model);
        rootView.findViewById(R.id.like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentLikeRequest request = new CommentLikeRequest();
                // Listeners are set again on every bind, so each tap acts on the model of the
                // latest bind.
                request.body.commentId = model.id;
                // type 1 likes, 0 takes the like back.
                request.body.type = model.shared ? 0 : 1;
                RxSchedulers.ioToMain(RetrofitClient.create(CoreApi.class).submitReport(request)).subscribe(answer -> {
                    // State changes only after the server answers; a failed call leaves count and
                    // icon as they were.
                    model.shared = !model.shared;
                    // Toggle first, then adjust the count. For example, value 5 and shared false:
                    // type 1 is sent, shared becomes true, value becomes 6.
                    model.value += model.shared ? 1 : -1;
                    // The model is updated either way, but the views are redrawn only if this row
                    // still shows it.
                    if (boundModel == model) {
                        showLike(model);
                    }
                }, new StackTracePrinter<RuntimeException>());
            }
        });
        View delete = rootView.findViewById(R.id.delete);
        // Shown only when the comment's userId equals the uid of the logged-in user.
        delete.setVisibility(model.userId == UserSessionManager.Holder.INSTANCE.loadUserInfo().uid ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DreamIdRequest request = new DreamIdRequest();
                request.body.id = model.id;
                RxSchedulers.ioToMain(RetrofitClient.create(CoreApi.class).submitConfig(request)).subscribe(answer -> {
                    // The server drops the comment's replies with it.
                    BaseListAdapter<?, VideoModel> adapter = (BaseListAdapter<?, VideoModel>) context.recyclerView.getAdapter();
                    // Iterates over a copy, because adapter.remove changes adapter.items during
                    // the loop.
                    for (Object item : new java.util.ArrayList<>(adapter.items)) {
                        // Matches the comment itself and comments whose parentId is its id;
                        // replies nested deeper are not matched.
                        if (item == model || ((VideoModel) item).parentId == model.id) {
                            adapter.remove((VideoModel) item);
                        }
                    }
                }, new StackTracePrinter<RuntimeException>());
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reply target is the fragment's component registered under RoomModelHolder.
                LiveValue2 replyTarget = (RoomModelHolder) ((BaseFragment) context.fragment).getComponent(RoomModelHolder.class);
                // Outside the comment screen there is no reply target and the tap does nothing.
                if (replyTarget != null) {
                    replyTarget.setValue(model);
                }
            }
        });
    }

    private void showLike(VideoModel model) {
        // Shows the like count as text and picks the filled or empty icon from shared.
        TextView like = (TextView) rootView.findViewById(R.id.like);
        like.setText(String.valueOf(model.value));
        like.setCompoundDrawablesWithIntrinsicBounds(model.shared ? R.drawable.ic_like_1 : R.drawable.ic_like_0, 0, 0, 0);
    }
}
