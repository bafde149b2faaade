/*
 * Base activity that wraps its context in a chosen locale before the activity is created. The
 * language comes from the saved preference if one is set; otherwise from the system text of the
 * user language in the loaded user config; otherwise it is English. The result is kept in lang and
 * applied both to the wrapped base context and to the app locale.
 */
package com.talvaren.android.activity.startup;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.LocaleContextWrapper;
import com.talvaren.android.rest_utility.ApplicationData;

import java.util.Objects;

import prefs.PrefKeys;
import prefs.PrefsUtil;

public class BaseActivity extends AppCompatActivity {

    String lang;

    @Override
    public final void attachBaseContext(Context stockBaseHandler) {
        try {
            // The result of this first read is discarded. The same preference is read again for
            // the test and for the value.
            Objects.toString(PrefsUtil.getPref(stockBaseHandler, "", PrefKeys.LANGUAGE_TEXT));
            // An empty saved language falls through to the config check. For example, a saved "hi"
            // wins over any language in the config.
            if (!String.valueOf(PrefsUtil.getPref(stockBaseHandler, "", PrefKeys.LANGUAGE_TEXT)).equalsIgnoreCase("")) {
                lang = String.valueOf(PrefsUtil.getPref(stockBaseHandler, "", PrefKeys.LANGUAGE_TEXT));
            } else if (ApplicationData.instance != null && ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getUserLanguage() != null && ApplicationData.instance.getUserConfigResponse().getData().getUserLanguage().getSystemText() != null && !ApplicationData.instance.getUserConfigResponse().getData().getUserLanguage().getSystemText().equalsIgnoreCase("")) {
                lang = ApplicationData.instance.getUserConfigResponse().getData().getUserLanguage().getSystemText();
            } else {
                lang = "en";
            }
            super.attachBaseContext(LocaleContextWrapper.createLocalizedContext(stockBaseHandler, lang));
            AppUtils.setAppLocale(this, lang);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
    }
}
