/*
 * Holds just one instrument id string, which Gson fills.
 */
package app.pojo.toppicks;

import com.google.gson.annotations.SerializedName;

public final class InstrumentRef {

    @SerializedName("appreciate_id")
    private String appreciateId;

}
