/*
 * Single-method callback that hands its implementer one BannerContent value through onResult.
 */
package app.callback2;

import promo.banner.BannerContent;

public interface ResultCallback {
    void onResult(BannerContent result);
}
