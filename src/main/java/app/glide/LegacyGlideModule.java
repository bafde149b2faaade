/*
 * A deprecated contract with one no-argument initialize hook.
 */
package app.glide;

@Deprecated
public interface LegacyGlideModule {
    void initialize();
}
