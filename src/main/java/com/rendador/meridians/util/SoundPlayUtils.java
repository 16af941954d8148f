/*
 * Loads every prompt once into a single-stream SoundPool in init, so that play can start prompt n
 * without delay. play and stopImmediately share the id of the stream started last. Both do nothing
 * until init has run.
 */
package com.rendador.meridians.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.rendador.meridians.R;

/**
 * The spoken prompts of a test, one a step: play(n) plays prompt n (1 to 35) and cuts off the
 * one before it, so only one prompt is heard at a time.
 */
public class SoundPlayUtils {
    /**
     * Index 0 is never loaded, because the loop in init starts at 1, so prompt n sits at index n
     * here and in soundIds.
     */
    private static final int[] PROMPTS = {
            0, R.raw.prompt01, R.raw.prompt02, R.raw.prompt03, R.raw.prompt04, R.raw.prompt05,
            R.raw.prompt06, R.raw.prompt07, R.raw.prompt08, R.raw.prompt09, R.raw.prompt10,
            R.raw.prompt11, R.raw.prompt12, R.raw.prompt13, R.raw.prompt14, R.raw.prompt15,
            R.raw.prompt16, R.raw.prompt17, R.raw.prompt18, R.raw.prompt19, R.raw.prompt20,
            R.raw.prompt21, R.raw.prompt22, R.raw.prompt23, R.raw.prompt24, R.raw.prompt25,
            R.raw.prompt26, R.raw.prompt27, R.raw.prompt28, R.raw.prompt29, R.raw.prompt30,
            R.raw.prompt31, R.raw.prompt32, R.raw.prompt33, R.raw.prompt34, R.raw.prompt35};
    private static SoundPool soundPool;
    private static final int[] soundIds = new int[PROMPTS.length];
    /**
     * Id of the stream that play started last, kept so that the next play or stopImmediately can
     * stop it.
     */
    private static int streamId;

    public static void init(Context context) {
        // A second init releases the old pool and its loaded sounds before a new pool loads them
        // all again.
        if (soundPool != null) {
            soundPool.release();
        }
        // One stream at most, so a new prompt can never sound over an old one even without the
        // stop in play.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        for (int n = 1; n < PROMPTS.length; n++) {
            // load returns an id at once while decoding goes on in the background.
            soundIds[n] = soundPool.load(context.getApplicationContext(), PROMPTS[n], 1);
        }
    }

    public static void play(int n) {
        if (soundPool == null) {
            return;
        }
        soundPool.stop(streamId);
        // Full volume on both channels, priority 0, no loop, normal rate; the returned stream id
        // is what the next stop needs.
        streamId = soundPool.play(soundIds[n], 1, 1, 0, 0, 1);
    }

    public static void stopImmediately() {
        if (soundPool != null) {
            soundPool.stop(streamId);
        }
    }
}
