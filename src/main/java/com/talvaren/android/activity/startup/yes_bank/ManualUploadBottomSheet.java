/*
 * Shows a bottom sheet that asks the user to get a bank statement either through net banking or by
 * uploading it manually, for an optional selected bank. onCreate reads the constructor's arguments
 * back, and onCreateView then builds the statement date range and picks which upload cards to show
 * from the bank's upload flags. A card click logs an analytics event, shows the progress overlay
 * and asks the repository for a statement link, with this fragment as the ApiCallback. The
 * generate-link response arrives in onError2. It is either handed to the listener or used to open
 * the web view activity. onComplete hides the overlay and shows a generic error toast.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.talvaren.android.R;
import com.talvaren.android.activity.fractions.BottomSheetShowListener;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import bankdetails.BankDetails;
import app.banks.model.Bank;
import dranenia.StatementResponse;
import app.binding.BankStatementUploadBinding;

public class ManualUploadBottomSheet extends BottomSheetDialogFragment implements ApiCallback {
    /**
     * Assigned in onCreateView, so the click listener, span and callbacks can only touch views
     * after the layout is inflated.
     */
    BankStatementUploadBinding binding;
    RestRepository repository;
    /**
     * Supplied by the arguments constructor or, if still null, taken from the host activity in
     * onCreate; it is not stored in the arguments.
     */
    OnManualUploadListener onManualUploadListener;
    boolean isFromDirectManualFlow;
    boolean continueWhereLeft;
    /**
     * Starts empty; the net-banking click sends nothing while it is null or empty.
     */
    String bankID = "";
    /**
     * Filled once per onCreateView with text such as " MMM yyyy - MMM yyyy" (note the leading
     * space) and shown in the statement-range label.
     */
    StringBuilder fallingDate = new StringBuilder();
    Bank selectedInstitutionItem;
    public static final int ZERO_VALUE = 0;



    /**
     * The framework uses this constructor when re-creating the sheet; onCreate reads the values
     * back from the arguments and takes the listener from the host activity when it implements it.
     */
    public ManualUploadBottomSheet() {

    }

    /**
     * The varargs flag is optional: only its first element is used, and false is used when none is
     * passed. Every value is also written to the arguments Bundle so the no-arg constructor path
     * can restore it after re-creation.
     */
    public ManualUploadBottomSheet(boolean isFromDirectManualFlow, String bankId, Bank selectedInstitutionItem, OnManualUploadListener onManualUploadListener, boolean... continueWhereLeft) {
        boolean continueFlag = continueWhereLeft.length > ZERO_VALUE ? continueWhereLeft[ZERO_VALUE] : false;
        this.onManualUploadListener = onManualUploadListener;
        this.isFromDirectManualFlow = isFromDirectManualFlow;
        this.continueWhereLeft = continueFlag;
        this.bankID = bankId;
        this.selectedInstitutionItem = selectedInstitutionItem;
        Bundle args = new Bundle();
        args.putBoolean("isFromDirectManualFlow", isFromDirectManualFlow);
        args.putString("bankId", bankId);
        args.putSerializable("selectedInstitutionItem", selectedInstitutionItem);
        args.putBoolean("continueWhereLeft", continueFlag);
        setArguments(args);
    }


    public interface OnManualUploadListener {

        void onRedirectReceived(StatementResponse response);

        void onCloseRequested();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The key listener is installed on the dialog itself, so back presses reach keyListener
        // while the sheet is showing.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener(3));
        dialog.setOnKeyListener(keyListener);
        return dialog;
    }

    /**
     * Opens the FAQ activity from the linked part of the FAQ text. updateDrawState keeps the
     * default link styling but drops the underline.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View view) {
            try {
                Intent intent = new Intent(requireActivity(), UploadBankStatementFAQsActivity.class);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);

        }
    };

    /**
     * A single debounced listener serves all four clickable views, branching on the clicked view's
     * id. Any exception is caught and printed, so a failed click leaves the sheet open.
     */
    DebouncedClickListener onSingleClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            try {
                if (view.getId() == R.id.cardUploadViaNetBanking) {
                    // With no bank id the net-banking card does nothing: no event, no overlay and
                    // no request.
                    if (bankID != null && !bankID.isEmpty()) {
                        // Continuing flows are logged with trackContinueFlow, and fresh ones with
                        // trackSectionStatus.
                        if (continueWhereLeft) {
                            MixpanelEvents.trackContinueFlow(requireActivity(), "upload via netbanking", "DraneniaManualUploadBottomSheetFragment", continueWhereLeft);
                        } else {
                            MixpanelEvents.trackSectionStatus(requireActivity(), "upload via netbanking", "DraneniaManualUploadBottomSheetFragment", true);
                        }
                        binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                        BankDetails bankDetails = new BankDetails();
                        bankDetails.setType("net-banking");
                        bankDetails.setBankId(bankID);
                        // The body is a BankDetails with type "net-banking" and the bank id,
                        // turned into a JsonObject through Gson; the reply comes back through
                        // onError2 or onComplete.
                        repository.generateBankStatementLink(ManualUploadBottomSheet.this, new Gson().toJsonTree(bankDetails).getAsJsonObject());
                    }
                } else if (view.getId() == R.id.cardUploadViaManual) {
                    if (continueWhereLeft) {
                        MixpanelEvents.trackContinueFlow(requireActivity(), "upload manually", "DraneniaManualUploadBottomSheetFragment", continueWhereLeft);
                    } else {
                        MixpanelEvents.trackSectionStatus(requireActivity(), "upload manually", "DraneniaManualUploadBottomSheetFragment", true);
                    }
                    binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                    repository.generateBankStatementLink(ManualUploadBottomSheet.this, getStatementRequestBody().getAsJsonObject());
                } else if (view.getId() == R.id.cardUploadViaManualBlue) {
                    if (continueWhereLeft) {
                        MixpanelEvents.trackContinueFlow(requireActivity(), "upload manually", "DraneniaManualUploadBottomSheetFragment", continueWhereLeft);
                    } else {
                        MixpanelEvents.trackSectionStatus(requireActivity(), "upload manually", "DraneniaManualUploadBottomSheetFragment", true);
                    }
                    binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                    repository.generateBankStatementLink(ManualUploadBottomSheet.this, getStatementRequestBody().getAsJsonObject());
                } else if (view.getId() == R.id.details_close_iv) {
                    dismiss();
                    if (onManualUploadListener != null) {
                        onManualUploadListener.onCloseRequested();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Inflating the layout and binding
        binding = BankStatementUploadBinding.inflate(inflater, container, false);

        // The repository is a shared instance fetched per view creation; the request methods above
        // depend on this having run.
        repository = RestRepository.getInstance();

        try {
            //in case the current day is of 1st to 7th the "MMM yyyy - MMM[last month] yyyy" will be
            // in the other cases it will be "MMM yyyy - MMM[current month] yyyy"
            DateFormat sdf = new SimpleDateFormat("MMM yyyy");
            Calendar cal = Calendar.getInstance();
            Calendar calStart = Calendar.getInstance();
            int currentDate = cal.get(Calendar.DAY_OF_MONTH);
            // Days 1 to 7 end the range at the previous month. Example: on day 5 of month M the
            // range is M-12 to M-1. On day 8 or later it is M-11 to M. Either way it spans twelve
            // months.
            if (currentDate < 8) {
                cal.add(Calendar.MONTH, -1);
                calStart.add(Calendar.MONTH, -12);
            } else {
                calStart.add(Calendar.MONTH, -11);
            }

            // SimpleDateFormat is built without an explicit locale, so month names follow the
            // device's default locale.
            String fallingMonth1 = sdf.format(calStart.getTime());
            fallingDate.append(" ");
            fallingDate.append(fallingMonth1);
            fallingDate.append(" - ");
            String fallingMonth2 = sdf.format(cal.getTime());


            fallingDate.append(fallingMonth2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            binding.cardUploadViaNetBanking.setOnClickListener(onSingleClickListener);
            binding.cardUploadViaManual.setOnClickListener(onSingleClickListener);
            binding.cardUploadViaManualBlue.setOnClickListener(onSingleClickListener);
            binding.detailsCloseIv.setOnClickListener(onSingleClickListener);

            // A selected bank gets its logo, name and date range. Without one, the bank row is
            // reused to show the date range.
            if (selectedInstitutionItem != null) {
                // Glide is only used for a valid URL, with the bank placeholder while loading;
                // otherwise the placeholder drawable is set directly.
                if (URLUtil.isValidUrl(selectedInstitutionItem.getLogo())) {
                    Glide.with(requireActivity())
                            .load(selectedInstitutionItem.getLogo())
                            .placeholder(R.drawable.ic_bank_bal)
                            .into(binding.ivBank);
                } else {
                    binding.ivBank.setImageResource(R.drawable.ic_bank_bal);

                }
                binding.tvBankname.setText(getString(R.string.statement_from));
                binding.tvBanknameValue.setText(selectedInstitutionItem.getBankName());

                binding.tvStatement.setText(getString(R.string.statement_covering));
                binding.tvStatementValue.setText(fallingDate);

                // Both flags show the net-banking card and the plain manual card. Net banking
                // alone shows only the net-banking card. Manual alone, or neither flag, shows only
                // the blue manual card.
                if (selectedInstitutionItem.isNetBankingUpload() && selectedInstitutionItem.isManualUpload()) {
                    binding.cardUploadViaNetBanking.setVisibility(View.VISIBLE);
                    binding.cardUploadViaManual.setVisibility(View.VISIBLE);
                    binding.cardUploadViaManualBlue.setVisibility(View.GONE);

                } else if (selectedInstitutionItem.isNetBankingUpload() && (!selectedInstitutionItem.isManualUpload())) {
                    binding.cardUploadViaNetBanking.setVisibility(View.VISIBLE);
                    binding.cardUploadViaManual.setVisibility(View.GONE);
                    binding.cardUploadViaManualBlue.setVisibility(View.GONE);

                } else if (selectedInstitutionItem.isManualUpload() && (!selectedInstitutionItem.isNetBankingUpload())) {
                    binding.cardUploadViaNetBanking.setVisibility(View.GONE);
                    binding.cardUploadViaManual.setVisibility(View.GONE);
                    binding.cardUploadViaManualBlue.setVisibility(View.VISIBLE);


                } else {
                    binding.cardUploadViaNetBanking.setVisibility(View.GONE);
                    binding.cardUploadViaManual.setVisibility(View.GONE);
                    binding.cardUploadViaManualBlue.setVisibility(View.VISIBLE);
                }
            } else {
                // INVISIBLE rather than GONE keeps the statement card's space in the layout.
                binding.cardStatement.setVisibility(View.INVISIBLE);
                binding.ivBank.setImageResource(R.drawable.ic_notes);
                binding.tvBankname.setText(getString(R.string.statement_covering));
                binding.tvBanknameValue.setText(fallingDate);
                binding.cardUploadViaNetBanking.setVisibility(View.GONE);
                binding.cardUploadViaManual.setVisibility(View.GONE);
                binding.cardUploadViaManualBlue.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Makes the "read FAQs" part of the help text clickable through clickableSpan, using
            // the given font.
            AppUtils.setSpannableSpan(binding.txvFAQ, getString(R.string.still_have_questions_read_faqs), getString(R.string.read_faqs), R.font.manrope_medium, requireActivity(), clickableSpan);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
        // Restores the values the arguments constructor saved. This also runs after re-creation,
        // when only the no-arg constructor ran.
        if (getArguments() != null) {
            isFromDirectManualFlow = getArguments().getBoolean("isFromDirectManualFlow");
            bankID = getArguments().getString("bankId", "");
            selectedInstitutionItem = (Bank) getArguments().getSerializable("selectedInstitutionItem");
            continueWhereLeft = getArguments().getBoolean("continueWhereLeft");
        }
        // Falls back to the host activity as listener, since a listener passed to the constructor
        // is lost when the fragment is re-created.
        if (onManualUploadListener == null && getActivity() instanceof OnManualUploadListener) {
            onManualUploadListener = (OnManualUploadListener) getActivity();
        }
    }

    /**
     * The listener is notified and the sheet dismissed only when a listener is set. Returning
     * false leaves the key unconsumed, so the dialog's own back handling still runs.
     */
    DialogInterface.OnKeyListener keyListener = (dialog, keyCode, event) -> {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (onManualUploadListener != null) {
                onManualUploadListener.onCloseRequested();
                dismiss();
            }
        }
        return false;
    };

    @Override
    public void onError2(Object response, String tag) {
        try {
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            switch (tag) {
                case "v2/bank_statement/generate_link/": {
                    StatementResponse statementResponse = (StatementResponse) response;
                    // Success needs a non-null response, a true status and non-null data.
                    if (statementResponse != null && statementResponse.getStatus() && statementResponse.getData() != null) {
                        // In the direct manual flow the host gets the full response after the
                        // sheet is dismissed. Otherwise the web view activity is opened with the
                        // redirect URL and statement id.
                        if (isFromDirectManualFlow) {
                            dismiss();
                            onManualUploadListener.onRedirectReceived(statementResponse);
                        } else {
                            Intent intent = new Intent(requireContext(), DraneniaWebViewActivity.class);
                            intent.putExtra("redirectUrl", statementResponse.getData().getRedirectUrl());
                            intent.putExtra("statementId", statementResponse.getData().getStatementId());
                            // FLAG_ACTIVITY_FORWARD_RESULT passes the host's result target on to
                            // the web view activity, because the host finishes right after.
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            startActivity(intent);
                            requireActivity().finish();
                        }
                    } else {
                        // The server message is shown when present; otherwise the generic error
                        // string is used.
                        String message = getString(R.string.something_wrong);
                        if (statementResponse != null && statementResponse.getMessage() != null) {
                            message = statementResponse.getMessage();
                        }
                        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String onCompleteTag, String message) {
        try {
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            Toast.makeText(requireActivity(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the manual-upload body with type "statement". The bank id is set only when bankID is
     * non-null and non-empty.
     */
    public final JsonElement getStatementRequestBody() {
        BankDetails bankDetails = new BankDetails();
        bankDetails.setType("statement");
        if (bankID != null && !bankID.isEmpty()) {
            bankDetails.setBankId(bankID);
        }
        Gson gson = new Gson();
        JsonElement body = gson.toJsonTree(bankDetails);
        return body;
    }
}
