/*
 * Builds a WeChat SendMessageToWX request for one dream when called; WechatShareHandler.prepare
 * runs it through Observable.fromCallable. On Android R and later with a non-empty image path, the
 * image is copied under the external cache, exposed through ShareFileProvider with read access
 * granted to the WeChat package, and its content URI becomes the image path. Otherwise the raw
 * path is used, and a null path yields a webpage link built from the dream id. Both routes share
 * the same title, masked description, thumbnail and a scene taken from the handler's toTimeline
 * flag.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.core.AppState;
import app.core.ResourceUtils;
import app.dream.model.DreamInfo;
import app.mask.MaskText;
import app.net.Preconditions;

import app.util.CollectionUtils;

import com.jalroto.jalroto.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import share2.ShareBitmapEncoder;

import java.io.File;
import java.util.concurrent.Callable;

import provider.ShareFileProvider;

public final class WechatShareBuilder implements Callable {
    public final DreamInfo shareData;
    public final String imagePath;
    public final WechatShareHandler shareHandler;

    public WechatShareBuilder(WechatShareHandler shareHandler, DreamInfo shareData, String imagePath) {
        this.shareHandler = shareHandler;
        this.shareData = shareData;
        this.imagePath = imagePath;
    }

    @Override
    public final Object call() {
        WechatShareHandler shareHandler = this.shareHandler;
        DreamInfo shareData = this.shareData;
        String imagePath = this.imagePath;
        // VERSION_CODES.R is API 30. Older devices, and an empty or null path on any device, take
        // the direct branch below.
        boolean useFileProvider = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        if (useFileProvider && !TextUtils.isEmpty(imagePath)) {
            return translateSharingImageRequest(shareHandler, shareData, imagePath);
        }

        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.title = ResourceUtils.getString(R.string.share_title_0);
        mediaMessage.description = MaskText.replaceMaskInfos(shareData.content);
        // Thumbnail bytes come from the first photo's URL when there are photos, and from a null
        // URL otherwise.
        mediaMessage.thumbData = ShareBitmapEncoder.loadIconPngBytes(100, CollectionUtils.isEmpty(shareData.photoList)
                ? null
                : shareData.photoList.get(0).photoUrl);
        // An empty path reaches this line on any device and, being non-null, still goes into a
        // WXImageObject; only null selects the webpage link.
        if (imagePath != null) {
            WXImageObject imageObject = new WXImageObject();
            imageObject.setImagePath(imagePath);
            mediaMessage.mediaObject = imageObject;
        } else {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = Preconditions.buildDreamUrl(shareData.dreamId);
            mediaMessage.mediaObject = webpageObject;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction tag, so two requests built in
        // the same millisecond share a tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        // When toTimeline is true the request goes to the timeline; when false it goes to a chat
        // session.
        req.scene = shareHandler.toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return req;
    }

    /**
     * Builds the same message as call, except the image file is first copied to a shareable
     * location and handed to WeChat as a content URI.
     */
    private static Object translateSharingImageRequest(WechatShareHandler shareHandler, DreamInfo shareData, String imagePath) {
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.title = ResourceUtils.getString(R.string.share_title_0);
        mediaMessage.description = MaskText.replaceMaskInfos(shareData.content);
        mediaMessage.thumbData = ShareBitmapEncoder.loadIconPngBytes(100, CollectionUtils.isEmpty(shareData.photoList)
                ? null
                : shareData.photoList.get(0).photoUrl);
        if (imagePath != null) {
            WXImageObject imageObject = new WXImageObject();
            Context context = AppState.application;
            File file = new File(imagePath);
            String transferredPath = null;
            // If the file does not exist, transferredPath stays null and the image object receives
            // a null path.
            if (file.exists()) {
                // 在外部缓存目录下的 imgShare 子目录缓存文件并且授权给微信使用
                File cacheFile = new File(context.getExternalCacheDir(), "imgShare/" + file.getName());
                CollectionUtils.copyFile(file, cacheFile);
                Uri tempPath = ShareFileProvider.getUriForFile(context, "com.jalroto.jalroto.wechatShare", cacheFile);
                // Grants the WeChat package read access to this one URI rather than to the file's
                // directory.
                context.grantUriPermission("com.tencent.mm", tempPath, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // WeChat receives the URI string, not a file path, as the image path.
                transferredPath = tempPath.toString();
            }
            imageObject.setImagePath(transferredPath);
            mediaMessage.mediaObject = imageObject;
        } else {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = Preconditions.buildDreamUrl(shareData.dreamId);
            mediaMessage.mediaObject = webpageObject;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        req.scene = shareHandler.toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return req;
    }
}
