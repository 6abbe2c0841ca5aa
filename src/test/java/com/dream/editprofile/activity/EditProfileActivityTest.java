/*
 * Tests profile editing against the local server, mostly checking each change in three places.
 * Those are the server's user record, the copy that UserSessionManager loads, and the text on
 * screens already open. Nickname and mood go through their own edit screens, which cap the input
 * length and refuse a name in use or a blank one. The avatar frame is gated on a subscription. The
 * avatar is replaced from the camera, with a refused permission leading to the app settings, or
 * from the album picker.
 */
package com.dream.editprofile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dream.homeframe.HomeFrameActivity;
import com.dream.photopick.activity.PhotoPickActivity;
import com.dream.vip.activity.AvatarFrameActivity;
import com.dream.vip.activity.VipCenterActivity;
import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;

import app.user.UserInfo;
import app.user.UserSessionManager;
import parcel2.Batch;
import parcel2.Marker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import testing.Robo;

/** The me tab's edit profile: nickname, mood, avatar frame and avatar. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    @After
    public void close() {
        Robo.closeAll();
    }

    /**
     * Reads user_name from the server's reply for the token's user.
     */
    private static String userName(UserInfo user) throws Exception {
        JsonObject me = Robo.call(user.token, "10003", new JsonObject());
        return me.get("user_name").getAsString();
    }

    @Test
    public void meTabEditsTheNickname() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("nickname@example.com");
        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        home.findViewById(R.id.me).performClick();
        // Waits for the me tab to exist and be visible before its text is searched.
        Robo.idleUntil(() -> Robo.tab(home, "me") != null && Robo.tab(home, "me").isVisible());
        Robo.findText(home.getWindow().getDecorView(), "Edit profile").performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());

        EditProfileActivity profile = Robo.open(EditProfileActivity.class, next);
        Robo.idleUntil(() -> profile.findViewById(R.id.nickname) != null);
        profile.findViewById(R.id.nickname).performClick();
        next = shadowOf(profile).getNextStartedActivity();
        assertEquals(EditNameActivity.class.getName(), next.getComponent().getClassName());

        EditNameActivity edit = Robo.open(EditNameActivity.class, next);
        ((EditText) edit.findViewById(R.id.input)).setText("  Dreamer  ");
        edit.findViewById(R.id.confirm).performClick();
        Robo.idleUntil(edit::isFinishing);
        assertEquals("Dreamer", userName(user));
        assertEquals("Dreamer", UserSessionManager.Holder.INSTANCE.loadUserInfo().userName);
        // The open profile page and the me tab both show the new name without being reopened.
        Robo.idleUntil(() -> Robo.findText(profile.getWindow().getDecorView(), "Dreamer") != null);
        Robo.idleUntil(() -> Robo.findText(Robo.tab(home, "me").getView(), "Dreamer") != null);
    }

    @Test
    public void editsTheMoodFromTheProfilePage() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("mood@example.com");
        // The profile page also opens with no intent.
        EditProfileActivity profile = Robo.open(EditProfileActivity.class, null);
        profile.findViewById(R.id.mood).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(EditMoodActivity.class.getName(), next.getComponent().getClassName());

        EditMoodActivity edit = Robo.open(EditMoodActivity.class, next);
        ((EditText) edit.findViewById(R.id.input)).setText("Flying over the sea");
        edit.findViewById(R.id.confirm).performClick();
        Robo.idleUntil(edit::isFinishing);
        assertEquals("Flying over the sea", Robo.call(user.token, "10003", new JsonObject()).get("mood").getAsString());
        assertEquals("Flying over the sea", UserSessionManager.Holder.INSTANCE.loadUserInfo().mood);
        Robo.idleUntil(() -> Robo.findText(profile.getWindow().getDecorView(), "Flying over the sea") != null);
    }

    @Test
    public void inputIsCappedAndANameInUseOrBlankIsRefused() throws Exception {
        Robo.server();
        UserInfo other = Robo.signIn("taken@example.com");
        // Another user takes the name "Taken" first.
        JsonObject rename = new JsonObject();
        rename.addProperty("user_name", "Taken");
        Robo.call(other.token, "10006", rename);
        UserInfo user = Robo.signIn("refused@example.com");

        EditMoodActivity mood = Robo.open(EditMoodActivity.class, null);
        EditText moodInput = mood.findViewById(R.id.input);
        // 40 characters are typed and 30 are kept; the counter reads 30/30.
        moodInput.setText("0123456789012345678901234567890123456789");
        assertEquals(30, moodInput.getText().length());
        assertEquals("30/30", ((TextView) mood.findViewById(R.id.counter)).getText().toString());

        EditNameActivity edit = Robo.open(EditNameActivity.class, null);
        EditText input = edit.findViewById(R.id.input);
        // The name cap is 10, so "A very long nickname" keeps its first 10 characters, "A very
        // lon".
        input.setText("A very long nickname");
        assertEquals("A very lon", input.getText().toString());
        assertEquals("10/10", ((TextView) edit.findViewById(R.id.counter)).getText().toString());

        input.setText("Taken");
        edit.findViewById(R.id.confirm).performClick();
        Robo.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // A name in use gets a fixed toast, the edit screen stays open, and neither the session
        // copy nor the server changes: the server still has no user_name for this user.
        assertEquals("\u6635\u79f0\u5df2\u88ab\u4f7f\u7528", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals(user.userName, UserSessionManager.Holder.INSTANCE.loadUserInfo().userName);
        assertEquals(null, Robo.call(user.token, "10003", new JsonObject()).get("user_name"));

        // Clearing toasts lets the next wait see only the blank name's toast.
        ShadowToast.reset();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the confirm button's double-tap guard
        // A blank name is refused the same way, with its own toast.
        input.setText("");
        edit.findViewById(R.id.confirm).performClick();
        Robo.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("\u6635\u79f0\u4e0d\u80fd\u4e3a\u7a7a", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals(user.userName, UserSessionManager.Holder.INSTANCE.loadUserInfo().userName);
        assertEquals(null, Robo.call(user.token, "10003", new JsonObject()).get("user_name"));
    }

    @Test
    public void avatarFrameIsForSubscribersAndOthersAreOfferedVip() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("frame@example.com");
        // Clearing dialogs makes getLatestDialog return the one that this click shows.
        ShadowDialog.reset();
        EditProfileActivity profile = Robo.open(EditProfileActivity.class, null);
        profile.findViewById(R.id.edit_frame_rl).performClick();
        // Without a subscription no screen starts; the dialog's open_vip starts the VIP center
        // instead.
        assertEquals(null, shadowOf(profile).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.open_vip).performClick();
        assertEquals(VipCenterActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        // a subscriber (set here by the test alone; no payment completes) goes to the frames
        user.subscription = 1;
        // The changed user is saved to the session so that the profile page reads it.
        UserSessionManager.saveUserInfo(user);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the row's double-tap guard
        profile.findViewById(R.id.edit_frame_rl).performClick();
        assertEquals(AvatarFrameActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void takesAPhotoAsTheNewAvatar() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("avatar@example.com");
        // Camera and storage are granted, so the capture intent starts with no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a device: the public Pictures folder lies in the external storage
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        EditProfileActivity profile = Robo.open(EditProfileActivity.class, null);
        profile.findViewById(R.id.avatar).performClick();
        Robo.idleUntil(() -> Robo.findText(profile.getWindow().getDecorView(), "Take a photo") != null);
        TextView camera = Robo.findText(profile.getWindow().getDecorView(), "Take a photo");
        camera.performClick();
        // peek leaves the intent in place for getNextStartedActivity to take.
        Robo.idleUntil(() -> shadowOf(profile).peekNextStartedActivity() != null);
        Intent capture = shadowOf(profile).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());

        // the camera app writes the photo where it was asked to
        File photo = (File) ((app.editprofile.TaskCallback) profile.resultCallback).second;
        Robo.jpeg(photo, 40, 40, 0);
        // RESULT_OK comes with no data intent, as the photo is read from the file.
        shadowOf(profile).receiveResult(capture, Activity.RESULT_OK, null);
        // Waits for the session's avatar to change, then requires it to equal the server's.
        String before = user.avatar;
        Robo.idleUntil(() -> !java.util.Objects.equals(before, UserSessionManager.Holder.INSTANCE.loadUserInfo().avatar));
        assertEquals(Robo.call(user.token, "10003", new JsonObject()).get("avatar").getAsString(),
                UserSessionManager.Holder.INSTANCE.loadUserInfo().avatar);
    }

    @Test
    public void aCameraRefusedForGoodLeadsToTheAppSettings() throws Exception {
        Robo.server();
        Robo.signIn("nocamera@example.com");
        // No permission is granted here, so Take a photo asks for one.
        EditProfileActivity profile = Robo.open(EditProfileActivity.class, null);
        profile.findViewById(R.id.avatar).performClick();
        Robo.idleUntil(() -> Robo.findText(profile.getWindow().getDecorView(), "Take a photo") != null);
        Robo.findText(profile.getWindow().getDecorView(), "Take a photo").performClick();
        Robo.idleUntil(() -> shadowOf(profile).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(profile).getLastRequestedPermission();
        // Every permission asked for is denied, one entry per requested name.
        int[] refused = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        profile.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        // The test expects the next started activity to carry the permission request action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(profile).getNextStartedActivity().getAction());

        // asked again, the system would not even ask: the app offers its settings page
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the row's double-tap guard
        profile.findViewById(R.id.avatar).performClick();
        Robo.idleUntil(() -> Robo.findText(profile.getWindow().getDecorView(), "Take a photo") != null);
        Robo.findText(profile.getWindow().getDecorView(), "Take a photo").performClick();
        Robo.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The dialog's positive button is pressed, and idling runs what the click posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // That work must start the system's page for this app's details.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(profile).getNextStartedActivity().getAction());
    }

    @Test
    public void picksTheNewAvatarFromTheAlbum() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("album@example.com");
        // Only read storage is granted, which the album path needs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        EditProfileActivity profile = Robo.open(EditProfileActivity.class, null);
        profile.findViewById(R.id.avatar).performClick();
        Robo.idleUntil(() -> Robo.findText(profile.getWindow().getDecorView(), "Choose from album") != null);
        Robo.findText(profile.getWindow().getDecorView(), "Choose from album").performClick();
        Robo.idleUntil(() -> shadowOf(profile).peekNextStartedActivity() != null);
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(PhotoPickActivity.class.getName(), pick.getComponent().getClassName());

        // the picker hands back the one picture picked
        File photo = new File(profile.getFilesDir(), "album.jpg");
        Robo.jpeg(photo, 40, 40, 0);
        Batch batch = new Batch();
        Marker marker = new Marker();
        marker.title = photo.getPath();
        batch.items.add(marker);
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result", batch));
        String before = user.avatar;
        Robo.idleUntil(() -> !java.util.Objects.equals(before, UserSessionManager.Holder.INSTANCE.loadUserInfo().avatar));
        assertEquals(Robo.call(user.token, "10003", new JsonObject()).get("avatar").getAsString(),
                UserSessionManager.Holder.INSTANCE.loadUserInfo().avatar);
    }
}
