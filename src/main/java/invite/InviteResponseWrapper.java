/*
 * Wraps an InviteResponse under "invite_response" together with a status flag that has no getter.
 */
package invite;

import com.google.gson.annotations.SerializedName;

public final class InviteResponseWrapper {

	private boolean status;

	@SerializedName("invite_response")
	private InviteResponse inviteResponse;

	public final InviteResponse getInviteResponse() {
		return inviteResponse;
	}

}
