/*
 * Turns a DreamInfo into a shareable picture and stores it. renderShareImage inflates the share
 * layout off-screen and adds one square, center-cropped image per bitmap. It replaces the masked
 * ranges of the content text with a placeholder image, then measures at screen width, lays out and
 * draws the view into a new bitmap. saveShareImage writes a bitmap to a .jpg-named file under
 * Pictures/Dream, naming it from the photo URLs plus the content, so the same post maps to the
 * same file, and then asks the media scanner to index it.
 */
package share2;

import app.core.BitmapUtils;
import app.core.DpUtils;
import app.core.DraftFiles;
import app.core.Point;
import app.core.ScreenMetrics;
import app.dream.model.DreamInfo;
import app.dream.model.DreamPhoto;
import app.mask.MaskText;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.widget.square.SquareImageView;
import com.jalroto.jalroto.R;

import java.io.File;
import java.util.ArrayList;

import app.util.CollectionUtils;

public final class ShareImageRenderer {

    /**
     * The inflated view is never attached to a window, so it must be measured and laid out by hand
     * before it can be drawn. An empty images array leaves the image column empty.
     */
    public static Bitmap renderShareImage(Context context, DreamInfo product, Bitmap[] images) {
        Bitmap Placeholder;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.share_layout, null);
        if (!CollectionUtils.isEmptyArray(images)) {
            LinearLayout imageLayout = view.findViewById(R.id.image_layout);
            for (Bitmap bitmap : images) {
                ImageView view2 = new SquareImageView(context);
                view2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view2.setImageBitmap(bitmap);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                // Spaces the images 4 dp apart by giving every image except the first a top
                // margin.
                if (imageLayout.getChildCount() != 0) {
                    params.topMargin = DpUtils.dpToPx(4f);
                }
                imageLayout.addView(view2, params);
            }
        }

        /*
         * Build content
         */
        TextView contentView = view.findViewById(R.id.content);
        String content = product.content;
        float size = contentView.getTextSize();
        String maskTag = MaskText.maskHint;
        // A null content becomes an empty builder, while the two mask lookups below still receive
        // the raw content.
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        ArrayList<MaskText.MaskSpan> masks = MaskText.findAllMasks(content);
        ArrayList<Point> pointUrls = MaskText.findMaskInfos(content);
        Placeholder = null;
        if (!CollectionUtils.isEmpty(masks)) {
            // The placeholder is built once, sized to the content's text size, and one bitmap is
            // shared by every span.
            Placeholder = MaskText.createPlaceholderBitmap(context, size);
            for (MaskText.MaskSpan mask : masks) {
                // mask.x and mask.y serve as the span's start and end offsets in the content; each
                // range is drawn as the placeholder image.
                builder.setSpan(new ImageSpan(context, Placeholder), mask.x, mask.y, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (!CollectionUtils.isEmpty(pointUrls)) {
            if (Placeholder == null) {
                Placeholder = MaskText.createPlaceholderBitmap(context, size);
            }
            // reversal order
            for (int len = pointUrls.size(), i = len - 1; i >= 0; i--) {
                Point point = pointUrls.get(i);
                builder.setSpan(new ImageSpan(context, Placeholder), point.x, point.y, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        contentView.setText(builder);
        /*
         * measure & layout
         */
        final int widthScreen = ScreenMetrics.getScreenWidth();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(widthScreen, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // EXACTLY at screen width fixes the width, and UNSPECIFIED with 0 lets the height grow to
        // fit all images and text; for example, a 1080 px screen gives a bitmap 1080 px wide and
        // as tall as the content.
        view.measure(widthSpec, heightSpec);
        final int width = view.getMeasuredWidth();
        final int hight = view.getMeasuredHeight();
        view.layout(0, 0, width, hight);
        /*
         * draw
         */
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Throws whatever the save helper throws. If a file already exists under the derived name, its
     * path is returned without rewriting or rescanning it.
     */
    public static String saveShareImage(Context context, Bitmap bitmap, DreamInfo product) throws Throwable {
        StringBuilder builder = new StringBuilder();
        if (!CollectionUtils.isEmpty(product.photoList)) {
            for (DreamPhoto image : product.photoList) {
                builder.append(image.photoUrl);
            }
        }
        builder.append(product.content);
        File cacheDir = DraftFiles.draftDir;
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        /**
         * dir: Pictures/Dream
         */
        File dir = new File(pictures, "Dream");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        /**
         * file: Pictures/Dream/<name>.jpg
         */
        String name = CollectionUtils.toFileName(builder.toString()) + ".jpg";
        File shareImage = new File(dir, name);
        if (shareImage.exists()) {
            return shareImage.getAbsolutePath();
        }
        BitmapUtils.saveBitmap(bitmap, shareImage.getAbsolutePath());

        /*
         * update system albums
         */
        String[] paths = new String[]{shareImage.getAbsolutePath()};
        // Scanning the new path lets gallery apps list it; with both callbacks null, the scan
        // result is not reported back.
        MediaScannerConnection.scanFile(context, paths, null, null);
        return shareImage.getAbsolutePath();
    }
}
