/*
 * Mutable holder for one banner: header, description, a text name, an image URL, an int image
 * value and an action string. Each is set and read back unchanged through its own setter and
 * getter.
 */
package promo.banner;

public final class BannerContent {
    private String ctaAction;
    private String description;
    private String header;
    /**
     * Primitive int, so it reads 0 until setImageStatic is called, while the String fields read
     * null until set.
     */
    private int imageStatic;
    private String imgUrl;
    private String textName;

    public final String getCtaAction() {
        return this.ctaAction;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getHeader() {
        return this.header;
    }

    public final int getImageStatic() {
        return this.imageStatic;
    }

    public final String getImgUrl() {
        return this.imgUrl;
    }

    public final String getTextName() {
        return this.textName;
    }

    public final void setCtaAction(String ctaAction) {
        this.ctaAction = ctaAction;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setHeader(String header) {
        this.header = header;
    }

    public final void setImageStatic(int imageStatic) {
        this.imageStatic = imageStatic;
    }

    public final void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public final void setTextName(String textName) {
        this.textName = textName;
    }
}
