package com.talvaren.android.common_for_app;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.CardRateManager;
import com.talvaren.android.common_for_app.manager.LastTradedValues;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.common_for_app.mqtt.TopicActionListener;
import com.talvaren.android.response_pojoUtility.HoldingMap;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;
import com.talvaren.android.response_pojoUtility.StockInstrument;
import com.talvaren.android.response_pojoUtility.api_response_pojo.InterDayResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.holdingtimeseriesv2.IntradayCacheResponseV3;
import com.talvaren.android.rest_utility.ApplicationData;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.ncorti.slidetoact.SlideToActView;

import app.callback4.ActionListener;
import app.callback4.DialogListener;
import cardrate.CardRateResponse;
import compat.ColorUtils;
import app.binding.TrackActivityBinding;
import androidx.appcompat.app.AlertDialog;
import info.mqtt.android.service.MqttAndroidClient;
import app.model.instrument.MarketQuote;
import app.callback3.PositionListener;
import org.eclipse.paho.client.mqttv3.MqttException;
import app.market.model.QuoteItem;
import app.market.model.SearchHit;
import prefs.PrefsUtil;
import app.pojo.toppicks.InstrumentListResponse;
import app.model.ApiResponse;

import java.io.File;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Instance members serve only the conversion-rate flow, where an instance registers itself as the
 * CardRateManager listener; every other member is static and needs no instance.
 */
public final class AppUtils implements CardRateManager.CardRateListener {
    public static String BIOMETRIC_VALUE = "biometric";
    public static int DAHBOARD_NAVIGATION = 99;
    public static int BANNER_NAVIGATION = 9985;
    /**
     * USER_CONFIG_RETRY holds the same value, and handleErrorCode matches the literal "281293" to
     * open the network-error screen for a result. These public static fields aren't final, so
     * reassigning one doesn't change what that switch matches.
     */
    public static String NETWORK_ERROR_CODE = "281293";
    /**
     * handleErrorCode matches this value as a literal and also uses it as the request code for the
     * retry screen.
     */
    public static String NETWORK_ERROR_CODE_RETRY = "281295";
    public static String USER_CONFIG_RETRY = "281293";
    /**
     * Equal to the first code in handleErrorCode's generic somethingWrong group, which that switch
     * matches as a literal.
     */
    public static String SOMETHING_ERROR_CODE = "10006";
    public static String SHOW_SNACK_ERROR = "878745";
    public static String SUCCESS_CODE = "00000";
    public static String RETRY_MESSAGE_CODE = "20004";
    public static String ERROR_CODE_VKYC = "10043";
    public static String ERROR_NEW_DEVICE_TOKEN = "10049";
    public static String ERROR_FRESH_SIM_BINDING = "10050";
    public static String ERROR_ACCOUNT_NOT_FOUND = "10051";
    public static String ERROR_CONSENT_ALREADY_REGISTERED = "10054";
    public static String ERROR_FRESH_CONSENT = "10055";
    public static int BACK_PRESS_PROFILE = 50011;
    public static String ERROR_MPIN_AADHAR_NOT_AVAILABLE = "10057";
    public static String ERROR_MPIN_AADHAR_NOT_LINKED = "10058";
    public static String ERROR_MPIN_AADHAR_INVALID_ENTERED = "10060";
    public static String ERROR_MPIN_AADHAR_UNABLE_SET_MPIN = "10061";
    public static String ERROR_REDO_AADHAAR = "10236";
    public static MixpanelAPI mixpanel;
    public static String KYC_STEP = "kyc_step";
    /**
     * One flag for the whole process, read and flipped by the touch listener that
     * setPasswordToggle installs, so two password fields on one screen share the shown or hidden
     * state.
     */
    private static boolean passwordShown = false;
    public static int MINIMUM_VALIDATION = 150;
    /**
     * Set only when a request method gets a non-null callback, and read by onCardRateReceived. A
     * later request replaces it, so only the newest caller hears about a rate that arrives
     * afterwards.
     */
    ConversionRateCallback conversionRateAPICallback;
    private static final Pattern pattern;
    /**
     * Matches a '<' up to the next '>', letting quoted runs in between contain '>', so an
     * attribute value such as title="a>b" doesn't end the match early.
     */
    private static final String HTML_PATTERN = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>";

    private static final String TAG = "Utils";

    static {
        // Compiled once when the class loads and reused by containsHtmlTag, which makes a fresh
        // Matcher on every call.
        pattern = Pattern.compile(HTML_PATTERN);
    }

    /**
     * Returns an empty string when biometric login can be offered and a short reason otherwise, so
     * callers test for emptiness. The first reason appears only when the device has neither a
     * fingerprint feature nor a secure lock screen, because either one makes
     * isFingerPrintSensorAvailable true.
     */
    public static String checkBiometricAvailability(Context context) {
        KeyguardManager keyguardManager =
                (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        PackageManager packageManager = context.getPackageManager();
        int currentapiVersion = Build.VERSION.SDK_INT;
        boolean flag=false;
        boolean isFingerPrintSensorAvailable = packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) || keyguardManager.isKeyguardSecure();
        if (!isFingerPrintSensorAvailable) {
            return "Fingerprint Sensor not supported";
        } else if (!keyguardManager.isKeyguardSecure()) {
            return "Lock screen security not enabled in Settings";
        } else {
            // stays non-zero (not a success) when the check itself fails
            int canAuthenticatestatus=-1;
            try {
               // Both branches ask for BIOMETRIC_WEAK, so the answer doesn't depend on the SDK
               // level.
               if(currentapiVersion>=Build.VERSION_CODES.R)
                   canAuthenticatestatus=androidx.biometric.BiometricManager.from(context).canAuthenticate(androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK);
               else
                    canAuthenticatestatus=androidx.biometric.BiometricManager.from(context).canAuthenticate(androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any status other than BIOMETRIC_SUCCESS, including the -1 left by a failed check,
            // leaves flag false and returns the reason text.
            if (canAuthenticatestatus==androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS) {
                flag= true;
            }


            String status = "";
            if (!flag) {
                status = "device does not support biometrics or biometrics not enabled";
            }

            return !flag ? status : "";
        }
    }

    /**
     * Builds the signed change text shown beside a price: the net change times quantity, then the
     * unsigned percentage in parentheses. With range "market_close" the change is previous close 1
     * minus previous close 2; any other range uses currentValue minus baseValue. Any exception
     * gives "".
     */
    public static String getChangeText(String range, double baseValue, double currentValue, double prevDay1, double prevDay2, double quantity) {
        try {

            try {
                double percentage = 0.0;
                double netChange = 0.0;

                if (range.equalsIgnoreCase("market_close")) {
                    // Both closes must be non-zero; otherwise netChange and percentage stay 0 and
                    // the result is "0". Example: prevDay1 110 and prevDay2 100 give a net change
                    // of 10 and 10 / 100 = 10%.
                    if (prevDay1 != 0 && prevDay2 != 0) {
                        netChange = subtractPrecise(prevDay1, prevDay2);
                        System.out.println("prevDiff = " + (prevDay1 - prevDay2));
                        if (prevDay1 > prevDay2) {
                            percentage = (prevDay1 - prevDay2) / prevDay2;
                        } else {
                            percentage = (prevDay2 - prevDay1) / prevDay2;
                        }
                    }
                } else {
                    // If either value is zero, both results stay zero and the method later returns
                    // "0". Example: base 200 and current 180 give a netChange of -20 and a
                    // percentage of 20 / 200 = 0.1. The percentage stays positive and only the
                    // amount carries the sign.
                    if (currentValue != 0 && baseValue != 0) {
                        netChange = currentValue - baseValue;
                        if (baseValue > currentValue) {
                            percentage = (baseValue - currentValue) / baseValue;
                        } else {
                            percentage = netChange / baseValue;
                        }
                    } else {
                        netChange = 0;
                        percentage = 0;
                    }
                }

                // Turns the ratio into percent, so 0.1 becomes 10.0.
                percentage = percentage * 100.0;

                BigDecimal bdNetChange = null;
                try {
                    // Rounds half-up through the value's decimal string, so 1.005 becomes 1.01,
                    // which rounding the binary double directly could turn into 1.00. A NaN or
                    // infinite change can't be read as a BigDecimal and becomes 0.
                    bdNetChange = new BigDecimal(Double.toString(netChange)).setScale(2, BigDecimal.ROUND_HALF_UP);
                } catch (Exception e) {
                    e.printStackTrace();
                    bdNetChange = new BigDecimal(0);
                }
                netChange = Double.parseDouble(bdNetChange.toString());


                String percentageChange = NumberFormatUtils.formatAmount(percentage);
                if (percentageChange.startsWith("\\.")) {
                    percentageChange = "0" + percentageChange;
                }
                //check if all contains numbers
                if (!percentageChange.matches("\\d+(?:\\.\\d+)?")) {
                    percentageChange = "0" + percentageChange;
                }
                // The sign comes from the formatted amount after multiplying by quantity, so a
                // negative quantity flips it. A rounded net change of zero returns plain "0" with
                // no percentage. Example: netChange 10 and quantity 2 give "+", the formatted 20
                // and the percentage in parentheses.
                if (NumberFormatUtils.formatAmount(netChange * quantity).contains("-"))
                    return NumberFormatUtils.formatAmount(netChange * quantity) + " (" + percentageChange + "%)";
                else {
                    if (netChange == 0.00)
                        return "0";
                    else
                        return "+" + NumberFormatUtils.formatAmount(netChange * quantity) + " (" + percentageChange + "%)";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Drops one trailing dot from the field, so "12." becomes "12". Text with no trailing dot and
     * a null field are left alone.
     */
    public static void removeTrailingDot(EditText editText) {
        try {
            if (editText != null && (editText.length() > 0 & editText.getText().toString().endsWith("."))) {
                editText.setText(editText.getText().toString().substring(0, editText.length() - 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the parent that the view wants focus, which scroll containers answer by scrolling the
     * view into sight. A detached view has no parent, and the resulting exception is only printed.
     */
    public static void focusView(final View view) {
        try {

            view.getParent().requestChildFocus(view, view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribes all the topics at once while the shared MQTT client is connected. Otherwise it
     * only starts a connection, and this call doesn't subscribe the topics passed in. A null
     * ApplicationData.pahoMqttClient makes the first check throw, and the catch prints that, so
     * the declared MqttException never leaves this method.
     */
    public static void subscribeToTopics(ArrayList<String> topics) throws MqttException {
        try {
            if (ApplicationData.pahoMqttClient.getMqttAndroidClient() != null && ApplicationData.pahoMqttClient.getMqttAndroidClient().isConnected()) {
                ApplicationData.pahoMqttClient.subscribeToTopics(ApplicationData.pahoMqttClient.getMqttAndroidClient(), topics);
            } else {
                ApplicationData.pahoMqttClient.connect(FacebookSdk.getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the current year and two-digit month with the day as given, with no padding, so day 5
     * gives yyyy-MM-5 and day 12 gives yyyy-MM-12 with this month's numbers. The day isn't checked
     * against the length of the month.
     */
    public static String buildDateFromDay(int date) {
        String dateStr = "";
        try {
            SimpleDateFormat simpleDateformat_month;
            SimpleDateFormat simpleDateformat_year;

            simpleDateformat_month = new SimpleDateFormat("MM", Locale.getDefault());
            simpleDateformat_year = new SimpleDateFormat("yyyy", Locale.getDefault());

            // Formats both parts from one Date, so the year and month can't straddle a month
            // boundary between the two calls.
            Date now = new Date();
            String month = simpleDateformat_month.format(now);
            String year = simpleDateformat_year.format(now);


            dateStr = year + "-" + month + "-" + date;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * Upper-cases only the first character of the slider label and leaves the rest as it is, so
     * "slide to pay" becomes "Slide to pay". A null or empty label is left unchanged.
     */
    public static void capitalizeSlideText(SlideToActView slideToActView) {
        try {
            if (slideToActView.getText() != null && !slideToActView.getText().toString().isEmpty()) {
                String label = slideToActView.getText().toString();
                label = label.substring(0, 1).toUpperCase() + label.substring(1);
                slideToActView.setText(label);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribes one topic at QoS 0 while the shared client is connected, with a
     * TopicActionListener as the completion callback. If the client isn't connected it only starts
     * a connection. Nothing happens when the shared wrapper, its Android client or the topic is
     * null.
     */
    public static void subscribeToTopic(String topic) throws MqttException {
        try {

            if (ApplicationData.pahoMqttClient != null) {
                if (ApplicationData.pahoMqttClient.getMqttAndroidClient() != null) {
                    if (ApplicationData.pahoMqttClient.getMqttAndroidClient().isConnected()) {
                        PahoMqttClient pahoMqttClient = ApplicationData.pahoMqttClient;
                        MqttAndroidClient mqttAndroidClient = pahoMqttClient.getMqttAndroidClient();
                        if ((mqttAndroidClient != null) && (topic != null)) {
                            mqttAndroidClient.subscribe(topic, 0).setActionCallback(new TopicActionListener(pahoMqttClient, topic));
                        }
                    } else {
                        ApplicationData.pahoMqttClient.connect(FacebookSdk.getApplicationContext());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The performer label of a search hit's tag_info (its description); null when the hit has no
     * tag.
     */
    public static String getPerformer(app.market.model.TagInfo tagInfo) {
        return tagInfo == null ? null : tagInfo.getDescription();
    }

    /**
     * A "leveraged" tag takes precedence over "volatile", and each maps to a capitalised label;
     * otherwise the first element is returned as it stands. A null or empty list gives "". If the
     * first element isn't a String, the cast throws, the catch prints it, and the result is still
     * "".
     */
    public static String getRiskLabel(ArrayList stringArrayList) {
        String riskLabel = "";
        try {
            if (stringArrayList != null && stringArrayList.size() > 0) {
                if (stringArrayList.contains("leveraged"))
                    riskLabel = "Leveraged";
                else if (stringArrayList.contains("volatile"))
                    riskLabel = "Volatile";
                else
                    riskLabel = (String) stringArrayList.get(0);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return riskLabel;

    }

    /**
     * listType 0 reads QuoteItem items and 1 reads SearchHit items; anything else reads
     * top-pick Instrument items. Prices are multiplied by quantity. Each item needs at least two tags;
     * otherwise the exception stops the loop and the items added so far are returned.
     */
    public static ArrayList buildStockInstruments(String marketState, double quantity, List list, int listType) {
        ArrayList instruments = new ArrayList<>();
        try {
            if (listType == 0) {
                for (QuoteItem item : (List<QuoteItem>) list) {
                    System.out.println("itemData search = " + item.getName());
                    // The market state passed in decides where computeChangeForSymbol takes the
                    // price from, and isPortfolioSymbol scans the cached watch list once for each
                    // item.
                    PriceChange priceChange = computeChangeForSymbol(marketState, item.getStreamingRic(), quantity, item.getValues());
                    String firstTag = item.getSupportedRicList() != null ? item.getSupportedRicList().get(0) : "";
                    instruments.add(new StockInstrument(marketState, item.getImage(), item.getName(), item.getSector(),
                            priceChange.getStockPrice() * quantity, priceChange.getPricePercentage(), item.getTagInfo().getDescription(), item.getSymbol(),
                            firstTag, isPortfolioSymbol(item.getSymbol()), item.getFractionEnabled(), item.getStreamingRic(),
                            item.getSupportedRicList().get(1), item.getName(), item.getType(), item.getPublicTags(),
                            item.getInstrumentStatus()));
                }
            } else if (listType == 1) {
                for (SearchHit result : (List<SearchHit>) list) {
                    app.market.model.Instrument item = result.getSource();
                    // Search hits carry no quote, so their price and change come from a zero
                    // PriceChange, and their status is fixed to ACTIVE.
                    PriceChange priceChange = new PriceChange("0", 0.0);
                    String firstTag = item.getSupportedRicList() != null ? item.getSupportedRicList().get(0) : "";
                    instruments.add(new StockInstrument(marketState, item.getImage(), item.getName(), item.getSector(),
                            priceChange.getStockPrice() * quantity, priceChange.getPricePercentage(), item.getTagInfo().getDescription(), item.getSymbol(),
                            firstTag, isPortfolioSymbol(item.getSymbol()), item.isFractionEnabled(), item.getStreamingRic(),
                            item.getSupportedRicList().get(1), item.getName(), item.getType(), item.getPublicTags(),
                            "ACTIVE"));
                }
            } else {
                for (app.pojo.toppicks.Instrument item : (List<app.pojo.toppicks.Instrument>) list) {
                    // Top-pick instruments take their price from the same quote path as QuoteItem
                    // entries; only the item type and its fraction getter differ.
                    PriceChange priceChange = computeChangeForSymbol(marketState, item.getStreamingRic(), quantity, item.getValues());
                    String firstTag = item.getSupportedRicList() != null ? item.getSupportedRicList().get(0) : "";
                    instruments.add(new StockInstrument(marketState, item.getImage(), item.getName(), item.getSector(),
                            priceChange.getStockPrice() * quantity, priceChange.getPricePercentage(), item.getTagInfo().getDescription(), item.getSymbol(),
                            firstTag, isPortfolioSymbol(item.getSymbol()), item.isFractionEnabled(), item.getStreamingRic(),
                            item.getSupportedRicList().get(1), item.getName(), item.getType(), item.getPublicTags(),
                            item.getInstrumentStatus()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instruments;
    }

    /**
     * Shows the string resource as the layout's error text and removes the error icon, so only the
     * text appears.
     */
    public static void setInputError(Context context, TextInputLayout til, int errorMessage) {
        try {
            til.setError(context.getString(errorMessage));
            til.setErrorIconDrawable(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the error text. The icon is nulled too, so a later setError from elsewhere shows no
     * icon either.
     */
    public static void clearInputError(TextInputLayout til) {
        try {
            til.setError(null);
            til.setErrorIconDrawable(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Today as "dd MMM, yyyy" with English month names, so the text can be read back by
     * monthsBetween(String, String), which parses the same pattern in English.
     */
    public static String getCurrentDate() {
        String month_date = "";
        try {
            SimpleDateFormat month_date_formatter = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH);
            Calendar c = Calendar.getInstance();
            month_date = month_date_formatter.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return month_date;
    }

    /**
     * Sets the process default locale and rewrites the activity's resource configuration in place,
     * so strings loaded afterwards through these resources use the new language. Views already
     * inflated keep their text until they are recreated. localeName is a bare language code passed
     * to the Locale constructor.
     */
    public static void setAppLocale(Activity activity, String localeName) {
        Locale myLocale = new Locale(localeName);
        Locale.setDefault(myLocale);

        Resources res = activity.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();

        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Builds a themed two-button alert whose buttons call the listener through
     * PositiveClickListener and NegativeClickListener. A null listener makes requireNonNull throw
     * before the dialog is built; the catch prints it, so no dialog appears.
     */
    public static void showConfirmationDialog(Context context, String title, String body, String posText, String negText,
                                              final DialogListener listener) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(context, R.style.ConfirmationAlertDialogTheme));
            builder.setTitle(title);

            builder.setMessage(body);
            // R8 dropped the constant argument; nothing here implies one, so the documented
            // default (cancelable) is kept.
            builder.setCancelable(true);

            Objects.requireNonNull(listener);
            builder.setPositiveButton(posText, new PositiveClickListener(listener));
            builder.setNegativeButton(negText, new NegativeClickListener(listener));

            builder.create().show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Keeps the text before the first '.', which drops fractional seconds, reads it as
     * yyyy-MM-dd'T'HH:mm:ss in the device zone and prints it again with a space in place of 'T',
     * in the same zone, so the clock time doesn't shift. Text that doesn't parse gives "". A null
     * string throws at split, which is outside any try.
     */
    public static String formatDateTime(String time) {
        String output = "";
        String datatime[] = time.split("\\.");
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = null;

        try {
            date = inputFormat.parse(datatime[0]);
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            try {
                outputFormat.format(date);
                output = outputFormat.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return output;
    }

    /**
     * Shows a long snackbar, then centers its message and allows up to five lines. The view exists
     * as soon as make returns, so styling it after show() still changes the bar on screen.
     */
    public static void showSnackbar(View view, String msg) {
        Snackbar snackbar = null;
        try {
            snackbar = Snackbar.make(null, view, msg, Snackbar.LENGTH_LONG);
            snackbar.show();
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setMaxLines(5);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the text as a plain clip with an empty label. A null context returns before the
     * clipboard service is looked up.
     */
    public static void copyToClipboard(Context context, String title) {
        if (context == null) return;
        try {
            // Gets a handle to the clipboard service.
            ClipboardManager clipboard = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Creates a new text clip to put on the clipboard
            ClipData clip =
                    ClipData.newPlainText("", title);
            // Set the clipboard's primary clip.
            if (clipboard != null && clip != null) {
                clipboard.setPrimaryClip(clip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" as UTC and prints it with outputFormat in the device's default
     * zone, the zone a fresh Calendar carries. Example: a time of 10:00:00 with output "HH:mm" on
     * a device five and a half hours ahead of UTC gives "15:30". Null, empty or unparseable input
     * returns "".
     */
    public static String formatUtcDate(String utcDateString, String outputFormat) {
        String formattedString = "";
        DateFormat utcFormat;
        DateFormat df1;
        try {
            if (utcDateString != null && !utcDateString.isEmpty()) {
                utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = null;
                try {
                    date = utcFormat.parse(utcDateString);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    df1 = new SimpleDateFormat(outputFormat);
                    df1.setTimeZone(calendar.getTimeZone());

                    formattedString = df1.format(calendar.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedString;
    }

    /**
     * Unlike showSnackbar, this bar stays until its action is tapped or it is dismissed, and
     * tapping the action runs listener.
     */
    public static void showSnackbarWithAction(View view, String msg, String actionText, android.view.View.OnClickListener listener) {
        try {
            Snackbar snackbar = Snackbar.make(
                    null,
                    view,
                    msg, Snackbar.LENGTH_INDEFINITE);

            snackbar.setAction(
                    actionText
                    , listener);
            snackbar.show();

            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Counts monthly dates that fall on or before endDate, starting from the buy day in next
     * month. Calendar.MONTH is zero-based, so month + 2 is next month's number. In December it
     * becomes 13, and the lenient parser rolls it into January of the following year. Example: buy
     * day 10 in March gives the 10th of April, May and June, so an endDate of the 10th of June
     * gives 3. Any failure returns the count reached so far, usually 0.
     */
    public static int countMonthsUntilDate(Date endDate, String buyDate) {
        int count = 0;
        boolean flag = true;
        try {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);

            String dateNext = year + "-" + (month + 2) + "-" + convertDateFormat(buyDate, "yyyy-MM-dd", "dd");

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date convertedDate = dateFormat.parse(dateNext);

            while (flag) {
                // A date equal to endDate is still counted; the loop stops only once the date is
                // strictly after it.
                if (convertedDate == null || endDate == null || convertedDate.compareTo(endDate) > 0) {
                    flag = false;
                } else {
                    calendar = Calendar.getInstance();
                    calendar.setTime(convertedDate);
                    calendar.add(Calendar.MONTH, 1);
                    convertedDate = calendar.getTime();
                    count++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" followed by an RFC 822 offset such as +0530. The parsed offset
     * fixes the instant, and the UTC zone set on the formatter is then overridden. The time prints
     * as "hh:mm" with a US AM/PM marker in the device zone. Null or empty input gives "".
     */
    public static String formatTime12h(String time) {
        try {
            String strTime = "";
            if (time != null && !time.isEmpty()) {
                DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
                utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = null;
                try {
                    date = utcFormat.parse(time);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    SimpleDateFormat output = new SimpleDateFormat("hh:mm aaa", Locale.US);
                    output.setTimeZone(calendar.getTimeZone());
                    strTime = output.format(calendar.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
            return strTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Writes "Version ", then the version name and, in parentheses, the version code: name N and
     * code C give "Version N(C)". An unknown package leaves the view's text unchanged.
     */
    public static void setVersionText(Context context, TextView textView) {
        PackageInfo pInfo;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = "Version " + pInfo.versionName + "(" + String.valueOf(pInfo.versionCode) + ")";
            textView.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Spans from the first occurrence of textForSpan to the end of its last one, so a phrase that
     * appears twice makes the span cover everything between. An absent phrase gives indexOf -1,
     * setSpan throws, and the view keeps its old text. LinkMovementMethod is what makes the span
     * answer taps.
     */
    public static void setClickableSpan(TextView textView, String completeText, String textForSpan, ClickableSpan clickableSpan) {
        try {
            SpannableString spannableString = new SpannableString(completeText);
            spannableString.setSpan(clickableSpan, completeText.indexOf(textForSpan), completeText.lastIndexOf(textForSpan) + textForSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            textView.setText(spannableString);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same parsing as formatTime12h, but prints "dd MMM, yyyy" in the device zone with month names
     * in the default locale. Null, empty or unparseable input gives "".
     */
    public static String formatDayMonthYearUtc(String time) {
        String strTime = "";
        try {
            if (time != null && !time.isEmpty()) {
                DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
                utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = null;
                try {
                    date = utcFormat.parse(time);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    SimpleDateFormat output = new SimpleDateFormat("dd MMM, yyyy");
                    output.setTimeZone(calendar.getTimeZone());
                    strTime = output.format(calendar.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strTime;
    }

    /**
     * Walks the tree depth-first and gives the view and every descendant the same enabled state,
     * so children of a disabled container can't still take taps.
     */
    public static void setEnabledRecursive(final View view, final boolean enabled) {
        try {
            view.setEnabled(enabled);
            if (view instanceof ViewGroup) {
                final ViewGroup viewGroupL1 = (ViewGroup) view;
                for (int i = 0; i < viewGroupL1.getChildCount(); i++) {
                    setEnabledRecursive(viewGroupL1.getChildAt(i), enabled);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cuts anything past two decimals without rounding, so "12.3456" becomes "12.34": the
     * difference counts only the extra digits after the first dot. Text that starts with '.' is
     * replaced by "0.".
     */
    public static String trimDecimalPlaces(String decimalNumberValue) {
        if (decimalNumberValue.contains(".") && decimalNumberValue.split("\\.").length > 1) {
            if (decimalNumberValue.split("\\.")[1].length() > 2) {
                int difference = decimalNumberValue.split("\\.")[1].length() - 2;
                decimalNumberValue = decimalNumberValue.substring(0, decimalNumberValue.length() - difference);
            }
        }

        if (decimalNumberValue.startsWith(".")) {
            decimalNumberValue = "0.";
        }
        return decimalNumberValue;
    }


    /**
     * Prints the instant in UTC with the literal suffix "+00:00", which matches the zone used, so
     * 10:15 UTC ends in T10:15:00+00:00. A null date fails inside the try and gives "".
     */
    public static String formatIsoDate(Date date) {
        String newDate = "";
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+00:00");
        simpleDateformat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            newDate = simpleDateformat.format(date);
            date.toString();
        } catch (Exception e) {
            e.printStackTrace();

        }

        return newDate;
    }

    /**
     * Shows the soft keyboard when it is hidden and hides it when it was shown implicitly. A
     * forced show stays up until something hides it explicitly.
     */
    public static void toggleKeyboard(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops fractional seconds, reads the rest as UTC "yyyy-MM-dd HH:mm:ss" and prints it in the
     * device zone as "MMM dd / HH:mm". If parsing fails, the output format is never created, the
     * format call throws, and the result is "".
     */
    public static String formatMonthDayTime(String time) {
        String output = "";
        String datatime[] = time.split("\\.");
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        SimpleDateFormat outputFormat = null;
        try {
            date = inputFormat.parse(datatime[0]);
            outputFormat = new SimpleDateFormat("MMM dd / HH:mm", Locale.getDefault());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            if (outputFormat.format(date) != null)
                output = outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Colors by sign, then shows the text without '+' or '-'. The number is read from the digits
     * and dots alone, so "-1.5%" reads as 1.5. A positive magnitude gets text_EA3636 when the text
     * has a '-' and text_00B871 otherwise, and zero gets text_181636. Text with no digits fails to
     * parse and leaves the view untouched.
     */
    public static void setPercentageColor(Context mContext, String change, TextView textView) {
        try {
            String floatString = change.replaceAll("[^.0-9]", "");
            double number = Double.parseDouble(floatString);
            if (number > 0) {
                if (change.contains("-"))
                    textView.setTextColor(ColorUtils.getColor(mContext, R.color.text_EA3636));
                else
                    textView.setTextColor(ColorUtils.getColor(mContext, R.color.text_00B871));
            } else {
                textView.setTextColor(ColorUtils.getColor(mContext, R.color.text_181636));
            }

            change = change.replaceAll("[+-]", "");
            textView.setText(change);
            // Only a result of exactly "0" becomes "-" in text_A3A2AF; "0%" or "0.00" keep the
            // text and color set above.
            if (change.equalsIgnoreCase("0")) {
                textView.setText("-");
                textView.setTextColor(ColorUtils.getColor(mContext, R.color.text_A3A2AF));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same input handling as formatMonthDayTime, printed as "MMMM dd, hh:mm a" with the full month
     * name in the default locale; a parse failure likewise gives "".
     */
    public static String formatMonthDayTimeAmPm(String time) {
        String output = "";
        String datatime[] = time.split("\\.");
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        SimpleDateFormat outputFormat = null;
        try {
            date = inputFormat.parse(datatime[0]);
            outputFormat = new SimpleDateFormat("MMMM dd, hh:mm a");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            if (outputFormat.format(date) != null)
                output = outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Returns false as soon as a mandatory KYC item whose status is false meets a pending action
     * of the type that fits the user: "oauth" for OAuth users, "additional_info_update" for
     * others. It returns true in every other case, including no KYC list, no pending actions and
     * any exception while reading the user config.
     */
    public static boolean hasPendingKycSteps() {
        try {
            if (ApplicationData.instance.getUserConfigResponse().getData().getKyc() != null && ApplicationData.instance.getUserConfigResponse().getData().getKyc().size() > 0) {
                for (int i = 0; i < ApplicationData.instance.getUserConfigResponse().getData().getKyc().size(); i++) {
                    if (ApplicationData.instance.getUserConfigResponse().getData().getKyc().get(i).isMandatory() && !ApplicationData.instance.getUserConfigResponse().getData().getKyc().get(i).getStatus() && ApplicationData.instance.getUserConfigResponse().getData().getPendingActions() != null) {
                        for (int j = 0; j < ApplicationData.instance.getUserConfigResponse().getData().getPendingActions().size(); j++) {
                            if (ApplicationData.instance.getUserConfigResponse().getData().isOauthUser()) {
                                if (ApplicationData.instance.getUserConfigResponse().getData().getPendingActions().get(j).getActionType().equals("oauth") && ApplicationData.instance.getUserConfigResponse().getData().getPendingActions().get(j).isPending()) {
                                    return false;
                                }
                            } else {
                                if (ApplicationData.instance.getUserConfigResponse().getData().getPendingActions().get(j).getActionType().equals("additional_info_update") && ApplicationData.instance.getUserConfigResponse().getData().getPendingActions().get(j).isPending()) {
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static void setPasswordShown(boolean passwordShown) {
        AppUtils.passwordShown = passwordShown;
    }

    public static boolean isPasswordShown() {
        return passwordShown;
    }


    /**
     * Parses the text before the first '.' with the 12-hour 'hh' field in the device zone and
     * prints only the date, as "dd MMMM yyyy" in English. A parse failure leaves the output format
     * null and gives "".
     */
    public static String formatDayMonthYearLong(String time) {
        String output = "";
        String datatime[] = time.split("\\.");
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

        Date date = null;
        SimpleDateFormat outputFormat = null;
        try {
            date = inputFormat.parse(datatime[0]);
            outputFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            if (outputFormat.format(date) != null)
                output = outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Looks through the social account entries for the given provider and returns the isExpired
     * value of the last match, because the loop doesn't stop at the first one. No user config, no
     * social accounts, no match or an exception while reading all give true.
     */
    public static boolean getFlagValue(String providerName) {
        boolean value = true;
        try {
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getSocialAccountDetails() != null) {
                ApiResponse response = ApplicationData.instance.getUserConfigResponse();
                for (int i = 0; i < response.getData().getSocialAccountDetails().size(); i++) {
                    if (response.getData().getSocialAccountDetails().get(i).getChannelProvider().equals(providerName)) {
                        value = response.getData().getSocialAccountDetails().get(i).isExpired();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Finds a zone ID by offset rather than asking for the default zone. It takes the calendar's
     * raw ZONE_OFFSET, without daylight saving, and returns the first ID in getAvailableIDs with
     * an equal raw offset. Zones that share an offset can't be told apart, so the ID can differ
     * from the device's own. It returns null when nothing matches and "" when the lookup throws.
     */
    public static String getDeviceTimeZoneId() {
        try {
            long gmtTimeStamp = Calendar.getInstance().get(Calendar.ZONE_OFFSET);
            String[] timeZoneId = TimeZone.getAvailableIDs();
            for (String s : timeZoneId) {
                TimeZone tmp = TimeZone.getTimeZone(s);
                if (tmp.getRawOffset() == gmtTimeStamp) {
                    return s;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return null;
    }


    /**
     * Drops everything from the first '+', reads the rest as yyyy-MM-dd'T'HH:mm:ss in the zone
     * Java resolves for "IST", and prints the time as "hh:mm a" in the device zone.
     * "...T09:15:00+05:30" gives "09:15 AM" on a device in that zone. The split leaves a '-'
     * offset in place, but parse stops after the seconds, so the offset is ignored anyway. A
     * failure gives "".
     */
    public static String formatTime12hIst(String time) {
        String output = "";
        String datatime[] = time.split("\\+");
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        inputFormat.setTimeZone(TimeZone.getTimeZone("IST"));
        Date date = null;
        SimpleDateFormat outputFormat = null;
        try {
            date = inputFormat.parse(datatime[0]);
            outputFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            if (outputFormat.format(date) != null)
                output = outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Same input handling as formatTime12hIst, printed in English as "dd MMM yy, hh:mm aa" with a
     * two-digit year. A parse failure makes the format call throw, and the result is "".
     */
    public static String formatDateTimeShortIst(String time) {
        String output = "";
        String datatime[] = time.split("\\+");
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        inputFormat.setTimeZone(TimeZone.getTimeZone("IST"));
        Date date = null;
        SimpleDateFormat outputFormat = null;
        try {
            date = inputFormat.parse(datatime[0]);
            outputFormat = new SimpleDateFormat("dd MMM yy, hh:mm aa", Locale.ENGLISH);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            outputFormat.format(date);
            output = outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Parses the text before the first '.' with the 12-hour 'hh' field in the device zone and
     * prints only the date, as "dd MMM yyyy" in English. Text that doesn't parse gives "".
     */
    public static String formatDayMonthYear(String time) {
        String output = "";
        String datatime[] = time.split("\\.");
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
        Date date = null;
        SimpleDateFormat outputFormat = null;
        try {
            date = inputFormat.parse(datatime[0]);
            outputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            if (outputFormat.format(date) != null)
                output = outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Only touches on the field's right-hand drawable area toggle visibility, and those are consumed.
     * The shown state is the single class-wide flag, so all fields using this share it.
     */
    public static void setPasswordToggle(final EditText edt) {
        try {
            edt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // The drawable sits inside the right padding, so a touch at x at least the
                        // width minus the total right padding hits it. With a width of 400 px and
                        // 60 px of right padding including the drawable, touches from x = 340
                        // toggle.
                        if (event.getX() >= (edt.getWidth() - edt.getTotalPaddingRight())) {
                            if (AppUtils.isPasswordShown()) {
                                AppUtils.setPasswordShown(false);
                                // Hiding passes true to MaskedPasswordTransformation2 and sets the
                                // hide icon; showing passes false and sets the show icon. The
                                // shared flag is updated first in both branches.
                                edt.setTransformationMethod(new MaskedPasswordTransformation2(true));
                                edt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_password_hide, 0);
                            } else {
                                AppUtils.setPasswordShown(true);
                                edt.setTransformationMethod(new MaskedPasswordTransformation2(false));
                                edt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_password_show, 0);
                            }
                            return true;
                        }
                    }
                    // Other touches return false, so the EditText still handles them itself,
                    // including cursor placement and the keyboard.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Makes a new FilterBottomSheet on every call and shows it with the fixed onboarding message,
     * so repeated calls can stack sheets. show() only schedules the fragment transaction, and the
     * arguments are attached straight after it in the same call. The context must be a
     * FragmentActivity; otherwise the cast throws and nothing is shown.
     */
    public static void showOnboardingDialog(Context context) {
        try {
            FilterBottomSheet filterBottomSheet = new FilterBottomSheet();
            filterBottomSheet.setCancelable(true);
            filterBottomSheet.show(((FragmentActivity) context).getSupportFragmentManager(), filterBottomSheet.getTag());
            Bundle args = new Bundle();
            args.putString("viewType", "display_message");
            args.putString("header", "You're almost there!");
            args.putString("content", "Complete your onboarding to \n unlock your investment journey.");
            args.putInt("icon", R.drawable.ic_money_unlock);
            args.putInt("headerColor", R.color.adhar_text);
            args.putInt("contentColor", R.color.text_55555A);
            args.putString("button_text", context.getResources().getString(R.string.view_pending_activities));
            args.putString("textGravity", "center");
            args.putBoolean("isNewKycPopUp", true);
            filterBottomSheet.setArguments(args);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Reuses the caller's sheet, so repeated taps don't stack copies: while that sheet is added,
     * the call returns at once. Otherwise it shows the same message as showOnboardingDialog and
     * replaces the sheet's arguments each time.
     */
    public static void showOnboardingDialogIfNeeded(Context context, FilterBottomSheet filterBottomSheet) {
        try {
            if (filterBottomSheet.isAdded()) {
                return;
            }
            filterBottomSheet.setCancelable(true);
            filterBottomSheet.show(((FragmentActivity) context).getSupportFragmentManager(), filterBottomSheet.getTag());
            Bundle args = new Bundle();
            args.putString("viewType", "display_message");
            args.putString("header", "You're almost there!");
            args.putString("content", "Complete your onboarding to \n unlock your investment journey.");
            args.putInt("icon", R.drawable.ic_money_unlock);
            args.putInt("headerColor", R.color.adhar_text);
            args.putInt("contentColor", R.color.text_55555A);
            args.putString("button_text", context.getResources().getString(R.string.view_pending_activities));
            args.putString("textGravity", "center");
            args.putBoolean("isNewKycPopUp", true);
            filterBottomSheet.setArguments(args);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Strips commas and the rupee sign, parses the rest and prints it with no decimals, using the
     * "#,##,###" pattern. The fraction is rounded half-even, so "₹1,500.6" gives "1,501" and "2.5"
     * gives "2". Null, empty, "null" or non-numeric text returns "".
     */
    public static String formatIndianNumber(String amt) {
        try {
            if (amt != null && !amt.equals("") && !amt.equals("null")) {
                String number = amt;
                if (number.contains(",")) {
                    number = number.replaceAll(",", "");
                }
                if (number.contains("₹")) {
                    number = number.replaceAll("₹", "");
                }
                double parsed = Double.parseDouble(number);
                String formatted = new DecimalFormat("#,##,###").format(parsed);

                return formatted;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Drops fractional seconds, parses the rest in the zone Java resolves for "IST" and prints
     * "yyyy-MM-dd HH:mm:ss" in the device zone. On a device in that zone the clock time is
     * unchanged; elsewhere it shifts by the difference between the zones. A parse failure gives
     * "".
     */
    public static String formatDateTimeIst(String time) {
        String output = "";
        String datatime[] = time.split("\\.");
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        inputFormat.setTimeZone(TimeZone.getTimeZone("IST"));
        Date date = null;
        SimpleDateFormat outputFormat = null;
        try {
            date = inputFormat.parse(datatime[0]);
            outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            if (outputFormat.format(date) != null)
                output = outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    public static String convertUtcToLocal(String dateTime) {
        try {
            SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            sourceFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parsed = sourceFormat.parse(dateTime);
            TimeZone tz = TimeZone.getDefault();
            sourceFormat.setTimeZone(tz);
            String destinationDate = sourceFormat.format(parsed);
            return destinationDate;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Formats amounts as they are typed and keeps a trailing dot, so "12." survives as "12."; a
     * lone "." first becomes "0.". Up to two decimals are kept, rounded half-even and without
     * grouping, so "3.14159" gives "3.14". Null, empty, "null" or unparseable text gives "".
     */
    public static String formatDecimal(String amt) {
        try {
            if (amt != null && !amt.equals("") && !amt.equals("null")) {
                String number = amt;
                if (amt.equals("."))
                    number = amt.replaceAll("\\.", "0.");
                Double parsed = Double.parseDouble(number);
                DecimalFormat df = new DecimalFormat("#.##");
                String formatted = df.format(parsed);
                if (number.endsWith(".")) {
                    formatted = formatted + ".";
                }
                return formatted;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same conversion as formatDateTime: fractional seconds dropped, 'T' replaced by a space, and
     * the device zone on both sides. A parse failure leaves the output format null, and the second
     * try then returns "".
     */
    public static String formatDateTimeStrict(String time) {
        String output = "";
        String datatime[] = time.split("\\.");
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = null;
        SimpleDateFormat outputFormat = null;
        try {
            date = inputFormat.parse(datatime[0]);
            outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            if (outputFormat.format(date) != null)
                output = outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Sends one RESULT_STATUS analytics event that carries the status and its description under
     * the OTP keys. If logging fails, the error is printed and otherwise ignored.
     */
    public static void logOtpStatus(String status, String type) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsKeys.OTP_STATUS, status);
            bundle.putString(AnalyticsKeys.OTP_STATUS_DESCRIPTION, type);

            AnalyticsLogger.logEventWithBundle(AnalyticsEventType.RESULT_STATUS, AnalyticsEvents.EVENT_OTP_STATUS, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes rupee signs, dollar signs and commas, then prints with grouping and up to two
     * decimals, so "₹1,234.5" gives "1,234.5" and "$10.456" gives "10.46". Null, empty, "null" or
     * unparseable text gives "".
     */
    public static String formatCurrency(String amt) {
        try {
            if (amt != null && !amt.equals("") && !amt.equals("null")) {
                Double parsed = Double.parseDouble(amt.replaceAll("[₹$,]", ""));
                DecimalFormat df = new DecimalFormat("#,##,###.##");
                return df.format(parsed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the parsed instant, or null when the text doesn't parse, because the later format
     * call then throws inside its own try. Only an exception outside the inner tries, such as a
     * null string failing at split, falls back to the current time. The hour is read with the
     * 12-hour 'hh' field.
     */
    public static Date parseIstDate(String time) {
        Date date = null;
        try {
            String datatime[] = time.split("\\+");
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
            inputFormat.setTimeZone(TimeZone.getTimeZone("IST"));

            SimpleDateFormat outputFormat = null;
            try {
                date = inputFormat.parse(datatime[0]);
                outputFormat = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                if (outputFormat.format(date) != null)
                    outputFormat.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            date = new Date();
        }
        return date;
    }

    /**
     * Whole months from today, as getCurrentDate gives it ("dd MMM, yyyy"), to a goal's end date
     * ("yyyy-MM-dd", with or without a time); 0 when either can't be read.
     */
    public static int monthsBetween(String today, String endDate) {
        try {
            return monthsBetween(new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH).parse(today),
                    new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(endDate.split(" ")[0]));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Counts month steps from the earlier date until it reaches or passes the later one, so a
     * partial month counts as a whole one: from the 10th to the 15th of the next month gives 2,
     * and from the 10th to the 10th gives 1. Equal dates give 0, and the order of the arguments
     * doesn't matter. A null date gives 0.
     */
    public static int monthsBetween(Date d1, Date d2)
    {
        try {
            int mmp = 0;
            Calendar c = Calendar.getInstance();
            // start from the earlier date and count up to the later one
            if (d2.before(d1)) {
                c.setTime(d2);
            } else {
                c.setTime(d1);
                // d1 is reused as the later date, so the loop below needs only one bound.
                d1 = d2;
            }
            while (c.getTime().before(d1)) {
                c.add(Calendar.MONTH, 1);
                mmp++;
            }
            return mmp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Like formatCurrency, but a whole number gets ".00", so "1234" gives "1,234.00". A value with
     * one decimal keeps only that one, so "1234.5" gives "1,234.5".
     */
    public static String formatCurrencyWithDecimals(String amt) {
        try {
            if (amt != null && !amt.equals("") && !amt.equals("null")) {
                Double parsed = Double.parseDouble(amt.replaceAll("[₹$,]", ""));
                Format format = new DecimalFormat("#,##,###.##");
                if (format.format(parsed).contains(".")) {
                    return format.format(parsed);
                }
                return format.format(parsed) + ".00";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Takes 11 to 13 out first, then picks the suffix from the last digit: 1 gives "1st", 12 gives
     * "12th", 22 gives "22nd" and 23 gives "23rd". formatPaymentDay uses it for days of the month.
     */
    public static String getOrdinalSuffix(int value) {
        try {
            if (value >= 11 && value <= 13) { //Value is between 11-13
                return value + "th";
            }

            switch (value % 10) {
                case 1:
                    return value + "st";
                case 2:
                    return value + "nd";
                case 3:
                    return value + "rd";
                default:
                    return value + "th";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shows a permission message whose main button opens the system app-details screen for the
     * package named in the URI, where the permission can be granted by hand. onIndex is left
     * empty, so only the main button acts.
     */
    public static void showPermissionRequiredDialog(AppCompatActivity activity) {
        try {

            FilterBottomSheet filterBottomSheet = new FilterBottomSheet();
            filterBottomSheet.setCancelable(true);
            filterBottomSheet.show(activity.getSupportFragmentManager(), filterBottomSheet.getTag());
            Bundle args = new Bundle();
            args.putString("viewType", "display_message");
            args.putString("header", activity.getResources().getString(R.string.permission_required));
            args.putString("content", activity.getResources().getString(R.string.permission_required_desc));
            args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            args.putInt("headerColor", R.color.adhar_text);
            args.putInt("contentColor", R.color.text_55555A);
            args.putString("button_text", activity.getResources().getString(R.string.go_to_settings));
            args.putString("textGravity", "center");
            filterBottomSheet.setArguments(args);

            filterBottomSheet.setPositionListener(new PositionListener() {
                @Override
                public void onPosition(int position) {
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.talvaren.android")));

                }

                @Override
                public void onIndex(int index) {

                }


            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The sheet gets a main button text plus a bottom_text with its "bottom" flag set, and every
     * callback from it goes to the caller's listener. If the cast-free show fails, the exception
     * is printed and no listener is attached.
     */
    public static void showSkipKycDialog(AppCompatActivity activity, PositionListener listener) {
        try {
            FilterBottomSheet filterBottomSheet = new FilterBottomSheet();
            filterBottomSheet.setCancelable(true);
            filterBottomSheet.show(activity.getSupportFragmentManager(), filterBottomSheet.getTag());
            Bundle args = new Bundle();
            args.putString("viewType", "display_message");
            args.putString("header", activity.getResources().getString(R.string.skip_kyc));
            args.putString("content", activity.getResources().getString(R.string.skip_kyc_desc));
            args.putString("button_text", activity.getResources().getString(R.string.no_continue));
            args.putString("bottom_text", activity.getResources().getString(R.string.yes_skip));
            args.putBoolean("bottom", true);
            args.putBoolean("isChecked", true);
            args.putInt("headerColor", R.color.text_181636);
            args.putInt("contentColor", R.color.text_55555A);
            args.putInt("icon", R.drawable.ic_loudspeaker_large);
            filterBottomSheet.setArguments(args);
            filterBottomSheet.setPositionListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Groups only the part before the dot and appends the original decimal digits unchanged, so
     * typed fractions are neither rounded nor padded: "1234.567" gives "1,234.567". Text with
     * nothing after its dot, such as "12.", takes the other branch and loses the dot;
     * formatAmountWithDot puts it back. Empty or unparseable text gives "".
     */
    public static String formatIndianAmount(String amt) {
        try {
            if (amt != null && !amt.equals("") && !amt.equals("null")) {
                double parsed;
                String number = amt;
                if (number.contains(",")) {
                    number = number.replaceAll(",", "");
                }
                if (number.contains("₹")) {
                    number = number.replaceAll("₹", "");
                }
                if (number.contains(".") && number.split("\\.").length > 1) {
                    String decimal = number.split("\\.")[1];
                    parsed = Double.parseDouble(number.split("\\.")[0]);
                    String formatted = new DecimalFormat("#,##,###").format(parsed);
                    return formatted + "." + decimal;

                } else {
                    parsed = Double.parseDouble(number);
                    return new DecimalFormat("#,##,###.##").format(parsed);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Whole days from startDate to endDate, both "yyyy-MM-dd" in the device zone, so the 1st to
     * the 8th gives 7. The millisecond difference is truncated, an end before the start gives a
     * negative count, and unparseable text gives 0.
     */
    public static long daysBetween(String startDate, String endDate) {
        try {
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date1 = myFormat.parse(startDate);
            Date date2 = myFormat.parse(endDate);
            long diff = date2.getTime() - date1.getTime();
            return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Runs formatIndianAmount and puts back a dot that the input had but the result lost, so
     * typing "1200." shows "1,200." while the decimals are still being entered.
     */
    public static String formatAmountWithDot(String amt) {
        try {
            if (amt != null && !amt.equals("") && !amt.equals("null")) {
                String text = AppUtils.formatIndianAmount(amt);
                if (amt.trim().contains(".") && !text.contains(".")) {
                    text = text + ".";
                }
                return text;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same truncated day count as daysBetween, but for Date objects: 36 hours apart gives 1. A
     * null on either side gives 0.
     */
    public static int daysBetweenDates(Date startDate, Date endDate) {

        try {
            if (startDate != null && endDate != null) {
                return (int) ((endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * True when startDate is the same day as endDate or later, both written as "yyyy-MM-dd".
     * Unparseable text gives false; a null string isn't caught, because only ParseException is.
     */
    public static boolean isOnOrAfterDate(String startDate, String endDate) {
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date startDateReal = myFormat.parse(startDate);
            Date endDateReal = myFormat.parse(endDate);
            return !startDateReal.before(endDateReal);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Moves endDate back 18 years and returns true when startDate is on or after that point. With
     * endDate on the 1st of a month, a startDate 17 years earlier gives true and one 19 years
     * earlier gives false. Unparseable text gives false.
     */
    public static boolean isAgeEligible(String startDate, String endDate) {
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date startDateReal = myFormat.parse(startDate);
            Date endDateReal = myFormat.parse(endDate);

            Calendar cal = Calendar.getInstance();
            cal.setTime(endDateReal);
            cal.add(Calendar.YEAR, -18);
            endDateReal = cal.getTime();

            return !startDateReal.before(endDateReal);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return false;
    }

    /**
     * Today minus seven days as "yyyy-MM-dd"; Calendar carries the subtraction across month and
     * year ends.
     */
    public static String getDateOneWeekAgo() {
        try {
            Date today = new Date();

            Calendar cal = Calendar.getInstance();
            cal.setTime(today);

            cal.add(Calendar.DATE, -7);
            today = cal.getTime();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String oneWeekAgo = sdf.format(today);
            return sdf.format(today);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Today's date as "yyyy-MM-dd" in the device zone; passing through Calendar leaves the date
     * unchanged.
     */
    public static String getTodayDate() {
        try {
            Date today = new Date();

            Calendar cal = Calendar.getInstance();
            cal.setTime(today);
            today = cal.getTime();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String todayDate = sdf.format(today);
            return sdf.format(today);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Subtracts through BigDecimal.valueOf, which uses each double's shortest decimal string, so
     * 0.3 minus 0.1 gives 0.2 instead of 0.19999999999999998. A NaN or infinite input makes
     * valueOf throw NumberFormatException, which isn't caught here.
     */
    public static double subtractPrecise(double a, double b) {
        BigDecimal bdA = BigDecimal.valueOf(a);
        BigDecimal bdB = BigDecimal.valueOf(b);
        return bdA.subtract(bdB).doubleValue();
    }

    /**
     * Cuts the text at the first '+', reads "yyyy-MM-dd'T'HH:mm:ss" as UTC and returns the Date,
     * or null when it doesn't parse. Parsing stops after the seconds, so fractional seconds or a
     * '-' offset left in the text are ignored, and the time is still taken as UTC.
     */
    public static Date parseUtcDate(String date) {
        String datatime[] = date.split("\\+");
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date1 = null;
        try {
            date1 = inputFormat.parse(datatime[0]);

        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return date1;
    }

    /**
     * Same as parseUtcDate, for text with a space rather than 'T' between the date and the time.
     */
    public static Date parseUtcDateTime(String date) {
        String datatime[] = date.split("\\+");
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date1 = null;
        try {
            date1 = inputFormat.parse(datatime[0]);

        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return date1;
    }

    /**
     * Whole 365-day years from the first argument to the second, computed as FromDate minus
     * EndDate, so a FromDate earlier than EndDate gives a negative count. Dates 800 days apart
     * give 2. A null date gives 0.
     */
    public static int yearsBetween(Date EndDate, Date FromDate) {
        try {
            long diff = FromDate.getTime() - EndDate.getTime();
            long diffDays = diff / (24 * 60 * 60 * 1000);
            long diffMonths = diffDays / 365;
            System.out.println("YearsMonths : " + diffMonths);
            return (int) diffMonths;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Whole 365-day years from now until endDate, truncated toward zero and returned as a double:
     * 400 days ahead gives 1.0, and a date in the past gives 0 or less.
     */
    public static double yearsUntil(Date endDate) {
        Date startDate;
        //milliseconds
        try {
            startDate = new Date();
            long different = endDate.getTime() - startDate.getTime();
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            long months = different / daysInMilli / 365;

            System.out.println("YearsMonths : " + months);
            return months;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The birthday greeting matches when profileDob falls on today's month and day.
     * New Year compares month and day only, because both values are parsed with the same default
     * year. Unparseable input returns "".
     */
    public static String getGreeting(String profileDob) {
        String greetingText = "";
        SimpleDateFormat sBirthday = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String todayStr = sBirthday.format(new Date());
        // sBirthday is switched to "MM-dd" here and reused below to print the birthday without its
        // year, so any birth year can match today.
        sBirthday = new SimpleDateFormat("MM-dd", Locale.getDefault());
        String todayStrMonthDay = sBirthday.format(new Date());

        try {
            Date birthday = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(profileDob);
            Date today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(todayStr);
            Date newYearDay = new SimpleDateFormat("MM-dd", Locale.getDefault()).parse("01-01");
            Date todayMonthDay = new SimpleDateFormat("MM-dd", Locale.getDefault()).parse(todayStrMonthDay);

            if (sBirthday.format(birthday).equals(todayStrMonthDay)) {
                greetingText = "Happy Birthday!";
            } else if (newYearDay.compareTo(todayMonthDay) == 0) {
                greetingText = "Happy New Year!";
            } else {


                greetingText = "Welcome to your dashboard";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return greetingText;
    }

    /**
     * Returns "ends in " followed by endDateMonth and endDay, whatever the distance to endDate.
     * The day strings must still parse as numbers: a non-numeric startDay, or a non-numeric
     * endDateDay once one of its checks is reached, throws, and the result is "". A null endDate
     * also gives "".
     */
    public static String getEndsInTextWithDay(Date endDate, int endDay, String endDateMonth, String startDay, String endDateDay) {
        String diffMonths = "";
        Date startDate;
        //milliseconds
        try {
            startDate = new Date();
            long different = endDate.getTime() - startDate.getTime();
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;
            long days = different / daysInMilli;

            long dif_years = days / 365;
            long months = days / 30;
            long YearsMonths = (days / 30);

            SimpleDateFormat df = new SimpleDateFormat("dd", Locale.getDefault());
            String nowDate_days = df.format(new Date().getTime());
            df = new SimpleDateFormat("dd", Locale.getDefault());
            String enddDate_days = df.format(endDate.getTime());

            int newStartDay = Integer.parseInt(nowDate_days);
            int scheduled_date = Integer.parseInt(startDay);
            if (newStartDay >= scheduled_date)
                Integer.parseInt(endDateDay);
            int newStartDateDay = Integer.parseInt(enddDate_days);
            if (newStartDateDay < scheduled_date)
                Integer.parseInt(endDateDay);


            if (YearsMonths > 12) {
                diffMonths = "ends in " + endDateMonth + " " + endDay;
            } else {
                diffMonths = "ends in " + endDateMonth + " " + endDay;
            }


            System.out.println("YearsMonths : " + diffMonths);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return diffMonths;
    }

    /**
     * Today minus one calendar year as "yyyy-MM-dd"; from 29 February, Calendar lands on 28
     * February.
     */
    public static String getDateOneYearAgo() {
        try {
            Date today = new Date();

            Calendar cal = Calendar.getInstance();
            cal.setTime(today);

            cal.add(Calendar.YEAR, -1);
            today = cal.getTime();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String oneYearAgo = sdf.format(today);
            return sdf.format(today);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Gives the same text as getEndsInTextWithDay, built from endDateMonth and endDay. startDay
     * must parse as a number, or the result is "".
     */
    public static String getEndsInText(Date endDate, int endDay, String endDateMonth, String startDay) {
        Date startDate;
        String diffMonths = "";
        //milliseconds
        try {
            startDate = new Date();
            long different = endDate.getTime() - startDate.getTime();
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;
            long days = different / daysInMilli;

            long dif_years = days / 365;
            long months = days / 30;
            long YearsMonths = (days / 30);

            SimpleDateFormat df = new SimpleDateFormat("dd", Locale.getDefault());
            String nowDate_days = df.format(new Date().getTime());
            df = new SimpleDateFormat("dd", Locale.getDefault());
            String enddDate_days = df.format(endDate.getTime());

            int present_date = Integer.parseInt(nowDate_days);
            int scheduled_date = Integer.parseInt(startDay);
            int ends = Integer.parseInt(enddDate_days);

            if (YearsMonths > 12) {
                diffMonths = "ends in " + endDateMonth + " " + endDay;
            } else {
                diffMonths = "ends in " + endDateMonth + " " + endDay;
            }


            System.out.println("YearsMonths : " + diffMonths);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return diffMonths;
    }

    /**
     * Builds the gain text from the formatted difference, its sign and the percentage of the
     * invested amount: invested 1000 and current 1100 give "+", the formatted 100 and "(10%)". A
     * loss keeps its minus sign in both parts, and the percentage shows at most two decimals.
     * Nothing invested makes the percentage infinite and no change makes it zero; both return "".
     */
    public static String getReturnsText(double totalInvestedAmount, double currentValue) {
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        double difference = subtractPrecise(currentValue, totalInvestedAmount);
        System.out.println("1-->currentValue = " + currentValue);
        System.out.println("1-->totalInvestedAmount = " + totalInvestedAmount);
        double percentage = ((currentValue - totalInvestedAmount) / totalInvestedAmount) * 100.0f;
        try {
            if (String.valueOf(percentage).contains(","))
                percentage = Double.parseDouble(("" + percentage).replace(",", ""));
        } catch (Exception e) {
            e.getMessage();
        }
        String percentageChange = "";
        if (percentage != 0 && !Double.isInfinite(percentage)) {
            if (String.valueOf(percentage).contains("-"))
                percentageChange = NumberFormatUtils.formatAmount(difference) + " (" + decimalFormat.format(percentage) + "%)";
            else
                percentageChange = "+" + NumberFormatUtils.formatAmount(difference) + " (" + decimalFormat.format(percentage) + "%)";
            return percentageChange;
        } else {
            return "";
        }


    }

    /**
     * Picks the largest fitting unit, using 30-day months and 365-day years and dropping the
     * leftover days. 10 days give "10 days", 45 give "1 month", 360 give "12 months" because the
     * year count is still 0, 365 give "1 year", and 400 give "1 year 1month" (13 months). Negative
     * gaps fall into the day branch and print the absolute count. A null date gives "".
     */
    public static String getDurationText(Date startDate, Date endDate) {
        String duration;
        try {
            long different = endDate.getTime() - startDate.getTime();
            System.out.println("startDate : " + startDate);
            System.out.println("endDate : " + endDate);
            System.out.println("different : " + different);
            long days = different / 86400000L;
            long years = days / 365;
            long months = days / 30;
            if (months > 11 && years > 0) {
                if (months > 12) {
                    long remainingMonths = months % 12;
                    if (Math.abs(years) == 1 && remainingMonths == 1) {
                        duration = Math.abs(years) + " year " + Math.abs(remainingMonths) + "month";
                    } else if (Math.abs(years) == 1 && remainingMonths > 1) {
                        duration = Math.abs(years) + " year " + Math.abs(remainingMonths) + "months";
                    } else if (Math.abs(years) > 1 && remainingMonths == 1) {
                        duration = Math.abs(years) + " years " + Math.abs(remainingMonths) + "month";
                    } else {
                        duration = Math.abs(years) + " years " + Math.abs(remainingMonths) + "months";
                    }
                } else {
                    duration = Math.abs(years) == 1 ? Math.abs(years) + " year" : Math.abs(years) + " years";
                }
            } else if (days > 30) {
                duration = Math.abs(months) == 1 ? Math.abs(months) + " month" : Math.abs(months) + " months";
            } else {
                duration = Math.abs(days) == 1 ? Math.abs(days) + " day" : Math.abs(days) + " days";
            }
        } catch (Exception e) {
            e.printStackTrace();
            duration = "";
        }
        return duration;
    }

    /**
     * Same text as getEndsInText, but with no day parsing, so only a null endDate leads to "".
     */
    public static String getEndsInLabel(Date endDate, int endDay, String endDateMonth) {
        Date startDate;
        String diffMonths = "";
        //milliseconds
        try {
            startDate = new Date();
            long different = endDate.getTime() - startDate.getTime();
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;
            long days = different / daysInMilli;

            long dif_years = days / 365;
            long months = days / 30;
            long YearsMonths = (days / 30);


            if (YearsMonths > 12) {
                diffMonths = "ends in " + endDateMonth + " " + endDay;
            } else {
                diffMonths = "ends in " + endDateMonth + " " + endDay;
            }


            System.out.println("YearsMonths : " + diffMonths);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return diffMonths;
    }

    /**
     * Casts the response to CardRateResponse and parses the LtCr rate when isLtCr is true and the
     * standard rate otherwise. A missing chosen rate or a null response gives 0.0. A parse error,
     * a null data block or a null isLtCr isn't caught here.
     */
    public static double getRateFromResponse(Object response, Boolean isLtCr) {
        double rate = 0.0D;
        if (response != null) {
            CardRateResponse cardRateResponse = (CardRateResponse) response;
            if (!isLtCr && cardRateResponse.getData().getStandardRate() != null)
                rate = Double.parseDouble(cardRateResponse.getData().getStandardRate());
            else if (isLtCr && cardRateResponse.getData().getLtCrRate() != null)
                rate = Double.parseDouble(cardRateResponse.getData().getLtCrRate());
        }
        return rate;
    }

    /**
     * Projects a yearly growing amount. Each entry in totalData raises the previous value by
     * expectedPercent, starting from amount at k = 0, and the result is true when the whole part
     * of the last projected value has more than eight digits, that is 100,000,000 or more. Amount
     * 1,000 at 10% over three entries goes 1,100, 1,210, 1,331 and gives false. A null
     * startDateOfSip, amount or expectedPercent, or any parse failure, gives false.
     */
    public static boolean isAmountTooLarge(String startDateOfSip, String endDateOfSip, Double amount, Double expectedPercent) {
        boolean status = false;
        try {
            if (startDateOfSip != null && amount != null && expectedPercent != null) {
                String todayDate = "";
                if (endDateOfSip != null) {
                    // endDateOfSip is read as year-month-day before any space and turned into
                    // DateUtils' text with an ordinal suffix; below, the suffix letters are
                    // removed before the text is parsed again.
                    todayDate = endDateOfSip.split(" ")[0];
                    todayDate = DateUtils.formatDateWithOrdinalSuffix(Integer.parseInt(todayDate.split("-")[0]), Integer.parseInt(todayDate.split("-")[1]), Integer.parseInt(todayDate.split("-")[2]));
                } else {
                    todayDate = DateUtils.formatCurrentDate("dd MMM yyyy");
                }
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                //StartOfSIp.
                Date startDate = sdf.parse(convertDateFormat(startDateOfSip, "yyyy-MM-dd", "dd-MM-yyyy"));
                //EndOfSIp.
                String y = todayDate.replace("th", "").replace("nd", "").replace("rd", "").replace("st", "");
                todayDate = convertDateFormat(y, "dd MMM yyyy", "dd-MM-yyyy");
                Date endDate = sdf.parse(todayDate);
                //Get difference
                int years = AppUtils.monthsBetween(startDate, endDate) / 12;
                int months = AppUtils.monthsBetween(startDate, endDate) % 12;
                ArrayList<String> totalInvested = new ArrayList<>();
                ArrayList<String> totalData = new ArrayList<>();
                String startDateYear = "";
                String primaryDate = "";
                String endYear = "";
                // A single year adds just the start date, so exactly one value is projected.
                if (years == 1) {
                    primaryDate = convertDateFormat(y, "dd MMM yyyy", "MMM yyyy");
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat formatter = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
                    cal.setTime(formatter.parse(primaryDate));
                    cal.add(Calendar.YEAR, 0);
                    String temp = formatter.format(cal.getTime());
                    Calendar cal2 = Calendar.getInstance();
                    SimpleDateFormat formatter2 = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
                    cal2.setTime(formatter2.parse(temp));
                    cal2.add(Calendar.YEAR, 1);
                    endYear = formatter2.format(cal2.getTime());
                    totalData.add(startDateOfSip);
                }
                // With two or more years, each pass adds one entry, and the last pass may add one
                // more: when months remain, or when the start and end share a month and
                // DateUtils.isOnOrAfter accepts the start date.
                for (int i = 1; i < years; i++) {
                    primaryDate = convertDateFormat(y, "dd MMM yyyy", "MMM yyyy");
                    startDateYear = convertDateFormat(startDateOfSip, "yyyy-MM-dd", "MMM");
                    endYear = convertDateFormat(y, "dd MMM yyyy", "MMM");
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat formatter = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
                    cal.setTime(formatter.parse(primaryDate));
                    cal.add(Calendar.YEAR, i);
                    String temp = formatter.format(cal.getTime());
                    cal.add(Calendar.YEAR, 1);
                    cal.add(Calendar.MONTH, -1);
                    String date = formatter.format(cal.getTime());
                    totalData.add(date);
                    if (i == years - 1) {
                        if (months > 0) {

                            Calendar cal2 = Calendar.getInstance();
                            SimpleDateFormat formatter2 = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
                            cal2.setTime(formatter2.parse(temp));
                            cal2.add(Calendar.YEAR, 1);
                            String temp2 = formatter2.format(cal2.getTime());
                            totalData.add(temp2);
                        } else if (startDateYear.equals(endYear)) {
                            String todayDateNew = DateUtils.formatCurrentDate("yyyy-MM-dd");
                            Calendar c = Calendar.getInstance();
                            c.set(Calendar.YEAR, Integer.parseInt(convertDateFormat(startDateOfSip, "yyyy-MM-dd", "yyyy")));
                            c.set(Calendar.MONTH, Integer.parseInt(convertDateFormat(todayDateNew, "yyyy-MM-dd", "MM")));
                            c.set(Calendar.DATE, Integer.parseInt(convertDateFormat(todayDateNew, "yyyy-MM-dd", "dd")));
                            if (DateUtils.isOnOrAfter(startDateOfSip, c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DATE))) {
                                totalData.add(endDateOfSip);
                            }
                        }
                    }
                }
                // Each step compounds on the previous projected value, which is stored as a string
                // in totalInvested and read back at index k - 1.
                Double priviousAmount = null;
                for (int k = 0; k < totalData.size(); k++) {
                    if (k == 0) {
                        priviousAmount = amount;
                    } else {
                        priviousAmount = Double.parseDouble(totalInvested.get(k - 1));
                    }
                    Double total = (priviousAmount / 100 * expectedPercent) + priviousAmount;
                    Double maintotal = total;
                    totalInvested.add(String.valueOf(maintotal));
                    String parts = String.valueOf(Math.abs(maintotal.longValue()));
                    // status is reassigned on every pass, so only the last entry's outcome is
                    // returned.
                    if (parts.length() > 8) {
                        status = true;
                    } else {
                        status = false;
                    }
                    formatCurrencyWithDecimals(String.valueOf(total));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Returns whole years times 12. The day gap is integer-divided by 365 before rounding, so 500
     * days and 700 days both give 12, and months beyond whole years are never added. Unparseable
     * dates give 0.
     */
    public static int getMonthsBetween(String startDate, String endDate) {
        int months = 0;
        try {

            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date2 = myFormat.parse(endDate);
            Date date1 = myFormat.parse(startDate);
            long diff = date2.getTime() - date1.getTime();

            long diffDays = diff / (24 * 60 * 60 * 1000);
            double YearsMonths = (diffDays / 365);
            float diff1 = (diffDays / 30);
            long years = Math.round(YearsMonths);
            long month = Math.round(diffDays / 30);
            months = Math.round(years * 12);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return months;
    }

    /**
     * Sums quantity times close for each date over the listed symbols, as floats keyed by the same
     * date strings: on one date, 2 shares at 100 and 3 at 50 give 350.0. A date whose holdings
     * include none of the symbols gets no key, and the ascending sort doesn't order the returned
     * HashMap.
     */
    public static HashMap computeWeightedTotals(HashMap mahHoldingDates, List symbolNames) {

        HashMap totals = new HashMap();
        try {
            ArrayList sortedAsc = new ArrayList(mahHoldingDates.keySet());
            Collections.sort(sortedAsc, new DateStringComparator());
            for (Object k : sortedAsc) {
                String dateKey = (String) k;
                HoldingMap holdingMap = (HoldingMap) mahHoldingDates.get(dateKey);

                if (holdingMap == null || holdingMap.getSymbolTimeHoldingMap() == null)
                    continue;

                Map<String, HoldingMap.HoldingSnapshot> datewiseHoldings = holdingMap.getSymbolTimeHoldingMap();
                for (Object sym : symbolNames) {

                    String symbol = (String) sym;
                    HoldingMap.HoldingSnapshot dateWiseHolding = datewiseHoldings.get(symbol);
                    if (dateWiseHolding != null) {
                        float total = (float) (dateWiseHolding.getQuantity() * dateWiseHolding.getClose());

                        // The first matching symbol for a date creates the entry, and later ones
                        // add to it.
                        if (totals.containsKey(dateKey)) {
                            if (totals.get(dateKey) != null) {
                                totals.put(dateKey, (float) totals.get(dateKey) + total);
                            }
                        } else {
                            totals.put(dateKey, total);
                        }
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return totals;
    }

    /**
     * Copies the customer ID from the cached user config into the AppsFlyer SDK. Without a config,
     * its data or the ID, nothing is set.
     */
    public static void setAppsFlyerCustomerId() {
        try {
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getCustomerId() != null) {
                AppsFlyerLib.getInstance().setCustomerUserId(ApplicationData.instance.getUserConfigResponse().getData().getCustomerId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tags Crashlytics reports and Firebase Analytics with the same user ID, and also stores it as
     * a Crashlytics custom key named user_id.
     */
    public static void setAnalyticsUserId(Context context, String userId) {
        try {
            FirebaseCrashlytics.getInstance().setUserId(userId);
            FirebaseAnalytics.getInstance(context).setUserId(userId);
            FirebaseCrashlytics.getInstance().setCustomKey("user_id", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only prints the distance to endDate, in 30-day months, to standard output; nothing is
     * returned or stored.
     */
    public static void logDateDifference(Date endDate) {
        Date startDate;
        //milliseconds
        try {
            startDate = new Date();
            long different = endDate.getTime() - startDate.getTime();
            long daysInMilli = (long) 1000 * 60 * 60 * 24;

            long months = (different / daysInMilli / 365);

            long YearsMonths = (different / daysInMilli / 30);

            System.out.println("YearsMonths : " + YearsMonths);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits a positive gap into days, hours, minutes and seconds by successive division and
     * remainder: 90,061,000 ms is 1 day, 1 hour, 1 minute and 1 second, giving "1Day : 1Hr : 1Min
     * : 1Sec". Under a day, the day part is left out; two days or more use "Days". A zero or
     * negative gap returns "".
     */
    public static String formatTimeDifference(Date startDate, Date endDate) {
        String dateDifferent = "";
        try {
            long different = endDate.getTime() - startDate.getTime();
            System.out.println("startDate1 : " + startDate);
            System.out.println("endDate1 : " + endDate);
            System.out.println("different1 : " + different);
            if (different > 0) {


                System.out.println("startDate : " + startDate);
                System.out.println("endDate : " + endDate);
                System.out.println("different : " + different);

                long secondsInMilli = 1000;
                long minutesInMilli = secondsInMilli * 60;
                long hoursInMilli = minutesInMilli * 60;
                long daysInMilli = hoursInMilli * 24;

                long elapsedDays = different / daysInMilli;
                different = different % daysInMilli;

                long elapsedHours = different / hoursInMilli;
                different = different % hoursInMilli;

                long elapsedMinutes = different / minutesInMilli;
                different = different % minutesInMilli;

                long elapsedSeconds = different / secondsInMilli;

                if (elapsedDays == 0) {
                    dateDifferent = elapsedHours + "Hr : " + elapsedMinutes + "Min : " + elapsedSeconds + "Sec";
                    System.out.printf(
                            " %d Hr, %d Min, %d Sec%n",
                            elapsedHours, elapsedMinutes, elapsedSeconds);
                } else if (elapsedDays == 1) {
                    dateDifferent = elapsedDays + "Day : " + elapsedHours + "Hr : " + elapsedMinutes + "Min : " + elapsedSeconds + "Sec";

                } else {
                    dateDifferent = elapsedDays + "Days : " + elapsedHours + "Hr : " + elapsedMinutes + "Min : " + elapsedSeconds + "Sec";
                    System.out.printf(
                            "%d Days, %d Hr, %d Min",
                            elapsedDays, elapsedHours, elapsedMinutes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateDifferent;
    }

    /**
     * Logs an AppsFlyer in-app event with the amount as revenue and the currency fixed to INR.
     */
    public static void logRevenueEvent(Context mContext, String eventName, double amount) {
        try {
            Map<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put(AFInAppEventParameterName.REVENUE, amount);
            eventValues.put(AFInAppEventParameterName.CURRENCY, "INR");
            AppsFlyerLib.getInstance().logEvent(mContext, eventName, eventValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs an AppsFlyer event whose only parameter is screen_name.
     */
    public static void logScreenEvent(Context mContext, String eventName, String screenName) {
        try {
            Map<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put("screen_name", screenName);
            AppsFlyerLib.getInstance().logEvent(mContext, eventName, eventValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the time left until endDate. Over 12 thirty-day months it shows whole 365-day years,
     * otherwise whole 30-day months: 400 days give createdAt plus " (1 yrs)", and 200 days give "
     * (6 mon)". An endDate in the past gives a negative month count.
     */
    public static String formatDateWithDuration(Date endDate, String createdAt) {
        Date startDate;
        String diffMonths = "";
        //milliseconds
        try {
            startDate = new Date();
            long different = endDate.getTime() - startDate.getTime();
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;
            long days = different / daysInMilli;

            long dif_years = days / 365;
            long months = days / 30;
            long YearsMonths = (days / 30);


            if (YearsMonths > 12) {
                diffMonths = createdAt + " (" + dif_years + " yrs)";
            } else {
                diffMonths = createdAt + " (" + months + " mon)";
            }


            System.out.println("NewDate : " + diffMonths);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return diffMonths;
    }

    /**
     * Converts a fixed 16 dp to pixels with the screen density and truncates to int: density 2.0
     * gives 32 and 2.75 gives 44. A failure gives 0.
     */
    public static int dpToPx(Context context) {
        try {
            Resources r = context.getResources();
            int px = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16, r.getDisplayMetrics()
            );
            return px;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" with an RFC 822 offset, takes the weekday name in the default
     * locale, and returns it with the 12-hour time and a literal " IST". The weekday and the time
     * are both worked out in the device's default zone; the suffix is fixed text. Unparseable text
     * returns "".
     */
    public static String formatDayTimeIst(String time) {
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Locale.getDefault());
            SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());

            String str_date = time;

            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
            Date date = formatter.parse(str_date);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date.getTime());

            String dayOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day_of_the_month = calendar.get(Calendar.DAY_OF_MONTH);
            String month_name_normal = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
            String nowDate = null;
            try {
                Date dateTime = inputFormat.parse(time);
                nowDate = dayOfWeek + " " + outputFormat.format(dateTime) + " IST";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return nowDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same input as formatDayTimeIst. The weekday comes from a fixed English array indexed by
     * DAY_OF_WEEK minus 1, where Sunday is 1, and the rest prints in English as "dd MMM, yyyy
     * hh:mm a" followed by " IST".
     */
    public static String formatWeekdayDateTime(String time) {
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Locale.getDefault());
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM, yyyy hh:mm a", Locale.ENGLISH);

            String str_date = time;

            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
            Date date = formatter.parse(str_date);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date.getTime());

            String[] daysOfWeek = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
            String dayOfWeek = daysOfWeek[calendar.get(Calendar.DAY_OF_WEEK) - 1];

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day_of_the_month = calendar.get(Calendar.DAY_OF_MONTH);
            String month_name_normal = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
            String nowDate = null;
            try {
                nowDate = dayOfWeek + " " + outputFormat.format(inputFormat.parse(time)) + " IST";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return nowDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shortens "yyyy-MM-dd" to "MMM dd" in the default locale. Text that doesn't parse is returned
     * unchanged rather than emptied.
     */
    public static String formatMonthDay(String date) {
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
            return new SimpleDateFormat("MMM dd", Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * The sign test uses netChange alone, while the amount shown is netChange times quantity.
     * perChange is printed as the raw double: netChange 2.5, perChange 1.25 and quantity 4 give
     * "+", the formatted 10 and " (1.25%)". Zero change returns "".
     */
    public static String getChangeLabel(double netChange, double perChange, double quantity) {
        try {
            if (NumberFormatUtils.formatAmount(netChange).contains("-"))
                return NumberFormatUtils.formatAmount(netChange * quantity) + " (" + perChange + "%)";
            else {
                if (netChange == 0)
                    return "";
                else
                    return "+" + NumberFormatUtils.formatAmount(netChange * quantity) + " (" + perChange + "%)";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Updates the holdings in mahHoldingDates in place from tempResponse. For each date key in
     * ascending order and each symbol in hashTokens, the symbol's token picks that instrument's
     * per-date data. A data item for the date sets the holding's close and open. Without one, the
     * labels "1D" and "1W" swap the holding's open and close, and other labels leave it alone.
     * Dates without holdings, symbols the date doesn't hold and tokens without data are skipped.
     */
    public static void updateIntradayData(IntradayCacheResponseV3 tempResponse, HashMap hashTokens, String mAPICurrentLabel, HashMap mahHoldingDates) {
        try {
            ArrayList allSymNames = new ArrayList(hashTokens.keySet());
            ArrayList sortedAsc = new ArrayList(mahHoldingDates.keySet());

            Collections.sort(sortedAsc, new DateStringComparator());

            ArrayList tempDate = new ArrayList();
            for (Object k : sortedAsc) {
                String dateKey = (String) k;
                HoldingMap holdingMap = (HoldingMap) mahHoldingDates.get(dateKey);
                if (holdingMap == null || holdingMap.getSymbolTimeHoldingMap() == null)
                    continue;

                Map<String, HoldingMap.HoldingSnapshot> datewiseHoldings = holdingMap.getSymbolTimeHoldingMap();
                ArrayList sortedSymbolList = new ArrayList<>(datewiseHoldings.keySet());
                for (Object s : allSymNames) {
                    String symbol = (String) s;
                    String token = (String) hashTokens.get(symbol);
                    Map<String, InterDayResponse.DataItem> dataList = tempResponse.getMapData().get(token);
                    Map<String, HoldingMap.HoldingSnapshot> toBeUpdatedDailyHoldings = holdingMap.getSymbolTimeHoldingMap();
                    HoldingMap.HoldingSnapshot dateWiseHolding = toBeUpdatedDailyHoldings.get(symbol);
                    if (dateWiseHolding != null && dataList != null) {
                        InterDayResponse.DataItem tempDataItem = dataList.get(dateKey);
                        HoldingMap holdingMap1 = null;
                        HoldingMap.HoldingSnapshot holdingSnapshot = null;
                        Map<String, HoldingMap.HoldingSnapshot> updatingHoldingsSnapshot = null;
                        if (tempDataItem != null) {
                            dateWiseHolding.setClose(tempDataItem.getClose());
                            dateWiseHolding.setOpen(tempDataItem.getOpen());
                            // dateWiseHolding is the object already in the map, so the setters
                            // have already changed it; the puts store the same instances again.
                            toBeUpdatedDailyHoldings.put(symbol, dateWiseHolding);
                            holdingMap.setSymbolTimeHoldingMap(toBeUpdatedDailyHoldings);
                            mahHoldingDates.put(dateKey, holdingMap);
                            holdingMap1 = new HoldingMap();
                            holdingMap1.setSymbolTimeHoldingMap(toBeUpdatedDailyHoldings);
                        } else {
                            if (mAPICurrentLabel.equalsIgnoreCase("1D")) {
                                holdingMap1 = new HoldingMap();
                                // holdingMap2 holds the same inner snapshot map as holdingMap, so
                                // the swap changes the shared snapshot; putting holdingMap1 then
                                // replaces the entry with a new wrapper around that same inner
                                // map.
                                HoldingMap holdingMap2 = (HoldingMap) mahHoldingDates.get(dateKey);
                                updatingHoldingsSnapshot = holdingMap2.getSymbolTimeHoldingMap();
                                holdingSnapshot = updatingHoldingsSnapshot.get(symbol);
                                double close = holdingSnapshot.getClose();
                                holdingSnapshot.setClose(holdingSnapshot.getOpen());
                                holdingSnapshot.setOpen(close);
                                updatingHoldingsSnapshot.put(symbol, holdingSnapshot);
                                dateKey.equalsIgnoreCase("2022-07-29T13:30:00+00:00");
                                holdingMap1.setSymbolTimeHoldingMap(updatingHoldingsSnapshot);
                                mahHoldingDates.put(dateKey, holdingMap1);
                            } else if (mAPICurrentLabel.equalsIgnoreCase("1W")) {
                                holdingMap1 = new HoldingMap();
                                HoldingMap holdingMap2 = (HoldingMap) mahHoldingDates.get(dateKey);
                                updatingHoldingsSnapshot = holdingMap2.getSymbolTimeHoldingMap();
                                holdingSnapshot = updatingHoldingsSnapshot.get(symbol);
                                double close = holdingSnapshot.getClose();
                                holdingSnapshot.setClose(holdingSnapshot.getOpen());
                                holdingSnapshot.setOpen(close);
                                updatingHoldingsSnapshot.put(symbol, holdingSnapshot);
                                holdingMap1.setSymbolTimeHoldingMap(updatingHoldingsSnapshot);
                                mahHoldingDates.put(dateKey, holdingMap1);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses with English month names and prints in the device language with a US country, so
     * converting from "yyyy-MM-dd" to "dd" returns just the two-digit day. A date that doesn't
     * parse returns null, not "".
     */
    public static String convertDateFormat(String date, String currentFormat, String newFormat) {
        try {
            SimpleDateFormat spf = new SimpleDateFormat(currentFormat, Locale.ENGLISH);
            SimpleDateFormat spfNew = new SimpleDateFormat(newFormat, new Locale(Locale.getDefault().getLanguage(), "US"));

            Date newDate = null;
            String compatibleString = null;
            try {
                newDate = spf.parse(date);
                compatibleString = spfNew.format(newDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return compatibleString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Turns an English "MMM, yyyy" into "MM, yyyy", so the month Mar becomes 03 and the year is
     * kept. A failure returns null.
     */
    public static String convertMonthYearFormat(String date) {
        try {
            SimpleDateFormat spf = new SimpleDateFormat("MMM, yyyy", Locale.ENGLISH);
            SimpleDateFormat spfNew = new SimpleDateFormat("MM, yyyy", new Locale(Locale.getDefault().getLanguage(), "US"));

            String compatibleString = null;
            try {
                compatibleString = spfNew.format(spf.parse(date));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return compatibleString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Picks the price and the change text by market state. For "market_open", a live snapshot from
     * LastTradedValues wins when its last price is non-zero and its change and percentage exist;
     * otherwise CFLAST is the price, and the quote's own change fields give the label only when
     * both are non-zero. For "market_close", the price is the previous close and getChangeText
     * compares the two previous closes. Any other state gives price 0. The label stays "0"
     * whenever no change is worked out.
     */
    public static PriceChange computeChangeForSymbol(String mAPICurrentLabel, String symbolRic, double quantity, MarketQuote itemData) {
        String changeLabel = "0";
        double cfClose = itemData.getCFCLOSE();
        double cfLast = itemData.getCFLAST();
        double cfNetChange = itemData.getCFNETCHNG();
        double cfPersent = itemData.getPCTCHNG();
        double prevDay1 = itemData.getPREVCLOSE1();
        double prevDay2 = itemData.getPREVCLOSE2();
        // when the market is closed the previous close is reported as the price
        double stockPrice = prevDay1;
        if (mAPICurrentLabel.equals("market_open")) {
            stockPrice = 0.00;
            try {
                QuoteSnapshot quoteSnapshot = LastTradedValues.getLastTradedValue(symbolRic);
                if (quoteSnapshot != null && quoteSnapshot.getCfLast() != null && quoteSnapshot.getCfLast() != 0 && quoteSnapshot.getNetChange() != null && quoteSnapshot.getPercentage() != null) {
                    stockPrice = quoteSnapshot.getCfLast();
                    changeLabel = AppUtils.getChangeLabel(quoteSnapshot.getNetChange(), quoteSnapshot.getPercentage(), quantity);
                    return new PriceChange(changeLabel, stockPrice);
                }
                stockPrice = cfLast;
                if (cfNetChange != 0 && cfPersent != 0) {
                    changeLabel = getChangeLabel(cfNetChange, cfPersent, quantity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mAPICurrentLabel.equals("market_close")) {
            try {
                changeLabel = AppUtils.getChangeText(mAPICurrentLabel, cfClose, cfLast, prevDay1, prevDay2, quantity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            stockPrice = 0.00;
        }
        return new PriceChange(changeLabel, stockPrice);
    }

    /**
     * Builds a span of twelve months. Before the 8th of the month the span ends last month and
     * starts 12 months back; from the 8th on it ends this month and starts 11 months back. The
     * text begins with a space and uses "MMMM yyyy" in the default locale.
     */
    public static String getPeriodRangeLabel() {
        try {
            StringBuilder rangeLabel = new StringBuilder();
            SimpleDateFormat outputFormat = new SimpleDateFormat("MMMM yyyy");

            Calendar calendarTo = Calendar.getInstance();
            Calendar calendarFrom = Calendar.getInstance();

            if (calendarTo.get(Calendar.DAY_OF_MONTH) < 8) {
                calendarTo.add(Calendar.MONTH, -1);
                calendarFrom.add(Calendar.MONTH, -12);
            } else {
                calendarFrom.add(Calendar.MONTH, -11);
            }

            String from = outputFormat.format(calendarFrom.getTime());
            String to = outputFormat.format(calendarTo.getTime());

            rangeLabel.append(" ").append(from).append(" - ").append(to);

            return rangeLabel.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Colors text_EA3636 when the text contains '-' anywhere and text_00B871 otherwise, then
     * strips both signs, so "-₹12.50" shows "₹12.50". "0", "₹0" and an empty result show "-" in
     * text_A3A2AF. A null change leaves the view as it was.
     */
    public static void setChangeColor(Context mContext, String change, TextView textView) {
        try {
            if (change != null) {
                if (change.contains("-"))
                    textView.setTextColor(ColorUtils.getColor(mContext, R.color.text_EA3636));
                else
                    textView.setTextColor(ColorUtils.getColor(mContext, R.color.text_00B871));
                change = change.replaceAll("[+-]", "");
                textView.setText(change);
                if (change.equalsIgnoreCase("0") || change.equalsIgnoreCase("₹0") || change.equalsIgnoreCase("")) {
                    textView.setText("-");
                    textView.setTextColor(ColorUtils.getColor(mContext, R.color.text_A3A2AF));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the watch-list response cached in ApplicationData for an exact symbol match. No cached
     * response, or any error while reading it, gives false.
     */
    public static boolean isPortfolioSymbol(String symbol) {
        try {
            InstrumentListResponse tempInstrument = ApplicationData.instance.getWatchListProResponse();
            if (tempInstrument != null) {
                for (int i = 0; i < tempInstrument.getData().size(); i++) {
                    if (tempInstrument.getData().get(i).getSymbol().equals(symbol)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns amt unchanged when it is given. When amt is null, it stores the callback, asks
     * CardRateManager for a rate with "false" as the flag and this object as listener, and returns
     * null; the rate arrives later through onCardRateReceived.
     */
    public final Double requestConversionRate(Double amt, ConversionRateCallback callback) {
        try {
            if (amt == null) {
                Boolean isLtCr = false;
                try {
                    if (callback != null) {
                        conversionRateAPICallback = callback;
                    }
                    CardRateManager.getInstance().fetchCardRate(this, isLtCr.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
        return amt;
    }

    @Override
    public final void onCardRateReceived(CardRateResponse response, String isCritical) {
        try {
            if (response != null) {
                if (isCritical.equalsIgnoreCase("true")) {
                    conversionRateAPICallback.onConversionRateReceived(getRateFromResponse(response, true));
                } else {
                    conversionRateAPICallback.onConversionRateReceived(getRateFromResponse(response, false));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCardRateEmpty() {

    }

    /**
     * Same as requestConversionRate, but passes "true" to fetchCardRate. Both methods share the
     * one stored callback.
     */
    public final Double requestConversionRateForced(Double amt, ConversionRateCallback callback) {
        try {
            if (amt == null) {
                Boolean isLtCr = true;
                try {
                    if (callback != null) {
                        conversionRateAPICallback = callback;
                    }
                    CardRateManager.getInstance().fetchCardRate(this, isLtCr.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
        return amt;
    }

    /**
     * Turns underscores into spaces and upper-cases the first letter of each word, so
     * "market_open" gives "Market Open". Words are split on single whitespace characters, so two
     * separators in a row make an empty word whose substring throws, and the whole result is then
     * "". Null also gives "".
     */
    public static String toTitleCase(String text) {
        try {
            text = text.replaceAll("_", " ");
            String[] words = text.split("\\s");
            String ret = "";
            for (String word : words) {
                String first = word.substring(0, 1);
                String afterFirst = word.substring(1);
                ret += first.toUpperCase() + afterFirst + " ";
            }
            return ret.trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The remote-config switch grants access to everyone. Otherwise a user feature flag named
     * "statement_analyser", in any case, whose status is true grants it. A failure while reading
     * the user config gives false.
     */
    public static boolean hasStatementAnalyserAccess() {
        try {
            if (RemoteConfigManager.getInstance().isStatementAnalyserEnabled()) {
                return true;
            } else {
                if (ApplicationData.instance.getUserConfigResponse().getData().getUserFeatureFlags() != null && ApplicationData.instance.getUserConfigResponse().getData().getUserFeatureFlags().size() > 0) {
                    for (int i = 0; i < ApplicationData.instance.getUserConfigResponse().getData().getUserFeatureFlags().size(); i++) {
                        if (ApplicationData.instance.getUserConfigResponse().getData().getUserFeatureFlags().get(i).getFeatureIdentifier().equalsIgnoreCase("statement_analyser"))
                            if (ApplicationData.instance.getUserConfigResponse().getData().getUserFeatureFlags().get(i).isStatus())
                                return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * At most one decimal and no grouping: 3.0 gives "3" and 3.14 gives "3.1". A null value can't
     * be formatted and gives null.
     */
    public static String formatDoubleOneDecimal(Double value) {
        String result = null;
        try {
            DecimalFormat df = new DecimalFormat("0.#");
            result = df.format(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Shows two decimals by cutting or padding the decimal string rather than rounding: 1.239
     * gives "1.23", 1.5 gives "1.50" and 5.0 gives "5.00". BigDecimal.valueOf uses the double's
     * shortest decimal form, and a scale of at least 1 means the plain string always has a
     * fraction part.
     */
    public static String formatTwoDecimals(double value) {
        try {
            String[] parts = BigDecimal.valueOf(value).setScale(Math.max(1, BigDecimal.valueOf(value).scale())).toPlainString().split("\\.");
            if (parts.length > 0) {
                if (parts[1].length() == 2) {
                    return parts[0] + "." + parts[1];
                }
                if (parts[1].length() == 0) {
                    return parts[0] + ".00";
                }
                if (parts[1].length() == 1) {
                    return parts[0] + "." + parts[1] + "0";
                }
                if (parts[1].length() > 2) {
                    return parts[0] + "." + parts[1].substring(0, 2);
                }
                return parts[0] + ".00";
            }
            return String.valueOf(value);
        } catch (Exception e) {
            return String.valueOf(value);
        }
    }

    /**
     * Same cut-or-pad rule on the value's string form. A value with no decimal point, such as 7,
     * has no second part; the resulting exception is caught and "7" is returned as it is.
     */
    public static String formatTwoDecimals(BigDecimal value) {
        try {
            String[] parts = String.valueOf(value).split("\\.");
            if (parts.length > 0) {
                if (parts[1].length() == 2) {
                    return String.valueOf(value);
                }
                if (parts[1].length() == 0) {
                    return parts[0] + ".00";
                }
                if (parts[1].length() == 1) {
                    return parts[0] + "." + parts[1] + "0";
                }
                if (parts[1].length() > 2) {
                    return parts[0] + "." + parts[1].substring(0, 2);
                }
                return parts[0] + ".00";
            }
            return String.valueOf(value);
        } catch (Exception e) {
            return String.valueOf(value);
        }
    }

    /**
     * text_EA3636 for text containing '-', text_00B871 otherwise. The text itself is left
     * unchanged, and a null view is skipped.
     */
    public static void setSignedTextColor(FragmentActivity mFragment, String change, AppCompatTextView textView) {
        try {
            if (change.contains("-")) {
                if (textView != null)
                    textView.setTextColor(ColorUtils.getColor(mFragment, R.color.text_EA3636));
            } else {
                if (textView != null)
                    textView.setTextColor(ColorUtils.getColor(mFragment, R.color.text_00B871));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the change views by ID inside parent and fills them. A non-zero netChange shows the
     * unsigned rupee amount and the absolute percentage to two places; when
     * AppDateUtils.isNegativeZero(netChange) is true it uses the down arrow, text_EA3636 and the
     * red background, otherwise the up arrow, text_00B871 and the green one. Zero hides the
     * percentage row and shows the rupee sign with 0.00 in text_0461E5 on the grey background. A
     * null parent does nothing.
     */
    public static void updateStockChangeViews(Context context, View parent, double netChange, double percentageChange) {
        if (parent != null) {
            try {
                AppCompatTextView txvNetChange = parent.findViewById(R.id.txvNetChange);
                AppCompatTextView txvPercentChange = parent.findViewById(R.id.txvPercentChange);
                LinearLayout llPricePercentage = parent.findViewById(R.id.llPricePercentage);
                AppCompatImageView imgArrow = parent.findViewById(R.id.imgArrow);
                RelativeLayout dashBg = parent.findViewById(R.id.dashBg);

                if (netChange != 0) {
                    txvNetChange.setText(context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount((netChange)).replaceAll("[+-]", ""));
                    // String.format uses the default locale, so the decimal separator follows the
                    // device language.
                    txvPercentChange.setText(String.format(" %.2f", Math.abs(percentageChange)) + "%".replaceAll("[+-]", ""));
                    llPricePercentage.setVisibility(View.VISIBLE);
                    if (AppDateUtils.isNegativeZero(netChange)) {
                        imgArrow.setImageResource(R.drawable.ic_home_down);
                        txvPercentChange.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                        txvNetChange.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                        dashBg.setBackground(ColorUtils.getDrawable(context, R.drawable.dashboard_bg_red));
                    } else {
                        imgArrow.setImageResource(R.drawable.ic_home_up);
                        txvPercentChange.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                        txvNetChange.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                        dashBg.setBackground(ColorUtils.getDrawable(context, R.drawable.dashboard_bg_green));
                    }
                } else {
                    llPricePercentage.setVisibility(View.GONE);
                    txvNetChange.setTextColor(ColorUtils.getColor(context, R.color.text_0461E5));
                    txvNetChange.setText(context.getResources().getString(R.string.rupee_symbol) + "0.00");
                    dashBg.setBackground(ColorUtils.getDrawable(context, R.drawable.dashboard_bg_grey));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same rules as updateStockChangeViews, applied to the binding's layoutStockPortfolio views
     * instead of views looked up by ID.
     */
    public static void updateStockPortfolioChange(FragmentActivity context, TrackActivityBinding parent, double netChange, double percentageChange) {
        try {

            if (netChange != 0) {
                parent.layoutStockPortfolio.txvNetChange.setText(context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(netChange).replaceAll("[+-]", ""));
                parent.layoutStockPortfolio.txvPercentChange.setText(String.format(" %.2f", Math.abs(percentageChange)) + "%".replaceAll("[+-]", ""));
                parent.layoutStockPortfolio.llPricePercentage.setVisibility(View.VISIBLE);
                if (AppDateUtils.isNegativeZero(netChange)) {
                    parent.layoutStockPortfolio.imgArrow.setImageResource(R.drawable.ic_home_down);
                    parent.layoutStockPortfolio.txvPercentChange.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                    parent.layoutStockPortfolio.txvNetChange.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                    parent.layoutStockPortfolio.dashBg.setBackground(ColorUtils.getDrawable(context, R.drawable.dashboard_bg_red));
                } else {
                    parent.layoutStockPortfolio.imgArrow.setImageResource(R.drawable.ic_home_up);
                    parent.layoutStockPortfolio.txvPercentChange.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                    parent.layoutStockPortfolio.txvNetChange.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                    parent.layoutStockPortfolio.dashBg.setBackground(ColorUtils.getDrawable(context, R.drawable.dashboard_bg_green));
                }
            } else {
                parent.layoutStockPortfolio.llPricePercentage.setVisibility(View.GONE);
                parent.layoutStockPortfolio.txvNetChange.setTextColor(ColorUtils.getColor(context, R.color.text_0461E5));
                parent.layoutStockPortfolio.txvNetChange.setText(context.getResources().getString(R.string.rupee_symbol) + "0.00");
                parent.layoutStockPortfolio.dashBg.setBackground(ColorUtils.getDrawable(context, R.drawable.dashboard_bg_grey));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps a server error code to a reaction. Many codes open ConfirmationMessageCard with a
     * viewType, sometimes a subType, and request_code as an extra. Some open it for a result with
     * a fixed request code, some also finish the calling activity, and others show a toast or a
     * snackbar. The toast and default branches read msg[0], so callers must pass a message for
     * those codes; without one, the exception lands in the catch, which opens the generic
     * somethingWrong screen.
     */
    public static void handleErrorCode(Activity mActivity, String errorCode, int request_code, String... msg) {
        final Bundle b = new Bundle();

        try {
            switch (errorCode) {
                case "10006":
                case "40006":
                case "20001":
                    // These codes use startActivity, so no result comes back to the caller.
                    Intent intent = new Intent(mActivity, ConfirmationMessageCard.class);
                    intent.putExtra("viewType", "somethingWrong");
                    intent.putExtra("requestCode", request_code);
                    mActivity.startActivity(intent);
                    break;

                case "281293":
                    Intent networkErrorIntent = new Intent(mActivity, ConfirmationMessageCard.class);
                    networkErrorIntent.putExtra("viewType", "networkWrong");
                    networkErrorIntent.putExtra("requestCode", request_code);
                    // Only this branch passes the caller's request_code to startActivityForResult;
                    // the other branches that wait for a result use fixed codes.
                    mActivity.startActivityForResult(networkErrorIntent, request_code);
                    break;

                case "281294":
                    Intent networkErrorRetryIntent = new Intent(mActivity, ConfirmationMessageCard.class);
                    networkErrorRetryIntent.putExtra("viewType", "networkError");
                    networkErrorRetryIntent.putExtra("requestCode", request_code);
                    mActivity.startActivityForResult(networkErrorRetryIntent, 281294);
                    break;

                case "281295":
                    Intent networkErrorRetryIntent1 = new Intent(mActivity, ConfirmationMessageCard.class);
                    networkErrorRetryIntent1.putExtra("viewType", "networkRetry");
                    networkErrorRetryIntent1.putExtra("requestCode", request_code);
                    mActivity.startActivityForResult(networkErrorRetryIntent1, 281295);
                    break;

                case "10024":
                    Intent aadhaarOtpResend = new Intent(mActivity, ConfirmationMessageCard.class);
                    aadhaarOtpResend.putExtra("viewType", "somethingWrong");
                    aadhaarOtpResend.putExtra("subType", "aadhaar_resend_otp");
                    aadhaarOtpResend.putExtra("requestCode", request_code);
                    // The resend screen comes back with request code 281293, the value the network
                    // branch above matches, while request_code travels only as an extra.
                    mActivity.startActivityForResult(aadhaarOtpResend, 281293);
                    break;

                case "10021":
                case "10023":
                    Intent aadhaarOtpAttempts = new Intent(mActivity, ConfirmationMessageCard.class);
                    aadhaarOtpAttempts.putExtra("viewType", "panCardMessages");
                    aadhaarOtpAttempts.putExtra("requestCode", request_code);
                    aadhaarOtpAttempts.putExtra("subType", "aadhaar_too_many_attempts");
                    mActivity.startActivity(aadhaarOtpAttempts);
                    break;

                case "30009":
                    Snackbar.make(null, mActivity.findViewById(android.R.id.content), mActivity.getString(R.string.something_wrong_please_try_again), Snackbar.LENGTH_LONG).show();
                    break;

                case "10004":
                    Intent aadhaarRetry = new Intent(mActivity, ConfirmationMessageCard.class);
                    aadhaarRetry.putExtra("viewType", "retryPanStage");
                    aadhaarRetry.putExtra("requestCode", request_code);
                    aadhaarRetry.putExtra("subType", "aadhaar_retry");
                    mActivity.startActivity(aadhaarRetry);
                    // finish() right after starting the retry screen takes the caller off the back
                    // stack, so going back from that screen doesn't return to it.
                    mActivity.finish();
                    break;

                case "10007":
                    Intent aadhaarMissMatch = new Intent(mActivity, ConfirmationMessageCard.class);
                    aadhaarMissMatch.putExtra("viewType", "panCardMessages");
                    aadhaarMissMatch.putExtra("requestCode", request_code);
                    aadhaarMissMatch.putExtra("subType", "pan_mismatch");
                    mActivity.startActivity(aadhaarMissMatch);
                    break;

                case "10014":
                    Intent panNumberInvalid = new Intent(mActivity, ConfirmationMessageCard.class);
                    panNumberInvalid.putExtra("viewType", "panCardMessages");
                    panNumberInvalid.putExtra("requestCode", request_code);
                    panNumberInvalid.putExtra("subType", "pan_dw_invalid");
                    mActivity.startActivity(panNumberInvalid);
                    break;

                case "10003":
                    Intent panInvalidDetails = new Intent(mActivity, ConfirmationMessageCard.class);
                    panInvalidDetails.putExtra("viewType", "panCardMessages");
                    panInvalidDetails.putExtra("requestCode", request_code);
                    panInvalidDetails.putExtra("subType", "pan_invalid");
                    mActivity.startActivity(panInvalidDetails);
                    break;

                case "10008":
                case "10009":
                case "20003":
                    Intent storagePermissionIntent = new Intent(mActivity, ConfirmationMessageCard.class);
                    storagePermissionIntent.putExtra("viewType", "retryPanStage");
                    storagePermissionIntent.putExtra("requestCode", request_code);
                    storagePermissionIntent.putExtra("subType", "kyc_retry");
                    mActivity.startActivity(storagePermissionIntent);
                    mActivity.finish();
                    break;

                case "10011":
                    Intent addressLocatorFailed = new Intent(mActivity, ConfirmationMessageCard.class);
                    addressLocatorFailed.putExtra("viewType", "addressLocatorFailed");
                    addressLocatorFailed.putExtra("requestCode", request_code);
                    mActivity.startActivity(addressLocatorFailed);
                    break;

                case "30007":
                case "30002":
                case "30029":
                case "30010":
                case "30011":
                    // These codes show the server message briefly and close the current screen.
                    Toast.makeText(mActivity, msg[0], Toast.LENGTH_SHORT).show();
                    mActivity.finish();
                    break;

                case "30004":
                case "30030":
                case "30001":
                    Toast.makeText(mActivity, msg[0], Toast.LENGTH_SHORT).show();
                    mActivity.finish();
                    break;

                default:
                    // Unknown codes show the message in a snackbar over the activity's content
                    // root and leave the screen open.
                    Snackbar.make(null, mActivity.findViewById(android.R.id.content), msg[0], Snackbar.LENGTH_LONG).show();
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure above, including a missing message, falls back to the generic error
            // screen.
            Intent intent = new Intent(mActivity, ConfirmationMessageCard.class);
            intent.putExtra("viewType", "somethingWrong");
            intent.putExtra("requestCode", request_code);
            mActivity.startActivity(intent);
        }
    }

    /**
     * Returns "" when currentValue is 0 or the gain is exactly 0. Otherwise the text is the
     * signed percentage followed by "%", with the sign taken from gain * quantity.
     */
    public static String getPercentChangeText(double currentValue, double investedValue, double quantity) {
        try {
            String percentageChange = "";
            double gain = currentValue - investedValue;
            if (currentValue != 0) {
                double percentage;
                // The base is the current value in both branches: current 100 with invested 80
                // gives 20 / 100 = 20%, and current 80 with invested 100 gives 20 / 80 = 25%.
                if (currentValue > investedValue) {
                    percentage = (gain / currentValue) * 100.0;
                } else {
                    percentage = ((investedValue - currentValue) / currentValue) * 100.0;
                }
                percentageChange = NumberFormatUtils.formatAmount(percentage);
                if (percentageChange.startsWith("\\.")) {
                    percentageChange = "0" + percentageChange;
                }
                if (!percentageChange.matches("\\d+(?:\\.\\d+)?")) {
                    percentageChange = "0" + percentageChange;
                }

                if (NumberFormatUtils.formatAmount(gain * quantity).contains("-"))
                    percentageChange = "-" + percentageChange + "%";
                else {
                    if (gain == 0.00)
                        percentageChange = "";
                    else
                        percentageChange = "+" + percentageChange + "%";
                }
                return percentageChange;
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Deletes every character outside the allowed class, which takes in letters, digits, spaces,
     * newlines and parentheses, so "A.B#1" gives "AB1".
     */
    public static String sanitizeString(String text) {
        return text.replaceAll("[^a-zA-Z0-9-/()\n ]", "");
    }

    /**
     * Parses with the given pattern and English month names and returns the Date, or null when the
     * text doesn't match.
     */
    public static Date parseDateWithPattern(String unSanitizedDate, String format) {
        Date date = null;
        try {

            SimpleDateFormat outputFormat = new SimpleDateFormat(format, Locale.ENGLISH);
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            try {
                date = outputFormat.parse(unSanitizedDate);
                inputFormat.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * True when any character falls outside the class that sanitizeString keeps. An empty string
     * is also true, because the class must match at least once.
     */
    public static boolean containsInvalidChars(String text) {
        return !text.matches("[a-zA-Z0-9-/()\n ]+");
    }

    /**
     * Stricter than containsInvalidChars: only letters, digits and spaces pass. Empty text counts
     * as invalid, and null gives false through the catch.
     */
    public static boolean hasInvalidCharacters(String input) {
        try {
            return !input.matches("[a-zA-Z0-9 ]+");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the phone code of the first country whose ID equals countryId, or "" when there is
     * no country list, no match or an error.
     */
    public static String getValueForKey(String countryId) {

        String value = "";
        try {
            if (ApplicationData.instance.getCountryList() == null) {
                return value;
            }

            for (int i = 0; i < ApplicationData.instance.getCountryList().getData().size(); i++) {
                if (ApplicationData.instance.getCountryList().getData().get(i).getCountryId().equals(countryId)) {
                    value = ApplicationData.instance.getCountryList().getData().get(i).getCountryPhoneCode();
                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Parses "dd-MM-yyyy" and compares it with today moved back 18 years. A birth date on or
     * before that point gives true, so an 18th birthday today counts. Unparseable text gives
     * false.
     */
    public static boolean isAgeAtLeast18(String dobText) {
        try {

            Date birthDate = new SimpleDateFormat("dd-MM-yyyy").parse(dobText);
            Calendar dob = new GregorianCalendar();
            dob.setTime(birthDate);
            Calendar today = new GregorianCalendar();
            today.add(Calendar.YEAR, -18);
            return !today.before(dob);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sends the error to MixpanelEvents only while the fragment is attached to an activity, so
     * callbacks that arrive after detach are dropped. The exception travels as its toString text.
     */
    public static void logFragmentError(Fragment fragment, String fragmentName, String errorMessage, Exception exception) {
        try {
            if (fragment.getActivity() != null && fragment.isAdded()) {
                MixpanelEvents.trackError(fragment.getActivity(), fragmentName, errorMessage, false, exception + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same attachment check as logFragmentError, also passing the error code and the API status to
     * MixpanelEvents.
     */
    public static void logFragmentErrorWithTag(Fragment fragment, String errorCode, String errorMessage, Exception exception, String apiStatus) {
        try {
            if (fragment.getActivity() != null && fragment.isAdded()) {
                MixpanelEvents.trackChannelError(fragment.getActivity(), errorCode, errorMessage, false, exception + "", apiStatus);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hands NumberFormatUtils.applyClickableSpan a range from the first occurrence of textForSpan
     * to the end of the whole text, together with the user ID, the view and the context.
     */
    public static void setSpannableSpan(TextView textView, String completeText, String textForSpan, final int userId, Context context, ClickableSpan clickableSpan) {
        SpannableString ss = new SpannableString(completeText);
        NumberFormatUtils.applyClickableSpan(clickableSpan, ss, completeText.indexOf(textForSpan), completeText.length(), userId, textView, context);
    }

    /**
     * Builds a plain-text share intent whose text is shareText up to the "{{" placeholder,
     * followed by a link that carries trackingId and the user's referral code. It opens a chooser
     * for result with request code 2. Without a referral code in the user config, nothing is
     * shared.
     */
    public static void shareFractionLink(String trackingId, String shareText, Activity activity) {
        try {
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null
                    && ApplicationData.instance.getUserConfigResponse().getData().getReferralCode() != null && ApplicationData.instance.getUserConfigResponse().getData().getReferralCode().getCode() != null) {
                ApiResponse response = ApplicationData.instance.getUserConfigResponse();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "Example Invest");
                String link = "https://link.brand.example/fraction?tracking_id=" + trackingId + "&referral_code="
                        + response.getData().getReferralCode().getCode();
                String text = shareText.substring(0, shareText.indexOf("{{")).concat(link);
                intent.putExtra("android.intent.extra.TEXT", text);
                activity.startActivityForResult(Intent.createChooser(intent, "choose one"), 2);
                System.out.println("///" + text);
            }
        } catch (Exception e) {
            // share text without a placeholder: share only the link
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null
                    && ApplicationData.instance.getUserConfigResponse().getData().getReferralCode() != null && ApplicationData.instance.getUserConfigResponse().getData().getReferralCode().getCode() != null) {
                ApiResponse response = ApplicationData.instance.getUserConfigResponse();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "Example Invest");
                String link = "https://link.brand.example/fraction?tracking_id=" + trackingId + "&referral_code="
                        + response.getData().getReferralCode().getCode();
                intent.putExtra("android.intent.extra.TEXT", link);
                activity.startActivityForResult(Intent.createChooser(intent, "choose one"), 2);
                System.out.println("///" + link);
            }
        }
    }

    /**
     * Loads R.anim.zoom_in with the application context that FacebookSdk holds and starts it on
     * the view, with no listener attached.
     */
    public static void animateZoomIn(ImageView imageView) {
        Animation myAnim = AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.zoom_in);
        imageView.startAnimation(myAnim);
    }

    /**
     * Hides the keyboard tied to the given view's window; the view only needs a window token, not
     * focus.
     */
    public static void hideKeyboardFromFragmentView(FragmentActivity mFragment, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) mFragment.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs a HintFocusChangeListener for the field and its layout. A view holds one focus
     * listener, so this replaces any set before.
     */
    public static void attachFocusValidation(TextInputEditText editText, TextInputLayout textInputLayout) {
        try {
            editText.setOnFocusChangeListener(new HintFocusChangeListener(editText, textInputLayout));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as hideKeyboardFromFragmentView, for the given view's window.
     */
    public static void hideKeyboardFromFragment(FragmentActivity fragment, View edtProceed) {
        try {
            InputMethodManager imm = (InputMethodManager) fragment.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edtProceed.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs a ReadOnlyPickerFocusListener, replacing any earlier focus listener on the field.
     */
    public static void attachFocusClearListener(TextInputEditText editText, TextInputLayout textInputLayout) {
        try {
            editText.setOnFocusChangeListener(new ReadOnlyPickerFocusListener(editText, textInputLayout));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when DashboardNavigator reports full activation with KYC. Otherwise a fresh onboarding
     * sheet is shown and false is returned, so callers can stop their action on false. An
     * exception shows a toast and returns false.
     */
    public static boolean checkOnboardingComplete(Context mContext) {
        boolean value = false;
        try {
            if (DashboardNavigator.isFullyActivatedWithKyc()) {
                value = true;
            } else {
                showOnboardingDialog(mContext);
                value = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, mContext.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();

        }
        return value;
    }

    /**
     * Same check, but shows the caller's sheet through showOnboardingDialogIfNeeded, so repeated
     * calls don't stack sheets.
     */
    public static boolean checkOnboardingWithDialog(Context context, FilterBottomSheet filterBottomSheet) {
        boolean value = false;
        try {
            if (DashboardNavigator.isFullyActivatedWithKyc()) {
                value = true;
            } else {
                showOnboardingDialogIfNeeded(context, filterBottomSheet);
                value = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();

        }
        return value;

    }

    /**
     * Returns the first configured locale's string when it is exactly "en" or "hi", and "en"
     * otherwise. A locale with a country, such as hi_IN, isn't equal and also maps to "en".
     * getLocales needs API level 24 or later.
     */
    public static String getAppLanguage(Context mContext) {
        String lang = String.valueOf(mContext.getResources().getConfiguration().getLocales().get(0));
        if (lang.equalsIgnoreCase("en") || lang.equalsIgnoreCase("hi")) {

        } else {
            lang = "en";
        }
        return lang;
    }

    /**
     * Files of up to 2 MiB (2,097,152 bytes) pass. A missing file has length 0 and also returns
     * true.
     */
    public static boolean isFileUnder2MB(String strPath) {
        boolean result = false;
        try {
            File file = new File(strPath);
            long fileSizeInBytes = file.length();
            // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
            long fileSizeInKB = fileSizeInBytes / 1024;
            // Convert the KB to MegaBytes (1 MB = 1024 KBytes)
            long fileSizeInMB = fileSizeInKB / 1024;

            return fileSizeInBytes <= 2L * 1024 * 1024;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same 18-year rule as isAgeAtLeast18, for "dd/MM/yyyy". Unparseable text leaves birthDate
     * null, setTime then throws, and the result is false.
     */
    public static boolean isAgeEligibleDdMmYyyy(String dobText) {
        try {
            Date birthDate = null;
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            try {
                birthDate = sdf.parse(dobText);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Calendar dob = new GregorianCalendar();
            dob.setTime(birthDate);
            Calendar today = new GregorianCalendar();
            today.add(Calendar.YEAR, -18);
            return !today.before(dob);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Does nothing while the caller's sheet is added; otherwise it builds a new sheet rather than
     * reusing that one. unnamed.BundleUtil.showAndCreateArguments gets the new sheet, the fragment
     * manager and the viewType pair, and the bundle it returns receives the remaining keys. The
     * main action clears the session, opens sign-in and finishes this activity.
     */
    public static void showSignUpIncompleteDialog(FilterBottomSheet filterBottomSheet, AppCompatActivity activity) {
        if (filterBottomSheet.isAdded())
            return;
        FilterBottomSheet filterBottomSheetNew = new FilterBottomSheet();
        filterBottomSheetNew.setCancelable(true);
        Bundle args = unnamed.BundleUtil.showAndCreateArguments(filterBottomSheetNew, activity.getSupportFragmentManager(), "viewType", "display_message");
        args.putString("header", activity.getResources().getString(R.string.sign_up_incomplete));
        args.putString("content", activity.getResources().getString(R.string.login_incomplete_desc));
        args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
        args.putInt("headerColor", R.color.adhar_text);
        args.putInt("contentColor", R.color.text_55555A);
        args.putString("button_text", activity.getResources().getString(R.string.okay));
        args.putString("textGravity", "center");
        filterBottomSheetNew.setArguments(args);

        filterBottomSheetNew.setPositionListener(new PositionListener() {
            @Override
            public void onPosition(int position) {
                PrefsUtil.clearSession(activity);
                Intent intent = new Intent(activity, SignInActivity.class);
                intent.putExtra("fromScreen", "signIn");
                activity.startActivity(intent);
                activity.finish();
            }

            @Override
            public void onIndex(int index) {

            }
        });
    }

    /**
     * Same flow and action as showSignUpIncompleteDialog, with the are_you_sure header.
     */
    public static void showExitBottomSheet(FilterBottomSheet filterBottomSheet, AppCompatActivity activity) {
        if (filterBottomSheet.isAdded())
            return;
        FilterBottomSheet filterBottomSheetNew = new FilterBottomSheet();
        filterBottomSheetNew.setCancelable(true);
        Bundle args = unnamed.BundleUtil.showAndCreateArguments(filterBottomSheetNew, activity.getSupportFragmentManager(), "viewType", "display_message");
        args.putString("header", activity.getResources().getString(R.string.are_you_sure));
        args.putString("content", activity.getResources().getString(R.string.login_incomplete_desc));
        args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
        args.putInt("headerColor", R.color.adhar_text);
        args.putInt("contentColor", R.color.text_55555A);
        args.putString("button_text", activity.getResources().getString(R.string.okay));
        args.putString("textGravity", "center");
        filterBottomSheetNew.setArguments(args);

        filterBottomSheetNew.setPositionListener(new PositionListener() {
            @Override
            public void onPosition(int position) {
                PrefsUtil.clearSession(activity);
                Intent intent = new Intent(activity, SignInActivity.class);
                intent.putExtra("fromScreen", "signIn");
                activity.startActivity(intent);
                activity.finish();
            }

            @Override
            public void onIndex(int index) {

            }
        });
    }

    /**
     * Shows a confirmation sheet with msg and an OK button; its action finishes the activity.
     */
    public static void showConfirmationAndFinish(AppCompatActivity activity, String msg) {
        try {
            FilterBottomSheet filterBottomSheet = new FilterBottomSheet();
            filterBottomSheet.setCancelable(true);
            filterBottomSheet.show(activity.getSupportFragmentManager(), filterBottomSheet.getTag());
            Bundle args = new Bundle();
            args.putString("viewType", "confirmation");
            args.putString("content", msg);
            args.putString("button_text", activity.getResources().getString(R.string.ok));
            filterBottomSheet.setArguments(args);

            filterBottomSheet.setConfirmationClickInterface(new ActionListener() {
                @Override
                public void onAction() {
                    activity.finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the launcher activity in a fresh task, then ends the process with System.exit(0), so
     * nothing after this call runs.
     */
    public static void restartApp(Context context) {
        Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        context.startActivity(Intent.makeRestartActivityTask(mStartActivity.getComponent()));
        System.exit(0);
    }

    /**
     * Tints the button target_portfolio_blue and turns off both enabled and clickable.
     * setEnabled(false) keeps it inert even if a later click listener turns clickable back on.
     */
    public static void disableButton(Context mContext, Button btn) {
        try {
            btn.setBackgroundTintList(mContext.getResources().getColorStateList(R.color.target_portfolio_blue));
            btn.setEnabled(false);
            btn.setClickable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as disableButton for a TextView, with the bg_66737286 tint.
     */
    public static void disableTextView(Context mContext, TextView textView) {
        try {
            textView.setBackgroundTintList(mContext.getResources().getColorStateList(R.color.bg_66737286));
            textView.setEnabled(false);
            textView.setClickable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses disableButton, with the bg_0461E5 tint.
     */
    public static void enableButton(Context mContext, Button btn) {
        try {
            btn.setBackgroundTintList(mContext.getResources().getColorStateList(R.color.bg_0461E5));
            btn.setEnabled(true);
            btn.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables the button and works out its label. The fixed lump-sum sentence maps to a set label;
     * any other text gets "proceed with " plus itself in lower case, after every lowercase "to" is
     * removed, including inside words.
     */
    public static void setProceedButton(Context context, MaterialButton btnProceed, String oneTimeLumpSum) {
        try {

            btnProceed.setBackgroundTintList(context.getResources().getColorStateList(R.color.bg_0461E5));
            btnProceed.setEnabled(true);
            btnProceed.setClickable(true);
            if (oneTimeLumpSum.equals("Pay a one time lump sum of")) {
                btnProceed.setText("proceed with one time lump sum");
            } else
                btnProceed.setText("proceed with " + oneTimeLumpSum.replace("to", "").toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks, ignoring case, for "urf" or "alias" with a space on at least one side. '.' doesn't
     * match line breaks, so text that spans lines never matches.
     */
    public static boolean containsUrfOrAlias(final String targetString) {
        return targetString.toLowerCase().matches(".* urf .*") || targetString.toLowerCase().matches(".*urf .*") || targetString.toLowerCase().matches(".* urf.*") || targetString.toLowerCase().matches(".* alias .*") || targetString.toLowerCase().matches(".*alias .*") || targetString.toLowerCase().matches(".* alias.*");
    }

    /**
     * True when any '<' is later closed by '>', so "a <b> c" and even "1 < 2 > 0" count, while "1
     * < 2" alone doesn't. Null gives false.
     */
    public static boolean containsHtmlTag(String text) {
        try {
            if (text != null) {
                final Matcher matcher = pattern.matcher(text);
                return matcher.find();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Applies the manrope_regular font to the first '.' and up to two characters after it, so
     * "12.345" styles ".34"; text without a dot comes back unstyled. On API 28 and later the span
     * comes from androidx.activity.c0_2.newTypefaceSpan.
     */
    public static SpannableString createStyledSpannableString(Context context, String msg) {
        SpannableString span = new SpannableString(msg);
        int start = msg.indexOf('.');
        int end;
        if (start >= 0) {

            end = Math.min(msg.length(), start + 3);
            final Typeface font0 = Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_regular, context), Typeface.NORMAL);
            if (font0 != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    span.setSpan(androidx.activity.c0_2.newTypefaceSpan(font0), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else
                    span.setSpan(font0, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

        }
        return span;
    }

    /**
     * The context must be an Activity. With no focused view there is no window token to hide from,
     * so the method returns early.
     */
    public static void hideKeyboard(Context mContext) {
        try {
            InputMethodManager inputManager = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            View v = ((Activity) mContext).getCurrentFocus();
            if (v == null)
                return;
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sort keys that are both whole numbers compare numerically; any other pair compares as text.
     */
    public static int compareNumericIfNumbers(String first, String second) {
        try {
            return Integer.compare(Integer.parseInt(first), Integer.parseInt(second));
        } catch (Exception e) {
            return String.valueOf(first).compareTo(String.valueOf(second));
        }
    }

    /**
     * The day of a "yyyy-MM-dd" payment date with its ordinal suffix, so "2024-05-21" gives "21st".
     */
    public static String formatPaymentDay(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date));
            return getOrdinalSuffix(calendar.get(Calendar.DAY_OF_MONTH));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * "dd-MM-yyyy" for display, "dd/MM/yyyy" for the server.
     */
    public static String getFormatedDate(Date date, boolean forDisplay) {
        return new SimpleDateFormat(forDisplay ? "dd-MM-yyyy" : "dd/MM/yyyy", Locale.ENGLISH).format(date);
    }

    /**
     * A birth date exactly 18 years before today counts as old enough.
     */
    public static boolean isOlderThan18(Date birthDate) {
        Calendar dob = new GregorianCalendar();
        dob.setTime(birthDate);
        Calendar today = new GregorianCalendar();
        today.add(Calendar.YEAR, -18);
        return !today.before(dob);
    }

    /**
     * Checks both finishing and destroyed, so UI work is skipped while an activity shuts down as
     * well as after it is gone.
     */
    public static boolean isActivityAlive(FragmentActivity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void openSupport(Activity activity) {
        activity.startActivity(new Intent(activity, com.talvaren.android.activity.new_onboarding.kyc.SupportActivity.class));
    }


    /**
     * Gets the rate that onCardRateReceived chose; it is called only when a non-null response
     * arrives.
     */
    public interface ConversionRateCallback {
        void onConversionRateReceived(Double conversionRate);
    }

    /**
     * Market timing strings (open time, event start and end) read like parseUtcDate.
     */
    public static Date parseDate(String date) {
        return parseUtcDate(date);
    }

    /**
     * Market open/close times from the market response, which separate date and time with a space.
     */
    public static Date parseMarketTime(String date) {
        return parseUtcDateTime(date);
    }

    /**
     * The sign-up date as "dd MMMM yyyy", e.g. "07 May 2023"; empty when it can't be parsed.
     */
    public static String formatCreatedDate(String createdDate) {
        Date date = parseUtcDate(createdDate);
        return date == null ? "" : new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).format(date);
    }

    /**
     * Same input handling as formatTime12hIst; the output is the date only, e.g. "07 May 23".
     */
    public static String formatDateIst(String time) {
        String output = "";
        String datatime[] = time.split("\\+");
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
        inputFormat.setTimeZone(TimeZone.getTimeZone("IST"));
        try {
            // The input's 'hh' is the 12-hour field, unlike the HH that formatTime12hIst reads; a
            // failure leaves the output "".
            output = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH).format(inputFormat.parse(datatime[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Drops grouping commas and surrounding spaces: " 1,20,000 " gives "120000".
     */
    public static String normalizeAmount(String amount) {
        return amount.replace(",", "").trim();
    }
}
