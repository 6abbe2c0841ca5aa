/*
 * Shows a live preview from the first back-facing camera and turns a captured JPEG frame into a
 * cache file that carries an EXIF orientation tag. The surface holder callback opens the camera
 * once the surface exists. DeviceStateCallback then builds an ImageReader and a capture session,
 * and SessionStateCallback starts a repeating preview request. Device and session callbacks run on
 * a private handler thread started in onAttachedToWindow, and the device, reader and session
 * fields they share are written under the view's own lock. ImageCaptureCallback takes a queued
 * image, saves it through saveCapturedImage and setOrientationMat, and posts the result or the
 * error to the UI thread.
 */
package com.dream.capture.widget;

import app.core.DpUtils;
import app.core.LoadingUtil;
import app.capture3.CallbackRunnable;
import app.capture3.DispatchRunnable;
import compat.ContextHelper;
import exif.ExifIo;
import exif.ExifWriter;
import app.list3.ActionTask;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.system.OsConstants;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

public class CameraSurface extends SurfaceView {
    public static final int UNSET = 0;
    /**
     * Opens the camera when the surface appears and releases it when the surface goes away. It is
     * added in onAttachedToWindow and removed in onDetachedFromWindow.
     */
    public final SurfaceHolder.Callback holderCallback = new SurfaceHolder.Callback() {
        @SuppressLint("MissingPermission")
        @Override
        public final void surfaceCreated(SurfaceHolder holder) {
            CameraSurface self = CameraSurface.this;
            final int unset = CameraSurface.UNSET;
            final Context context = self.getContext();
            // Without the CAMERA permission nothing is opened, no preview starts and no error is
            // reported.
            if (ContextHelper.checkSelfPermission(context, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                try {
                    final CameraManager cameraManager =
                            (CameraManager)context.getSystemService(Context.CAMERA_SERVICE);
                    // Only the first camera whose lens faces back is used. If the list is empty or
                    // holds no back-facing camera, the method returns without opening anything.
                    final String[] idArray = cameraManager.getCameraIdList();
                    if (idArray != null && idArray.length != 0) {
                        for (final String cameraId: idArray) {
                            final CameraCharacteristics characteristics =
                                    cameraManager.getCameraCharacteristics(cameraId);
                            if (characteristics.get(CameraCharacteristics.LENS_FACING) ==
                                    CameraCharacteristics.LENS_FACING_BACK) {
                                // Stored before openCamera because onOpened reads the stream map
                                // from it and setOrientationMat reads its sensor orientation.
                                self.characteristics = characteristics;
                                // The open completes asynchronously: DeviceStateCallback.onOpened
                                // runs later on cameraHandler's thread and builds the session
                                // there.
                                cameraManager.openCamera(cameraId,
                                        new DeviceStateCallback(self), self.cameraHandler);
                                return;
                            }
                        }
                    }
                } catch (CameraAccessException cameraAccessException) {
                    cameraAccessException.printStackTrace();
                }
            }
        }
        @Override
        public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Do nothing.
        }
        @Override
        public final void surfaceDestroyed(SurfaceHolder holder) {
            // The camera is released here and opened again by surfaceCreated.
            final CameraSurface self = CameraSurface.this;
            // onOpened and onConfigured assign these same fields under this lock. onConfigured
            // compares the session's device with cameraDevice, so a session that finishes
            // configuring after this teardown sees null and closes itself.
            synchronized (self) {
                // Released in the reverse order of creation: session, then reader, then device.
                if (self.captureSession != null) {
                    self.captureSession.close();
                    self.captureSession = null;
                }
                if (self.imageReader != null) {
                    self.imageReader.close();
                    self.imageReader = null;
                }
                if (self.cameraDevice != null) {
                    self.cameraDevice.close();
                    self.cameraDevice = null;
                }
            }
        }
    };
    /**
     * Handler on the "camera" thread, where camera opening, session setup and the preview request
     * report. Detach sets it to null, and onOpened treats that as the sign that the view is gone.
     */
    public Handler cameraHandler;
    public HandlerThread cameraThread;
    public Handler readerHandler;
    /**
     * Thread and handler named image_reader, started and quit together with the camera thread.
     */
    public HandlerThread readerThread;
    /**
     * Receives capture results. Both capture callbacks return early while it is null, and detach
     * clears it.
     */
    public CaptureListener listener;
    public CameraCharacteristics characteristics;
    public CameraCaptureSession captureSession;
    public CameraDevice cameraDevice;
    public ImageReader imageReader;
    /**
     * Holds up to three pending images, the same count the ImageReader is created with as its
     * maximum. onCaptureCompleted takes one and closes the rest.
     */
    public final ArrayBlockingQueue<Image> imageQueue = new ArrayBlockingQueue<>(3);
    /**
     * Device rotation in degrees, given by setDeviceOrientation and rounded to a quarter turn in
     * setOrientationMat.
     */
    public int deviceOrientation;

    public CameraSurface(Context context) {
        this(context, null);
    }

    public CameraSurface(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The threads and handlers must exist before the holder callback is added, since
        // surfaceCreated passes cameraHandler to openCamera.
        this.cameraThread = new HandlerThread("camera");
        this.cameraThread.start();
        this.cameraHandler = new Handler(this.cameraThread.getLooper());
        this.readerThread = new HandlerThread("image_reader");
        this.readerThread.start();
        this.readerHandler = new Handler(this.readerThread.getLooper());
        this.getHolder().addCallback(this.holderCallback);
    }
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removed first so that no new camera open starts while the rest is torn down.
        this.getHolder().removeCallback(this.holderCallback);
        synchronized (this) {
            this.cameraThread.quit();
            // A null handler tells a late onOpened to close the device instead of keeping it.
            this.cameraHandler = null;
            this.readerThread.quit();
            this.readerHandler = null;
            this.characteristics = null;
            this.listener = null;
            this.imageQueue.clear();
            // Same release order as surfaceDestroyed: session, reader, device.
            final CameraCaptureSession captureSession = this.captureSession;
            if (captureSession != null) {
                captureSession.close();
                this.captureSession = null;
            }
            final ImageReader imageReader = this.imageReader;
            if (imageReader != null) {
                imageReader.close();
                this.imageReader = null;
            }
            final CameraDevice cameraDevice = this.cameraDevice;
            if (cameraDevice != null) {
                cameraDevice.close();
                this.cameraDevice = null;
            }
        }
    }
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View.MeasureSpec.getSize(widthMeasureSpec);
        this.setMeasuredDimension(1440, 1920);
    }

    public void setDeviceOrientation(int deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
    }

    /**
     * Writes the first plane of a JPEG-format image to a file in the app cache named after the
     * current milliseconds, then rewrites that file with an orientation tag and returns its
     * absolute path. Any failure, including one from the EXIF rewrite, is thrown to the caller.
     */
    public static String saveCapturedImage(CameraSurface self, final Image image)
            throws Throwable {
        final Image.Plane[] planes = image.getPlanes();
        final Image.Plane yPlane = planes[0];
        // With ImageFormat.JPEG the first plane carries the whole encoded file, so its buffer is
        // written out as is.
        final ByteBuffer yPlaneBuffer = yPlane.getBuffer();
        final Context context = self.getContext();
        final File file = new File(context.getCacheDir(), "capture".
                concat(String.valueOf(System.currentTimeMillis())).concat(".jpeg"));
        final String absPath = file.getAbsolutePath();
        FileOutputStream fos = null;
        WritableByteChannel wbc = null;
        try {
            fos = new FileOutputStream(absPath);
            wbc = Channels.newChannel(fos);
            wbc.write(yPlaneBuffer);
        } finally {
            // Both streams are closed before the EXIF step reopens the file by its path.
            DpUtils.closeQuietly(wbc);
            DpUtils.closeQuietly(fos);
        }
        setOrientationMat(self, absPath);
        return absPath;
    }
    /**
     * Works out the EXIF orientation from the sensor and device rotation, stores it in the file's
     * EXIF tag groups, and rewrites the file in place through a temp copy. Requires
     * self.characteristics to be set, which surfaceCreated does before opening the camera.
     */
    private static void setOrientationMat(final CameraSurface self, final String imagePath)
            throws Throwable {
        final ExifWriter exif = new ExifWriter(imagePath);
        int sensorOrientation = self.characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        final int deviceOrientation = self.deviceOrientation;
        // Brings the value into 0..359: for example, -90 % 360 is -90, and adding 360 gives 270.
        if (sensorOrientation < 0 || sensorOrientation >= 360) {
            sensorOrientation %= 360;
            if (sensorOrientation < 0) {
                sensorOrientation += 360;
            }
        }
        // Round the device orientation to the nearest quarter turn.
        int deviceDegrees = 0;
        // Values up to 45 and above 315 keep 0. For example, 100 gives 90, 200 gives 180, and 330
        // gives 0.
        if (deviceOrientation > 45) {
            if (deviceOrientation <= 135) {
                deviceDegrees = 90;
            } else if (deviceOrientation <= 225) {
                deviceDegrees = 180;
            } else if (deviceOrientation <= 315) {
                deviceDegrees = 270;
            }
        }
        // Example: sensor 90 and device 100 give 90 + 90 = 180, which maps to 3 below. Sensor 270
        // and device 180 give 450, which reduces to 90.
        int rotation = sensorOrientation + deviceDegrees;
        if (rotation < 0 || rotation >= 360) {
            rotation %= 360;
            if (rotation < 0) {
                rotation += 360;
            }
        }
        // EXIF orientation values: 1 = normal, 6 = 90, 3 = 180, 8 = 270 degrees.
        String strOri;
        switch (rotation) {
            case 90:
                strOri = String.valueOf(6);
                break;
            case 180:
                strOri = String.valueOf(3);
                break;
            case 270:
                strOri = String.valueOf(8);
                break;
            default:
                strOri = String.valueOf(1);
                break;
        }

        // Store the orientation tag in every tag group that can hold it.
        update: {
            // When the tag is in the rational-compatible set, the number is rewritten as a
            // fraction over 10000, so 6 becomes 60000 over 10000. Text that does not parse skips
            // the whole update block.
            if (strOri != null && ExifWriter.RATIONAL_COMPAT_TAGS.contains("Orientation")) {
                try {
                    final double parsed = Double.parseDouble(strOri);
                    strOri = new ExifWriter.Fraction((long) (parsed * 10000.0), 10000L).toString();
                } catch (NumberFormatException numberFormatException) {
                    Log.w("ExifInterface", "Invalid value for Orientation : " + strOri);
                    break update;
                }
            }
            for (int group = 0; group < ExifWriter.IFD_TAG_GROUPS.length; group++) {
                // Group 4 is written only when the file has a thumbnail.
                if (group == 4 && !exif.hasThumbnail) {
                    continue;
                }
                final ExifWriter.TagInfo tag = ExifWriter.TAG_MAPS_FOR_WRITING[group].get("Orientation");
                // Groups whose write map has no Orientation entry are left untouched.
                if (tag == null) {
                    continue;
                }
                if (strOri == null) {
                    exif.attributes[group].remove("Orientation");
                    continue;
                }
                final Pair<Integer, Integer> guess = ExifWriter.guessDataFormat(strOri);
                final int format;
                // Choose the storage format. Use the tag's primary format if the guessed format
                // matches it, else its secondary one, else the primary anyway when it is 1, 7 or
                // 2. Otherwise this group is skipped.
                if (tag.primaryFormat == guess.first || tag.primaryFormat == guess.second) {
                    format = tag.primaryFormat;
                } else if (tag.secondaryFormat != -1 && (tag.secondaryFormat == guess.first
                        || tag.secondaryFormat == guess.second)) {
                    format = tag.secondaryFormat;
                } else if (tag.primaryFormat == 1 || tag.primaryFormat == 7 || tag.primaryFormat == 2) {
                    format = tag.primaryFormat;
                } else {
                    if (ExifWriter.DEBUG) {
                        final String[] names = ExifWriter.FORMAT_NAMES;
                        Log.d("ExifInterface", "Given tag (" + "Orientation"
                                + ") value didn't match with one of expected formats: "
                                + names[tag.primaryFormat]
                                + (tag.secondaryFormat == -1 ? "" : ", " + names[tag.secondaryFormat])
                                + " (guess: " + names[guess.first]
                                + (guess.second != -1 ? ", " + names[guess.second] : "")
                                + ")");
                    }
                    continue;
                }
                switch (format) {
                    case 1: {
                        final ExifWriter.TagValue byteValue;
                        // A single digit 0 or 1 becomes one byte holding that numeric value. Any
                        // other text is stored as its ASCII bytes, so "6" is one byte holding the
                        // character.
                        if (strOri.length() == 1 && strOri.charAt(0) >= '0' && strOri.charAt(0) <= '1') {
                            final byte[] single = {(byte) (strOri.charAt(0) - 48)};
                            byteValue = new ExifWriter.TagValue(1, single, 1);
                        } else {
                            final byte[] bytes = strOri.getBytes(ExifWriter.ASCII);
                            byteValue = new ExifWriter.TagValue(1, bytes, bytes.length);
                        }
                        exif.attributes[group].put("Orientation", byteValue);
                        break;
                    }
                    case 2:
                    case 7: {
                        exif.attributes[group].put("Orientation", ExifWriter.TagValue.fromString(strOri));
                        break;
                    }
                    case 3: {
                        // A split limit of -1 keeps empty trailing parts. Each part must parse as
                        // an integer, or parseInt throws out of this method.
                        final String[] parts = strOri.split(",", -1);
                        final int[] values = new int[parts.length];
                        for (int index = 0; index < parts.length; index++) {
                            values[index] = Integer.parseInt(parts[index]);
                        }
                        exif.attributes[group].put("Orientation",
                                ExifWriter.TagValue.fromUShorts(values, exif.byteOrder));
                        break;
                    }
                    case 4: {
                        final String[] parts = strOri.split(",", -1);
                        final long[] values = new long[parts.length];
                        for (int index = 0; index < parts.length; index++) {
                            values[index] = Long.parseLong(parts[index]);
                        }
                        exif.attributes[group].put("Orientation",
                                ExifWriter.TagValue.fromULongs(values, exif.byteOrder));
                        break;
                    }
                    case 5: {
                        final String[] parts = strOri.split(",", -1);
                        final ExifWriter.Fraction[] values = new ExifWriter.Fraction[parts.length];
                        for (int index = 0; index < parts.length; index++) {
                            // Each part is read as numerator/denominator; both halves are parsed
                            // as doubles and truncated to long.
                            final String[] halves = parts[index].split("/", -1);
                            values[index] = new ExifWriter.Fraction((long) Double.parseDouble(halves[0]),
                                    (long) Double.parseDouble(halves[1]));
                        }
                        exif.attributes[group].put("Orientation",
                                ExifWriter.TagValue.fromURationals(values, exif.byteOrder));
                        break;
                    }
                    case 9: {
                        final String[] parts = strOri.split(",", -1);
                        final int length = parts.length;
                        final int[] values = new int[length];
                        for (int index = 0; index < parts.length; index++) {
                            values[index] = Integer.parseInt(parts[index]);
                        }
                        // Each value takes BYTES_PER_FORMAT[9] bytes in the file's byte order, so
                        // the buffer is that size times the count.
                        final ByteBuffer buffer = ByteBuffer.wrap(new byte[ExifWriter.BYTES_PER_FORMAT[9] * length]);
                        buffer.order(exif.byteOrder);
                        for (int index = 0; index < length; index++) {
                            buffer.putInt(values[index]);
                        }
                        exif.attributes[group].put("Orientation",
                                new ExifWriter.TagValue(9, buffer.array(), length));
                        break;
                    }
                    case 10: {
                        final String[] parts = strOri.split(",", -1);
                        final int length = parts.length;
                        final ExifWriter.Fraction[] values = new ExifWriter.Fraction[length];
                        for (int index = 0; index < parts.length; index++) {
                            final String[] halves = parts[index].split("/", -1);
                            values[index] = new ExifWriter.Fraction((long) Double.parseDouble(halves[0]),
                                    (long) Double.parseDouble(halves[1]));
                        }
                        final ByteBuffer buffer = ByteBuffer.wrap(new byte[ExifWriter.BYTES_PER_FORMAT[10] * length]);
                        buffer.order(exif.byteOrder);
                        for (int index = 0; index < length; index++) {
                            final ExifWriter.Fraction fraction = values[index];
                            // Numerator and denominator are each written as an int, so long values
                            // outside int range keep only their low 32 bits.
                            buffer.putInt((int) fraction.numerator);
                            buffer.putInt((int) fraction.denominator);
                        }
                        exif.attributes[group].put("Orientation",
                                new ExifWriter.TagValue(10, buffer.array(), length));
                        break;
                    }
                    case 12: {
                        final String[] parts = strOri.split(",", -1);
                        final int length = parts.length;
                        final double[] values = new double[length];
                        for (int index = 0; index < parts.length; index++) {
                            values[index] = Double.parseDouble(parts[index]);
                        }
                        final ByteBuffer buffer = ByteBuffer.wrap(new byte[ExifWriter.BYTES_PER_FORMAT[12] * length]);
                        buffer.order(exif.byteOrder);
                        for (int index = 0; index < length; index++) {
                            buffer.putDouble(values[index]);
                        }
                        exif.attributes[group].put("Orientation",
                                new ExifWriter.TagValue(12, buffer.array(), length));
                        break;
                    }
                    // Formats not handled above leave the group unchanged.
                    default:
                        if (ExifWriter.DEBUG) {
                            Log.d("ExifInterface", "Data format isn't one of expected formats: " + format);
                        }
                        break;
                }
            }
        }

        // Only JPEG, PNG and WebP files can be rewritten.
        final int mimeType = exif.mimeType;
        if (mimeType != 4 && mimeType != 13 && mimeType != 14) {
            throw new IOException("ExifInterface only supports saving attributes for JPEG, PNG, and WebP formats.");
        }
        // The rewrite reopens the file either by name or by its seekable descriptor, so one of the
        // two must be present.
        if (exif.seekableFd == null && exif.filename == null) {
            throw new IOException("ExifInterface does not support saving attributes for the current input.");
        }
        // The save is refused when the thumbnail is split into strips that are not stored back to
        // back.
        if (exif.hasThumbnail && exif.hasThumbnailStrips && !exif.thumbnailStripsConsecutive) {
            throw new IOException("ExifInterface does not support saving attributes when the image file has non-consecutive thumbnail strips");
        }
        final int compression = exif.thumbnailCompression;
        // Thumbnail bytes are read now, while the original file is still intact, and only for
        // compression 6 or 7. They are cleared again after a successful save.
        exif.thumbnailBytes = (compression == 6 || compression == 7) ? exif.readThumbnailBytes() : null;

        // Copy the original file aside before rewriting it.
        File tempFile;
        FileInputStream originalIn = null;
        FileOutputStream tempOut = null;
        try {
            // The temp file is created in the default temp directory and holds the full original
            // content until the rewrite succeeds.
            tempFile = File.createTempFile("temp", "tmp");
            if (exif.filename != null) {
                originalIn = new FileInputStream(exif.filename);
            } else {
                // The descriptor is rewound to its start before copying, since its offset may be
                // anywhere.
                ExifIo.FileDescriptors.seek(exif.seekableFd, 0L, OsConstants.SEEK_SET);
                originalIn = new FileInputStream(exif.seekableFd);
            }
            tempOut = new FileOutputStream(tempFile);
            ExifIo.copy(originalIn, tempOut);
        } catch (Exception exception) {
            throw new IOException("Failed to copy original file to temp file", exception);
        } finally {
            ExifIo.closeQuietly(originalIn);
            ExifIo.closeQuietly(tempOut);
        }

        FileInputStream tempIn = null;
        FileOutputStream fileOut = null;
        BufferedInputStream bufferedIn = null;
        BufferedOutputStream bufferedOut = null;
        boolean keepTempFile = false;
        try {
            tempIn = new FileInputStream(tempFile);
            if (exif.filename != null) {
                // Opening by name truncates the original, so from here on the temp copy is the
                // only full source.
                fileOut = new FileOutputStream(exif.filename);
            } else {
                // A descriptor is rewound and written from its start instead.
                ExifIo.FileDescriptors.seek(exif.seekableFd, 0L, OsConstants.SEEK_SET);
                fileOut = new FileOutputStream(exif.seekableFd);
            }
            bufferedIn = new BufferedInputStream(tempIn);
            bufferedOut = new BufferedOutputStream(fileOut);
            // The chosen save method reads the old content from the temp copy and writes the
            // content with the updated tags into the original.
            if (mimeType == 4) {
                exif.saveJpeg(bufferedIn, bufferedOut);
            } else if (mimeType == 13) {
                exif.savePng(bufferedIn, bufferedOut);
            } else if (mimeType == 14) {
                exif.saveWebp(bufferedIn, bufferedOut);
            }
        } catch (Exception exception) {
            // Put the original content back from the temp copy.
            try {
                tempIn = new FileInputStream(tempFile);
                if (exif.filename == null) {
                    ExifIo.FileDescriptors.seek(exif.seekableFd, 0L, OsConstants.SEEK_SET);
                    fileOut = new FileOutputStream(exif.seekableFd);
                } else {
                    fileOut = new FileOutputStream(exif.filename);
                }
                ExifIo.copy(tempIn, fileOut);
            } catch (Exception restoreException) {
                // If the restore also fails, the temp file is kept and its path goes into the
                // exception message so the content can be recovered.
                keepTempFile = true;
                throw new IOException("Failed to save new file. Original file is stored in "
                        + tempFile.getAbsolutePath(), restoreException);
            } finally {
                ExifIo.closeQuietly(tempIn);
                ExifIo.closeQuietly(fileOut);
            }
            // Even after a successful restore, the save failure is still reported to the caller.
            throw new IOException("Failed to save new file", exception);
        } finally {
            ExifIo.closeQuietly(bufferedIn);
            ExifIo.closeQuietly(bufferedOut);
            // The temp copy is deleted on success and after a successful restore.
            if (!keepTempFile) {
                tempFile.delete();
            }
        }
        exif.thumbnailBytes = null;
    }

    /**
     * Receives the result of openCamera on the camera thread. It holds the view weakly, so a
     * pending open does not keep a detached view reachable.
     */
    public static final class DeviceStateCallback extends CameraDevice.StateCallback {
        public final WeakReference<CameraSurface> surfaceRef;
        public DeviceStateCallback(CameraSurface self) {
            this.surfaceRef = new WeakReference<>(self);
        }
        @Override
        public final void onOpened(CameraDevice device) {
            final CameraSurface self = this.surfaceRef.get();
            if (self == null) {
                return;
            }
            final int unset = CameraSurface.UNSET;
            synchronized (self) {
                // onDetachedFromWindow sets cameraHandler to null, so a device that opens after
                // detach is closed at once.
                if (self.cameraHandler == null) {
                    device.close();
                    return;
                }
                self.cameraDevice = device;
                try {
                    final CameraCharacteristics characteristics = self.characteristics;
                    final StreamConfigurationMap map = characteristics.
                            get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    // JPEG reader of 1920 by 1440 holding at most three images, matching
                    // imageQueue's capacity.
                    final ImageReader imageReader = ImageReader.newInstance(
                            1920, 1440, ImageFormat.JPEG, 3);
                    self.imageReader = imageReader;
                    // The session gets two outputs, the preview surface and the reader surface.
                    // Each later request must target one of these.
                    final List<Surface> outputs = new ArrayList<>();
                    outputs.add(self.getHolder().getSurface());
                    outputs.add(imageReader.getSurface());
                    // Configuration completes asynchronously in SessionStateCallback.onConfigured,
                    // also on cameraHandler's thread.
                    device.createCaptureSession(
                            outputs, new SessionStateCallback(self), self.cameraHandler);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    if (self.imageReader != null) {
                        self.imageReader.close();
                        self.imageReader = null;
                    }
                    device.close();
                    self.cameraDevice = null;
                }
            }
        }
        @Override
        public final void onDisconnected(CameraDevice device) {
            // Do nothing.
        }
        @Override
        public final void onError(CameraDevice device, int error) {
            // Do nothing.
        }
    }
    /**
     * Starts the preview once the session is configured and publishes the session so teardown can
     * close it.
     */
    public static final class SessionStateCallback extends CameraCaptureSession.StateCallback {
        public final WeakReference<CameraSurface> surfaceRef;
        public SessionStateCallback(CameraSurface self) {
            this.surfaceRef = new WeakReference<>(self);
        }
        @Override
        public final void onConfigured(CameraCaptureSession session) {
            final CameraSurface self = this.surfaceRef.get();
            if (self == null) {
                return;
            }
            final int unset = CameraSurface.UNSET;
            try {
                final CameraDevice device = session.getDevice();
                final CaptureRequest.Builder builder =
                        device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                // Only the preview surface is targeted, so the repeating request feeds the screen
                // without producing reader images.
                builder.addTarget(self.getHolder().getSurface());
                final CaptureRequest request = builder.build();
                // No capture callback is given for the repeating preview frames.
                session.setRepeatingRequest(request, null, self.cameraHandler);
                synchronized (self) {
                    // If teardown ran while the session was configuring, or a newer device
                    // replaced this one, the session is closed instead of stored.
                    if (self.cameraDevice != device) {
                        session.close();
                        return;
                    }
                    self.captureSession = session;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        @Override
        public final void onConfigureFailed(CameraCaptureSession session) {
            // Do nothing.
        }
    }
    /**
     * Handles the result of a still capture by turning the next queued image into a saved file for
     * the listener.
     */
    public static final class ImageCaptureCallback extends CameraCaptureSession.CaptureCallback {
        public static final int UNSET = 0;
        public final WeakReference<CameraSurface> surfaceRef;
        public ImageCaptureCallback(CameraSurface self) {
            this.surfaceRef = new WeakReference<>(self);
        }
        @Override
        public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request,
                TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
            final CameraSurface self = this.surfaceRef.get();
            if (self == null) {
                return;
            }
            // The listener is read once, so the result still reaches it if detach clears the field
            // during saving.
            final CaptureListener listener = self.listener;
            if (listener == null) {
                return;
            }
            final ArrayBlockingQueue<Image> imageQueue = self.imageQueue;
            Image image = null;
            try {
                // Blocks this callback's thread until an image is in the queue.
                image = imageQueue.take();
                // The reader's image listener is removed, and any images queued beyond this one
                // are closed so the reader gets their slots back.
                self.imageReader.setOnImageAvailableListener(null, null);
                while (imageQueue.size() > 0) {
                    imageQueue.take().close();
                }
                // Saving runs on this thread and only the result is posted to the UI thread: code
                // 0 with the path, or code 1 with the error.
                final String path = saveCapturedImage(self, image);
                LoadingUtil.runOnUiThread(new CallbackRunnable(0, listener, path));
            } catch (Throwable throwable) {
                LoadingUtil.runOnUiThread(new ActionTask(1, listener, throwable));
            } finally {
                // The image is closed whether or not saving worked; the saved file no longer needs
                // it.
                if (image != null) {
                    image.close();
                }
            }
        }
        @Override
        public final void onCaptureFailed(CameraCaptureSession session, CaptureRequest request,
                CaptureFailure failure) {
            super.onCaptureFailed(session, request, failure);
            final CameraSurface self = this.surfaceRef.get();
            if (self == null) {
                return;
            }
            CaptureListener listener = self.listener;
            if (listener == null) {
                return;
            }
            // On failure the reader's listener is removed as on success, and the failure is posted
            // to the UI thread.
            self.imageReader.setOnImageAvailableListener(null, null);
            LoadingUtil.runOnUiThread(new DispatchRunnable(0, listener, failure));
        }
    }

    public interface CaptureListener {
    }
}
