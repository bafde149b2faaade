/*
 * Holds a remittance quote as parsed by Gson: USD amount, card rate, fees, charge and
 * temporary-hold breakdowns, and deposit and transfer totals. Several getters are second names for
 * one field, so getFeesDetails, getFeeList and getFeeDetails all return the same list.
 */
package remittance;

import java.util.List;

import app.model.fees.FeeDetail;
import com.google.gson.annotations.SerializedName;

public final class RemittanceDetails
{
  @SerializedName("amount_in_usd")
  private double amountInUSD;
  @SerializedName("card_rate")
  private double cardRate;
  /**
   * Kept as the raw string from estimated_deposit_date and not parsed into a date.
   */
  @SerializedName("estimated_deposit_date")
  private String estimatedDepositDate;
  /**
   * Has no setter, so Gson fills it from fees_details; it stays null when that key is absent.
   */
  @SerializedName("fees_details")
  private List<FeeDetail> feesDetails;
  /**
   * Parsed as a double here, while the request classes send inr_charges as a String.
   */
  @SerializedName("inr_charges")
  private double inrCharges;
  @SerializedName("swift_charges")
  private ChargesBreakdown swiftCharges;
  @SerializedName("temp_hold")
  private TempHoldDetails tempHoldObject;
  @SerializedName("total_deposit_amount")
  private double totalDepositAmount;
  @SerializedName("total_transfer_amount")
  private double totalTransferAmount;

  public final double getAmountInUSD()
  {
    return this.amountInUSD;
  }

  public final double getCardRate()
  {
    return this.cardRate;
  }

  public final String getEstimatedDepositDate()
  {
    return this.estimatedDepositDate;
  }

  /**
   * Returns the field's own list object, not a copy, so changes made by a caller show up in later
   * calls.
   */
  public final List<FeeDetail> getFeesDetails()
  {
    return this.feesDetails;
  }

  public final double getInrCharges()
  {
    return this.inrCharges;
  }

  public final ChargesBreakdown getSwiftCharges()
  {
    return this.swiftCharges;
  }

  public final TempHoldDetails getTempHoldObject()
  {
    return this.tempHoldObject;
  }

  public final double getTotalDepositAmount()
  {
    return this.totalDepositAmount;
  }

  public final double getTotalTransferAmount()
  {
    return this.totalTransferAmount;
  }

  public final void setAmountInUSD(double amountInUSD)
  {
    this.amountInUSD = amountInUSD;
  }

  public final void setCardRate(double cardRate)
  {
    this.cardRate = cardRate;
  }

  public final void setSwiftCharges(ChargesBreakdown swiftCharges)
  {
    this.swiftCharges = swiftCharges;
  }

  public final void setTempHoldObject(TempHoldDetails tempHoldObject)
  {
    this.tempHoldObject = tempHoldObject;
  }

  public final void setTotalDepositAmount(double totalDepositAmount)
  {
    this.totalDepositAmount = totalDepositAmount;
  }

  public final void setTotalTransferAmount(double totalTransferAmount)
  {
    this.totalTransferAmount = totalTransferAmount;
  }

  /**
   * Same object as getSwiftCharges.
   */
  public ChargesBreakdown getCharges() {
    return swiftCharges;
  }

  /**
   * Same object as getTempHoldObject.
   */
  public TempHoldDetails getTemporaryHold() {
    return tempHoldObject;
  }

  public List<FeeDetail> getFeeList() {
    return feesDetails;
  }

  /**
   * Both this and getTotalAmount return total_transfer_amount.
   */
  public double getChargedToBankAccount() {
    return totalTransferAmount;
  }

  public List<FeeDetail> getFeeDetails() {
    return feesDetails;
  }

    public final double getTotalAmount() {
        return totalTransferAmount;
    }

  /**
   * Returns total_deposit_amount, the same value getTotalDepositAmount gives.
   */
  public double getAdditionalBuyingPower() {
    return totalDepositAmount;
  }
}
