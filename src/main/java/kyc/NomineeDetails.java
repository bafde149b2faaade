/*
 * Holds the nominee section of the profile as Gson reads it: name, contact details, relation,
 * birth date, a nested guardian record from the nominee2 package, and a three-line address with
 * city, state, pincode and country. Relation is a nested object whose getValue yields its text.
 * The guardian details and the skip_nominee flag are parsed but have no getter, so they can't be
 * read outside this class.
 */
package kyc;

import com.google.gson.annotations.SerializedName;
import nominee2.GuardianDetails;

public final class NomineeDetails {

	@SerializedName("nominee_name")
	private String nomineeName;

	@SerializedName("nominee_email")
	private String nomineeEmail;

	@SerializedName("nominee_phone")
	private String nomineePhone;

	@SerializedName("relation")
	private Relation relation;

	/**
	 * The birth date stays the raw string from JSON; no date parsing happens here.
	 */
	@SerializedName("nominee_dob")
	private String nomineeDob;

	@SerializedName("guardian_details")
	private GuardianDetails guardianDetails;

	@SerializedName("nominee_addr1")
	private String nomineeAddr1;

	@SerializedName("nominee_addr2")
	private String nomineeAddr2;

	@SerializedName("nominee_addr3")
	private String nomineeAddr3;

	@SerializedName("nominee_city")
	private String nomineeCity;

	@SerializedName("nominee_state")
	private String nomineeState;

	@SerializedName("nominee_pincode")
	private String nomineePincode;

	@SerializedName("nominee_country")
	private String nomineeCountry;

	/**
	 * A primitive boolean, so a reply that leaves out skip_nominee reads as false.
	 */
	@SerializedName("skip_nominee")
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
