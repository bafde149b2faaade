/*
 * Holds the name and profilePic strings attached to an invite as its inviter data.
 */
package invite;

public final class InviterUserData {

	private String profilePic;

	private String name;
}
