package app.callback4;

/**
 * The screen a BYO basket list reports to. It declares no methods: the basket rows only check
 * that a listener was given.
 */
public interface BasketActionListener {
}
