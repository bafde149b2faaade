/*
 * Bottom sheet that lists the app's languages in a two-column grid and saves the user's choice.
 * onCreateView starts the load: a logged-in user goes through
 * UserConfigManager.checkUserConfigAndTerms with a DataLoadCallback, while a logged-out user calls
 * loadLanguages directly. Results come back through onError2 (response objects) and onComplete
 * (error strings), both switching on the request path string; onError2 fills list and calls
 * setupAdapter. The selected index pos is shared by setupAdapter, onPairChanged,
 * updateUserLanguage and the update success branch, which stores the language and restarts the app
 * from SplashScreen.
 */
package com.talvaren.android.common_for_app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.byo.ClickRouter;
import com.talvaren.android.activity.minimodule.local_language.Language;
import com.talvaren.android.activity.minimodule.local_language.LanguageAdapter;
import com.talvaren.android.activity.minimodule.local_language.LanguageResponse;
import com.talvaren.android.activity.startup.SplashScreen;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.parsing_pojoUtility.LanguageRequest;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import app.callback4.PairListener;
import prefs.PrefKeys;
import prefs.PrefsUtil;

import java.util.ArrayList;

public class ChooseLanguageBottomSheet extends BottomSheetDialogFragment implements ApiCallback, PairListener {
    LanguageAdapter allLanguageListDataAdapter;
    /**
     * Holds the last parsed response of either request; both branches of onError2 overwrite it.
     */
    LanguageResponse listResponse = null;
    /**
     * Languages received so far; pos and the adapter's positions are indexes into this list.
     */
    ArrayList<Language> list = new ArrayList<>();
    public static final int DEFAULT_POSITION = 0;
    private View mRootView;
    private Button btnContinue;
    private AppCompatImageView imgClosePortfolio;
    private RecyclerView RecyclerChooseLanguage;
    private ConstraintLayout constraintNoDataNullCommon;
    private AppCompatButton btnReloadCommon;
    /**
     * Compared case-insensitively with each language id when the user is logged in; written
     * through setLanguageId.
     */
    private String LanguageId = "";

    private Context context;
    private FrameLayout progressBarYourPortfolio;
    private AppCompatTextView tvChooseLanguage;
    private RestRepository repository;
    /**
     * Index into list of the selected language; it stays DEFAULT_POSITION (0) until setupAdapter
     * finds a match or onPairChanged reports a new one.
     */
    private int pos = DEFAULT_POSITION;

    /**
     * Public static accessors let other classes read and change this sheet's private state.
     */
    public static int getPosition(ChooseLanguageBottomSheet sheet) {
        return sheet.pos;
    }

    /**
     * Returns the same field as getPosition.
     */
    public static int getSelectedPosition(ChooseLanguageBottomSheet sheet) {
        return sheet.pos;
    }

    public static FrameLayout getProgressBar(ChooseLanguageBottomSheet sheet) {
        return sheet.progressBarYourPortfolio;
    }

    public static void setLanguageId(ChooseLanguageBottomSheet sheet, String languageId) {
        sheet.LanguageId = languageId;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Runs once the dialog is shown, when the design_bottom_sheet container can be looked up
        // from the BottomSheetDialog.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior<FrameLayout> behaviour = BottomSheetBehavior.from(bottomSheet);

            // Stretch the sheet to the full window height without the system bars
            int height;
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            // On API 30 and up, the height is the window bounds minus the top and bottom system
            // bar insets, e.g. 2400 - 80 - 48 = 2272 px; getInsetsIgnoringVisibility counts the
            // bars even while they are hidden. Both branches need the sheet's context to be an
            // Activity for the cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowMetrics windowMetrics = ((Activity) getContext()).getWindowManager().getCurrentWindowMetrics();
                Insets insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
                height = windowMetrics.getBounds().height() - insets.top - insets.bottom;
            } else {
                // Older versions take the default display's heightPixels, with no inset subtracted
                // here.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                height = displayMetrics.heightPixels;
            }
            if (layoutParams != null) {
                layoutParams.height = height;
            }
            bottomSheet.setLayoutParams(layoutParams);
            // Expanding right away opens the sheet at full height instead of its peek height;
            // BottomSheetExpandListener then receives later state changes.
            behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
            behaviour.setBottomSheetCallback(new BottomSheetExpandListener(this, behaviour));
        });
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before onCreateDialog builds the dialog, which is why it is called
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        repository = RestRepository.getInstance();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container supplies layout params for the root.
        mRootView = inflater.inflate(R.layout.fragment_choose_language, null, false);
        RecyclerChooseLanguage = (RecyclerView) mRootView.findViewById(R.id.RecyclerChooseLanguage);
        imgClosePortfolio = mRootView.findViewById(R.id.img_close_portfolio);
        progressBarYourPortfolio = mRootView.findViewById(R.id.progress_overlay);
        btnContinue = mRootView.findViewById(R.id.btn_continue);
        tvChooseLanguage = mRootView.findViewById(R.id.txv_label_incomplete_rimattence);
        constraintNoDataNullCommon = (ConstraintLayout) mRootView.findViewById(R.id.constraint_common_no_data_null);
        btnReloadCommon = (AppCompatButton) mRootView.findViewById(R.id.btn_reload_common);
        btnReloadCommon.setOnClickListener(new ExpandSheetClickListener(this));
        // The overlay is shown before any request starts; onError2 and onComplete hide it when a
        // response or an error arrives.
        progressBarYourPortfolio.setVisibility(View.VISIBLE);

        if ((Boolean) PrefsUtil.getPref(requireActivity(), false, PrefKeys.IS_LOGGED_IN)) {
            // A failure thrown while starting the config check is only printed.
            try {
                DataLoadCallback dataLoadCallback = new DataLoadCallback(this);
                UserConfigManager.getInstance().checkUserConfigAndTerms(dataLoadCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            loadLanguages();
        }
        btnContinue.setOnClickListener(new SignInGateClickListener(this));
        return mRootView;
    }

    /**
     * Requests the language list with the stored access token. The path string passed to
     * executeRequest is the key both callbacks switch on, so it must match their case labels
     * exactly.
     */
    public void loadLanguages() {
        progressBarYourPortfolio.setVisibility(View.VISIBLE);
        repository.executeRequest("v1/language/list/", this, repository.apiInterface.getLanguageList(ApplicationData.instance.getAccessToken()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The close icon is wired here, after onCreateView has assigned imgClosePortfolio.
        imgClosePortfolio.setOnClickListener(new ClickRouter(this, 17));
    }

    /**
     * Chooses the initial selection, then builds the grid. Logged in: pos becomes the last item
     * whose id equals LanguageId ignoring case, and Continue is enabled only on such a match.
     * Logged out: the stored LANGUAGE_ID pref is matched the same way unless it is null or "None",
     * and Continue is enabled whenever list is non-empty. Example: ids [en, hi, ta] with
     * LanguageId "HI" give pos 1; with no match pos keeps its previous value.
     */
    public void setupAdapter() {
        try {
            for (int i = 0; i < list.size(); i++) {
                if ((Boolean) PrefsUtil.getPref(requireActivity(), false, PrefKeys.IS_LOGGED_IN) && list.size() > 0) {
                    if (LanguageId.equalsIgnoreCase(list.get(i).getId())) {
                        btnContinue.setEnabled(true);
                        pos = i;
                    }
                } else if (PrefsUtil.getPref(requireActivity(), "", PrefKeys.LANGUAGE_ID) != null && !PrefsUtil.getPref(requireActivity(), "", PrefKeys.LANGUAGE_ID).equals("None")) {
                    if (PrefsUtil.getPref(requireActivity(), "", PrefKeys.LANGUAGE_ID).toString().equalsIgnoreCase(list.get(i).getId())) {
                        pos = i;
                    }
                }
            }
            // The adapter receives pos as its starting selection and this sheet as its
            // PairListener.
            allLanguageListDataAdapter = new LanguageAdapter(getActivity(), list, this, pos);
            RecyclerChooseLanguage.setHasFixedSize(true);
            RecyclerChooseLanguage.setLayoutManager(new GridLayoutManager(getContext(), 2));
            RecyclerChooseLanguage.setAdapter(allLanguageListDataAdapter);
            if (!(Boolean) PrefsUtil.getPref(requireActivity(), false, PrefKeys.IS_LOGGED_IN) && list.size() > 0) {
                btnContinue.setEnabled(true);
            }
        } catch (Exception e) {
            // Any exception, such as requireActivity throwing when the fragment is detached, is
            // printed and the grid is left unset.
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object responseCode, String url) {
        progressBarYourPortfolio.setVisibility(View.GONE);

        try {
            switch (url) {
                case "v1/language/list/":
                    listResponse = ((LanguageResponse) responseCode);
                    if (listResponse != null) {
                        // The grid is shown first and swapped back for the no-data layout if the
                        // code is not a success.
                        ViewUtils.showRecyclerHideLayout(RecyclerChooseLanguage, constraintNoDataNullCommon);
                        if (listResponse.getErrorStatus() != null && listResponse.getErrorStatus().getErrorCode() != null && listResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            // Appends to list rather than replacing it, then picks the selection
                            // and builds the adapter.
                            list.addAll(listResponse.getData().getLanguage());
                            setupAdapter();
                        } else {
                            ViewUtils.hideRecyclerShowLayout(RecyclerChooseLanguage, constraintNoDataNullCommon);
                        }
                    } else {
                        ViewUtils.hideRecyclerShowLayout(RecyclerChooseLanguage, constraintNoDataNullCommon);
                    }
                    break;
                case "v1/update_user_language/":
                    progressBarYourPortfolio.setVisibility(View.GONE);
                    listResponse = ((LanguageResponse) responseCode);
                    if (listResponse != null) {
                        if (listResponse.getErrorStatus() != null && listResponse.getErrorStatus().getErrorCode() != null && listResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            MixpanelEvents.trackSectionStatus(getActivity(), "change language", "ChooseLanguageBottomSheetFragment", listResponse.getStatus());
                            Toast.makeText(getActivity(), listResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            // Prefs and locale are written only when the chosen language has a
                            // non-empty system text; the restart below runs either way.
                            if (list.get(pos).getSystemText() != null && !list.get(pos).getSystemText().isEmpty()) {
                                PrefsUtil.putPref(requireActivity(), list.get(pos).getId(), PrefKeys.LANGUAGE_ID);
                                PrefsUtil.putPref(requireActivity(), list.get(pos).getSystemText(), PrefKeys.LANGUAGE_TEXT);
                                AppUtils.setAppLocale(requireActivity(), list.get(pos).getSystemText());
                            }
                            // Restart from the splash screen so the new language is applied everywhere
                            startActivity(new Intent(requireActivity(), SplashScreen.class));
                            // finishAffinity runs after SplashScreen is started and closes this
                            // activity and those below it in the task, so only the new start
                            // remains; dismiss then closes the sheet.
                            requireActivity().finishAffinity();
                            dismiss();
                        } else {
                            MixpanelEvents.trackError(getActivity(), "change language", "ChooseLanguageBottomSheetFragment", listResponse.getStatus(), listResponse.getMessage());
                            Toast.makeText(getActivity(), listResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        MixpanelEvents.trackError(getActivity(), "change language", "ChooseLanguageBottomSheetFragment", false, "Empty response");
                        Toast.makeText(getActivity(), R.string.something_wrong, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (Exception e) {
            // Only failures while handling the language update are logged through AppUtils;
            // failures on the list request are just printed.
            if (url.equalsIgnoreCase("v1/update_user_language/")) {
                AppUtils.logFragmentError(this, "change language", "ChooseLanguageBottomSheetFragment", e);
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String errorString, String url) {
        try {
            progressBarYourPortfolio.setVisibility(View.GONE);
            switch (url) {
                case "v1/language/list/":
                    ViewUtils.hideRecyclerShowLayout(RecyclerChooseLanguage, constraintNoDataNullCommon);
                    break;
                case "v1/update_user_language/":
                    MixpanelEvents.trackError(getActivity(), "change language", "ChooseLanguageBottomSheetFragment", false, errorString);
                    Toast.makeText(requireActivity(), errorString, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            if (url.equalsIgnoreCase("v1/update_user_language/")) {
                AppUtils.logFragmentError(this, "change language", "ChooseLanguageBottomSheetFragment", e);
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onPairChanged(int pos, String pair) {
        btnContinue.setEnabled(true);
        this.pos = pos;
        AppUtils.setAppLocale(getActivity(), list.get(this.pos).getSystemText());
        btnContinue.setText(getString(R.string.continue_txt));
        tvChooseLanguage.setText(getString(R.string.choose_language));
    }

    /**
     * Sends the id of list[pos] as a LanguageRequest, converted by Gson into a JsonObject body;
     * list must be non-empty or get throws. The reply arrives in the callbacks under the
     * "v1/update_user_language/" key.
     */
    public static void updateUserLanguage(ChooseLanguageBottomSheet sheet) {
        sheet.progressBarYourPortfolio.setVisibility(View.VISIBLE);
        RestRepository repository = sheet.repository;
        LanguageRequest languageRequest = new LanguageRequest();
        languageRequest.setLanguageId(sheet.list.get(sheet.pos).getId());
        com.google.gson.JsonObject requestBody = (com.google.gson.JsonObject) new Gson().toJsonTree(languageRequest);
        repository.executeRequest("v1/update_user_language/", sheet, repository.apiInterface.updateUserLanguage(ApplicationData.instance.getAccessToken(), requestBody));
    }

    @Override
    public void onPairSelected(int pos, String pair) {

    }

    /**
     * Shows the grid and hides the no-data layout before reloading, so a retry starts from the
     * list view; the response then decides which of the two stays visible.
     */
    public static void refreshLanguageList(ChooseLanguageBottomSheet sheet) {
        ViewUtils.showRecyclerHideLayout(sheet.RecyclerChooseLanguage, sheet.constraintNoDataNullCommon);
        sheet.loadLanguages();
    }

}
