/*
 * ReleaseState records whether a pooled object was released, and its ensureNotReleased throws
 * IllegalStateException once it has been.
 */
package pool;

public abstract class Releasable {
	private static final boolean DEBUG = false;

	public static final class ReleaseState extends Releasable {
		/**
		 * Volatile so that a release on one thread is seen by checks on another.
		 */
		private volatile boolean isReleased;

		@Override
		public void setReleased(boolean released) {
			isReleased = released;
		}

		@Override
		public void ensureNotReleased() {
			if (isReleased) {
				throw new IllegalStateException("Already released");
			}
		}
	}

	public abstract void setReleased(boolean released);

	public abstract void ensureNotReleased();

}
