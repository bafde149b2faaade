package app.screen;

/**
 * Data block of a screen component; no code here reads it.
 */
public class ComponentData {
}
