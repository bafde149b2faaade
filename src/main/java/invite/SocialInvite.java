/*
 * Holds the accept and invite wrappers under accept_object and invite_object; only the invite side
 * has a getter.
 */
package invite;

import com.google.gson.annotations.SerializedName;

public final class SocialInvite {

	@SerializedName("accept_object")
	private AcceptResponseWrapper acceptObject;

	@SerializedName("invite_object")
	private InviteResponseWrapper inviteObject;

	public final InviteResponseWrapper getInviteObject() {
		return inviteObject;
	}

}
