/*
 * Holds and binds one feed row built from a CommentItem, and the mode picked at construction
 * decides its role. Mode 1 is the full row: its constructor registers one child binder per subview
 * id, covering avatar, name, action, time, comment, reply text, dream text, media badge, cover,
 * voice icon, reply button and a toggle. Mode 0 is the cover image: its bind shows the first
 * non-null photo with Glide, or hides the view when the content has no photo. Every other mode
 * registers no children and only calls the base bind.
 */
package app.feed;

import android.widget.ImageView;

import app.binder.ItemBinder;
import app.dream.model.DreamPhoto;
import app.model.dream.CommentItem;
import app.util.CollectionUtils;

import com.bumptech.glide.Glide;
import com.jalroto.jalroto.R;

import java.util.List;

public final class FeedItemHolder
        extends ItemBinder<CommentItem, FeedRecyclerAdapter> {
    /**
     * Read both in the constructor, to choose which children to register, and in bind, to choose
     * the branch.
     */
    public final int mode;

    public FeedItemHolder(int mode) {
        this.mode = mode;
        switch (mode) {
            default:
                return;
            case 1:
                addChild(R.id.avatar, new VipImageBinder());
                addChild(R.id.name, new NameViewBinder(1));
                addChild(com.jalroto.jalroto.R.id.action, new TextItemBinder(0));
                addChild(R.id.time, new TimeBinder());
                addChild(R.id.comment, new NameViewBinder(0));
                addChild(R.id.reply_content, new TextItemBinder(2));
                addChild(R.id.dream, new TextItemBinder(1));
                addChild(R.id.dream_icon_layout, new DreamIconLayoutBinder());
                // A nested holder in mode 0 drives the cover image inside the full row.
                addChild(R.id.cover, new FeedItemHolder(0));
                addChild(R.id.voice, new VoiceIconBinder());
                addChild(R.id.reply, new ReplyActionBinder());
                // Registered under id 0 instead of an R.id constant, unlike every other child
                // here.
                addChild(0, new ToggleViewBinder());
                return;
        }
    }

    @Override
    public final void bind(CommentItem data) {
        switch (mode) {
            default:
                super.bind(data);
                return;
            case 0:
                super.bind(data);
                ImageView coverView = (ImageView) view;
                // Without a photo the cover is set to GONE, so it takes no layout space.
                if (data.content.withPhoto) {
                    coverView.setVisibility(android.view.View.VISIBLE);
                    List<DreamPhoto> photoList = data.content.photoList;
                    // First non-null photo of the list
                    DreamPhoto photo = null;
                    // A null or empty list, or one holding only null entries, leaves photo null.
                    // The view is then visible, but no image is loaded, so it keeps its current
                    // drawable.
                    if (!CollectionUtils.isEmpty(photoList)) {
                        for (DreamPhoto item : photoList) {
                            if (item != null) {
                                photo = item;
                                break;
                            }
                        }
                    }
                    if (photo != null) {
                        // A new Glide load into the same ImageView replaces any earlier request
                        // for it, which matters when the row is recycled.
                        Glide.with(coverView)
                                .load(photo.photoUrl)
                                .into(coverView);
                    }
                } else {
                    coverView.setVisibility(android.view.View.GONE);
                }
                return;
        }
    }
}
