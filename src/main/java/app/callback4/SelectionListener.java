/*
 * Two-method callback: one passes a String title, the other an InstrumentListResponse.
 */
package app.callback4;

import app.pojo.toppicks.InstrumentListResponse;

public interface SelectionListener {
    void onSelected(String title);

    void onDetailSelected(InstrumentListResponse data);
}
