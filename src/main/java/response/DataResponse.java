/*
 * The fields carry no annotations, so Gson matches JSON keys by field name.
 */
package response;

import java.util.List;

public final class DataResponse {
    private List<String> data;
    private String message;
    private boolean status;
    private String type;

    public final List<String> getData() {
        return data;
    }
}
