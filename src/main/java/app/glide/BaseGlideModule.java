package app.glide;

import com.talvaren.android.common_for_app.svg_glide.SvgModule;

/**
 * Only SvgModule instances skip manifest parsing; initialize does nothing unless overridden.
 */
public abstract class BaseGlideModule extends BaseComponentModule implements LegacyGlideModule {
    // Manifest parsing is skipped for SvgModule.
    public boolean shouldParseManifest() {
        return !(this instanceof SvgModule);
    }

    @Override
    public void initialize() {
        // Empty by default.
    }
}
