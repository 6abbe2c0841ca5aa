package commentitem;

import android.view.View;
import android.widget.TextView;

import app.dalsania.list.PresenterListAdapter;
import app.ui.fragment.BaseFragment;

import binding.RoomModelHolder;

import com.jalroto.jalroto.R;

import live.LiveValue2;

import video.VideoModel;

/**
 * One row of the comment list: author, text and time. Tapping the row sets the fragment's reply
 * target, which opens the editor as a reply to this comment (CommentInputPresenter).
 */
public final class CommentPresenterListAdapter extends PresenterListAdapter<CommentPresenter, VideoModel> {

    @Override
    public final void bindModel(final VideoModel model) {
        super.bindModel(model);
        ((TextView) rootView.findViewById(R.id.name)).setText(model.userName);
        ((TextView) rootView.findViewById(R.id.content)).setText(model.content);
        ((TextView) rootView.findViewById(R.id.time)).setText(model.createTime);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveValue2 replyTarget = (RoomModelHolder) ((BaseFragment) context.fragment).getComponent(RoomModelHolder.class);
                // Outside the comment screen there is no reply target and the tap does nothing.
                if (replyTarget != null) {
                    replyTarget.setValue(model);
                }
            }
        });
    }
}
