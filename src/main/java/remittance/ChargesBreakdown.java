/*
 * Gson model for a remittance charge breakdown read from JSON, exposing core banking, SWIFT and
 * GST amounts. totalGST is stored as received and not computed from the other values, and keys
 * missing from the JSON leave their field at 0.0.
 */
package remittance;

import com.google.gson.annotations.SerializedName;

public final class ChargesBreakdown
{
  @SerializedName("core_banking_charges")
  private double coreBankingCharges;
  @SerializedName("gst_on_currency_conversion")
  private double gstOnCurrencyConversion;
  @SerializedName("gst_on_remittance_charges")
  private double gstOnRemittanceCharges;
  @SerializedName("swift_charge")
  private double swiftCharge;
  /**
   * Read from total_gst directly; setTotalGST does not update the other GST fields either.
   */
  @SerializedName("total_gst")
  private double totalGST;

  public final double getCoreBankingCharges()
  {
    return this.coreBankingCharges;
  }

  public final double getGstOnCurrencyConversion()
  {
    return this.gstOnCurrencyConversion;
  }

  public final double getGstOnRemittanceCharges()
  {
    return this.gstOnRemittanceCharges;
  }

  public final double getSwiftCharge()
  {
    return this.swiftCharge;
  }

  public final double getTotalGST()
  {
    return this.totalGST;
  }

  public final void setCoreBankingCharges(double coreBankingCharges)
  {
    this.coreBankingCharges = coreBankingCharges;
  }

  public final void setGstOnCurrencyConversion(double gstOnCurrencyConversion)
  {
    this.gstOnCurrencyConversion = gstOnCurrencyConversion;
  }

  public final void setGstOnRemittanceCharges(double gstOnRemittanceCharges)
  {
    this.gstOnRemittanceCharges = gstOnRemittanceCharges;
  }

  public final void setSwiftCharge(double swiftCharge)
  {
    this.swiftCharge = swiftCharge;
  }

  public final void setTotalGST(double totalGST)
  {
    this.totalGST = totalGST;
  }

  /**
   * Returns the same value as getSwiftCharge; the trailing s is the only difference.
   */
  public double getSwiftCharges() {
    return swiftCharge;
  }

  /**
   * Alias for getGstOnRemittanceCharges, read from gst_on_remittance_charges.
   */
  public double getGstOnTransferAmount() {
    return gstOnRemittanceCharges;
  }

  /**
   * Returns core_banking_charges, the same value getCoreBankingCharges gives.
   */
  public double getOtherCharges() {
    return coreBankingCharges;
  }
}
