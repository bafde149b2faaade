package remittance;

import ri.c_2;

/**
 * amount and cardRate are doubles that read 0.0 when unset. inrCharges is held as text, not as a
 * number.
 */
public final class CardRateRequest
{
  @c_2("amount")
  private double amount;
  @c_2("card_rate")
  private double cardRate;
  @c_2("device_token")
  private String deviceToken;
  @c_2("inr_charges")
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
