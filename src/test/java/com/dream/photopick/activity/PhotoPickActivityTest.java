/*
 * Drives the photo picker end to end in Robolectric. A fake MediaStore images provider is
 * registered and filled with three JPEGs in two albums. The publish screen's photo button yields
 * the picker intent, and the test opens the picker from it by hand. With square crop and
 * multi-select on, it keeps the first pick, adds one more from the Camera album and returns to all
 * pictures. The result goes back to the publish screen, and the posted dream is read from the
 * server to check that both photos came out square.
 */
package com.dream.photopick.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.publish.activity.PublishActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;

import app.user.UserInfo;
import publish.PublishArgument;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import testing.Robo;

/** The photo picker, as the publish screen's gallery tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickActivityTest {
    /** The device's picture store: MediaStore's images table, which the picker queries. */
    public static class MediaImages extends ContentProvider {
        /**
         * In-memory database made in onCreate; it lives as long as this provider instance, so the
         * rows takePicture inserts are the ones the picker's queries read.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // SQLiteDatabase.create(null) opens a database with no file behind it; the columns
            // match the MediaStore ones takePicture fills.
            db = SQLiteDatabase.create(null);
            db.execSQL("create table images (_id integer primary key, _data text, bucket_display_name text, date_modified integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The Uri is ignored: every query reads the one images table, with the caller's
            // projection, selection, arguments and sort order passed straight through and no
            // grouping.
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("images", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports the same JPEG type, matching the .jpg files takePicture writes.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing here is deleted or changed; both report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void close() {
        Robo.closeAll();
    }

    /**
     * Writes a JPEG named after the picture into the app's files directory and inserts its path,
     * album and time through the content resolver, which reaches MediaImages only once that
     * provider is set up under MediaStore.AUTHORITY.
     */
    private static void takePicture(String name, String album, long time) throws Exception {
        File file = Robo.jpeg(new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".jpg"), 40, 30, 0);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, time);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Test
    public void picksTwoPhotosFromTwoAlbumsInASquareAndPublishesThem() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("picker@example.com");
        // Must come before takePicture, whose inserts go through this provider.
        Robolectric.setupContentProvider(MediaImages.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // date_modified 1, 2 and 3 make cat the newest, so all pictures lists cat, sea, sky and
        // the Camera album lists sea then sky.
        takePicture("sky", "Camera", 1);
        takePicture("sea", "Camera", 2);
        takePicture("cat", "Pets", 3);

        // as home's "+" tab opens the publish screen; its gallery tab opens the picker
        PublishActivity publish = Robo.open(PublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class).putExtra("argument", new PublishArgument()));
        publish.findViewById(R.id.photo).performClick();
        // Robolectric records a started activity instead of launching it, so the picker is opened
        // by hand from this intent, which is kept to route the result back later.
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        PhotoPickActivity picker = Robo.open(PhotoPickActivity.class, pick);
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        // Three rows in the provider, so three cells once the grid has loaded.
        Robo.idleUntil(() -> grid.getChildCount() == 3);

        // the newest picture shows first; square, then several: it is the first picked
        picker.findViewById(R.id.square_crop).performClick();
        picker.findViewById(R.id.multi_select).performClick();
        picker.findViewById(R.id.title_area).performClick();
        Robo.idleUntil(() -> Robo.findText(picker.getWindow().getDecorView(), "Camera") != null);
        Robo.findText(picker.getWindow().getDecorView(), "Camera").performClick();
        Robo.idleUntil(() -> grid.getChildCount() == 2);
        // Child 1 in the Camera album is sky, the older of its two pictures; as the second pick
        // its index label reads 2.
        grid.getChildAt(1).performClick();
        Robo.idleUntil(() -> "2".contentEquals(((android.widget.TextView) grid.getChildAt(1).findViewById(R.id.index)).getText()));
        // back in all pictures, the first pick is still picked (the same picture, loaded anew)
        picker.findViewById(R.id.title_area).performClick();
        Robo.idleUntil(() -> Robo.findText(picker.getWindow().getDecorView(), picker.getString(R.string.all)) != null);
        Robo.findText(picker.getWindow().getDecorView(), picker.getString(R.string.all)).performClick();
        // Cell 0 here is cat; its label 1 shows the first pick outlived the album switch.
        Robo.idleUntil(() -> grid.getChildCount() == 3
                && "1".contentEquals(((android.widget.TextView) grid.getChildAt(0).findViewById(R.id.index)).getText()));
        picker.findViewById(R.id.confirm).performClick();
        // Hands the picker's result code and intent to the publish screen as the answer to the
        // pick intent.
        shadowOf(publish).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ((EditText) publish.findViewById(R.id.input)).setText("A cat that sat on the sky");
        publish.findViewById(R.id.post).performClick();
        Robo.idleUntil(publish::isFinishing);
        JsonObject body = new JsonObject();
        body.addProperty("type", 1);
        // data[0] is the dream just posted, whose photo_list should hold cat and sky.
        JsonArray photos = Robo.call(user.token, "22001", body).getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("photo_list");
        assertEquals(2, photos.size());
        // Both photos carry 1:1 because square crop was on for the whole pick.
        assertEquals("1:1", photos.get(0).getAsJsonObject().get("ratio").getAsString());
        assertEquals("1:1", photos.get(1).getAsJsonObject().get("ratio").getAsString());
    }
}
