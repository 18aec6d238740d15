/*
 * Wraps a SoundPool holding a looping fan sample and two one-shot switch sounds. The pool and
 * sound IDs are static, so every instance plays through the pool made by the latest constructor.
 * The three speed methods loop the fan sample at rising volumes, and stop pauses every stream.
 */
package com.drareno.electricfanfree;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

public class SoundPlayer {
    private AudioAttributes audioAttributes;
    final int SOUND_POOL_MAX =3;

    private static SoundPool soundPool;
    private static int fanSpin, on, off;

    public SoundPlayer(Context context){
        // Frees the previous pool and its samples before the static field is overwritten.
        if (soundPool != null) {
            soundPool.release();
        }

        // SoundPool.Builder and AudioAttributes exist only from Lollipop; older devices use the
        // constructor with the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .setMaxStreams(SOUND_POOL_MAX)
                    .build();
        }
        else {
            soundPool = new SoundPool(SOUND_POOL_MAX, AudioManager.STREAM_MUSIC, 0);
        }

        // load returns an ID at once, and play takes that ID.
        fanSpin = soundPool.load(context,R.raw.fan, 1);
        on = soundPool.load(context,R.raw.on, 1);
        off = soundPool.load(context,R.raw.off, 1);
    }
    public void playOn() {
        // Loop count 0 plays once at full volume on both channels.
        soundPool.play( on, 1, 1, 1, 0, 1);
    }

    public void fan1() {
        // Loop count -1 repeats until paused; 0.3 is the quietest of the three speeds, against 0.6
        // and 1.
        soundPool.play( fanSpin, 0.3f, 0.3f, 1, -1, 1);
    }
    public void fan2() {
        soundPool.play( fanSpin, 0.6f, 0.6f, 1, -1, 1);
    }

    public void fan3() {
        soundPool.play( fanSpin, 1f, 1, 1, -1, 1);
    }
    public void playOff() {
        soundPool.play( off, 1, 1, 1, 0, 1);
    }
    public void stop() {
        // Nothing in this class resumes the paused streams; each later play starts a new one.
        soundPool.autoPause();
    }

}
