package consent;

import android.speech.tts.TextToSpeech;

import com.melvebex.GetEncryptedAadhaarInfoActivity;

import java.util.Locale;

/**
 * Readies the consent screen's speech engine: once it has started, the voice follows the screen's
 * language (HIN speaks Hindi, anything else English).
 */
public final class BottomSheetStateCallback implements TextToSpeech.OnInitListener {
    public final GetEncryptedAadhaarInfoActivity activity;

    public BottomSheetStateCallback(GetEncryptedAadhaarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS && activity.textToSpeech != null) {
            activity.textToSpeech.setLanguage(activity.languageCode.equalsIgnoreCase("HIN")
                    ? new Locale("hi", "IN") : new Locale("en", "IN"));
        }
    }
}
