package app.portfolio;

/**
 * Only image is exposed. Annotation strings mix casing, as in 'Ticker' and 'ISIN'; keep them
 * exactly as written.
 */
public final class AssetDetails {
    @ri.c_2("id")
    private String id;
    @ri.c_2("name")
    private String name;
    @ri.c_2("asset_type")
    private String assetType;
    @ri.c_2("Ticker")
    private String ticker;
    @ri.c_2("exchange")
    private String exchange;

    @ri.c_2("appreciate_id")
    private String appreciateId;
    @ri.c_2("RefinitivIdentifier")
    private String refinitivIdentifier;
    @ri.c_2("ISIN")
    private String iSIN;

    @ri.c_2("image")
    private String image;

    public final String getImage() {
        return image;
    }
}
