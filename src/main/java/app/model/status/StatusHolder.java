/*
 * Mutable holder of type, status and date-time strings.
 */
package app.model.status;

public final class StatusHolder {
    /**
     * The fields start as empty strings, so the getters return "" rather than null until set; the
     * setters accept null and store it.
     */
    private String type = "";
    private String status = "";
    private String dateTime = "";

    public final String getDateTime() { return this.dateTime; }

    public final String getStatus() { return this.status; }

    public final void setDateTime(String v) { this.dateTime = v; }

    public final void setStatus(String v) { this.status = v; }

    public final void setType(String v) { this.type = v; }
}
