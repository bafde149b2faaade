package callbacks;

/**
 * Marks the activity that hosts an authentication sheet.
 */
public interface HostActivityRef {
}
