/*
 * Records a voice on the record screen, hands it back to the publish screen, plays it there and
 * publishes the dream, then checks the file the server stored. The microphone is a
 * ShadowAudioRecord source whose reads block in real time, so the recording's length follows the
 * wall clock while the screen's timers follow the main looper; speak() moves both by the same
 * amount. The @After hook closes the activities and clears the source so it does not carry into
 * other tests.
 */
package com.dream.audiorecord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dream.publish.activity.PublishActivity;
import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import app.media.MediaInfo;
import app.user.UserInfo;
import publish.PublishArgument;
import testing.Robo;

/** The record screen: record a voice for a dream. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordActivityTest {
    @After
    public void close() {
        Robo.closeAll();
        ShadowAudioRecord.clearSource();
    }

    /** Time passes for the recorder (the wall clock) and for the screen (the main looper). */
    private static void speak(long millis) throws InterruptedException {
        // Without the sleep the recorder would get no audio for that span; without the idle the
        // screen's timed callbacks would not run.
        Thread.sleep(millis);
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void recordsAVoiceThatIsPlayedBackAndPublishedWithTheDream() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("voice@example.com");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the microphone: 16 kHz 16-bit mono, as fast as it is spoken
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    // 16 kHz at 2 bytes a sample is 32 bytes per millisecond, so a 3200-byte read
                    // blocks 100 ms; integer division lets a read under 32 bytes return at once.
                    Thread.sleep(sizeInBytes / 32);
                } catch (InterruptedException e) {
                    // An interrupted read reports 0 bytes instead of throwing.
                    return 0;
                }
                // The buffer's content is left as it is: only the number of bytes read matters
                // here.
                return sizeInBytes;
            }
        });
        PublishActivity publish = Robo.open(PublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class).putExtra("argument", new PublishArgument()));
        publish.findViewById(R.id.voice).performClick();
        // Publish starts the record screen for a result; the same intent is handed back later to
        // receiveResult.
        Intent started = shadowOf(publish).getNextStartedActivityForResult().intent;
        AudioRecordActivity screen = Robo.open(AudioRecordActivity.class, started);
        View record = screen.findViewById(R.id.record);
        // Nothing is recorded yet, so there is nothing to confirm.
        assertFalse(screen.findViewById(R.id.confirm).isShown());

        record.performClick();
        speak(800);
        record.performClick(); // paused: this time doesn't count
        speak(1200);
        record.performClick();
        speak(800);
        assertTrue(screen.findViewById(R.id.confirm).isShown());
        screen.findViewById(R.id.confirm).performClick();
        assertTrue(screen.isFinishing());
        MediaInfo voice = shadowOf(screen).getResultIntent().getParcelableExtra("result");
        // 800 + 800 ms recorded is 1600 ms, 1 after integer division by 1000; counting the 1200 ms
        // pause would give 2800 ms, that is 2.
        assertEquals(1, voice.duration / 1000);

        // Gives publish the record screen's result code and intent for the request started above.
        shadowOf(publish).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        TextView length = publish.findViewById(R.id.record_duration);
        assertEquals("1s", length.getText().toString());
        // played back on the publish screen, counting down to its end
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.path), new ShadowMediaPlayer.MediaInfo(3500, 0));
        publish.findViewById(R.id.voice_button).performClick();
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        // 900 ms in, 2600 ms remain, shown as 2s.
        assertEquals("2s", length.getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // 3.9 s in, the 3500 ms playback is over and the label shows the recorded 1s again.
        assertEquals("1s", length.getText().toString());

        ((EditText) publish.findViewById(R.id.input)).setText("A voice calling from under the ice");
        publish.findViewById(R.id.post).performClick();
        // The server is read only once the publish screen is finishing.
        Robo.idleUntil(publish::isFinishing);
        JsonObject body = new JsonObject();
        body.addProperty("type", 1);
        JsonObject dream = Robo.call(user.token, "22001", body).getAsJsonArray("data").get(0).getAsJsonObject();
        JsonObject uploaded = dream.getAsJsonArray("voice_list").get(0).getAsJsonObject();
        // The stored length matches the 1 s counted above.
        assertEquals(1, uploaded.get("second").getAsInt());
        try (InputStream wav = new URL(uploaded.get("url").getAsString()).openStream()) {
            // A WAV file with a canonical 44-byte header has RIFF at offset 0 and the data chunk
            // id at offset 36, so no extra chunk comes before the samples.
            byte[] header = wav.readNBytes(44);
            assertEquals("RIFF", new String(header, 0, 4, "US-ASCII"));
            assertEquals("data", new String(header, 36, 4, "US-ASCII"));
        }
    }
}
