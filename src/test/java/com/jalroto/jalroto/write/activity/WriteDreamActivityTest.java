/*
 * Drives the older dream-writing screen under Robolectric, starting from its own UI, and checks
 * the outcome either on the test server or in a freshly opened drafts screen. Each test opens
 * WriteDreamActivity in one of three ways: from the home's write button, with no intent for a
 * fresh dream, or from a draft row. It then presses release and waits for the screen to finish
 * before checking anything. Pictures enter through the popup raised by typing "+", either through
 * ChooseImageActivity with a real PNG in the cache dir or as a list of ImageItems returned
 * straight to the screen. The after-hook clears the API address property that the offline test
 * sets, so it can never leak into a later test.
 */
package com.jalroto.jalroto.write.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;
import com.jalroto.jalroto.activity.DraftsActivity;
import com.jalroto.jalroto.activity.MainActivity;
import com.jalroto.jalroto.util.PreferenceWrapper;
import com.jalroto.jalroto.word.fragment.WordFragmentTest;
import com.jalroto.jalroto.write.response.DraftFantasyEntity;
import com.jalroto.jalroto.write.util.DraftDataUtil;
import com.jalroto.jalroto.write.adapter.WriteFantasyImageAdapter;
import com.ypx.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testing.Robo;

/** The older write screen: a dream with a picture chosen through "+", uploaded (21002) and published (20001); one that can't be published (offline, or refused) is kept as a draft and reopens. */
@RunWith(RobolectricTestRunner.class)
public class WriteDreamActivityTest {
    /**
     * JUnit runs this after every test, even a failing one, so a test that stops between setting
     * and clearing the API property still leaves a clean state.
     */
    @After
    public void close() {
        System.clearProperty("api.v30.url");
        Robo.closeAll();
    }

    @Test
    public void publishesADreamWithAPicture() throws Exception {
        Robo.server();
        WordFragmentTest.dreamThenReader("writeother", "someone else's dream", "write-author");
        // Storage and camera are granted up front so permission checks on the picture path pass
        // without any request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = WordFragmentTest.home();
        main.findViewById(R.id.ll_write).performClick();
        // The write button only records an intent on the home; Robo.open starts the write screen
        // from that recorded intent.
        WriteDreamActivity write = Robo.open(WriteDreamActivity.class, shadowOf(main).getNextStartedActivity());
        EditText text = write.findViewById(R.id.edtDreamContent);
        // Typing "+" raises the popup, and the test then reads it as the application's latest
        // popup window.
        text.setText("+");
        Robo.findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Img").performClick();
        // The chooser is started for a result, so its request intent is kept here and answered
        // later through receiveResult.
        Intent choose = shadowOf(write).getNextStartedActivityForResult().intent;
        ChooseImageActivity chooser = Robo.open(ChooseImageActivity.class, choose);

        // A real 40 by 40 PNG is written to the cache dir so the Uri handed back to the chooser
        // points at a file that decodes.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dream.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robo.findText(chooser.getWindow().getDecorView(), "+").performClick();
        Intent pick = shadowOf(chooser).getNextStartedActivityForResult().intent;
        // The picker's answer is delivered by hand: RESULT_OK with a file Uri to that picture.
        shadowOf(chooser).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        chooser.findViewById(R.id.tvGoOn).performClick();
        // tvGoOn sets the chooser's result, and that result intent is passed to the write screen
        // as the answer to its chooser request.
        shadowOf(write).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

        // The real text is set only after the picture, and it replaces the "+" that opened the
        // popup.
        text.setText("I dreamt of a garden under the sea");
        write.findViewById(R.id.tvRelease).performClick();
        Robo.idleUntil(write::isFinishing);
        // The check reads back with the stored token; the first data entry must carry this text
        // and exactly one photo_list item, which shows the picture went along with the dream.
        JsonObject mine = Robo.call(PreferenceWrapper.get("token", ""), "22001", new JsonObject())
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("I dreamt of a garden under the sea", mine.get("content").getAsString());
        assertEquals(1, mine.getAsJsonArray("photo_list").size());
    }

    @Test
    public void aDreamTheServerRefusesIsKeptAsADraft() throws Exception {
        Robo.server();
        Robo.signInOld("old-refused@example.com");
        // Swapping the token after sign-in makes the server refuse the publish, and the dream must
        // then go to the drafts rather than be lost.
        PreferenceWrapper.put("token", "a token the server no longer knows");
        PreferenceWrapper.commit();
        // A null intent opens a fresh write rather than a draft.
        WriteDreamActivity write = Robo.open(WriteDreamActivity.class, null);
        ((EditText) write.findViewById(R.id.edtDreamContent)).setText("a dream the server refused");
        write.findViewById(R.id.tvRelease).performClick();
        Robo.idleUntil(write::isFinishing);
        // A new DraftsActivity lists what the draft store holds, so finding the text in its list
        // shows the refused dream was saved.
        DraftsActivity drafts = Robo.open(DraftsActivity.class, null);
        assertNotNull(Robo.findText(drafts.findViewById(R.id.recyclerView), "a dream the server refused"));
    }

    @Test
    public void aDraftPublishedFromTheDraftsLeavesTheirList() throws Exception {
        Robo.server();
        Robo.signInOld("old-draft-published@example.com");
        DraftFantasyEntity draft = new DraftFantasyEntity();
        draft.setContent("a draft that is published at last");
        // The draft is written straight into the store as a one-element mutable list, so the
        // drafts screen lists it without any write flow.
        DraftDataUtil.getInstance().save(new java.util.ArrayList<>(java.util.List.of(draft)));
        DraftsActivity drafts = Robo.open(DraftsActivity.class, null);
        RecyclerView list = drafts.findViewById(R.id.recyclerView);
        // findContainingItemView climbs from the text view to its row in the list, and that row is
        // what gets clicked to open the draft.
        list.findContainingItemView(Robo.findText(list, "a draft that is published at last")).performClick();
        WriteDreamActivity write = Robo.open(WriteDreamActivity.class, shadowOf(drafts).getNextStartedActivity());
        write.findViewById(R.id.tvRelease).performClick();
        Robo.idleUntil(write::isFinishing);

        // back on the drafts, the published one can no longer be opened (its place in the store is gone)
        Robo.opened.get(0).pause().stop().restart().start().resume();
        // After the first opened activity has been cycled from pause back to resume, the same list
        // must no longer show the published draft.
        assertNull(Robo.findText(list, "a draft that is published at last"));
    }

    /**
     * Writes a 30 by 40 PNG under the given name in the cache dir and returns an ImageItem whose
     * path and crop url both name that file; the offline test hands two of these back to the write
     * screen as picked images.
     */
    private static ImageItem picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.setCropUrl(file.getAbsolutePath());
        return item;
    }

    @Test
    public void aDreamWithTwoPicturesPublishedOfflineReopensFromTheDrafts() throws Exception {
        Robo.server();
        Robo.signInOld("old-draft@example.com");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        WriteDreamActivity write = Robo.open(WriteDreamActivity.class, null);
        EditText content = write.findViewById(R.id.edtDreamContent);
        content.setText("+");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Here the popup's image entry is found by its id, and the screen's request comes back
        // through getNextStartedActivity rather than the for-result variant.
        popup.getContentView().findViewById(R.id.tv_img).performClick();
        Intent pick = shadowOf(write).getNextStartedActivity();
        Intent picked = new Intent();
        Bundle bundle = new Bundle();
        ArrayList<ImageItem> images = new ArrayList<>();
        images.add(picture("draft-1.png"));
        images.add(picture("draft-2.png"));
        // Both items go back under the "images" key of the result bundle.
        bundle.putParcelableArrayList("images", images);
        picked.putExtras(bundle);
        shadowOf(write).receiveResult(pick, Activity.RESULT_OK, picked);

        content.setText("a dream with two pictures, kept offline");
        // The API property is set only around release, so the publish cannot reach the server and
        // takes the offline path; it is cleared right after, so the rest of the test runs on the
        // normal address.
        System.setProperty("api.v30.url", "http://127.0.0.1:1/v30");
        write.findViewById(R.id.tvRelease).performClick();
        Robo.idleUntil(write::isFinishing);
        System.clearProperty("api.v30.url");

        DraftsActivity drafts = Robo.open(DraftsActivity.class, null);
        RecyclerView list = drafts.findViewById(R.id.recyclerView);
        list.findContainingItemView(Robo.findText(list, "a dream with two pictures, kept offline")).performClick();
        WriteDreamActivity reopened = Robo.open(WriteDreamActivity.class, shadowOf(drafts).getNextStartedActivity());
        assertEquals("a dream with two pictures, kept offline", ((EditText) reopened.findViewById(R.id.edtDreamContent)).getText().toString());
        // The reopened screen must restore the pictures as well as the text: the picture list is
        // visible and its adapter holds two items.
        RecyclerView pictures = reopened.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(2, ((WriteFantasyImageAdapter) pictures.getAdapter()).getDataSize());
    }
}
