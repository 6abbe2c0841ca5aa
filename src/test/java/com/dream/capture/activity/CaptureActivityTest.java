/*
 * Runs the whole photo path from the publish screen under Robolectric, with a shadowed camera
 * session and hand-made JPEG frames. StillCamera answers every capture by posting completion to
 * the caller's handler. frame builds the image the test drops into the capture screen's image
 * queue. The test takes a red shot, retakes it, confirms a blue one, hands the result back to the
 * publish screen and posts the dream. It then reads the dream back from the local server to check
 * that the photo arrived.
 */
package com.dream.capture.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.ExifInterface;
import android.media.Image;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.EditText;

import com.dream.capture.widget.CameraSurface;
import com.dream.publish.activity.PublishActivity;
import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

import app.parcel2.StringParcel;
import app.user.UserInfo;
import publish.PublishArgument;
import testing.Robo;

/** The capture screen: take a photo with the camera for a dream. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CaptureActivityTest.StillCamera.class)
public class CaptureActivityTest {
    /** The camera, which Robolectric lacks: a still capture request is answered as completed. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    public static class StillCamera extends ShadowCameraCaptureSessionImpl {
        /**
         * The session this shadow wraps, handed to the callback so the screen gets its own session
         * back.
         */
        @RealObject
        CameraCaptureSession session;

        /**
         * The completion is posted, not called inline, so it runs only when the handler's looper
         * idles. A null goes where the capture result would be, and 1 is returned as the sequence
         * id.
         */
        @Implementation
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            handler.post(() -> callback.onCaptureCompleted(session, request, null));
            return 1;
        }
    }

    /** The JPEG frame the camera writes into the capture screen's image reader. */
    private static Image frame(int color) {
        // A 40 by 30 bitmap in a single color, so the red and blue shots hold different bytes.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // A JPEG plane is one compressed byte stream, so the strides are zero. getBuffer wraps a
        // new array on each call, so every read starts at position 0.
        Image.Plane plane = new Image.Plane() {
            public int getRowStride() { return 0; }
            public int getPixelStride() { return 0; }
            public ByteBuffer getBuffer() { return ByteBuffer.wrap(jpeg.toByteArray()); }
        };
        // Width and height match the bitmap. close does nothing, so the same frame stays readable
        // after the screen closes it.
        return new Image() {
            public int getFormat() { return ImageFormat.JPEG; }
            public int getWidth() { return 40; }
            public int getHeight() { return 30; }
            public long getTimestamp() { return 0; }
            public int getTransform() { return 0; }
            public int getScalingMode() { return 0; }
            public Plane[] getPlanes() { return new Plane[] {plane}; }
            public void close() { }
        };
    }

    /**
     * JUnit runs this after each test, failing ones included.
     */
    @After
    public void close() {
        Robo.closeAll();
    }

    @Test
    public void takesAPhotoIntoTheDream() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("capture@example.com");
        // A back-facing camera "0" with sensor orientation 90 is registered after the CAMERA
        // permission is granted; that 90 comes back as the EXIF rotation checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(back)).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        ((ShadowCameraCharacteristics) Shadow.extract(back)).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadowOf((CameraManager) RuntimeEnvironment.getApplication().getSystemService("camera")).addCamera("0", back);
        // The publish screen needs a PublishArgument extra. Its camera button starts the capture
        // screen for a result, and that intent is taken from the shadow.
        PublishActivity publish = Robo.open(PublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class).putExtra("argument", new PublishArgument()));
        publish.findViewById(R.id.camera).performClick();
        Intent started = shadowOf(publish).getNextStartedActivityForResult().intent;
        CaptureActivity screen = Robo.open(CaptureActivity.class, started);
        CameraSurface camera = screen.findViewById(R.id.camera_view);
        // Each callback the camera view registered is told that its surface exists; the session is
        // awaited only after that.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(camera).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Polls until the camera view has opened its capture session.
        Robo.idleUntil(() -> camera.captureSession != null);
        View capture = screen.findViewById(R.id.capture);
        View confirm = screen.findViewById(R.id.confirm);
        // Confirm stays hidden until a shot exists.
        assertFalse(confirm.isShown());

        // The click comes first and the frame is queued after it, in the order a camera answers a
        // request.
        capture.performClick();
        camera.imageQueue.add(frame(Color.RED));
        Robo.idleUntil(confirm::isShown);
        // While a shot waits to be confirmed or retaken, the capture button is disabled.
        assertFalse(capture.isEnabled());
        // retaken
        screen.findViewById(R.id.re_capture).performClick();
        // Retaking enables capture again and hides confirm.
        Robo.idleUntil(capture::isEnabled);
        assertFalse(confirm.isShown());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the button's double-tap guard
        capture.performClick();
        camera.imageQueue.add(frame(Color.BLUE));
        Robo.idleUntil(confirm::isShown);
        confirm.performClick();
        // Confirming finishes the capture screen with a StringParcel whose value is the photo's
        // file path.
        assertTrue(screen.isFinishing());
        String photo = ((StringParcel) shadowOf(screen).getResultIntent().getParcelableExtra("result")).value;
        // turned as the camera's sensor lies
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90, new ExifInterface(photo).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));

        // The capture screen's result is handed to the publish screen by hand, with its code and
        // intent.
        shadowOf(publish).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ((EditText) publish.findViewById(R.id.input)).setText("A red kite over a blue hill");
        // Posting finishes the publish screen once the server has answered.
        publish.findViewById(R.id.post).performClick();
        Robo.idleUntil(publish::isFinishing);
        JsonObject body = new JsonObject();
        body.addProperty("type", 1);
        // Reads the user's list back with type 1 and takes the first entry, which is the dream
        // just posted.
        JsonObject dream = Robo.call(user.token, "22001", body).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(1, dream.getAsJsonArray("photo_list").size());
    }
}
