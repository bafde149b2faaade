package bank.details;

import ri.a_2;
import ri.c_2;

public final class BranchDetails {

  @c_2("BANK")
  @a_2
  private String bank;

  @c_2("IFSC")
  @a_2
  private String ifsc;

  @c_2("BRANCH")
  @a_2
  private String branch;

  /**
   * The service flags are boxed Boolean, so an unset flag stays null rather than false. Unknown
   * and unsupported stay distinct.
   */
  @c_2("RTGS")
  @a_2
  private Boolean rtgs;

  @c_2("CENTRE")
  @a_2
  private String centre;

  @c_2("DISTRICT")
  @a_2
  private String district;

  @c_2("STATE")
  @a_2
  private String state;

  @c_2("ADDRESS")
  @a_2
  private String address;

  @c_2("CONTACT")
  @a_2
  private String contact;

  @c_2("IMPS")
  @a_2
  private Boolean imps;

  @c_2("CITY")
  @a_2
  private String city;

  /**
   * Held as a plain String with no format check.
   */
  @c_2("ISO3166")
  @a_2
  private String iso3166;

  @c_2("NEFT")
  @a_2
  private Boolean neft;


  @c_2("UPI")
  @a_2
  private Boolean upi;


  @c_2("SWIFT")
  @a_2
  private Boolean swift;


  @c_2("MICR")
  @a_2
  private String micr;


  /**
   * Setters store their argument as given, null included, with no trimming or validation.
   */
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


  public final void setImps(Boolean bool) {
    this.imps = bool;
  }


  public final void setIso3166(String  str) {
    this.iso3166 = str;
  }


  public final void setMicr(String  str) {
    this.micr = str;
  }


  public final void setNeft(Boolean bool) {
    this.neft = bool;
  }


  public final void setRtgs(Boolean bool) {
    this.rtgs = bool;
  }


  public final void setState(String  str) {
    this.state = str;
  }


  public final void setSwift(Boolean bool) {
    this.swift = bool;
  }


  public final void setUpi(Boolean bool) {
    this.upi = bool;
  }
}
