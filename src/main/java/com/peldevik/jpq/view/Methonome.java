package com.peldevik.jpq.view;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays the tick (accent) and tock PCM clips, 16-bit mono, at the set bpm through an AudioTrack,
 * filling each beat with silence after its clip, until its thread is interrupted.
 */
public class Methonome implements Runnable {
    private final int sampleRate;
    private final byte[] accentSignal;
    private final byte[] beatSignal;
    private volatile int bpm = 100;
    private volatile int beat = 4;
    private volatile boolean accent;

    public Methonome(int sampleRate, byte[] accentSignal, byte[] beatSignal) {
        this.sampleRate = sampleRate;
        this.accentSignal = accentSignal;
        this.beatSignal = beatSignal;
    }

    public void setBPM(int bpm) {
        this.bpm = bpm;
    }

    public void setBeat(int beat) {
        this.beat = beat;
    }

    /**
     * With accent on, the first beat of each bar plays the tick clip.
     */
    public void setAccent(boolean accent) {
        this.accent = accent;
    }

    @Override
    public void run() {
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, sampleRate * 2, AudioTrack.MODE_STREAM);
        track.play();
        for (int i = 0; !Thread.currentThread().isInterrupted(); i = (i + 1) % Math.max(beat, 1)) {
            byte[] clip = accent && i == 0 ? accentSignal : beatSignal;
            byte[] frame = new byte[(sampleRate * 2 * 60 / bpm) & ~1];
            System.arraycopy(clip, 0, frame, 0, Math.min(clip.length, frame.length));
            track.write(frame, 0, frame.length);
        }
        track.stop();
        track.release();
    }
}
