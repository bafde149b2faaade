/*
 * Holds optional callbacks for a PDF view and forwards events to them. Setters store a listener in
 * a field. Each notify or handle method reads that field once, does nothing when it is null, and
 * otherwise passes its arguments straight through. A second set call replaces the earlier
 * listener.
 */
package pdf.viewer;

import app.callback.OnResultListener;
import gf.a_2;
import io.endigo.plugins.pdfviewflutter.a_2$a;
import io.endigo.plugins.pdfviewflutter.a_2$b;
import io.endigo.plugins.pdfviewflutter.a_2$d;

public final class PdfViewCallbacks {
    private OnResultListener linkHandler;
    private OnErrorListener onErrorListener;
    private OnLoadCompleteListener onLoadCompleteListener;
    private OnPageChangeListener onPageChangeListener;
    private OnPageErrorListener onPageErrorListener;
    private OnPageScrollListener onPageScrollListener;
    private OnRenderListener onRenderListener;
    private OnDrawListener onDrawListener;
    private OnDrawListener onDrawAllListener;
    private OnTapListener onTapListener;
    private OnLongPressListener onLongPressListener;

    /**
     * Passes the argument unchanged to the link handler's onResult. With no handler set, the call
     * does nothing.
     */
    public final void handleLink(a_2 installStatusUpdate) {
        OnResultListener onResultListener = this.linkHandler;
        if (onResultListener != null) {
            onResultListener.onResult(installStatusUpdate);
        }
    }

    /**
     * The listener is cast to a_2$d before the call. A listener of any other class passes
     * setOnPageChangeListener but throws ClassCastException here.
     */
    public final void notifyPageChanged(int page, int pageCount) {
        OnPageChangeListener onPageChangeListener = this.onPageChangeListener;
        if (onPageChangeListener != null) {
            ((a_2$d) onPageChangeListener).a(page, pageCount);
        }
    }

    /**
     * Returns false without side effects when no listener is set, and true after handing the page
     * and error to it. The result tells the caller whether anyone received the error.
     */
    public final boolean notifyPageError(int page, Throwable error) {
        OnPageErrorListener onPageErrorListener = this.onPageErrorListener;
        if (onPageErrorListener == null) {
            return false;
        }
        ((a_2$b) onPageErrorListener).a(page, error);
        return true;
    }

    /**
     * Like notifyPageChanged, this casts to a_2$a, so a listener of another class fails at this
     * call rather than at setOnRenderListener.
     */
    public final void notifyRender(int page) {
        OnRenderListener onRenderListener = this.onRenderListener;
        if (onRenderListener != null) {
            ((a_2$a) onRenderListener).a(page);
        }
    }

    public final OnErrorListener getOnErrorListener() {
        return this.onErrorListener;
    }

    public final void setLinkHandler(OnResultListener onResultListener) {
        this.linkHandler = onResultListener;
    }

    public final void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public final void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public final void setOnPageErrorListener(OnPageErrorListener onPageErrorListener) {
        this.onPageErrorListener = onPageErrorListener;
    }

    public final void setOnRenderListener(OnRenderListener onRenderListener) {
        this.onRenderListener = onRenderListener;
    }
}
