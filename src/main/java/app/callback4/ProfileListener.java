/*
 * Three-method callback in which each method carries a StockInstrument, and the third also takes
 * an int id.
 */
package app.callback4;

import com.talvaren.android.response_pojoUtility.StockInstrument;

public interface ProfileListener {
    void onProfileUpdated(StockInstrument data);

    void onProfileLoaded(StockInstrument data);
    
    void onProfileItem(int id, StockInstrument data);
}
