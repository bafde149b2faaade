/*
 * Declares a nested callback that receives a CallbackResult of type T.
 */
package app.callback5;

public interface CallbackHost<T> {

    interface Callback<T> {
        void onResult(CallbackResult<T> output);
    }
}
