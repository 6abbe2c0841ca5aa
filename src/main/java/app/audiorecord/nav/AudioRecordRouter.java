/*
 * Opens the audio record screen for a media item, and registers under the listener interface as
 * its key.
 */
package app.audiorecord.nav;

import android.content.Intent;

import com.dream.audiorecord.activity.AudioRecordActivity;

import app.audiorecord.model.AudioRecordArgs;
import app.base2.BaseActivity;
import app.listener.ShowDetailListener;
import app.media.MediaInfo;

public final class AudioRecordRouter implements ShowDetailListener {
    @Override
    public final void onShowDetail(BaseActivity context, MediaInfo mediaInfo) {
        AudioRecordArgs args = new AudioRecordArgs();
        args.mediaInfo = mediaInfo;

        Intent intent = new Intent(context, AudioRecordActivity.class);
        // The screen receives the media info wrapped in AudioRecordArgs under the "argument"
        // extra.
        intent.putExtra("argument", args);
        context.launchIntent(intent);
    }

    @Override
    public final Class getKey() {
        // The key is the implemented interface, not this class.
        return ShowDetailListener.class;
    }
}
