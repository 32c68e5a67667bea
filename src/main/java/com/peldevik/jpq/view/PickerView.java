/*
 * Draws up to five entries of a string list around the index selected and turns a vertical drag
 * into a new index. During a drag only moveY changes, and onDraw adds it to every row. Only when
 * the finger lifts does selected change, get clamped and reach the listener. Each row is a fifth
 * of the view's height, so five rows fill it.
 */
package com.peldevik.jpq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts: the picked one sits large in the middle with its neighbours above and
 * below. Dragging up or down moves the pick one row per row height, and the picked text is
 * reported when the finger lifts.
 */
public class PickerView extends View {
    public interface onSelectListener {
        void onSelect(String text);
    }

    /**
     * One paint serves every row, so onDraw sets its size and colour before each text.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> data = new ArrayList<>();
    private int selected;
    private float downY;
    private float moveY;
    private onSelectListener selectListener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        this.data = data;
        invalidate();
    }

    public void setSelected(int selected) {
        this.selected = selected;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.selectListener = listener;
    }

    private float rowHeight() {
        // Before layout the height is 0, so a fixed 40 keeps the touch division and the text sizes
        // nonzero.
        return getHeight() > 0 ? getHeight() / 5f : 40f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = event.getY() - downY;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Dragging down moves to earlier entries. With rows of 40, a drop of 90 gives
                // round(2.25) = 2, and selected 5 becomes 3.
                int rows = Math.round((event.getY() - downY) / rowHeight());
                // With no data the clamp gives max(0, min(-1, …)) = 0, and the empty check below
                // skips the listener.
                selected = Math.max(0, Math.min(data.size() - 1, selected - rows));
                moveY = 0;
                invalidate();
                if (selectListener != null && !data.isEmpty()) {
                    selectListener.onSelect(data.get(selected));
                }
                break;
            default:
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the move and up events of the gesture
        // coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        for (int i = Math.max(0, selected - 2); i <= Math.min(data.size() - 1, selected + 2); i++) {
            int distance = Math.abs(i - selected);
            paint.setTextSize(row * (distance == 0 ? 0.8f : 0.55f));
            paint.setColor(distance == 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            // The added quarter row lowers each baseline so the text sits near the middle of its
            // row. setSelected takes any index, but the loop bounds draw only entries that exist.
            canvas.drawText(data.get(i), getWidth() / 2f, getHeight() / 2f + (i - selected) * row + moveY + row / 4f, paint);
        }
    }
}
