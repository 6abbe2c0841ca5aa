/*
 * Assembles a feed post item from child binders, each registered under a view id in the post
 * layout. The gallery and lifecycle children are registered with 0 rather than a layout id.
 */
package app.feed2;

import com.jalroto.jalroto.R;

public final class PostBinder extends BaseBinder {

    public PostBinder() {
        addChild(R.id.avatar, new PostHeaderBinder());
        addChild(R.id.name, new VipNameHolder());
        addChild(R.id.publish_time, new TextBinder());
        addChild(R.id.more_action, new CommentHolder());
        addChild(0, new GalleryHolder());
        addChild(R.id.voice_button, new VoiceBinder());
        addChild(R.id.dream_content, new ContentTextHolder());
        addChild(R.id.fold, new FoldTextHolder());
        addChild(R.id.share, new ShareBinder());
        addChild(R.id.comment, new LikeBinder());
        addChild(R.id.like, new LikeHolder());
        addChild(0, new LifecycleHolder());
    }

}
