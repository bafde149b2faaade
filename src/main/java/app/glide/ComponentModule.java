/*
 * A deprecated single-method contract for adding components to a Glide Registry, given a Context
 * and a Glide instance.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

@Deprecated
public interface ComponentModule {
    void registerComponents(@NonNull Context context, @NonNull Glide builder, @NonNull Registry registry);
}
