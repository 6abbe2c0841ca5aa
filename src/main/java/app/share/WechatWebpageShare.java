/*
 * Builds a WeChat request that links to a fixed share page instead of a dream. Its title and
 * description come from string resources, and the thumbnail is encoded without a source URL. The
 * scene follows the handler's toTimeline flag; WechatShareHandler.onStart runs this through
 * fromCallable.
 */
package app.share;

import app.core.ResourceUtils;

import com.jalroto.jalroto.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import share2.ShareBitmapEncoder;

import java.util.concurrent.Callable;

public final class WechatWebpageShare implements Callable {
    public final String shareUrl;
    public final WechatShareHandler shareHandler;

    public WechatWebpageShare(WechatShareHandler shareHandler) {
        this.shareHandler = shareHandler;
        // The link is set once at construction and is the same for every instance.
        shareUrl = "https://m.dreamshare.example/share";
    }

    @Override
    public final Object call() {
        WechatShareHandler shareHandler = this.shareHandler;
        String shareUrl = this.shareUrl;
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareUrl;
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.title = ResourceUtils.getString(R.string.share_title_1);
        mediaMessage.description = ResourceUtils.getString(R.string.share_content_0);
        // Passing a null URL means the thumbnail is not taken from any photo.
        mediaMessage.thumbData = ShareBitmapEncoder.loadIconPngBytes(100, null);
        mediaMessage.mediaObject = webpageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp serves as the transaction tag, so requests built in the same
        // millisecond share it.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        req.scene = shareHandler.toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return req;
    }
}
