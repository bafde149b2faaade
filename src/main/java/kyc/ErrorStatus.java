package kyc;

import ri.c_2;

/**
 * Holds one error code and has no methods of its own.
 */
public final class ErrorStatus {

	@c_2("error_code")
	private String errorCode;

}
