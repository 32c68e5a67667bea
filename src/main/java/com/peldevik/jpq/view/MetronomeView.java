package com.peldevik.jpq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.peldevik.jpq.global.GlobalConfig;
import com.peldevik.jpq.util.SoundUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The metronome: one dot a beat of the bar, the current beat ringed while playing. Every
 * 60000/bpm ms the next beat sounds at its accent level (0 silent .. 3 strong) through
 * SoundUtils, and lights the torch or vibrates when those settings are on. Tapping a dot steps its
 * level.
 */
public class MetronomeView extends View {
    private static final int[] LEVEL_COLORS = {Color.LTGRAY, Color.parseColor("#50E6A2"), Color.parseColor("#F5A623"), Color.parseColor("#FC7470")};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ArrayList<Integer> intensity = new ArrayList<>();
    private int bpm = 100;
    private int space = 10;
    private int currentBeat = -1;
    private boolean playing;

    private final Runnable beatRunnable = new Runnable() {
        @Override
        public void run() {
            currentBeat = (currentBeat + 1) % intensity.size();
            SoundUtils.getInstance().playMusicForID(intensity.get(currentBeat) + 1);
            if (GlobalConfig.FLASH_LIGHT) {
                SoundUtils.getInstance().openLightShow(getContext());
                handler.postDelayed(lightOff, 100);
            }
            if (GlobalConfig.SHAKE) {
                SoundUtils.getInstance().shake(getContext(), 100);
            }
            invalidate();
            handler.postDelayed(this, 60000 / bpm);
        }
    };

    private final Runnable lightOff = new Runnable() {
        @Override
        public void run() {
            SoundUtils.getInstance().closeLightShow();
        }
    };

    public MetronomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setParams(4, 10, bpm, 1);
    }

    /**
     * beats per bar, the gap between dots in dp, the tempo, and how many leading beats are strong
     * when the bar is built anew; levels of beats that stay are kept.
     */
    public void setParams(int beats, int space, int bpm, int strongBeats) {
        this.space = space;
        setBPM(bpm);
        ArrayList<Integer> levels = new ArrayList<>();
        for (int i = 0; i < beats; i++) {
            levels.add(i < intensity.size() ? intensity.get(i) : (i < strongBeats ? 3 : 1));
        }
        intensity = levels;
        if (currentBeat >= beats) {
            currentBeat = -1;
        }
        invalidate();
    }

    public void setBPM(int bpm) {
        this.bpm = Math.max(bpm, 1);
    }

    public void startAnimation() {
        if (playing) {
            return;
        }
        playing = true;
        currentBeat = -1;
        handler.post(beatRunnable);
    }

    /**
     * Stops the beat and releases the sounds, so the next start loads the tone chosen now.
     */
    public void stopAnimation() {
        playing = false;
        handler.removeCallbacks(beatRunnable);
        handler.removeCallbacks(lightOff);
        SoundUtils.getInstance().closeLightShow();
        SoundUtils.getInstance().recyc();
        currentBeat = -1;
        invalidate();
    }

    /**
     * Takes a saved pattern of accent levels, one a beat, and plays it.
     */
    public void setMetronomeIntensity(List<Integer> levels) {
        if (levels != null && !levels.isEmpty()) {
            intensity = new ArrayList<>(levels);
        }
        startAnimation();
        invalidate();
    }

    public ArrayList<Integer> getMetronomeIntensity() {
        return new ArrayList<>(intensity);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(beatRunnable);
        handler.removeCallbacks(lightOff);
    }

    private float step() {
        return (float) getWidth() / intensity.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = space * getResources().getDisplayMetrics().density;
        float radius = Math.max(Math.min(step() - gap, getHeight()) / 2f, 2f);
        for (int i = 0; i < intensity.size(); i++) {
            float cx = step() * i + step() / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(LEVEL_COLORS[intensity.get(i)]);
            canvas.drawCircle(cx, getHeight() / 2f, radius * (0.55f + 0.15f * intensity.get(i)), paint);
            if (i == currentBeat) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(4);
                paint.setColor(Color.DKGRAY);
                canvas.drawCircle(cx, getHeight() / 2f, radius, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int beat = Math.min((int) (event.getX() / step()), intensity.size() - 1);
            intensity.set(beat, (intensity.get(beat) + 1) % LEVEL_COLORS.length);
            invalidate();
        }
        return true;
    }
}
