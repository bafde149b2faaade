/*
 * Supplies Glide's FactoryPools with a fresh empty ArrayList whenever the pool has none to reuse.
 */
package pool;

import androidx.annotation.NonNull;
import com.bumptech.glide.util.pool.FactoryPools;

import java.util.ArrayList;

public final class ListFactory implements FactoryPools.Factory {
	@NonNull
	@Override
	public Object create() {
		return new ArrayList<>();
	}
}
