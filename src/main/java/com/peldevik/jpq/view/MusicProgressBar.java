/*
 * Turns touches on a circular view into a 0 to 100 progress value and draws it as an arc. The
 * value comes from the angle between the view's centre and the finger, measured clockwise from 12
 * o'clock. Every touch event reports onProgressChange, and lifting the finger also reports
 * onProgressChangeEnd. Both calls pass MAX as the duration.
 */
package com.peldevik.jpq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ring dragged round from the top, clockwise: the angle gives the progress 0..100, reported
 * while dragging and once more when the finger lifts.
 */
public class MusicProgressBar extends View {
    public interface OnProgressChangeListener {
        void onProgressChange(int duration, int progress);

        void onProgressChangeEnd(int duration, int progress);
    }

    /**
     * Both the scale reported to the listener and the full sweep of the arc; 100 steps make a full
     * turn.
     */
    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private OnProgressChangeListener changeListener;
    private int progress;

    public MusicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12);
        paint.setColor(Color.parseColor("#50E6A2"));
    }

    public void setChangeListener(OnProgressChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // atan2(dx, -dy) measures clockwise from the top. A touch straight right of centre gives
        // 90°, and one straight left gives -90°.
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        // Negative angles wrap into 0 to 360 before scaling. So -90° becomes 270°, which is
        // progress 75. Near the top, 359° rounds to 100.
        progress = (int) Math.round((angle < 0 ? angle + 360 : angle) / 360 * MAX);
        if (changeListener != null) {
            changeListener.onProgressChange(MAX, progress);
            // On ACTION_UP the change callback fires first, then the end callback with the same
            // value.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                changeListener.onProgressChangeEnd(MAX, progress);
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by 12, the stroke width, so the stroke stays inside the view bounds.
        oval.set(12, 12, getWidth() - 12, getHeight() - 12);
        // The sweep starts at -90°, the top, to match the touch angle. Progress 25 sweeps 90°
        // clockwise.
        canvas.drawArc(oval, -90, progress * 360f / MAX, false, paint);
    }
}
