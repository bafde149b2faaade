package app.callback2;

/**
 * Marks the listener an invested-modules list reports a tapped module to. It declares no
 * methods: the caller casts it to the dashboard's menu listener to pass the module name.
 */
public interface ModuleClickListener {
}
