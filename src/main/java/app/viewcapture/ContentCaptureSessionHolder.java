/*
 * Pairs a platform ContentCaptureSession with the host View it belongs to. The session is stored
 * as a plain Object and handed back typed through getContentCaptureSession().
 */
package app.viewcapture;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import androidx.annotation.NonNull;

public final class ContentCaptureSessionHolder {

    private static final String KEY_VIEW_TREE_APPEARED = "TREAT_AS_VIEW_TREE_APPEARED";
    private static final String KEY_VIEW_TREE_APPEARING = "TREAT_AS_VIEW_TREE_APPEARING";
    private View mView;
    private Object mWrappedObj;

    public ContentCaptureSessionHolder(@NonNull ContentCaptureSession contentCaptureSession, @NonNull View host) {
        mWrappedObj = contentCaptureSession;
        mView = host;
    }

    // The wrapped object is always the platform session.
    @NonNull
    public final ContentCaptureSession getContentCaptureSession() {
        // The cast holds because the constructor is the only place that assigns mWrappedObj.
        return (ContentCaptureSession) mWrappedObj;
    }
}
