/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each abstract method pairs an HTTP
 * verb and a relative path, resolved against the base URL of the Retrofit instance that builds it,
 * with a typed Call whose reply body the configured converter parses into the named model. Most
 * methods send the session token as the access-token header. A few pre-login calls, such as
 * sign-up, login and the OTP sends and checks, send only a language header or no header at all.
 * Request data travels as query keys, JSON bodies (mostly loose JsonObject trees built by the
 * caller, some typed request models), form fields or multipart parts. The interface holds no
 * state, so several methods target one path with different reply models, and the method a caller
 * picks decides how the reply is parsed.
 */
package app.api2;

import com.talvaren.android.activity.build_byo_v2.EarlyAccessRegisterResponse;
import com.talvaren.android.activity.minimodule.local_language.LanguageResponse;
import com.talvaren.android.parsing_pojoUtility.AmountRequest;
import com.talvaren.android.parsing_pojoUtility.AuthRequest;
import com.talvaren.android.parsing_pojoUtility.DepositCalculationRequest;
import app.auth2.EmailRequest;
import com.talvaren.android.parsing_pojoUtility.InstrumentRequest2;
import com.talvaren.android.parsing_pojoUtility.OrderRequest;
import com.talvaren.android.parsing_pojoUtility.OrderIdRequest;
import com.talvaren.android.parsing_pojoUtility.OrderVisitRequest;
import com.talvaren.android.parsing_pojoUtility.PasscodeRequest;
import com.talvaren.android.parsing_pojoUtility.PortfolioConfig;
import com.talvaren.android.parsing_pojoUtility.ReferralRequest;
import com.talvaren.android.parsing_pojoUtility.StatementRequest;
import com.talvaren.android.parsing_pojoUtility.TransferOrderRequest;
import com.talvaren.android.parsing_pojoUtility.goal_setup.RecurringAmountRequest;
import com.talvaren.android.response_pojoUtility.DataResponse;
import com.talvaren.android.response_pojoUtility.PanApplyResponse;
import com.talvaren.android.response_pojoUtility.WatchlistsApiResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.AccountPdtResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.AlertMessageResponse;
import analyst.AnalystRatingResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.AnnualIncomeListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ArticleResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.AuthResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.BankSourceListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.BusinessSummaryResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ChatMessagesResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.CodeResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.CompanyProfileResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.CountryListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.EmptyResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ErrorEnvelope;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ErrorResponse2;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ErrorStatusResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ErrorStatusResponse2;
import com.talvaren.android.response_pojoUtility.api_response_pojo.GenderListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.GrantListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.IdentityResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.InterDayResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.KycDocumentResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.MaritalListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.MessageEnvelopeResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.MessageOnlyResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.MessageResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.MessageResponse2;
import com.talvaren.android.response_pojoUtility.api_response_pojo.MessageResponse3;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NewsResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NoticeMessageResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NotificationListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NotificationsResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ObjectResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ObjectsResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.PdtConfig;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ProfileImageResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.RefreshTokenResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ResultMessageResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SavingsSummaryResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SectionedListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SecurityQuestionsListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SecurityQuestionsResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SignzyResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SignzyResponse2;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SimpleStatusResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SocialLoginResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.StatusFlagResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.StatusOnlyResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.StatusResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.StatusResponse2;
import com.talvaren.android.response_pojoUtility.api_response_pojo.StatusResponse3;
import com.talvaren.android.response_pojoUtility.api_response_pojo.StockQuoteResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.StockReportResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.StockScoreResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SymbolScoreListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.TransactionsResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.holdingtimeseriesv2.IntradayCacheResponseV3;
import com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile.RepaymentDetailsResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile.RepaymentListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile.UserProfileResponse;
import com.talvaren.android.response_pojoUtility.byo.ByoPortfolioResponse;
import com.talvaren.android.response_pojoUtility.fraction.cashback_invites.CashbackInvitesResponse;
import com.talvaren.android.response_pojoUtility.goal_calculator.CollegeResponse;
import com.talvaren.android.response_pojoUtility.goal_dashboard.GoalCategoryResponse;
import com.talvaren.android.response_pojoUtility.goal_dashboard.target_value.TargetValueResponse;
import com.talvaren.android.response_pojoUtility.goal_pause.GoalPauseResponse;
import com.talvaren.android.response_pojoUtility.goal_recommendation_v2.GoalRecommendationResponse;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalDetailsResponse;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.OrderDetailsResponse;
import com.talvaren.android.response_pojoUtility.yes_bank.education_qualification.EducationQualificationResponse;
import com.talvaren.android.response_pojoUtility.yes_bank.occupation_type.OccupationTypeResponse;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import kyc.aadhaar.AadhaarStatus;
import app.location.LocationResponse;
import apipayload.AccountLinkRequest;
import apipayload.ConsentRecordResponse;
import apipayload.ConsentRequest;
import apipayload.DeviceMetadataRequest;
import apipayload.DeviceTokenRequest;
import apipayload.EncryptedConsentResponse;
import apipayload.OtpRequest;
import apipayload.SdkLogRequest;
import app.wallet.BalanceResponse;
import bank.details.BankAccount;
import app.bank.account.BankAccountResponse;
import app.model.bank.BankResponse;
import cards.CardsResponse;
import app.model.account.AccountListResponse;
import portfolio.PortfolioInfo;
import byoorder.ByoOrderRequest;
import app.cashback.CashbackInviteResponse;
import app.category.CategoryResponse;
import app.portfolio4.PortfolioSummaryResponse;
import savings2.ChangeSavedResponse;
import app.selection.SelectableListResponse;
import consent.ConsentResponse;
import app.promo.BannerListResponse;
import app.flag.FlagResponse;
import distributor.DistributorResponse;
import documents.DocumentResponse;
import app.goal2.CollegeGoalResponse;
import app.remittance.RemittanceResponse;
import app.error3.AnnotatedErrorResponse;
import app.corporate.action.CorporateActionResponse;
import app.event.EventResponse;
import socialaccount.SocialAccountResponse;
import feed.cards.FeedResponse;
import app.model.order.InviteOrderRequest;
import app.social.PagedResponse;
import buylimit.BuyLimitResponse;
import app.financials.FinancialResponse;
import app.funds.FundListResponse;
import app.order.response.OrderApiResponse;
import app.goal4.GoalListResponse;
import talladex.TallaDexScheduleResponse;
import app.auth2.LoginRequest;
import holdings.GetHoldingsResponse;
import app.business.model.NatureOfBusinessResponse;
import app.invest.card.CardResponse;
import app.investing.PortfolioIdRequest;
import app.investment.InvestmentApiResponse;
import invite.ApiResponse;
import app.model.contact.ContactResponse;
import kyc2.KycComponentsResponse;
import app.passcode3.PasscodeResponse;
import app.model.fees.FeeStatusResponse;
import remittance.CardRateRequest;
import remittance.RemittanceOrder;
import remittance.ChangeInvestmentRequest;
import remittance.RetryRemittanceRequest;
import app.market.model.ApiResult;
import ministatement.MiniStatementResponse;
import app.accounts.AccountList;
import orders.OrderPage;
import app.model.status.StatusMessageResponse;
import app.goal.schedule.ScheduleListResponse;
import app.metrics.MetricResponse;
import blog.BlogPostResponse;
import app.content.model.ContentListResponse;
import app.promotion.PromotionResponse;
import app.order.model.OrderDetails;
import app.order.model.OrderSummary;
import referral.ReferralResponse;
import app.model2.ItemListResponse;
import link.LinkResponse;
import app.retirement.plan.GoalPlanResponse;
import app.retirement.plan.RetirementPlanResponse;
import app.question.QuestionSet;
import assessment.RiskAssessmentResponse;
import app.settings.SettingListResponse;
import schedule.PaymentScheduleResponse;
import response2.ResponseData;
import app.settings2.PreferencesFetchResponse;
import app.settings2.PreferencesResponse;
import bankstatement.BankStatementResponse;
import device.register.RegisterResponse;
import app.support.ItemPage;
import app.support.TicketPage;
import goal.GoalCalculateResponse;
import app.holding.HoldingsResponse;
import app.transaction2.TransactionErrorResponse;
import app.transfer.TransferResponse;
import app.payment.order.PaymentOrderRequest;
import app.upi.VpaResponse;
import app.vpa.VpaRequest;
import activation.ActivationResponse;
import apipayload.AccountDataResponse;
import apipayload.ConsentDecisionResponse;
import apipayload.ConsentResponseMarker;
import apipayload.ErrorResponse;
import app.account.AccountResponse;
import app.bank.BankDetailsResponse;
import app.bank2.BankAccountList;
import app.banks.BankListResponse;
import app.deposit.PaymentResponse;
import app.goal.GoalResponse;
import app.invite2.InviteResponse;
import app.market.listing.MarketPageResponse;
import app.model.fees.FeeResponse;
import app.model.instrument.InstrumentListResponse;
import app.model.order2.OrderResponse;
import app.model.savings.SavingsResponse;
import app.offer.OfferResponse;
import app.portfolio.PortfolioResponse;
import app.profile2.ProfileListResponse;
import app.response.model.ApiStatusResponse;
import cardrate.CardRateResponse;
import casa.CasaBalanceResponse;
import documentlink.DocumentLinkResponse;
import dranenia.StatementResponse;
import drivewealth.DriveWealthAccountsResponse;
import earning.ReferralEarningResponse;
import earnings.EarningsResponse;
import employment.EmployedWithResponse;
import paymentstatus.PaymentStatusResponse;
import portfolio.RiskAssessmentPortfolioResponse;
import rewards.RewardsDepositsResponse;
import social.SocialAccountsResponse;
import twitteraccount.TwitterAccountResponse;

public interface ApiService {

    /**
     * The OrderVisitRequest goes out as the request body through the configured converter.
     * getLrsOrdersList GETs this same path with no body and reads a different model, so the verb
     * chosen decides both the request shape and how the reply is parsed.
     */
    @POST("v1/payment/lrs_orders_list/")
    Call<TransactionErrorResponse> postLrsOrdersList(@Header("access-token") String access_token, @Body OrderVisitRequest body);

    /**
     * Each ArrayList becomes a repeated query key, so products [a, b] sends products=a&products=b,
     * and a null list adds no key at all. Booleans are always sent as true or false. Keys appear
     * in parameter order. This variant narrows by symbols, while the other get-holdings methods
     * narrow by instrument_ids, goal_id or portfolio_id.
     */
    @GET(value = "v2/get-holdings")
    Call<GetHoldingsResponse> getHoldingsBySymbols(@Header("access-token") String access_token, @Query("products") ArrayList<String> productFilter, @Query("has_quotes") boolean has_quotes, @Query("symbols") ArrayList<String> requestItems, @Query("has_updated_quotes") boolean has_updated_quotes);

    /**
     * The caller builds the JsonObject keys, and this interface does not constrain them. The reply
     * model is the fully qualified app.status.model.StatusResponse, not the imported
     * StatusResponse that the bank source calls read.
     */
    @POST("v1/skip_onboarding/")
    Call<app.status.model.StatusResponse> skipOnboarding(@Header("access-token") String access_token, @Body JsonObject requestItems);

    /**
     * Only the token header is sent, with no paging keys, so the request has no way to ask for
     * part of the list.
     */
    @GET("v1/order_status/list/")
    Call<StatusMessageResponse> getOrderStatusList(@Header("access-token") String access_token);

    /**
     * The parameter is spelled access_Token here, but only the header name access-token reaches
     * the wire. The OtpRequest body is serialized by the converter.
     */
    @POST("v2/generate/aadhar/otp/")
    Call<ConsentResponseMarker> generateAadhaarOtp(@Header("access-token") String access_Token, @Body OtpRequest otpRequest);

    /**
     * No access-token header is declared, only language, so this call works before a session
     * exists. A null language leaves the header out entirely. resendUserOtp is the token-bearing
     * v1 counterpart.
     */
    @POST("v2/resend_otp/")
    Call<ErrorStatusResponse> resendOtp(@Header("language") String language, @Body JsonObject body);

    /**
     * v1/order/checkout/ is declared by checkout, checkoutOrder, checkoutTransfer, checkoutByo,
     * checkoutOrderDetails, placeOrder and this method. They differ only in body type and reply
     * model. The body must therefore match what the chosen request model serializes to, and the
     * reply is parsed as this method's PromotionResponse.
     */
    @POST("v1/order/checkout/")
    Call<PromotionResponse> checkoutOrderSummary(@Header("access-token") String access_token, @Body OrderSummary body);

    /**
     * This is the free-form checkout, where the caller assembles the JsonObject. The reply is read
     * as app.order3.OrderResponse rather than any other checkout reply model.
     */
    @POST("v1/order/checkout/")
    Call<app.order3.OrderResponse> checkout(@Header("access-token") String access_token, @Body JsonObject orderRequest);

    /**
     * This checkout takes the typed app.order.request.OrderRequest. It reads invite.ApiResponse,
     * the same reply model as checkoutByo and placeOrder.
     */
    @POST("v1/order/checkout/")
    Call<ApiResponse> checkoutOrder(@Header("access-token") String access_token, @Body app.order.request.OrderRequest body);

    /**
     * The query parameters precede the header in the signature. Retrofit ignores parameter order
     * for headers, so the request is the same as if the header came first. companyId is a single
     * string here, where many rkd calls take arrays.
     */
    @GET("v1/rkd/get_stats/")
    Call<RegisterResponse> getStats(@Query("companyId") String companyId, @Query("companyIdType") String
            companyIdType, @Header("access-token") String access_token);

    /**
     * This path has no trailing slash, unlike most here. Retrofit sends the path exactly as
     * written, so adding or removing the slash changes the URL requested.
     */
    @POST("v1/reset_password")
    Call<StatusOnlyResponse> resetPassword(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * The reply model is GoalPauseResponse, the same one pauseResumeGoal reads, though the path is
     * different.
     */
    @POST("v1/skip/goal_payment/")
    Call<GoalPauseResponse> skipTallaDex(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * This is a GET whose only input besides the token is the path id. Retrofit percent-encodes
     * the id into {id}, and a null id throws IllegalArgumentException when the request is built
     * rather than sending a request.
     */
    @GET("v1/activate_bank_source/{id}")
    Call<StatusResponse> activateBankSource(@Path("id") String id, @Header("access-token") String access_token);

    /**
     * The JsonObject body carries the whole request, and the reply shares GoalPauseResponse with
     * skipTallaDex.
     */
    @POST("v1/pause/resume/goal/")
    Call<GoalPauseResponse> pauseResumeGoal(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * This is the token-bearing OTP send under v2/user/. It reads CodeResponse like the pre-login
     * sendOtp, which posts to v2/send_otp/ with only a language header.
     */
    @POST("v2/user/send_otp/")
    Call<CodeResponse> sendUserOtp(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * The goal/get/create/update/ path serves three verbs. This POST sends a JsonObject. getGoal
     * and getGoalDetails GET it by goal_id with different reply models, and updateGoal PUTs a
     * JsonObject to it.
     */
    @POST("v1/goal/get/create/update/")
    Call<GoalSetupResponse> createGoal(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * The body is an AmountRequest. The reply type app.response5.ApiResponse is shared with
     * another AmountRequest call further down that posts to a different v2 path.
     */
    @POST("v2/create_remittance_deposit/")
    Call<app.response5.ApiResponse> createRemittanceDeposit(@Header("access-token") String access_token, @Body AmountRequest body);

    /**
     * Call<Object> names no model, so the shape of the parsed reply depends entirely on the
     * converter, and callers get no typed fields.
     */
    @POST("v1/user_activity_details/")
    Call<Object> postUserActivityDetails(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * A null status leaves the status key out, so the request then carries only the token.
     */
    @GET("v1/get/goal_count/")
    Call<goal3.GoalResponse> getGoalCount(@Header("access-token") String access_token, @Query("status") String status);

    /**
     * Filters and paging, if any, travel inside the JSON body rather than as query keys.
     * getGoalListV2 posts to the v2 path with the same body and reply types.
     */
    @POST("v1/goal/list/")
    Call<GoalListResponse> getGoalList(@Header("access-token") String access_token, @Body JsonObject body);

    @GET
    Call<app.model.ApiResponse> getByUrl(@Url String url, @Header("access-token") String access_token);

    /**
     * There is no trailing slash, as with the marital_status and annual_income updates. The
     * education and occupation updates keep one, so each path must stay exactly as written.
     */
    @POST("v1/update/employment_status")
    Call<MessageResponse> updateEmploymentStatus(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * This call mixes a JSON body with page and page_size query keys. int values are always
     * rendered, so page 0 is sent as page=0 rather than omitted.
     */
    @POST("v2/transfer_list/")
    Call<TransferResponse> getTransferList(@Header("access-token") String access_token, @Body JsonObject body, @Query("page") int page_no, @Query("page_size") int page_size);

    /**
     * Only the token is sent, and the reply is a VpaResponse.
     */
    @GET("v1/user_vpa/")
    Call<VpaResponse> getUserVpa(@Header("access-token") String access_token);

    /**
     * v1/goal-calculator/ is shared by calculateGoal, calculateGoalPlan, calculateRetirementPlan,
     * calculateCollegeGoal and calculateGoalAmount. All of them send a JsonObject, so their
     * requests differ only in the body the caller builds, and the method chosen decides the reply
     * model.
     */
    @POST("v1/goal-calculator/")
    Call<GoalResponse> calculateGoal(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * categorized is always sent, as true or false. getGeneratedDocuments adds doc_type and paging
     * on the same path and reads a different model.
     */
    @GET("v1/pdf-generate")
    Call<app.response.ApiResponse> generatePdf(@Header("access-token")String access_token, @Query("categorized")boolean categorized);

    /** The document categories (ApiUrls.GET_DOCUMENT_CATEGORY) whose names key the categorized pdf-generate data. */
    @GET("v1/doc_type")
    Call<doctype.DocumentCategoryResponse> getDocumentCategories(@Header("access-token") String access_token);

    /**
     * The JSON body describes the schedule, and the reply is parsed as PaymentScheduleResponse.
     */
    @POST("v1/create/unfulfilled_schedule/")
    Call<PaymentScheduleResponse> createUnfulfilledSchedule(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * This POST carries only query keys, so Retrofit sends an empty request body. The key is
     * spelled triggerd_on, and changing that spelling changes the key the request carries. A null
     * goal_id or triggerd_on value drops that key.
     */
    @POST("v1/clear/unpaid_payments/")
    Call<Object> clearUnpaidPayments(@Header("access-token") String access_token,
                    @Query("goal_id") String goal_id, @Query("triggerd_on") String triggerd_on);

    /**
     * This uses the same path as getBankSources (GET, no trailing slash). The POST sends a JSON
     * body and reads EmptyResponse.
     */
    @POST("v1/bank_source")
    Call<EmptyResponse> addBankSource(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * Only the token is sent, and the reply is parsed as FeeStatusResponse.
     */
    @GET("v1/get_user_doc_status/")
    Call<FeeStatusResponse> getUserDocStatus(@Header("access-token") String access_token);

    /**
     * A POST with neither body nor fields still gets an empty request body from Retrofit, so the
     * method needs no placeholder argument.
     */
    @POST("v1/remove_profile_image/")
    Call<DataResponse> removeProfileImage(@Header("access-token") String access_token);

    /**
     * This is a token-only GET for a list, read as OccupationTypeResponse.
     */
    @GET("v1/list/occupation_type/")
    Call<OccupationTypeResponse> getOccupationTypes(@Header("access-token") String access_token);

    /**
     * This POST has only query keys, so it sends an empty body. getEarlyAccessStatus GETs the same
     * path with product alone, without function.
     */
    @POST("v1/early_access/get_register_unregister/")
    Call<EarlyAccessRegisterResponse> registerEarlyAccess(@Header("access-token") String access_token, @Query("product") String product, @Query("function") String function);

    /**
     * cancelOrder is overloaded on body type. Java picks the overload by the static argument type,
     * so a JsonObject argument lands here and is sent as the body as given.
     */
    @POST("v1/cancel/order/")
    Call<app.api.message.MessageResponse> cancelOrder(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * This is the typed overload. cancelOrderById builds the identical request with the same
     * OrderIdRequest body and reply model.
     */
    @POST("v1/cancel/order/")
    Call<app.api.message.MessageResponse> cancelOrder(@Header("access-token") String access_token, @Body OrderIdRequest body);

    /**
     * Three methods GET user-invite-trackers with different flags. This one pages by pageNumber
     * and pageSize. getReceivedInviteTrackers adds received_with_expired_declined and sends no
     * pageNumber. getExpiredInviteTrackers adds expired_and_no_cashback_received_only. Every
     * boolean and int is always sent.
     */
    @GET("user-social-invite/v2/user-invite-trackers/")
    Call<CashbackInvitesResponse> getInviteTrackers(@Header("access-token") String access_token,@Query("include_mine") boolean include_mine,
                                     @Query("include_other") boolean include_other,@Query("pageNumber") int pageNumber,
                                     @Query("pageSize") int pageSize);

    /**
     * This is a token-only list GET, read as MaritalListResponse.
     */
    @GET("v1/marital_status/list/")
    Call<MaritalListResponse> getMaritalStatusList(@Header("access-token") String access_token);

    /**
     * The JsonObject body carries the question data, and the reply is a SimpleStatusResponse.
     */
    @POST("v2/update/secret_question/")
    Call<SimpleStatusResponse> updateSecretQuestion(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * The GET reads PanApplyResponse. sendPanMail POSTs to the same path, which has no trailing
     * slash, with a JSON body and a different reply model.
     */
    @GET("v1/pan_mail")
    Call<PanApplyResponse> getPanMail(@Header("access-token") String access_token);

    /**
     * file_key and product go out as query keys, and a null value drops its key.
     * requestTaxDocuments POSTs a StatementRequest to this same path.
     */
    @GET("v1/accounts/statements/tax_docs/confirms/")
    Call<DocumentLinkResponse> getTaxDocument(@Header("access-token") String access_token, @Query(value = "file_key") String file_key, @Query(value = "product") String product);

    /**
     * page and page_size are always sent as ints. For example, page 2 with size 20 sends
     * page=2&page_size=20.
     */
    @GET("v2/change_saved_list/")
    Call<ChangeSavedResponse> getChangeSavedList(@Header("access-token") String access_token, @Query("page") int page_no, @Query("page_size") int page_size);

    /**
     * No pageNumber key is declared here, unlike getInviteTrackers, so this variant cannot ask for
     * a page beyond what the server returns by default.
     */
    @GET("user-social-invite/v2/user-invite-trackers/")
    Call<CashbackInvitesResponse> getReceivedInviteTrackers(@Header("access-token") String access_token,@Query("include_mine") boolean include_mine,
                                     @Query("include_other") boolean include_other,
                                     @Query("received_with_expired_declined") boolean received_with_expired_declined,
                                     @Query("pageSize") int pageSize);
    /**
     * This is the v1 category list. getGoalRecommendationCategories reads the v2 list into
     * GoalRecommendationResponse.
     */
    @GET("v1/list/goal/category/")
    Call<GoalCategoryResponse> getGoalCategories(@Header("access-token") String access_token);

    /**
     * This pages with page and page_size on the v2 investment list.
     */
    @GET("v2/investment_list/")
    Call<InvestmentApiResponse> getInvestmentList(@Header("access-token") String access_token, @Query("page") int page_no, @Query("page_size") int page_size);

    /**
     * id, page_size and page are ints and always sent, while the two sort Strings are dropped when
     * null. For example, id 7, size 20, page 1 and a null sortKey send id=7&page_size=20&page=1
     * with no sort keys, in parameter order.
     */
    @GET("v1/crafted_master/")
    Call<MarketPageResponse> getCraftedMaster(@Header("access-token") String access_token, @Query("id") int banner_id,
                              @Query("page_size") int page_size, @Query("page") int page,
                              @Query("sort_key") String sortKey, @Query("sort_order") String sortOrderString
    );

    /**
     * This sends the same request as getGoal (same path, same goal_id key) but parses the reply
     * into GoalDetailsResponse instead of GoalSetupResponse.
     */
    @GET("v1/goal/get/create/update/")
    Call<GoalDetailsResponse> getGoalDetails(@Header("access-token") String access_token, @Query("goal_id") String goal_id);

    /**
     * Only the token is sent, and the reply is parsed as AccountResponse.
     */
    @GET("v1/is_account_key_present/")
    Call<AccountResponse> isAccountKeyPresent(@Header("access-token") String access_token);

    /**
     * The reply is MessageEnvelopeResponse, unlike the sibling profile updates, each of which
     * reads its own model.
     */
    @POST("v1/update/marital_status")
    Call<MessageEnvelopeResponse> updateMaritalStatus(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * The InstrumentRequest2 body goes out through the converter, and the reply is read as
     * FlagResponse.
     */
    @POST("v1/is-day-trade-applicable/")
    Call<FlagResponse> isDayTradeApplicable(@Header("access-token") String access_token, @Body InstrumentRequest2 request);

    /**
     * getAnalystRating and getAnalystEstimate build the identical IBESMean request and read the
     * same AnalystRatingResponse. Only the method name differs.
     */
    @GET("v2/rkd/IBESMean/")
    Call<AnalystRatingResponse> getAnalystRating(@Header("access-token") String access_token,@Query("companyId") String companyId, @Query("companyIdType") String companyIdType);

    /**
     * This is the same request and reply as getAnalystRating.
     */
    @GET("v2/rkd/IBESMean/")
    Call<AnalystRatingResponse> getAnalystEstimate(@Header("access-token") String access_token,
                                                        @Query("companyId") String companyId,
                                                        @Query("companyIdType") String companyIdType);

    /**
     * The varargs become repeated screen_type keys. For example, getTopPicks(token, "t", "a", "b")
     * sends trade_type=t&screen_type=a&screen_type=b, and calling it with no screen types sends no
     * screen_type key. A call shaped (String, int, int) resolves to the paged overload instead.
     */
    @GET("v3/top_picks/")
    Call<app.pojo.toppicks.InstrumentListResponse> getTopPicks(@Header("access-token") String access_token, @Query("trade_type") String tradeType, @Query("screen_type") String... screenTypes);

    /** Paged form of the top picks list, as the search screens page through it. */
    @GET("v3/top_picks/")
    Call<app.pojo.toppicks.InstrumentListResponse> getTopPicks(@Header("access-token") String access_token, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * Besides the token, every value travels as a query key of a bodyless POST, so Retrofit sends
     * an empty body. A null value drops its key.
     */
    @POST("v1/user-social-accounts/")
    Call<SocialAccountResponse> linkFacebookAccount(@Query("channel_provider") String channelProvider,
                                   @Query("social_app_token_status") String socialAppTokenStatus,
                                   @Query("account_status") String accountStatus,
                                   @Query("facebook_access_token") String facebookAccessToken,
                                   @Header("access-token") String access_token);

    /**
     * No header is sent at all. getSecurityQuestions reads the same model from
     * security_questions/list/ with a token.
     */
    @GET("v1/security_questions_list/")
    Call<SecurityQuestionsResponse> getSecurityQuestionsList();

    /**
     * Only the token is sent, and the reply is parsed as CollegeResponse.
     */
    @GET("v1/list/college_types/")
    Call<CollegeResponse> getCollegeTypes(@Header("access-token") String access_token);

    /**
     * The sectors and assets arrays repeat their keys once per element, and a null array or null
     * element is skipped. The two ints are always sent. searchCompaniesBySector sends a single
     * sectors value and no assets.
     */
    @GET("v2/rkd/search_company/")
    Call<ApiResult> searchCompanies(@Header("access-token") String access_token,@Query("query_string") String queryString,@Query("trade_type") String tradeType, @Query("page") int pageNumber, @Query("page_size") int pageSize, @Query("sectors") String[] sector, @Query("assets") String[] assets);

    /**
     * tracker_uuid is percent-encoded into the path, and status rides as a query key on a bodyless
     * POST. The GET forms on this same path page through associations instead.
     */
    @POST("user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/")
    Call<app.invite.InviteResponse> updateInviteAssociation(@Path("tracker_uuid") String tracker_uuid, @Header("access-token") String access_token,@Query("status") String status);

    /**
     * The screen_type list is repeated in the query string while the JSON body carries the rest.
     * getHeadlines sends the body alone, and searchHeadlines sends form fields to the same path.
     */
    @POST("v2/news/get_headlines/")
    Call<NewsResponse> getHeadlinesForScreens(@Header("access-token") String access_token, @Query("screen_type") ArrayList<String> screenType, @Body JsonObject body);

    /**
     * The companyId array repeats per id, so ["A","B"] sends companyId=A&companyId=B. useCache is
     * always sent as true or false. fetchQuotes builds the identical request.
     */
    @GET("v3/rkd/get_quotes/")
    Call<InstrumentListResponse> getQuotes(@Header("access-token") String access_token,@Query("companyId") String[] companyId,@Query("companyIdType") String companyIdType,@Query("useCache") boolean useAlphaCache);

    /**
     * The OrderRequest body is sent, and the reply is read as app.remit.fee.FeeResponse. That
     * model differs from the FeeResponse calculateLrs reads and from the fee model
     * getApplicableFee reads.
     */
    @POST("v1/get-applicable-fee-with-lrs/")
    Call<app.remit.fee.FeeResponse> getApplicableFeeWithLrs(@Header("access-token") String access_token, @Body OrderRequest body);

    /**
     * code and filter_type are query keys, and a null value leaves its key out.
     */
    @GET("v1/fetch_distributor_details/")
    Call<DistributorResponse> fetchDistributorDetails(@Header("access-token") String access_token, @Query("code") String code, @Query("filter_type") String filterType);

    /**
     * Only the token is sent on this v2 retrieve path.
     */
    @GET("v2/bank_statement/retrieve/")
    Call<BankStatementResponse> retrieveBankStatement(@Header("access-token") String access_token);

    /**
     * Paging keys here are pageNumber and pageSize, not page and page_size. getIssueTypes and the
     * invite tracker calls share this convention.
     */
    @GET("v1/support-issues/")
    Call<TicketPage> getSupportIssues(@Header("access-token") String access_token, @Query("pageNumber") int page_no, @Query("pageSize") int page_size);

    /**
     * This is the token-bearing form. forgotPasscodeWithRequestId sends the same AuthRequest to
     * the same path with a prev-request-id header instead of access-token.
     */
    @POST("v1/forgot_passcode/")
    Call<app.response4.ApiResponse> forgotPasscode(@Header("access-token") String access_token, @Body AuthRequest body);

    /**
     * Each named part is a RequestBody the caller creates with its own media type. The two
     * MultipartBody.Part arguments carry their own form name and filename, so the annotation names
     * none. A null part is left out of the body. uploadDocumentsJson is the same request read as a
     * raw JsonObject.
     */
    @Multipart
    @POST("v2/upload/")
    Call<ObjectResponse> uploadDocuments(@Header("access-token") String access_token, @Part("screen_type") RequestBody screen_type, @Part("component_id") RequestBody component_id, @Part("component_name") RequestBody component_name, @Part MultipartBody.Part aadhar_fond, @Part MultipartBody.Part aadhar_back, @Part("document") RequestBody front_back);

    /**
     * This shares the goal-calculator path, and the reply is parsed as GoalPlanResponse.
     */
    @POST("v1/goal-calculator/")
    Call<GoalPlanResponse> calculateGoalPlan(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * companyId here is a single string, not an array.
     */
    @GET("v2/rkd/AverageScore/")
    Call<StockReportResponse> getAverageScore(@Header("access-token") String access_token, @Query("companyId") String companyId, @Query("companyIdType") String companyIdType);

    /**
     * This is the v3 targets endpoint. calculateTargetsV2 posts to v2 and reads the same
     * GoalCalculateResponse.
     */
    @POST("v3/calculate/targets/")
    Call<GoalCalculateResponse> calculateTargets(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * Only the token is sent, and the reply is parsed as RewardsDepositsResponse.
     */
    @GET("v1/easy_savings/rewards_deposits/")
    Call<RewardsDepositsResponse> getRewardsDeposits(@Header("access-token") String access_token);

    /**
     * The token header comes last in the signature, which has no effect on the request.
     */
    @GET("v1/rkd/daily_performance/")
    Call<MetricResponse> getDailyPerformance(@Query("companyId") String companyId, @Query("companyIdType") String companyIdType, @Header("access-token") String access_token);

    /**
     * It sends both the access-token and language headers, and each is dropped when null.
     * forgotPasswordV3 omits the language header, targets v3 and reads the same model.
     */
    @POST("v2/user_forgot_password/")
    Call<app.forgotpassword.SecurityQuestionsResponse> forgotPassword(@Header("access-token") String access_token, @Header("language")String language, @Body JsonObject body);

    /**
     * This checkout takes a TransferOrderRequest body and reads app.order2.ApiResponse.
     */
    @POST("v1/order/checkout/")
    Call<app.order2.ApiResponse> checkoutTransfer(@Header("access-token") String access_token, @Body TransferOrderRequest body);

    /**
     * The body is form-encoded. The list repeats screen_type per element, page goes as text, and a
     * null pageSize Integer drops that field. For example, ["a","b"], "1" and 20 send
     * screen_type=a&screen_type=b&page=1&page_size=20 after search_text.
     */
    @FormUrlEncoded
    @POST("v2/news/get_headlines/")
    Call<NewsResponse> searchHeadlines(@Header("access-token") String access_token, @Field("search_text") String searchText, @Field("screen_type") ArrayList<String> screenType, @Field("page") String pageNo, @Field("page_size") Integer pageSize);

    /**
     * The static Content-Type header fixes the media type of the JSON body. No token is sent, only
     * language.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("v6/verify_otp/")
    Call<SocialLoginResponse> verifyOtp(@Header("language") String language, @Body JsonObject body);

    /**
     * Both companyId and the reply model mirror searchCompanies, but this path is the rkd company
     * endpoint.
     */
    @GET("v2/rkd/company/")
    Call<ApiResult> getCompanies(@Header("access-token") String access_token,@Query("companyId") String[] companyId,@Query("companyIdType") String companyIdType);

    /**
     * getPortfolioDetails and fetchPortfolioDetails build the identical request with the same body
     * and reply types.
     */
    @POST("v1/get/portfolio-details/")
    Call<app.portfolio.model.PortfolioResponse> getPortfolioDetails(@Header("access-token") String access_token, @Body PortfolioIdRequest request);

    /**
     * products is a single string here, not the repeated list that get-holdings takes.
     * getGoalCashBalance adds goal_id on the same path.
     */
    @GET("v3/get-cash-balance/")
    Call<BalanceResponse> getCashBalance(@Header("access-token") String access_token, @Query("products") String products);

    /**
     * noi is a query key, and a null value drops it.
     */
    @GET("v2/list/nature_of_business/")
    Call<AccountListResponse> getNatureOfBusinessList(@Header("access-token") String access_token, @Query("noi")String noi);

    /**
     * Only the token is sent, and the reply is parsed as LocationResponse.
     */
    @GET("v1/user_address/")
    Call<LocationResponse> getUserAddress(@Header("access-token") String access_token);

    /**
     * getUserBankAccountsByType adds account_type on this same path. With a null type, that call
     * matches this one.
     */
    @GET("v1/user_bank_accounts/")
    Call<BankAccountResponse> getUserBankAccounts(@Header("access-token") String access_token);

    /**
     * The typed CardRateRequest body is sent, and the reply is read as RemittanceResponse.
     */
    @POST("v1/payment/lrs_eligibility/")
    Call<RemittanceResponse> checkLrsEligibility(@Header("access-token") String access_token, @Body CardRateRequest request);

    /**
     * ReferralResponse is also what getUserEarning reads from a different path.
     */
    @GET("v1/get_referral_code/")
    Call<ReferralResponse> getReferralCode(@Header("access-token") String access_token);

    /**
     * This is a single form field whose capitalised key StoryId is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("v2/news/get_story/")
    Call<ArticleResponse> getNewsStory(@Header("access-token") String access_token, @Field("StoryId") String StoryId);

    /**
     * No trailing slash is used, and the reply model is MessageResponse3.
     */
    @POST("v1/update/number_of_children")
    Call<MessageResponse3> updateNumberOfChildren(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * This is a DELETE with no body. The provider is fixed in the path, matching
     * unlinkTwitterAccount's shape.
     */
    @DELETE("v1/user-social-accounts/mine/channel-provider/facebook/")
    Call<socialaccount.ApiStatusResponse> unlinkFacebookAccount(@Header("access-token") String access_token);

    /**
     * The companyId array repeats per element.
     */
    @GET("v2/rkd/data_points/")
    Call<StockQuoteResponse> getDataPoints(@Header("access-token") String access_token,@Query("companyId") String[] companyId, @Query("companyIdType") String companyIdType);

    /**
     * The AmountRequest body is sent, and the reply model is shared with createRemittanceDeposit.
     */
    @POST("v2/save_to_yes_bank/")
    Call<app.response5.ApiResponse> saveToYesBank(@Header("access-token") String access_token, @Body AmountRequest body);

    /**
     * This is the same path as getUserEarningDetails, which parses the reply into
     * ReferralEarningResponse instead.
     */
    @GET("v1/user_earning")
    Call<ReferralResponse> getUserEarning(@Header("access-token") String access_token);

    /**
     * The reply is the fully qualified sign-up SignUpResponse. The JSON body carries the code.
     */
    @POST("v1/validate_access_code/")
    Call<com.talvaren.android.activity.startup.signup.SignUpResponse> validateAccessCode(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * Only the token is sent, and the reply is parsed as cashavailable.ApiResponse.
     */
    @GET("v1/get_cash_available_for_withdrawal/")
    Call<cashavailable.ApiResponse> getCashAvailableForWithdrawal(@Header("access-token") String access_token);

    /**
     * This builds exactly the same request and reads the same model as getQuotes.
     */
    @GET("v3/rkd/get_quotes/")
    Call<InstrumentListResponse> fetchQuotes(@Header("access-token") String access_token,@Query("companyId") String[] companyId,@Query("companyIdType") String companyIdType,@Query("useCache") boolean useAlphaCache);

    /**
     * This POSTs a JSON body. getTallaDexSchedule GETs the same path with goal_id as a query key
     * and reads a different model.
     */
    @POST("v1/list/goal/payment_schedule/")
    Call<ScheduleListResponse> getPaymentScheduleList(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * This pages with page_number and page_size, unlike most calls here. getFeedPosts builds the
     * identical request but reads FeedResponse.
     */
    @GET("v2/feeds/")
    Call<app.social2.SocialPostPage> getFeeds(@Query("mine") boolean mine, @Header("access-token") String access_token,
                           @Query("page_number") int page_no, @Query("page_size") int page_size);

    /**
     * order_id is percent-encoded into the path, and the path has no trailing slash.
     */
    @GET("user-social-invite/v2/orders/{order_id}/user-invite-tracker")
    Call<CashbackInviteResponse> getOrderInviteTracker(@Path("order_id") String order_id, @Header("access-token") String access_token);

    /**
     * getInstitutions GETs the same path without bank_name. A null bank_name here yields that same
     * URL.
     */
    @GET("v1/bank_statement/institutions/")
    Call<app.banks.model.BankListResponse> getInstitutionsByBankName(@Header("access-token") String access_token, @Query("bank_name") String bank_name);

    /**
     * The InviteOrderRequest body is sent, and the reply is read as app.model.fees2.FeeResponse.
     */
    @POST("v1/get-applicable-fee/")
    Call<app.model.fees2.FeeResponse> getApplicableFee(@Header("access-token") String access_token, @Body InviteOrderRequest body);

    /**
     * This shares the goal-calculator path, and the reply is parsed as RetirementPlanResponse.
     */
    @POST("v1/goal-calculator/")
    Call<RetirementPlanResponse> calculateRetirementPlan(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * This is a GET whose id travels as a query key with no body.
     */
    @GET("v1/delete_user_bank_account/")
    Call<com.talvaren.android.response_pojoUtility.MessageResponse> deleteUserBankAccount(@Header("access-token") String access_token,@Query("id") String id);

    /**
     * No header is sent, not even the token.
     */
    @GET("v1/list/goal/payment_staus/")
    Call<PaymentStatusResponse> getPaymentStatusList();

    /**
     * The JSON body is built by the caller, and the reply is read as OrderApiResponse.
     */
    @POST("v1/withdraw_funds/")
    Call<OrderApiResponse> withdrawFunds(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * The token header plus a JSON body carrying the new value.
     */
    @POST("v1/update_fcm_token/")
    Call<DataResponse> updateFcmToken(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * filter_type is dropped when null.
     */
    @GET("v1/filters")
    Call<SectionedListResponse> getFilters(@Header("access-token") String access_token, @Query("filter_type") String filterType);

    /**
     * The JSON body is sent, and the reply is parsed into its own dedicated response model.
     */
    @POST("v1/update_bank_account_number/")
    Call<SignzyResponse2> updateBankAccountNumber(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * A typed PasscodeRequest body is sent alongside the token.
     */
    @POST("v1/login_via_passcode/")
    Call<PasscodeResponse> loginViaPasscode(@Header("access-token") String access_token, @Body PasscodeRequest body);

    /**
     * Keys follow parameter order: products, instrument_ids, has_quotes, has_updated_quotes. An
     * empty or null instrument list sends no instrument_ids key.
     */
    @GET(value = "v2/get-holdings")
    Call<GetHoldingsResponse> getHoldingsByInstruments(@Header("access-token") String access_token, @Query("products") ArrayList<String> productFilter, @Query("instrument_ids") ArrayList<String> instrumentIds, @Query("has_quotes") boolean has_quotes, @Query("has_updated_quotes") boolean has_updated_quotes);

    /**
     * The typed ConsentRequest body is sent, and the reply is read as EncryptedConsentResponse.
     */
    @POST("v3/consent/registration/")
    Call<EncryptedConsentResponse> registerConsent(@Header("access-token") String access_token, @Body ConsentRequest body);

    /**
     * Call<Object> leaves the reply shape to the converter.
     */
    @POST("v3/save_casa_details/")
    Call<Object> saveCasaDetails(@Header("access-token") String access_token, @Body AccountLinkRequest body);

    /**
     * Only the token is sent, and the reply is parsed as KycComponentsResponse.
     */
    @GET("v1/kyc_component/list/")
    Call<KycComponentsResponse> getKycComponents(@Header("access-token") String access_token);

    /**
     * The DeviceTokenRequest body is also what getCasaBalance and getAccountDetails send, each to
     * its own path.
     */
    @POST("v2/get_mini_statement/")
    Call<ministatement.StatementResponse> getMiniStatement(@Header("access-token") String access_token, @Body DeviceTokenRequest body);

    /**
     * This is the token-bearing OTP check. verifyOtpV2 reads the same model without a token.
     */
    @POST("v1/user/verify_otp/")
    Call<ErrorStatusResponse2> verifyUserOtp(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * The static Content-Type header sets the JSON media type for the body.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("v3/set_password/")
    Call<ObjectsResponse> setPassword(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * companyId is a single string here.
     */
    @GET("v2/rkd/peer_data/")
    Call<SymbolScoreListResponse> getPeerData(@Header("access-token") String access_token, @Query("companyId") String companyId, @Query("companyIdType") String companyIdType);

    /**
     * The JsonObject body is sent, and the reply is errorresponse.ErrorResponse.
     */
    @POST("v1/cancel/goal/")
    Call<errorresponse.ErrorResponse> cancelGoal(
            @Header("access-token") String access_token,
            @Body JsonObject request
    );

    /**
     * subject and description travel in the query string of a bodyless POST. Retrofit
     * percent-encodes them, so a space becomes %20, and a null value drops its key.
     */
    @POST("v1/support-issues/")
    Call<app.support.TransactionResponse> createSupportIssue(@Header("access-token") String access_token, @Query("subject") String subject, @Query("description") String description, @Query("issue_type_id") String issue_type_id);

    /**
     * The body precedes the header in the signature, which has no effect on the request. Only
     * language is sent, and the static Content-Type fixes the body's media type.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("v5/login/")
    Call<AuthResponse> login(@Body JsonObject body, @Header("language") String language);

    /**
     * Neither a token nor a language header is sent, only the body.
     */
    @POST("v1/activate_account/")
    Call<ActivationResponse> activateAccount(@Body JsonObject body);

    /**
     * The reply model is BankListResponse despite the profession path.
     */
    @GET("v1/list/profession/")
    Call<BankListResponse> getProfessions(@Header("access-token") String access_token);

    /**
     * This is the pre-login v2 check. It sends only language and reads the same model as
     * verifyUserOtp.
     */
    @POST("v2/verify_otp/")
    Call<ErrorStatusResponse2> verifyOtpV2(@Header("language") String language, @Body JsonObject body);

    /**
     * The JSON body is sent, and the reply is read as WatchlistsApiResponse, like viewWatchlist
     * and createWatchlist.
     */
    @POST("v3/update_watchlist/")
    Call<WatchlistsApiResponse> updateWatchlist(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * Paging and filters go inside the JSON body, and the reply is OrderPage.
     */
    @POST("v3/order/list/")
    Call<OrderPage> getOrderList(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * The typed VpaRequest body is sent, and the reply is read as ApiStatusResponse.
     */
    @POST("v1/validate_mandate_vpa/")
    Call<ApiStatusResponse> validateMandateVpa(@Header("access-token") String access_token, @Body VpaRequest body);

    /**
     * The GET reads PreferencesResponse. updateSocialSettings POSTs to the same path and reads
     * PreferencesFetchResponse.
     */
    @GET("v1/user-social-settings/")
    Call<PreferencesResponse> getSocialSettings(@Header("access-token") String access_token);

    /**
     * The companyId array repeats per element.
     */
    @GET("v2/rkd/events/")
    Call<EventResponse> getEvents(@Header("access-token") String access_token, @Query("companyId") String[] companyId, @Query("companyIdType") String companyIdType);

    /**
     * v2/payment/create_sr/ also serves createChangeServiceRequest with a ChangeInvestmentRequest
     * body. Both read OrderResponse.
     */
    @POST("v2/payment/create_sr/")
    Call<OrderResponse> createRetryServiceRequest(@Header("access-token") String access_token, @Body RetryRemittanceRequest body);

    /**
     * This reads one tracker by uuid under user-invite-trackers, which differs from the
     * user-invite-tracker association paths.
     */
    @GET("user-social-invite/v2/user-invite-trackers/{tracker_uuid}/")
    Call<InviteResponse> getInviteTracker(@Path("tracker_uuid") String tracker_uuid, @Header("access-token") String access_token);

    /**
     * The JSON body is sent, and the reply is read as StatusFlagResponse.
     */
    @POST("v1/verify_updated_document/")
    Call<StatusFlagResponse> verifyUpdatedDocument(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * The JsonObject body is sent, and the reply is app.error.ErrorResponse, the same model
     * setupPasscode reads.
     */
    @POST("v1/update_user_passcode/")
    Call<app.error.ErrorResponse> updateUserPasscode(
            @Header("access-token") String access_token,
            @Body JsonObject request
    );

    /**
     * flag and grant_id are dropped when null, while page and page_size are always sent.
     */
    @GET("v1/transactions/")
    Call<RepaymentListResponse> getTransactions(@Header("access-token")String access_token, @Query("flag")String flag, @Query("grant_id")String grant_id, @Query("page")int page_no, @Query("page_size")int page_size);

    /**
     * Only the token is sent, and the reply is parsed as AnnualIncomeListResponse.
     */
    @GET("v1/annual_income/list/")
    Call<AnnualIncomeListResponse> getAnnualIncomeList(@Header("access-token") String access_token);

    /**
     * promotion_type is dropped when null.
     */
    @GET("v1/availed_promotions")
    Call<app.promotion.model.OfferResponse> getAvailedPromotions(@Header("access-token") String access_token, @Query("promotion_type") String promotionType);

    /**
     * Only the language header is sent, so the list loads without a session.
     */
    @GET("v1/country/list/")
    Call<CountryListResponse> getCountryList(@Header("language") String language);

    /**
     * chat_id is percent-encoded into the path. query is dropped when null, and page is always
     * sent.
     */
    @GET("v1/messages/{chat_id}")
    Call<ChatMessagesResponse> getChatMessages(@Header("access-token") String access_token,@Path("chat_id") String chatId,@Query("query") String query,@Query("page") int page);

    /**
     * No trailing slash is used, and the JSON body carries the setting.
     */
    @POST("v1/set_biometric_security")
    Call<MessageOnlyResponse> setBiometricSecurity(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * useCache is always sent as true or false.
     */
    @GET("v2/card_rate/")
    Call<CardRateResponse> getCardRate(@Header("access-token") String access_token, @Query("useCache") boolean cache_flag);

    /**
     * This is the v1 path with no trailing slash. The v2 path serves a PUT with or without an id,
     * a typed POST and a GET.
     */
    @POST("v1/change_investment_config")
    Call<ErrorResponse2> changeInvestmentConfig(@Header("access-token") String access_token, @Body JsonObject body);

    @POST("v1/update_user_language/")
    Call<LanguageResponse> updateUserLanguage(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * The body precedes the path id in the signature. Retrofit percent-encodes id into {id}, and a
     * null id throws IllegalArgumentException before any request is sent.
     */
    @PUT("v2/change_investment_config/{id}")
    Call<ErrorResponse2> updateInvestmentConfig(@Header("access-token") String access_token, @Body JsonObject body, @Path("id") String id);

    /**
     * PUT on the same resource without a path id (RestRepository.updateSavingsToUrl).
     */
    @PUT("v2/change_investment_config")
    Call<ErrorResponse2> updateInvestmentConfig(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * No trailing slash is used. This POST and getPanMail share the path with different reply
     * models.
     */
    @POST("v1/pan_mail")
    Call<DataResponse> sendPanMail(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * statement_id is dropped when null.
     */
    @GET("v3/bank_statement/statement_status/")
    Call<apiresponse.ApiResponse> getStatementStatus(@Header("access-token") String access_token, @Query("statement_id") String statement_id);

    /**
     * getGoalDetails sends the same request and reads GoalDetailsResponse instead of
     * GoalSetupResponse.
     */
    @GET("v1/goal/get/create/update/")
    Call<GoalSetupResponse> getGoal(@Header("access-token") String access_token, @Query("goal_id") String goal_id);

    /**
     * v2/update/ is also used by updateSignzyDetails and updateBankDetails. All three send a
     * JsonObject, so the requests differ only in the caller's body, and each reads a different
     * model.
     */
    @POST("v2/update/")
    Call<AadhaarStatus> updateAadhaarStatus(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * The reply is response.DataResponse, not the imported DataResponse.
     */
    @GET("v1/asset_list/")
    Call<response.DataResponse> getAssetList(@Header("access-token") String access_token);

    /**
     * This sends a QuestionSet body plus a screen_type query key. updateRiskAssessment posts to
     * the same path with risk_id instead.
     */
    @POST("v1/risk_assessment/")
    Call<Object> submitRiskAssessment(@Header("access-token") String access_token, @Body QuestionSet questionSet,@Query("screen_type") String screen_type);

    /**
     * The JSON body is sent, and the reply is read as OfferResponse, as in applyReferralCode.
     */
    @POST("v1/apply_coupon")
    Call<OfferResponse> applyCoupon(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * This is a DELETE with no body for the other fixed provider path.
     */
    @DELETE("v1/user-social-accounts/mine/channel-provider/twitter/")
    Call<socialaccount.ApiStatusResponse> unlinkTwitterAccount(@Header("access-token") String access_token);

    /**
     * This is the base get-holdings form, with only the product filter and quote flags. The
     * sibling variants add symbols, instrument_ids, goal_id or portfolio_id.
     */
    @GET(value = "v2/get-holdings")
    Call<GetHoldingsResponse> getHoldings(@Header("access-token") String access_token, @Query("products") ArrayList<String> productFilter, @Query("has_quotes") boolean has_quotes, @Query("has_updated_quotes") boolean has_updated_quotes);

    /**
     * The trailing slash is present here but absent on some sibling update paths.
     */
    @POST("v1/update/education/")
    Call<StatusResponse3> updateEducation(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * order_number and timezone are sent as query keys. getOrderDetailsById uses order_id instead
     * and reads the same model.
     */
    @GET("v1/order/details/")
    Call<OrderDetailsResponse> getOrderDetailsByNumber(@Header("access-token") String access_token, @Query("order_number") String orderNumber,@Query("timezone") String timeZone);

    /**
     * This adds goal_id to the cash balance request, and a null goalId makes it identical to
     * getCashBalance.
     */
    @GET("v3/get-cash-balance/")
    Call<BalanceResponse> getGoalCashBalance(@Header("access-token") String access_token, @Query("products") String products, @Query("goal_id") String goalId);

    /**
     * The single unnamed part supplies its own form name. The reply type is a fully qualified
     * StatusResponse distinct from the imported one.
     */
    @Multipart
    @POST("v1/upload_doc/")
    Call<com.talvaren.android.response_pojoUtility.StatusResponse> uploadDoc(@Header("access-token") String access_token, @Part MultipartBody.Part doc);

    /**
     * Keys follow parameter order: category, page_size, page. A null category drops its key.
     */
    @GET("v1/user_notification/")
    Call<NotificationsResponse> getNotificationsByCategory(@Header("access-token") String access_token, @Query("category") String category,@Query("page_size") int page_size, @Query("page") int page_no);

    /**
     * The reply is the fully qualified app.model.MessageResponse.
     */
    @POST("v1/create/user/terms/acceptance/")
    Call<app.model.MessageResponse> acceptUserTerms(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * The JSON body is sent, and the reply is read as NoticeMessageResponse.
     */
    @POST("v2/update/mobile_number/")
    Call<NoticeMessageResponse> updateMobileNumber(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * category and product_tag are dropped when null. searchPosts adds a search key on the same
     * path.
     */
    @GET("v1/post/")
    Call<ContentListResponse> getPosts(@Header("access-token") String accessToken, @Query("page") int page_no,
                                 @Query("page_size") int page_size, @Query("category") String category, @Query("product_tag") String product_tag);

    /**
     * The reply is response.DataResponse, shared with getAssetList.
     */
    @GET("v1/rkd/instrument_list/")
    Call<response.DataResponse> getInstrumentList(@Header("access-token") String access_token);

    /**
     * Only the token is sent, and the reply is parsed as GenderListResponse.
     */
    @GET("v1/gender/list/")
    Call<GenderListResponse> getGenderList(@Header("access-token") String access_token);

    /**
     * page, page_size and offset are always sent. filterTransactions POSTs a body with the same
     * three keys and reads the same model.
     */
    @GET("v1/transaction_history")
    Call<TransactionsResponse> getTransactionHistory(@Header("access-token") String access_token,@Query("page") int page_no, @Query("page_size") int page_size, @Query("offset") int offset);

    /**
     * This GETs the same path that registerEarlyAccess POSTs to, sending only product.
     */
    @GET("v1/early_access/get_register_unregister/")
    Call<EarlyAccessRegisterResponse> getEarlyAccessStatus(@Header("access-token") String access_token, @Query("product") String product);

    /**
     * Symbol, Interval and Fields are sent with their capital letters, and a null value drops its
     * key. getInterday mirrors this request on the interday path.
     */
    @GET("v1/v5/intraday/")
    Call<InterDayResponse> getIntraday(@Header("access-token") String access_token, @Query("Symbol")String symbol, @Query("Interval")String interval, @Query ("Fields")String fields, @Query("appreciate_id")String alpha_id);

    /**
     * The JSON body is sent, and the reply is read as StatusResponse3, like updateEducation.
     */
    @POST("v1/update/occupation/")
    Call<StatusResponse3> updateOccupation(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * A null id throws when the request is built, as in the activate and delete variants.
     */
    @GET("v1/deactivate_bank_source/{id}")
    Call<StatusResponse> deactivateBankSource(@Path("id") String id, @Header("access-token") String access_token);

    /**
     * Only the token is sent, and the reply is parsed as FundListResponse.
     */
    @GET("v1/list/source_of_fund/")
    Call<FundListResponse> getSourceOfFunds(@Header("access-token") String access_token);

    /**
     * The query key order-number contains a hyphen and is sent as written.
     */
    @GET("v1/payment/service_request_status/")
    Call<app.remit.status.StatusResponse> getServiceRequestStatus(@Header("access-token") String access_token, @Query("order-number") String orderNumber);

    /**
     * The JSON body carries the message, and the reply is StatusResponse2.
     */
    @POST("v1/messages/")
    Call<StatusResponse2> sendMessage(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * Only the token is sent, and the reply is parsed as EducationQualificationResponse.
     */
    @GET("v1/list/edu_qualification/")
    Call<EducationQualificationResponse> getEducationQualifications(@Header("access-token") String access_token);

    /**
     * The JSON body carries the filter, while paging rides as query keys that are always sent.
     */
    @POST("v1/transaction/filter")
    Call<TransactionsResponse> filterTransactions(@Header("access-token")String access_token, @Body JsonObject body, @Query("page")int page_no, @Query("page_size")int page_size, @Query("offset")int offset);

    /**
     * instrument is dropped when null.
     */
    @GET("v3/view_watchlist/")
    Call<WatchlistsApiResponse> viewWatchlist(@Header("access-token") String access_token, @Query("instrument") String instrument);

    /**
     * tracker_uuid fills the path, and pageNumber and pageSize are always sent.
     */
    @GET("user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/")
    Call<ProfileListResponse> getInviteAssociations(@Path("tracker_uuid") String tracker_uuid, @Header("access-token") String access_token,@Query("pageNumber") int pageNumber,@Query("pageSize") int pageSize);

    /**
     * The DeviceTokenRequest body is sent, and the reply is read as CasaBalanceResponse.
     */
    @POST("v3/get_casa_balance/")
    Call<CasaBalanceResponse> getCasaBalance(@Header("access-token") String access_token, @Body DeviceTokenRequest body);

    /**
     * The reply model is BankAccountList despite the residence path.
     */
    @GET("v1/residence_type")
    Call<BankAccountList> getResidenceTypes(@Header("access-token") String access_token);

    /**
     * This POST has no body, so Retrofit sends an empty one.
     */
    @POST("v1/get_consent/")
    Call<ConsentResponse> getConsent(@Header("access-token") String access_token);

    /**
     * This is the v2 counterpart of calculateTargets with the same reply model.
     */
    @POST("v2/calculate/targets/")
    Call<GoalCalculateResponse> calculateTargetsV2(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * This sends categorized, doc_type, page and per_page. The size key is per_page here, not
     * page_size.
     */
    @GET("v1/pdf-generate")
    Call<app.documents.DocumentResponse> getGeneratedDocuments(@Header("access-token")String access_token, @Query("categorized")boolean categorized,
                              @Query("doc_type")String docType, @Query("page")int page, @Query("per_page")int per_page);

    /**
     * goal_id is dropped when null.
     */
    @GET("v1/list/goal/payment_schedule/")
    Call<TallaDexScheduleResponse> getTallaDexSchedule(@Header("access-token") String access_token, @Query("goal_id") String goal_id);

    /**
     * This is the token-bearing counterpart of getSecurityQuestionsList.
     */
    @GET("v1/security_questions/list/")
    Call<SecurityQuestionsResponse> getSecurityQuestions(@Header("access-token") String access_token);

    /**
     * A null id throws when the request is built.
     */
    @GET("v1/delete_bank_source/{id}")
    Call<StatusResponse> deleteBankSource(@Path("id") String id, @Header("access-token") String access_token);

    /**
     * page and page_size are always sent, and the reply model is shared with getRecentItems and
     * the paged getTopPicks.
     */
    @GET("v2/watchlist/")
    Call<app.pojo.toppicks.InstrumentListResponse> getWatchlist(@Header("access-token") String access_token, @Query("page") int page_no,
                                    @Query("page_size") int page_size);

    /**
     * The settings travel as query keys of a bodyless POST. share_watchlist_updates is a String,
     * so it is sent exactly as given and dropped when null, while the two booleans are always
     * sent.
     */
    @POST("v1/user-social-settings/")
    Call<PreferencesFetchResponse> updateSocialSettings(
            @Header("access-token") String access_token,
            @Query("share_order_activity") boolean shareOrderActivity,
            @Query("share_watchlist_updates") String shareWatchlist,
            @Query("share_news_and_research_perspectives") boolean shareReportSummary
    );

    /**
     * Only the token is sent, and the reply is parsed as BuyLimitResponse.
     */
    @GET("v1/get-fifth-transaction-status/")
    Call<BuyLimitResponse> getFifthTransactionStatus(@Header("access-token")String access_token);

    /**
     * Only the token is sent, and the reply is parsed as SecurityQuestionsListResponse.
     */
    @GET("v1/user_security_questions/")
    Call<SecurityQuestionsListResponse> getUserSecurityQuestions(@Header("access-token") String access_token);

    /**
     * This is another v2/update/ call, differing only in body and reply model.
     */
    @POST("v2/update/")
    Call<SignzyResponse> updateSignzyDetails(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * This builds the same multipart request as uploadDocuments but returns the raw JsonObject.
     */
    @Multipart
    @POST("v2/upload/")
    Call<JsonObject> uploadDocumentsJson(@Header("access-token") String access_token, @Part("screen_type") RequestBody screen_type, @Part("component_id") RequestBody component_id, @Part("component_name") RequestBody component_name, @Part MultipartBody.Part aadhar_fond, @Part MultipartBody.Part aadhar_back, @Part("document") RequestBody front_back);

    /**
     * The watchlist name is percent-encoded into the path, so "My List" becomes My%20List. The
     * POST has no body and no trailing slash.
     */
    @POST("v3/watchlist/{watchlist_name}")
    Call<WatchlistsApiResponse> createWatchlist(@Header("access-token") String access_token, @Path("watchlist_name") String watchlistName);

    /**
     * The rics array repeats per element. getIntradayCache mirrors this on intraday_cache.
     */
    @GET("v3/interday_cache/")
    Call<IntradayCacheResponseV3> getInterdayCache(@Header("access-token") String access_token,@Query("rics") String[] rics, @Query("Interval")String interval, @Query ("Fields")String fields);

    /**
     * Only the token is sent, and the reply is parsed as ContactResponse.
     */
    @GET("v1/issue-types/info")
    Call<ContactResponse> getIssueTypesInfo(@Header("access-token")String access_token);

    /**
     * The ArrayList repeats companyId per element like the array form, but this targets v2
     * get_quotes rather than v3.
     */
    @GET("v2/rkd/get_quotes/")
    Call<app.market2.MarketResponse> getMarketQuotes(@Header("access-token") String access_token,@Query("companyId") ArrayList<String> companyId,@Query("companyIdType") String companyIdType);

    /**
     * This is another v2/update/ call reading BankDetailsResponse.
     */
    @POST("v2/update/")
    Call<BankDetailsResponse> updateBankDetails(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * Only the token is sent, and the reply is parsed as CategoryResponse.
     */
    @GET("v1/category/")
    Call<CategoryResponse> getCategories(@Header("access-token") String access_token);

    /**
     * All inputs are headers on a bodyless POST. auth-code is dropped when null, while step is an
     * int and is always sent as its decimal text, so 2 becomes "2".
     */
    @POST("v2/get_oauth_access_token/")
    Call<AccountDataResponse> getOauthAccessToken(@Header("access-token") String access_token, @Header("auth-code") String authCode, @Header("step") int step);

    /**
     * Only the token is sent, and the reply is parsed as EmployedWithResponse.
     */
    @GET("v1/list/employed_with/")
    Call<EmployedWithResponse> getEmployedWithList(@Header("access-token") String access_token);

    /**
     * A null type drops account_type, which yields getUserBankAccounts' request.
     */
    @GET("v1/user_bank_accounts/")
    Call<BankAccountResponse> getUserBankAccountsByType(@Header("access-token") String access_token, @Query("account_type") String type);

    /**
     * page_size and page are always sent.
     */
    @GET("v1/user_notification/all/")
    Call<NotificationListResponse> getAllNotifications(@Header("access-token") String access_token, @Query("page_size") int page_size, @Query("page") int page_no);

    /**
     * sectors is one string here, so several sectors must be joined by the caller.
     */
    @GET("v2/rkd/search_company/")
    Call<ApiResult> searchCompaniesBySector(@Header("access-token")String access_token, @Query("query_string")String queryString, @Query("trade_type")String tradeTypes, @Query("page")int page_no, @Query("page_size")int page_size, @Query("sectors")String sectorCode);

    /**
     * The JSON body is sent, and the reply is parsed into a fully qualified ErrorResponse.
     */
    @POST("v1/appsflyer_data/")
    Call<com.talvaren.android.response_pojoUtility.ErrorResponse> sendAppsflyerData(@Header("access-token")String access_token,@Body JsonObject body);

    /**
     * The JSON body is sent, and the reply is read as ErrorEnvelope.
     */
    @POST("v2/update/email_id/")
    Call<ErrorEnvelope> updateEmailId(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * Only the token is sent, and the reply is parsed as RiskAssessmentPortfolioResponse.
     */
    @GET("v1/risk/")
    Call<RiskAssessmentPortfolioResponse> getRisk(@Header("access-token") String access_token);

    /**
     * Only the token is sent, and the reply is parsed as AccountPdtResponse.
     */
    @GET("v1/get-pdt-status/")
    Call<AccountPdtResponse> getPdtStatus(@Header("access-token") String accessToken);

    /**
     * This GETs the path that submitRiskAssessment and updateRiskAssessment POST to.
     */
    @GET("v1/risk_assessment/")
    Call<RiskAssessmentResponse> getRiskAssessment(@Header("access-token") String access_token);

    /**
     * This pages with pageNumber and pageSize.
     */
    @GET("v1/issue-types/")
    Call<ItemPage> getIssueTypes(@Header("access-token")String access_token, @Query("pageNumber")int page_no, @Query("pageSize")int page_size);

    /**
     * Eleven named text parts plus two unnamed file parts are sent, and passing null for any part
     * leaves it out of the body. updateKycDocumentJson and updateKycDocument build the same
     * request with other reply types.
     */
    @Multipart
    @POST("v1/update_kyc_document/")
    Call<IdentityResponse> updateIdentityDocument(@Header("access-token") String access_token, @Part("calling_sequence") RequestBody calling_sequence, @Part("secret_question") RequestBody secret_question, @Part("answer") RequestBody answer, @Part("request_id") RequestBody request_id, @Part("dob") RequestBody dob, @Part("document") RequestBody front_back, @Part("document_number") RequestBody documentNumber, @Part("screen_type") RequestBody screen_type, @Part("component_id") RequestBody component_id, @Part("component_name") RequestBody component_name, @Part("new_document") RequestBody new_document, @Part MultipartBody.Part aadhar_fond, @Part MultipartBody.Part aadhar_back);

    /**
     * The companyId array repeats, and the reply is read as FeedResponse.
     */
    @GET("v2/rkd/highlights/")
    Call<FeedResponse> getHighlights(@Header("access-token") String access_token, @Query("companyId") String[] companyId, @Query("companyIdType") String companyIdType);

    /**
     * The PaymentOrderRequest body is sent, and the reply is order.OrderResponse.
     */
    @POST("v1/payment/upi_one_time_payment/")
    Call<order.OrderResponse> createUpiOneTimePayment(@Header("access-token") String access_token, @Body PaymentOrderRequest body);

    /**
     * This checkout takes a ByoOrderRequest body and reads the same model as checkoutOrder.
     */
    @POST("v1/order/checkout/")
    Call<ApiResponse> checkoutByo(@Header("access-token") String access_token, @Body ByoOrderRequest orderRequest);

    /**
     * This POST has no body, so the current token in the header is the only input.
     */
    @POST("v2/refresh/")
    Call<RefreshTokenResponse> refreshToken(@Header("access-token") String access_token);

    /**
     * The Java parameter is named grand_id, but the key sent is grant_id.
     */
    @GET("v1/grant_bank_details/")
    Call<com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile.BankDetailsResponse> getGrantBankDetails(@Header("access-token") String access_token,@Query("grant_id") String grand_id);

    /**
     * The DeviceTokenRequest body is sent, and the reply is read as ConsentDecisionResponse.
     */
    @POST("v2/get/account/details/")
    Call<ConsentDecisionResponse> getAccountDetails(@Header("access-token") String accessToken, @Body DeviceTokenRequest body);

    /**
     * Only the token is sent, and the reply is parsed as kyc.ApiResponse.
     */
    @GET("v1/user_info_preview/")
    Call<kyc.ApiResponse> getUserInfoPreview(@Header("access-token") String access_token);

    /**
     * The rics array repeats per element.
     */
    @GET("v3/intraday_cache/")
    Call<IntradayCacheResponseV3> getIntradayCache(@Header("access-token") String access_token,@Query("rics") String[] rics, @Query("Interval")String interval, @Query ("Fields")String fields);

    /**
     * close_time is a String dropped when null, while the three booleans are always sent.
     */
    @GET("v1/rkd/market_timing/")
    Call<app.market.MarketResponse> getMarketTiming(@Header("access-token") String access_token, @Query("close_time") String close_time, @Query("open_time") boolean open_time, @Query("timestamp") boolean timestamp, @Query("event") boolean event);

    /**
     * This PUT goes to the same path as createGoal, with a JsonObject body and the same reply
     * model.
     */
    @PUT("v1/goal/get/create/update/")
    Call<GoalSetupResponse> updateGoal(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * This shares create_sr with createRetryServiceRequest, differing in body type.
     */
    @POST("v2/payment/create_sr/")
    Call<OrderResponse> createChangeServiceRequest(@Header("access-token") String access_token,@Body ChangeInvestmentRequest changeInvestment);

    /**
     * This is on the goal-calculator path, and the reply is parsed as CollegeGoalResponse.
     */
    @POST("v1/goal-calculator/")
    Call<CollegeGoalResponse> calculateCollegeGoal(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * This is on the goal-calculator path, and the reply is parsed as app.model.goal.GoalResponse.
     */
    @POST("v1/goal-calculator/")
    Call<app.model.goal.GoalResponse> calculateGoalAmount(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * The static X-Platform header is added alongside the dynamic token header on every call.
     */
    @GET("v1/published_dynamic_banners/")
    @Headers("X-Platform: Android")
    Call<CardsResponse> getDynamicBanners(@Header("access-token")String access_token);

    /**
     * Six values go as query keys of a bodyless POST, and a null value drops its key. The token
     * header comes last in the signature.
     */
    @POST("v1/user-social-accounts/")
    Call<TwitterAccountResponse> linkTwitterAccount(@Query("channel_provider") String channelProvider,
                                  @Query("social_app_token_status") String socialAppTokenStatus,
                                  @Query("account_status") String accountStatus,
                                  @Query("twitter_token") String twitterToken,
                                  @Query("user_social_id") String userSocialId,
                                  @Query("twitter_token_secret") String twitterTokenSecret,
                                  @Header("access-token") String access_token);

    /**
     * Only the token is sent, and the reply is parsed as ItemListResponse.
     */
    @GET("v1/relationship_list")
    Call<ItemListResponse> getRelationshipList(@Header("access-token") String access_token);

    /**
     * The reply is read as a raw JsonObject with no typed model.
     */
    @POST("v1/yes_bank_kyc/")
    Call<JsonObject> submitYesBankKyc(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * Only the token is sent, and the reply is parsed as PortfolioResponse.
     */
    @GET("v1/list/my_byo/")
    Call<PortfolioResponse> getMyByoList(@Header("access-token") String access_token);

    /**
     * v5/sign_up/ is shared with register. This form sends a language header and reads a fully
     * qualified UserProfileResponse. register sends no header and reads a SignUpResponse.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("v5/sign_up/")
    Call<com.talvaren.android.response_pojoUtility.api_response_pojo.UserProfileResponse> signUp(@Header("language") String language, @Body JsonObject body);

    /**
     * No header is sent, only the JSON body.
     */
    @POST("v1/slider/")
    Call<ResponseData> getSlider(@Body JsonObject body);

    /**
     * The doubled parentheses in the query annotation are just a parenthesised string, so the key
     * sent is timezone.
     */
    @GET("v1/order/details/")
    Call<OrderDetailsResponse> getOrderDetailsById(@Header("access-token") String access_token, @Query("order_id") String orderId,@Query(("timezone")) String timeZone);

    /**
     * This is the v3 form without the language header.
     */
    @POST("v3/user_forgot_password/")
    Call<app.forgotpassword.SecurityQuestionsResponse> forgotPasswordV3(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * No header is sent, not even the token.
     */
    @GET("v1/salutation")
    Call<SettingListResponse> getSalutations();

    /**
     * Only the token is sent, and the reply is parsed as banklist.BankListResponse.
     */
    @GET("v1/banks_list/")
    Call<banklist.BankListResponse> getBanksList(@Header("access-token") String access_token);

    /**
     * companyId is a single string.
     */
    @GET("v1/rkd/company_info/")
    Call<CompanyProfileResponse> getCompanyInfo(@Header("access-token") String access_token,@Query("companyId") String companyId,@Query("companyIdType") String companyIdType);

    /**
     * The static Content-Type header sets the JSON media type.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("v6/user_main_details/")
    Call<com.talvaren.android.response_pojoUtility.api_response_pojo.ErrorResponse> updateUserMainDetails(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * The JSON body is sent, and the reply is read as goal4.GoalResponse.
     */
    @POST("v2/resume_goal_recommendation/")
    Call<goal4.GoalResponse> resumeGoalRecommendation(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * prev-request-id replaces access-token, and a null value drops the header.
     */
    @POST("v1/forgot_passcode/")
    Call<app.response4.ApiResponse> forgotPasscodeWithRequestId(@Header("prev-request-id") String prevRequestId, @Body AuthRequest body);

    /**
     * The PortfolioInfo body is sent, and the reply is read as ByoPortfolioResponse.
     */
    @POST("v1/create/portfolio/user/")
    Call<ByoPortfolioResponse> createUserPortfolio(@Header("access-token") String access_token, @Body PortfolioInfo portfolioInfo);

    /**
     * The RecurringAmountRequest body is sent, and the reply is read as
     * app.model.errorresponse.ErrorResponse.
     */
    @POST("v1/easy_savings/savings_configuration/")
    Call<app.model.errorresponse.ErrorResponse> saveSavingsConfiguration(@Header("access-token") String access_token,@Body RecurringAmountRequest body);

    /**
     * This is the v2 category list, distinct from getGoalCategories.
     */
    @GET("v2/list/goal/category/")
    Call<GoalRecommendationResponse> getGoalRecommendationCategories(@Header("access-token") String access_token);

    /**
     * This is the same path as getInstitutionsByBankName with no bank_name key.
     */
    @GET("v1/bank_statement/institutions/")
    Call<app.banks.model.BankListResponse> getInstitutions(@Header("access-token") String access_token);

    /**
     * companyId is a single string.
     */
    @GET("v3/top_holdings/")
    Call<HoldingsResponse> getTopHoldings(@Header("access-token") String access_token, @Query("companyId") String companyId,@Query("companyIdType") String companyIdType);

    /**
     * Only the token is sent, and the reply is parsed as SavingsSummaryResponse.
     */
    @GET("v2/saving_details/")
    Call<SavingsSummaryResponse> getSavingDetails(@Header("access-token") String access_token);

    /**
     * This checkout takes an OrderDetails body and reads PromotionResponse, like
     * checkoutOrderSummary.
     */
    @POST("v1/order/checkout/")
    Call<PromotionResponse> checkoutOrderDetails(@Header("access-token") String access_token, @Body OrderDetails body);

    /**
     * This sends a risk_id query key plus the QuestionSet body on the same path as
     * submitRiskAssessment.
     */
    @POST("v1/risk_assessment/")
    Call<Object> updateRiskAssessment(@Header("access-token") String access_token, @Query("risk_id") String risk_id,@Body QuestionSet questionSet);

    /**
     * The PdtConfig body is sent, and the reply is read as AlertMessageResponse.
     */
    @POST("v1/set_pdt_flag/")
    Call<AlertMessageResponse> setPdtFlag(@Header("access-token") String access_token,@Body PdtConfig pdtConfig);

    /**
     * The ReferralRequest body is sent, and the reply is read as OfferResponse.
     */
    @POST("v1/apply_referral_code/")
    Call<OfferResponse> applyReferralCode(@Header("access-token") String access_token,@Body ReferralRequest referralRequest);

    /**
     * Only the token is sent, and the reply is parsed as TargetValueResponse.
     */
    @GET("v1/current/target/values/")
    Call<TargetValueResponse> getCurrentTargetValues(@Header("access-token") String access_token);

    /**
     * No header is sent beyond the static Content-Type.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("v5/sign_up/")
    Call<app.onboarding2.SignUpResponse> register(@Body JsonObject body);

    /**
     * Only the token is sent on this accounts path.
     */
    @GET("v1/get/dw/accounts/")
    Call<DriveWealthAccountsResponse> getDwAccounts(@Header("access-token") String accessToken);

    /**
     * This is the v2 goal list with the same body and reply types as getGoalList.
     */
    @POST("v2/goal/list/")
    Call<GoalListResponse> getGoalListV2(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * The JSON body alone is sent, with no screen_type query key.
     */
    @POST("v2/news/get_headlines/")
    Call<NewsResponse> getHeadlines(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * This builds the identical request to getPortfolioDetails.
     */
    @POST("v1/get/portfolio-details/")
    Call<app.portfolio.model.PortfolioResponse> fetchPortfolioDetails(@Header("access-token") String access_token, @Body PortfolioIdRequest body);

    /**
     * This is the interday counterpart of getIntraday with the same keys.
     */
    @GET("v1/v5/interday/")
    Call<InterDayResponse> getInterday(@Header("access-token") String access_token, @Query("Symbol")String symbol, @Query("Interval")String interval, @Query ("Fields")String fields, @Query("appreciate_id")String alpha_id);

    /**
     * No token header is sent.
     */
    @POST("v1/add_campaign_info/")
    Call<DataResponse> addCampaignInfo(@Body JsonObject body);

    /**
     * The reply is the fully qualified StatusResponse2 for the EmailRequest body.
     */
    @POST("v1/send_mail_token_v2/")
    Call<com.talvaren.android.response_pojoUtility.StatusResponse2> sendMailToken(@Header("access-token")String access_token,@Body EmailRequest email);

    /**
     * This adds status to the paged association GET. A null status makes it identical to
     * getInviteAssociations.
     */
    @GET("user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/")
    Call<ProfileListResponse> getInviteAssociationsByStatus(@Path("tracker_uuid") String tracker_uuid, @Header("access-token") String access_token,@Query("pageNumber") int pageNumber,@Query("pageSize") int pageSize,@Query("status") String status);

    /**
     * The JSON body is sent, and the reply is read as LocationResponse, like getUserAddress.
     */
    @POST("v1/validate_pincode/")
    Call<LocationResponse> validatePincode(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * This POST has no body, so Retrofit sends an empty one.
     */
    @POST("v2/logout/")
    Call<ResultMessageResponse> logout(@Header("access-token") String access_token);

    /**
     * This POSTs a StatementRequest to the same path getTaxDocument GETs.
     */
    @POST("v1/accounts/statements/tax_docs/confirms/")
    Call<DocumentResponse> requestTaxDocuments(@Header("access-token") String access_token, @Body StatementRequest body);

    /**
     * The MultipartBody.Part supplies its own form name and filename.
     */
    @Multipart
    @POST("v1/user_profile_image/")
    Call<ProfileImageResponse> uploadProfileImage(@Header("access-token") String access_token, @Part MultipartBody.Part profile_image);

    /**
     * Only the token is sent, and the reply is parsed as UserProfileResponse.
     */
    @GET("v2/user_profile_details/")
    Call<UserProfileResponse> getUserProfileDetails(@Header("access-token") String access_token);

    /**
     * This is the pre-login send, carrying only the language header.
     */
    @POST("v2/send_otp/")
    Call<CodeResponse> sendOtp(@Header("language") String language, @Body JsonObject body);

    /**
     * This GETs the path addBankSource POSTs to.
     */
    @GET("v1/bank_source")
    Call<BankSourceListResponse> getBankSources(@Header("access-token") String access_token);

    /**
     * The reply is app.error3.ErrorResponse.
     */
    @POST("v1/email_updation/")
    Call<app.error3.ErrorResponse> requestEmailUpdate(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * The static Content-Type header fixes the JSON media type of the free-form checkout body.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("v1/order/checkout/")
    Call<ApiResponse> placeOrder(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * The reply is read as StatementResponse.
     */
    @POST("v2/bank_statement/generate_link/")
    Call<StatementResponse> generateBankStatementLink(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * No trailing slash is used, and the reply is read as StatusResponse3.
     */
    @POST("v1/update/annual_income")
    Call<StatusResponse3> updateAnnualIncome(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * This GETs the path that postLrsOrdersList POSTs to.
     */
    @GET("v1/payment/lrs_orders_list/")
    Call<app.transaction2.TransactionResponse> getLrsOrdersList(@Header("access-token") String access_token);

    /**
     * This reads the same path as getUserEarning into ReferralEarningResponse.
     */
    @GET("v1/user_earning")
    Call<ReferralEarningResponse> getUserEarningDetails(@Header("access-token") String access_token);

    /**
     * Only the token is sent, and the reply is parsed as app.distributor.DistributorResponse.
     */
    @GET("v2/distributor/digital/id/")
    Call<app.distributor.DistributorResponse> getDistributorDigitalId(@Header("access-token") String access_token);

    /**
     * The leading slash makes this path resolve from the host root, dropping any path the base URL
     * carries, unlike every other relative path here.
     */
    @GET("/v1/list/minor_guardian_rel/")
    Call<bank.accounts.BankListResponse> getMinorGuardianRelations(@Header("access-token") String access_token);

    /**
     * goal_id comes before products in the key order, and a null goalId drops it.
     */
    @GET(value = "v2/get-holdings")
    Call<GetHoldingsResponse> getGoalHoldings(@Header("access-token") String access_token, @Query("goal_id") String goalId, @Query("products") ArrayList<String> productFilter, @Query("has_quotes") boolean has_quotes, @Query("has_updated_quotes") boolean has_updated_quotes);

    /**
     * The eventid array repeats per element.
     */
    @GET("v2/rkd/get_event/")
    Call<CorporateActionResponse> getEventDetails(@Header("access-token") String access_token, @Query("eventid") String[] ids);

    /**
     * Only the token is sent, and the reply is parsed as SavingsResponse.
     */
    @GET("v1/easy_savings/easy_savings_meta/")
    Call<SavingsResponse> getEasySavingsMeta(@Header("access-token") String access_token);

    /**
     * pageNumber is sent before expired_and_no_cashback_received_only, and all values are always
     * sent.
     */
    @GET("user-social-invite/v2/user-invite-trackers/")
    Call<CashbackInvitesResponse> getExpiredInviteTrackers(@Header("access-token") String access_token,@Query("include_mine") boolean include_mine,
                                     @Query("include_other") boolean include_other,@Query("pageNumber") int pageNumber,
                                     @Query("expired_and_no_cashback_received_only") boolean expired_and_no_cashback_received_only,@Query("pageSize") int pageSize);

    /**
     * Only the token is sent, and the reply is parsed as SelectableListResponse.
     */
    @GET("v1/list/type_of_company/")
    Call<SelectableListResponse> getCompanyTypes(@Header("access-token") String access_token);

    /**
     * The JSON body is sent, and the reply is read as app.order4.OrderResponse.
     */
    @POST("v1/redeem_fund/")
    Call<app.order4.OrderResponse> redeemFund(@Header("access-token") String access_token, @Body JsonObject orderSummary);

    /**
     * The JSON body is sent, and the reply is read as a fully qualified ApiResponse.
     */
    @POST("v1/watchlist/addremove/")
    Call<com.talvaren.android.response_pojoUtility.ApiResponse> addRemoveWatchlist(@Header("access-token")String access_token,@Body JsonObject body);

    /**
     * The reply is signup.SignUpResponse.
     */
    @POST("v4/user_personal_details/")
    Call<signup.SignUpResponse> updatePersonalDetails(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * tag is percent-encoded into the path, and paging uses pageNumber and pageSize.
     */
    @GET("v1/issue-types/filter/{tag}/")
    Call<ItemPage> getIssueTypesByTag(@Header("access-token") String access_token,@Path("tag") String tag,@Query("pageNumber") int pageNumber,@Query("pageSize") int pageSize);

    /**
     * This builds the same multipart request as updateIdentityDocument, read as a raw JsonObject.
     */
    @Multipart
    @POST("v1/update_kyc_document/")
    Call<JsonObject> updateKycDocumentJson(@Header("access-token") String access_token, @Part("calling_sequence") RequestBody calling_sequence, @Part("secret_question") RequestBody secret_question, @Part("answer") RequestBody answer, @Part("request_id") RequestBody request_id, @Part("dob") RequestBody dob, @Part("document") RequestBody front_back, @Part("document_number") RequestBody documentNumber, @Part("screen_type") RequestBody screen_type, @Part("component_id") RequestBody component_id, @Part("component_name") RequestBody component_name, @Part("new_document") RequestBody new_document, @Part MultipartBody.Part aadhar_fond, @Part MultipartBody.Part aadhar_back);

    /**
     * This is a GET on the v2 path that the PUT and POST config calls also use.
     */
    @GET("v2/change_investment_config")
    Call<com.talvaren.android.response_pojoUtility.api_response_pojo.PortfolioResponse> getInvestmentConfig(@Header("access-token") String access_token);

    /**
     * The paging values are boxed Integers, so null drops the key. The twitter flag is always
     * sent.
     */
    @GET("v1/user-social-accounts/mine/")
    Call<SocialAccountsResponse> getMySocialAccounts(@Query("pageNumber") Integer pageNumber, @Query("pageSize") Integer pageSize, @Query("twitter") boolean tw, @Header("access-token") String access_token);

    /**
     * The reply model is shared with updateUserPasscode.
     */
    @POST("v2/setup_passcode/")
    Call<app.error.ErrorResponse> setupPasscode(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * Only the token is sent, and the reply is parsed as app.bankaccount.AccountResponse.
     */
    @GET("v1/user_account_details/")
    Call<app.bankaccount.AccountResponse> getUserAccountDetails(@Header("access-token") String access_token);

    /**
     * The BankAccount body is sent, and the reply is read as a fully qualified ApiStatusResponse.
     */
    @POST("v2/add_bank_account/")
    Call<com.talvaren.android.response_pojoUtility.ApiStatusResponse> addBankAccount(@Header("access-token") String access_token, @Body BankAccount body);

    /**
     * The companyId array repeats per element.
     */
    @GET("v2/rkd/indicator/")
    Call<StockScoreResponse> getIndicators(@Header("access-token") String access_token, @Query("companyId") String[] companyId,@Query("companyIdType") String companyIdType);

    /**
     * This shares the DistributorResponse reply with declineDistributor and
     * fetchDistributorDetails.
     */
    @POST("v1/customer_map_distributor/")
    Call<DistributorResponse> mapDistributor(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * id is percent-encoded into the path, with no trailing slash after it.
     */
    @GET("v1/post/{id}")
    Call<BlogPostResponse> getPost(@Header("access-token") String access_token, @Path("id") String id);

    /**
     * The JSON body is sent, and the reply is read as DistributorResponse.
     */
    @POST("v1/decline_map_distributor/")
    Call<DistributorResponse> declineDistributor(@Header("access-token")String access_token,@Body JsonObject body);

    /**
     * This is the third variant of the same multipart request, read as KycDocumentResponse.
     */
    @Multipart
    @POST("v1/update_kyc_document/")
    Call<KycDocumentResponse> updateKycDocument(@Header("access-token") String access_token, @Part("calling_sequence") RequestBody calling_sequence, @Part("secret_question") RequestBody secret_question, @Part("answer") RequestBody answer, @Part("request_id") RequestBody request_id, @Part("dob") RequestBody dob, @Part("document") RequestBody front_back, @Part("document_number") RequestBody documentNumber, @Part("screen_type") RequestBody screen_type, @Part("component_id") RequestBody component_id, @Part("component_name") RequestBody component_name, @Part("new_document") RequestBody new_document, @Part MultipartBody.Part aadhar_fond, @Part MultipartBody.Part aadhar_back);

    /**
     * companyId is a single string.
     */
    @GET("v2/rkd/research_pdf/")
    Call<LinkResponse> getResearchPdf(@Header("access-token")String access_token,@Query("companyId") String companyId, @Query("companyIdType")String companyIdType);

    /**
     * The reply uses the same LanguageResponse model as updateUserLanguage.
     */
    @GET("v1/language/list/")
    Call<LanguageResponse> getLanguageList(@Header("access-token") String access_token);

    /**
     * Only the token is sent, and the reply is parsed as CardResponse.
     */
    @GET("v1/easy_savings/easy_savings_invested/")
    Call<CardResponse> getEasySavingsInvested(@Header("access-token") String access_token);

    /**
     * This builds the same request as the OrderIdRequest overload of cancelOrder.
     */
    @POST("v1/cancel/order/")
    Call<app.api.message.MessageResponse> cancelOrderById(@Header("access-token") String access_token, @Body OrderIdRequest body);

    /**
     * The JSON body is sent, and the reply is read as DataResponse.
     */
    @POST("v1/validate_mobile_number/")
    Call<DataResponse> validateMobileNumber(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * goal_category and goal_id are dropped when null, while has_updated_quotes is always sent.
     */
    @GET("v2/goal-category-holdings/")
    Call<PortfolioSummaryResponse> getGoalCategoryHoldings(@Header("access-token") String access_token, @Query("goal_category") String goal_category, @Query("goal_id") String goalId, @Query("has_updated_quotes") boolean has_updated_quotes);

    /**
     * Only the token is sent, and the reply is parsed as AccountList.
     */
    @GET("v1/mother_salutation/")
    Call<AccountList> getMotherSalutations(@Header("access-token") String access_token);

    /**
     * is_active is always sent as true or false.
     */
    @GET("v1/grant_user_list/")
    Call<GrantListResponse> getGrantUserList(@Header("access-token") String access_token, @Query("is_active") boolean is_active);

    /**
     * This POSTs to the path the category GET reads, and the reply uses the same model.
     */
    @POST("v1/user_notification/")
    Call<NotificationsResponse> updateNotifications(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * The reply is app.response3.StatusResponse.
     */
    @POST("v1/accept_onboarding_terms/")
    Call<app.response3.StatusResponse> acceptOnboardingTerms(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * The SdkLogRequest body is sent, and the reply is read as ErrorResponse.
     */
    @POST("v2/front_end_sdk_logs/")
    Call<ErrorResponse> sendSdkLogs(@Header("access-token") String access_token, @Body SdkLogRequest body);

    /**
     * The JSON body is sent, and the reply is read as app.message.MessageResponse.
     */
    @POST("v1/delete/goals/")
    Call<app.message.MessageResponse> deleteGoals(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * Only the token is sent, and the reply is parsed as BannerListResponse.
     */
    @GET("v1/crafted_list/")
    Call<BannerListResponse> getCraftedList(@Header("access-token") String access_token);

    /**
     * companyId is a single string.
     */
    @GET("v2/rkd/earnings/")
    Call<EarningsResponse> getEarnings(@Header("access-token") String access_token,@Query("companyId") String companyId, @Query("companyIdType") String companyIdType);

    /**
     * The DepositCalculationRequest body is sent, and the reply is read as FeeResponse.
     */
    @POST("v1/payment/lrs_calculator/")
    Call<FeeResponse> calculateLrs(@Header("access-token") String access_token, @Body DepositCalculationRequest request);

    /**
     * The companyId array repeats per element.
     */
    @GET("v2/rkd/financial_trend/")
    Call<FinancialResponse> getFinancialTrend(@Header("access-token") String access_token, @Query("companyId") String[] companyId,@Query("companyIdType") String companyIdType);

    /**
     * The EmailRequest body is the same type sendMailToken posts to its own path.
     */
    @POST("v2/update_email/")
    Call<DataResponse> updateEmail(@Header("access-token") String access_token,@Body EmailRequest emailRequest);

    /** POST of a JSON body to the path the caller names (RestRepository.makeApiV1CallJsonBody). */
    @POST
    Call<DataResponse> postJsonBody(@Url String url, @Header("access-token") String access_token, @Body JsonObject body);

    /**
     * search is dropped when null, while page and page_size are always sent.
     */
    @GET("v2/type_of_industry")
    Call<NatureOfBusinessResponse> getIndustryTypes(@Header("access-token")String access_token, @Query("search")String query, @Query("page")int page, @Query("page_size")int pageSize);

    /**
     * The parameter named flag fills the order-number key, and both hyphenated keys are sent as
     * written.
     */
    @GET("v2/payment/upi_payment_status/")
    Call<payment.PaymentResponse> getUpiPaymentStatus(@Header("access-token") String access_token,@Query("txn-id") String txn_id, @Query("order-number") String flag);

    /**
     * This is the token-bearing resend, reading the same model as resendOtp.
     */
    @POST("v1/user/resend_otp/")
    Call<ErrorStatusResponse> resendUserOtp(@Header("access-token") String access_token, @Body JsonObject body);

    /**
     * A Double renders through toString, so 250.5 sends amount=250.5 and 100 sends amount=100.0. A
     * null vpa, amount or flag drops its key, and the POST has no body.
     */
    @POST("v1/easy_savings/create_deposit/")
    Call<PaymentResponse> createEasySavingsDeposit(@Header("access-token") String access_token,@Query("vpa") String vpa, @Query("amount") Double amount, @Query("payment_type") String flag);

    /**
     * This is the same request as getFeeds, read as FeedResponse.
     */
    @GET("v2/feeds/")
    Call<FeedResponse> getFeedPosts(@Query("mine") boolean mine, @Header("access-token") String access_token, @Query("page_number")
            int page_no, @Query("page_size") int page_size);

    /**
     * This adds the search key to getPosts' query set.
     */
    @GET("v1/post/")
    Call<ContentListResponse> searchPosts(@Header("access-token") String accessToken, @Query("page") int page_no,
                                @Query("page_size") int page_size, @Query("category") String category, @Query("product_tag") String product_tag, @Query("search") String query);

    /**
     * page and page_size are always sent.
     */
    @GET("v2/recent_items/")
    Call<app.pojo.toppicks.InstrumentListResponse> getRecentItems(@Header("access-token") String access_token, @Query("page") int page_no,
                                    @Query("page_size") int page_size);

    /**
     * Six named text parts plus one file part are sent, and a null part is left out.
     */
    @Multipart
    @POST("v1/update_signature/")
    Call<MessageResponse2> updateSignature(@Header("access-token") String access_token, @Part("calling_sequence") RequestBody calling_sequence, @Part("question") RequestBody question, @Part("answer") RequestBody answer, @Part("request_id") RequestBody request_id, @Part("component_id") RequestBody component_id, @Part("password") RequestBody password, @Part MultipartBody.Part file);

    /**
     * Only the token is sent, and the reply is parsed as bank.BankListResponse.
     */
    @GET("v1/country_of_birth")
    Call<bank.BankListResponse> getCountriesOfBirth(@Header("access-token") String access_token);

    /**
     * portfolio_id sits between products and the quote flags in the key order.
     */
    @GET(value = "v2/get-holdings")
    Call<GetHoldingsResponse> getPortfolioHoldings(@Header("access-token") String access_token, @Query("products") ArrayList<String> productFilter, @Query("portfolio_id") String portfolio_id, @Query("has_quotes") boolean has_quotes, @Query("has_updated_quotes") boolean has_updated_quotes);

    /**
     * The RemittanceOrder body is sent, and the reply is read as app.order.OrderResponse.
     */
    @POST("v1/payment/lrs_create_case/")
    Call<app.order.OrderResponse> createLrsCase(@Header("access-token") String access_token, @Body RemittanceOrder body);

    /**
     * The companyId array repeats per element.
     */
    @GET("v2/rkd/business_summary/")
    Call<BusinessSummaryResponse> getBusinessSummary(@Header("access-token") String access_token,@Query("companyId") String[] companyId, @Query("companyIdType") String companyIdType);

    /**
     * The DeviceMetadataRequest body is sent, and the reply is read as ConsentRecordResponse.
     */
    @POST("v2/set/mpin/")
    Call<ConsentRecordResponse> setMpin(@Header("access-token") String access_token, @Body DeviceMetadataRequest body);

    /**
     * grant_id is dropped when null.
     */
    @GET("v1/grant_user_details/")
    Call<RepaymentDetailsResponse> getGrantUserDetails(@Header("access-token") String access_token, @Query("grant_id") String grant_id);

    /**
     * bank_name and search_text are each dropped when null.
     */
    @GET("v1/banks_details/")
    Call<BankResponse> getBankDetails(@Header("access-token") String access_token,@Query("bank_name") String bank_name,@Query("search_text") String searchText);

    /**
     * This POSTs a typed PortfolioConfig to the v2 path, reading the same model as the PUT forms.
     */
    @POST("v2/change_investment_config")
    Call<ErrorResponse2> changeInvestmentConfigV2(@Header("access-token") String access_token, @Body PortfolioConfig request);

    /**
     * The LoginRequest body is sent, and the reply is read as AnnotatedErrorResponse.
     */
    @POST("v1/google_email_verify/")
    Call<AnnotatedErrorResponse> verifyGoogleEmail(@Header("access-token") String access_token, @Body LoginRequest body);
}
