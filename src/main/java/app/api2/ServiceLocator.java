/*
 * Hands out lazily built, cached ApiService proxies, one for each backend configuration held on
 * ApplicationData.instance. Each static getter checks its own private static field. On the first
 * call it asks the matching ApplicationData field to create(ApiService.class), stores the result
 * and returns it, and later calls return that stored object. The fields are private and nothing in
 * this class clears them, so a stored proxy stays for the life of the class.
 * ApplicationData.instance and the matching field must be set before the first call, or the
 * dereference throws a NullPointerException.
 */
package app.api2;

import com.talvaren.android.rest_utility.ApplicationData;

public final class ServiceLocator {

    /**
     * Every cache holds the same ApiService interface and differs only in which ApplicationData
     * object built it, so a caller chooses the backend by choosing the getter, not by the type.
     */
    private static ApiService service;
    private static ApiService serviceAppsflyer;
    private static ApiService serviceOTPModule;
    private static ApiService serviceMessageModule;
    private static ApiService serviceFraction;
    private static ApiService servicePortfolioPerformance;
    private static ApiService serviceCreateGoal;
    private static ApiService serviceDistributorModule;
    private static ApiService serviceNotificationModule;
    private static ApiService serviceChangeSavings;
    private static ApiService serviceCmsData;
    private static ApiService serviceGenerateLeadModule;
    private static ApiService serviceProDashboard;
    /**
     * Each with-retry and without-retry pair (pro orders, 60-second onboarding) has its own field,
     * so one proxy of a pair never overwrites the other.
     */
    private static ApiService serviceProOrdersWithOutRetry;
    private static ApiService serviceSourceTracking;
    private static ApiService serviceWatchList;
    private static ApiService serviceApplyPan;
    private static ApiService serviceOnboarding60Secs;
    private static ApiService serviceOnboarding60SecsWithoutRetry;
    private static ApiService serviceOnboarding;
    private static ApiService serviceCashbackInvites;
    private static ApiService serviceSupportIssues;
    private static ApiService serviceReferral;
    private static ApiService serviceProOrders;
    private static ApiService serviceRGRepayment;
    private static ApiService serviceDocument;
    private static ApiService serviceContinueWhereLeft;
    private static ApiService serviceSocial;

    /**
     * Set only by getInstance; none of the static getters read it.
     */
    private static ServiceLocator mInstance;

    /**
     * Null means not yet built: the first call fills the field from retrofitWatchList, and later
     * calls skip the create.
     */
    public static ApiService getWatchListService() {
        if (serviceWatchList == null) {
            serviceWatchList = ApplicationData.instance.retrofitWatchList.create(ApiService.class);
        }
        return serviceWatchList;
    }

    public static ApiService getApplyPanService() {
        if (serviceApplyPan == null) {
            serviceApplyPan = ApplicationData.instance.retrofitApplyPan.create(ApiService.class);
        }
        return serviceApplyPan;
    }

    /**
     * Synchronized on the class, so concurrent first calls share one ServiceLocator; that object
     * holds no state of its own, since every cache is static.
     */
    public static synchronized ServiceLocator getInstance() {
        if (mInstance == null) {
            mInstance = new ServiceLocator();
        }

        return mInstance;
    }

    /**
     * Default service, built from the plain retrofit field rather than from a module-specific one.
     */
    public static ApiService getService() {

        if (service == null) {
            service = ApplicationData.instance.retrofit.create(ApiService.class);
        }

        return service;
    }

    public static ApiService getOTPModuleService() {
        if (serviceOTPModule == null) {
            serviceOTPModule = ApplicationData.instance.retrofitOTPModule.create(ApiService.class);
        }
        return serviceOTPModule;
    }

    /**
     * The ApplicationData field names don't all mirror the getter names: this one reads
     * retrofitMessage, not retrofitMessageModule.
     */
    public static ApiService getMessageModuleService() {
        if (serviceMessageModule == null) {
            serviceMessageModule = ApplicationData.instance.retrofitMessage.create(ApiService.class);
        }
        return serviceMessageModule;
    }

    /**
     * Follows the same null-check-then-create steps as every getter here; if create throws, the
     * field stays null and the next call tries again.
     */
    public static ApiService getAppsflyerService() {

        if (serviceAppsflyer == null) {
            serviceAppsflyer = ApplicationData.instance.retrofitAppsflyer.create(ApiService.class);
        }

        return serviceAppsflyer;
    }

    public static ApiService getCashbackInvitesService() {
        if (serviceCashbackInvites == null) {
            serviceCashbackInvites = ApplicationData.instance.retrofitCashbackInvites.create(ApiService.class);
        }
        return serviceCashbackInvites;
    }

    public static ApiService getChangeSavingsService() {
        if (serviceChangeSavings == null) {
            serviceChangeSavings = ApplicationData.instance.retrofitChangeSavings.create(ApiService.class);
        }
        return serviceChangeSavings;
    }

    public static ApiService getCmsDataService() {

        if (serviceCmsData == null) {
            serviceCmsData = ApplicationData.instance.retrofitCmsData.create(ApiService.class);
        }

        return serviceCmsData;
    }

    public static ApiService getContinueWhereLeftService() {

        if (serviceContinueWhereLeft == null) {
            serviceContinueWhereLeft = ApplicationData.instance.retrofitContinueWhereLeft.create(ApiService.class);
        }

        return serviceContinueWhereLeft;
    }

    /**
     * Reads retrofitDistributor, without the Module suffix the getter carries.
     */
    public static ApiService getDistributorModuleService() {
        if (serviceDistributorModule == null) {
            serviceDistributorModule = ApplicationData.instance.retrofitDistributor.create(ApiService.class);
        }
        return serviceDistributorModule;
    }

    public static ApiService getDocumentService() {

        if (serviceDocument == null) {
            serviceDocument = ApplicationData.instance.retrofitDocument.create(ApiService.class);
        }

        return serviceDocument;
    }

    /**
     * Reads retrofitOnBoarding, spelled with a capital B unlike the getter.
     */
    public static ApiService getOnboardingService() {

        if (serviceOnboarding == null) {
            serviceOnboarding = ApplicationData.instance.retrofitOnBoarding.create(ApiService.class);
        }

        return serviceOnboarding;
    }

    public static ApiService getOnboarding60SecsService() {

        if (serviceOnboarding60Secs == null) {
            serviceOnboarding60Secs = ApplicationData.instance.retrofitOnBoarding60Secs.create(ApiService.class);
        }

        return serviceOnboarding60Secs;
    }

    /**
     * Kept apart from getOnboarding60SecsService: it reads retrofitOnBoarding60SecsWithoutRetry
     * and caches in its own field, so asking for one never returns the other's proxy.
     */
    public static ApiService getOnboarding60SecsWithoutRetryService() {

        if (serviceOnboarding60SecsWithoutRetry == null) {
            serviceOnboarding60SecsWithoutRetry = ApplicationData.instance.retrofitOnBoarding60SecsWithoutRetry.create(ApiService.class);
        }

        return serviceOnboarding60SecsWithoutRetry;
    }

    public static ApiService getFractionService() {

        if (serviceFraction == null) {
            serviceFraction = ApplicationData.instance.retrofitFraction.create(ApiService.class);
        }

        return serviceFraction;
    }

    /**
     * Reads retrofitGenerateLead, without the Module suffix.
     */
    public static ApiService getGenerateLeadModuleService() {

        if (serviceGenerateLeadModule == null) {
            serviceGenerateLeadModule = ApplicationData.instance.retrofitGenerateLead.create(ApiService.class);
        }

        return serviceGenerateLeadModule;
    }

    /**
     * Reads retrofitGoalCreate, whose words run in the reverse order of the getter name.
     */
    public static ApiService getCreateGoalService() {

        if (serviceCreateGoal == null) {
            serviceCreateGoal = ApplicationData.instance.retrofitGoalCreate.create(ApiService.class);
        }

        return serviceCreateGoal;
    }

    /**
     * Reads retrofitNotification, without the Module suffix.
     */
    public static ApiService getNotificationModuleService() {
        if (serviceNotificationModule == null) {
            serviceNotificationModule = ApplicationData.instance.retrofitNotification.create(ApiService.class);
        }
        return serviceNotificationModule;
    }

    public static ApiService getPortfolioPerformanceService() {
        if (servicePortfolioPerformance == null) {
            servicePortfolioPerformance = ApplicationData.instance.retrofitPortfolioPerformance.create(ApiService.class);
        }
        return servicePortfolioPerformance;
    }

    public static ApiService getProDashboardService() {

        if (serviceProDashboard == null) {
            serviceProDashboard = ApplicationData.instance.retrofitProDashboard.create(ApiService.class);
        }

        return serviceProDashboard;
    }

    /**
     * Reads retrofitProOrdersWithoutRetry, spelled with a lower-case o, while this getter and its
     * field spell WithOut; it stays separate from the getProOrdersService cache.
     */
    public static ApiService getProOrdersWithOutRetryService() {

        if (serviceProOrdersWithOutRetry == null) {
            serviceProOrdersWithOutRetry = ApplicationData.instance.retrofitProOrdersWithoutRetry.create(ApiService.class);
        }

        return serviceProOrdersWithOutRetry;
    }

    public static ApiService getProOrdersService() {

        if (serviceProOrders == null) {
            serviceProOrders = ApplicationData.instance.retrofitProOrders.create(ApiService.class);
        }

        return serviceProOrders;
    }

    public static ApiService getReferralService() {

        if (serviceReferral == null) {
            serviceReferral = ApplicationData.instance.retrofitReferral.create(ApiService.class);
        }

        return serviceReferral;
    }

    /**
     * Reads retrofitRepayment, without the RG prefix the getter carries.
     */
    public static ApiService getRGRepaymentService() {

        if (serviceRGRepayment == null) {
            serviceRGRepayment = ApplicationData.instance.retrofitRepayment.create(ApiService.class);
        }

        return serviceRGRepayment;
    }

    public static ApiService getSocialService() {

        if (serviceSocial == null) {
            serviceSocial = ApplicationData.instance.retrofitSocial.create(ApiService.class);
        }

        return serviceSocial;
    }

    public static ApiService getSourceTrackingService() {

        if (serviceSourceTracking == null) {
            serviceSourceTracking = ApplicationData.instance.retrofitSourceTracking.create(ApiService.class);
        }

        return serviceSourceTracking;
    }

    /**
     * Same pattern as the others; changing one getter's source field affects only that getter's
     * cache.
     */
    public static ApiService getSupportIssuesService() {
        if (serviceSupportIssues == null) {
            serviceSupportIssues = ApplicationData.instance.retrofitSupportIssues.create(ApiService.class);
        }
        return serviceSupportIssues;
    }
}
