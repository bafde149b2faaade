package app.partner.ui;

import android.view.View;

/**
 * The {@code ShowRootRunnable} class implements the {@code Runnable} interface.
 * This class is used to make the consent root of a view holder visible.
 * This class initializes the following params:
 * <ul>
 *     <li>{@code ConsentViewHolder holder} - Instance of {@code ConsentViewHolder}</li>
 * </ul>
 *
 * @see java.lang.Runnable
 */
public final class ShowRootRunnable implements Runnable {
  public final ConsentListAdapter.ConsentViewHolder holder;

  public ShowRootRunnable(ConsentListAdapter.ConsentViewHolder holder) {
    this.holder = holder;
  }

  /**
   * Changes view visibility, so it must run on the main thread; the holder is fixed at
   * construction, so it shows whatever that holder is bound to when run.
   */
  @Override
  public void run() {
    holder.consentRoot.setVisibility(View.VISIBLE);
  }
}
