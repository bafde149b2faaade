/*
 * Declares no fields, so a reply parsed into this type keeps no data.
 */
package twitteraccount;

public class TwitterAccountResponse {
}
