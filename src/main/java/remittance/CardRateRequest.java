/*
 * Gson request body carrying an amount, a card rate, a device token and INR charges as a string.
 */
package remittance;

import com.google.gson.annotations.SerializedName;

public final class CardRateRequest
{
  /**
   * Primitive doubles default to 0.0 and are always written, even when no setter was called.
   */
  @SerializedName("amount")
  private double amount;
  @SerializedName("card_rate")
  private double cardRate;
  @SerializedName("device_token")
  private String deviceToken;
  @SerializedName("inr_charges")
  private String inrCharges;

  public final void setAmount(double amount)
  {
    this.amount = amount;
  }

  public final void setCardRate(double cardRate)
  {
    this.cardRate = cardRate;
  }

  public final void setDeviceToken(String deviceToken)
  {
    this.deviceToken = deviceToken;
  }

  public final void setInrCharges(String inrCharges)
  {
    this.inrCharges = inrCharges;
  }
}
