/*
 * Paints a seek bar's track as a row of colored bands laid left to right, then lets the normal
 * seek bar drawing run on top of them. The caller hands in the band list once. Each onDraw pass
 * turns every band's percentage into pixels of the current width and places the bands edge to
 * edge.
 */
package com.talvaren.android.common_for_app.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.ArrayList;

import app.ui.ProgressColor;

public class CustomProgressBar  extends AppCompatSeekBar {

    /**
     * Bands in left-to-right order, kept as the caller's list. The setter does not ask for a
     * redraw, so a new list shows on the next draw pass.
     */
    private ArrayList<ProgressColor> mProgressItemsList;

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setProgressItemsList(final ArrayList<ProgressColor> colorItemList) {
        this.mProgressItemsList = colorItemList;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        try {
            if (mProgressItemsList != null && mProgressItemsList.size() > 0) {
                final int progressBarWidth = getWidth();
                final int progressBarHeight = getHeight();
                final int thumboffset = getThumbOffset();
                int lastProgressX = 0;
                int progressItemWidth;
                int progressItemRight;
                for (int i = 0; i < mProgressItemsList.size(); i++) {
                    final ProgressColor progressItem = mProgressItemsList.get(i);
                    final Paint progressPaint = new Paint();
                    progressPaint.setColor(getResources().getColor(progressItem.color));

                    // The int cast truncates: with width 300 and 33 percent the band is 99 px, so
                    // three 33 percent bands would end at 297 without the last-item stretch below.
                    progressItemWidth = (int) (progressItem.progressItemPercentage * progressBarWidth / 100.0F);
                    progressItemRight = lastProgressX + progressItemWidth;

                    // the last item always extends to the full width
                    if (i == mProgressItemsList.size() - 1 && progressItemRight != progressBarWidth) {
                        progressItemRight = progressBarWidth;
                    }
                    final Rect progressRect = new Rect();
                    // Each band is inset by half the thumb offset at top and bottom. With offset
                    // 10 on a 60 px tall view, the band spans y 5 to 55.
                    progressRect.set(lastProgressX, thumboffset / 2, progressItemRight,
                            progressBarHeight - thumboffset / 2);
                    canvas.drawRect(progressRect, progressPaint);
                    lastProgressX = progressItemRight;

                }
                // Runs after the bands so the thumb and progress drawing sit above them.
                super.onDraw(canvas);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
