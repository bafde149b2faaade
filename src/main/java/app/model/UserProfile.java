/*
 * Maps the user's profile and config reply into one object: identity, contact and KYC data,
 * onboarding and sign-up state, feature and product flags, version info and nested records such as
 * StatementFile, LmsDetails and ReferralCode. Gson fills the fields from their JSON keys, and most
 * getters read one field directly. Many getters are aliases that read the same field under another
 * name, so a change to a field reaches every getter on it. Primitive flags read false when their
 * key is absent, while boxed Boolean, list and object fields stay null. A few setters and the
 * transient loggedIn flag change the object in memory.
 */
package app.model;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserProfile {

    /**
     * Holds the current version and its force flag, while app_version_details below carries the
     * per-platform records.
     */
    @SerializedName("app_version")
    @Expose
    private CurrentVersion appVersion;

    @SerializedName("app_version_details")
    @Expose
    private AppVersionDetails appVersionDetails;

    /**
     * This is boxed; getAppliedReferralCode and isReferralEligible both return it unchanged, so
     * both can be null.
     */
    @SerializedName("applied_referral_code")
    @Expose
    private Boolean appliedReferralCode;

    /**
     * This is a primitive read by isAccountBlocked; an absent key reads as not blocked.
     */
    @SerializedName("appreciate_blocked")
    @Expose
    private boolean appreciateBlocked;

    /**
     * Read by getBankStatementInfo and getBankStatementConfig; setBankStatementInfo writes the
     * dranenia_statement_details field instead.
     */
    @SerializedName("bank_statement_details")
    @Expose
    private StatementFile bankStatementDetails;

    /**
     * This is boxed; setBiometric replaces it in memory, and getBiometric returns it unchanged,
     * null when absent.
     */
    @SerializedName("biometric")
    @Expose
    private Boolean biometric;

    @SerializedName("change_invested")
    @Expose
    private Boolean changeInvested;

    /**
     * Read by both isConsentExpired and isDataIncomplete, so the two always agree.
     */
    @SerializedName("consent_expired")
    @Expose
    private boolean consentExpired;

    /**
     * Returned by both getCustomerId and getCuid.
     */
    @SerializedName("customer_id")
    @Expose
    private String customerId;

    @SerializedName("default_risk_appetite")
    @Expose
    private Double defaultRiskAppetite;

    /**
     * Read by isDigitalIdEnabled and also by isProfileImageLocked.
     */
    @SerializedName("digital_id_enabled")
    @Expose
    private boolean digitalIdEnabled;

    /**
     * Has no SerializedName or Expose annotation; setDigitalProfileUrl or setDigitalIdImage set
     * it, and getDigitalProfileUrl and getDigitalIdImage read it.
     */
    private String digitalProfileUrl;

    @SerializedName("distributor_id")
    @Expose
    private String distributorId;

    /**
     * Kept as the raw string from the server and returned by getDob and getDateOfBirth without
     * parsing.
     */
    @SerializedName("dob")
    @Expose
    private String dob;

    @SerializedName("dw_status")
    @Expose
    private Boolean dwStatus;

    @SerializedName("easy_savings_invested")
    @Expose
    private Boolean easy_savings_invested;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("father_name")
    @Expose
    private String father_name;

    /**
     * Returned by both getFcmToken and getDeviceToken.
     */
    @SerializedName("fcm_token")
    @Expose
    private String fcmToken;

    @SerializedName("force_authentication")
    @Expose
    private Boolean forceAuthentication;

    @SerializedName("fraction_invested")
    @Expose
    private Boolean fractionInvested;

    /**
     * Also returned by getUsername, which gives this full name rather than a separate login value.
     */
    @SerializedName("full_name")
    @Expose
    private String fullName;

    /**
     * A nested Gender object that is null when the gender key is absent, so getGender().getValue()
     * needs a null check.
     */
    @SerializedName("gender")
    @Expose
    private Gender gender;

    /**
     * This is boxed; setGoalInvested can overwrite it, and getGoalInvested and isGoalInvested
     * differ only in how they treat null.
     */
    @SerializedName("goal_invested")
    @Expose
    private Boolean goalInvested;

    /**
     * Read by isEtb, isEtbFlag and isExistingCustomer, which are three names for one flag.
     */
    @SerializedName("is_etb")
    @Expose
    private boolean isETB;

    /**
     * Null rather than empty when the kyc key is missing; getKyc, getKycComponents and
     * getKycDocuments all return this same list object.
     */
    @SerializedName("kyc")
    @Expose
    private List<KycDocument> kyc = null;

    @SerializedName("pending_actions")
    @Expose
    private List<PendingAction> pendingActions = null;

    @SerializedName("is_oauth_user")
    @Expose
    private boolean oauthUser;

    @SerializedName("kyc_status")
    @Expose
    private Boolean kycStatus;

    @SerializedName("last_name")
    @Expose
    private String lastName;

    /**
     * A nested config whose theme is the only part with a getter; it is null when its key is
     * absent.
     */
    @SerializedName("localization_config")
    @Expose
    private LocalizationConfig localizationConfig;

    /**
     * Returned by getMaritalStatus; like gender, it is an object and not a plain string.
     */
    @SerializedName("marital_status")
    @Expose
    private MaritalStatus marital_status;

    @SerializedName("market_status")
    @Expose
    private String marketStatus;

    /**
     * Returned by getMobileNumber, getPhone and getPhoneNumber.
     */
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;

    @SerializedName("mother_name")
    @Expose
    private String mother_name;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Broker address the live-quote MQTT client connects to (PahoMqttClient.connect).
     */
    @SerializedName("mqtt_server_uri")
    @Expose
    private String mqttServerUri;

    @SerializedName("occupation")
    @Expose
    private Occupation occupation;

    /**
     * Read by isPdtFlag, isPdtEnabled and isPdtFlagged.
     */
    @SerializedName("pdt_flag")
    @Expose
    private boolean pdtFlag;

    /**
     * Written by both setDraneniaStatementDetails and setBankStatementInfo, and read by
     * getDraneniaStatementDetails.
     */
    @SerializedName("dranenia_statement_details")
    @Expose
    private DraneniaStatementDetails dranenia_statement_details;

    /**
     * This is boxed; getProInvested and getIsProInvested return it unchanged, while isProInvested
     * maps null to false.
     */
    @SerializedName("pro_invested")
    @Expose
    private Boolean proInvested;

    /**
     * Written by setProfileImage and read by both getProfileImage and getProfilePicUrl.
     */
    @SerializedName("profile_image")
    @Expose
    private String profileImage;

    /**
     * Returned by both getReferralCode and getReferral.
     */
    @SerializedName("referral_code")
    @Expose
    private ReferralCode referralCode;

    /**
     * Read by isRgCustomer and isRgRepaymentEnabled, so the two always match.
     */
    @SerializedName("rg_customer")
    @Expose
    private boolean rgCustomer;

    /**
     * Returned unchanged by getProductStatus, and null when product_status is missing.
     */
    @SerializedName("product_status")
    @Expose
    private ProductStatus productStatus;

    @SerializedName("risk_assessment_status")
    @Expose
    private Boolean riskAssessmentStatus;

    @SerializedName("samhita_agent")
    @Expose
    private boolean samhitaAgent;

    /**
     * Returned by getLmsDetails, and null when its key is absent.
     */
    @SerializedName("samhita_lms_details")
    @Expose
    private LmsDetails samhitaLmsDetails;

    /**
     * Read by isSdkAbstraction and by isRemittanceAllowed.
     */
    @SerializedName("sdk_abstraction")
    @Expose
    private boolean sdkAbstraction;

    /**
     * Read by isSetMpinStatus and by isDwBlocked.
     */
    @SerializedName("set_mpin_status")
    @Expose
    private boolean setMpinStatus;

    @SerializedName("signing_as")
    @Expose
    private String signingAs;

    /**
     * Null when sign_up is missing; getSignUp and getSignupSteps return this same list, so a
     * setStatus on one of its steps shows through both.
     */
    @SerializedName("sign_up")
    @Expose
    private List<SignUpStep> signUp = null;

    /**
     * The signup_date, account_open_date and created_at keys are three separate raw date strings,
     * each with its own getter.
     */
    @SerializedName("signup_date")
    @Expose
    private String signUpDate;

    @SerializedName("account_open_date")
    @Expose
    private String accountOpenDate;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("signup_status")
    @Expose
    private Boolean signupStatus;

    /**
     * Read by isSimBindingFlag and hasSimBinding.
     */
    @SerializedName("sim_binding_flag")
    @Expose
    private boolean simBindingFlag;

    /**
     * Null when the key is missing; each entry's expiry reads false if its own key is absent.
     */
    @SerializedName("social_account_details")
    @Expose
    private List<SocialAccount> socialAccountDetails = null;

    @SerializedName("social_account_refresh")
    @Expose
    private SocialAccountRefresh socialAccountRefresh;

    @SerializedName("social_offers")
    @Expose
    private List<SocialOffer> socialOffers = null;

    @SerializedName("subscription_tier")
    @Expose
    private String subscriptionTier;

    @SerializedName("terms_acceptance")
    @Expose
    private TermsAcceptance termsAcceptance;

    @SerializedName("terms_acceptance_details")
    @Expose
    private List<TermsData> termsAcceptanceDetails = null;

    @SerializedName("terms_acceptance_status")
    @Expose
    private Boolean termsAcceptanceStatus;

    /**
     * The elements are typed as Object, so Gson fills them with its generic map, list, string,
     * number and boolean forms rather than TradingAccount.
     */
    @SerializedName("trading_account_list")
    @Expose
    private List<Object> trading_account_list = null;

    @SerializedName("user_dw")
    @Expose
    private List<ComponentStatus> userDw = null;

    @SerializedName("user_feature_flags")
    @Expose
    private List<UserFeatureFlag> userFeatureFlags = null;

    @SerializedName("user_groups")
    @Expose
    private List<String> userGroups = null;

    @SerializedName("user_investment_builder_status")
    @Expose
    private List<QuestionEntry> userInvestmentBuilderStatus = null;

    /**
     * Returned by both getUserLanguage and getLanguage.
     */
    @SerializedName("user_language")
    @Expose
    private LanguageText userLanguage;

    /**
     * Returned by both getUserRiskStatus and getRiskProfile.
     */
    @SerializedName("user_risk_status")
    @Expose
    private List<RiskStatus> userRiskStatus = null;

    /**
     * This tier string is what getAccountType returns.
     */
    @SerializedName("user_tier")
    @Expose
    private String userTier;

    @SerializedName("user_trading_account")
    @Expose
    private TradingAccount userTradingAccount;

    @SerializedName("user_trading_account_status")
    @Expose
    private String userTradingAccountStatus;

    /**
     * Returned by getUserUuid, getUuid and getUserId.
     */
    @SerializedName("user_uuid")
    @Expose
    private String userUuid;

    @SerializedName("user_version")
    @Expose
    private String userVersion;

    @SerializedName("user_kyc_flow")
    @Expose
    private String user_kyc_flow;

    @SerializedName("vkyc_details")
    @Expose
    private VkycDetails vkycDetails;

    @SerializedName("vkyc_status")
    @Expose
    private boolean vkycStatus;

    /**
     * This is a primitive int, so a missing key reads as 0; getVkycPendingCountdown and
     * getDaysToVkyc both return it.
     */
    @SerializedName("vkyc_pending_countdown")
    @Expose
    private int vkyc_pending_countdown;

    /**
     * A second list of KycDocument entries, separate from kyc above and returned only by
     * getYesBankKyc.
     */
    @SerializedName("yes_bank_kyc")
    @Expose
    private List<KycDocument> yes_bank_kyc = null;

    @SerializedName("yes_bank_kyc_status")
    @Expose
    private Boolean yes_bank_kyc_status;

    public ReferralCode getReferralCode() {
        return referralCode;
    }

    public LmsDetails getLmsDetails() {
        return samhitaLmsDetails;
    }

    public List<SignUpStep> getSignUp() {
        return signUp;
    }

    /**
     * The login id (email or mobile number) the passcode screen shows as "Signing as".
     */
    public String getSigningAs() {
        return signingAs;
    }

    public String getSignUpDate() {
        return signUpDate;
    }

    public List<SocialAccount> getSocialAccountDetails() {
        return socialAccountDetails;
    }

    public List<SocialOffer> getSocialOffers() {
        return socialOffers;
    }

    public List<TermsData> getTermsAcceptanceDetails() {
        return termsAcceptanceDetails;
    }

    public List<ComponentStatus> getUserDw() {
        return userDw;
    }

    /**
     * Null when the key is missing; each entry carries its own identifier and status.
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

    public Boolean getAppliedReferralCode() {
        return appliedReferralCode;
    }

    public void setBiometric(Boolean biometric) {
        this.biometric = biometric;
    }

    public Boolean getBiometric() {
        return biometric;
    }

    public void setDigitalProfileUrl(String digitalProfileUrl) {
        // Writes the same field as setDigitalIdImage, so whichever setter runs last wins.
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
     * Null, not empty, when pending_actions is missing.
     */
    public List<PendingAction> getPendingActions() {
        return pendingActions;
    }

    public boolean isOauthUser() {
        return oauthUser;
    }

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

    /** The name the app addresses the user by: the first name. */
    public String getDisplayName() {
        return name;
    }

    /** Config replies carry the profile itself as their data. */
    public UserProfile getUserInfo() {
        return this;
    }

    /**
     * Works like getUserInfo: it returns this very object, not a copy, so setters called through
     * it change the profile.
     */
    public UserProfile getUserProfile() {
        return this;
    }

    /**
     * Reads the same name field as getDisplayName and getFirstName.
     */
    public String getName() {
        return name;
    }

    /**
     * The name field holds the first name; last_name and full_name come separately.
     */
    public String getFirstName() {
        return name;
    }

    public String getMqttServerUri() {
        return mqttServerUri;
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

    /** The bank statement setup of the user: the uploaded statement files per account. */
    public StatementFile getBankStatementConfig() {
        // Delegates to getBankStatementInfo, so the two return the same StatementFile, or both
        // return null.
        return getBankStatementInfo();
    }

    public StatementFile getBankStatementInfo() {
        return bankStatementDetails;
    }

    public String getPhone() {
        return mobileNumber;
    }

    public String getUuid() {
        return userUuid;
    }

    public String getDeviceToken() {
        return fcmToken;
    }

    public boolean isExistingCustomer() {
        return isETB;
    }

    // Names some callers use for the fields above.
    public List<KycDocument> getKycComponents() {
        return kyc;
    }

    public List<KycDocument> getKycDocuments() {
        return kyc;
    }

    public int getDaysToVkyc() {
        return vkyc_pending_countdown;
    }

    public String getAccountOpenDate() {
        return accountOpenDate;
    }

    public Boolean isReferralEligible() {
        return appliedReferralCode;
    }

    /**
     * Reads sdkAbstraction; no separate remittance key is mapped.
     */
    public boolean isRemittanceAllowed() {
        return sdkAbstraction;
    }

    /**
     * Reads consentExpired, so it is true exactly when isConsentExpired is.
     */
    public boolean isDataIncomplete() {
        return consentExpired;
    }

    public boolean isEtbFlag() {
        return isETB;
    }

    public boolean isPdtEnabled() {
        return pdtFlag;
    }

    public boolean isPdtFlagged() {
        return pdtFlag;
    }

    public String getAccountType() {
        return userTier;
    }

    public boolean hasSimBinding() {
        return simBindingFlag;
    }

    /**
     * Reads setMpinStatus, so it matches isSetMpinStatus.
     */
    public boolean isDwBlocked() {
        return setMpinStatus;
    }

    public LanguageText getLanguage() {
        return userLanguage;
    }

    public ReferralCode getReferral() {
        return referralCode;
    }

    public String getDigitalIdImage() {
        return digitalProfileUrl;
    }

    public void setDigitalIdImage(String digitalIdImage) {
        this.digitalProfileUrl = digitalIdImage;
    }

    public Boolean getIsProInvested() {
        return proInvested;
    }

    /**
     * Reads digitalIdEnabled, the same flag as isDigitalIdEnabled.
     */
    public boolean isProfileImageLocked() {
        return digitalIdEnabled;
    }

    public String getUserKycFlow() {
        return user_kyc_flow;
    }

    public ProductStatus getProductStatus() {
        return productStatus;
    }

    /** RG repayment is offered to RG customers. */
    public boolean isRgRepaymentEnabled() {
        return rgCustomer;
    }

    /** Read as false while the flag is absent. */
    public boolean isGoalInvested() {
        // For example, goalInvested null gives false, Boolean.FALSE gives false and Boolean.TRUE
        // gives true; calling equals avoids unboxing a null.
        return Boolean.TRUE.equals(goalInvested);
    }

    /** Read as false while the flag is absent. */
    public boolean isProInvested() {
        // Uses the same null handling as isGoalInvested, applied to proInvested.
        return Boolean.TRUE.equals(proInvested);
    }

    public String getDateOfBirth() {
        return dob;
    }

    public String getPhoneNumber() {
        return mobileNumber;
    }

    public String getUserId() {
        return userUuid;
    }

    /**
     * Returns fullName, so it matches getFullName.
     */
    public String getUsername() {
        return fullName;
    }

    /**
     * Writes dranenia_statement_details, which getDraneniaStatementDetails reads;
     * getBankStatementInfo reads bankStatementDetails and does not see this value.
     */
    public void setBankStatementInfo(DraneniaStatementDetails value) {
        this.dranenia_statement_details = value;
    }

    public String getCuid() {
        return customerId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public List<RiskStatus> getRiskProfile() {
        return userRiskStatus;
    }

    public List<SignUpStep> getSignupSteps() {
        return signUp;
    }

    public String getProfilePicUrl() {
        return profileImage;
    }

    /** Onboarding stage of the user; "2" means the account creation is in progress. */
    @SerializedName("onboarding_status")
    @Expose
    private String onboardingStatus;

    public String getOnboardingStatus() {
        return onboardingStatus;
    }

    /** The account block of the user config; the distributor screen needs it present. */
    @SerializedName("account_details")
    @Expose
    private com.google.gson.JsonObject accountDetails;

    /**
     * Returns the parsed JsonObject itself, so edits on it change this profile's copy.
     */
    public com.google.gson.JsonObject getAccountDetails() {
        return accountDetails;
    }

    /** In-memory only: set once the user has reached a signed-in screen (the goal success screen). */
    private transient boolean loggedIn;

    /**
     * This is the only writer of loggedIn; Gson by default skips transient fields, so every parsed
     * profile starts with false.
     */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * The instant-trading grant, present once funds in transit may be traded; the add-funds card
     * closes only when it is there. Kept as parsed JSON.
     */
    @SerializedName("instant_trading")
    @Expose
    private com.google.gson.JsonElement instantTrading;

    /**
     * Returns null when instant_trading is absent, but a JSON null value arrives as JsonNull,
     * which is not null.
     */
    public com.google.gson.JsonElement getInstantTrading() {
        return instantTrading;
    }
}
