/*
 * One instrument listed in a portfolio post, exposing its id, name and url; appreciateUuid is
 * stored without a getter.
 */
package app.social;

public final class Instrument {
    private String appreciateUuid;
    private String id;
    private String name;
    private String url;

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
