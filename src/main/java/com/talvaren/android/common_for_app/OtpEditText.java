/*
 * Draws an OTP entry box as a row of mNumChars equal slots, each an underline with at most one
 * typed character centred above it, in place of EditText's own background and cursor. Each
 * constructor runs init, which sizes the gaps from screen density, copies the text paint for the
 * lines and installs OtpClickListener as the real click listener. A listener set later by a screen
 * is only stored in mClickListener and read back through getClickListener.
 */
package com.talvaren.android.common_for_app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * OTP field drawn as mNumChars separate slots, each with its character above an underline. Taps
 * always put the cursor at the end (see OtpClickListener) before reaching the screen's listener.
 */
public class OtpEditText extends AppCompatEditText {
    public int mNumChars = 6;
    public int mMaxLength = 6;
    private float mSpace;
    private float mLineSpacing;
    private Paint mLinesPaint;
    private View.OnClickListener mClickListener;

    public OtpEditText(Context context) {
        super(context);
        init(context);
    }

    public OtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OtpEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are dp turned into pixels: at density 2 the gap is 48 px, each character sits 16
        // px above its line, and lines are 2 px thick.
        mSpace = 24 * density;
        mLineSpacing = 8 * density;
        // The line paint starts as a copy of the text paint, so it shares its colour and settings,
        // but its stroke width is set on its own.
        mLinesPaint = new Paint(getPaint());
        mLinesPaint.setStrokeWidth(1 * density);
        setBackgroundResource(0);
        setCursorVisible(false);
        setLongClickable(false);
        // super is called because this class's own setOnClickListener only stores the listener and
        // never installs it.
        super.setOnClickListener(new OtpClickListener(this));
    }

    public static View.OnClickListener getClickListener(OtpEditText otpEditText) {
        return otpEditText.mClickListener;
    }

    /**
     * Keeps the listener instead of installing it, so OtpClickListener stays the view's listener
     * and reaches this one through getClickListener.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int available = getWidth() - getPaddingRight() - getPaddingLeft();
        // The width left after the gaps is split evenly: 400 px wide with no padding, 48 px gaps
        // and 6 slots gives (400 - 240) / 6 ≈ 26.7 px per slot.
        float charSize = (available - mSpace * (mNumChars - 1)) / (float) mNumChars;
        int startX = getPaddingLeft();
        int bottom = getHeight() - getPaddingBottom();
        Editable text = getText();
        int textLength = text == null ? 0 : text.length();
        float[] widths = new float[textLength];
        getPaint().setColor(getCurrentTextColor());
        if (textLength > 0) {
            // Widths are measured only when there is text; each one is used to centre its
            // character in its slot.
            getPaint().getTextWidths(text, 0, textLength, widths);
        }
        for (int i = 0; i < mNumChars; i++) {
            canvas.drawLine(startX, bottom, startX + charSize, bottom, mLinesPaint);
            // Slots past the typed text keep only their underline, and characters beyond mNumChars
            // are not drawn.
            if (i < textLength) {
                float middle = startX + charSize / 2;
                canvas.drawText(text, i, i + 1, middle - widths[i] / 2, bottom - mLineSpacing, getPaint());
            }
            startX += charSize + mSpace;
        }
    }
}
