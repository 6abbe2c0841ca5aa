package com.jalroto.jalroto.write.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;
import com.jalroto.jalroto.activity.MainActivity;
import com.jalroto.jalroto.util.PreferenceWrapper;
import com.jalroto.jalroto.word.fragment.WordFragmentTest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testing.Robo;

/** The older write screen: a dream with a picture chosen through "+", uploaded (21002) and published (20001). */
@RunWith(RobolectricTestRunner.class)
public class WriteDreamActivityTest {
    @After
    public void close() {
        Robo.closeAll();
    }

    @Test
    public void publishesADreamWithAPicture() throws Exception {
        Robo.server();
        WordFragmentTest.dreamThenReader("writeother", "someone else's dream", "write-author");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = WordFragmentTest.home();
        main.findViewById(R.id.ll_write).performClick();
        WriteDreamActivity write = Robo.open(WriteDreamActivity.class, shadowOf(main).getNextStartedActivity());
        EditText text = write.findViewById(R.id.edtDreamContent);
        text.setText("+");
        Robo.findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Img").performClick();
        Intent choose = shadowOf(write).getNextStartedActivityForResult().intent;
        ChooseImageActivity chooser = Robo.open(ChooseImageActivity.class, choose);

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dream.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robo.findText(chooser.getWindow().getDecorView(), "+").performClick();
        Intent pick = shadowOf(chooser).getNextStartedActivityForResult().intent;
        shadowOf(chooser).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        chooser.findViewById(R.id.tvGoOn).performClick();
        shadowOf(write).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

        text.setText("I dreamt of a garden under the sea");
        write.findViewById(R.id.tvRelease).performClick();
        Robo.idleUntil(write::isFinishing);
        JsonObject mine = Robo.call(PreferenceWrapper.get("token", ""), "22001", new JsonObject())
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("I dreamt of a garden under the sea", mine.get("content").getAsString());
        assertEquals(1, mine.getAsJsonArray("photo_list").size());
    }
}
