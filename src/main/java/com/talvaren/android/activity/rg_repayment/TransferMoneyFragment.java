/*
 * Shows the repayment bank account for one grant and lets the user copy its account number, IFSC
 * code and UPI ID. onCreate restores grantId from the arguments, and onCreateView inflates the
 * layout and runs initViews to bind the views and back handlers. It then asks RestRepository for
 * "v1/grant_bank_details/", passing this fragment as the ApiCallback. The result comes back
 * through onError2, which checks the success code and hands the bank details to showBankDetails to
 * fill the text views and attach the copy handlers. initViews has to run before the request,
 * because showBankDetails writes into the views that initViews looks up.
 */
package com.talvaren.android.activity.rg_repayment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.WrappingViewPagerDashboard;
import com.talvaren.android.data_controls.protradeAdapter.CashTransactionsAdapter;
import com.talvaren.android.data_controls.protradeAdapter.PeriodAdapter;
import com.talvaren.android.response_pojoUtility.HoldingMap;
import com.talvaren.android.response_pojoUtility.PeriodOption;
import com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile.BankDetailsResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile.RepaymentDetailsResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import app.portfolio4.PortfolioSummaryResponse;
import holdings.GetHoldingsResponse;
import orders.OrderPage;
import app.payment3.PaymentDetails;
import app.portfolio2.PortfolioResponse;
import schedule.PaymentScheduleResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implementing ApiCallback lets RestRepository return the bank details request to this instance.
 * onError2 and onComplete both pick their branch by the endpoint string that was given to
 * executeRequest.
 */
public class TransferMoneyFragment extends Fragment implements ApiCallback {

    private static final String TAG = "GoalDetailsSummaryFragm";

    public static PortfolioSummaryResponse goalHoldingsResponse2;
    private TabLayout tabLayoutBottomSheetSocial;
    private WrappingViewPagerDashboard viewPagerBottomSheetSocial;
    public static String currentValue;
    public static String tag;
    public static String currentValuePriceString;
    AppCompatButton btnDepositFunds;
    MaterialCardView cvPending;
    AppCompatImageView imgArrow;
    AppCompatImageView imgUpArrow;
    AppCompatImageView ivClosePendingCard;
    AppCompatButton tvUnPause2;
    AppCompatTextView txnTitlePendingCard;
    public static LayoutInflater mInflater;
    TextView tvGoalCalculatorButtonText;
    AppCompatTextView txnContentPendingCard;

    private PeriodAdapter periodAdapter;
    OrderPage transactionResponse;
    private CardView cardTransactions;
    private CardView cardTransactionsDetails;
    private CardView cardTransactionsUnpause;
    private ImageView backButton;
    private RelativeLayout dashBg;
    private FrameLayout progressBarPagination;
    int value = 0;

    boolean isOnTrack;
    AppCompatTextView txvUpPrice;
    AppCompatTextView txvUpPercentage;
    AppCompatTextView txvEndDate;
    AppCompatTextView txvEndsIn;
    AppCompatTextView tvCurrentValueOfPortfolio;
    AppCompatTextView txvSipPauseUnpause;
    AppCompatTextView txvGoalSetupOn;
    ProgressBar ivProgress;
    private LinearLayout llCurrentValue;
    LinearLayout llTarget;

    private ConstraintLayout constBuyingPower;
    private ConstraintLayout constraintGoalChartSummaryInner;
    private ConstraintLayout constraint_no_active_goals, learnmore;

    private LineChart portfolioLineChart;

    HashMap<String, HoldingMap> timeSymbolSeriesMap = new HashMap<>();
    private List<PeriodOption> periodList = new ArrayList<>();
    private int selectedPosition = 0;
    LinearLayoutManager layoutManager;
    ExecutorService service = Executors.newSingleThreadExecutor();
    HashMap<String, String> supportedCompanyList = new HashMap<>();
    HashMap<String, ArrayList<Object>> timeSeriesMap = new HashMap<>();

    DebouncedClickListener onSingleClickListener;
    GetHoldingsResponse getHoldingsV2Response;
    PortfolioResponse performanceChartResponse;
    PortfolioSummaryResponse goalHoldingsResponse;
    private ArrayList<MoreInfoModel> moreInfoModelArrayList = new ArrayList<>();
    private ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<>();
    private ArrayList<MoreInfoModel> extendMenuList = new ArrayList<>();

    Double totalInvestedGoal = 0.0, currentValueGoal = 0.0, currentValueUSD = 0.0;
    double portFolioNetChange = 0.0;
    double portFolioNetChangePercent = 0.0;
    double portFolioDayChange = 0.0;
    double portFolioDayChangePercent = 0.0;

    private String paymentScheduleId;
    private AppCompatTextView tvDate;
    private AppCompatTextView txvOneDayPerformance;

    LinearLayout tagsParent;
    private View headerDay, headerTotal;

    private String currentTimeZone;
    int visibleItemCount;
    int totalItemCount;
    int pastVisiblesItems;
    int dayColor = R.color.err_color;
    private boolean isPlotStarted = false;
    View viewLineCurrent;

    private ArrayList<String> arrayOrderStatus = new ArrayList<>();
    private ArrayList<String> arrayTransactionType = new ArrayList<>();
    private ArrayList<String> arraySymbols = new ArrayList<>();
    private ArrayList<String> arrayOrderType = new ArrayList<>();
    private ArrayList<String> arrayPaymentType = new ArrayList<>();
    private ArrayList<String> arrayGoalId = new ArrayList<>();
    private NestedScrollView nestedScrollView;
    AppCompatTextView tvNote;
    AppCompatTextView txvSip, txvStepUp, txvSipStartDate;
    PaymentScheduleResponse unfulfilledScheduleResponse;
    List<PaymentDetails> dateWiseResponseList = new ArrayList<>();

    private double ratesUSD = 0;
    String getTimeDate;
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentDepositFunds = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentExtendMenu = new FilterBottomSheet();
    public List<RepaymentDetailsResponse.HistoricalRepayment> historicalRepayments = new ArrayList<>();
    public List<RepaymentDetailsResponse.ScheduledRepayment> scheduledRepayments = new ArrayList<>();


    /**
     * Copy icons; their click handlers are attached in showBankDetails, not in initViews, so until
     * a successful bank details response has been shown, tapping them does nothing.
     */
    private AppCompatImageView copyAccountNumber, copyIFSCCode, copyUPIAddress;

    /**
     * Bank detail text views, bound in initViews and filled by showBankDetails; the copy handlers
     * later read the account number, IFSC and UPI views back through the static getters.
     */
    private AppCompatTextView txv_label_bank_name_value, txv_label_account_number_value, txv_label_account_type_value, txv_label_beneficiary_name_value, txv_label_ifsc_code_value, txv_label_upi_id_value;


    public TransferMoneyFragment() {
    }

    /**
     * grantId is sent with the bank details request in onCreateView. It is kept in the arguments,
     * so a fragment the system recreates with the no-argument constructor reads it back in onCreate.
     */
    public TransferMoneyFragment(String grantId) {
        // The field is set directly as well as stored in the arguments, so the value is there
        // before onCreate runs; onCreate then reads the same value back from the bundle.
        this.grantId = grantId;
        Bundle args = new Bundle();
        args.putString("grantId", grantId);
        setArguments(args);
    }

    /**
     * Inflated layout from onCreateView; initViews looks up every view through it, so initViews
     * must not run before inflation.
     */
    View rootView;
    String goalId;
    String finalCalculation;
    int colorGraph;
    String createdTime;
    private AppCompatImageView imgShare;

    ArrayList<Entry> chartValues = new ArrayList<>();
    String from_date = "", to_date = "", endDate, endTimeDate;
    boolean apiCalled = false;
    String initHoldingDate = "", latestHoldingDate = "", totalInvested = "", goalCompletedValue = "";
    private CashTransactionsAdapter cashDataAdapter;
    boolean oneTimeDepositClick = false;
    boolean isReinvestCall = false;
    boolean isPayNow = false;
    private int page = 1;
    private boolean loading = true;
    private boolean isCancelApi = false;
    int cancelApiCount = 0;
    private ArrayList<String> arrayInividualAppreciateIds = new ArrayList<>();
    private ArrayList<String> dashboardStreamingRics = new ArrayList<>();
    private AppCompatButton btn_go_back;
    /**
     * Sent as the grant parameter of getGrantBankDetails; it stays null when the fragment is built
     * with the no-argument constructor and has no arguments.
     */
    String grantId;
    private View dashLine;
    /**
     * Singleton obtained in onCreateView; it is null until then, so no request can be made
     * earlier.
     */
    RestRepository repository;

    /**
     * Static accessors that take the fragment explicitly; the anonymous copy listeners in
     * showBankDetails call them with TransferMoneyFragment.this to read what the view shows at the
     * moment of the click.
     */
    public static AppCompatTextView getAccountNumberValue(TransferMoneyFragment transferMoneyFragment) {
        return transferMoneyFragment.txv_label_account_number_value;
    }

    public static AppCompatTextView getIfscCodeValue(TransferMoneyFragment transferMoneyFragment) {
        return transferMoneyFragment.txv_label_ifsc_code_value;
    }

    public static AppCompatTextView getUpiIdValue(TransferMoneyFragment transferMoneyFragment) {
        return transferMoneyFragment.txv_label_upi_id_value;
    }

    /**
     * Bank details are handled here rather than in onComplete, and are shown only when the
     * response is a BankDetailsResponse whose data and error status are non-null and whose error
     * code equals AppUtils.SUCCESS_CODE, ignoring case.
     */
    @Override
    public void onError2(Object errorResponse, String endpoint) {
        try {
            // A null endpoint makes the String switch throw a NullPointerException, which the
            // catch below absorbs; any endpoint other than the bank details one falls through with
            // no effect.
            switch (endpoint) {
                case "v1/grant_bank_details/":
                    if (errorResponse != null) {
                        // If the object is some other type, the cast throws ClassCastException and
                        // the catch leaves the views as they were.
                        BankDetailsResponse bankDetailsResponse = (BankDetailsResponse) errorResponse;

                        if (bankDetailsResponse.getData() != null) {
                            if (bankDetailsResponse.getErrorStatus() != null) {
                                // getErrorCode() is called without a null check; a null code would
                                // throw here and end in the catch, and no details would be shown.
                                if (bankDetailsResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                                    BankDetailsResponse.RepaymentBankDetails repaymentBankDetails = bankDetailsResponse.getData().getRepaymentBankDetails();
                                    if (repaymentBankDetails != null) {
                                        showBankDetails(repaymentBankDetails);
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Only the unfulfilled schedule endpoint has a case, and it breaks at once; nothing reaching
     * this method changes the views.
     */
    @Override
    public void onComplete(String response, String endpoint) {
        try {
            switch (endpoint) {
                case "v1/create/unfulfilled_schedule/":
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the views and sets the two back handlers; it catches its own exceptions, so a
     * missing view ID stops the remaining lookups without stopping onCreateView from sending the
     * request.
     */
    public void initViews() {
        try {
            backButton = rootView.findViewById(R.id.back);
            btn_go_back = rootView.findViewById(R.id.btn_go_back);

            tvDate = rootView.findViewById(R.id.tvDate);
            // The header title is a fixed string set in code, whatever text the layout gives it.
            tvDate.setText("Transfer Money");
            copyAccountNumber = rootView.findViewById(R.id.img_copy_clip_board_account_number);
            copyIFSCCode = rootView.findViewById(R.id.img_copy_clip_board_ifsc_code);
            copyUPIAddress = rootView.findViewById(R.id.img_copy_clip_board_upi);
            txv_label_bank_name_value = rootView.findViewById(R.id.txv_label_bank_name_value);
            txv_label_account_number_value = rootView.findViewById(R.id.txv_label_account_number_value);
            txv_label_account_type_value = rootView.findViewById(R.id.txv_label_account_type_value);
            txv_label_beneficiary_name_value = rootView.findViewById(R.id.txv_label_beneficiary_name_value);
            txv_label_ifsc_code_value = rootView.findViewById(R.id.txv_label_ifsc_code_value);
            txv_label_upi_id_value = rootView.findViewById(R.id.txv_label_upi_id_value);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // popBackStackImmediate pops the top back-stack entry at once; if the back
                    // stack is empty it returns false and the screen stays put.
                    getFragmentManager().popBackStackImmediate();
                }
            });

            // This records the action while the page is still attached, then makes the same call as
            // the back arrow.
            btn_go_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MixpanelEvents.trackSectionStatus(requireActivity(), "go back", "RGTransferMoneyFragment", true);
                    getFragmentManager().popBackStackImmediate();

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Each field is written only when non-null, so a missing field keeps the text the view already
     * holds. Calling this again re-attaches the three copy listeners, and setOnClickListener
     * replaces the earlier ones.
     */
    public void showBankDetails(BankDetailsResponse.RepaymentBankDetails repaymentBankDetails) {
        try {
            if (repaymentBankDetails.getBankName() != null) {
                txv_label_bank_name_value.setText(repaymentBankDetails.getBankName());
            }
            if (repaymentBankDetails.getIfscCode() != null) {
                txv_label_ifsc_code_value.setText(repaymentBankDetails.getIfscCode());
            }
            if (repaymentBankDetails.getAccountType() != null) {
                txv_label_account_type_value.setText(repaymentBankDetails.getAccountType());
            }

            if (repaymentBankDetails.getAccountNo() != null) {
                txv_label_account_number_value.setText(repaymentBankDetails.getAccountNo());
            }

            if (repaymentBankDetails.getBeneficiaryName() != null) {
                txv_label_beneficiary_name_value.setText(repaymentBankDetails.getBeneficiaryName());
            }

            if (repaymentBankDetails.getVpa() != null) {
                txv_label_upi_id_value.setText(repaymentBankDetails.getVpa());
            }

// Set up onClickListener to copy to clipboard
            copyAccountNumber.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {

                    // The text is read when the click happens, not when the listener is created,
                    // so the copy matches what the view shows; empty text skips both the tracking
                    // call and the toast.
                    if (!getAccountNumberValue(TransferMoneyFragment.this).getText().toString().isEmpty()) {
                        MixpanelEvents.trackCopyClick(requireActivity(), requireActivity().getClass().getSimpleName(), "accountNumber");
                        // The text is fetched again through the getter instead of reusing the
                        // value checked above; both reads see the same view.
                        AppUtils.copyToClipboard(getContext(), getAccountNumberValue(TransferMoneyFragment.this).getText().toString());
                        Toast.makeText(getContext(), getString(R.string.account_number_copied), Toast.LENGTH_SHORT).show();
                    }
                }
            });

// Set up onClickListener to copy the IFSC code to clipboard
            copyIFSCCode.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (!getIfscCodeValue(TransferMoneyFragment.this).getText().toString().isEmpty()) {
                        MixpanelEvents.trackCopyClick(requireActivity(), requireActivity().getClass().getSimpleName(), "ifsc");
                        AppUtils.copyToClipboard(getContext(), getIfscCodeValue(TransferMoneyFragment.this).getText().toString());
                        Toast.makeText(getContext(), getString(R.string.ifsc_code_copied), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Same pattern as the account number and IFSC handlers, with "upi" as the tracked
            // label and the VPA text as the value copied.
            copyUPIAddress.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // For example, if getVpa() was null in the response, this view keeps its
                    // earlier text; when that text is empty, tapping the icon does nothing.
                    if (!getUpiIdValue(TransferMoneyFragment.this).getText().toString().isEmpty()) {
                        MixpanelEvents.trackCopyClick(requireActivity(), requireActivity().getClass().getSimpleName(), "upi");
                        AppUtils.copyToClipboard(getContext(), getUpiIdValue(TransferMoneyFragment.this).getText().toString());
                        Toast.makeText(getContext(), getString(R.string.upi_code_copied), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A system-recreated fragment comes back through the no-argument constructor, so the grant is
     * read back from the arguments here. Without arguments grantId stays at its current value,
     * null for a fragment built with the no-argument constructor.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            grantId = getArguments().getString("grantId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_rg_transfer_money, container, false);
        repository = RestRepository.getInstance();
        try {
            // The views must be bound before the request below, so that showBankDetails has
            // targets when the response arrives.
            initViews();
            MixpanelEvents.trackPageNavigation(requireActivity(), "Screen_viewed", requireActivity().getClass().getSimpleName(), "transferMoney", "individualRepayment");



                // The endpoint string here must equal the case label in onError2, or the response
                // is ignored. If requireActivity or the tracking call above throws, the catch
                // skips this request and the screen keeps its layout defaults.
                repository.executeRequest("v1/grant_bank_details/", this, repository.apiInterfaceRepayment.getGrantBankDetails(ApplicationData.instance.getAccessToken(), grantId));


        } catch (Exception e) {
            e.printStackTrace();
        }

        // rootView is returned even when the try block failed, so the screen still appears,
        // showing only what the layout itself holds.
        return rootView;
    }
}
