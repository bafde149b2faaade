package app.api.message;

/**
 * Data block of a message answer; no code here reads it.
 */
public class MessageData {
}
