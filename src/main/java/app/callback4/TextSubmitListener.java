/*
 * Single-method callback that receives the submitted String and can be a lambda.
 */
package app.callback4;

public interface TextSubmitListener {
    void onSubmit(String text);
}
