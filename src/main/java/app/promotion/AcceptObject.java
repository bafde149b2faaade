package app.promotion;

/**
 * The accept part of a social invite; no code here reads it.
 */
public class AcceptObject {
}
