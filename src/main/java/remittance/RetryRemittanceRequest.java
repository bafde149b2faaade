/*
 * Builds the JSON body for retrying a remittance, naming the order by number and nesting a
 * RemittanceDetails under remittance_object. Unlike ChangeInvestmentRequest and RemittanceOrder,
 * it has no order_type or transaction_type, and order_sub_type takes any string.
 */
package remittance;

import com.google.gson.annotations.SerializedName;

public final class RetryRemittanceRequest
{
  /**
   * A primitive, so an unset amount goes out as 0.0.
   */
  @SerializedName("amount")
  private double amount;
  @SerializedName("device_token")
  private String deviceToken;
  /**
   * The setter is named setDocRefId; the key is doc_ref_id.
   */
  @SerializedName("doc_ref_id")
  private String docRefID;
  @SerializedName("inr_charges")
  private String inrCharges;
  @SerializedName("order_number")
  private String orderNumber;
  @SerializedName("order_sub_type")
  private String orderSubType;
  @SerializedName("remittance_mode")
  private String remittanceMode;
  @SerializedName("remittance_object")
  private RemittanceDetails remittanceObject;
  /**
   * A primitive, so it is written as false unless setRetryRemittance(true) is called before
   * serialization.
   */
  @SerializedName("retry_remittance")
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
