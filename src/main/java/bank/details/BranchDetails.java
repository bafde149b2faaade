/*
 * Describes one bank branch as a Gson model whose JSON keys are the upper-case names given in
 * SerializedName, such as IFSC and MICR. The String fields hold identifiers and location text, and
 * the five Boolean fields each map to one payment-network key. Each field has a plain setter and
 * no getter.
 */
package bank.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class BranchDetails {

  @SerializedName("BANK")
  @Expose
  private String bank;

  @SerializedName("IFSC")
  @Expose
  private String ifsc;

  @SerializedName("BRANCH")
  @Expose
  private String branch;

  /**
   * Boxed Boolean rather than boolean, so an unset flag stays null, which Gson omits by default
   * instead of writing false.
   */
  @SerializedName("RTGS")
  @Expose
  private Boolean rtgs;

  @SerializedName("CENTRE")
  @Expose
  private String centre;

  @SerializedName("DISTRICT")
  @Expose
  private String district;

  @SerializedName("STATE")
  @Expose
  private String state;

  @SerializedName("ADDRESS")
  @Expose
  private String address;

  @SerializedName("CONTACT")
  @Expose
  private String contact;

  @SerializedName("IMPS")
  @Expose
  private Boolean imps;

  @SerializedName("CITY")
  @Expose
  private String city;

  /**
   * Kept as a String, and the setter does no format check on the code it receives.
   */
  @SerializedName("ISO3166")
  @Expose
  private String iso3166;

  @SerializedName("NEFT")
  @Expose
  private Boolean neft;


  @SerializedName("UPI")
  @Expose
  private Boolean upi;


  @SerializedName("SWIFT")
  @Expose
  private Boolean swift;


  /**
   * Stored as a String, so any leading zeros in the code are kept as given.
   */
  @SerializedName("MICR")
  @Expose
  private String micr;


  public final void setAddress(String  str) {
    this.address = str;
  }


  public final void setBank(String  str) {
    this.bank = str;
  }


  public final void setBranch(String  str) {
    this.branch = str;
  }


  public final void setCentre(String  str) {
    this.centre = str;
  }


  public final void setCity(String  str) {
    this.city = str;
  }


  public final void setContact(String  str) {
    this.contact = str;
  }


  public final void setDistrict(String  str) {
    this.district = str;
  }


  public final void setIfsc(String  str) {
    this.ifsc = str;
  }


  /**
   * Accepts null, which returns the flag to unset.
   */
  public final void setImps(Boolean imps) {
    this.imps = imps;
  }


  public final void setIso3166(String  str) {
    this.iso3166 = str;
  }


  public final void setMicr(String  str) {
    this.micr = str;
  }


  public final void setNeft(Boolean neft) {
    this.neft = neft;
  }


  public final void setRtgs(Boolean rtgs) {
    this.rtgs = rtgs;
  }


  public final void setState(String  str) {
    this.state = str;
  }


  public final void setSwift(Boolean swift) {
    this.swift = swift;
  }


  public final void setUpi(Boolean upi) {
    this.upi = upi;
  }
}
