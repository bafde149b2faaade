package app.listener;

/**
 * Marks the screen that an add-bank-source sheet reports back to. It declares no methods: the
 * sheet casts the listener to the concrete screen to reload its bank sources.
 */
public interface OnBankSourceAddedListener {
}
