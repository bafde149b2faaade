package androidx.appcompat.app;

import com.talvaren.android.common_for_app.SearchTextWatcher;

/**
 * Deferred work with two arguments; a picks what is done. Kind 14: the debounced bank search of
 * SearchTextWatcher b for the text c.
 */
public final class k_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public k_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public void run() {
        if (a == 14) {
            SearchTextWatcher.searchBanks((SearchTextWatcher) b, (CharSequence) c);
        }
    }
}
