package app.portfolio;

public final class AssetAllocation {
    @ri.c_2("id")
    private String id;
    @ri.c_2("fund")
    private String fund;
    @ri.c_2("asset")
    private String asset;
    @ri.c_2("composition_percent")
    private double compositionPercent;

    public final AssetDetails getAssestObject() {
        return assestObject;
    }

    /**
     * The key reads 'assest_object', spelled the same way as the getter; keep that spelling.
     */
    @ri.c_2("assest_object")
    private AssetDetails assestObject;
}
