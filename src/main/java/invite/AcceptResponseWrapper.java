/*
 * Pairs a status flag with the InviteDetails of an accepted invite; neither field has an accessor.
 */
package invite;

public final class AcceptResponseWrapper {

	private boolean status;

	private InviteDetails acceptResponse;
}
