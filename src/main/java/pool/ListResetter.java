package pool;

import androidx.annotation.NonNull;

import java.util.List;

public final class ListResetter implements Pool.Resetter {
	@Override
	public void reset(@NonNull Object object) {
		((List<?>) object).clear();
	}
}
