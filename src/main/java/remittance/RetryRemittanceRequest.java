package remittance;

import ri.c_2;

/**
 * Holds part of RemittanceOrder's fields. retryRemittance stays false and amount 0.0 unless set,
 * and unlike in RemittanceOrder the flag can be set either way.
 */
public final class RetryRemittanceRequest
{
  @c_2("amount")
  private double amount;
  @c_2("device_token")
  private String deviceToken;
  @c_2("doc_ref_id")
  private String docRefID;
  @c_2("inr_charges")
  private String inrCharges;
  @c_2("order_number")
  private String orderNumber;
  @c_2("order_sub_type")
  private String orderSubType;
  @c_2("remittance_mode")
  private String remittanceMode;
  /**
   * The details object is held by reference, so later changes to it also show in this request.
   */
  @c_2("remittance_object")
  private RemittanceDetails remittanceObject;
  @c_2("retry_remittance")
  private boolean retryRemittance;

  public final void setAmount(double amount)
  {
    this.amount = amount;
  }

  public final void setDeviceToken(String deviceToken)
  {
    this.deviceToken = deviceToken;
  }

  public final void setDocRefId(String docRefID)
  {
    this.docRefID = docRefID;
  }

  public final void setInrCharges(String inrCharges)
  {
    this.inrCharges = inrCharges;
  }

  public final void setOrderNumber(String orderNumber)
  {
    this.orderNumber = orderNumber;
  }

  public final void setOrderSubType(String orderSubType)
  {
    this.orderSubType = orderSubType;
  }

  public final void setRemittanceMode(String remittanceMode)
  {
    this.remittanceMode = remittanceMode;
  }

  public final void setRemittanceObject(RemittanceDetails remittanceObject)
  {
    this.remittanceObject = remittanceObject;
  }

  public final void setRetryRemittance(boolean retryRemittance)
  {
    this.retryRemittance = retryRemittance;
  }
}
