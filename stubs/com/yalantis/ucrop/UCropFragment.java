package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for uCrop's crop screen (see UCrop). It shows the input image under a crop frame of
 * the requested aspect ratio; the image can be dragged and pinched (up to the maximum scale
 * multiplier) and always covers the frame. cropAndSaveImage cuts out what is in the frame, saves
 * it as a JPEG to the output Uri and reports the result to the host's UCropFragmentCallback.
 */
public class UCropFragment extends Fragment {
    private static final int MAX_SIDE = 2048;

    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }

    private UCropFragmentCallback callback;
    private CropView cropView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike uCrop, which throws ClassCastException when the host implements no
        // UCropFragmentCallback, this stub leaves callback null, so load errors and crop results
        // are silently dropped.
        if (getParentFragment() instanceof UCropFragmentCallback) {
            callback = (UCropFragmentCallback) getParentFragment();
        } else if (context instanceof UCropFragmentCallback) {
            callback = (UCropFragmentCallback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        float ratioX = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        cropView = new CropView(requireContext(), ratioX > 0 && ratioY > 0 ? ratioX / ratioY : 0,
                args.getFloat(UCrop.Options.EXTRA_MAX_SCALE_MULTIPLIER, 10),
                args.getInt(UCrop.Options.EXTRA_CROP_GRID_COLUMN_COUNT, 2),
                args.getInt(UCrop.Options.EXTRA_CROP_GRID_ROW_COUNT, 2));
        try {
            // The image is decoded without reading its EXIF orientation, so a rotated photo shows
            // as stored, unlike uCrop, which turns it upright first.
            cropView.setBitmap(load((Uri) args.getParcelable(UCrop.EXTRA_INPUT_URI)));
        } catch (Exception e) {
            finish(new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e)));
        }
        return cropView;
    }

    /**
     * In this stub the crop runs on the calling thread, not in uCrop's background task, and the
     * result Intent carries only the output Uri, without the aspect ratio, size and offset extras
     * uCrop adds.
     */
    public void cropAndSaveImage() {
        if (callback != null) {
            callback.loadingProgress(true);
        }
        UCropResult result;
        try {
            Uri output = requireArguments().getParcelable(UCrop.EXTRA_OUTPUT_URI);
            Bitmap cropped = cropView.crop();
            OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                    : requireContext().getContentResolver().openOutputStream(output);
            try {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            result = new UCropResult(Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            result = new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        if (callback != null) {
            callback.loadingProgress(false);
        }
        finish(result);
    }

    private void finish(UCropResult result) {
        if (callback != null) {
            callback.onCropFinish(result);
        }
    }

    private Bitmap load(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(uri, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(uri, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }
        return bitmap;
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : requireContext().getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /** The image under the crop frame; image point p shows at p * scale + (tx, ty). */
    private static class CropView extends View {
        private final float aspect;
        private final float maxScaleMultiplier;
        private final int gridColumns;
        private final int gridRows;
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint dimPaint = new Paint();
        private final RectF frame = new RectF();
        private final ScaleGestureDetector scaleDetector;
        private Bitmap bitmap;
        private float baseScale = 1;
        private float scale = 1;
        private float tx;
        private float ty;
        private float lastX;
        private float lastY;

        CropView(Context context, float aspect, float maxScaleMultiplier, int gridColumns, int gridRows) {
            super(context);
            this.aspect = aspect;
            this.maxScaleMultiplier = Math.max(1, maxScaleMultiplier);
            this.gridColumns = gridColumns;
            this.gridRows = gridRows;
            setBackgroundColor(Color.BLACK);
            linePaint.setColor(Color.WHITE);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
            dimPaint.setColor(0x99000000);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float newScale = Math.max(baseScale, Math.min(scale * detector.getScaleFactor(), baseScale * CropView.this.maxScaleMultiplier));
                    float factor = newScale / scale;
                    tx = detector.getFocusX() - (detector.getFocusX() - tx) * factor;
                    ty = detector.getFocusY() - (detector.getFocusY() - ty) * factor;
                    scale = newScale;
                    keepFrameCovered();
                    return true;
                }
            });
        }

        void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            layoutFrame(getWidth(), getHeight());
        }

        private float frameAspect() {
            return aspect > 0 ? aspect : (float) bitmap.getWidth() / bitmap.getHeight();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            layoutFrame(w, h);
        }

        private void layoutFrame(int w, int h) {
            if (bitmap == null || w == 0 || h == 0) {
                return;
            }
            float padding = 16 * getResources().getDisplayMetrics().density;
            float availW = w - 2 * padding;
            float availH = h - 2 * padding;
            float frameW = Math.min(availW, availH * frameAspect());
            float frameH = frameW / frameAspect();
            frame.set((w - frameW) / 2, (h - frameH) / 2, (w + frameW) / 2, (h + frameH) / 2);
            baseScale = Math.max(frameW / bitmap.getWidth(), frameH / bitmap.getHeight());
            scale = baseScale;
            tx = frame.centerX() - bitmap.getWidth() * scale / 2;
            ty = frame.centerY() - bitmap.getHeight() * scale / 2;
            invalidate();
        }

        private void keepFrameCovered() {
            // The image is clamped at once on every move and pinch, whereas uCrop lets it pass the
            // frame and animates it back on release.
            tx = Math.min(frame.left, Math.max(tx, frame.right - bitmap.getWidth() * scale));
            ty = Math.min(frame.top, Math.max(ty, frame.bottom - bitmap.getHeight() * scale));
            invalidate();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (bitmap == null || frame.isEmpty()) {
                return false;
            }
            // Only drag and pinch are handled here; uCrop also rotates with two fingers and zooms
            // on double tap.
            scaleDetector.onTouchEvent(event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
                int index = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
            } else if (action == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
                tx += event.getX() - lastX;
                ty += event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                keepFrameCovered();
            }
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null || frame.isEmpty()) {
                return;
            }
            canvas.save();
            canvas.translate(tx, ty);
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.restore();
            canvas.drawRect(0, 0, getWidth(), frame.top, dimPaint);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), dimPaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, dimPaint);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, dimPaint);
            canvas.drawRect(frame, linePaint);
            for (int i = 1; i <= gridColumns; i++) {
                float x = frame.left + frame.width() * i / (gridColumns + 1);
                canvas.drawLine(x, frame.top, x, frame.bottom, linePaint);
            }
            for (int i = 1; i <= gridRows; i++) {
                float y = frame.top + frame.height() * i / (gridRows + 1);
                canvas.drawLine(frame.left, y, frame.right, y, linePaint);
            }
        }

        /** What the frame shows, or the middle of the image at the frame's aspect before layout. */
        Bitmap crop() {
            int left;
            int top;
            int width;
            int height;
            if (frame.isEmpty()) {
                float frameAspect = frameAspect();
                width = Math.min(bitmap.getWidth(), Math.round(bitmap.getHeight() * frameAspect));
                height = Math.min(bitmap.getHeight(), Math.round(width / frameAspect));
                left = (bitmap.getWidth() - width) / 2;
                top = (bitmap.getHeight() - height) / 2;
            } else {
                left = Math.max(0, Math.round((frame.left - tx) / scale));
                top = Math.max(0, Math.round((frame.top - ty) / scale));
                width = Math.min(bitmap.getWidth() - left, Math.round(frame.width() / scale));
                height = Math.min(bitmap.getHeight() - top, Math.round(frame.height() / scale));
            }
            // The cut comes from the downsampled bitmap, so a source wider than 2048 px gives a
            // smaller crop than uCrop, which maps the frame back to the source's full resolution.
            return Bitmap.createBitmap(bitmap, left, top, Math.max(1, width), Math.max(1, height));
        }
    }
}
