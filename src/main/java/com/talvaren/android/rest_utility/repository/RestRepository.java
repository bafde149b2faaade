/*
 * Sends the app's REST calls through one lazily created repository and delivers every reply to an
 * ApiCallback together with a string label. A caller gets the shared instance from getInstance and
 * calls a wrapper. The wrapper builds a Retrofit Call on one of the services fetched in the
 * constructor and passes it to executeRequest. executeRequest enqueues the call and picks the
 * callback method from the HTTP status, the label and the type field of the error body. Several
 * branches compare labels as exact strings, so the label a wrapper passes decides how rate-limit,
 * coupon and precondition responses arrive. For the login and user-config labels it also decides
 * whether extra Crashlytics reports are sent. Access token and language text are read from
 * ApplicationData each time a wrapper runs, so each request carries whatever values are stored at
 * that moment.
 */
package com.talvaren.android.rest_utility.repository;

import android.accounts.AccountsException;

import com.talvaren.android.common_for_app.AppState;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.parsing_pojoUtility.AuthRequest;
import com.talvaren.android.parsing_pojoUtility.DepositCalculationRequest;
import com.talvaren.android.parsing_pojoUtility.MultipartUploadRequest;
import com.talvaren.android.parsing_pojoUtility.OrderRequest;
import com.talvaren.android.parsing_pojoUtility.StatementRequest;
import com.talvaren.android.parsing_pojoUtility.VerificationFormData;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.api2.ApiService;
import app.api2.ServiceLocator;

import apipayload.ConsentRequest;
import apipayload.DeviceTokenRequest;
import apipayload.SdkLogRequest;

import app.payment.order.PaymentOrderRequest;

import app.model.order.InviteOrderRequest;

import app.investing.PortfolioIdRequest;

import remittance.RetryRemittanceRequest;

import app.question.QuestionSet;

import app.order.model.OrderSummary;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Thin facade over ApiService. Each public method picks a service, attaches the stored access
 * token or language text, and hands the call to executeRequest with a fixed label.
 */
public final class RestRepository {
    /**
     * The single shared instance. It stays null until getInstance first succeeds, and only
     * getInstance, which is synchronized, assigns it.
     */
    private static RestRepository mInstance;
    /**
     * The locator that supplies every ApiService field below. It is read only during construction.
     */
    private final ServiceLocator retrofitClient;


    /**
     * Each of these services is fetched once in the constructor and never reassigned. They are
     * public, so code outside the wrappers can also build calls on them and pass them to
     * executeRequest. Several services, such as the plain, the with-retry and the WithoutRetry
     * variants, expose methods with the same names, so which field a wrapper uses decides which
     * service the request goes through.
     */
    public final ApiService apiInterface;
    public final ApiService apiInterfaceCreateGoal;
    public final ApiService apiInterfaceOnBoarding;
    public final ApiService apiInterfaceOnBoarding60Secs;
    public final ApiService apiInterfaceOnBoarding60SecsWithoutRetry;
    public final ApiService apiInterfaceChangeSavings;
    public final ApiService apiInterfaceProDashboard;
    public final ApiService apiInterfaceCms;
    public final ApiService apiInterfaceProOrders;
    public final ApiService apiInterfaceProOrdersWithoutRetry;
    public final ApiService apiInterfaceFraction;
    public final ApiService apiInterfaceSocial;
    public final ApiService apiInterfaceWatchList;
    public final ApiService apiInterfaceContinueWhereLeft;
    public final ApiService apiInterfaceOTPModule;
    public final ApiService apiInterfaceCashbackInvites;
    public final ApiService apiInterfaceApplyPan;
    public final ApiService apiInterfaceMessage;
    public final ApiService apiInterfaceSupportIssues;
    public final ApiService apiInterfacePortfolioPerformance;
    public final ApiService apiInterfaceDocument;
    public final ApiService apiInterfaceReferral;
    public final ApiService apiInterfaceNotification;
    public final ApiService apiInterfaceDistributor;
    public final ApiService apiInterfaceGenerateLead;
    public final ApiService apiInterfaceRepayment;
    public final ApiService apiInterfaceSourceTtacking;
    public final ApiService apiInterfaceAppsflyer;

    /**
     * Fetches every service from the ServiceLocator singleton in a fixed order. If any getter
     * throws, the whole construction fails and getInstance catches the exception, so a partly
     * built repository is never stored.
     */
    public RestRepository() {
        this.retrofitClient = ServiceLocator.getInstance();
        this.apiInterface = retrofitClient.getService();
        this.apiInterfaceCreateGoal = retrofitClient.getCreateGoalService();
        this.apiInterfaceOnBoarding = retrofitClient.getOnboardingService();
        this.apiInterfaceOnBoarding60Secs = retrofitClient.getOnboarding60SecsService();
        this.apiInterfaceOnBoarding60SecsWithoutRetry = retrofitClient.getOnboarding60SecsWithoutRetryService();
        this.apiInterfaceChangeSavings = retrofitClient.getChangeSavingsService();
        this.apiInterfaceProDashboard = retrofitClient.getProDashboardService();
        this.apiInterfaceCms = retrofitClient.getCmsDataService();
        this.apiInterfaceProOrders = retrofitClient.getProOrdersService();
        this.apiInterfaceProOrdersWithoutRetry = retrofitClient.getProOrdersWithOutRetryService();
        this.apiInterfaceFraction = retrofitClient.getFractionService();
        this.apiInterfaceSocial = retrofitClient.getSocialService();
        this.apiInterfaceWatchList = retrofitClient.getWatchListService();
        this.apiInterfaceContinueWhereLeft = retrofitClient.getContinueWhereLeftService();
        this.apiInterfaceOTPModule = retrofitClient.getOTPModuleService();
        this.apiInterfaceCashbackInvites = retrofitClient.getCashbackInvitesService();
        this.apiInterfaceApplyPan = retrofitClient.getApplyPanService();
        this.apiInterfaceMessage = retrofitClient.getMessageModuleService();
        this.apiInterfaceSupportIssues = retrofitClient.getSupportIssuesService();
        this.apiInterfacePortfolioPerformance = retrofitClient.getPortfolioPerformanceService();
        this.apiInterfaceDocument = retrofitClient.getDocumentService();
        this.apiInterfaceReferral = retrofitClient.getReferralService();
        this.apiInterfaceNotification = retrofitClient.getNotificationModuleService();
        this.apiInterfaceDistributor = retrofitClient.getDistributorModuleService();
        this.apiInterfaceGenerateLead = retrofitClient.getGenerateLeadModuleService();
        this.apiInterfaceRepayment = retrofitClient.getRGRepaymentService();
        this.apiInterfaceSourceTtacking = retrofitClient.getSourceTrackingService();
        this.apiInterfaceAppsflyer = retrofitClient.getAppsflyerService();
    }

    /**
     * Returns the shared repository and creates it on first use. If construction throws, two
     * Crashlytics reports are recorded: a marker exception, then the cause. mInstance is still
     * null in that case, so this call returns null and the next call tries to construct again.
     */
    public static synchronized RestRepository getInstance() {
        try {
            if (mInstance == null) {
                mInstance = new RestRepository();
            }
        } catch (Exception e) {
            // The marker exception is recorded first so the real cause that follows it in
            // Crashlytics can be linked to repository setup.
            FirebaseCrashlytics.getInstance().recordException(new Exception("Repository Init "));
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Non-null once any construction has succeeded; null only while every attempt so far has
        // thrown.
        return mInstance;
    }

    /**
     * The url is used twice: as the request path given to getByUrl and as the label handed back to
     * the callback. A caller can therefore match the reply against the same string it requested.
     */
    public void getByUrl(String url, ApiCallback callBack) {
        executeRequest(url, callBack, apiInterface.getByUrl(url, ApplicationData.instance.getAccessToken()));
    }

    public void postDynamicUrl(ApiCallback callBack, JsonObject requestBody, String url) {
        // Here url is only the label handed back to callBack; the request itself goes through
        // forgotPassword on the main service with the access token, language text and body. The
        // url never reaches the Call.
        executeRequest(url, callBack, apiInterface.forgotPassword(ApplicationData.instance.getAccessToken(), ApplicationData.instance.getLanguageText(), requestBody));
    }

    public void postToUrl(ApiCallback callBack, JsonObject requestBody, String url) {
        // As in postDynamicUrl, url is only the label. The body goes to submitYesBankKyc on the
        // 60Secs service, unlike submitYesBankKyc below, which uses the WithoutRetry service.
        executeRequest(url, callBack, apiInterfaceOnBoarding60Secs.submitYesBankKyc(ApplicationData.instance.getAccessToken(), requestBody));
    }

    public void postCmsEntry(int postId, int limit, ApiCallback callBack, String STATUS, String TRANDING) {

        // postId, limit and the two status strings are passed through unchanged. The label is the
        // same one postCmsData uses, so a callback can only tell the two apart by its own state.
        executeRequest("v1/post/", callBack, apiInterfaceCms.getPosts(ApplicationData.instance.getAccessToken(), postId, limit, STATUS, TRANDING));

    }

    public void postCmsData(int postId, int limit, ApiCallback callBack, String STATUS, String TRANDING, String PAN) {

        // Same arguments as postCmsEntry plus PAN, routed to searchPosts instead of getPosts,
        // under the same "v1/post/" label.
        executeRequest("v1/post/", callBack, apiInterfaceCms.searchPosts(ApplicationData.instance.getAccessToken(), postId, limit, STATUS, TRANDING, PAN));

    }

    public void getCategories(ApiCallback callBack) {
        // Uses the CMS service with only the access token.
        executeRequest("v1/category/", callBack, apiInterfaceCms.getCategories(ApplicationData.instance.getAccessToken()));
    }

    /**
     * The lookup wrappers from here through getDigitalId each send the access token alone, with
     * two exceptions: getNatureOfBusiness also sends referenceGroup, and getCountries sends only
     * the language text. They differ mainly in which service they use and in their labels.
     */
    public void getCompanyTypes(ApiCallback callBack) {
        executeRequest("v1/list/type_of_company/", callBack, apiInterface.getCompanyTypes(ApplicationData.instance.getAccessToken()));
    }

    public void getNatureOfBusiness(ApiCallback callBack, String referenceGroup) {
        // referenceGroup is passed as given; a null value reaches the service method unchanged.
        executeRequest("v2/list/nature_of_business/", callBack, apiInterface.getNatureOfBusinessList(ApplicationData.instance.getAccessToken(), referenceGroup));
    }

    public void getEmployedWith(ApiCallback callBack) {
        executeRequest("v1/list/employed_with/", callBack, apiInterface.getEmployedWithList(ApplicationData.instance.getAccessToken()));
    }

    public void getProfessions(ApiCallback callBack) {
        executeRequest("v1/list/profession/", callBack, apiInterface.getProfessions(ApplicationData.instance.getAccessToken()));
    }

    public void getGenders(ApiCallback callBack) {
        executeRequest("v1/gender/list/", callBack, apiInterface.getGenderList(ApplicationData.instance.getAccessToken()));
    }

    public void getRelationships(ApiCallback callBack) {
        // The label has no trailing slash, so code that compares labels must use exactly
        // "v1/relationship_list".
        executeRequest("v1/relationship_list", callBack, apiInterfaceOnBoarding60Secs.getRelationshipList(ApplicationData.instance.getAccessToken()));
    }

    public void getSourceOfFunds(ApiCallback callBack) {
        executeRequest("v1/list/source_of_fund/", callBack, apiInterfaceOnBoarding60Secs.getSourceOfFunds(ApplicationData.instance.getAccessToken()));
    }

    public void getMaritalStatus(ApiCallback callBack) {
        executeRequest("v1/marital_status/list/", callBack, apiInterface.getMaritalStatusList(ApplicationData.instance.getAccessToken()));
    }

    public void getCountries(ApiCallback callBack) {
        // Sends no access token, only the language text, so it can run before the user has a
        // stored token.
        executeRequest("v1/country/list/", callBack, apiInterface.getCountryList(ApplicationData.instance.getLanguageText()));
    }

    public void getEduQualifications(ApiCallback callBack) {
        executeRequest("v1/list/edu_qualification/", callBack, apiInterfaceOnBoarding60Secs.getEducationQualifications(ApplicationData.instance.getAccessToken()));
    }

    public void getAnnualIncome(ApiCallback callBack) {
        executeRequest("v1/annual_income/list/", callBack, apiInterface.getAnnualIncomeList(ApplicationData.instance.getAccessToken()));
    }

    public void getResidenceTypes(ApiCallback callBack) {
        // Like getRelationships, this label has no trailing slash.
        executeRequest("v1/residence_type", callBack, apiInterfaceOnBoarding60Secs.getResidenceTypes(ApplicationData.instance.getAccessToken()));
    }

    public void getOccupationTypes(ApiCallback callBack) {
        executeRequest("v1/list/occupation_type/", callBack, apiInterfaceOnBoarding60Secs.getOccupationTypes(ApplicationData.instance.getAccessToken()));
    }

    public void getMotherSalutations(ApiCallback callBack) {
        executeRequest("v1/mother_salutation/", callBack, apiInterfaceOnBoarding60Secs.getMotherSalutations(ApplicationData.instance.getAccessToken()));
    }

    public void getMinorGuardianRelations(ApiCallback callBack) {
        // This label alone starts with a slash. Any callback that compares apiType must include
        // that leading slash to match.
        executeRequest("/v1/list/minor_guardian_rel/", callBack, apiInterfaceOnBoarding60Secs.getMinorGuardianRelations(ApplicationData.instance.getAccessToken()));
    }

    public void getDigitalId(ApiCallback callBack) {
        // Goes through the onboarding service rather than the main one, although its label reads
        // like a distributor path.
        executeRequest("v2/distributor/digital/id/", callBack, apiInterfaceOnBoarding.getDistributorDigitalId(ApplicationData.instance.getAccessToken()));
    }

    public void sendAppsflyerData(ApiCallback callBack, JsonObject payload) {
        // The payload is forwarded unchanged through the dedicated Appsflyer service.
        executeRequest("v1/appsflyer_data/", callBack, apiInterfaceAppsflyer.sendAppsflyerData(ApplicationData.instance.getAccessToken(), payload));
    }

    public void getBankAccounts(ApiCallback callBack) {
        // Always asks for accounts of the fixed type "bank". Callers cannot choose another type
        // through this wrapper.
        executeRequest("v1/user_bank_accounts/", callBack, apiInterfaceOnBoarding.getUserBankAccountsByType(ApplicationData.instance.getAccessToken(), "bank"));
    }

    public void registerConsent(ApiCallback callBack, ConsentRequest consentObj) {
        // The consent object is passed to the service as is; building it is left to the caller.
        executeRequest("v3/consent/registration/", callBack, apiInterface.registerConsent(ApplicationData.instance.getAccessToken(),
                consentObj));
    }

    public void getConsent(ApiCallback callBack) {
        // Reads consent back under its own label, so a callback can tell it apart from the
        // registration reply.
        executeRequest("v1/get_consent/", callBack, apiInterface.getConsent(ApplicationData.instance.getAccessToken()));
    }

    public void confirmTaxDocs(ApiCallback callBack, StatementRequest statementRequest) {
        // The label ends in "POST" and is plain text that is handed back unchanged. It does not
        // choose an HTTP method.
        executeRequest("v1/accounts/statements/tax_docs/confirms/POST", callBack, apiInterfaceOnBoarding.requestTaxDocuments(ApplicationData.instance.getAccessToken(),
                statementRequest));
    }

    public void getSecurityQuestions(ApiCallback callBack) {
        // Passes only the access token, through the main service.
        executeRequest("v1/security_questions/list/", callBack, apiInterface.getSecurityQuestions(ApplicationData.instance.getAccessToken()));
    }

    public void getGoal(ApiCallback callBack, String goal) {
        // Shares the "v1/goal/get/create/update/" label with createGoal and updateGoal. A callback
        // receiving that label cannot tell from the label alone which of the three requests
        // replied.
        executeRequest("v1/goal/get/create/update/", callBack, apiInterfaceCreateGoal.getGoalDetails(ApplicationData.instance.getAccessToken(),
                goal));
    }

    public void getUserAccountDetails(ApiCallback callBack) {
        // Main service, access token only.
        executeRequest("v1/user_account_details/", callBack, apiInterface.getUserAccountDetails(ApplicationData.instance.getAccessToken()));
    }

    public void getUserAddress(ApiCallback callBack) {
        // Same route as the other 60Secs lookups: access token only.
        executeRequest("v1/user_address/", callBack, apiInterfaceOnBoarding60Secs.getUserAddress(ApplicationData.instance.getAccessToken()));
    }

    public void validatePincode(ApiCallback callBack, JsonObject verificationFormData) {
        // The parameter is a JsonObject despite its name and is forwarded as the request body.
        executeRequest("v1/validate_pincode/", callBack, apiInterfaceOnBoarding.validatePincode(ApplicationData.instance.getAccessToken(), verificationFormData));
    }

    public void listGoals(ApiCallback callBack, JsonObject jsonParams) {
        // jsonParams goes to the v2 goal list call as is, under a v2 label.
        executeRequest("v2/goal/list/", callBack, apiInterfaceCreateGoal.getGoalListV2(ApplicationData.instance.getAccessToken(), jsonParams));
    }

    public void getGoalCategories(ApiCallback callBack) {
        // v1 of the category list; getGoalCategoriesV2 below calls a different service method
        // under a v2 label.
        executeRequest("v1/list/goal/category/", callBack, apiInterface.getGoalCategories(ApplicationData.instance.getAccessToken()));
    }

    public void getGoalCategoriesV2(ApiCallback callBack) {
        // Calls getGoalRecommendationCategories although the wrapper is named for categories.
        executeRequest("v2/list/goal/category/", callBack, apiInterface.getGoalRecommendationCategories(ApplicationData.instance.getAccessToken()));
    }

    public void updateMobileNumber(ApiCallback callBack, JsonObject jsonParams) {
        // The new number must already be inside jsonParams; nothing here reads or validates it.
        executeRequest("v2/update/mobile_number/", callBack, apiInterface.updateMobileNumber(ApplicationData.instance.getAccessToken(), jsonParams));
    }

    public void updateEmail(ApiCallback callBack, JsonObject jsonParams) {
        // Same pattern as updateMobileNumber, with the update-email service method and label.
        executeRequest("v2/update/email_id/", callBack, apiInterface.updateEmailId(ApplicationData.instance.getAccessToken(), jsonParams));
    }

    /** Posts body to url; the reply reaches callBack under url as its label. */
    public void makeApiV1CallJsonBody(String url, JsonObject body, ApiCallback callBack) {
        executeRequest(url, callBack, apiInterfaceOnBoarding60Secs.postJsonBody(url, ApplicationData.instance.getAccessToken(), body));
    }

    public void updateKycDocument(ApiCallback callBack, MultipartUploadRequest multipartUploadRequest) {
        // Unpacks the request object into positional arguments. Their order must match the
        // parameter order of ApiService.updateKycDocument, so adding or moving a field means
        // changing both places together.
        executeRequest("v1/update_kyc_document/", callBack, apiInterface.updateKycDocument(ApplicationData.instance.getAccessToken(),
                multipartUploadRequest.getCallingSequence(), multipartUploadRequest.getSecretQuestion(), multipartUploadRequest.getAnswer(),
                multipartUploadRequest.getRequestId(), multipartUploadRequest.getDob(), multipartUploadRequest.getDocument(),
                multipartUploadRequest.getDocumentNumber(), multipartUploadRequest.getScreenType(), multipartUploadRequest.getComponentId(),
                multipartUploadRequest.getComponentName(), multipartUploadRequest.getNewDocument(), multipartUploadRequest.getFront(), multipartUploadRequest.getBack()));
    }

    public void updateSignature(ApiCallback callBack, VerificationFormData verificationFormData) {
        // Unpacks the form data into positional arguments the same way. getQuestion and
        // getPassword sit in fixed slots that must line up with ApiService.updateSignature.
        executeRequest("v1/update_signature/", callBack, apiInterface.updateSignature(ApplicationData.instance.getAccessToken(),
                verificationFormData.getCallingSequence(), verificationFormData.getQuestion(), verificationFormData.getAnswer(),
                verificationFormData.getRequestId(), verificationFormData.getComponentId(), verificationFormData.getPassword(), verificationFormData.getFront()));
    }

    public void getIntradayChart(ApiCallback callBack, String symbol, String exchange, String duration) {
        // Always requests the fixed field list "OPEN,HIGH,LOW,CLOSE". Only symbol, exchange and
        // duration vary per call.
        executeRequest("v1/v5/intraday/", callBack, apiInterfaceProDashboard.getIntraday(ApplicationData.instance.getAccessToken(), symbol, exchange, "OPEN,HIGH,LOW,CLOSE", duration));
    }

    public void getInterdayChart(ApiCallback callBack, String symbol, String exchange, String duration) {
        // Same fixed field list as the intraday chart, sent to getInterday under the interday
        // label.
        executeRequest("v1/v5/interday/", callBack, apiInterfaceProDashboard.getInterday(ApplicationData.instance.getAccessToken(), symbol, exchange, "OPEN,HIGH,LOW,CLOSE", duration));
    }

    public void getHoldings(ApiCallback callBack, ArrayList<String> portfolioList) {
        // The two trailing true flags are fixed for every holdings request from this wrapper. Four
        // wrappers share the "v2/get-holdings" label, so their replies look alike to a callback.
        executeRequest("v2/get-holdings", callBack, apiInterfaceProOrders.getHoldings(ApplicationData.instance.getAccessToken(), portfolioList, true, true));
    }

    /** The goal dashboard's holdings: getHoldings for the "goal" product, under "v2/get-holdings". */
    public void loadDashboardData(ApiCallback callBack) {
        // A new list is built on every call, so no portfolio list is shared between requests.
        ArrayList<String> portfolioList = new ArrayList<>();
        portfolioList.add("goal");
        getHoldings(callBack, portfolioList);
    }

    /** Reloads the goal dashboard's holdings; same request as loadDashboardData. */
    public void refreshDashboardData(ApiCallback callBack) {
        loadDashboardData(callBack);
    }

    public void getHoldingsWithFilters(ApiCallback callBack, ArrayList<String> instrumentList, ArrayList<String> portfolioList) {
        // Adds an instrument filter on top of getHoldings, with the same fixed flags and label.
        executeRequest("v2/get-holdings", callBack, apiInterfaceProOrders.getHoldingsByInstruments(ApplicationData.instance.getAccessToken(), instrumentList, portfolioList, true, true));
    }

    public void getHoldingsByAccount(ApiCallback callBack, String account, ArrayList<String> portfolioList) {
        // The account string sits between the portfolio list and the two fixed flags, matching
        // getPortfolioHoldings' parameter order.
        executeRequest("v2/get-holdings", callBack, apiInterfaceProOrders.getPortfolioHoldings(ApplicationData.instance.getAccessToken(), portfolioList, account, true, true));
    }

    public void getMiniStatement(DeviceTokenRequest deviceTokenRequest, ApiCallback callBack) {
        // The device token request is forwarded unchanged together with the access token.
        executeRequest("v2/get_mini_statement/", callBack, apiInterface.getMiniStatement(ApplicationData.instance.getAccessToken(), deviceTokenRequest));
    }

    public void getCasaBalance(DeviceTokenRequest deviceTokenRequest, ApiCallback callBack) {
        // Same request object as getMiniStatement but a v3 label and a different service method.
        executeRequest("v3/get_casa_balance/", callBack, apiInterface.getCasaBalance(ApplicationData.instance.getAccessToken(), deviceTokenRequest));
    }

    public void retrieveBankStatement(ApiCallback callBack) {
        // Takes only the access token; the matching status label
        // "v3/bank_statement/statement_status/" is handled specially in executeRequest.
        executeRequest("v2/bank_statement/retrieve/", callBack, apiInterface.retrieveBankStatement(ApplicationData.instance.getAccessToken()));
    }

    public void generateBankStatementLink(ApiCallback callBack, JsonObject payload) {
        // Goes through the onboarding service, not the main one used by retrieveBankStatement.
        executeRequest("v2/bank_statement/generate_link/", callBack, apiInterfaceOnBoarding.generateBankStatementLink(ApplicationData.instance.getAccessToken(), payload));
    }

    public void getCompanyInfo(ApiCallback callBack, String symbol) {
        // Sends the fixed string "appreciate_id" after the symbol. The company info, companies,
        // stats, daily performance and quotes wrappers all pass it in the same way.
        executeRequest("v1/rkd/company_info/", callBack, apiInterfaceProDashboard.getCompanyInfo(ApplicationData.instance.getAccessToken(), symbol, "appreciate_id"));
    }

    public void getCompanies(ApiCallback callBack, String[] symbols) {
        // The symbols array is passed whole, so one request covers several companies.
        executeRequest("v2/rkd/company/", callBack, apiInterfaceProDashboard.getCompanies(ApplicationData.instance.getAccessToken(), symbols, "appreciate_id"));
    }

    public void getStats(ApiCallback callBack, String symbol) {
        // Argument order differs from most wrappers: symbol and the fixed string come first, and
        // the access token comes last.
        executeRequest("v1/rkd/get_stats/", callBack, apiInterfaceProDashboard.getStats(symbol, "appreciate_id", ApplicationData.instance.getAccessToken()));
    }

    public void getMarketTiming(ApiCallback callBack, String symbol, Boolean showTimeTomorrow, Boolean showBefore) {
        // A fixed true goes before the two caller flags. Both flags are Boolean objects, so a null
        // passes through to the service method.
        executeRequest("v1/rkd/market_timing/", callBack, apiInterfaceProDashboard.getMarketTiming(ApplicationData.instance.getAccessToken(), symbol, true, showTimeTomorrow, showBefore));
    }

    public void getPortfolioDetails(ApiCallback callBack, PortfolioIdRequest portfolioIdRequest) {
        // The portfolio id request is sent through the main service, not the dashboard service.
        executeRequest("v1/get/portfolio-details/", callBack, apiInterface.getPortfolioDetails(ApplicationData.instance.getAccessToken(), portfolioIdRequest));
    }

    public void getDailyPerformance(ApiCallback callBack, String symbol) {
        // Like getStats, the access token is the last argument here.
        executeRequest("v1/rkd/daily_performance/", callBack, apiInterfaceProDashboard.getDailyPerformance(symbol, "appreciate_id", ApplicationData.instance.getAccessToken()));
    }

    public void getRkdQuotes(ApiCallback callBack, String[] symbols) {
        // Passes the symbols, the fixed string, and a fixed false as the last argument.
        executeRequest("v3/rkd/get_quotes/", callBack, apiInterfaceProDashboard.getQuotes(ApplicationData.instance.getAccessToken(), symbols, "appreciate_id", false));
    }

    public void getNewsHeadlines(ApiCallback callBack, String type, ArrayList ids, String filter, Integer page) {
        // ids is a raw ArrayList and page an Integer. Both are forwarded without checks, so null
        // is accepted here.
        executeRequest("v2/news/get_headlines/", callBack, apiInterfaceProDashboard.searchHeadlines(ApplicationData.instance.getAccessToken(), type, ids, filter, page));
    }

    public void getSocialAccounts(ApiCallback callBack, String token) {
        // Calls linkFacebookAccount with three fixed "1" strings ahead of the caller's token.
        executeRequest("v1/user-social-accounts/", callBack, apiInterfaceSocial.linkFacebookAccount("1", "1", "1", token, ApplicationData.instance.getAccessToken()));
    }

    public void getFacebookChannels(ApiCallback callBack) {
        // Calls unlinkFacebookAccount under the Facebook channel-provider label.
        executeRequest("v1/user-social-accounts/mine/channel-provider/facebook/", callBack, apiInterfaceSocial.unlinkFacebookAccount(ApplicationData.instance.getAccessToken()));
    }

    public void getSocialAccountsByProvider(ApiCallback callBack, String code, String token, String provider) {
        // Calls linkTwitterAccount with fixed "2", "1", "1" followed by code, token and provider.
        // Its label is the same as getSocialAccounts'.
        executeRequest("v1/user-social-accounts/", callBack, apiInterfaceSocial.linkTwitterAccount("2",
                "1", "1", code, token, provider, ApplicationData.instance.getAccessToken()));
    }

    public void getSavingsByUrl(String url, ApiCallback callBack) {
        // url serves only as the label; the request is always getInvestmentConfig with the access
        // token.
        executeRequest(url, callBack, apiInterfaceChangeSavings.getInvestmentConfig(ApplicationData.instance.getAccessToken()));
    }

    public void getEasySavingsInvested(ApiCallback callBack) {
        // The easy-savings reads both go through the change-savings service with the access token
        // alone.
        executeRequest("v1/easy_savings/easy_savings_invested/", callBack, apiInterfaceChangeSavings.getEasySavingsInvested(ApplicationData.instance.getAccessToken()));
    }

    public void getEasySavingsMeta(ApiCallback callBack) {
        executeRequest("v1/easy_savings/easy_savings_meta/", callBack, apiInterfaceChangeSavings.getEasySavingsMeta(ApplicationData.instance.getAccessToken()));
    }

    public void skipOnboarding(ApiCallback callBack, JsonObject requestBody) {
        // The body goes to the 60Secs service's skipOnboarding.
        executeRequest("v1/skip_onboarding/", callBack, apiInterfaceOnBoarding60Secs.skipOnboarding(ApplicationData.instance.getAccessToken(), requestBody));
    }

    public void postSavingsByUrl(String url, ApiCallback callBack, JsonObject requestBody, String pathValue) {
        // pathValue is the only caller value besides the body that reaches the Call; url is just
        // the label. This is the three-argument updateInvestmentConfig overload.
        executeRequest(url, callBack, apiInterfaceChangeSavings.updateInvestmentConfig(ApplicationData.instance.getAccessToken(), requestBody, pathValue));
    }

    public void postSavingsToUrl(ApiCallback callBack, JsonObject requestBody, String url) {
        // url is only the label. The body goes to changeInvestmentConfig.
        executeRequest(url, callBack, apiInterfaceChangeSavings.changeInvestmentConfig(ApplicationData.instance.getAccessToken(), requestBody));
    }

    public void updateSavingsToUrl(ApiCallback callBack, JsonObject requestBody, String url) {
        // Uses the two-argument updateInvestmentConfig, without the pathValue that
        // postSavingsByUrl sends. url is again only the label.
        executeRequest(url, callBack, apiInterfaceChangeSavings.updateInvestmentConfig(ApplicationData.instance.getAccessToken(), requestBody));
    }

    public void getSlider(ApiCallback callBack, JsonObject requestBody) {
        // Sends neither access token nor language text, only the body.
        executeRequest("v1/slider/", callBack, apiInterface.getSlider(requestBody));
    }

    public void updateUserDetails(ApiCallback callBack, JsonObject requestBody) {
        // Calls updateAadhaarStatus under the generic "v2/update/" label.
        executeRequest("v2/update/", callBack, apiInterfaceOnBoarding60Secs.updateAadhaarStatus(ApplicationData.instance.getAccessToken(), requestBody));
    }

    public void getUserActivityDetails(ApiCallback callBack, JsonObject requestBody) {
        // Sets the shared AppState flag before the request is sent. The flag stays set even if the
        // request fails, and nothing here clears it.
        AppState.isFromProfilePage = true;
        executeRequest("v1/user_activity_details/", callBack, apiInterfaceContinueWhereLeft.postUserActivityDetails(ApplicationData.instance.getAccessToken(), requestBody));
    }

    public void addRemoveWatchlist(ApiCallback callBack, JsonObject requestBody) {
        // One endpoint handles both adding and removing; which one happens depends only on the
        // body.
        executeRequest("v1/watchlist/addremove/", callBack, apiInterfaceWatchList.addRemoveWatchlist(ApplicationData.instance.getAccessToken(), requestBody));
    }

    public void getWatchlist(ApiCallback callBack, int watchListId, int parent) {
        // The watchlist id and parent are passed as ints, so there is no null case.
        executeRequest("v2/watchlist/", callBack, apiInterfaceWatchList.getWatchlist(ApplicationData.instance.getAccessToken(), watchListId, parent));
    }

    public void searchCompany(int from, int size, ApiCallback callBack, String searchText, String strGroup, String strFilter) {
        // from and size move after searchText and strGroup, and strFilter goes last, to match
        // searchCompaniesBySector's parameter order.
        executeRequest("v2/rkd/search_company/", callBack, apiInterfaceProDashboard.searchCompaniesBySector(ApplicationData.instance.getAccessToken(), searchText, strGroup, from, size, strFilter));
    }

    public void submitRiskAssessment(QuestionSet questionSet, ApiCallback callBack, String strRequestId) {
        // The question set is sent with strRequestId, under the same label getRiskAssessment uses.
        executeRequest("v1/risk_assessment/", callBack, apiInterfaceOnBoarding60Secs.submitRiskAssessment(ApplicationData.instance.getAccessToken(), questionSet, strRequestId));
    }

    public void getRiskAssessment(ApiCallback callBack) {
        // Shares "v1/risk_assessment/" with submitRiskAssessment, so a callback must know which
        // one it started.
        executeRequest("v1/risk_assessment/", callBack, apiInterfaceOnBoarding60Secs.getRiskAssessment(ApplicationData.instance.getAccessToken()));
    }

    public void getRisk(ApiCallback callBack) {
        // Access token only, through the 60Secs service.
        executeRequest("v1/risk/", callBack, apiInterfaceOnBoarding60Secs.getRisk(ApplicationData.instance.getAccessToken()));
    }

    public void getCashbackInvites(ApiCallback callBack, boolean userReferral, boolean verifyCop2P, int page) {
        // A fixed 1 goes between the two flags and the caller's page number.
        executeRequest("user-social-invite/v2/user-invite-trackers/", callBack, apiInterfaceCashbackInvites.getInviteTrackers(ApplicationData.instance.getAccessToken(), userReferral, verifyCop2P, 1, page));

    }

    public void createGoal(ApiCallback callBack, JsonObject jsonObject) {
        // Shares its label with getGoal and updateGoal.
        executeRequest("v1/goal/get/create/update/", callBack, apiInterfaceCreateGoal.createGoal(ApplicationData.instance.getAccessToken(), jsonObject));
    }

    public void updateGoal(ApiCallback callBack, JsonObject jsonObject) {
        // Same service and label as createGoal, but calls updateGoal.
        executeRequest("v1/goal/get/create/update/", callBack, apiInterfaceCreateGoal.updateGoal(ApplicationData.instance.getAccessToken(), jsonObject));
    }

    public void clearUnpaidPayments(ApiCallback callBack, String unpaidPayment, String status) {
        // Both strings are forwarded unchanged to clearUnpaidPayments.
        executeRequest("v1/clear/unpaid_payments/", callBack, apiInterfaceCreateGoal.clearUnpaidPayments(ApplicationData.instance.getAccessToken(), unpaidPayment, status));
    }

    public void createUnfulfilledSchedule(ApiCallback callBack, JsonObject jsonObject) {
        // The schedule body is forwarded as is.
        executeRequest("v1/create/unfulfilled_schedule/", callBack, apiInterfaceCreateGoal.createUnfulfilledSchedule(ApplicationData.instance.getAccessToken(), jsonObject));
    }

    public void getPaymentScheduleList(ApiCallback callBack, String target_amount) {
        // The target amount travels as a String, so any formatting of the number is the caller's
        // job.
        executeRequest("v1/list/goal/payment_schedule/", callBack, apiInterfaceCreateGoal.getTallaDexSchedule(ApplicationData.instance.getAccessToken(), target_amount));
    }

    public void calculateTargets(ApiCallback callBack, JsonObject object) {
        // The calculation body is forwarded to the v3 calculate route.
        executeRequest("v3/calculate/targets/", callBack, apiInterfaceCreateGoal.calculateTargets(ApplicationData.instance.getAccessToken(), object));
    }

    public void resendOtp(ApiCallback callBack, JsonObject jsonObject) {
        // The v1 resend goes through the OTP module service with the access token.
        executeRequest("v1/user/resend_otp/", callBack, apiInterfaceOTPModule.resendUserOtp(ApplicationData.instance.getAccessToken(), jsonObject));
    }

    public void sendOtpV2(ApiCallback callBack, JsonObject jsonObject) {
        // The v2 send uses the same OTP service and the access token.
        executeRequest("v2/user/send_otp/", callBack, apiInterfaceOTPModule.sendUserOtp(ApplicationData.instance.getAccessToken(), jsonObject));
    }

    public void resendOtpV2(ApiCallback callBack, JsonObject jsonObject) {
        // Unlike the v1 resend, this sends only the language text, with no access token.
        executeRequest("v2/resend_otp/", callBack, apiInterfaceOTPModule.resendOtp(ApplicationData.instance.getLanguageText(), jsonObject));
    }

    public void verifyOtp(ApiCallback callBack, JsonObject jsonObject) {
        // Verification goes through the 60Secs service with only the language text, like login.
        executeRequest("v6/verify_otp/", callBack, apiInterfaceOnBoarding60Secs.verifyOtp(ApplicationData.instance.getLanguageText(), jsonObject));
    }

    public void forgotPasscode(ApiCallback callBack, AuthRequest authRequest) {
        // This label is matched in executeRequest's 429 branch, so a rate-limit response reaches
        // onJsonResponse.
        executeRequest("v1/forgot_passcode/", callBack, apiInterface.forgotPasscode(ApplicationData.instance.getAccessToken(), authRequest));
    }

    public void forgotPassword(ApiCallback callBack, JsonObject jsonObject) {
        // This label is matched in executeRequest's 429 branch alongside forgotPasscode.
        executeRequest("v3/user_forgot_password/", callBack, apiInterface.forgotPasswordV3(ApplicationData.instance.getAccessToken(), jsonObject));
    }

    public void login(ApiCallback callBack, JsonObject jsonObject) {
        // Login sends no access token, only the body and language text. Its label also switches on
        // the extra Crashlytics reporting in executeRequest.
        executeRequest("v5/login/", callBack, apiInterface.login(jsonObject, ApplicationData.instance.getLanguageText()));
    }

    public void getHoldingsWithPaging(ApiCallback callBack, ArrayList<String> instrumentList, ArrayList<String> portfolioList) {
        // The fixed flags sit on either side of the portfolio list here, matching
        // getHoldingsBySymbols. The label is the shared holdings label.
        executeRequest("v2/get-holdings", callBack, apiInterfaceProOrders.getHoldingsBySymbols(ApplicationData.instance.getAccessToken(), instrumentList, true, portfolioList, true));
    }

    public void getUpiPaymentStatus(ApiCallback callBack, String checkPaymentStatusURL, String orderId) {
        // The status-check URL and order id are both forwarded; the label stays fixed whatever URL
        // is given.
        executeRequest("v2/payment/upi_payment_status/", callBack, apiInterfaceProOrders.getUpiPaymentStatus(ApplicationData.instance.getAccessToken(), checkPaymentStatusURL, orderId));
    }

    public void getOrderInvites(ApiCallback callBack, String orderId) {
        // The label keeps the literal "{order_id}" text; nothing substitutes it. Every order's
        // reply carries the same label.
        executeRequest("user-social-invite/v2/orders/{order_id}/user-invite-tracker", callBack, apiInterfaceCashbackInvites.getOrderInviteTracker(orderId, ApplicationData.instance.getAccessToken()));
    }

    public void getInviteTrackers(ApiCallback callBack, String uuid) {
        // The label keeps the literal "{tracker_uuid}" text. uuid reaches the service method as
        // its first argument, before the token.
        executeRequest("user-social-invite/v2/user-invite-trackers/{tracker_uuid}/", callBack, apiInterfaceCashbackInvites.getInviteTracker(uuid, ApplicationData.instance.getAccessToken()));
    }

    public void getInviteAssociation(ApiCallback callBack, String uuid) {
        // Passes fixed arguments 1 and 100 after the token.
        executeRequest("user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/", callBack, apiInterfaceCashbackInvites.getInviteAssociations(uuid, ApplicationData.instance.getAccessToken(), 1, 100));
    }

    public void acceptInviteAssociation(ApiCallback callBack, String uuid) {
        // Same fixed 1 and 100 plus the fixed status "accepted". It shares its label with
        // getInviteAssociation.
        executeRequest("user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/", callBack, apiInterfaceCashbackInvites.getInviteAssociationsByStatus(uuid, ApplicationData.instance.getAccessToken(), 1, 100, "accepted"));
    }

    public void getOrderList(ApiCallback callBack, JsonObject requestBody) {
        // The order list filter body goes to the pro-orders service.
        executeRequest("v3/order/list/", callBack, apiInterfaceProOrders.getOrderList(ApplicationData.instance.getAccessToken(), requestBody));
    }

    public void getOrderDetails(ApiCallback callBack, String orderId, String portfolioIdRequest) {
        // The second argument is a String despite its name and is forwarded as given.
        executeRequest("v1/order/details/", callBack, apiInterfaceProOrders.getOrderDetailsById(ApplicationData.instance.getAccessToken(), orderId, portfolioIdRequest));
    }

    public void getCashBalance(ApiCallback callBack, String portfolioId) {
        // The portfolio id is forwarded as a String to the v3 cash balance route.
        executeRequest("v3/get-cash-balance/", callBack, apiInterfaceProOrders.getCashBalance(ApplicationData.instance.getAccessToken(), portfolioId));
    }

    public void getPdtStatus(ApiCallback callBack) {
        // Access token only, through the pro-orders service.
        executeRequest("v1/get-pdt-status/", callBack, apiInterfaceProOrders.getPdtStatus(ApplicationData.instance.getAccessToken()));
    }

    public void payUpi(ApiCallback callBack, PaymentOrderRequest upiPaymentRequest) {
        // The UPI payment request is sent through the retrying pro-orders service.
        executeRequest("v1/payment/upi_one_time_payment/", callBack, apiInterfaceProOrders.createUpiOneTimePayment(ApplicationData.instance.getAccessToken(), upiPaymentRequest));
    }

    public void updateFcmToken(ApiCallback callBack, JsonObject jsonObject) {
        // The token body is forwarded unchanged.
        executeRequest("v1/update_fcm_token/", callBack, apiInterface.updateFcmToken(ApplicationData.instance.getAccessToken(), jsonObject));
    }


    public void getOauthAccessToken(ApiCallback callBack, String tokenType, int expiry) {
        // tokenType and expiry are passed as is; expiry is an int, so it cannot be null.
        executeRequest("v2/get_oauth_access_token/", callBack, apiInterface.getOauthAccessToken(ApplicationData.instance.getAccessToken(), tokenType, expiry));
    }

    public void submitOrderCheckout(ApiCallback callBack, JsonObject jsonObject) {
        // Three checkout wrappers share the "v1/order/checkout/" label and differ in body type and
        // service method.
        executeRequest("v1/order/checkout/", callBack, apiInterfaceProOrders.checkout(ApplicationData.instance.getAccessToken(), jsonObject));
    }

    public void checkoutOrder(ApiCallback callBack, OrderSummary paymentOrderRequest) {
        // Overload taking an OrderSummary, sent through checkoutOrderSummary.
        executeRequest("v1/order/checkout/", callBack, apiInterfaceProOrders.checkoutOrderSummary(ApplicationData.instance.getAccessToken(), paymentOrderRequest));
    }

    public void checkoutOrder(ApiCallback callBack, app.order.model.OrderDetails orderDetails) {
        // Overload taking an OrderDetails, sent through checkoutOrderDetails.
        executeRequest("v1/order/checkout/", callBack, apiInterfaceProOrders.checkoutOrderDetails(ApplicationData.instance.getAccessToken(), orderDetails));
    }

    public void getLrsCalculator(ApiCallback callBack, DepositCalculationRequest depositCalculationRequest) {
        // This label is matched in executeRequest's 428 branch, which returns the raw JSON body.
        executeRequest("v1/payment/lrs_calculator/", callBack, apiInterfaceProOrders.calculateLrs(ApplicationData.instance.getAccessToken(), depositCalculationRequest));
    }

    public void getApplicableFee(ApiCallback callBack, InviteOrderRequest applicableFeeRequest) {
        // The fee request is forwarded unchanged; only the LRS variant below gets the special 428
        // handling.
        executeRequest("v1/get-applicable-fee/", callBack, apiInterfaceProOrders.getApplicableFee(ApplicationData.instance.getAccessToken(), applicableFeeRequest));
    }

    public void getApplicableFeeWithLrs(ApiCallback callBack, OrderRequest paymentOrderRequest) {
        // This label is matched in executeRequest's 428 branch together with the LRS calculator.
        executeRequest("v1/get-applicable-fee-with-lrs/", callBack, apiInterfaceProOrders.getApplicableFeeWithLrs(ApplicationData.instance.getAccessToken(), paymentOrderRequest));
    }

    public void submitYesBankKyc(ApiCallback callBack, JsonObject jsonObject) {
        // Uses the WithoutRetry variant of the 60Secs service, unlike postToUrl, which reaches the
        // same service method name through the retrying one.
        executeRequest("v1/yes_bank_kyc/", callBack, apiInterfaceOnBoarding60SecsWithoutRetry.submitYesBankKyc(ApplicationData.instance.getAccessToken(), jsonObject));
    }

    public void sendFrontEndLogs(ApiCallback callBack, SdkLogRequest sdkLogRequest) {
        // The SDK log request is sent through the main service.
        executeRequest("v2/front_end_sdk_logs/", callBack, apiInterface.sendSdkLogs(ApplicationData.instance.getAccessToken(), sdkLogRequest));
    }

    public void getInterdayCache(ApiCallback callBack, String apprId, String[] exchanges) {
        // The exchanges array goes before apprId, followed by the fixed field list, to match
        // getInterdayCache.
        executeRequest("v3/interday_cache/", callBack, apiInterfaceProDashboard.getInterdayCache(ApplicationData.instance.getAccessToken(), exchanges, apprId, "OPEN,HIGH,LOW,CLOSE"));
    }

    public void getIntradayCache(ApiCallback callBack, String apprId, String[] exchanges) {
        // Mirrors getInterdayCache for intraday data.
        executeRequest("v3/intraday_cache/", callBack, apiInterfaceProDashboard.getIntradayCache(ApplicationData.instance.getAccessToken(), exchanges, apprId, "OPEN,HIGH,LOW,CLOSE"));
    }

    public void createSr(ApiCallback callBack, RetryRemittanceRequest retryRemittanceRequest) {
        // Sent through the WithoutRetry pro-orders service.
        executeRequest("v2/payment/create_sr/", callBack, apiInterfaceProOrdersWithoutRetry.createRetryServiceRequest(ApplicationData.instance.getAccessToken(), retryRemittanceRequest));
    }

    public void getOrderStatusList(ApiCallback callBack) {
        // Access token only, main service.
        executeRequest("v1/order_status/list/", callBack, apiInterface.getOrderStatusList(ApplicationData.instance.getAccessToken()));
    }

    public void updateBankAccountNumber(ApiCallback callBack, JsonObject jsonObject) {
        // The body is forwarded as is.
        executeRequest("v1/update_bank_account_number/", callBack, apiInterface.updateBankAccountNumber(ApplicationData.instance.getAccessToken(), jsonObject));

    }

    /**
     * Enqueues call and returns at once; the outcome reaches callBack later, in exactly one of
     * onError2, onComplete, onJsonResponse, onStarted or onWarning, except for a 401 on any label
     * other than "v2/refresh/", which reaches no callback. apiType is handed back to every
     * callback and is compared by exact string in several branches, so callers must pass the same
     * label text that those branches test for.
     */
    public <T> void executeRequest(String apiType, ApiCallback callBack, Call<T> call) {

        try {
            // Enqueueing is asynchronous. If enqueue itself throws, for example because Retrofit
            // refuses a Call that was already executed, the outer catch reports the generic
            // message instead.
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(@NotNull Call<T> call, @NotNull Response<T> response) {
                    // The status code drives every branch that follows.
                    int statusCode = response.code();

                    // Report the user config response to Crashlytics whatever its status
                    if (apiType.equals("v2/get_user_config/")) {
                        FirebaseCrashlytics.getInstance().recordException(new Exception("Repository response 111 " + apiType));
                        logLongMessage(RestRepository.this, new Gson().toJson(response.body()));
                    }

                    // Only 200 and 201 count as success. Any other 2xx, such as 204, falls into
                    // the error branch below, which reads errorBody.
                    if (statusCode == 200
                            || statusCode == 201) {
                        // The parsed success body goes to onError2 together with the label.
                        callBack.onError2(response.body(), apiType);
                    } else {
                        try {
                            // A 401 is handled only for the refresh label. Every other label gets
                            // no callback at all for a 401.
                            if (statusCode == 401) {
                                if (apiType.equalsIgnoreCase("v2/refresh/")) {
                                    // The refresh label gets a fixed session-expired message
                                    // through onComplete.
                                    callBack.onComplete("Session expired. Please login again.", apiType);
                                }
                            } else if (response.code() == 503 && apiType.equals("v3/bank_statement/statement_status/")) {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                callBack.onStarted();
                            } else if (response.code() == 429 && (apiType.equals("v3/user_forgot_password/") || apiType.equals("v1/forgot_passcode/"))) {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                callBack.onJsonResponse(jsonObject, apiType);
                            } else if ((response.code() == 424 || response.code() == 423) && apiType.equals("v1/apply_coupon")) {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                callBack.onJsonResponse(jsonObject, apiType);
                            } else if (response.code() == 428 && (apiType.equals("v1/payment/lrs_calculator/") || apiType.equals("v1/get-applicable-fee-with-lrs/"))) {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                callBack.onJsonResponse(jsonObject, apiType);
                            }
                            else {
                                // Every other error must have a JSON body with a string "type". If
                                // the key is missing, getString throws a JSONException, and that
                                // catch sends the generic message.
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                // Only "custom_error" and "validation_error" pass the server's
                                // message field to the user. Any other type gets the fixed
                                // fallback text.
                                switch (jsonObject.getString("type")) {
                                    case "custom_error":
                                        // Login and user-config errors are reported to Crashlytics
                                        // before the message is forwarded; each branch uses its
                                        // own numbered marker so reports can be told apart.
                                        if (apiType.equals("v5/login/") || apiType.equals("v2/get_user_config/")) {
                                            FirebaseCrashlytics.getInstance().recordException(new Exception("Repository response 1 " + apiType));
                                            logLongMessage(RestRepository.this, new Gson().toJson(response.body()));
                                        }
                                        // The message key must exist too. If it is missing,
                                        // getString throws and the generic message is sent
                                        // instead.
                                        String message = jsonObject.getString("message");
                                        callBack.onComplete(message, apiType);
                                        break;
                                    case "validation_error":
                                        if (apiType.equals("v5/login/") || apiType.equals("v2/get_user_config/")) {
                                            FirebaseCrashlytics.getInstance().recordException(new Exception("Repository response 2 " + apiType));
                                            logLongMessage(RestRepository.this, new Gson().toJson(response.body()));
                                        }
                                        String message1 = jsonObject.getString("message");
                                        callBack.onComplete(message1, apiType);
                                        break;
                                    // Any other type value, including one that is not a string,
                                    // ends here.
                                    default:
                                        if (apiType.equals("v5/login/") || apiType.equals("v2/get_user_config/")) {
                                            FirebaseCrashlytics.getInstance().recordException(new Exception("Repository response 3 " + apiType));
                                            logLongMessage(RestRepository.this, new Gson().toJson(response.body()));
                                        }
                                        callBack.onComplete("Something went wrong, Please try again later.", apiType);
                                        break;
                                }
                            }
                        } catch (JSONException e) {
                            if (apiType.equals("v5/login/") || apiType.equals("v2/get_user_config/")) {
                                FirebaseCrashlytics.getInstance().recordException(new Exception("Repository response 4 " + apiType));
                                logLongMessage(RestRepository.this, new Gson().toJson(response.body()));
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                            e.printStackTrace();
                            callBack.onComplete("Something went wrong, Please try again later.", apiType);
                        } catch (IOException e) {
                            if (apiType.equals("v5/login/") || apiType.equals("v2/get_user_config/")) {
                                FirebaseCrashlytics.getInstance().recordException(new Exception("Repository response 5 " + apiType));
                                logLongMessage(RestRepository.this, new Gson().toJson(response.body()));
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                            e.printStackTrace();
                            callBack.onComplete("Something went wrong, Please try again later.", apiType);
                        } catch (Exception e) {
                            if (apiType.equals("v5/login/") || apiType.equals("v2/get_user_config/")) {
                                FirebaseCrashlytics.getInstance().recordException(new Exception("Repository response 6 " + apiType));
                                logLongMessage(RestRepository.this, new Gson().toJson(response.body()));
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                            e.printStackTrace();
                            callBack.onComplete("Something went wrong, Please try again later.", apiType);
                        }
                    }
                }

                @Override
                public void onFailure(@NotNull Call<T> call, @NotNull Throwable throwable) {

                    String ex = throwable.getMessage();
                    String cause = Objects.toString(throwable.getCause());
                    String cause2 = throwable.getLocalizedMessage();
                    // Cancellation is checked first, so a cancelled call always goes to onWarning
                    // even when the throwable is an IOException.
                    boolean isCanceled = call.isCanceled();

                    // onWarning takes only the label, letting the caller ignore replies to
                    // requests it cancelled.
                    if (isCanceled) {
                        callBack.onWarning(apiType);
                    } else if (throwable instanceof IOException || throwable instanceof SocketException || throwable instanceof AccountsException) {
                        if (apiType.equals("v5/login/") || apiType.equals("v2/get_user_config/")) {
                            FirebaseCrashlytics.getInstance().recordException(new Exception("Repository fail 1 " + apiType));
                            FirebaseCrashlytics.getInstance().recordException(throwable);
                        }
                        // The connectivity message goes through onComplete like the other
                        // user-facing errors.
                        callBack.onComplete("Check your internet connection", apiType);
                    } else {
                        if (apiType.equals("v5/login/") || apiType.equals("v2/get_user_config/")) {
                            FirebaseCrashlytics.getInstance().recordException(new Exception("Repository fail 2 " + apiType));
                            FirebaseCrashlytics.getInstance().recordException(throwable);
                        }
                        // Non-I/O failures, such as a response that cannot be converted, get the
                        // generic message.
                        callBack.onComplete("Something went wrong, Please try again later.", apiType);
                    }
                }
            });

        } catch (Exception e) {
            // Only the login and user-config labels are reported to Crashlytics here as well.
            if (apiType.equals("v5/login/") || apiType.equals("v2/get_user_config/")) {
                FirebaseCrashlytics.getInstance().recordException(new Exception("Repository global  " + apiType));
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // The caller still gets a reply even though nothing was sent.
            callBack.onComplete("Something went wrong, Please try again later.", apiType);
        }
    }

    // Splits a long message into 1900-character parts and reports each to Crashlytics with a timestamp
    public static void logLongMessage(RestRepository restRepository, String longMessage) {
        // Any exception inside is printed and swallowed, so logging never disturbs the response
        // handling that called it. A null message, for example, throws a NullPointerException at
        // the length call and nothing is reported.
        try {
            // Each report carries at most 1900 characters of the message plus a timestamp prefix.
            final int maxLength = 1900;
            // Rounds up so a short tail gets its own part. For 4000 characters, 4000 / 1900 is
            // about 2.105, which rounds up to 3 parts. An empty message gives 0 parts and nothing
            // is reported.
            int parts = (int) Math.ceil((double) (longMessage.length()) / maxLength);
            String[] messageParts = new String[parts];
            // Each part is cut from the original string by index, so no copy of the message is
            // changed.
            for (int i = 0; i < parts; ++i) {
                int length = longMessage.length();
                // Math.min keeps the last slice inside the string. For 4000 characters the slices
                // are 0 to 1900, 1900 to 3800, and 3800 to 4000.
                messageParts[i] = longMessage.substring(i * maxLength, Math.min(length, (i + 1) * maxLength));
            }
            // Parts are reported in order, one Crashlytics exception per part.
            for (String part : messageParts) {
                String BIOMETRIC_VALUE = AppUtils.BIOMETRIC_VALUE;
                // Each part's timestamp is formatted in the device's default locale with
                // millisecond precision, then joined to the part with five dots. The millisecond
                // stamps let parts that are recorded close together be ordered when read back.
                FirebaseCrashlytics.getInstance().recordException(new Exception(new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss.SSS", Locale.getDefault()).format(new Date()) + ".....".concat(part)));
            }
        } catch (Exception e) {
            // Only printed, so a failure here does not reach the callback path that called this
            // method.
            e.printStackTrace();
        }
    }
}
