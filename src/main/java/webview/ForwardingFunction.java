/*
 * A Function1 that dispatches on j. When j is 0, it passes js, lib and a Pair argument to
 * PromptHandler.handleResult; for any other value, it forwards them to m2_2.b_2.b and returns
 * null.
 */
package webview;

import android.webkit.JsPromptResult;

import io.flutter.plugins.webviewflutter.e2_2;
import io.flutter.plugins.webviewflutter.m2_2;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class ForwardingFunction implements Function1 {
    public final int j;
    public final Object js;
    public final Object lib;

    public ForwardingFunction(int n, Object object, Object object2) {
        this.j = n;
        this.js = object;
        this.lib = object2;
    }

    @Override
    public final Object invoke(Object object) {
        // Case 0 has an empty body and falls out of the switch, while default returns early, so
        // only 0 reaches the handleResult call.
        switch (this.j) {
            default: {
                m2_2.b_2.b((m2_2.b_2)this.js, (JsPromptResult)this.lib, (e2_2)object);
                return null;
            }
            case 0: 
        }
        return PromptHandler.handleResult((PromptHandler)this.js, (Function1)this.lib, (Pair)object);
    }
}
