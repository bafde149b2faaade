/*
 * A base ComponentModule whose registerComponents does nothing, so a subclass overrides it only
 * when it adds components to the Glide Registry.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class BaseComponentModule implements ComponentModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide builder, @NonNull Registry registry) {
        // No components are registered by default.
    }
}
