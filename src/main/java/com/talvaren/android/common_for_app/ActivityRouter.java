/*
 * Keeps the fully qualified class names of the app's screens as string constants, plus static
 * helpers that inspect how an Activity was launched. A launching screen can put a nested Intent
 * under the COMPONENT_NAME extra. resolveComponentName unpacks that Intent and asks the
 * PackageManager which activity it would open. isOnboardingActivity then passes the result through
 * a package check and a long case-insensitive class-name match. isSplashScreen reads the
 * activity's own launch Intent instead, canNavigate is a lifecycle guard to test before starting
 * another screen, no state is kept between calls, and each of the three lookup methods catches any
 * Exception, prints it and returns null or false.
 */
package com.talvaren.android.common_for_app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

/**
 * Declared final and holds only static members, so it is used purely through the class name and
 * cannot be extended. The helpers take the Activity to inspect as an argument instead of keeping a
 * reference to one.
 */
public final class ActivityRouter {
    /**
     * Extra key under which a launching screen stores a nested Intent for the screen to open.
     * resolveComponentName reads it with getParcelableExtra and casts the result to Intent, so the
     * stored value must be an Intent. A missing key, or any other Parcelable type under it, makes
     * that lookup return null and makes isOnboardingActivity return false. This value is a key,
     * not a class name, so it appears in no class-name check.
     */
    public static final String COMPONENT_NAME = "component_name";
    /**
     * isSplashScreen and the isOnboardingActivity chain each write this same class name out again
     * as a literal. Editing the constant alone therefore changes neither check, and all three
     * places must agree for the splash screen to be recognised by both.
     */
    public static final String SPLASH_SCREEN = "com.talvaren.android.activity.startup.SplashScreen";
    /**
     * This and every later public constant is a fully qualified class name held as a String rather
     * than a Class literal, so this file compiles without referring to the target classes. A
     * mistyped or moved class is therefore only caught at run time, when the name no longer
     * matches an installed activity or the literals in isOnboardingActivity.
     */
    public static final String LANGUAGE_SCRREN_WITOUT_LOGIN = "com.talvaren.android.activity.startup.onboarding.LanguageScreenWithoutLogin";
    public static final String MAIN_ONBOARDING_SCREEN = "com.talvaren.android.activity.startup.onboarding.MainOnBoardingScreens";
    public static final String SIGUP = "com.talvaren.android.activity.startup.signup.SignUp";
    /**
     * Nothing in this class iterates over the constants, so their order and grouping have no
     * effect on any result. Only the string value decides which class a name resolves to.
     */
    public static final String ENTER_ACCESS_CODE_ACTIVITY = "com.talvaren.android.activity.startup.signup.EnterAccessCodeActivity";
    public static final String OTP = "com.talvaren.android.activity.startup.signup.OTP";
    public static final String SIGNUP_STEP1 = "com.talvaren.android.activity.startup.signup.SignUpStep1";
    public static final String SIGNUP_STEP2 = "com.talvaren.android.activity.startup.signup.SignUpStep2";
    public static final String KYC_MANDATORY = "com.talvaren.android.activity.startup.signup.KycMandatory";
    /**
     * The class is in startup.kyc although the constants around it point into startup.signup.
     * Where a constant sits in this list says nothing about its package; read the value.
     */
    public static final String KYC_COMPLETE_ACTIVITY = "com.talvaren.android.activity.startup.kyc.KycComplete";
    public static final String SIGNUP_COMPLETE_ACTIVITY = "com.talvaren.android.activity.startup.signup.SignUpCompleteActivity";
    public static final String OTHER_PERSONAL_INFO_ACTIVITY = "com.talvaren.android.activity.startup.signup.OtherPersonalInfoActivity";
    public static final String SAVING_ACCOUNT_CREATION_ACTIVITY = "com.talvaren.android.activity.startup.signup.SavingsAccountCreationActivity";
    /**
     * Not the same class as SPLASH_SCREEN. isSplashScreen tests only the SPLASH_SCREEN class name,
     * so an activity started as this kyc splash class makes isSplashScreen return false.
     * isOnboardingActivity still returns true for it, because its own literal is in the chain.
     */
    public static final String KYC_SPALSH_SCREEN = "com.talvaren.android.activity.startup.kyc.KycSplashActivity";
    public static final String ETB_SCREEN_ACTIVITY = "com.talvaren.android.activity.startup.kyc.ETBScreenActivity";
    public static final String KYC2_ACTIVITY = "com.talvaren.android.activity.startup.kyc.Kyc2Activity";
    public static final String VKYC_WEBVIEW_ACTIVITY = "com.talvaren.android.activity.startup.kyc.VKYCWebviewActivity";
    public static final String APPLY_PAN_CARD_ACTIVITY = "com.talvaren.android.activity.startup.kyc.ApplyPanCardActivity";
    public static final String TERM_CONDITION_ACTIVITY = "com.talvaren.android.activity.startup.kyc.TermConditionActivity";
    public static final String UPLOAD_PAN_CARD_ACTIVTY = "com.talvaren.android.activity.startup.kyc.UploadPanCardActivity";
    public static final String OAUTH_ERROR_ACTIVITY = "com.talvaren.android.activity.startup.kyc.OauthErrorActivity";
    /**
     * This constant and several after it point one level deeper, into startup.kyc.bankdetails,
     * while ACCOUNT_CREATION_SUCCESS_ACTIVITY below stays in startup.kyc. The isOnboardingActivity
     * chain spells out each full path, so moving a class between the two packages means updating
     * both the constant and its literal.
     */
    public static final String PERSONAL_INFO_ACTIVITY = "com.talvaren.android.activity.startup.kyc.bankdetails.PersonalInfoActivity";
    public static final String NOMINEE_DETAILS_ACTIVITY = "com.talvaren.android.activity.startup.kyc.bankdetails.NomineeDetailsActivity";
    public static final String ENHANCED_SECURITY_ACTIVITY = "com.talvaren.android.activity.startup.kyc.bankdetails.EnhancedSecurityActivity";
    public static final String VIDEO_KYC_CAMERA = "com.talvaren.android.activity.startup.kyc.bankdetails.VideoKycCamera";
    public static final String VERIFY_BANK_ACTIVITY = "com.talvaren.android.activity.startup.kyc.bankdetails.VerifyBankActivity";
    public static final String ACCOUNT_CREATION_SUCCESS_ACTIVITY = "com.talvaren.android.activity.startup.kyc.AccountCreationSuccessActivity";
    public static final String BANKUPLOAD_SIGNATURE_ACTIVITY = "com.talvaren.android.activity.startup.kyc.bankdetails.BankUploadSignatureActivity";
    public static final String ACCOUNT_CONGRATULATIONS_ACTIVITY = "com.talvaren.android.activity.startup.kyc.bankdetails.AccountCongratulationsActivity";
    public static final String BANK_VERIFY_VIDEO_ACTIVITY = "com.talvaren.android.activity.startup.kyc.bankdetails.BankVerifyVideoActivity";
    public static final String DETAILS_SAVED_ACTIVITY = "com.talvaren.android.activity.startup.kyc.bankdetails.DetailsSavedActivity";
    /**
     * The class lives in common_for_app, the same package as this router, not under activity. The
     * package gate in isOnboardingActivity still passes for it, because that gate compares the
     * component's package and never looks at the prefix of the class name.
     */
    public static final String CONFIRMATION_CARD = "com.talvaren.android.common_for_app.ConfirmationMessageCard";
    /**
     * One of three separate crop screens: this one in common_for_app.kyc_cam, CROP_IMAGE_ACTIVITY
     * in new_onboarding.kyc and IMAGE_CROP_ACTIVITY in common_for_app.crop_image. Each constant
     * resolves to a different activity, and all three class names are matched by
     * isOnboardingActivity.
     */
    public static final String CROP_ACTIVITY = "com.talvaren.android.common_for_app.kyc_cam.CropActivity";
    public static final String BANKVERFICATION_ACTIVITY = "com.talvaren.android.activity.startup.kyc.bankdetails.BankVerificationActivity";
    public static final String ADDRESS_PROOF1 = "com.talvaren.android.activity.startup.kyc.addressproof.AddressProof1";
    /**
     * The older risk_assessment recommendation screen. RECOMMENDATION_SCREEN_ACTIVITY_NEW below
     * names a different class in new_onboarding. Both classes are listed in isOnboardingActivity,
     * so either passes that check, but each opens its own screen.
     */
    public static final String RECOMMENDATION_SCREEN_ACTIVITY = "com.talvaren.android.activity.startup.risk_assessment.recommendation_screens.RecommendationScreenActivity";

    /**
     * RECOMMENDATION_DETAIL_NEW and RECOMMENDATION_DETAILS name different classes in different
     * packages. The suffix in the constant name is the only thing that tells them apart at the
     * call site.
     */
    public static final String RECOMMENDATION_DETAIL_NEW = "com.talvaren.android.activity.new_onboarding.recommendation_screens.RecommendationsDetailsNew";
    public static final String RECOMMENDATION_SCREEN_ACTIVITY_NEW = "com.talvaren.android.activity.new_onboarding.recommendation_screens.RecommendationScreenActivityNew";

    public static final String RECOMMENDATION_DETAILS = "com.talvaren.android.activity.startup.risk_assessment.recommendation_screens.RecommendationsDetails";
    /**
     * The four BuildInvestment steps are separate classes, and each has its own literal in
     * isOnboardingActivity. A further step would need a new constant here and a new literal
     * appended to that chain.
     */
    public static final String BUILD_INVESTMENT_ACTIVITY1 = "com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.BuildInvestment1Activity";
    public static final String BUILD_INVESTMENT_ACTIVITY2 = "com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.BuildInvestment2Activity";
    public static final String BUILD_INVESTMENT_ACTIVITY3 = "com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.BuildInvestment3Activity";
    public static final String BUILD_INVESTMENT_ACTIVITY4 = "com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.BuildInvestment4Activity";
    /**
     * The class is in the forgot_password package even though the constant name says nothing of
     * passwords. isOnboardingActivity matches it by that full path.
     */
    public static final String PROFILE_INFORMATION_ACTIVITY = "com.talvaren.android.activity.forgot_password.ProfileInformationActivity";
    /**
     * SIGNIN_ACTIVITY and LOGIN name different classes in different packages, and neither constant
     * aliases the other. A caller must pick the one it means, although both pass
     * isOnboardingActivity.
     */
    public static final String SIGNIN_ACTIVITY = "com.talvaren.android.activity.new_onboarding.signin.SignInActivity";
    public static final String LOGIN = "com.talvaren.android.activity.login.Login";
    public static final String REGISTERED_NUMBER_EMAIL = "com.talvaren.android.activity.forgot_password.RegisteredNumberEmail";
    public static final String RESET_PASSWORD_ACTIVITY = "com.talvaren.android.activity.forgot_password.ResetPasswordActivity";
    public static final String SIGN_FORGOT_PASSWORD_ACTIVITY = "com.talvaren.android.activity.forgot_password.SignForgotPasswordActivity";
    /**
     * FORGOT_PASSCODE_ACTIVITY, FORGOT_PASSWORD_ACTIVITY and SIGN_FORGOT_PASSWORD_ACTIVITY are
     * three distinct classes. The first two share new_onboarding.signin and differ by a single
     * word. Mixing them up still passes isOnboardingActivity, since all three are listed, but
     * starts a different activity.
     */
    public static final String FORGOT_PASSCODE_ACTIVITY = "com.talvaren.android.activity.new_onboarding.signin.ForgotPasscodeActivity";
    /**
     * Goal screens start here. Their classes are spread over goal, goal.create_goal,
     * goal.goal_calculator and, further down, several more goal subpackages, so the exact path
     * must be copied from the value and not inferred from the constant name.
     */
    public static final String GOAL_SETUP_ACTIVITY = "com.talvaren.android.activity.goal.create_goal.GoalSetupActivity";
    public static final String GOAL_CALCULATOR = "com.talvaren.android.activity.goal.goal_calculator.GoalCalculator";
    public static final String ONE_TIME_PAYMENT = "com.talvaren.android.activity.goal.create_goal.OneTimePayment";
    public static final String EAGREEMENT = "com.talvaren.android.activity.goal.create_goal.EAgreement";
    /**
     * REVIEW_GOAL sits directly in the goal package and is a different class from
     * GOAL_SETUP_REVIEW_GOAL_ACTIVITY in goal.create_goal.
     */
    public static final String REVIEW_GOAL = "com.talvaren.android.activity.goal.ReviewGoal";
    /**
     * The fractions buy_order screens. BUY_ORDER_ACTIVITY, BUY_ORDER_BYO_BASKET_ACTIVITY and
     * ACTIVITY_BUY_MARKET_ORDER are three unrelated classes in three packages.
     */
    public static final String BUY_ORDER_ACTIVITY = "com.talvaren.android.activity.fractions.buy_order.BuyOrderActivity";
    public static final String REVIEW_ACTIVITY = "com.talvaren.android.activity.fractions.buy_order.ReviewActivity";
    public static final String ORDER_PLACED_ACTIVITY = "com.talvaren.android.activity.fractions.buy_order.OrderPlacedActivity";
    public static final String INVITE_SEND_ACTIVITY = "com.talvaren.android.activity.fractions.buy_order.InviteSendActivity";
    /**
     * SELL_ORDER_ACTIVITY, SELL_ORDER_BYO_ACTIVITY and TRADE_SELL_ACTIVITY each point to their own
     * class, in fractions.sell_order, byo and protrade.proFractionBuy respectively.
     */
    public static final String SELL_ORDER_ACTIVITY = "com.talvaren.android.activity.fractions.sell_order.SellOrderActivity";

    /**
     * This class and INVESTMENT_BUILDER_ACTIVITY are in the profile package. The constants near
     * them point elsewhere, so the list position again says nothing about package.
     */
    public static final String VERIFY_KYC_DOCUMENT_ACTIVITY = "com.talvaren.android.activity.profile.VerifyKycDocumentActivity";
    public static final String INVESTMENT_BUILDER_ACTIVITY = "com.talvaren.android.activity.profile.InvestmentBuilderActivity";
    /**
     * Shares the investment_profile_interest package with the BuildInvestment steps above,
     * although it is declared apart from them.
     */
    public static final String INVESTMENT_PROFILE_INTEREST = "com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.InvestmentProfileInterest";
    public static final String GOAL_SUCCESS = "com.talvaren.android.activity.goal.create_goal.GoalSuccess";

    /*Change Savings screens*/
    public static final String SET_CHANGE_SAVING_ACTIVITY = "com.talvaren.android.activity.change_savings.activities.SetChangeSavingsActivity";
    public static final String UPDATE_CARD_SETTING_ACTIVITY = "com.talvaren.android.activity.change_savings.activities.UpdateCardsSettingsActivity";
    public static final String UPDATE_BANK_ACCOUNT_SETTING_ACTIVITY = "com.talvaren.android.activity.change_savings.activities.UpdateBankAccountSettingsActivity";
    public static final String UPDATE_WALLET_SETTING_ACTIVITY = "com.talvaren.android.activity.change_savings.activities.UpdateWalletsSettingsActivity";
    public static final String SETUP_CHANGE_SAVING_ACTIVITY = "com.talvaren.android.activity.change_savings.activities.SetupChangeSavingsActivity";
    /**
     * Declared inside the change-savings block, but the class is in the fractions package. It is
     * also a different class from COMMON_ONBOARDING_ACTIVITY and ONBOARDING_MAIN_ACTIVITY, despite
     * the similar names.
     */
    public static final String ONBOARDING_ACTIVITY = "com.talvaren.android.activity.fractions.OnboardingActivity";
    public static final String LEARN_MORE_ACTIVITY = "com.talvaren.android.activity.change_savings.activities.LearnMoreActivity";
    public static final String SETUP_CHANGE_SAVING_BANK_ACCOUNT_ACTIVITY = "com.talvaren.android.activity.change_savings.activities.SetupChangeSavingBankAccountActivity";
    public static final String CHANGE_SAVING_ACTIVATED_ACTIVITY = "com.talvaren.android.activity.change_savings.activities.ChangeSavingsAcivatedActivity";
    public static final String EMANDATE_ACTIVITY = "com.talvaren.android.activity.change_savings.activities.EMandateActivity";
    /**
     * The daily_goal subpackage holds this seekbar screen and, further down,
     * DEBIT_BANK_DETAILS_ACTIVITY and REVIEW_CHANGE_INVESTMENT_ACTIVITY. Each has a literal with
     * the daily_goal segment in the isOnboardingActivity chain.
     */
    public static final String SET_DAILY_CHANGE_SAVING_SEEKBAR = "com.talvaren.android.activity.change_savings.activities.daily_goal.SetDailyChangeSavingSeekbar";
    public static final String LINK_WALLET_VERIFY_UPI_ID_ACTIVITY = "com.talvaren.android.activity.change_savings.activities.LinkWalletVerifyUPIIDActivity";
    public static final String LINK_CARD_WALLETACCOUNT_ACTIVITY = "com.talvaren.android.activity.change_savings.activities.LinkCardWalletAccountActivity";
    public static final String LINK_CARD_WALLET_MANUALLY_ACCOUNT_ACTIVITY = "com.talvaren.android.activity.change_savings.activities.LinkCardWalletManuallyAccountActivity";
    public static final String LINK_WALLET_ACCOUNT_ACTIVITY = "com.talvaren.android.activity.change_savings.activities.LinkWalletAccountActivity";
    public static final String DEBIT_BANK_DETAILS_ACTIVITY = "com.talvaren.android.activity.change_savings.activities.daily_goal.DebitBankDetailsActivity";
    public static final String REVIEW_CHANGE_INVESTMENT_ACTIVITY = "com.talvaren.android.activity.change_savings.activities.daily_goal.ReviewChangeInvestmentActivity";
    public static final String YES_BANK_WEBVIEW_ACTIVITY = "com.talvaren.android.activity.startup.yes_consent.YesBankWebViewActivity";
    public static final String DRANENIA_UPLOAD_BANK_STATEMENT_ACTIVITY = "com.talvaren.android.activity.startup.yes_bank.DraneniaUploadBankStatementActivity";
    /**
     * The two withdraw screens in profile.accounts are distinct from WITHDRAW_AND_END_ACTIVITY and
     * WITHDRAW_AND_END_SUCESS_ACTIVITY, which point into goal.withdraw_end.
     */
    public static final String WITHDRAW_APPRECIATE_WALLET_ACTIVITY = "com.talvaren.android.activity.profile.accounts.WithdrawAppreciateWalletActivity";

    public static final String WITHDRAW_SUCCESS_ACTIVITY = "com.talvaren.android.activity.profile.accounts.WithdrawSuccessActivity";
    public static final String FORGOT_PASSWORD_ACTIVITY = "com.talvaren.android.activity.new_onboarding.signin.ForgotPasswordActivity";
    public static final String PASSWORD_ACTIVITY = "com.talvaren.android.activity.new_onboarding.signin.PasswordActivity";
    public static final String CONFIRM_OTP_ACTIVITY = "com.talvaren.android.activity.new_onboarding.signin.ConfirmOtpActivity";
    /**
     * COMMON_SWITCH_LIST_ACTIVITY and CARD_ID_ACTIVITY both resolve into the profile package, and
     * both are matched by isOnboardingActivity.
     */
    public static final String COMMON_SWITCH_LIST_ACTIVITY = "com.talvaren.android.activity.profile.CommonSwitchListActivity";
    public static final String CARD_ID_ACTIVITY = "com.talvaren.android.activity.profile.CardIdActivity";
    /**
     * The class lives in common_for_app beside this router. Its literal is the third one tested in
     * isOnboardingActivity, which only makes a match found a little sooner.
     */
    public static final String COMMON_ONBOARDING_ACTIVITY = "com.talvaren.android.common_for_app.CommonOnBoardingActivity";

    /**
     * MainMenuActivity is in the profile package and is a different class from MAINACTIVITY, which
     * sits at the package root.
     */
    public static final String MAIN_MENU_ACTIVITY = "com.talvaren.android.activity.profile.MainMenuActivity";
    public static final String PREVIEW_ONBOARDING_ACTIVITY = "com.talvaren.android.activity.startup.kyc.PreviewOnboardingActivity";
    /**
     * The easy_savings_setup screens: success, payment date and monthly saving.
     * MONTHLY_SAVINGS_ACTIVITY here and MONTHLY_PAYMENT in goal.create_goal name different
     * classes.
     */
    public static final String EASY_SAVINGS_SUCCESS_ACTIVITY = "com.talvaren.android.activity.goal.easy_savings_setup.EasySavingsSuccessActivity";
    public static final String PAYMENT_DATE_ACTIVITY = "com.talvaren.android.activity.goal.easy_savings_setup.PaymentDateActivity";
    public static final String MONTHLY_SAVINGS_ACTIVITY = "com.talvaren.android.activity.goal.easy_savings_setup.MonthlySavingActivity";
    /**
     * CONFIRMATION_ACTIVITY in change_savings.activities and CONFIRMATION_CARD in common_for_app
     * are separate classes.
     */
    public static final String CONFIRMATION_ACTIVITY = "com.talvaren.android.activity.change_savings.activities.ConfirmationActivity";
    public static final String CHANGE_VIEW_TRANSFER_ACTIVITY = "com.talvaren.android.activity.change_savings.mini_module.ChangeViewTransferActivity";
    public static final String CHANGE_PORTFOLIO_MINI_MODULE_ACTIVITY = "com.talvaren.android.activity.change_savings.mini_module.ChangePortfolioMiniModuleActivity";
    /**
     * CHANGE_POTENTIAL_ACTIVITY and CHANGE_POTENTIAL_SAVINGS_ACTIVITY hold the identical class
     * name, so either constant resolves to the same activity. Editing one without the other would
     * make the two names point at different classes.
     */
    public static final String CHANGE_POTENTIAL_ACTIVITY = "com.talvaren.android.activity.change_savings.mini_module.ChangePotentialSavingsActivity";
    public static final String CHANGE_POTENTIAL_SAVINGS_ACTIVITY = "com.talvaren.android.activity.change_savings.mini_module.ChangePotentialSavingsActivity";
    public static final String ISSUE_STATUS_ACTIVITY = "com.talvaren.android.activity.change_savings.activities.IssueStatusActivity";
    public static final String INVESTMENT_MIX_ACTIVITY = "com.talvaren.android.activity.change_savings.activities.InvestmentMixActivity";
    public static final String CHANGE_SAVINGS_SETTING_ACTIVITY = "com.talvaren.android.activity.change_savings.activities.ChangeSavingsSettingsActivity";
    public static final String CHANGE_SAVINGS_PROTFOLIO_ACTIVITY = "com.talvaren.android.activity.change_savings.activities.ChangeSavingsPortfolioActivity";
    public static final String MONTHLY_PAYMENT = "com.talvaren.android.activity.goal.create_goal.MonthlyPayment";
    /**
     * The documents screens in profile.documents. Both class names are in the isOnboardingActivity
     * chain, at different places in it.
     */
    public static final String ALL_DOCUMENTS_LIST_ACTIVITY = "com.talvaren.android.activity.profile.documents.AllDocumentListActivity";
    public static final String DOCUMENTS_VIEW_MORE_ACTIVITY = "com.talvaren.android.activity.profile.documents.DocumentsViewMoreActivity";
    /**
     * The class name carries the mixed-case segment CashDiviDend. The chain compares ignoring
     * case, so a nested Intent spelled with different casing would still match there, even though
     * starting an activity needs the exact class name.
     */
    public static final String CASH_DIVIDEND_DETAILS_ACTIVITY = "com.talvaren.android.activity.protrade.proPortfolio.CashDiviDendDetailsActivity";
    /**
     * setup_account holds this failure screen as well as VKYCActivity, AccountSuccessActivity,
     * AccountSetActivity and UpdateVKYCStausActivity further down. All five are listed in
     * isOnboardingActivity.
     */
    public static final String ACCOUNT_CREATION_FAILED_ACTIVITY = "com.talvaren.android.activity.new_onboarding.setup_account.AccountCreationFailedActivity";
    public static final String DRANENIA_WEBVIEW_ACTIVITY = "com.talvaren.android.activity.startup.yes_bank.DraneniaWebViewActivity";
    public static final String DRANENIA_UPLOAD_OTHER_BANK_STATEMENT_ACTIVITY = "com.talvaren.android.activity.startup.yes_bank.DraneniaUploadOtherBankStatementActivity";
    public static final String DEPOSIT_TO_US_ACTIVITY = "com.talvaren.android.activity.profile.moneyTransfer.DepositToUSActivity";
    public static final String ADD_BANK_ACTIVITY = "com.talvaren.android.activity.profile.moneyTransfer.AddBankActivity";
    /**
     * REVIEW_TRANSFER_DETAIL_ACTIVITY_NEW and REVIEW_TRANSFER_DETAIL_ACTIVITY_OLD name two classes
     * in the same minimodule subpackage. Both are listed in isOnboardingActivity, so that check
     * cannot tell them apart.
     */
    public static final String REVIEW_TRANSFER_DETAIL_ACTIVITY_NEW = "com.talvaren.android.activity.minimodule.yes_bank.ReviewTransferDetailsActivityNew";
    public static final String EVENT_DIVIDENDS_ACTIVITY = "com.talvaren.android.activity.protrade.proTradeFragment.EventsDividendsActivity";
    public static final String DISTRIBUTOR_DETAIL_ACTIVITY = "com.talvaren.android.activity.minimodule.add_on_services.DistributorDetailsActivity";
    /**
     * Three one-time-payment classes exist in three places: this one directly in goal,
     * ONE_TIME_PAYMENT in goal.create_goal and GOAL_SETUP_ONE_TIME_PAYMENT_ACTIVITY in
     * goal.create_goal_one_time_payment.
     */
    public static final String ONE_TIME_PAYMENT_CONFIRM_ACTIVITY = "com.talvaren.android.activity.goal.OneTimePaymentConfirmActivity";
    public static final String REWARDS_COUPONS_ACTIVITY = "com.talvaren.android.activity.profile.rewards.RewardsCouponsActivity";
    /**
     * REFERRAL_DETAILS_ACTIVITY and AVAIL_REFERRAL_OFFER_ACTIVITY share one package. The package
     * segment in both values has to match the source package character for character, apart from
     * case in the chain.
     */
    public static final String REFERRAL_DETAILS_ACTIVITY = "com.talvaren.android.activity.refferal.ReffralDetailsActivity";
    public static final String GOAL_SETUP_ONE_TIME_PAYMENT_ACTIVITY = "com.talvaren.android.activity.goal.create_goal_one_time_payment.GoalSetupOneTimePaymentActivity";
    /**
     * The GOAL_SETUP_* step screens in goal.create_goal follow. GOAL_SETUP_REINVEST_ACTIVITY is
     * the exception, because its class is in goal.reinvest.
     */
    public static final String GOAL_SETUP_STEP_UP_ACTIVITY = "com.talvaren.android.activity.goal.create_goal.GoalSetupStepUpActivity";
    public static final String GOLD_SIP_INVESTMENT_MIX_ACTIVITY = "com.talvaren.android.activity.goal.create_goal.GoldSipInvestmentMixActivity";
    public static final String GOAL_SETUP_OPTIONAL_PAYMENT_ACTIVITY = "com.talvaren.android.activity.goal.create_goal.GoalSetupOptionalPaymentActivity";
    public static final String GOAL_SETUP_INVESTMENT_ACTIVITY = "com.talvaren.android.activity.goal.create_goal.GoalSetupInvestmentActivity";
    public static final String GOAL_SETUP_REVIEW_GOAL_ACTIVITY = "com.talvaren.android.activity.goal.create_goal.GoalSetupReviewGoalActivity";
    public static final String GOAL_SETUP_REINVEST_ACTIVITY = "com.talvaren.android.activity.goal.reinvest.GoalSetupReinvestActivity";

    /**
     * The byo screens start here. REVIEW_ORDER_ACTIVITY and REVIEW_SELL_ORDER_ACTIVITY are byo
     * classes, unlike REVIEW_ACTIVITY in fractions.buy_order and TRADE_REVIEW_ORDER_ACTIVITY in
     * protrade.
     */
    public static final String SELL_ORDER_BYO_ACTIVITY = "com.talvaren.android.activity.byo.SellOrderByoActivity";
    public static final String FIRST_SIP_ACTIVITY = "com.talvaren.android.activity.byo.FirstSipActivity";
    public static final String ORDER_BYO_PLACED_ACTIVITY = "com.talvaren.android.activity.byo.OrderByoPlacedActivity";
    /**
     * Redeem screens in goal.redeem_goal: RedeemFunds, its success screen and the two
     * GoalRedeemFunds steps are four separate classes, and each has its own literal in the chain.
     */
    public static final String REDEEM_FUNDS_ACTIVITY = "com.talvaren.android.activity.goal.redeem_goal.RedeemFundsActivity";
    public static final String REDEEM_FUNDS_SUCCESS_ACTIVITY = "com.talvaren.android.activity.goal.redeem_goal.RedeemFundsSuccessActivity";
    public static final String REVIEW_SELL_ORDER_ACTIVITY = "com.talvaren.android.activity.byo.ReviewSellOrderActivity";
    public static final String REVIEW_ORDER_ACTIVITY = "com.talvaren.android.activity.byo.ReviewOrderActivity";
    public static final String BUY_ORDER_BYO_BASKET_ACTIVITY = "com.talvaren.android.activity.byo.BuyOrderByoBasketActivity";
    public static final String SOCIAL_READ_MORE_ACTIVITY = "com.talvaren.android.activity.fractions.SocialReadMoreActivity";
    public static final String MANAGE_SETTINGS_ACTIVITY = "com.talvaren.android.activity.fractions.ManageSettingActivity";
    public static final String WITHDRAW_AND_END_ACTIVITY = "com.talvaren.android.activity.goal.withdraw_end.WithdrawAndEndActivity";
    public static final String GOAL_REEDEEM_FUNDS_STEP_1_ACTIVITY = "com.talvaren.android.activity.goal.redeem_goal.GoalRedeemFundsStep1Activity";
    public static final String GOAL_REEDEEM_FUNDS_STEP_2_ACTIVITY = "com.talvaren.android.activity.goal.redeem_goal.GoalRedeemFundsStep2Activity";
    public static final String GOAL_PORTFOLIO_MINI_MODULE_ACTIVITY = "com.talvaren.android.activity.goal.mini_module.GoalPortfolioMiniModuleActivity";
    public static final String WITHDRAW_AND_END_SUCESS_ACTIVITY = "com.talvaren.android.activity.goal.withdraw_end.WithdrawAndEndSuccessActivity";
    /**
     * cancel_goal, pause_goal and resume_goal each hold their own classes.
     * GOAL_PAUSE_SUCCESS_ACTIVITY and UNABLE_TO_REACH_ACTIVITY are the only constants here that
     * point into the last two.
     */
    public static final String CANCEL_GOAL_ACTIVITY = "com.talvaren.android.activity.goal.cancel_goal.CancelGoalActivity";
    public static final String CANCEL_GOAL_SUCCESS_ACTIVITY = "com.talvaren.android.activity.goal.cancel_goal.CancelGoalSuccessActivity";
    public static final String GOAL_PAUSE_SUCCESS_ACTIVITY = "com.talvaren.android.activity.goal.pause_goal.GoalPauseSuccessActivity";
    public static final String GOAL_PAYMENT_MEDIATOR_ACTIVITY = "com.talvaren.android.activity.startup.yes_bank.GoalPaymentsMediatorActivity";
    /**
     * The class sits in common_for_app. FLUTTER_ENTRY_MINI_MODULE_ACTIVITY below is a different
     * class in the minimodule package.
     */
    public static final String COMMON_FLUTTER_ACTIVITY = "com.talvaren.android.common_for_app.CommonFlutterActivity";
    public static final String VIEW_BYO_ORDER_DETAILS_ACTIVITY = "com.talvaren.android.activity.byo.ViewByoOrderDetailsActivity";
    public static final String UNABLE_TO_REACH_ACTIVITY = "com.talvaren.android.activity.goal.resume_goal.UnableToReachActivity";
    /**
     * Points into protrade.proPortfolio together with ACTIVITY_HOLDING_PORTFOLIO,
     * ACTIVITY_PRO_PORTFOLIO and CASH_DIVIDEND_DETAILS_ACTIVITY.
     */
    public static final String PRO_COMMON_BUY_TRADE_ACTIVITY = "com.talvaren.android.activity.protrade.proPortfolio.ProCommonBuyTradeActivity";
    public static final String GLOBAL_SEARCH_TOP_STOCKLIST_ACTIVITY = "com.talvaren.android.activity.search.GlobalSearchTopStockListActivity";
    /**
     * MESSAGE_DETAILS_ACTIVITY and NOTIFICATION_DETIAL_ACTIVITY are both in profile.messages, and
     * both are listed in isOnboardingActivity.
     */
    public static final String MESSAGE_DETAILS_ACTIVITY = "com.talvaren.android.activity.profile.messages.MessageDetailsActivity";
    public static final String NOTIFICATION_DETIAL_ACTIVITY = "com.talvaren.android.activity.profile.messages.NotificationDetailsActivity";
    public static final String BIO_METRICS_ACTIVITY = "com.talvaren.android.activity.startup.onboarding.BiometricsActivity";
    public static final String CASH_TRANSACTION_DETAIL_ACTIVITY = "com.talvaren.android.activity.all_transactions.CashTransactionsDetailsActivity";
    public static final String FEES_DETAILS_ACTIVITY = "com.talvaren.android.activity.startup.yes_bank.FeesDetailsActivity";
    /**
     * Shares protrade.activityBuyMarketOrder with the ACTIVITY_* market-order constants further
     * down, although it is declared apart from them.
     */
    public static final String WEB_VIEW_REMITTANCE_ACTIVITY = "com.talvaren.android.activity.protrade.activityBuyMarketOrder.WebViewRemittanceActivity";


    /**
     * ACCOUNT_FUNDING and ACCOUNT_FUNDING_PAYMENT_STATUS_ACTIVITY are separate classes in the same
     * startup subpackage, and both are in the chain.
     */
    public static final String ACCOUNT_FUNDING = "com.talvaren.android.activity.startup.yes_bank.AccountFundingActivity";
    public static final String ACCOUNT_FUNDING_PAYMENT_STATUS_ACTIVITY = "com.talvaren.android.activity.startup.yes_bank.AccountFundingPaymentStatusActivity";

    public static final String MONEY_TRANSFER_APPROVED = "com.talvaren.android.activity.startup.yes_bank.MoneyTransferApprovedActivity";

    public static final String ACTIVITY_UPLOAD_BANK_STATEMENTS = "com.talvaren.android.activity.startup.yes_bank.ActivityUploadBankStatements";


    /**
     * The constant name and the class name (PasscodeCodeActivity) differ, so a text search for one
     * will not find the other. Its literal is the second one tested in isOnboardingActivity.
     */
    public static final String PASSCODE_ACTIVITY_SIGNIN = "com.talvaren.android.activity.new_onboarding.signin.PasscodeCodeActivity";
    public static final String UPDATE_VKYC_STATUS_ACTIVITY = "com.talvaren.android.activity.new_onboarding.setup_account.UpdateVKYCStausActivity";
    /**
     * SET_PASSCODE_ACTIVITY and CONFIRM_PASSCODE_ACTIVITY are two classes in
     * new_onboarding.signin. CHANGE_PASSCODE_ACTIVITY below lives in its own change_passcode
     * subpackage.
     */
    public static final String SET_PASSCODE_ACTIVITY = "com.talvaren.android.activity.new_onboarding.signin.SetPasscodeActivity";
    public static final String CONFIRM_PASSCODE_ACTIVITY = "com.talvaren.android.activity.new_onboarding.signin.ConfirmPasscodeActivity";
    public static final String VKYC_ACTIVITY = "com.talvaren.android.activity.new_onboarding.setup_account.VKYCActivity";
    public static final String ACCOUNT_SUCCESS_ACTIVITY = "com.talvaren.android.activity.new_onboarding.setup_account.AccountSuccessActivity";
    public static final String CHANGE_PASSCODE_ACTIVITY = "com.talvaren.android.activity.new_onboarding.change_passcode.ChangePasscodeActivity";
    public static final String ACCOUNT_SET_ACTIVITY = "com.talvaren.android.activity.new_onboarding.setup_account.AccountSetActivity";
    public static final String SUPPORT_ACTIVITY = "com.talvaren.android.activity.new_onboarding.kyc.SupportActivity";

    /**
     * The crash screen is in common_for_app.crashHandler. Its class is listed in
     * isOnboardingActivity, so a nested Intent aimed at it passes that check like any other listed
     * screen.
     */
    public static final String CRASH_ACTIVITY = "com.talvaren.android.common_for_app.crashHandler.CrashActivity";
    /**
     * PDT_ENABLED_DISABLE_ACTIVITY and PATTERN_DAY_TRADING_ACTIVITY are two classes in
     * minimodule.pdt.
     */
    public static final String PDT_ENABLED_DISABLE_ACTIVITY = "com.talvaren.android.activity.minimodule.pdt.PdtEnableDisableActivity";
    public static final String ERROR_IN_PAYMENT_ACTIVITY = "com.talvaren.android.activity.startup.yes_bank.ErrorInPaymentsActivity";
    public static final String VPA_CONFIRMATION_ACTIVITY = "com.talvaren.android.activity.startup.yes_bank.VPAConfirmationActivity";
    public static final String PAYMENT_LRS_RESULT_ACTIVITY = "com.talvaren.android.activity.minimodule.yes_bank.PaymentLRSResultActivity";
    public static final String DECLARATIONS_ACTIVITY = "com.talvaren.android.activity.startup.yes_bank.DeclarationsActivity";
    public static final String VPA_DETAILS_ACTIVITY = "com.talvaren.android.activity.startup.yes_bank.VPADetailsActivity";
    /**
     * The new_onboarding screens: info carousel, risk assessment, terms and the main onboarding
     * activity, each in its own subpackage except OnboardingMainActivity, which sits directly in
     * new_onboarding.
     */
    public static final String INFO_CAROUSAL_ACTIVITY = "com.talvaren.android.activity.new_onboarding.info_carousal.InfoCarousalActivity";
    public static final String RISK_ASSESSMENT_ACTIVITY = "com.talvaren.android.activity.new_onboarding.risk_assessment.RiskAssessmentActivity";
    public static final String TERMS_AND_CONDITIONS_ACTIVITY = "com.talvaren.android.activity.new_onboarding.terms_conditions.TermsAndConditionsActivity";
    public static final String ONBOARDING_MAIN_ACTIVITY = "com.talvaren.android.activity.new_onboarding.OnboardingMainActivity";

    public static final String TWITTER_WEB_ACTIVITY = "com.talvaren.android.activity.twitterLogin.TwitterWebActivity";
    /**
     * The class is in protrade.proTradeFragment together with EVENT_DIVIDENDS_ACTIVITY and
     * ACTIVITY_VIEW_DETAILED_REPORT.
     */
    public static final String CHART_LAND_SCAPRE_ACTIVITY = "com.talvaren.android.activity.protrade.proTradeFragment.ChartLandscapeActivity";
    public static final String TRANSACTION_RESULT_ACTIVITY = "com.talvaren.android.activity.startup.yes_bank.TransactionResultActivity";
    public static final String YES_BANK_WEBVIEW_ACCOUNT_ACTIVITY = "com.talvaren.android.activity.profile.accounts.YesBankWebViewActivityAccount";

    /**
     * The market-order group in protrade.activityBuyMarketOrder. The constant ACTIVITY_ADD_FUND
     * resolves to the class ActivityAddFunds, so the constant name and the class name do not match
     * exactly.
     */
    public static final String ACTIVITY_BUY_MARKET_ORDER = "com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivityBuyMarketOrder";
    public static final String ACTIVITY_ADD_FUND = "com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivityAddFunds";
    public static final String ACTIVITY_REVIEW_BUY_ORDER = "com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivityReviewBuyOrder";
    public static final String ACTIVITY_MARKET_OREDER_PLACED = "com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivityMarketOrderPlaced";
    public static final String ACTIVITY_HOLDING_PORTFOLIO = "com.talvaren.android.activity.protrade.proPortfolio.ActivityHoldingPortfolio";
    public static final String ACTIVITY_SET_TIME_INFORCE = "com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivitySetTimeInForce";
    public static final String ACTIVITY_PRO_PORTFOLIO = "com.talvaren.android.activity.protrade.proPortfolio.ActivityProPortfolio";
    public static final String ACTIVITY_VIEW_DETAILED_REPORT = "com.talvaren.android.activity.protrade.proTradeFragment.ActivityViewDetailedReport";
    /**
     * NEWS_DETAIL_ACTIVITY alone points into protrade.proTradeViewAll. The five constants after it
     * point into protrade.proFractionBuy, where TRADE_REVIEW_ORDER_ACTIVITY resolves to
     * TradesReviewOrderActivity.
     */
    public static final String NEWS_DETAIL_ACTIVITY = "com.talvaren.android.activity.protrade.proTradeViewAll.NewsDetailActivity";
    public static final String NEW_TRADES_ORDER_PLACED_ACTIVITY = "com.talvaren.android.activity.protrade.proFractionBuy.NewTradesOrderPlacedActivity";
    public static final String TRADES_BUY_ACTIVITY = "com.talvaren.android.activity.protrade.proFractionBuy.TradesBuyActivity";
    public static final String TRADES_ORDER_PLACED_ACTIVITY = "com.talvaren.android.activity.protrade.proFractionBuy.TradesOrderPlacedActivity";
    public static final String TRADE_REVIEW_ORDER_ACTIVITY = "com.talvaren.android.activity.protrade.proFractionBuy.TradesReviewOrderActivity";
    public static final String TRADE_SELL_ACTIVITY = "com.talvaren.android.activity.protrade.proFractionBuy.TradesSellActivity";
    public static final String CROP_IMAGE_ACTIVITY = "com.talvaren.android.activity.new_onboarding.kyc.CropImageActivity";
    /**
     * The class sits directly in the root package, so its name has the shortest prefix of all. The
     * gate in isOnboardingActivity still checks the component's package, not how deep the class
     * name goes.
     */
    public static final String MAINACTIVITY = "com.talvaren.android.MainActivity";
    /**
     * Its class is in the isOnboardingActivity chain, so that method returns true for it like any
     * other listed class.
     */
    public static final String NOT_IN_USE_ACTIVITY = "com.talvaren.android.NotInUseActivity";
    /**
     * The common_for_app.crop_image crop screen, separate from CROP_ACTIVITY and
     * CROP_IMAGE_ACTIVITY.
     */
    public static final String IMAGE_CROP_ACTIVITY = "com.talvaren.android.common_for_app.crop_image.ImageCropActivity";
    public static final String PATTERN_DAY_TRADING_ACTIVITY = "com.talvaren.android.activity.minimodule.pdt.PatternDayTradingActivity";
    /**
     * Not the same class as COMMON_FLUTTER_ACTIVITY; this one is in the minimodule package.
     */
    public static final String FLUTTER_ENTRY_MINI_MODULE_ACTIVITY = "com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity";
    public static final String REVIEW_TRANSFER_DETAIL_ACTIVITY_OLD = "com.talvaren.android.activity.minimodule.yes_bank.ReviewTransferDetailsActivityOld";
    public static final String PAY_NOW_SUCCESS_ACTIVITY = "com.talvaren.android.activity.goal.pay_now_sucess.PayNowSucessActivity";
    public static final String CONTACTLIST_ACTIVITY = "com.talvaren.android.activity.minimodule.ContactListActivity";
    /**
     * The class RGRepaymentActivity sits in its own rg_repayment package, and the chain matches it
     * by that full path.
     */
    public static final String RG_PAYMENT = "com.talvaren.android.activity.rg_repayment.RGRepaymentActivity";

    public static final String AVAIL_REFERRAL_OFFER_ACTIVITY = "com.talvaren.android.activity.refferal.AvailRefrralOfferActivity";
    /**
     * Four terms classes exist in three packages: TERM_CONDITION_ACTIVITY in startup.kyc,
     * TERMS_AND_CONDITIONS_ACTIVITY in new_onboarding.terms_conditions, and this one and
     * TERMS_CONDITION_TEXT_ACTIVITY in common_for_app.
     */
    public static final String      UPDATE_TERMS_CONDITIONS_ACTIVITY = "com.talvaren.android.common_for_app.UpdateTermsNConditionsActivity";
    public static final String     TERMS_CONDITION_TEXT_ACTIVITY = "com.talvaren.android.common_for_app.TermsConditionTextActivity";

    private static final String TAG = "com.talvaren.android.common_for_app." + "w3";

    /**
     * Guard before starting another screen from the given one: false once it is finishing or
     * destroyed, or when it is null.
     */
    public static boolean canNavigate(Activity activity) {
        // The null test comes first so that short-circuit evaluation never calls isFinishing on a
        // null reference. isFinishing turns true once finish() has been called and isDestroyed
        // turns true after destruction. Example: a callback that runs after the screen called
        // finish() gets false here and should not start anything.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Resolves the activity targeted by the Intent passed under {@link #COMPONENT_NAME}. */
    public static ComponentName resolveComponentName(Activity activity){

        // Starting from null means every failure path below, and a lookup that finds no activity,
        // all return null.
        ComponentName componentName = null;

        // The try covers a null activity, a null launch Intent, a missing extra and an extra of
        // the wrong type. Each of these ends in an exception that the catch turns into a null
        // result.
        try{
            // getParcelableExtra returns null when the key is absent, and casting null to Intent
            // succeeds. The failure therefore surfaces one line later as a NullPointerException. A
            // Parcelable of another type under the key throws ClassCastException right here.
            Intent intent = (Intent) activity.getIntent().getParcelableExtra(COMPONENT_NAME);
            // For an explicit Intent, resolveActivity returns the component exactly as set,
            // without asking whether it is installed. For an implicit one it asks the
            // PackageManager for the best matching activity and yields null when none exists.
            // Example: an implicit Intent that only another app can handle resolves to that app's
            // package, which later fails the package gate.
            componentName = intent.resolveActivity(activity.getPackageManager());

        }catch(Exception e){
            // Each failure prints a stack trace and leaves componentName null, so callers must
            // treat null as "no usable nested Intent".
            e.printStackTrace();
        }

        // The result is null for every failure above and for an implicit Intent that nothing
        // handles. Otherwise it is the resolved component.
        return componentName;
    }

    /**
     * Tells whether the given activity was itself started as SplashScreen in the
     * com.talvaren.android package. Unlike isOnboardingActivity, this reads the activity's
     * own Intent, not the nested one under COMPONENT_NAME. It returns false for a null activity, a
     * null Intent or an Intent without a component.
     */
    public static boolean isSplashScreen(Activity activity){

        try{
            // Every link of getIntent().getComponent() is tested for null before use, so the usual
            // ways to miss a component return false without an exception. An Intent that carries
            // only an action has no component and fails here. getIntent reflects any later
            // setIntent call, not only the launch Intent.
            if(activity != null && activity.getIntent() != null && activity.getIntent().getComponent() != null && activity.getIntent().getComponent().getPackageName() != null && activity.getIntent().getComponent().getClassName() != null) {
                // Both the package and the class must match, each ignoring case. The package is
                // that of the component in the Intent, not the prefix of the class name. Example:
                // a component with the package literal plus ".debug" and the SplashScreen class
                // name fails this test.
                if (activity.getIntent().getComponent().getPackageName().equalsIgnoreCase("com.talvaren.android") && activity.getIntent().getComponent().getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.SplashScreen")) {
                    // Returns from inside the try only on a match; every other path falls through
                    // to the false at the end.
                    return true;
                }
            }
        }catch (Exception e){
            // With the null checks above, this catch is only reached by an unexpected exception.
            // It prints the trace and lets the method return false.
            e.printStackTrace();
        }
        // The shared false covers a null activity, a null Intent, a missing component, a mismatch
        // and any caught exception.
        return false;
    }


    /**
     * Returns true when the Intent stored under COMPONENT_NAME resolves to an activity in the
     * com.talvaren.android package whose class name is one of the literals below. Despite
     * the method name, the list holds the class names of the constants above, not only onboarding
     * screens. Adding a constant does not add it here; its literal has to be appended to the chain
     * as well.
     */
    public static boolean isOnboardingActivity(Activity activity){

        // resolveComponentName catches its own failures, so this call does not throw. It yields
        // null when the activity is null, when the extra is absent or is not an Intent, or when
        // nothing resolves.
        ComponentName componentName = resolveComponentName(activity);

        // The try exists mainly for the null result: a null componentName throws
        // NullPointerException at the package check below, and the catch turns that into false.
        try{
            // The gate compares the component's package with the literal, ignoring case, before
            // any class name is tested. For an explicit nested Intent this is the package the
            // caller put into it, which may differ from the prefix of the class name. Example: a
            // listed class name under the package literal plus ".debug" returns false at this
            // line.
            if(componentName.getPackageName().equalsIgnoreCase("com.talvaren.android")) {

                // The chain stops at the first match, so entry order changes only how many
                // comparisons run, never the result. Each entry is a literal string, not the
                // matching constant, compared ignoring case. Changing a constant's value therefore
                // leaves this list as it was, and a name listed twice changes nothing. Example: a
                // nested Intent resolving to package com.talvaren.android with class
                // com.talvaren.android.activity.login.Login returns true. The same class
                // name under any other package returns false at the gate above.
                return  componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.SplashScreen") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.new_onboarding.signin.PasscodeCodeActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.common_for_app.CommonOnBoardingActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.mini_module.ChangePotentialSavingsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.profile.MainMenuActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.new_onboarding.change_passcode.ChangePasscodeActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.new_onboarding.setup_account.AccountSetActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.new_onboarding.setup_account.AccountSuccessActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.new_onboarding.setup_account.VKYCActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.new_onboarding.setup_account.UpdateVKYCStausActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.new_onboarding.signin.ConfirmPasscodeActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.new_onboarding.signin.SetPasscodeActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.new_onboarding.kyc.SupportActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.new_onboarding.risk_assessment.RiskAssessmentActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.new_onboarding.signin.ForgotPasswordActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.new_onboarding.kyc.CropImageActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.new_onboarding.signin.ForgotPasscodeActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.new_onboarding.signin.ConfirmOtpActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.new_onboarding.signin.PasswordActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.new_onboarding.signin.SignInActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.new_onboarding.terms_conditions.TermsAndConditionsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.new_onboarding.OnboardingMainActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.new_onboarding.info_carousal.InfoCarousalActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.kyc.OauthErrorActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.yes_bank.DraneniaWebViewActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.yes_bank.DraneniaUploadBankStatementActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.profile.rewards.RewardsCouponsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.create_goal.GoldSipInvestmentMixActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.common_for_app.UpdateTermsNConditionsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.profile.CardIdActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.kyc.PreviewOnboardingActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.easy_savings_setup.EasySavingsSuccessActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.easy_savings_setup.PaymentDateActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.easy_savings_setup.MonthlySavingActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.activities.ConfirmationActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.signup.SignUpCompleteActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.mini_module.ChangeViewTransferActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.mini_module.ChangePotentialSavingsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.activities.LinkCardWalletManuallyAccountActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.activities.daily_goal.ReviewChangeInvestmentActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.activities.daily_goal.DebitBankDetailsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.kyc.AccountCreationSuccessActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.profile.moneyTransfer.DepositToUSActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.profile.moneyTransfer.AddBankActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.profile.documents.DocumentsViewMoreActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.protrade.proPortfolio.CashDiviDendDetailsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.kyc.ETBScreenActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.yes_bank.FeesDetailsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.protrade.proTradeFragment.EventsDividendsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.profile.accounts.WithdrawSuccessActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.profile.accounts.WithdrawAppreciateWalletActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.profile.accounts.YesBankWebViewActivityAccount") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.pay_now_sucess.PayNowSucessActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.common_for_app.TermsConditionTextActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.yes_bank.TransactionResultActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.yes_consent.YesBankWebViewActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.kyc.VKYCWebviewActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.kyc.KycComplete") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.minimodule.pdt.PatternDayTradingActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.refferal.AvailRefrralOfferActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.refferal.ReffralDetailsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.minimodule.pdt.PdtEnableDisableActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.yes_bank.VPAConfirmationActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.signup.OtherPersonalInfoActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.yes_bank.VPADetailsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.yes_bank.DeclarationsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.kyc.bankdetails.NomineeDetailsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.twitterLogin.TwitterWebActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.withdraw_end.WithdrawAndEndSuccessActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.withdraw_end.WithdrawAndEndActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.redeem_goal.RedeemFundsSuccessActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.redeem_goal.RedeemFundsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.redeem_goal.GoalRedeemFundsStep1Activity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.redeem_goal.GoalRedeemFundsStep2Activity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.mini_module.GoalPortfolioMiniModuleActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.OneTimePaymentConfirmActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.profile.documents.AllDocumentListActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.common_for_app.crashHandler.CrashActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.onboarding.BiometricsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.profile.messages.MessageDetailsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.NotInUseActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.byo.ReviewSellOrderActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.profile.InvestmentBuilderActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.profile.CommonSwitchListActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.cancel_goal.CancelGoalSuccessActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.cancel_goal.CancelGoalActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.resume_goal.UnableToReachActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.pause_goal.GoalPauseSuccessActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.byo.FirstSipActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.byo.SellOrderByoActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.byo.OrderByoPlacedActivity")||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.profile.VerifyKycDocumentActivity")||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.create_goal_one_time_payment.GoalSetupOneTimePaymentActivity")||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.create_goal.GoalSetupReviewGoalActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.reinvest.GoalSetupReinvestActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.create_goal.GoalSetupOptionalPaymentActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.create_goal.GoalSetupStepUpActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.create_goal.GoalSetupInvestmentActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.protrade.proPortfolio.ProCommonBuyTradeActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.byo.ReviewOrderActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.byo.BuyOrderByoBasketActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.fractions.SocialReadMoreActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.fractions.ManageSettingActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.activities.LinkWalletAccountActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.rg_repayment.RGRepaymentActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.minimodule.add_on_services.DistributorDetailsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.yes_bank.GoalPaymentsMediatorActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.all_transactions.CashTransactionsDetailsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.yes_bank.AccountFundingPaymentStatusActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.yes_bank.AccountFundingActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.yes_bank.MoneyTransferApprovedActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.yes_bank.ActivityUploadBankStatements")||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.search.GlobalSearchTopStockListActivity")||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.protrade.proFractionBuy.TradesSellActivity")||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.protrade.proFractionBuy.TradesOrderPlacedActivity")||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.protrade.proFractionBuy.NewTradesOrderPlacedActivity")||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.protrade.proFractionBuy.TradesReviewOrderActivity")||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.protrade.proFractionBuy.TradesBuyActivity")||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.protrade.activityBuyMarketOrder.WebViewRemittanceActivity")||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.activities.IssueStatusActivity")||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.kyc.bankdetails.VideoKycCamera")||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.byo.ViewByoOrderDetailsActivity")||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.signup.EnterAccessCodeActivity")||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.protrade.proTradeViewAll.NewsDetailActivity")||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.protrade.proPortfolio.ActivityHoldingPortfolio")||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.protrade.proPortfolio.ActivityProPortfolio")||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.protrade.proTradeFragment.ActivityViewDetailedReport")||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivitySetTimeInForce")||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivityMarketOrderPlaced")||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivityReviewBuyOrder")||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivityAddFunds")||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.protrade.activityBuyMarketOrder.ActivityBuyMarketOrder")||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.kyc.Kyc2Activity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.kyc.UploadPanCardActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.kyc.TermConditionActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.MainActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.protrade.proTradeFragment.ChartLandscapeActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.onboarding.LanguageScreenWithoutLogin") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.onboarding.MainOnBoardingScreens") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.signup.SignUp") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.kyc.KycSplashActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.kyc.bankdetails.VerifyBankActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.signup.OTP") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.kyc.bankdetails.BankUploadSignatureActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.kyc.bankdetails.AccountCongratulationsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.kyc.bankdetails.PersonalInfoActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.kyc.bankdetails.BankVerifyVideoActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.kyc.bankdetails.DetailsSavedActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.common_for_app.ConfirmationMessageCard") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.kyc.addressproof.AddressProof1") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.kyc.ApplyPanCardActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.signup.SavingsAccountCreationActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.signup.SignUpStep2") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.signup.KycMandatory") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.signup.SignUpStep1") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.kyc.bankdetails.BankVerificationActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.risk_assessment.recommendation_screens.RecommendationsDetails") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.risk_assessment.recommendation_screens.RecommendationScreenActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.new_onboarding.recommendation_screens.RecommendationsDetailsNew") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.new_onboarding.recommendation_screens.RecommendationScreenActivityNew") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.BuildInvestment1Activity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.BuildInvestment2Activity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.BuildInvestment3Activity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.BuildInvestment4Activity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.forgot_password.ProfileInformationActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.login.Login") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.forgot_password.RegisteredNumberEmail") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.forgot_password.ResetPasswordActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.forgot_password.SignForgotPasswordActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.create_goal.GoalSetupActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.goal_calculator.GoalCalculator") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.create_goal.OneTimePayment") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.create_goal.EAgreement") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.kyc.bankdetails.EnhancedSecurityActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.ReviewGoal") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.fractions.buy_order.BuyOrderActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.fractions.buy_order.ReviewActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.fractions.buy_order.OrderPlacedActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.fractions.buy_order.InviteSendActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.fractions.sell_order.SellOrderActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.common_for_app.crop_image.ImageCropActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.common_for_app.kyc_cam.CropActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.minimodule.ContactListActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.activities.SetChangeSavingsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.activities.UpdateCardsSettingsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.activities.UpdateBankAccountSettingsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.activities.UpdateWalletsSettingsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.activities.SetupChangeSavingsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.fractions.OnboardingActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.activities.LearnMoreActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.activities.SetupChangeSavingBankAccountActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.activities.ChangeSavingsAcivatedActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.activities.EMandateActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.activities.daily_goal.SetDailyChangeSavingSeekbar") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.activities.LinkWalletVerifyUPIIDActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.activities.LinkCardWalletAccountActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.activities.ChangeSavingsSettingsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.mini_module.ChangePortfolioMiniModuleActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.activities.ChangeSavingsPortfolioActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.create_goal.MonthlyPayment") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.goal.create_goal.GoalSuccess") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.change_savings.activities.InvestmentMixActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.profile.messages.NotificationDetailsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.yes_bank.ErrorInPaymentsActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.InvestmentProfileInterest") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.new_onboarding.setup_account.AccountCreationFailedActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.startup.yes_bank.DraneniaUploadOtherBankStatementActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.minimodule.yes_bank.ReviewTransferDetailsActivityOld") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.minimodule.yes_bank.ReviewTransferDetailsActivityNew") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.common_for_app.CommonFlutterActivity") ||
                        componentName.getClassName().equalsIgnoreCase("com.talvaren.android.activity.minimodule.yes_bank.PaymentLRSResultActivity");
            }else{
                // Reached only when the package differs; in that case not a single class name is
                // compared.
                return false;
            }
        }catch(Exception e){
            // Catches the NullPointerException raised at the package check when componentName is
            // null. Trace: an Activity launched without the extra makes resolveComponentName print
            // one stack trace and return null, this catch prints a second one, and the method then
            // falls through to return false.
            e.printStackTrace();
        }
        // The false for the exception path. Together with the else above, every path except a
        // listed class under the matching package returns false.
        return false;
    }
}
