package kyc;

import ri.c_2;

/**
 * Exposes the type and the system text. occupationId has no getter here.
 */
public final class Occupation {

	@c_2("occupation_id")
	private String occupationId;

	@c_2("occupation_type")
	private String occupationType;

	@c_2("occupation_sys_text")
	private String occupationSysText;

	public String getOccupationSysText() { return occupationSysText; }
	public String getOccupationType() { return occupationType; }

}
