package com.talvaren.android.common_for_app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.charts.BarChart;

/**
 * Draws bars and bar shadows with rounded corners. The radius stays 0, giving square corners,
 * until setRadius sets it to 10.
 */
public final class RoundedBarChartRenderer extends com.github.mikephil.charting.renderer.b_2 {
    private RectF mBarShadowRectBuffer;
    private int mRadius;
    Context context;

    public RoundedBarChartRenderer(BarChart barChart, com.github.mikephil.charting.animation.a_2 chartAnimator, com.github.mikephil.charting.utils.j_2 viewPortHandler, androidx.fragment.app.FragmentActivity activity) {
        super(barChart, chartAnimator, viewPortHandler);
        this.mBarShadowRectBuffer = new RectF();
        // The context is kept so the border width can be scaled by screen density.
        this.context = activity;
    }

    // Builds a closed path of the rectangle with rounded corners.
    public static Path roundedRectPath(RectF rectF, float radiusX, float radiusY) {
        float top = rectF.top;
        float left = rectF.left;
        float right = rectF.right;
        float bottom = rectF.bottom;
        Path path = new Path();
        // Negative radii are clamped to 0, giving square corners.
        if (radiusX < 0.0f) {
            radiusX = 0.0f;
        }
        if (radiusY < 0.0f) {
            radiusY = 0.0f;
        }
        float width = right - left;
        float rx = radiusX - 0.0f;
        // Each radius is capped at half the side so opposite corners never overlap; a 12 px wide
        // bar with radius 10 gets rx = 6 and innerWidth = 0.
        if (rx > width / 2.0f) {
            rx = width / 2.0f;
        }
        float height = bottom - top;
        float ry = radiusY - 0.0f;
        if (ry > height / 2.0f) {
            ry = height / 2.0f;
        }
        float innerWidth = width - (rx * 2.0f);
        float innerHeight = height - (2.0f * ry);
        // The path runs from the right edge along the top, left, bottom and right sides. Each
        // corner is a quadratic curve using the rectangle's corner as control point, so all four
        // corners are rounded, bottom included.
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
    public final void j(Canvas canvas, kf.a_2 dataSet, int dataSetIndex) {
        com.github.mikephil.charting.utils.g_2 transformer = this.mChart.a(dataSet.H0());
        this.mBarBorderPaint.setColor(dataSet.q());
        String biometricValue = AppUtils.BIOMETRIC_VALUE;
        // The width from dataSet.z() is scaled by densityDpi / 160 and truncated to int; 2.0 at
        // 480 dpi gives 6.
        this.mBarBorderPaint.setStrokeWidth((int) (this.context.getResources().getDisplayMetrics().densityDpi / 160.0f * dataSet.z()));
        this.mShadowPaint.setColor(dataSet.c0());
        // A border is drawn only when that same value is positive.
        boolean drawBorder = dataSet.z() > 0.0f;
        float phaseX = this.mAnimator.c();
        float phaseY = this.mAnimator.d();
        if (this.mChart.b()) {
            this.mShadowPaint.setColor(dataSet.c0());
            float halfBarWidth = this.mChart.getBarData().w() / 2.0f;
            // The int cast truncates before ceil, so 10 entries at phaseX 0.35 give 3 shadows,
            // never more than the entry count.
            double count = Math.min(Math.ceil((int) (dataSet.K0() * phaseX)), dataSet.K0());
            for (int index = 0; index < count; index++) {
                float x = dataSet.P(index).f();
                this.mBarShadowRectBuffer.left = x - halfBarWidth;
                this.mBarShadowRectBuffer.right = x + halfBarWidth;
                transformer.o(this.mBarShadowRectBuffer);
                if (this.mViewPortHandler.y(this.mBarShadowRectBuffer.right)) {
                    // This breaks rather than continues, so no later entry gets a shadow.
                    if (!this.mViewPortHandler.z(this.mBarShadowRectBuffer.left)) {
                        break;
                    }
                    this.mBarShadowRectBuffer.top = this.mViewPortHandler.j();
                    this.mBarShadowRectBuffer.bottom = this.mViewPortHandler.f();
                    int radius = this.mRadius;
                    canvas.drawRoundRect(this.mBarShadowRectBuffer, (float) radius, (float) radius, this.mShadowPaint);
                }
            }
        }
        com.github.mikephil.charting.buffer.b_2 barBuffer = this.mBarBuffers[dataSetIndex];
        barBuffer.a(phaseX, phaseY);
        barBuffer.e(dataSetIndex);
        barBuffer.f(this.mChart.e(dataSet.H0()));
        barBuffer.d(this.mChart.getBarData().w());
        barBuffer.c(dataSet);
        transformer.j(barBuffer.buffer);
        boolean singleColor = dataSet.o0().size() == 1;
        if (singleColor) {
            this.mRenderPaint.setColor(dataSet.M0());
        }
        // The buffer holds four floats per bar, read below as left, top, right, bottom, so index /
        // 4 is the bar number.
        int index = 0;
        while (true) {
            float[] buffer = barBuffer.buffer;
            if (index >= buffer.length) {
                return;
            }
            if (this.mViewPortHandler.y(buffer[index + 2])) {
                if (!this.mViewPortHandler.z(barBuffer.buffer[index])) {
                    return;
                }
                if (!singleColor) {
                    this.mRenderPaint.setColor(dataSet.V(index / 4));
                }
                // Gradients run from the bar's bottom to its top. If both sources are set, the
                // per-bar one set second wins. The shader stays on mRenderPaint for later bars
                // unless replaced.
                if (dataSet.F() != null) {
                    lf.a_2 gradientColor = dataSet.F();
                    float x = barBuffer.buffer[index];
                    this.mRenderPaint.setShader(new LinearGradient(x, barBuffer.buffer[index + 3], x, barBuffer.buffer[index + 1], gradientColor.b(), gradientColor.a(), Shader.TileMode.MIRROR));
                }
                if (dataSet.v0() != null) {
                    float x = barBuffer.buffer[index];
                    this.mRenderPaint.setShader(new LinearGradient(x, barBuffer.buffer[index + 3], x, barBuffer.buffer[index + 1], dataSet.R0(index / 4).b(), dataSet.R0(index / 4).a(), Shader.TileMode.MIRROR));
                }
                int topIndex = index + 1;
                int bottomIndex = index + 3;
                RectF barRect = new RectF(barBuffer.buffer[index], barBuffer.buffer[topIndex], barBuffer.buffer[index + 2], barBuffer.buffer[bottomIndex]);
                canvas.drawPath(roundedRectPath(barRect, (float) this.mRadius, (float) this.mRadius), this.mRenderPaint);
                if (drawBorder) {
                    RectF borderRect = new RectF(barBuffer.buffer[index], barBuffer.buffer[topIndex], barBuffer.buffer[index + 2], barBuffer.buffer[bottomIndex]);
                    canvas.drawPath(roundedRectPath(borderRect, (float) this.mRadius, (float) this.mRadius), this.mBarBorderPaint);
                }
            }
            index += 4;
        }
    }

    public final void setRadius() {
        this.mRadius = 10;
    }
}
