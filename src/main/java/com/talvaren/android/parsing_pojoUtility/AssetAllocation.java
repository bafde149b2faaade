package com.talvaren.android.parsing_pojoUtility;

import java.util.ArrayList;

/**
 * One group of the asset allocation sheet: the asset type shown as the title, and the funds'
 * entries of that type.
 */
public class AssetAllocation {

    private String title;

    public ArrayList<AssetItem> arrayList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** One fund entry of a group; percentage is kept as the text of the composition percent. */
    public static class AssetItem {

        private String assetType;
        private String description;
        private String name;
        private String percentage;

        public String getAssetType() {
            return assetType;
        }

        public void setAssetType(String assetType) {
            this.assetType = assetType;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPercentage() {
            return percentage;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }
    }
}
