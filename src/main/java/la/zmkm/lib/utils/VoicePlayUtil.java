/*
 * Plays an audio file through a MediaPlayer, routing it to the speaker on the ring stream when the
 * speakerphone is already on, otherwise to the earpiece in call mode. playVoice builds a new
 * player, records this instance in the static fields and starts playback. stopPlayVoice runs on
 * completion, on a setup failure, or when a caller invokes it; it releases the player and restores
 * normal audio mode.
 */
package la.zmkm.lib.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.File;

public class VoicePlayUtil {

    MediaPlayer mediaPlayer;
    AudioManager audioManager;
    /**
     * Static, so it is shared by all instances, and stopPlayVoice on any instance clears it.
     */
    public static boolean isPlaying = false;
    public static VoicePlayUtil curentPlayUtil;

    public VoicePlayUtil() {
        mediaPlayer = null;
    }

    public void stopPlayVoice() {
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (null != audioManager) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
        isPlaying = false;
    }

    public void playVoice(final Context context, final String amrPath) {
        File file = new File(amrPath);
        // A missing file returns silently, leaving audio mode and isPlaying unchanged.
        if (!file.exists()) {
            return;
        }
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
        if (audioManager.isSpeakerphoneOn()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        } else {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }
        try {
            mediaPlayer.setDataSource(amrPath);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayVoice();
                }
            });
            curentPlayUtil = this;
            isPlaying = true;
            mediaPlayer.start();
        } catch (Exception ex) {
            // The player is released and nulled here so that stopPlayVoice skips stop() on a
            // player that may never have been prepared and only resets audio mode and the flag.
            mediaPlayer.release();
            mediaPlayer = null;
            stopPlayVoice();
        }
    }
}
