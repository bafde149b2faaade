/*
 * Viewed, accepted and declined flags plus a status string for one invite.
 */
package invite;

public final class InviteAssociation {

	private boolean viewed;

	private boolean accepted;

	private boolean declined;

	private String status;
}
