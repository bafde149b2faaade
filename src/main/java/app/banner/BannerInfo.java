/*
 * Mutable holder of one banner's display state, filled through setters and read through getters;
 * no method checks or derives anything, so each getter returns exactly what was last set, or null,
 * false or 0 before that.
 */
package app.banner;

public final class BannerInfo {

    /**
     * Four string values meant for bannerType; setBannerType accepts any string, so nothing ties
     * the field to these values.
     */
    public static String BANNER_RED = "banner_red";
    public static String BANNER_GREEN  = "banner_green";
    public static String BANNER_BLUE = "banner_blue";
    public static String BANNER_RED_DYNAMIC = "banner_red_dynamic";

    private String bannerType;
    private String bannerTitle;
    private String bannerDesc;
    private boolean isVkyc;
    /**
     * Starts false, and showLeftIcon is its only writer and only sets it to true, so once set the
     * flag stays set for the object's life.
     */
    private boolean isLeftIconVisible = false;
    private String status;
    /**
     * Holds whatever int the caller passes; there is no range check, so zero or a negative number
     * is stored as is.
     */
    private int vkyc_pending_countdown;

    public String getBannerDesc() {
        return bannerDesc;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getStatus() {
        return status;
    }

    public boolean isVkyc() {
        return isVkyc;
    }

    public int getVkycPendingCountdown() {
        return vkyc_pending_countdown;
    }

    public void setBannerDesc(String bannerDesc) {
        this.bannerDesc = bannerDesc;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void showLeftIcon() {
        isLeftIconVisible = true;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setVkyc(boolean vkyc) {
        isVkyc = vkyc;
    }

    public void setVkycPendingCountdown(int countdown) {
        this.vkyc_pending_countdown = countdown;
    }
}
