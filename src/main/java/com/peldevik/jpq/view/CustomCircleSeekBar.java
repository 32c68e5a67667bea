/*
 * Draws a ring of 24 small rounded bars: a full grey ring first, then the first sweepCount bars
 * painted over it in colours that shift between two colour resources. setSweepCount sets how many
 * coloured bars show and requests a redraw. The view consumes every touch event and does nothing
 * with it, so it only displays progress. Each side is 150 pixels unless the parent gives an exact
 * size.
 */
package com.peldevik.jpq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.peldevik.jpq.R;

public class CustomCircleSeekBar extends View {
    /**
     * Fallback size in pixels, used when the measure spec is not EXACTLY.
     */
    private int min_size = 150;
    private Paint unfinishedPaint;
    private Paint bgPaint;
    /**
     * 24 bars at 15 degrees apart fill the full 360-degree ring.
     */
    private int count = 24;//分隔条数量
    private RectF rectF;
    /**
     * Number of coloured bars. Values above 24 paint over bars already coloured, because each step
     * still turns 15 degrees.
     */
    private int sweepCount = 0;
    private Context context;

    public CustomCircleSeekBar(Context context) {
        super(context);
        initPaint(context);
    }

    public CustomCircleSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public CustomCircleSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measure(widthMeasureSpec);
        int height = measure(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int h = height / 2;
        // Each bar is 30 by 8 pixels at the left edge, centred vertically on the height just
        // measured.
        rectF = new RectF(0, h - 4, 30, h + 4);//left ,top ,right ,bottom
    }

    /**
     * EXACTLY uses the given size, AT_MOST uses the smaller of 150 and the given size (AT_MOST 100
     * gives 100), and UNSPECIFIED gives 150.
     */
    private int measure(int widthMeasureSpec) {
        int result = 0;
        int model = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (model == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = min_size;
            if (model == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    private void initPaint(Context context) {
        this.context = context;
        //进度色画笔
        unfinishedPaint = new Paint();
        unfinishedPaint.setColor(Color.RED);
        unfinishedPaint.setStyle(Paint.Style.FILL);
        unfinishedPaint.setAntiAlias(true);// 设置画笔抗锯齿
        //背景色画笔
        bgPaint = new Paint();
        bgPaint.setColor(Color.GRAY);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);// 设置画笔抗锯齿
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The bar sits at the left edge; 75 degrees here plus 15 in the first loop step turns it
        // 90 degrees clockwise about the centre, so the first bar is at the top and the rest
        // follow clockwise.
        canvas.rotate(75, getWidth() / 2, getHeight() / 2);
        for (int i = 0; i < count; i++) {
            canvas.rotate(15, getWidth() / 2, getHeight() / 2);
            canvas.drawRoundRect(rectF, 5, 5, bgPaint);
            canvas.save();
        }
        // restore pops only the last save, which matches the current matrix, so the canvas stays
        // at 75 + 360 degrees, the same as 75; the progress loop then starts on the same bar as
        // the grey loop and lines up with it.
        canvas.restore();
        for (int i = 0; i < sweepCount; i++) {
            // The first progress bar is halfway between the two colours (24/48 = 0.5), and bar 23,
            // the last of the 24, is at 47/48, so the fraction stays below 1.
            float v = (i + 24) / 48f;
            int currentColor = getCurrentColor(v, context.getResources().getColor(R.color.color_50E6A2), context.getResources().getColor(R.color.color_FC7470));
            unfinishedPaint.setColor(currentColor);
            canvas.rotate(15, getWidth() / 2, getHeight() / 2);
            canvas.drawRoundRect(rectF, 5, 5, unfinishedPaint);
            canvas.save();
        }
        canvas.restore();
    }

    //按比例在两色之间插值，透明度取起始色
    private int getCurrentColor(float fraction, int startValue, int endValue) {
        // The example 0.75 between red values 0 and 200 gives 150; the cast truncates fractional
        // results toward zero.
        int startR = (startValue & 0xff0000) >> 16;
        int startG = (startValue & 0x00ff00) >> 8;
        int startB = (startValue & 0x0000ff);
        int startA = Color.alpha(startValue);
        int endR = (endValue & 0xff0000) >> 16;
        int endG = (endValue & 0x00ff00) >> 8;
        int endB = (endValue & 0x0000ff);
        int sumR = (int) ((endR - startR) * fraction + startR);
        int sumG = (int) ((endG - startG) * fraction + startG);
        int sumB = (int) ((endB - startB) * fraction + startB);
        return Color.argb(startA, sumR, sumG, sumB);
    }

    public void setSweepCount(int count) {
        this.sweepCount = count;
        invalidate();
    }

    /**
     * Returning true without calling super stops dispatch here, so onTouchEvent and any touch
     * listeners never receive events.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

}
