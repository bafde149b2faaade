/*
 * Holds process-wide state for the app. It builds the shared OkHttp clients and one Retrofit
 * instance per backend, keeps the auth, consent and FCM tokens encrypted in preferences, caches
 * API responses that screens share, and reacts when the whole app goes to the background or
 * returns. onCreate must finish before anything reads the lateinit Retrofit fields, the companion
 * instance or the token methods, because it creates the clients and the encryption they rely on.
 * onStop marks a pause. The next onStart uses that mark with currentTime and sessionTime to decide
 * on the passcode screen, then reloads the user config and reopens the terms screen.
 */
package com.talvaren.android.rest_utility

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import androidx.appcompat.app.l_2
import androidx.appcompat.widget.k_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import assessment.RiskAssessmentResponse
import cards.ContentCard
import com.talvaren.android.activity.new_onboarding.signin.PasscodeCodeActivity
import com.talvaren.android.activity.startup.SplashScreen
import com.talvaren.android.common_for_app.AppLifecycleObserver
import com.talvaren.android.common_for_app.AppState
import com.talvaren.android.common_for_app.AppUtils
import com.talvaren.android.common_for_app.UpdateTermsNConditionsActivity
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager
import com.talvaren.android.common_for_app.manager.LastTradedValues
import com.talvaren.android.common_for_app.manager.UserConfigManager
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient
import com.talvaren.android.response_pojoUtility.HoldingMap
import com.talvaren.android.response_pojoUtility.api_response_pojo.ChartDataResponse
import com.talvaren.android.response_pojoUtility.api_response_pojo.CountryListResponse
import com.talvaren.android.response_pojoUtility.api_response_pojo.RefreshTokenResponse
import com.talvaren.android.response_pojoUtility.api_response_pojo.UserProfileResponse
import com.talvaren.android.response_pojoUtility.api_response_pojo.holdingtimeseriesv2.IntradayCacheResponseV3
import com.talvaren.android.rest_utility.repository.RestRepository
import com.talvaren.android.rest_utility.util.SessionAuthenticator
import com.appsflyer.deeplink.DeepLinkResult
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp
import converter.JsonConverterFactory
import app.dispatch.SwitchDispatcher
import interceptor.AppInterceptor
import kyc2.KycComponentsResponse
import app.market.MarketResponse
import app.model.ApiResponse
import app.model.UserProfile
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import preferences.Encryption
import prefs.PrefKeys
import prefs.PrefsUtil
import app.request.RequestEnvelope
import retrofit2.Retrofit
import app.pojo.toppicks.InstrumentListResponse
import unnamed.BundleUtil
import java.io.File
import java.lang.ref.WeakReference
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Registered as the Application, this class is also a UserConfigManager listener and a process
 * lifecycle observer. The companion keeps a static reference to it in instance, which the lint
 * suppression covers, and other classes reach these fields through that reference.
 */
@SuppressLint("StaticFieldLeak")
class ApplicationData : MultiDexApplication(), UserConfigManager.UserConfigListener, DefaultLifecycleObserver {
    /**
     * Set once in onCreate from the device key, and left null if creating the key throws
     * NoSuchAlgorithmException. Every token save and read dereferences it with !!, so none of them
     * may run before onCreate has set it.
     */
    private var encryption: Encryption? = null

    var riskAssessmentQuestionResponse: RiskAssessmentResponse? = null
        set(riskAssessmentQuestionresponse) {
            RiskAssessmentResponse()
            field = riskAssessmentQuestionresponse
        }
    /**
     * These responses are kept in memory for the life of the process so screens can share them
     * without fetching again. They are plain public fields with no expiry and are lost when the
     * process dies.
     */
    var countryList: CountryListResponse? = null
    var topProPicksResponse: InstrumentListResponse? = null
    var kycComponent: KycComponentsResponse? = null
    var watchListProResponse: InstrumentListResponse? = null
    private var stockHoldingTimeSeriesResponseDay: ChartDataResponse? = null
    private var stockHoldingTimeSeriesResponseWeek: ChartDataResponse? = null
    var marketCloseResponse: MarketResponse? = null
    var interDayCacheV3ResponseDay: IntradayCacheResponseV3? = null
    var interDayCacheV3ResponseWeek: IntradayCacheResponseV3? = null
    var appsFlyerDeepLink: DeepLinkResult? = null
    private var activity: Activity? = null
    private var onConversionDataSuccess = false
    var signUpResponse: UserProfileResponse? = null
    /**
     * Backing store for dynamicLink, so both names read and write this one field.
     */
    var deepLinkUrl: Uri? = null
    /** The link that opened the app: the launcher keeps it as deepLinkUrl, the home reads and clears it by this name. */
    var dynamicLink: Uri?
        get() = deepLinkUrl
        set(value) {
            deepLinkUrl = value
        }
    var deepLinkScreen: String? = null
    var instrumentListResponse: Any? = null
    var dynamicBanners: ArrayList<ContentCard>? = null

    /**
     * Per-symbol HoldingMap tables for the day and week ranges of each portfolio kind; each stays
     * null until a screen fills it.
     */
    var timeSymbolSeriesMapProDay: HashMap<String, HoldingMap>? = null
    var timeSymbolSeriesMapGoalDay: HashMap<String, HoldingMap>? = null
    var timeSymbolSeriesMapchangeSavingsDay: HashMap<String, HoldingMap>? = null
    var timeSymbolSeriesMapProWeek: HashMap<String, HoldingMap>? = null
    var timeSymbolSeriesMapGoalWeek: HashMap<String, HoldingMap>? = null
    var timeSymbolSeriesMapchangeSavingsWeek: HashMap<String, HoldingMap>? = null

    /**
     * goal categories response kept globally
     * [goalCategoriesGlobalResponse] - response value.
     */
    var goalCategoriesGlobalResponse: Any? = null

    /**
     * filter by industries response kept globally
     * [filterByIndustryGlobalResponse] - response value.
     */
    var filterByIndustryGlobalResponse: Any? = null

    /**
     * order status response kept globally
     * [orderStausGlobalResponse] - response value.
     */
    var orderStausGlobalResponse: Any? = null

    /**
     * conversion rate response kept globally
     * [conversionRateGlobalResponse] - response value.
     */
    var conversionRateGlobalResponse: Any? = null
    var signInRequest: RequestEnvelope? = null

    /**
     * The shared client with 30 second timeouts behind every Retrofit instance built with
     * .client(globalHttpClient). resetHttpClient cancels its calls and evicts its pooled
     * connections, which affects all of those instances at once.
     */
    lateinit var globalHttpClient: OkHttpClient
    lateinit var retrofit: Retrofit
    @JvmField
    var retrofitGoalCreate: Retrofit? = null
    @JvmField
    var retrofitFraction: Retrofit? = null
    @JvmField
    var retrofitSocial: Retrofit? = null
    lateinit var retrofitOnBoarding: Retrofit
    @JvmField
    var retrofitChangeSavings: Retrofit? = null
    @JvmField
    var retrofitProDashboard: Retrofit? = null
    @JvmField
    var retrofitCmsData: Retrofit? = null
    @JvmField
    var retrofitProOrders: Retrofit? = null
    @JvmField
    var retrofitWatchList: Retrofit? = null
    @JvmField
    var retrofitOTPModule: Retrofit? = null
    @JvmField
    var retrofitCashbackInvites: Retrofit? = null
    @JvmField
    var retrofitMessage: Retrofit? = null
    @JvmField
    var retrofitApplyPan: Retrofit? = null
    @JvmField
    var retrofitSupportIssues: Retrofit? = null
    @JvmField
    var retrofitPortfolioPerformance: Retrofit? = null
    lateinit var retrofitDocument: Retrofit
    lateinit var retrofitReferral: Retrofit
    lateinit var retrofitNotification: Retrofit
    lateinit var retrofitDistributor: Retrofit
    lateinit var retrofitGenerateLead: Retrofit
    @JvmField
    var retrofitRepayment: Retrofit? = null
    lateinit var retrofitSourceTracking: Retrofit
    lateinit var retrofitAppsflyer: Retrofit
    @JvmField
    var retrofitContinueWhereLeft: Retrofit? = null
    @JvmField
    var retrofitOnBoarding60Secs: Retrofit? = null
    lateinit var retrofitOnBoarding60SecsWithoutRetry: Retrofit
    @JvmField
    var retrofitProOrdersWithoutRetry: Retrofit? = null

    /**
     * below method was created for getting language text
     * [languageText] - response value.
     */
    fun getLanguageText(): String {
        // Reads the stored language text with an empty-string default. The !== check compares
        // references: when getPref hands back that default instance the result is "", otherwise
        // the stored value is turned into a String.
        val PREVIOUS_LANGUAGE_TEXT = PrefKeys.LANGUAGE_TEXT
        var PREVIOUS_LANGUAGE = ""
        PREVIOUS_LANGUAGE = if (PrefsUtil.getPref(this, "", PREVIOUS_LANGUAGE_TEXT) !== "") PrefsUtil.getPref(
            this,
            "",
            PREVIOUS_LANGUAGE_TEXT
        ).toString() else ""
        return PREVIOUS_LANGUAGE
    }

    /**
     * base URL of one backend; when the system property "backend.url" is set it replaces every one of them
     */
    private fun backendUrl(url: String): String = System.getProperty("backend.url") ?: url

    /**
     * Runs once per process before any activity. The steps run in this order: lifecycle callbacks
     * are registered before super.onCreate; Firebase is initialised before instance is set and
     * analytics is fetched; the HTTP clients and the encryption are built before remote config is
     * asked for feature flags.
     */
    override fun onCreate() {
        // Clears the killed flag held by AppState each time a new process starts here.
        AppState.setAppKilled(false)
        ActivityLifecycleCallback.register(this)
        super<MultiDexApplication>.onCreate()
        CleverTapAPI.createNotificationChannel(
            applicationContext, "growth_nudges", "Reminders",
            "Never miss an opportunity with our helpful reminders", 5, true
        )
        // Registers this object so the onStart and onStop below fire when the app as a whole comes
        // to the foreground or goes to the background, not once per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
        FirebaseApp.initializeApp(this)
        // From here on the companion instance points at this object; code that reads
        // ApplicationData.instance before this line hits an uninitialised lateinit.
        instance = this
        // These singletons are fetched once here and kept in the companion for classes that read
        // them statically.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        pahoMqttClient = PahoMqttClient.getInstance()
        RemoteConfigManager.getInstance()
        // Every request through this client passes AppInterceptor. A 401 response goes to
        // SessionAuthenticator, which is given this object. OkHttp retries a failed connection by
        // itself because retryOnConnectionFailure is true.
        globalHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .authenticator(SessionAuthenticator(this))
            .dispatcher(Dispatcher().apply { cancelAll() })
            .addInterceptor(AppInterceptor(this))
            .build()
        // one Retrofit instance per backend service, all sharing the global client
        retrofit = l_2.retrofitBuilder(backendUrl("https://user-services-api.backend.example/"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient)
            .build()
        // Each backend gets its own builder and converter, but all of them share globalHttpClient,
        // and with it one connection pool, dispatcher, interceptor and authenticator. Some base
        // URLs repeat: retrofit, retrofitOnBoarding and retrofitContinueWhereLeft point at the
        // same service, and so do retrofitFraction and retrofitProOrders.
        retrofitGoalCreate = l_2.retrofitBuilder(backendUrl("https://goal-management-api.backend.example/"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient).build()
        retrofitFraction = l_2.retrofitBuilder(backendUrl("https://order-management-api.backend.example/"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient).build()
        retrofitSocial = l_2.retrofitBuilder(backendUrl("https://user-social-services-api.backend.example/"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient).build()
        retrofitOnBoarding = l_2.retrofitBuilder(backendUrl("https://user-services-api.backend.example/"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient).build()
        retrofitChangeSavings = l_2.retrofitBuilder(backendUrl("https://change-investment-api.backend.example/"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient).build()
        retrofitProDashboard = l_2.retrofitBuilder(backendUrl("https://app-instruments-api.backend.example/"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient).build()
        retrofitCmsData = l_2.retrofitBuilder(backendUrl("https://cms-api.backend.example/"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient).build()
        retrofitProOrders = l_2.retrofitBuilder(backendUrl("https://order-management-api.backend.example/"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient).build()
        retrofitWatchList = l_2.retrofitBuilder(backendUrl("https://rkd-user-app-api.backend.example/"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient).build()
        retrofitOTPModule = l_2.retrofitBuilder(backendUrl("https://otp-module-api.backend.example/"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient).build()
        retrofitCashbackInvites = l_2.retrofitBuilder(backendUrl("https://user-social-invite-api.backend.example"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient).build()
        retrofitMessage = l_2.retrofitBuilder(backendUrl("https://admin-messaging-api.backend.example"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient).build()
        retrofitApplyPan = l_2.retrofitBuilder(backendUrl("https://pancard-application-api.backend.example"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient).build()
        retrofitSupportIssues = l_2.retrofitBuilder(backendUrl("https://sifi-api.backend.example"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient).build()
        retrofitPortfolioPerformance = l_2.retrofitBuilder(backendUrl("https://portfolio-performance-api.backend.example/"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient).build()
        retrofitDocument = l_2.retrofitBuilder(backendUrl("https://pdf-generator-app-api.backend.example/"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient).build()
        retrofitReferral = l_2.retrofitBuilder(backendUrl("https://promotion-application-api.backend.example/"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient).build()
        retrofitNotification = l_2.retrofitBuilder(backendUrl("https://notification-api.backend.example/"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient).build()
        retrofitDistributor = l_2.retrofitBuilder(backendUrl("https://admin-distributor-api.backend.example/"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient).build()
        retrofitGenerateLead = l_2.retrofitBuilder(backendUrl("https://admin-lead-management-api.backend.example/"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient).build()
        retrofitRepayment = l_2.retrofitBuilder(backendUrl("https://returnable-grants-api.backend.example/"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient).build()
        retrofitSourceTracking = l_2.retrofitBuilder(backendUrl("https://source-tracking-api.backend.example/"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient).build()
        retrofitAppsflyer = l_2.retrofitBuilder(backendUrl("https://appsflyer-api.backend.example/"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient).build()

        retrofitContinueWhereLeft = l_2.retrofitBuilder(backendUrl("https://user-services-api.backend.example/"))
            .also { BundleUtil.addGsonConverter(k_2.newGson(it), it) }
            .client(globalHttpClient).build()

        // separate clients with 60 second timeouts
        val httpClient60Secs = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .authenticator(SessionAuthenticator(this))
            .dispatcher(Dispatcher().apply { cancelAll() })
            .addInterceptor(AppInterceptor(this))
            .build()
        // Built on a second client whose connect, read and write timeouts are 60 seconds. Because
        // it is its own OkHttpClient, it has its own connection pool and dispatcher, so
        // resetHttpClient does not touch it. Its converter is a JsonConverterFactory added
        // directly, not through BundleUtil.addGsonConverter.
        retrofitOnBoarding60Secs = Retrofit.Builder().baseUrl(backendUrl("https://user-services-api.backend.example/"))
            .also { it.addConverterFactory(JsonConverterFactory(k_2.newGson(it))) }
            .client(httpClient60Secs)
            .build()

        val httpClient60SecsWithoutRetry = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .authenticator(SessionAuthenticator(this))
            .dispatcher(Dispatcher().apply { cancelAll() })
            .addInterceptor(AppInterceptor(this))
            .build()
        // Same base URL and timeouts as retrofitOnBoarding60Secs, but its client has
        // retryOnConnectionFailure(false). After a connection failure OkHttp does not resend the
        // request on its own, and the caller gets the IOException instead.
        retrofitOnBoarding60SecsWithoutRetry =
            Retrofit.Builder().baseUrl(backendUrl("https://user-services-api.backend.example/"))
                .also { it.addConverterFactory(JsonConverterFactory(k_2.newGson(it))) }
                .client(httpClient60SecsWithoutRetry)
                .build()

        val httpClient30SecsWithoutRetry = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .authenticator(SessionAuthenticator(this))
            .dispatcher(Dispatcher().apply { cancelAll() })
            .addInterceptor(AppInterceptor(this))
            .build()
        // The order-service counterpart, with 30 second timeouts and no connection retry. Since it
        // runs on its own client, resetHttpClient leaves its calls running.
        retrofitProOrdersWithoutRetry =
            Retrofit.Builder().baseUrl(backendUrl("https://order-management-api.backend.example/"))
                .also { it.addConverterFactory(JsonConverterFactory(k_2.newGson(it))) }
                .client(httpClient30SecsWithoutRetry)
                .build()

        // the token encryption takes a random key, made once on this phone and kept apart from the
        // preferences; tokens stored before under the all-zero key usr are still read with it
        val usr = ByteArray(16)
        // On first run a 16-byte key is made with SecureRandom and written to noBackupFilesDir,
        // which Android leaves out of automatic backup. Later starts read the same file, so tokens
        // encrypted earlier can still be decrypted. Only NoSuchAlgorithmException is caught here;
        // an error reading or writing the file propagates out of onCreate.
        try {
            val keyFile = File(noBackupFilesDir, "token_key")
            if (!keyFile.exists()) keyFile.writeBytes(ByteArray(16).also { SecureRandom().nextBytes(it) })
            encryption = Encryption.create(Encryption.generateKey(keyFile.readBytes()), Encryption.generateKey(usr))
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // Starts each process with an empty map of last traded values, replacing whatever the map
        // held before.
        LastTradedValues.allLastTradedValues = HashMap()
        // install the RxJava plugin handler
        try {
            // SwitchDispatcher(7) becomes the global RxJava error handler, so errors that reach
            // RxJava with nowhere to go are passed to it. The catch covers setErrorHandler
            // throwing, for instance when the plugins are locked down.
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(SwitchDispatcher(7))

        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // fetch feature flags from remote config
            RemoteConfigManager.getInstance()
                .fetchFeatureFlags(SessionTimeoutListener(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * [oauthToken] oauth token, stored encrypted
     * [expirationTimeMillis] token expires after 20 minutes
     */

    fun saveOAuthToken(oauthToken: String) {
        // The expiry is the wall-clock time 20 minutes after the save. For example, a save at
        // 1,000,000 ms stores 2,200,000 ms under the token key with "_expiration" appended. Token
        // and expiry go into the default SharedPreferences in one apply, which writes
        // asynchronously, so both are replaced together.
        val calendar = Calendar.getInstance()
        calendar.add(
            Calendar.MINUTE, 20
        )
        //expiring time for token
        val expirationTimeMillis: Long = calendar.getTimeInMillis()
        val PREVIOUS_OAUTH_TOKEN = PrefKeys.OAUTH_TOKEN
        val encryptedToken = encryption!!.encrypt(oauthToken)
        // The weak reference wraps this object itself, which the method still holds, so get()
        // returns it and the branch runs.
        val activityReference = WeakReference(this)
        if (activityReference.get() != null) {
            val sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(activityReference.get())
            val editor = sharedPreferences.edit()
            editor.putString(PREVIOUS_OAUTH_TOKEN, encryptedToken.toString())
            val expirationTime = expirationTimeMillis
            editor.putLong("${PREVIOUS_OAUTH_TOKEN}_expiration", expirationTime)
            editor.apply()
        }
    }

    /**
     * returns the decrypted oauth token, or an empty string once it has expired
     */
    fun getOauthToken(): String {
        val oauthTokenKey = PrefKeys.OAUTH_TOKEN
        val contextReference = WeakReference(this)
        val storedToken: String?
        if (contextReference.get() != null) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(contextReference.get())
            // A missing expiry defaults to 0, so a token saved without one counts as expired.
            // Example: with expiry 2,200,000 and now 2,300,000, both keys are removed and "" is
            // returned; at 2,100,000 the stored text is read and the value is then decrypted.
            val expirationTime = sharedPreferences.getLong("${oauthTokenKey}_expiration", 0L)
            if (System.currentTimeMillis() > expirationTime) {
                // expired: drop the token together with its expiration time
                val removeReference = WeakReference(this)
                if (removeReference.get() != null) {
                    val editor = PreferenceManager.getDefaultSharedPreferences(removeReference.get()).edit()
                    editor.remove(oauthTokenKey)
                    editor.remove("${oauthTokenKey}_expiration")
                    editor.apply()
                }
                storedToken = ""
            } else {
                storedToken = try {
                    sharedPreferences.getString(oauthTokenKey, "")
                } catch (e: Exception) {
                    e.message
                    ""
                }
            }
        } else {
            storedToken = ""
        }
        // The value decrypted here is read again through PrefsUtil.getPref under the same key;
        // storedToken only decides between decrypting and returning "".
        return if (storedToken !== "") encryption!!.decrypt(
            PrefsUtil.getPref(
                this,
                "", PrefKeys.OAUTH_TOKEN
            ).toString()
        ) else ""
    }

    /**
     * Decrypts the access token saved by saveAuthTokens or saveTokenResponse. When getPref hands
     * back its "" default, the result is "" and no decryption runs. Unlike the OAuth token, there
     * is no expiry check here.
     */
    fun getAccessToken(): String {
        return if (PrefsUtil.getPref(
                this,
                "",
                PrefKeys.ACCESS_TOKEN
            ) !== ""
        ) encryption!!.decrypt(
            PrefsUtil.getPref(
                this,
                "", PrefKeys.ACCESS_TOKEN
            ).toString()
        ) else ""
    }

    /**
     * Both tokens are encrypted with the same encryption object and written by separate putPref
     * calls, access token first.
     */
    fun saveAuthTokens(accessToken: String, refreshToken: String) {
        val accessTokenKey = PrefKeys.ACCESS_TOKEN
        //saving access token
        PrefsUtil.putPref(this, encryption!!.encrypt(accessToken), accessTokenKey)
        val refreshTokenKey = PrefKeys.REFRESH_TOKEN
        //saving refresh token
        PrefsUtil.putPref(this, encryption!!.encrypt(refreshToken), refreshTokenKey)
    }

    /**
     * Follows the same pattern as getAccessToken for the refresh token; the declared type is
     * nullable, but each branch yields a String.
     */
    fun getRefreshToken(): String? {
        return if (PrefsUtil.getPref(
                this,
                "",
                PrefKeys.REFRESH_TOKEN
            ) !== ""
        ) encryption!!.decrypt(
            PrefsUtil.getPref(
                this,
                "", PrefKeys.REFRESH_TOKEN
            ).toString()
        ) else ""
    }

    /**
     * saving consent token and fcm token
     * [saveConsentToken] it saving consent token
     * [saveFcmToken] it saving firebase token
     */

    fun saveConsentToken(consentToken: String) {
        val consentTokenKey = PrefKeys.CONSENT_TOKEN
        //consent token is stored encrypted
        PrefsUtil.putPref(this, encryption!!.encrypt(consentToken), consentTokenKey)
    }

    fun getConsentToken(): String {
        // Decrypts the consent token written by saveConsentToken, or gives "" when getPref returns
        // its default.
        return if (PrefsUtil.getPref(
                this,
                "",
                PrefKeys.CONSENT_TOKEN
            ) !== ""
        ) encryption!!.decrypt(
            PrefsUtil.getPref(
                this,
                "", PrefKeys.CONSENT_TOKEN
            ).toString()
        ) else ""
    }

    /**
     * Reads the FCM token back decrypted, or gives "" when getPref returns its default.
     */
    fun getFcmToken(): String? {
        return if (PrefsUtil.getPref(
                this,
                "",
                PrefKeys.FCM_TOKEN
            ) !== ""
        ) encryption!!.decrypt(
            PrefsUtil.getPref(
                this,
                "", PrefKeys.FCM_TOKEN
            ).toString()
        ) else ""
    }

    fun saveFcmToken(fcmToken: String) {
        val fcmTokenKey = PrefKeys.FCM_TOKEN
        //firebase token is stored encrypted
        PrefsUtil.putPref(this, encryption!!.encrypt(fcmToken), fcmTokenKey)
    }

    /**
     * we will getting values of user config response using this
     */
    fun getUserConfigResponse(): ApiResponse? {
        return userConfigResponse
    }

    fun setUserConfigResponse(userConfigResponse: ApiResponse?) {
        this.userConfigResponse = userConfigResponse
    }

    /**
     * below local variable user config response will hold user config data
     */
    private var userConfigResponse: ApiResponse? = null
    /**
     * Keeps the response only when its status is true and it carries data. A null or failed
     * response leaves the previous value in place. It writes through the companion instance, which
     * is this same object once onCreate has run.
     */
    override fun onUserConfigLoaded(userConfigResponse: ApiResponse?) {
        try {
            if (userConfigResponse != null && userConfigResponse.status) {
                if (userConfigResponse.data != null) {
                    instance.userConfigResponse = userConfigResponse
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Errors are ignored, so userConfigResponse keeps whatever it held before.
     */
    override fun onUserConfigError() {
    }

    /**
     * the profile part of the user config, null until the user config has loaded
     */
    fun getUserProfile(): UserProfile? {
        return userConfigResponse?.data
    }

    /**
     * mobile number of the user config, handed to the banking SDK under OAUTH_MOBILE_NUMBER
     */
    fun getEncryptedPhoneNumber(): String? {
        return userConfigResponse?.data?.mobileNumber
    }

    /**
     * selected positions of the sort-by sheets of the news and research perspectives lists
     */
    var newsSortByOption: Int = 0
    var researchPerspectivesSortByOption: Int = 0

    /**
     * drops the responses kept globally, so the next screen fetches them again
     */
    fun clearCache() {
        // Only these four fields are cleared; the other cached responses and the time-series maps
        // keep their values.
        goalCategoriesGlobalResponse = null
        filterByIndustryGlobalResponse = null
        orderStausGlobalResponse = null
        conversionRateGlobalResponse = null
    }

    var tokenResponse: RefreshTokenResponse? = null

    /**
     * Replaces only the access token from the refresh response; the refresh token saved by
     * saveAuthTokens stays as it was.
     */
    fun saveTokenResponse(refreshTokenResponse: RefreshTokenResponse) {
        val key = PrefKeys.ACCESS_TOKEN
        //saving access token only
        PrefsUtil.putPref(this, encryption!!.encrypt(refreshTokenResponse.data.accessToken), key)
    }

    /**
     * The allowed background interval in milliseconds, held as text. onStart compares it with the
     * time since currentTime was last stamped. When it is null or empty, the passcode check is not
     * skipped.
     */
    var sessionTime: String? = null

    /**
     * verifying if session is expired or not
     */
    val isSessionExpired: Boolean
        get() {
            // Reads IS_SESSION_EXPIRED with a default of false and casts it; a value under that
            // key that is not a Boolean makes the cast throw ClassCastException.
            val isSessionExpiredKey = PrefKeys.IS_SESSION_EXPIRED
            return PrefsUtil.getPref(
                this,
                false,
                isSessionExpiredKey
            ) as Boolean
        }

    fun resetHttpClient() {
        // Cancels the queued and running calls of the shared client and drops its idle pooled
        // connections. This affects every Retrofit instance built on globalHttpClient, but not the
        // three separate 60 and 30 second clients.
        globalHttpClient.dispatcher.cancelAll()
        globalHttpClient.connectionPool.evictAll()
        globalHttpClient.dispatcher.cancelAll()
        globalHttpClient.dispatcher.cancelAll()
        globalHttpClient.connectionPool.evictAll()
    }

    /**
     * Called when the whole app goes to the background. The flag tells the next onStart that this
     * is a return from the background, not the first start, since pauseCalled begins false.
     */
    override fun onStop(owner: LifecycleOwner) {
        pauseCalled = true
    }

    // app came back after a pause: ask for the passcode if the session ran out and re-check the terms
    override fun onStart(owner: LifecycleOwner) {
        try {
            // Nothing runs unless a RestRepository exists, the access token is non-empty and
            // onStop set pauseCalled. The flag is cleared first, so each return from the
            // background is handled once.
            if (RestRepository.getInstance() != null) {
                val hasToken =
                    instance.getAccessToken() != null && instance.getAccessToken() != ""
                if (hasToken) {
                    if (pauseCalled) {
                        pauseCalled = false
                        // A splash screen still in memory is marked as not running, so it does not
                        // hold back the passcode check below.
                        if (SplashScreen.activity != null) {
                            SplashScreen.isRunning = false
                        }
                        /* check for the session time */
                        val sessionTime = currentTime
                        val expiryTime = this.sessionTime
                        val validSessionTime = AppUtils.BIOMETRIC_VALUE
                        var showPopup = false
                        // showPopup is true when the time since currentTime was stamped is under
                        // sessionTime. Example: with currentTime "1000000", now 1300000 and
                        // sessionTime "600000", 300000 < 600000, so no passcode is shown. With
                        // sessionTime "200000" the passcode path is taken. A value that does not
                        // parse as a number throws inside the try and leaves showPopup false.
                        if (sessionTime != null) {
                            try {
                                showPopup =
                                    sessionTime != null && !sessionTime.isEmpty() && expiryTime != null && !expiryTime.isEmpty() && abs(
                                        sessionTime.toDouble() - System.currentTimeMillis()
                                    ) < expiryTime.toDouble()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        if (!showPopup) {
                            // When isPhotoSelectRunning is true, this return from the background
                            // only clears it and shows no passcode.
                            if (!isPhotoSelectRunning) {
                                if (!SplashScreen.isRunning && SplashScreen.activity != null && !PasscodeCodeActivity.isRunning) {
                                    val PREVIOUS_LOGGED_IN_KEY = PrefKeys.IS_LOGGED_IN
                                    // The passcode screen opens only for a logged-in user when
                                    // checkBiometricAvailability returns an empty string (ignoring
                                    // case) and no splash or passcode screen is already running.
                                    // NEW_TASK is needed because the start comes from the
                                    // application context. signingAs is read from the loaded user
                                    // config, so that config has to be present here.
                                    if (PrefsUtil.getPref(
                                            this,
                                            false,
                                            PREVIOUS_LOGGED_IN_KEY
                                        ) as Boolean
                                        && AppUtils.checkBiometricAvailability(
                                            instance.applicationContext
                                        ).equals("", ignoreCase = true)
                                    ) {
                                        startActivity(
                                            Intent(
                                                instance.applicationContext,
                                                PasscodeCodeActivity::class.java
                                            ).putExtra(
                                                "fromScreen", "app_on_resume"
                                            ).putExtra(
                                                "signingAs", "" + instance.userConfigResponse!!.data!!
                                                    .signingAs
                                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        )
                                    }
                                }
                            } else {
                                isPhotoSelectRunning = false
                            }
                        }
                        // This runs on every handled return from the background, whether or not
                        // the passcode screen opened. After the reload, an open terms screen is
                        // finished and flagged as not running, so the check that follows starts a
                        // fresh one unless AppUtils reports pending KYC steps. This listener does
                        // not store the loaded response.
                        UserConfigManager.getInstance().loadUserConfig(object : UserConfigManager.UserConfigListener {
                            override fun onUserConfigLoaded(userConfigResponse: ApiResponse?) {
                                val updateTermsNConditionsActivity =
                                    UpdateTermsNConditionsActivity.activity
                                if (updateTermsNConditionsActivity != null) {
                                    updateTermsNConditionsActivity.finish()
                                    UpdateTermsNConditionsActivity.isRunning = false
                                }
                                if (!UpdateTermsNConditionsActivity.isRunning && !AppUtils.hasPendingKycSteps()) {
                                    instance.startActivity(
                                        Intent(
                                            instance.applicationContext,
                                            UpdateTermsNConditionsActivity::class.java
                                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    )
                                }
                            }

                            override fun onUserConfigError() {
                            }
                        })
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception on this path is only printed, so the app stays on its current screen.
            e.printStackTrace()
        }
    }

    var isOnBoardingRunning: Boolean =
        false // this parameter if for setting the onboarding service is running or not
    var onboardingStatus: String? = null // onboarding step still open, e.g. "add_personalInfo"
    var mqttUserName: String? = null // user name the MQTT connection logs in with
    /**
     * When true, the next return from the background clears it instead of opening the passcode
     * screen.
     */
    var isPhotoSelectRunning: Boolean = false
    /**
     * Time of the last stamp in milliseconds, held as text. It is set at construction and by
     * updateCurrentTime, and onStart reads it as the start of the allowed interval.
     */
    private var currentTime = System.currentTimeMillis().toString()
    var isFromAadhaarDeepLink = false // keeping it default false
    var hasDeeplinkRedirection: String = ""

    /**
     * Restamps currentTime, restarting the interval that onStart measures against sessionTime.
     */
    fun updateCurrentTime() {
        try {
            currentTime = System.currentTimeMillis().toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        var mFirebaseAnalytics: FirebaseAnalytics? = null
        @JvmField
        var remittanceStatus = false

        lateinit var instance: ApplicationData

        @JvmField
        var pahoMqttClient: PahoMqttClient? = null
        @JvmField
        var pauseCalled = false

        @JvmField
        var clickDeeplink = false
    }

    var isNotificationClicked: Boolean = false
}
