package remittance;

import ri.c_2;

/**
 * Each charge is a double that reads 0.0 until it is set.
 */
public final class ChargesBreakdown
{
  @c_2("core_banking_charges")
  private double coreBankingCharges;
  @c_2("gst_on_currency_conversion")
  private double gstOnCurrencyConversion;
  @c_2("gst_on_remittance_charges")
  private double gstOnRemittanceCharges;
  @c_2("swift_charge")
  private double swiftCharge;
  /**
   * totalGST is stored on its own, not summed from the two GST parts. Changing either part leaves
   * it as it was, so the caller keeps the parts and the total consistent.
   */
  @c_2("total_gst")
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
}
