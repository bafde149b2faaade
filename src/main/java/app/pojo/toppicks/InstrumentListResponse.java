package app.pojo.toppicks;

import java.util.ArrayList;
import java.util.List;
import ri.c_2;

public final class InstrumentListResponse {

    @c_2("data")
    private List<Instrument> data;

    @c_2("message")
    private String message;

    @c_2("status")
    private boolean status;

    public List<Instrument> getData() {
        return data;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * Takes an ArrayList though the field is a List; getData returns this same reference, or null
     * if unset.
     */
    public void setData(ArrayList<Instrument> data) {
        this.data = data;
    }
}
