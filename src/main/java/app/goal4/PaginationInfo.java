/*
 * Pagination block of a goal list reply, holding the total record count.
 */
package app.goal4;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PaginationInfo implements Serializable {
    @Expose
    @SerializedName("total_records")
    private int total_records;

    /**
     * Returns 0 when the key is absent.
     */
    public final int getTotalRecords() {
        return this.total_records;
    }
}
