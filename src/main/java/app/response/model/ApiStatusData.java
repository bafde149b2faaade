package app.response.model;

/**
 * Data block of an API status answer; no code here reads it.
 */
public class ApiStatusData {
}
