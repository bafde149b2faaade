/*
 * Callback that receives a namespace together with its fetched config object.
 */
package app.util;

import androidx.annotation.NonNull;

public interface ConfigCallback<T, U> {
	void onConfigFetched(@NonNull String namespace, @NonNull com.google.firebase.remoteconfig.internal.e_2 config);
}
