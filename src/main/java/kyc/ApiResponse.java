package kyc;

import ri.c_2;

/**
 * Only status and data have getters. status is false and data is null until set.
 */
public final class ApiResponse {

	@c_2("status")
	private boolean status;

	@c_2("type")
	private String type;

	@c_2("data")
	private CustomerProfile data;

	@c_2("message")
	private String message;

	@c_2("error_status")
	private ErrorStatus errorStatus;

	public boolean getStatus() { return status; }
	public CustomerProfile getData() { return data; }

}
