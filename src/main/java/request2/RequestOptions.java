/*
 * Extends Glide's BaseRequestOptions with static fields, one per common option set such as center
 * crop, circle crop or no animation.
 */
package request2;

import com.bumptech.glide.request.BaseRequestOptions;

public class RequestOptions extends BaseRequestOptions<RequestOptions> {

    private static RequestOptions centerCropOptions;

    private static RequestOptions fitCenterOptions;

    private static RequestOptions centerInsideOptions;

    private static RequestOptions circleCropOptions;

    private static RequestOptions noTransformOptions;

    private static RequestOptions noAnimationOptions;

    /**
     * Two fields cover skipping the memory cache, one for true and one for false.
     */
    private static RequestOptions skipMemoryCacheTrueOptions;

    private static RequestOptions skipMemoryCacheFalseOptions;
}
