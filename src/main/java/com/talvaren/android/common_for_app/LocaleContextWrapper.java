/*
 * Builds a context whose resources use a chosen app language, or the device's current locale when
 * no language is given.
 */
package com.talvaren.android.common_for_app;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

public final class LocaleContextWrapper extends ContextWrapper {
    public static LocaleContextWrapper createLocalizedContext(Context mContext, String AppLang) {
        Context context = mContext;
        Locale current_locale = null;
        Configuration configuration = context.getResources().getConfiguration();

        // Above API 24 the first entry of getLocales() is used; API 24 and below read the older
        // locale field.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N)
            current_locale = configuration.getLocales().get(0);
        else
            current_locale = configuration.locale;

        // AppLang must not be null. An empty value, or one equal to the current language, leaves
        // the locale alone; otherwise the process-wide default locale is changed as well.
        if (!AppLang.equals("")) {
            if (!current_locale.getLanguage().equals(AppLang)) {
                current_locale = new Locale(AppLang);
                Locale.setDefault(current_locale);
                configuration.setLocale(current_locale);
            }
        }

        // A new configuration context is created even when the locale was not changed.
        context = context.createConfigurationContext(configuration);
        return new LocaleContextWrapper(context);
    }

    protected LocaleContextWrapper() {
        super(null);
    }

    protected LocaleContextWrapper(Context base) {
        super(base);
    }
}
