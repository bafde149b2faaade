/*
 * Plain mutable holder for one named step, with a selected flag and a status string.
 */
package app.model.kyc;

public final class StatusItem {
    /**
     * Status values meant for the status field; setStatus itself accepts any string.
     */
    public static final String WAITING = "waiting";
    public static final String IN_PROGRESS = "in_progress";
    public static final String DONE = "done";
    public static final String FAILED = "failed";

    private String name;
    private boolean isSelected;
    private String status;

    public final String getName() { return this.name; }

    public final String getStatus() { return this.status; }

    public final void setName(String v) { this.name = v; }

    public final void setIsSelected(boolean v) { this.isSelected = v; }

    public final void setStatus(String v) { this.status = v; }
}
