/*
 * Checks that the older share sheet lays out the picture it shares from the dream's photos and
 * text. A signed-in author uploads two generated PNG photos with ratios 1:1 and 3:4 and publishes
 * a dream with both. The feed shows that dream, and its share icon starts the share screen. After
 * ivWeiBo is tapped, the picture's RecyclerView must hold three full-width rows whose heights add
 * up to its own: each photo at its ratio, then the text.
 */
package com.jalroto.jalroto.share.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;
import com.jalroto.jalroto.activity.MainActivity;
import com.jalroto.jalroto.word.adapter.WordFantasyAdapter;

import app.user.UserInfo;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testing.Robo;

/** The older share sheet: the picture it shares holds the dream's photos and text. */
@RunWith(RobolectricTestRunner.class)
public class ShareFantasyActivityTest {
    @After
    public void close() {
        Robo.closeAll();
    }

    /**
     * Uploads a blank 30 by 40 PNG, Base64-encoded without line breaks, and returns the server's
     * photo id. The rows are checked against the ratio given here, not against the bitmap's size.
     */
    private static String photo(UserInfo user, String ratio) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        JsonObject body = new JsonObject();
        body.addProperty("content", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        body.addProperty("ratio", ratio);
        return Robo.call(user.token, "21002", body).get("photo_id").getAsString();
    }

    @Test
    public void sharingFromTheFeedDrawsThePhotosAndTheText() throws Exception {
        Robo.server();
        UserInfo author = Robo.signInOld("old-share@example.com");
        JsonObject body = new JsonObject();
        body.addProperty("content", "a dream to share, with two photos");
        // The photo field joins the two ids with a comma, in the order the test expects them
        // drawn.
        body.addProperty("photo", photo(author, "1:1") + "," + photo(author, "3:4"));
        body.addProperty("publish", 1);
        Robo.call(author.token, "20001", body);
        MainActivity main = Robo.open(MainActivity.class, null);
        RecyclerView feed = main.findViewById(R.id.fantasyRecyclerView);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Robo.idleUntil(() -> feed.getAdapter().getItemCount() > 0 && feed.findViewHolderForAdapterPosition(0) != null);
        // The newest dream heads the feed, so position 0 is the one just published.
        assertEquals("a dream to share, with two photos", ((WordFantasyAdapter) feed.getAdapter()).getDatas().get(0).getContent());
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivShare).performClick();

        ShareFantasyActivity share = Robo.open(ShareFantasyActivity.class, shadowOf(main).getNextStartedActivity());
        // Tapping ivWeiBo comes before the rows are measured.
        share.findViewById(R.id.ivWeiBo).performClick();
        RecyclerView picture = share.findViewById(R.id.recyclerView);
        assertEquals(3, picture.getChildCount());
        int height = 0;
        for (int i = 0; i < 3; i++) {
            View row = picture.getChildAt(i);
            assertEquals(picture.getWidth(), row.getWidth());
            height += row.getHeight();
        }
        assertEquals(picture.getHeight(), height);
        // The 1:1 photo is as tall as it is wide.
        assertEquals(picture.getWidth(), picture.getChildAt(0).getHeight());
        // The 3:4 photo is four thirds of the width, within one pixel for rounding; a width of 300
        // gives 400.
        assertEquals(picture.getWidth() * 4 / 3, picture.getChildAt(1).getHeight(), 1);
        assertEquals("a dream to share, with two photos", ((TextView) picture.getChildAt(2)).getText().toString());
    }
}
