/*
 * Empties a list as Glide's FactoryPools releases it, so the next taker gets it empty; a non-List
 * object fails the cast.
 */
package pool;

import androidx.annotation.NonNull;
import com.bumptech.glide.util.pool.FactoryPools;

import java.util.List;

public final class ListResetter implements FactoryPools.Resetter {
	@Override
	public void reset(@NonNull Object object) {
		((List<?>) object).clear();
	}
}
