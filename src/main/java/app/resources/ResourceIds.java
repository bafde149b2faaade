package app.resources;

/**
 * Contains resource IDs.
 */
public final class ResourceIds {
	/**
	 * A compile-time constant, so callers inline it; changing it means recompiling them.
	 */
	public static final int view_tree_lifecycle_owner = 2131369457;
}
