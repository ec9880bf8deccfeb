/*
 * Plays an empty file through VoicePlayUtil with Robolectric's media player told it lasts 100 ms.
 * It checks that the audio mode is MODE_IN_CALL while playing, and that once playback ends the
 * mode goes back to MODE_NORMAL and isPlaying is cleared.
 */
package la.zmkm.lib.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

/** VoicePlayUtil: a voice message played through the earpiece. */
@RunWith(RobolectricTestRunner.class)
public class VoicePlayUtilTest {

    @Test
    public void earpiecePlaybackGivesTheAudioModeBackWhenItEnds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File voice = new File(context.getCacheDir(), "voice.amr");
        voice.createNewFile();
        // MediaInfo(100, 0) means 100 ms long with no preparation delay; the shadow player goes by
        // this, not by the empty file's contents.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(100, 0));
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        new VoicePlayUtil().playVoice(context, voice.getPath());
        assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());
        // 200 ms is past the 100 ms length, so completion has fired.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(VoicePlayUtil.isPlaying);
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }
}
