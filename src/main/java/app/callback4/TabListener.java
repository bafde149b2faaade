/*
 * Three-method callback, each passing one int id, so all three must be implemented.
 */
package app.callback4;

public interface TabListener {
    void onTabSelected(int id);

    void onTabReselected(int id);

    void onTabUnselected(int id);
}
