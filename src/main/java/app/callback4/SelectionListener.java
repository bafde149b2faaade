package app.callback4;

import app.pojo.toppicks.InstrumentListResponse;

/**
 * Two abstract methods, so a lambda cannot implement it; override both.
 */
public interface SelectionListener {
    void onItemClick(String title);

    void onItemDetail(InstrumentListResponse data);
}
