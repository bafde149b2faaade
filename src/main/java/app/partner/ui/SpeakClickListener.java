package app.partner.ui;

import android.speech.tts.TextToSpeech;
import android.view.View;

import com.melvebex.Modules.CustomerConsentList;

/**
 * The {@code SpeakClickListener} class is used to set the click listener on the corresponding
 * speaker icon. On click the consent text is read out, or the speech is stopped if it is already
 * speaking. This class initializes the following params:
 * <ul>
 *     <li>{@code ConsentListAdapter adapter} - Instance of {@code ConsentListAdapter}</li>
 *     <li>{@code int position} - Position of the consent in the list</li>
 * </ul><br>
 * This class overrides {@code onClick} method of {@code OnClickListener} interface.
 */
public final class SpeakClickListener implements View.OnClickListener {

  public final ConsentListAdapter adapter;
  public final int position;

  public SpeakClickListener(ConsentListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  /**
   * A second tap while speaking stops speech instead of restarting it; QUEUE_FLUSH drops any
   * utterance still queued. The position is fixed when the listener is created.
   */
  @Override
  public void onClick(View v) {
    if (adapter.textToSpeech.isSpeaking()) {
      adapter.textToSpeech.stop();
    } else {
      adapter.textToSpeech.speak(adapter.consentList.get(position).getConsentText(),
          TextToSpeech.QUEUE_FLUSH, null);
    }
  }
}
