package app.submission;

/**
 * Payload of a component submission; no code here reads or fills it.
 */
public class SubmissionData {
}
