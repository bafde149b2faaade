package app.model;

import java.util.List;
import ri.a_2;
import ri.c_2;

/**
 * Boxed Boolean fields can hold null, while primitive boolean fields default to false. List fields
 * start null, not empty, so every list getter can return null.
 */
public final class UserProfile {

    @c_2("app_version")
    @a_2
    private CurrentVersion appVersion;

    @c_2("app_version_details")
    @a_2
    private AppVersionDetails appVersionDetails;

    @c_2("applied_referral_code")
    @a_2
    private Boolean appliedReferralCode;

    @c_2("appreciate_blocked")
    @a_2
    private boolean appreciateBlocked;

    @c_2("bank_statement_details")
    @a_2
    private StatementFile bankStatementDetails;

    @c_2("biometric")
    @a_2
    private Boolean biometric;

    @c_2("change_invested")
    @a_2
    private Boolean changeInvested;

    @c_2("consent_expired")
    @a_2
    private boolean consentExpired;

    @c_2("customer_id")
    @a_2
    private String customerId;

    @c_2("default_risk_appetite")
    @a_2
    private Double defaultRiskAppetite;

    @c_2("digital_id_enabled")
    @a_2
    private boolean digitalIdEnabled;

    /**
     * Unlike its neighbours this field has no annotation; only setDigitalProfileUrl assigns it.
     */
    private String digitalProfileUrl;

    @c_2("distributor_id")
    @a_2
    private String distributorId;

    @c_2("dob")
    @a_2
    private String dob;

    @c_2("dw_status")
    @a_2
    private Boolean dwStatus;

    @c_2("easy_savings_invested")
    @a_2
    private Boolean easy_savings_invested;

    @c_2("email")
    @a_2
    private String email;

    @c_2("father_name")
    @a_2
    private String father_name;

    @c_2("fcm_token")
    @a_2
    private String fcmToken;

    @c_2("force_authentication")
    @a_2
    private Boolean forceAuthentication;

    @c_2("fraction_invested")
    @a_2
    private Boolean fractionInvested;

    @c_2("full_name")
    @a_2
    private String fullName;

    @c_2("gender")
    @a_2
    private Gender gender;

    @c_2("goal_invested")
    @a_2
    private Boolean goalInvested;

    @c_2("is_etb")
    @a_2
    private boolean isETB;

    /**
     * The explicit null equals the default; getKyc can return null, so callers must check before
     * iterating.
     */
    @c_2("kyc")
    @a_2
    private List<KycDocument> kyc = null;

    @c_2("kyc_status")
    @a_2
    private Boolean kycStatus;

    @c_2("last_name")
    @a_2
    private String lastName;

    @c_2("localization_config")
    @a_2
    private LocalizationConfig localizationConfig;

    @c_2("marital_status")
    @a_2
    private MaritalStatus marital_status;

    @c_2("market_status")
    @a_2
    private String marketStatus;

    @c_2("mobile_number")
    @a_2
    private String mobileNumber;

    @c_2("mother_name")
    @a_2
    private String mother_name;

    @c_2("name")
    @a_2
    private String name;

    @c_2("occupation")
    @a_2
    private Occupation occupation;

    @c_2("pdt_flag")
    @a_2
    private boolean pdtFlag;

    @c_2("dranenia_statement_details")
    @a_2
    private DraneniaStatementDetails dranenia_statement_details;

    @c_2("pro_invested")
    @a_2
    private Boolean proInvested;

    @c_2("profile_image")
    @a_2
    private String profileImage;

    @c_2("referral_code")
    @a_2
    private ReferralCode referralCode;

    @c_2("rg_customer")
    @a_2
    private boolean rgCustomer;

    @c_2("risk_assessment_status")
    @a_2
    private Boolean riskAssessmentStatus;

    @c_2("samhita_agent")
    @a_2
    private boolean samhitaAgent;

    @c_2("samhita_lms_details")
    @a_2
    private LmsDetails samhitaLmsDetails;

    @c_2("sdk_abstraction")
    @a_2
    private boolean sdkAbstraction;

    @c_2("set_mpin_status")
    @a_2
    private boolean setMpinStatus;

    @c_2("sign_up")
    @a_2
    private List<SignUpStep> signUp = null;

    @c_2("signup_date")
    @a_2
    private String signUpDate;

    @c_2("signup_status")
    @a_2
    private Boolean signupStatus;

    @c_2("sim_binding_flag")
    @a_2
    private boolean simBindingFlag;

    @c_2("social_account_details")
    @a_2
    private List<SocialAccount> socialAccountDetails = null;

    @c_2("social_account_refresh")
    @a_2
    private SocialAccountRefresh socialAccountRefresh;

    @c_2("subscription_tier")
    @a_2
    private String subscriptionTier;

    @c_2("terms_acceptance")
    @a_2
    private TermsAcceptance termsAcceptance;

    @c_2("terms_acceptance_details")
    @a_2
    private List<TermsData> termsAcceptanceDetails = null;

    @c_2("terms_acceptance_status")
    @a_2
    private Boolean termsAcceptanceStatus;

    /**
     * The element type is Object, and no getter exposes this list.
     */
    @c_2("trading_account_list")
    @a_2
    private List<Object> trading_account_list = null;

    @c_2("user_dw")
    @a_2
    private List<ComponentStatus> userDw = null;

    @c_2("user_feature_flags")
    @a_2
    private List<UserFeatureFlag> userFeatureFlags = null;

    @c_2("user_groups")
    @a_2
    private List<String> userGroups = null;

    @c_2("user_investment_builder_status")
    @a_2
    private List<QuestionEntry> userInvestmentBuilderStatus = null;

    @c_2("user_language")
    @a_2
    private LanguageText userLanguage;

    @c_2("user_risk_status")
    @a_2
    private List<RiskStatus> userRiskStatus = null;

    @c_2("user_tier")
    @a_2
    private String userTier;

    @c_2("user_trading_account")
    @a_2
    private TradingAccount userTradingAccount;

    @c_2("user_trading_account_status")
    @a_2
    private String userTradingAccountStatus;

    @c_2("user_uuid")
    @a_2
    private String userUuid;

    @c_2("user_version")
    @a_2
    private String userVersion;

    @c_2("user_kyc_flow")
    @a_2
    private String user_kyc_flow;

    @c_2("vkyc_details")
    @a_2
    private VkycDetails vkycDetails;

    @c_2("vkyc_status")
    @a_2
    private boolean vkycStatus;

    /**
     * An int, so an absent value reads 0 and can't be told apart from a real zero countdown.
     */
    @c_2("vkyc_pending_countdown")
    @a_2
    private int vkyc_pending_countdown;

    @c_2("yes_bank_kyc")
    @a_2
    private List<KycDocument> yes_bank_kyc = null;

    @c_2("yes_bank_kyc_status")
    @a_2
    private Boolean yes_bank_kyc_status;

    public ReferralCode getReferralCode() {
        return referralCode;
    }

    /**
     * Returns the samhita_lms_details field under a shorter name.
     */
    public LmsDetails getLmsDetails() {
        return samhitaLmsDetails;
    }

    /**
     * Returns the stored list, not a copy; calling SignUpStep.setStatus on an element changes this
     * profile.
     */
    public List<SignUpStep> getSignUp() {
        return signUp;
    }

    public String getSignUpDate() {
        return signUpDate;
    }

    public List<SocialAccount> getSocialAccountDetails() {
        return socialAccountDetails;
    }

    public List<TermsData> getTermsAcceptanceDetails() {
        return termsAcceptanceDetails;
    }

    public List<ComponentStatus> getUserDw() {
        return userDw;
    }

    /**
     * Returns null or the stored list; entries are not filtered by status here.
     */
    public List<UserFeatureFlag> getUserFeatureFlags() {
        return userFeatureFlags;
    }

    public List<QuestionEntry> getUserInvestmentBuilderStatus() {
        return userInvestmentBuilderStatus;
    }

    public LanguageText getUserLanguage() {
        return userLanguage;
    }

    public List<RiskStatus> getUserRiskStatus() {
        return userRiskStatus;
    }

    public TradingAccount getUserTradingAccount() {
        return userTradingAccount;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public String getUserVersion() {
        return userVersion;
    }

    public int getVkycPendingCountdown() {
        return vkyc_pending_countdown;
    }

    public List<KycDocument> getYesBankKyc() {
        return yes_bank_kyc;
    }

    /**
     * Reports the appreciate_blocked field.
     */
    public boolean isAccountBlocked() {
        return appreciateBlocked;
    }

    public boolean isConsentExpired() {
        return consentExpired;
    }

    public boolean isDigitalIdEnabled() {
        return digitalIdEnabled;
    }

    public boolean isEtb() {
        return isETB;
    }

    public boolean isPdtFlag() {
        return pdtFlag;
    }

    public boolean isRgCustomer() {
        return rgCustomer;
    }

    /**
     * Reports the samhita_agent field.
     */
    public boolean isLmsAgent() {
        return samhitaAgent;
    }

    public boolean isSdkAbstraction() {
        return sdkAbstraction;
    }

    public boolean isSetMpinStatus() {
        return setMpinStatus;
    }

    public boolean isSimBindingFlag() {
        return simBindingFlag;
    }

    /**
     * Boxed, so this is null when absent, and unboxing it throws NullPointerException.
     */
    public Boolean getAppliedReferralCode() {
        return appliedReferralCode;
    }

    /**
     * Accepts null; after that, getBiometric returns null.
     */
    public void setBiometric(Boolean biometric) {
        this.biometric = biometric;
    }

    public Boolean getBiometric() {
        return biometric;
    }

    public void setDigitalProfileUrl(String digitalProfileUrl) {
        this.digitalProfileUrl = digitalProfileUrl;
    }

    public Boolean getChangeInvested() {
        return changeInvested;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setGoalInvested(Boolean goalInvested) {
        this.goalInvested = goalInvested;
    }

    public String getDigitalProfileUrl() {
        return digitalProfileUrl;
    }

    /**
     * Replaces the whole details object; passing null clears it.
     */
    public void setDraneniaStatementDetails(DraneniaStatementDetails dranenia_statement_details) {
        this.dranenia_statement_details = dranenia_statement_details;
    }

    public String getDistributorId() {
        return distributorId;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public String getFatherName() {
        return father_name;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public String getFullName() {
        return fullName;
    }

    public Gender getGender() {
        return gender;
    }

    public Boolean getGoalInvested() {
        return goalInvested;
    }

    /**
     * May return null, and a non-null list is the stored one, not a copy.
     */
    public List<KycDocument> getKyc() {
        return kyc;
    }

    public Boolean getKycStatus() {
        return kycStatus;
    }

    public String getLastName() {
        return lastName;
    }

    public LocalizationConfig getLocalizationConfig() {
        return localizationConfig;
    }

    public MaritalStatus getMaritalStatus() {
        return marital_status;
    }

    public String getMarketStatus() {
        return marketStatus;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getMotherName() {
        return mother_name;
    }

    public String getName() {
        return name;
    }

    public Occupation getOccupation() {
        return occupation;
    }

    public DraneniaStatementDetails getDraneniaStatementDetails() {
        return dranenia_statement_details;
    }

    public Boolean getProInvested() {
        return proInvested;
    }

    public String getProfileImage() {
        return profileImage;
    }

}
