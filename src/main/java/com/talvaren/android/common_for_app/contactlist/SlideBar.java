/*
 * Splits the view's height into 27 equal cells, one per entry of LETTERS, and draws each letter
 * centred in its cell. onTouchEvent maps the finger's y to a cell, highlights that cell in
 * chooseColor and calls the listener only when the cell changes. Lifting or cancelling clears the
 * highlight without a callback.
 */
package com.talvaren.android.common_for_app.contactlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A–Z and "#" index. Touching or dragging over it reports the letter under the finger.
 */
public class SlideBar extends View {
    private static final String[] LETTERS = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchLetterChangeListener {
        void onTouchLetterChange(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListener listener;
    private int chooseColor = Color.GRAY;
    /**
     * Index into LETTERS of the highlighted letter; -1 means none, so every letter is drawn in
     * gray.
     */
    private int chosen = -1;
    private Canvas canvas = new Canvas();

    public SlideBar(Context context) {
        super(context);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTouchLetterChangeListenner(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    public void setChooseColor(int color) {
        chooseColor = color;
        invalidate();
    }

    public Canvas getCanvas() {
        return canvas;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Keeps the canvas of the last draw, which getCanvas hands out.
        this.canvas = canvas;
        int height = getHeight();
        int width = getWidth();
        float cell = height / (float) LETTERS.length;
        // Text is 70% of a cell, with its baseline at 80% of the cell: at 540 px tall each cell is
        // 20 px, the text is 14 px, and letter i has its baseline at 20·i + 16.
        paint.setTextSize(cell * 0.7f);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? chooseColor : Color.GRAY);
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            float y = cell * i + cell * 0.8f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch's share of the height is scaled by 27 and truncated toward zero: at 540 px, y
        // = 105 gives 5.25, cut to 5, so "F".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                invalidate();
                break;
            default:
                // Skipping the current index stops a drag within one cell from firing repeated
                // callbacks; indexes outside the array, from dragging past the ends, are ignored.
                if (index >= 0 && index < LETTERS.length && index != chosen) {
                    chosen = index;
                    if (listener != null) {
                        listener.onTouchLetterChange(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true claims the gesture, so move and up events keep arriving.
        return true;
    }
}
