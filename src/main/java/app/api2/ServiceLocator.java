package app.api2;

import com.talvaren.android.rest_utility.ApplicationData;

/**
 * Each getter caches one ApiService built from its own Retrofit field on ApplicationData.instance.
 * The same interface is reused across clients, so choosing the getter chooses the client.
 */
public final class ServiceLocator {

    /**
     * Static caches are never cleared. A Retrofit field replaced on ApplicationData after the
     * first call is not picked up until the process restarts.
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
     * Holds no state of its own; every cache is static and reachable without this instance.
     */
    private static ServiceLocator mInstance;

    /**
     * The getters are not synchronized. Concurrent first calls may each build a proxy, and the one
     * stored last is kept.
     */
    public static ApiService getWatchListService() {
        if (serviceWatchList == null) {
            // ApplicationData.instance and its retrofitWatchList must already be set, or the first
            // call throws NullPointerException.
            serviceWatchList = ApplicationData.instance.retrofitWatchList.b(ApiService.class);
        }
        return serviceWatchList;
    }

    public static ApiService getApplyPanService() {
        if (serviceApplyPan == null) {
            serviceApplyPan = ApplicationData.instance.retrofitApplyPan.b(ApiService.class);
        }
        return serviceApplyPan;
    }

    /**
     * Synchronized so that at most one ServiceLocator is ever created.
     */
    public static synchronized ServiceLocator getInstance() {
        if (mInstance == null) {
            mInstance = new ServiceLocator();
        }

        return mInstance;
    }

    /**
     * Default client; use a module-specific getter when a call belongs to that module's Retrofit
     * field.
     */
    public static ApiService getService() {

        if (service == null) {
            service = ApplicationData.instance.retrofit.b(ApiService.class);
        }

        return service;
    }

    public static ApiService getOTPModuleService() {
        if (serviceOTPModule == null) {
            serviceOTPModule = ApplicationData.instance.retrofitOTPModule.b(ApiService.class);
        }
        return serviceOTPModule;
    }

    /**
     * Reads retrofitMessage, not retrofitMessageModule.
     */
    public static ApiService getMessageModuleService() {
        if (serviceMessageModule == null) {
            serviceMessageModule = ApplicationData.instance.retrofitMessage.b(ApiService.class);
        }
        return serviceMessageModule;
    }

    public static ApiService getAppsflyerService() {

        if (serviceAppsflyer == null) {
            serviceAppsflyer = ApplicationData.instance.retrofitAppsflyer.b(ApiService.class);
        }

        return serviceAppsflyer;
    }

    public static ApiService getCashbackInvitesService() {
        if (serviceCashbackInvites == null) {
            serviceCashbackInvites = ApplicationData.instance.retrofitCashbackInvites.b(ApiService.class);
        }
        return serviceCashbackInvites;
    }

    public static ApiService getChangeSavingsService() {
        if (serviceChangeSavings == null) {
            serviceChangeSavings = ApplicationData.instance.retrofitChangeSavings.b(ApiService.class);
        }
        return serviceChangeSavings;
    }

    public static ApiService getCmsDataService() {

        if (serviceCmsData == null) {
            serviceCmsData = ApplicationData.instance.retrofitCmsData.b(ApiService.class);
        }

        return serviceCmsData;
    }

    public static ApiService getContinueWhereLeftService() {

        if (serviceContinueWhereLeft == null) {
            serviceContinueWhereLeft = ApplicationData.instance.retrofitContinueWhereLeft.b(ApiService.class);
        }

        return serviceContinueWhereLeft;
    }

    /**
     * Reads retrofitDistributor.
     */
    public static ApiService getDistributorModuleService() {
        if (serviceDistributorModule == null) {
            serviceDistributorModule = ApplicationData.instance.retrofitDistributor.b(ApiService.class);
        }
        return serviceDistributorModule;
    }

    public static ApiService getDocumentService() {

        if (serviceDocument == null) {
            serviceDocument = ApplicationData.instance.retrofitDocument.b(ApiService.class);
        }

        return serviceDocument;
    }

    public static ApiService getOnboardingService() {

        if (serviceOnboarding == null) {
            serviceOnboarding = ApplicationData.instance.retrofitOnBoarding.b(ApiService.class);
        }

        return serviceOnboarding;
    }

    public static ApiService getOnboarding60SecsService() {

        if (serviceOnboarding60Secs == null) {
            serviceOnboarding60Secs = ApplicationData.instance.retrofitOnBoarding60Secs.b(ApiService.class);
        }

        return serviceOnboarding60Secs;
    }

    /**
     * Cached apart from getOnboarding60SecsService because it reads
     * retrofitOnBoarding60SecsWithoutRetry.
     */
    public static ApiService getOnboarding60SecsWithoutRetryService() {

        if (serviceOnboarding60SecsWithoutRetry == null) {
            serviceOnboarding60SecsWithoutRetry = ApplicationData.instance.retrofitOnBoarding60SecsWithoutRetry.b(ApiService.class);
        }

        return serviceOnboarding60SecsWithoutRetry;
    }

    public static ApiService getFractionService() {

        if (serviceFraction == null) {
            serviceFraction = ApplicationData.instance.retrofitFraction.b(ApiService.class);
        }

        return serviceFraction;
    }

    public static ApiService getGenerateLeadModuleService() {

        if (serviceGenerateLeadModule == null) {
            serviceGenerateLeadModule = ApplicationData.instance.retrofitGenerateLead.b(ApiService.class);
        }

        return serviceGenerateLeadModule;
    }

    /**
     * Reads retrofitGoalCreate.
     */
    public static ApiService getCreateGoalService() {

        if (serviceCreateGoal == null) {
            serviceCreateGoal = ApplicationData.instance.retrofitGoalCreate.b(ApiService.class);
        }

        return serviceCreateGoal;
    }

    /**
     * Reads retrofitNotification.
     */
    public static ApiService getNotificationModuleService() {
        if (serviceNotificationModule == null) {
            serviceNotificationModule = ApplicationData.instance.retrofitNotification.b(ApiService.class);
        }
        return serviceNotificationModule;
    }

    public static ApiService getPortfolioPerformanceService() {
        if (servicePortfolioPerformance == null) {
            servicePortfolioPerformance = ApplicationData.instance.retrofitPortfolioPerformance.b(ApiService.class);
        }
        return servicePortfolioPerformance;
    }

    public static ApiService getProDashboardService() {

        if (serviceProDashboard == null) {
            serviceProDashboard = ApplicationData.instance.retrofitProDashboard.b(ApiService.class);
        }

        return serviceProDashboard;
    }

    /**
     * Kept separate from getProOrdersService because it reads retrofitProOrdersWithoutRetry.
     */
    public static ApiService getProOrdersWithOutRetryService() {

        if (serviceProOrdersWithOutRetry == null) {
            serviceProOrdersWithOutRetry = ApplicationData.instance.retrofitProOrdersWithoutRetry.b(ApiService.class);
        }

        return serviceProOrdersWithOutRetry;
    }

    public static ApiService getProOrdersService() {

        if (serviceProOrders == null) {
            serviceProOrders = ApplicationData.instance.retrofitProOrders.b(ApiService.class);
        }

        return serviceProOrders;
    }

    public static ApiService getReferralService() {

        if (serviceReferral == null) {
            serviceReferral = ApplicationData.instance.retrofitReferral.b(ApiService.class);
        }

        return serviceReferral;
    }

    /**
     * Reads retrofitRepayment.
     */
    public static ApiService getRGRepaymentService() {

        if (serviceRGRepayment == null) {
            serviceRGRepayment = ApplicationData.instance.retrofitRepayment.b(ApiService.class);
        }

        return serviceRGRepayment;
    }

    public static ApiService getSocialService() {

        if (serviceSocial == null) {
            serviceSocial = ApplicationData.instance.retrofitSocial.b(ApiService.class);
        }

        return serviceSocial;
    }

    public static ApiService getSourceTrackingService() {

        if (serviceSourceTracking == null) {
            serviceSourceTracking = ApplicationData.instance.retrofitSourceTracking.b(ApiService.class);
        }

        return serviceSourceTracking;
    }

    public static ApiService getSupportIssuesService() {
        if (serviceSupportIssues == null) {
            serviceSupportIssues = ApplicationData.instance.retrofitSupportIssues.b(ApiService.class);
        }
        return serviceSupportIssues;
    }
}
