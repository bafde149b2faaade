/*
 * Singleton Clock for Firebase installations that reports wall-clock time from
 * System.currentTimeMillis.
 */
package app.util;

import androidx.annotation.NonNull;
import com.google.firebase.installations.time.Clock;

public final class SystemClock2 implements Clock {

	/**
	 * Created eagerly when the class loads; getInstance always returns this one object.
	 */
	private static final SystemClock2 INSTANCE =
			new SystemClock2();

	@NonNull
	public static SystemClock2 getInstance() {
		return INSTANCE;
	}

	@Override
	public long currentTimeMillis() {
		return System.currentTimeMillis();
	}
}
