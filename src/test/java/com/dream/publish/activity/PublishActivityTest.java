/*
 * Robolectric tests that drive the publish screen and the screens around it against the server
 * Robo starts, with a user signed in. Most tests open PublishActivity with a PublishArgument, type
 * into the input, press post, wait for the screen to finish and then read back through Robo.call
 * what the server lists. Robolectric does not launch started activities: tests take the intent the
 * screen started and either feed a result back with receiveResult or open the child screen
 * themselves. Drafts are checked in two places: the MMKV key draft_editing for the dream in
 * writing, and DraftUtils' saved drafts per user, together with home's offer dialog. Some state
 * outlives a single test: the Robo.opened list, AppContext.instance.publishResult's observers and
 * the static UpgradePresenter.upgradeChecked.
 */
package com.dream.publish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.dream.audiorecord.activity.AudioRecordActivity;
import com.dream.capture.activity.CaptureActivity;
import com.dream.painter.activity.PainterActivity;
import com.dream.painter.widget.PaintView;
import com.dream.home.presenter.UpgradePresenter;
import com.dream.homeframe.HomeFrameActivity;
import com.dream.mydraft.util.DraftUtils;
import com.dream.photopick.activity.PhotoPickActivity;
import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;
import com.tencent.mmkv.MMKV;

import app.cache.CacheRecord;
import app.context.AppContext;
import app.dream.model.DreamInfo;
import app.editprofile.ImageLoadTask;
import app.json.JsonAdapters;
import app.media.MediaInfo;
import app.parcel2.StringParcel;
import app.model2.DreamPost;
import app.user.UserSessionManager;
import parcel2.Batch;
import parcel2.Marker;

import app.user.UserInfo;
import publish.PublishArgument;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import testing.Robo;

/** The publish screen: compose a dream and publish it. */
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {
    /** Opens the screen as home's create tab does (PublishNavigator.onLoadStart): an empty argument. */
    private PublishActivity openPublish(PublishArgument argument) {
        // The argument travels under the extra key "argument".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class).putExtra("argument", argument);
        // setup() takes the activity through create, start and resume, so its views can be clicked
        // at once.
        ActivityController<PublishActivity> controller = Robolectric.buildActivity(PublishActivity.class, intent).setup();
        // Kept in Robo.opened so a test can reach the controller later, as
        // aDreamLeftInWritingIsOfferedToItsWriterAlone does when it pauses the last entry.
        Robo.opened.add(controller);
        return controller.get();
    }

    @After
    public void close() {
        Robo.closeAll();
    }

    /** The newest of my public dreams (22001 type 1), as the server lists it. */
    private static JsonObject newestDream(String token) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("type", 1);
        // Fails with an index error if the user has no dream of that type, since get(0) is taken
        // on the data array without a check.
        return Robo.call(token, "22001", body).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** The contents of the dreams a command lists (21001 the world feed, 22001 my dreams of a type). */
    private static List<String> contents(String token, String code, int type) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        // Only the first page is read, so a long list would be cut short.
        body.addProperty("mode", 1);
        body.addProperty("page", 1);
        List<String> out = new ArrayList<>();
        for (com.google.gson.JsonElement dream : Robo.call(token, code, body).getAsJsonArray("data")) {
            out.add(dream.getAsJsonObject().get("content").getAsString());
        }
        // In the order the server lists them, which the assertEquals calls on whole lists depend
        // on.
        return out;
    }

    @Test
    public void publishesADreamPubliclyOrPrivatelyAndTellsTheApp() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("publish@example.com");
        List<String> published = new ArrayList<>();
        // Records each value publishResult delivers, so the count after each post shows one notice
        // per publish.
        app.live.LiveValue.Observer<String> listener = new app.live.LiveValue.Observer<String>() {
            @Override
            public void onChanged(String value) {
                published.add(value);
            }
        };
        // AppContext.instance is shared, so the listener comes off in finally even when an
        // assertion fails.
        AppContext.instance.publishResult.observers.add(listener);
        try {
            PublishActivity screen = openPublish(new PublishArgument());
            TextView type = screen.findViewById(R.id.title);
            assertEquals("Public", type.getText().toString());
            ((EditText) screen.findViewById(R.id.input)).setText("I flew over a city of glass towers");
            screen.findViewById(R.id.post).performClick();
            Robo.idleUntil(screen::isFinishing);
            assertEquals(1, published.size());

            screen = openPublish(new PublishArgument());
            type = screen.findViewById(R.id.title);
            // Tapping the title flips visibility from Public to Private and says so in a toast.
            type.performClick();
            assertEquals("Private", type.getText().toString());
            assertEquals("Visibility: Private", ShadowToast.getTextOfLatestToast());
            ((EditText) screen.findViewById(R.id.input)).setText("A private dream of the sea at night");
            screen.findViewById(R.id.post).performClick();
            Robo.idleUntil(screen::isFinishing);
            assertEquals(2, published.size());
        } finally {
            AppContext.instance.publishResult.observers.removeObserver(listener);
        }
        // The world feed is read without a token; the public dream is in it and the private one is
        // not.
        assertTrue(contents(null, "21001", 1).contains("I flew over a city of glass towers"));
        assertFalse(contents(null, "21001", 1).contains("A private dream of the sea at night"));
        // The private dream shows up only in my own list of type 2, as its single entry.
        assertEquals(Arrays.asList("A private dream of the sea at night"), contents(user.token, "22001", 2));
        // a published dream is no draft
        Robo.idleUntil(() -> MMKV.defaultMMKV().decodeString("draft_editing") == null);
    }

    @Test
    public void textShorterThanTenCharactersIsRefused() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("short@example.com");
        PublishActivity screen = openPublish(new PublishArgument());
        View post = screen.findViewById(R.id.post);
        // Half alpha marks post as not ready while the input is empty.
        assertEquals(0.5f, post.getAlpha(), 0f);
        ((EditText) screen.findViewById(R.id.input)).setText("too short");
        post.performClick();
        assertEquals("Write at least 10 characters", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.input)).setText("long enough");
        assertEquals(1f, post.getAlpha(), 0f);
        // Runs anything the click posted to the main looper, so the checks below see the screen
        // after it, still open and with nothing on the server.
        ShadowLooper.idleMainLooper();
        assertFalse(screen.isFinishing());
        assertTrue(contents(user.token, "22001", 1).isEmpty());
    }

    /**
     * Only the latest dialog is checked, and only if it is showing and holds the text; otherwise
     * null, which lets callers wait on it in idleUntil.
     */
    private static Dialog shownDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && Robo.findText(dialog.getWindow().getDecorView(), text) != null
                ? dialog : null;
    }

    /** Opens home; once its version check is done it offers the dream left in writing. */
    private HomeFrameActivity openHomeOffering() throws Exception {
        // Clears the latest dialog so a dialog left by an earlier step cannot satisfy the wait
        // below.
        ShadowDialog.reset();
        ActivityController<HomeFrameActivity> controller = Robolectric.buildActivity(HomeFrameActivity.class).setup();
        Robo.opened.add(controller);
        Robo.idleUntil(() -> shownDialog("Continue") != null);
        return controller.get();
    }

    @Test
    public void aDreamLeftInWritingIsSavedAndOfferedOnTheNextHomeStart() throws Exception {
        Robo.server();
        Robo.signIn("draft@example.com");
        // Clears any draft left in writing by an earlier test, so the waits below see only this
        // test's draft.
        MMKV.defaultMMKV().remove("draft_editing");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class)
                .putExtra("argument", new PublishArgument());
        ActivityController<PublishActivity> writing = Robolectric.buildActivity(PublishActivity.class, intent).setup();
        Robo.opened.add(writing);
        PublishActivity screen = writing.get();
        // Switches the dream to Private, which the reopened screen must bring back.
        screen.findViewById(R.id.title).performClick();
        ((EditText) screen.findViewById(R.id.input)).setText("The house had one more room than I knew");
        // the app goes to the background and its process ends there
        writing.pause();
        // The draft reaches MMKV after pause, not while typing.
        Robo.idleUntil(() -> MMKV.defaultMMKV().decodeString("draft_editing") != null);

        HomeFrameActivity home = openHomeOffering();
        Robo.findText(shownDialog("Continue").getWindow().getDecorView(), "Continue").performClick();
        // Continue starts the publish screen with the draft; Robolectric only records the intent,
        // so a new controller is built from it.
        Intent next = shadowOf(home).getNextStartedActivity();
        ActivityController<PublishActivity> reopened = Robolectric.buildActivity(PublishActivity.class, next).setup();
        Robo.opened.add(reopened);
        assertEquals("The house had one more room than I knew",
                ((EditText) reopened.get().findViewById(R.id.input)).getText().toString());
        assertEquals("Private", ((TextView) reopened.get().findViewById(R.id.title)).getText().toString());

        // declined: the draft is dropped and not offered again
        openHomeOffering();
        Robo.findText(shownDialog("Cancel").getWindow().getDecorView(), "Cancel").performClick();
        Robo.idleUntil(() -> MMKV.defaultMMKV().decodeString("draft_editing") == null);
    }

    @Test
    public void aDreamLeftInWritingIsOfferedToItsWriterAlone() throws Exception {
        Robo.server();
        Robo.signIn("draft-writer@example.com");
        MMKV.defaultMMKV().remove("draft_editing");
        PublishActivity screen = openPublish(new PublishArgument());
        ((EditText) screen.findViewById(R.id.input)).setText("A letter I had not sent to anyone");
        // The last entry is the controller openPublish just added; pausing it saves the draft.
        Robo.opened.get(Robo.opened.size() - 1).pause();
        Robo.idleUntil(() -> MMKV.defaultMMKV().decodeString("draft_editing") != null);

        // another user signs in on this phone: their home offers nothing
        Robo.signIn("draft-other@example.com");
        ShadowDialog.reset();
        // Reset so the wait below sees this home's version check finish, not an earlier one.
        UpgradePresenter.upgradeChecked = false;
        Robo.open(HomeFrameActivity.class, null);
        Robo.idleUntil(() -> UpgradePresenter.upgradeChecked);
        // About half a second of wall time with the main looper idled each step, giving a wrongly
        // offered dialog the chance to appear before the check.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(null, shownDialog("Continue"));

        // Once the writer is signed in again, openHomeOffering waits until the Continue dialog
        // shows.
        Robo.signIn("draft-writer@example.com");
        openHomeOffering();
    }

    @Test
    public void publishesWithAPickedPhotoAndARecordedVoice() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("media@example.com");
        PublishActivity screen = openPublish(new PublishArgument());
        File photo = Robo.jpeg(new File(screen.getFilesDir(), "sky.jpg"), 40, 30, Color.BLUE);
        File voice = new File(screen.getFilesDir(), "voice.aac");
        // Four bytes are enough: the test needs only the file's path, not playable audio.
        Files.write(voice.toPath(), new byte[] {1, 2, 3, 4});

        // the photo picker hands back what was picked
        screen.findViewById(R.id.photo).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickActivity.class.getName(), pick.getComponent().getClassName());
        Batch batch = new Batch();
        Marker marker = new Marker();
        // The picker's answer is a Batch of Marker items under the "result" extra, here one Marker
        // carrying the photo's path as its title.
        marker.title = photo.getPath();
        marker.x = 40f / 30f;
        marker.y = 40f / 30f;
        batch.items.add(marker);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result", batch));

        // the recorder hands back the recording
        screen.findViewById(R.id.voice).performClick();
        Intent record = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AudioRecordActivity.class.getName(), record.getComponent().getClassName());
        MediaInfo recording = new MediaInfo();
        recording.path = voice.getPath();
        // 7400 goes in and the server lists 7 in "second", so the duration counts milliseconds and
        // loses its fraction.
        recording.duration = 7400;
        shadowOf(screen).receiveResult(record, Activity.RESULT_OK, new Intent().putExtra("result", recording));
        // With a recording attached, the voice button is off, so a second recording cannot be
        // added.
        assertFalse(screen.findViewById(R.id.voice).isEnabled());

        ((EditText) screen.findViewById(R.id.input)).setText("A blue sky that hummed a tune");
        screen.findViewById(R.id.post).performClick();
        Robo.idleUntil(screen::isFinishing);
        JsonObject dream = newestDream(user.token);
        assertEquals("A blue sky that hummed a tune", dream.get("content").getAsString());
        assertEquals(1, dream.getAsJsonArray("photo_list").size());
        assertEquals(7, dream.getAsJsonArray("voice_list").get(0).getAsJsonObject().get("second").getAsInt());
    }

    @Test
    public void editsAPublishedDreamInPlace() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("edit@example.com");
        JsonObject body = new JsonObject();
        body.addProperty("content", "A train that never reached the station");
        body.addProperty("publish", 2);
        // Publish 2 sets up a private dream on the server; the next line reads it back as the
        // newest.
        Robo.call(user.token, "20001", body);
        // what home's edit action hands on: the dream as listed, made a post to edit
        DreamInfo dream = JsonAdapters.GsonHolder.gson.fromJson(newestDream(user.token), DreamInfo.class);
        PublishArgument argument = new PublishArgument();
        // The listed dream becomes a DreamPost, the form the screen takes for editing.
        argument.post = (DreamPost) new ImageLoadTask(1, dream).call();

        PublishActivity screen = openPublish(argument);
        EditText input = screen.findViewById(R.id.input);
        assertEquals("A train that never reached the station", input.getText().toString());
        assertEquals("Private", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        input.setText("A train that reached the sea instead");
        screen.findViewById(R.id.post).performClick();
        Robo.idleUntil(screen::isFinishing);
        // Exactly one private dream with the new text shows the edit replaced the old dream
        // instead of adding a second one.
        assertEquals(Arrays.asList("A train that reached the sea instead"), contents(user.token, "22001", 2));
    }

    @Test
    public void aRefusedPublishSaysSoAndKeepsTheScreen() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("refused@example.com");
        PublishActivity screen = openPublish(new PublishArgument());
        // the server no longer knows the session
        user.token = "expired";
        // Saved so the post request uses the bad token.
        UserSessionManager.saveUserInfo(user);
        // Cleared so an older toast cannot satisfy the wait.
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.input)).setText("A dream the server will not take");
        screen.findViewById(R.id.post).performClick();
        Robo.idleUntil(() -> "Publishing failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void leavingWithoutSavingDropsTheDraft() throws Exception {
        Robo.server();
        Robo.signIn("discard@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class)
                .putExtra("argument", new PublishArgument());
        ActivityController<PublishActivity> writing = Robolectric.buildActivity(PublishActivity.class, intent).setup();
        Robo.opened.add(writing);
        PublishActivity screen = writing.get();
        ((EditText) screen.findViewById(R.id.input)).setText("Half a dream about a lighthouse");
        // Pausing saves the draft, and resume brings the screen back as if the user had returned.
        writing.pause();
        Robo.idleUntil(() -> MMKV.defaultMMKV().decodeString("draft_editing") != null);
        writing.resume();

        ShadowDialog.reset();
        screen.findViewById(R.id.back).performClick();
        Dialog ask = shownDialog("Save this draft?");
        // Answering No finishes the screen without keeping the dream.
        Robo.findText(ask.getWindow().getDecorView(), "No").performClick();
        assertTrue(screen.isFinishing());
        // The finishing screen is paused, and this time the draft is removed instead of saved.
        writing.pause();
        Robo.idleUntil(() -> MMKV.defaultMMKV().decodeString("draft_editing") == null);

        // with nothing written, back just leaves
        PublishActivity empty = openPublish(new PublishArgument());
        ShadowDialog.reset();
        empty.findViewById(R.id.back).performClick();
        assertTrue(empty.isFinishing());
        // No dialog since the reset, so back asked nothing with the input empty.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void savingOnLeavingKeepsTheDreamInTheDraftsToReopen() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("drafts@example.com");
        PublishActivity screen = openPublish(new PublishArgument());
        screen.findViewById(R.id.title).performClick();
        ((EditText) screen.findViewById(R.id.input)).setText("A forest where the trees whispered names");
        ShadowDialog.reset();
        screen.findViewById(R.id.back).performClick();
        // Yes finishes the screen and saves the dream into DraftUtils' store.
        Robo.findText(shownDialog("Save this draft?").getWindow().getDecorView(), "Yes").performClick();
        assertTrue(screen.isFinishing());
        // loadDrafts maps a user id to that user's list; the wait holds until the list exists.
        Robo.idleUntil(() -> DraftUtils.loadDrafts().get(user.userId) != null);
        List<CacheRecord> drafts = DraftUtils.loadDrafts().get(user.userId);
        assertEquals(1, drafts.size());

        // the drafts list reopens it (PublishNavigator.onLoadItem)
        PublishArgument argument = new PublishArgument();
        // The saved record goes in the argument, as the drafts list passes it.
        argument.record = drafts.get(0);
        PublishActivity reopened = openPublish(argument);
        assertEquals("A forest where the trees whispered names",
                ((EditText) reopened.findViewById(R.id.input)).getText().toString());
        assertEquals("Private", ((TextView) reopened.findViewById(R.id.title)).getText().toString());

        // published, it leaves the drafts
        reopened.findViewById(R.id.post).performClick();
        Robo.idleUntil(reopened::isFinishing);
        // After publishing, the list is empty rather than gone.
        Robo.idleUntil(() -> DraftUtils.loadDrafts().get(user.userId).isEmpty());
    }

    @Test
    public void aCameraPhotoLocksTheOtherSourcesAndItsTempFileGoesAfterPublishing() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("camera@example.com");
        PublishActivity screen = openPublish(new PublishArgument());
        // Lives in the cache directory and stands for the shot the camera screen would leave
        // behind.
        File shot = Robo.jpeg(new File(screen.getCacheDir(), "shot.jpg"), 40, 30, Color.GREEN);
        screen.findViewById(R.id.camera).performClick();
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // The capture screen answers with the shot's path in a StringParcel.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("result", new StringParcel(shot.getPath())));
        // one source of pictures per dream
        assertTrue(screen.findViewById(R.id.camera).isEnabled());
        assertFalse(screen.findViewById(R.id.photo).isEnabled());
        assertFalse(screen.findViewById(R.id.hand_paint).isEnabled());

        ((EditText) screen.findViewById(R.id.input)).setText("A green field seen from a balloon");
        screen.findViewById(R.id.post).performClick();
        Robo.idleUntil(screen::isFinishing);
        JsonObject dream = newestDream(user.token);
        assertEquals(1, dream.getAsJsonArray("photo_list").size());
        // The temporary shot is deleted once the dream is published.
        Robo.idleUntil(() -> !shot.exists());
    }

    /** The paint button asks for a drawing: the painter's intent. */
    private static Intent paint(PublishActivity screen) {
        screen.findViewById(R.id.hand_paint).performClick();
        Intent paint = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PainterActivity.class.getName(), paint.getComponent().getClassName());
        return paint;
    }

    /** A finger stroke across the canvas. */
    private static void stroke(PaintView canvas, float y) {
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state: each stroke
        // starts at (10, y) and moves to (150, y + 40) within 20 ms.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 150, y + 40, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 150, y + 40, 0));
    }

    @Test
    public void aConfirmedDrawingIsThePublishedDreamsPicture() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("painter@example.com");
        PublishActivity screen = openPublish(new PublishArgument());
        Intent paint = paint(screen);
        // Opened by hand from the captured intent, as Robolectric only records it.
        PainterActivity painter = Robo.open(PainterActivity.class, paint);
        stroke(painter.findViewById(R.id.painter), 20);
        stroke(painter.findViewById(R.id.painter), 90);
        painter.findViewById(R.id.confirm).performClick();
        Robo.idleUntil(painter::isFinishing);
        // The painter's own result intent is handed back unchanged.
        shadowOf(screen).receiveResult(paint, Activity.RESULT_OK, shadowOf(painter).getResultIntent());
        // one source of pictures per dream
        assertFalse(screen.findViewById(R.id.camera).isEnabled());

        ((EditText) screen.findViewById(R.id.input)).setText("A picture of two hills I drew");
        screen.findViewById(R.id.post).performClick();
        Robo.idleUntil(screen::isFinishing);
        JsonObject dream = newestDream(user.token);
        assertEquals("A picture of two hills I drew", dream.get("content").getAsString());
        assertEquals(1, dream.getAsJsonArray("photo_list").size());
    }

    @Test
    public void undoingEveryStrokeTurnsUndoAndConfirmOff() throws Exception {
        Robo.server();
        Robo.signIn("undo@example.com");
        PainterActivity painter = Robo.open(PainterActivity.class, paint(openPublish(new PublishArgument())));
        View undo = painter.findViewById(R.id.undo);
        View confirm = painter.findViewById(R.id.confirm);
        // With nothing drawn there is nothing to confirm.
        assertFalse(confirm.isEnabled());
        stroke(painter.findViewById(R.id.painter), 20);
        stroke(painter.findViewById(R.id.painter), 90);
        assertTrue(undo.isEnabled());
        assertTrue(confirm.isEnabled());
        undo.performClick();
        // One stroke is still left after the first undo, so confirm stays on.
        assertTrue(confirm.isEnabled());
        // The clock moves a second on before the second undo tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        undo.performClick();
        assertFalse(undo.isEnabled());
        // With no strokes left, neither undo nor confirm has anything to act on.
        assertFalse(confirm.isEnabled());
    }

    @Test
    public void theEraserDrawsInTheCanvasColourAtItsOwnWidth() throws Exception {
        Robo.server();
        Robo.signIn("eraser@example.com");
        PainterActivity painter = Robo.open(PainterActivity.class, paint(openPublish(new PublishArgument())));
        PaintView canvas = painter.findViewById(R.id.painter);
        // The switch puts the painter in eraser mode, showing the eraser's width control in place
        // of the pen's.
        painter.findViewById(R.id.mode_switch).performClick();
        assertTrue(painter.findViewById(R.id.eraser_stroke_width).isShown());
        assertFalse(painter.findViewById(R.id.stroke_width).isShown());
        stroke(canvas, 20);
        // The erasing stroke is recorded like any other, as the first in the canvas's strokes.
        PaintView.Stroke erased = canvas.strokes.get(0);
        assertEquals(painter.getColor(R.color.b_1), erased.paint.getColor());
        // The expected width is 50 dp in pixels; at density 1 that is 50, within 1 pixel.
        assertEquals(50f * painter.getResources().getDisplayMetrics().density, erased.paint.getStrokeWidth(), 1f);
    }

    @Test
    public void theMaskButtonHidesWhatIsTypedInItsPlace() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("mask@example.com");
        PublishActivity screen = openPublish(new PublishArgument());
        EditText input = screen.findViewById(R.id.input);
        input.setText("I met ");
        input.setSelection(input.length());
        screen.findViewById(R.id.mask).performClick();
        // Text inserted at the cursor after the mask tap lands between the tags, as the server's
        // copy shows.
        input.getText().insert(input.getSelectionStart(), "my old teacher");
        screen.findViewById(R.id.post).performClick();
        Robo.idleUntil(screen::isFinishing);
        assertEquals(Arrays.asList("I met [mask]my old teacher[/mask]"), contents(user.token, "22001", 1));
    }

    @Test
    public void editsCuttingIntoTheMaskTagsLeaveTheInputWorking() throws Exception {
        Robo.server();
        Robo.signIn("masktags@example.com");
        PublishActivity screen = openPublish(new PublishArgument());
        EditText input = screen.findViewById(R.id.input);
        input.setText("I met ");
        input.setSelection(input.length());
        screen.findViewById(R.id.mask).performClick();
        // backspace just after the opening tag: the hint goes, the rest stays
        input.getText().delete(11, 12);
        assertEquals("I met [mask[/mask]", input.getText().toString());

        input.setText("I met ");
        input.setSelection(input.length());
        // A second of main-looper time passes before the next mask tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.findViewById(R.id.mask).performClick();
        // a cut from inside the hint into the closing tag
        input.getText().delete(20, 25);
        assertEquals("I met [mask]mask]", input.getText().toString());
    }

    /** Home, showing the drafts page of its me tab with one saved draft of the user's. */
    private static HomeFrameActivity draftsPage(UserInfo user, String recordId, String text) throws Exception {
        // Saved straight into DraftUtils' store, with the current time as its last change.
        CacheRecord record = new CacheRecord();
        record.recordId = recordId;
        record.userId = user.uid;
        record.text = text;
        record.lastModifyTime = System.currentTimeMillis();
        DraftUtils.saveDraft(record);
        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeFrameActivity.class));
        home.findViewById(R.id.me).performClick();
        // The me tab's fragment builds its view after the click, so the wait holds until that view
        // exists.
        Robo.idleUntil(() -> Robo.tab(home, "me") != null && Robo.tab(home, "me").getView() != null);
        ((ViewPager2) Robo.tab(home, "me").getView().findViewById(R.id.view_pager)).setCurrentItem(2, false);
        Robo.idleUntil(() -> Robo.findText(home.getWindow().getDecorView(), text) != null);
        return home;
    }

    @Test
    public void aDraftDeletedByLongPressLeavesTheListAndTheStore() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("deletedraft@example.com");
        String text = "A staircase that went down into the sky";
        View root = draftsPage(user, "1700000000000", text).getWindow().getDecorView();
        ((View) Robo.findText(root, text).getParent().getParent()).performLongClick();
        Robo.idleUntil(() -> Robo.findText(root, "Delete") != null);
        Robo.findText(root, "Delete").performClick();
        Robo.idleUntil(() -> Robo.findText(root, text) == null);
        // The store is emptied as well as the list on screen.
        Robo.idleUntil(() -> DraftUtils.loadDrafts().get(user.userId).isEmpty());
    }

    @Test
    public void aDraftSavedWithoutAnIdIsDeletedByLongPressToo() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("deletenoid@example.com");
        // a newer draft lists above the one saved without an id
        CacheRecord newer = new CacheRecord();
        // No user id is set on this record, and its time is a minute ahead, which lists it above
        // the one saved without an id.
        newer.recordId = "1700000000003";
        newer.text = "A door that opened onto a second door";
        newer.lastModifyTime = System.currentTimeMillis() + 60_000;
        DraftUtils.saveDraft(newer);
        String text = "A bridge that folded up behind me";
        View root = draftsPage(user, null, text).getWindow().getDecorView();
        ((View) Robo.findText(root, text).getParent().getParent()).performLongClick();
        Robo.idleUntil(() -> Robo.findText(root, "Delete") != null);
        Robo.findText(root, "Delete").performClick();
        Robo.idleUntil(() -> Robo.findText(root, text) == null);
        // Deleting the id-less draft leaves the newer one as the user's only draft.
        assertEquals(Arrays.asList(newer), DraftUtils.loadDrafts().get(user.userId));
    }

    @Test
    public void aDraftPublishedFromTheOpenListLeavesIt() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("publishdraft@example.com");
        String text = "A lighthouse that shone in daylight only";
        HomeFrameActivity home = draftsPage(user, "1700000000002", text);
        View root = home.getWindow().getDecorView();
        ((View) Robo.findText(root, text).getParent().getParent()).performClick();
        // The row's click starts the publish screen with the draft; it is opened from the recorded
        // intent.
        PublishActivity screen = Robo.open(PublishActivity.class, shadowOf(home).getNextStartedActivity());
        screen.findViewById(R.id.post).performClick();
        Robo.idleUntil(screen::isFinishing);
        // Home is still open, and the published draft leaves its list without a reload.
        Robo.idleUntil(() -> Robo.findText(root, text) == null);
        assertTrue(DraftUtils.loadDrafts().get(user.userId).isEmpty());
    }

    @Test
    public void aDraftEditedFromTheOpenListShowsItsNewText() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("editdraft@example.com");
        String text = "A clock that ran backwards";
        HomeFrameActivity home = draftsPage(user, "1700000000001", text);
        View root = home.getWindow().getDecorView();

        // the row opens the draft; edited and saved on leaving, the open list shows the new text
        ((View) Robo.findText(root, text).getParent().getParent()).performClick();
        PublishActivity screen = Robo.open(PublishActivity.class, shadowOf(home).getNextStartedActivity());
        ((EditText) screen.findViewById(R.id.input)).setText("A clock that ran backwards and sang");
        ShadowDialog.reset();
        screen.findViewById(R.id.back).performClick();
        Robo.findText(shownDialog("Save this draft?").getWindow().getDecorView(), "Yes").performClick();
        // Saved with Yes, the edited text appears in home's open list and the old text is gone.
        Robo.idleUntil(() -> Robo.findText(root, "A clock that ran backwards and sang") != null);
        assertEquals(null, Robo.findText(root, text));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSourceButtonsShowOnTheWhiteBar() throws Exception {
        Robo.server();
        Robo.signIn("buttons@example.com");
        PublishActivity screen = openPublish(new PublishArgument());
        View window = screen.getWindow().getDecorView();
        // The whole window is drawn into one bitmap, and each button's area is cut from it.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        int[] at = new int[2];
        for (int id : new int[] {R.id.voice, R.id.photo, R.id.camera, R.id.hand_paint, R.id.mask}) {
            View button = screen.findViewById(id);
            button.getLocationInWindow(at);
            // the bar is white, and the button's icon stands out on it
            assertEquals(Color.WHITE, picture.getPixel(at[0] + 1, at[1] + 1));
            Bitmap icon = Bitmap.createBitmap(picture, at[0], at[1], button.getWidth(), button.getHeight());
            int[] pixels = new int[icon.getWidth() * icon.getHeight()];
            icon.getPixels(pixels, 0, icon.getWidth(), 0, 0, icon.getWidth(), icon.getHeight());
            // More than a twentieth of the button's pixels must be non-white; a 48 by 48 button
            // has 2304 pixels, so it needs over 115.
            assertTrue(Arrays.stream(pixels).filter(pixel -> pixel != Color.WHITE).count() > pixels.length / 20);
        }
    }

    @Test
    public void theAlbumPanelGoesOnceItHasSlidAway() throws Exception {
        Robo.server();
        Robo.signIn("album@example.com");
        PublishActivity screen = openPublish(new PublishArgument());
        screen.findViewById(R.id.photo).performClick();
        // Granted before the picker opens, whose intent the photo click has already recorded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        PhotoPickActivity picker = Robo.open(PhotoPickActivity.class, shadowOf(screen).getNextStartedActivityForResult().intent);
        // The album panel lives in the child fragment manager of the picker's first fragment.
        FragmentManager panels = picker.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        picker.findViewById(R.id.title_area).performClick();
        // The title tap adds the panel under the tag "album"; the wait holds until its view
        // exists.
        Robo.idleUntil(() -> panels.findFragmentByTag("album") != null && panels.findFragmentByTag("album").getView() != null);
        // a tap beside the albums slides the panel away
        panels.findFragmentByTag("album").getView().performClick();
        // A second of main-looper time lets the slide-away run before the wait for the panel's
        // removal.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Robo.idleUntil(() -> panels.findFragmentByTag("album") == null);
    }
}
