/*
 * Holds two objects, owner and extra, whose types depend on which callback method is used, and
 * each method casts them and passes them on. b does the real work. For one track group it finds
 * the smallest track that still nearly fills the viewport and uses that track's pixel count as a
 * limit. It then builds one entry per track, marking whether that track stays under the limit.
 */
package androidx.media3.exoplayer.analytics;

import android.graphics.Point;

import guard.Guard;
import app.callback3.IntListener;

import com.talvaren.android.activity.new_onboarding.setup_account.VKYCActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Date;
import java.util.Map;

public final class y_2 implements androidx.media3.common.util.m_2.a_2,
        androidx.media3.exoplayer.trackselection.i_2.h_2.a_2, IntListener, Guard.Section, Continuation {
    public final int kind;
    /**
     * kind is read only by invoke, and every other method casts owner and extra straight to the
     * types it needs.
     */
    public final Object owner;
    public final Object extra;

    public y_2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.extra = obj2;
    }

    @Override
    public final void onValue(int v) {
        // The int received is not used. owner must be a VKYCActivity and extra a String.
        VKYCActivity.startRedoAadhaar((VKYCActivity) this.owner, (String) this.extra);
    }

    @Override
    public final com.google.common.collect.z_2 b(int groupIndex, androidx.media3.common.d0_2 trackGroup,
            int[] supports) {
        androidx.media3.exoplayer.trackselection.i_2.d_2 parameters =
                (androidx.media3.exoplayer.trackselection.i_2.d_2) this.owner;
        int[] adaptationSupports = (int[]) this.extra;
        // Reading the field forces class initialization.
        int ignored = androidx.media3.exoplayer.trackselection.i_2.a;
        int adaptationSupport = adaptationSupports[groupIndex];
        int viewportWidth = parameters.viewportWidth;
        int viewportHeight = parameters.viewportHeight;
        boolean viewportOrientationMayChange = parameters.viewportOrientationMayChange;
        int maxPixels;
        // If either viewport side is Integer.MAX_VALUE there is no limit, and every track will
        // count as within the viewport.
        if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;
            for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                androidx.media3.common.o_2 format = trackGroup.a(trackIndex);
                int width = format.width;
                // Tracks with a width or height of zero or less are skipped and cannot set the
                // limit.
                if (width > 0) {
                    int height = format.height;
                    if (height > 0) {
                        int targetHeight;
                        int targetWidth;
                        // Turn the viewport when the video's orientation differs from it.
                        if (viewportOrientationMayChange
                                && (width > height ? 1 : 0) != (viewportWidth > viewportHeight ? 1 : 0)) {
                            targetHeight = viewportWidth;
                            targetWidth = viewportHeight;
                        } else {
                            targetWidth = viewportWidth;
                            targetHeight = viewportHeight;
                        }
                        // Comparing width*targetHeight with height*targetWidth compares aspect
                        // ratios without division, and if the video is at least as wide, width is
                        // the bound side. For 1920x1080 into 1280x720 both products are 1382400,
                        // so the first branch runs. That branch's ceiling division gives a height
                        // of (1382400+1919)/1920 = 720, and a fitted size of 1280x720.
                        int scaledWidth = width * targetHeight;
                        int scaledHeight = height * targetWidth;
                        Point maxSize;
                        if (scaledWidth >= scaledHeight) {
                            int sdkInt = androidx.media3.common.util.c0_2.SDK_INT;
                            int fittedHeight = (scaledHeight + width - 1) / width;
                            maxSize = new Point(targetWidth, fittedHeight);
                        } else {
                            int sdkInt = androidx.media3.common.util.c0_2.SDK_INT;
                            int fittedWidth = (scaledWidth + height - 1) / height;
                            maxSize = new Point(fittedWidth, targetHeight);
                        }
                        int formatWidth = format.width;
                        int formatHeight = format.height;
                        int pixelCount = formatWidth * formatHeight;
                        // A track qualifies when both sides reach 98% of the fitted size,
                        // truncated, and it has fewer pixels than the best so far. For 1280x720
                        // the floors are 1254 and 705, so a 1280x720 track sets maxPixels to
                        // 921600.
                        if (formatWidth >= (int) (maxSize.x * 0.98F) && formatHeight >= (int) (maxSize.y * 0.98F)
                                && pixelCount < maxPixels) {
                            maxPixels = pixelCount;
                        }
                    }
                }
            }
        } else {
            maxPixels = Integer.MAX_VALUE;
        }
        // Reading the field forces class initialization.
        int ignoredList = com.google.common.collect.z_2.a;
        com.google.common.collect.z_2.a_2 builder = new com.google.common.collect.z_2.a_2<>();
        for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
            int pixels = trackGroup.a(trackIndex).a();
            // If no track qualified, maxPixels is still MAX_VALUE and every track passes.
            // Otherwise a track passes only if its a() result is not -1 and is at most maxPixels.
            boolean withinViewport = maxPixels == Integer.MAX_VALUE || pixels != -1 && pixels <= maxPixels;
            int support = supports[trackIndex];
            builder.h(new androidx.media3.exoplayer.trackselection.i_2.i_3(groupIndex, trackGroup, trackIndex,
                    parameters, support, adaptationSupport, withinViewport));
        }
        return builder.i();
    }

    @Override
    public final Object execute() {
        com.google.android.datatransport.runtime.scheduling.jobscheduling.h_2.c(
                (com.google.android.datatransport.runtime.scheduling.jobscheduling.h_2) this.owner,
                (Map) this.extra);
        // owner must be an h_2 and extra a Map, and the result is always null.
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((b_2) obj).getClass();
                return;
            case 1:
                ((b_2) obj).getClass();
                return;
            default:
                ((b_2) obj).getClass();
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.g_2.b((com.google.firebase.remoteconfig.internal.g_2) this.owner,
                (Date) this.extra, task);
        // The task is handed on with owner and extra, then returned unchanged.
        return task;
    }
}
