/*
 * Shows a bottom sheet that looks up a distributor by code and lets the user confirm or decline
 * linking to it. onCreateView starts the lookup when a code is set and wires the buttons. The
 * static confirmDistributor and declineDistributor helpers post requests through the repository
 * kept on the sheet. Replies return to this sheet as ApiCallback, routed by endpoint string:
 * onComplete toasts the raw response, and onError2 takes a parsed DistributorResponse whose status
 * decides whether details are bound, the sheet is dismissed or the next screen opens. screenType,
 * set through the constructor, picks the deep-link or manual texts and flow.
 */
package com.talvaren.android.activity.minimodule.add_on_services;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.activity.byo.ClickRouter;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import distributor.DistributorIdRequest;
import distributor.DistributorResponse;
import app.listener.CompletionListener;

public class ConfirmLinkDistributorBottomSheet extends BottomSheetDialogFragment implements ApiCallback {
    /**
     * Set in onAttach and used as the context for every toast.
     */
    public Context context;
    private ImageView imageClose;
    private AppCompatTextView tvTitle, tvContent, txvConfirm, txvDecline, txvUnderstand, tvAgentName, tvContactNumber;
    private String screenType;
    private String distributorCode;
    private ConstraintLayout clUnderstandMore;
    private RestRepository repository;
    /**
     * Called after a successful mapping in the non-deepLink flow; while it is null, that flow
     * leaves the sheet open.
     */
    private CompletionListener onFilterSelectedGoal;
    /**
     * Starts empty and takes a value only from a lookup reply that carries an agent name, so until
     * then the manual title is formatted with an empty name.
     */
    private String distributorName = "";

    /**
     * Leaves distributorCode null, so no lookup is made, and screenType empty, so neither the
     * deepLink branch nor the manual branch applies.
     */
    public ConfirmLinkDistributorBottomSheet() {
        screenType = "";
    }

    /**
     * Both values are kept only in fields, not in the arguments bundle.
     */
    public ConfirmLinkDistributorBottomSheet(String screenType, String distributorCode) {
        this.screenType = screenType;
        this.distributorCode = distributorCode;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.confirm_link_distributor_bottom_sheet, container, false);
        // Stored in a field because confirmDistributor and declineDistributor read it from the
        // sheet, so this method must run before either of them.
        repository = RestRepository.getInstance();

        imageClose = view.findViewById(R.id.imageClose);

        tvTitle = view.findViewById(R.id.tvTitle);
        tvContent = view.findViewById(R.id.tvContent);

        txvConfirm = view.findViewById(R.id.txvConfirm);
        txvDecline = view.findViewById(R.id.txvDecline);
        txvUnderstand = view.findViewById(R.id.txvUnderstand);
        tvAgentName = view.findViewById(R.id.tvAgentName);
        tvContactNumber = view.findViewById(R.id.tvContactNumber);
        clUnderstandMore = view.findViewById(R.id.clUnderstandMore);

        // The lookup by code runs only when a code was given; its reply reaches onComplete or
        // onError2 under the same endpoint string passed here.
        if (distributorCode != null && !distributorCode.equalsIgnoreCase("")) {
            String unicode = distributorCode;
            String searchBy = "CODE";
            repository.executeRequest("v1/fetch_distributor_details/", ConfirmLinkDistributorBottomSheet.this,
                    repository.apiInterfaceDistributor.fetchDistributorDetails(ApplicationData.instance.getAccessToken(), unicode, searchBy));
        }

        // The check ignores case, so "deepLink" and "DEEPLINK" both show the understand-more
        // block, the decline button and the deep-link texts.
        if (screenType != null && screenType.equalsIgnoreCase("deepLink")) {
            clUnderstandMore.setVisibility(View.VISIBLE);
            txvDecline.setVisibility(View.VISIBLE);

            tvTitle.setText(getResources().getString(R.string.deeplink_popup_text));
            tvContent.setText(getResources().getString(R.string.deeplink_popup_text1));
        }

        txvConfirm.setOnClickListener(new ConfirmDistributorClickListener(this));
        txvDecline.setOnClickListener(new DeclineDistributorClickListener(this));
        txvUnderstand.setOnClickListener(new UnderstandMoreClickListener(this));

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        imageClose.setOnClickListener(new ClickRouter(this, 2));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // SheetExpandOnShowListener with type 0 sets the peek height to the full screen height and
        // expands the sheet when it is shown, without catching failures.
        dialog.setOnShowListener(new SheetExpandOnShowListener(0));
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the dialog is created so that the style applies to it.
        setStyle(STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            // A caller can pass finishActivity=true in the arguments to close the host activity
            // along with the sheet. A missing key or false leaves the activity open, and any
            // failure, such as having no attached activity, is printed.
            if (getArguments() != null && getArguments().containsKey("finishActivity")) {
                boolean finishActivity = getArguments().getBoolean("finishActivity", false);
                if (finishActivity) {
                    requireActivity().finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills in the agent name and the mobile, using "-" when the reply has no distributor data or
     * the field is null. In the manual flow the title is formatted with distributorName, which
     * keeps its earlier value if this reply has no agent name; any other screenType gets the
     * deep-link title.
     */
    public void bindDistributorDetails(final DistributorResponse response) {
        if (response.getDataDistributor() != null && response.getDataDistributor().getAgentName() != null)  {
            tvAgentName.setText(response.getDataDistributor().getAgentName());
            distributorName = response.getDataDistributor().getAgentName();
        } else {
            tvAgentName.setText("-");
        }

        if(response.getDataDistributor() != null && response.getDataDistributor().getDistributorMobile() != null) {
            tvContactNumber.setText(response.getDataDistributor().getDistributorMobile());
        } else {
            tvContactNumber.setText("-");
        }

        if (screenType != null && screenType.equalsIgnoreCase("manual")) {
            tvTitle.setText(getResources().getString(R.string.confirm_link_dialog_text1, distributorName));
        } else {
            tvTitle.setText(getResources().getString(R.string.deeplink_popup_text));
        }
    }

    public void setOnFilterSelectedListener(CompletionListener onFilterSelectedGoal) {
        this.onFilterSelectedGoal = onFilterSelectedGoal;
    }

    @Override
    public void onComplete(String response, String apiType) {
        try {
            // Only the three endpoint strings used in this class are handled, and any other
            // apiType is ignored. Prefixing "" turns a null response into the text "null".
            switch (apiType) {
                case "v1/fetch_distributor_details/":
                    Toast.makeText(context, "" + response, Toast.LENGTH_LONG).show();
                    // A lookup reply that arrives here hides the confirm and decline buttons, the
                    // same as a false status does in onError2.
                    txvConfirm.setVisibility(View.GONE);
                    txvDecline.setVisibility(View.GONE);
                    break;

                case "v1/customer_map_distributor/":
                    Toast.makeText(context, "" + response, Toast.LENGTH_LONG).show();
                    break;

                case "v1/decline_map_distributor/":
                    Toast.makeText(context, "" + response, Toast.LENGTH_LONG).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the parsed reply for each endpoint. A null reply is skipped, and a reply that is
     * not a DistributorResponse throws at the cast and is printed by the catch.
     */
    @Override
    public void onError2(Object objectData, String apiType) {
        try {
            switch (apiType) {
                case "v1/fetch_distributor_details/":
                    if(objectData != null) {
                        DistributorResponse response = (DistributorResponse) objectData;
                        // A true status shows both buttons and binds the details; a false status
                        // toasts the server message and hides both buttons.
                        if (response.isStatus()) {
                            txvConfirm.setVisibility(View.VISIBLE);
                            txvDecline.setVisibility(View.VISIBLE);
                            bindDistributorDetails(response);
                        } else {
                            Toast.makeText(context, "" + response.getMessage(), Toast.LENGTH_LONG).show();
                            txvConfirm.setVisibility(View.GONE);
                            txvDecline.setVisibility(View.GONE);
                        }
                    }
                    break;

                case "v1/customer_map_distributor/":
                    if(objectData != null) {
                        DistributorResponse response = (DistributorResponse) objectData;
                        if (response.isStatus()) {
                            Toast.makeText(context, "" + response.getMessage(), Toast.LENGTH_LONG).show();

                            // In the deep-link flow, a successful mapping closes the sheet and
                            // opens DistributorDetailsActivity. In other flows the completion
                            // listener is told, and the sheet closes only if a listener was set. A
                            // false status does nothing here.
                            if(screenType.equalsIgnoreCase("deepLink")) {
                                dismiss();
                                Intent intent = new Intent(getActivity(), DistributorDetailsActivity.class);
                                startActivity(intent);
                            }
                            else {
                                CompletionListener listener = onFilterSelectedGoal;
                                if (listener != null) {
                                    listener.onComplete();
                                    dismiss();
                                }
                            }
                        }
                    }
                    break;

                case "v1/decline_map_distributor/":
                    if(objectData != null) {
                        DistributorResponse response = (DistributorResponse) objectData;
                        // Declining closes the sheet only on a true status; the server message is
                        // toasted either way, for a shorter time than the other toasts.
                        if (response.isStatus()) {
                            Toast.makeText(context, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                        else {
                            Toast.makeText(context, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the sheet's distributorCode as a DistributorIdRequest to the mapping endpoint, and the
     * reply returns to the same sheet under "v1/customer_map_distributor/". sheet.repository must
     * already have been set by onCreateView.
     */
    public static void confirmDistributor(ConfirmLinkDistributorBottomSheet sheet) {
        RestRepository repository = sheet.repository;

        DistributorIdRequest request = new DistributorIdRequest();
        request.setDistributorId(sheet.distributorCode);
        // Gson turns the request bean into a JSON tree, and a bean serializes to a JsonObject, so
        // the cast below holds; with a null distributorCode, Gson leaves the field out and the
        // object is empty.
        JsonElement jsonElement = new Gson().toJsonTree(request);
        String logpayload = jsonElement.toString();

        JsonObject payload = (JsonObject) jsonElement;

        String apiType = "v1/customer_map_distributor/";
        repository.executeRequest(apiType, sheet,
                repository.apiInterfaceDistributor.mapDistributor(ApplicationData.instance.getAccessToken(), payload));
    }

    /**
     * Takes the same steps as confirmDistributor but posts to the decline endpoint, so the reply
     * arrives under "v1/decline_map_distributor/".
     */
    public static void declineDistributor(ConfirmLinkDistributorBottomSheet sheet) {
        RestRepository repository = sheet.repository;

        DistributorIdRequest request = new DistributorIdRequest();
        request.setDistributorId(sheet.distributorCode);
        JsonElement jsonElement = new Gson().toJsonTree(request);
        String logpayload = jsonElement.toString();

        JsonObject payload = (JsonObject) jsonElement;

        String apiType = "v1/decline_map_distributor/";
        repository.executeRequest(apiType, sheet,
                repository.apiInterfaceDistributor.declineDistributor(ApplicationData.instance.getAccessToken(), payload));
    }
}
