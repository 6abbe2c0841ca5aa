/*
 * Blocking work run as a Callable, with two modes chosen by kind. Kind 0 turns an image File into
 * Base64 text, and scales it down first if it exceeds the screen. Any other kind turns a DreamInfo
 * into a DreamPost. It downloads the post's audio and photos into the current user's edit draft
 * directory for that dream. call does file and network I/O on the calling thread, so callers such
 * as AvatarItem run it through Observable.fromCallable.
 */
package app.editprofile;

import android.text.TextUtils;

import app.util.CollectionUtils;
import app.core.BitmapUtils;
import app.core.DraftFiles;
import app.core.HomogeneousPair;
import app.core.ScreenMetrics;
import app.dream.model.DreamInfo;
import app.dream.model.DreamPhoto;
import app.media.MediaInfo;
import app.model2.DreamPost;
import app.model2.PostImage;
import app.net.DownloadUtils;
import app.net.Preconditions;
import app.user.UserSessionManager;

import com.dream.feature.model.photopick.AspectRatios;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ImageLoadTask implements Callable {
    public final int kind;
    public final Object input;

    /**
     * For kind 0, input must be a File. For any other kind, it must be a DreamInfo. Otherwise the
     * cast in call throws.
     */
    public ImageLoadTask(int kind, Object input) {
        this.kind = kind;
        this.input = input;
    }

    @Override
    public final Object call() throws Exception {
        switch (kind) {
            case 0: {
                File srcFile = (File) input;
                int maxWidth = ScreenMetrics.getScreenWidth();
                int maxHeight = ScreenMetrics.getScreenHeight();

                HomogeneousPair dimensions = BitmapUtils.getImageSize(srcFile.getAbsolutePath());
                int currentWidth = (Integer) dimensions.first;
                int currentHeight = (Integer) dimensions.second;

                // The image is re-encoded if either side exceeds the screen. For example, on a
                // 1080×2340 screen a 4000×3000 image is loaded scaled and rotated, saved to the
                // cache, and that copy is encoded. An 800×600 image is encoded unchanged.
                if (currentWidth > maxWidth || currentHeight > maxHeight) {
                    String outputPath = BitmapUtils.saveBitmapToCache(
                            BitmapUtils.loadRotatedBitmap(maxWidth, maxHeight, srcFile.getAbsolutePath()));
                    File processedFile = new File(outputPath);
                    return AvatarItem.encodeFileToBase64(processedFile);
                } else {
                    return AvatarItem.encodeFileToBase64(srcFile);
                }
            }
            default: {
                DreamInfo dreamInfo = (DreamInfo) input;
                DreamPost dreamPost = new DreamPost(dreamInfo);
                dreamPost.text = dreamInfo.content;
                dreamPost.publishType = dreamInfo.publishType;

                // Audio is fetched only when the URL is non-empty. Otherwise dreamPost.audio is
                // left as the constructor set it.
                String audioDownloadUrl = Preconditions.getAudioUrl(dreamInfo);
                if (!TextUtils.isEmpty(audioDownloadUrl)) {
                    final MediaInfo mediaInfo = new MediaInfo();
                    UserSessionManager userSessionManager = UserSessionManager.Holder.INSTANCE;
                    File draftRoot = DraftFiles.getEditDir(userSessionManager.loadUserInfo().uid, dreamInfo.dreamId);
                    File audioFile = new File(draftRoot, DownloadUtils.getFileName(audioDownloadUrl));
                    DownloadUtils.download(audioDownloadUrl, audioFile.getAbsolutePath());
                    mediaInfo.path = audioFile.getAbsolutePath();
                    // Seconds become milliseconds: 12 becomes 12000. Only the first voice entry is
                    // read, so voiceList must hold at least one entry here.
                    mediaInfo.duration = dreamInfo.voiceList.get(0).voiceSeconds * 1000L;
                    dreamPost.audio = mediaInfo;
                }

                boolean isPhotoListEmpty = CollectionUtils.isEmpty(dreamInfo.photoList);
                // With no photos, the post is returned without assigning images.
                if (isPhotoListEmpty) {
                    return dreamPost;
                }

                dreamPost.images = new ArrayList<>();
                for (DreamPhoto photo : dreamInfo.photoList) {
                    PostImage image = new PostImage();

                    UserSessionManager userSessionManager = UserSessionManager.Holder.INSTANCE;
                    // Each photo goes into the same draft directory as the audio, named by
                    // DownloadUtils.getFileName from its URL.
                    File draftRoot = DraftFiles.getEditDir(userSessionManager.loadUserInfo().uid, dreamInfo.dreamId);
                    File imageFile = new File(draftRoot, DownloadUtils.getFileName(photo.photoUrl));

                    DownloadUtils.download(photo.photoUrl, imageFile.getAbsolutePath());
                    image.path = imageFile.getAbsolutePath();
                    // rawAspectRatio is measured from the downloaded file, while aspectRatio comes
                    // from the server's photoRatio through AspectRatios.
                    image.rawAspectRatio = BitmapUtils.getAspectRatio(imageFile.getAbsolutePath());
                    image.aspectRatio = AspectRatios.of(photo.photoRatio).value;
                    dreamPost.images.add(image);
                }
                return dreamPost;
            }
        }
    }
}
