package app.investing;

import ri.c_2;

/**
 * One asset's share within a fund. compositionPercent is a primitive double and reads 0.0 when
 * never set.
 */
public final class FundComposition {
    private String id;
    @c_2("fund") private String fund;
    @c_2("asset") private String asset;
    @c_2("composition_percent") private double compositionPercent;
    @c_2("assest_object") private AssetDetails assestObject;

    public double getCompositionPercent() {
        return compositionPercent;
    }

    public AssetDetails getAssestObject() { return assestObject; }
}
