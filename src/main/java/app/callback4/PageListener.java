/*
 * Three-method callback, each taking one int, and all three must be implemented.
 */
package app.callback4;

public interface PageListener {
    void onPageSelected(int page);

    void onPageScrolled(int percent);

    void onPageStateChanged(int state);
}
