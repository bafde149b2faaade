/*
 * Describes one instrument tied to an invite; Gson fills every field by its Java name, and ric and
 * appreciateId have no getters here.
 */
package app.cashback;

import java.io.Serializable;

public final class Instrument implements Serializable {

    private String id;
    private String name;
    private String ric;
    private String url;
    private String appreciateId;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

}
