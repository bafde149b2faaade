package kyc;

import ri.c_2;

/**
 * Nominee contact and address data. The address is split over three lines plus city, state,
 * pincode and country.
 */
public final class NomineeDetails {

	@c_2("nominee_name")
	private String nomineeName;

	@c_2("nominee_email")
	private String nomineeEmail;

	@c_2("nominee_phone")
	private String nomineePhone;

	@c_2("relation")
	private Relation relation;

	/**
	 * Kept as a String. Nothing here parses or checks the date.
	 */
	@c_2("nominee_dob")
	private String nomineeDob;

	/**
	 * No getter for this field or for skipNominee, so neither is reachable through this class.
	 */
	@c_2("guardian_details")
	private GuardianDetails guardianDetails;

	@c_2("nominee_addr1")
	private String nomineeAddr1;

	@c_2("nominee_addr2")
	private String nomineeAddr2;

	@c_2("nominee_addr3")
	private String nomineeAddr3;

	@c_2("nominee_city")
	private String nomineeCity;

	@c_2("nominee_state")
	private String nomineeState;

	@c_2("nominee_pincode")
	private String nomineePincode;

	@c_2("nominee_country")
	private String nomineeCountry;

	/**
	 * A primitive, so it reads false whenever it was never set.
	 */
	@c_2("skip_nominee")
	private boolean skipNominee;

	public String getNomineeName() { return nomineeName; }
	public String getNomineeEmail() { return nomineeEmail; }
	public String getNomineePhone() { return nomineePhone; }
	public Relation getRelation() { return relation; }
	public String getNomineeDob() { return nomineeDob; }
	public String getNomineeAddr1() { return nomineeAddr1; }
	public String getNomineeAddr2() { return nomineeAddr2; }
	public String getNomineeAddr3() { return nomineeAddr3; }
	public String getNomineeCity() { return nomineeCity; }
	public String getNomineeState() { return nomineeState; }
	public String getNomineePincode() { return nomineePincode; }
	public String getNomineeCountry() { return nomineeCountry; }

}
