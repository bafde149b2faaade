package token;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

/**
 * The specification of a token source interface
 */
public interface TokenSource {
  /**
   * Synchronously return the token.
   */
  public String getToken();

  /**
   * Asynchronously fetch a token.
   */
  public @NonNull
  Task<String> getTokenAsync();

  /**
   * Clear the token.
   */
  public void clear();

  /**
   * Refresh the current token.
   */
  public void refresh() throws IOException;
}
