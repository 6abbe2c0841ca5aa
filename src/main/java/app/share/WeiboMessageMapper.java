/*
 * Maps the ready signal from the Weibo init stream to a WeiboMultiMessage for one dream, ignoring
 * the incoming item. A non-null image path produces an ImageObject; otherwise the result is a
 * WebpageObject whose action URL is built from the dream id. Either object gets a random identify,
 * a resource title, the dream content after MaskText, and a thumbnail from the first photo if
 * there is one.
 */
package app.share;

import app.core.ResourceUtils;
import app.dream.model.DreamInfo;
import app.mask.MaskText;
import app.net.Preconditions;

import app.util.CollectionUtils;

import com.jalroto.jalroto.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MediaObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

import lf.ThrowingFunction;

import share2.ShareBitmapEncoder;

import java.util.UUID;

public final class WeiboMessageMapper implements ThrowingFunction {

    public final DreamInfo shareData;
    public final String imagePath;
    public final WeiboShareHandler shareHandler;

    public WeiboMessageMapper(WeiboShareHandler shareHandler, DreamInfo shareData, String imagePath) {
        this.shareHandler = shareHandler;
        this.shareData = shareData;
        this.imagePath = imagePath;
    }

    @Override
    public final Object apply(Object event) {
        WeiboShareHandler shareHandler = this.shareHandler;
        DreamInfo shareData = this.shareData;
        String imagePath = this.imagePath;
        WeiboMultiMessage multiMessage = new WeiboMultiMessage();
        MediaObject mediaObject;
        // An empty but non-null path still selects the image object.
        if (imagePath != null) {
            ImageObject imageObject = new ImageObject();
            imageObject.imagePath = imagePath;
            mediaObject = imageObject;
        } else {
            WebpageObject webpageObject = new WebpageObject();
            webpageObject.actionUrl = Preconditions.buildDreamUrl(shareData.dreamId);
            mediaObject = webpageObject;
        }

        // A fresh random UUID on each call gives every message its own identify, even for the same
        // dream.
        mediaObject.identify = UUID.randomUUID().toString();
        mediaObject.title = ResourceUtils.getString(R.string.share_title_0);
        mediaObject.description = MaskText.replaceMaskInfos(shareData.content);
        mediaObject.thumbData = ShareBitmapEncoder.loadIconPngBytes(50, CollectionUtils.isEmpty(shareData.photoList)
                ? null
                : shareData.photoList.get(0).photoUrl);
        multiMessage.mediaObject = mediaObject;

        return multiMessage;
    }
}
