/*
 * Bar chart renderer that draws each bar, its optional border and its optional shadow column with
 * rounded corners instead of plain rectangles. drawDataSet feeds the data set through the
 * library's bar buffer and converts values to pixels. For each visible bar it picks a colour or
 * gradient, then draws the path built by roundedRectPath. Corner rounding comes from mRadius,
 * which stays 0 (square corners) until setRadius is called.
 */
package com.talvaren.android.common_for_app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.charts.BarChart;

public final class RoundedBarChartRenderer extends com.github.mikephil.charting.renderer.BarChartRenderer {
    /**
     * Reused for every shadow bar, so drawing a shadow allocates no new rectangle.
     */
    private RectF mBarShadowRectBuffer;
    private int mRadius;
    Context context;

    public RoundedBarChartRenderer(BarChart barChart, com.github.mikephil.charting.animation.ChartAnimator chartAnimator, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler, androidx.fragment.app.FragmentActivity activity) {
        super(barChart, chartAnimator, viewPortHandler);
        this.mBarShadowRectBuffer = new RectF();
        this.context = activity;
    }

    // Builds a closed path of the rectangle with rounded corners.
    public static Path roundedRectPath(RectF rectF, float radiusX, float radiusY) {
        float top = rectF.top;
        float left = rectF.left;
        float right = rectF.right;
        float bottom = rectF.bottom;
        Path path = new Path();
        // Negative radii are clamped to 0, which gives a plain rectangle.
        if (radiusX < 0.0f) {
            radiusX = 0.0f;
        }
        if (radiusY < 0.0f) {
            radiusY = 0.0f;
        }
        float width = right - left;
        float rx = radiusX - 0.0f;
        // Each radius is capped at half the side, so a 40 px wide bar with radius 30 uses rx 20
        // and its top becomes a full semicircle.
        if (rx > width / 2.0f) {
            rx = width / 2.0f;
        }
        float height = bottom - top;
        float ry = radiusY - 0.0f;
        if (ry > height / 2.0f) {
            ry = height / 2.0f;
        }
        // These are the straight runs between the corners; a 40 by 100 bar with rx 10 and ry 10
        // has edges of 20 and 80.
        float innerWidth = width - (rx * 2.0f);
        float innerHeight = height - (2.0f * ry);
        // The path starts on the right edge just below the top corner and runs counterclockwise.
        // Each quadratic curve rounds one corner, and each line covers one straight edge.
        path.moveTo(right, top + ry);
        float negRy = -ry;
        path.rQuadTo(0.0f, negRy, -rx, negRy);
        path.rLineTo(-innerWidth, 0.0f);
        float negRx = -rx;
        path.rQuadTo(negRx, 0.0f, negRx, ry);
        path.rLineTo(0.0f, innerHeight);
        path.rQuadTo(0.0f, ry, rx, ry);
        path.rLineTo(innerWidth, 0.0f);
        path.rQuadTo(rx, 0.0f, rx, -ry);
        path.rLineTo(0.0f, -innerHeight);
        path.close();
        return path;
    }

    @Override
    public final void drawDataSet(Canvas canvas, com.github.mikephil.charting.interfaces.datasets.IBarDataSet dataSet, int dataSetIndex) {
        com.github.mikephil.charting.utils.Transformer transformer = this.mChart.getTransformer(dataSet.getAxisDependency());
        this.mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        String biometricValue = AppUtils.BIOMETRIC_VALUE;
        // The border width is treated as dp and scaled by densityDpi/160, so width 1 at 480 dpi
        // becomes a 3 px stroke.
        this.mBarBorderPaint.setStrokeWidth((int) (this.context.getResources().getDisplayMetrics().densityDpi / 160.0f * dataSet.getBarBorderWidth()));
        this.mShadowPaint.setColor(dataSet.getBarShadowColor());
        boolean drawBorder = dataSet.getBarBorderWidth() > 0.0f;
        float phaseX = this.mAnimator.getPhaseX();
        float phaseY = this.mAnimator.getPhaseY();
        if (this.mChart.isDrawBarShadowEnabled()) {
            this.mShadowPaint.setColor(dataSet.getBarShadowColor());
            float halfBarWidth = this.mChart.getBarData().getBarWidth() / 2.0f;
            // The shadow count follows the horizontal animation phase. With 10 entries and phaseX
            // 0.55, the product is truncated to 5, so 5 shadows are drawn.
            double count = Math.min(Math.ceil((int) (dataSet.getEntryCount() * phaseX)), dataSet.getEntryCount());
            for (int index = 0; index < count; index++) {
                float x = dataSet.getEntryForIndex(index).getX();
                this.mBarShadowRectBuffer.left = x - halfBarWidth;
                this.mBarShadowRectBuffer.right = x + halfBarWidth;
                transformer.rectValueToPixel(this.mBarShadowRectBuffer);
                // Shadows left of the view are skipped, and the loop stops at the first one that
                // starts past the right edge.
                if (this.mViewPortHandler.isInBoundsLeft(this.mBarShadowRectBuffer.right)) {
                    if (!this.mViewPortHandler.isInBoundsRight(this.mBarShadowRectBuffer.left)) {
                        break;
                    }
                    // A shadow fills the full content height, so only its x range comes from the
                    // entry.
                    this.mBarShadowRectBuffer.top = this.mViewPortHandler.contentTop();
                    this.mBarShadowRectBuffer.bottom = this.mViewPortHandler.contentBottom();
                    int radius = this.mRadius;
                    canvas.drawRoundRect(this.mBarShadowRectBuffer, (float) radius, (float) radius, this.mShadowPaint);
                }
            }
        }
        // After feed and pointValuesToPixel, the buffer holds four pixel values per bar: left,
        // top, right, bottom.
        com.github.mikephil.charting.buffer.BarBuffer barBuffer = this.mBarBuffers[dataSetIndex];
        barBuffer.setPhases(phaseX, phaseY);
        barBuffer.setDataSet(dataSetIndex);
        barBuffer.setInverted(this.mChart.isInverted(dataSet.getAxisDependency()));
        barBuffer.setBarWidth(this.mChart.getBarData().getBarWidth());
        barBuffer.feed(dataSet);
        transformer.pointValuesToPixel(barBuffer.buffer);
        boolean singleColor = dataSet.getColors().size() == 1;
        if (singleColor) {
            this.mRenderPaint.setColor(dataSet.getColor());
        }
        int index = 0;
        while (true) {
            float[] buffer = barBuffer.buffer;
            if (index >= buffer.length) {
                return;
            }
            // Culling works as in the shadow loop. It uses the bar's right edge (index + 2) and
            // left edge (index).
            if (this.mViewPortHandler.isInBoundsLeft(buffer[index + 2])) {
                if (!this.mViewPortHandler.isInBoundsRight(barBuffer.buffer[index])) {
                    return;
                }
                if (!singleColor) {
                    // index / 4 converts the float offset to the bar number, so offset 8 picks the
                    // colour for bar 2.
                    this.mRenderPaint.setColor(dataSet.getColor(index / 4));
                }
                // The gradient runs vertically from the bar's bottom (index + 3) to its top (index
                // + 1).
                if (dataSet.getGradientColor() != null) {
                    com.github.mikephil.charting.model.GradientColor gradientColor = dataSet.getGradientColor();
                    float x = barBuffer.buffer[index];
                    this.mRenderPaint.setShader(new LinearGradient(x, barBuffer.buffer[index + 3], x, barBuffer.buffer[index + 1], gradientColor.getStartColor(), gradientColor.getEndColor(), Shader.TileMode.MIRROR));
                }
                // When a list of gradients is set, it replaces the single gradient shader, again
                // chosen per bar by index / 4.
                if (dataSet.getGradientColors() != null) {
                    float x = barBuffer.buffer[index];
                    this.mRenderPaint.setShader(new LinearGradient(x, barBuffer.buffer[index + 3], x, barBuffer.buffer[index + 1], dataSet.getGradientColor(index / 4).getStartColor(), dataSet.getGradientColor(index / 4).getEndColor(), Shader.TileMode.MIRROR));
                }
                int topIndex = index + 1;
                int bottomIndex = index + 3;
                RectF barRect = new RectF(barBuffer.buffer[index], barBuffer.buffer[topIndex], barBuffer.buffer[index + 2], barBuffer.buffer[bottomIndex]);
                canvas.drawPath(roundedRectPath(barRect, (float) this.mRadius, (float) this.mRadius), this.mRenderPaint);
                // The border is drawn as a second path over the filled bar, with the same rounded
                // outline.
                if (drawBorder) {
                    RectF borderRect = new RectF(barBuffer.buffer[index], barBuffer.buffer[topIndex], barBuffer.buffer[index + 2], barBuffer.buffer[bottomIndex]);
                    canvas.drawPath(roundedRectPath(borderRect, (float) this.mRadius, (float) this.mRadius), this.mBarBorderPaint);
                }
            }
            index += 4;
        }
    }

    /**
     * This fixes the corner radius at 10 px for both the bars and the shadows.
     */
    public final void setRadius() {
        this.mRadius = 10;
    }
}
