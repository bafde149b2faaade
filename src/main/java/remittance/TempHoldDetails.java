package remittance;

import ri.c_2;

public final class TempHoldDetails
{
  @c_2("one_percent_hold")
  private double onePercentHold;
  @c_2("ten_percent_TCS")
  private double tenPercentTCS;

  public final double getOnePercentHold()
  {
    return this.onePercentHold;
  }

  public final double getTenPercentTCS()
  {
    return this.tenPercentTCS;
  }

  /**
   * onePercentHold can only be reset to 0.0. No method here sets it to any other value.
   */
  public final void clearOnePercentHold()
  {
    this.onePercentHold = 0.0D;
  }

  public final void setTenPercentTCS(double tenPercentTCS)
  {
    this.tenPercentTCS = tenPercentTCS;
  }
}
