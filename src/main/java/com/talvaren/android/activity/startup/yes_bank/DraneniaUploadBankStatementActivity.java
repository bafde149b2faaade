/*
 * Lets the user pick a bank for uploading a bank statement, or ask for a manual upload link when
 * the bank is missing. onCreate wires two lists (a four-column grid of top banks and a vertical
 * list of the rest) to shared ArrayLists, then loads every institution. Text typed in the search
 * box is debounced and sent to searchCompany, which either reloads the full list or searches by
 * name, storing the query in bankName. Both requests report back under the same institutions
 * endpoint key, where onError2 (parsed responses) and onComplete (failed calls) fill the lists or
 * show empty states; bankName decides which empty state appears. Picking a bank opens a
 * ManualUploadBottomSheet, while the "not listed" paths ask the repository for a statement link
 * and open it in a web view.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.SoftKeyboardStateHelper;
import com.talvaren.android.data_controls.yes_bank.OtherBankAdapter;
import com.talvaren.android.data_controls.yes_bank.UploadBankAdapter;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.widget.RxTextView;

import app.banks.model.Bank;
import app.banks.model.BankListResponse;

import bankdetails.BankDetails;

import callback.ResponseCallback;

import app.binding.BankSearchBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dranenia.StatementResponse;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class DraneniaUploadBankStatementActivity extends AppCompatActivity implements ApiCallback, ResponseCallback, ManualUploadBottomSheet.OnManualUploadListener {
    /**
     * View binding set in onCreate; every handler below reads views through it, so none may run
     * before setContentView.
     */
    BankSearchBinding binding;
    /**
     * Owns the search subscription; disposing it in onDestroy stops further text events from
     * reaching searchCompany.
     */
    io.reactivex.disposables.CompositeDisposable disposable = new io.reactivex.disposables.CompositeDisposable();
    /**
     * The first two lists are the adapters' own backing data: they are cleared and refilled in
     * place, never replaced, so the adapters keep seeing them.
     */
    ArrayList<Bank> institutionItems, institutionTopItems, searchItems;
    RestRepository repository;
    UploadBankAdapter adapter;
    OtherBankAdapter draneniaOtherBankStatementAdapter;
    private Bank selectedItem;
    SoftKeyboardStateHelper softKeyboardStateHelper;
    SoftKeyboardStateHelper.SoftKeyboardStateListener softKeyboardStateListener;
    /**
     * Current search text; empty means "show all banks". It starts empty so the first response is
     * handled as a full listing.
     */
    private String bankName = "";
    /**
     * One debounced listener serves the back button, the reload button, the clear icon and the
     * "bank not listed" card, routing on the clicked view's id.
     */
    DebouncedClickListener onSingleClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            try {
                if (view.getId() == R.id.clear_icon) {
                    // Clearing the text fires a text-change event, so after the one-second
                    // debounce searchCompany sees an empty query and reloads the full list.
                    binding.etSearch.setText("");
                    binding.clearIcon.setVisibility(View.GONE);
                    AppUtils.hideKeyboard(DraneniaUploadBankStatementActivity.this);
                }else if (view.getId() == R.id.cvBankNotListed){
                    MixpanelEvents.trackSectionStatus(DraneniaUploadBankStatementActivity.this,"bank not listed","DraneniaUploadBankStatementActivity",true);
                    // The overlay stays up until onError2 or onComplete hides it when the link
                    // request finishes.
                    binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                    BankDetails bankDetails = new BankDetails();
                    // The request body is just the type "statement", turned into a JsonObject by
                    // Gson.
                    bankDetails.setType("statement");
                    repository.generateBankStatementLink(DraneniaUploadBankStatementActivity.this,(JsonObject) new Gson().toJsonTree(bankDetails));
                }  else if (view.getId() == R.id.btn_reload_common) {
                    // Shimmer is shown again because onComplete replaced the main layout with the
                    // no-data view; onError2 or onComplete hides it when the retry finishes.
                    binding.shimmerMain.shimmerDraneniaMain.setVisibility(View.VISIBLE);
                    fetchInstitutions();
                } else if (view.getId() == R.id.imgBack) {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must be inflated and set before any view is used below; every later step reaches
        // views through it.
        binding = BankSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppDateUtils.applyStatusBarColor(this, R.color.grey_line);
        repository = RestRepository.getInstance();
        // Both lists exist before the adapters are built, because each adapter is handed the list
        // object itself.
        institutionItems = new ArrayList<>();
        institutionTopItems = new ArrayList<>();
        try {

            binding.imgBack.setOnClickListener(onSingleClickListener);
            // Four columns: for example, 9 top banks lay out as rows of 4, 4 and 1.
            binding.rvBankList.setLayoutManager(new GridLayoutManager(this, 4));
            // The activity is passed twice to each adapter, once as the context and once as the
            // other constructor argument.
            adapter = new UploadBankAdapter(this, this, institutionTopItems);
            binding.rvBankList.setAdapter(adapter);
            draneniaOtherBankStatementAdapter = new OtherBankAdapter(this, this, institutionItems);
            binding.rvOtherList.setLayoutManager(new LinearLayoutManager(this));
            binding.rvOtherList.setAdapter(draneniaOtherBankStatementAdapter);
            binding.commonNoDataLayout.btnReloadCommon.setOnClickListener(onSingleClickListener);
            // Keyboard show and hide are watched on the root constraint layout; the listener is
            // kept in a field.
            softKeyboardStateHelper = new SoftKeyboardStateHelper(this, findViewById(R.id.constraint_confirmation_card_main));
            softKeyboardStateHelper.addSoftKeyboardStateListener(softKeyboardStateListener = new BankStatementUploadListener(this));
            InitialValueObservable searchTextObservable = RxTextView.textChangeEvents(binding.etSearch);
            // skipInitialValue stops the box's starting empty text from firing a search. debounce
            // waits for one second of no typing: typing "ax" then "axis" within a second sends
            // only "axis".
            Observable searchEvents = searchTextObservable.skipInitialValue()
                    .debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread());
            searchEvents.subscribe(searchCompany);
            // Added to the composite so onDestroy can dispose it.
            disposable.add(searchCompany);
            binding.clearIcon.setOnClickListener(onSingleClickListener);
            binding.cvBankNotListed.setOnClickListener(onSingleClickListener);
            // Each span setup is wrapped separately so a failure on the first text view still lets
            // the second one, and the initial fetch, run.
            try {
                AppUtils.setSpannableSpan(binding.tvBankNotListed, getString(R.string.bank_not_listed_upload_manually), getString(R.string.upload_manually), R.font.manrope_medium, this, clickableSpan);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                AppUtils.setSpannableSpan(binding.tvBankNotListedSearch, getString(R.string.bank_not_listed_upload_manually), getString(R.string.upload_manually), R.font.manrope_medium, this, clickableSpan);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The shimmer covers the screen until the first institutions response or failure
            // arrives.
            binding.shimmerMain.shimmerDraneniaMain.setVisibility(View.VISIBLE);
            fetchInstitutions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The tappable "upload manually" part of both "bank not listed" texts; it requests a statement
     * link just as the card click does, but without the section-status tracking call.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            try {
                binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                BankDetails bankDetails = new BankDetails();
                bankDetails.setType("statement");
                repository.generateBankStatementLink(DraneniaUploadBankStatementActivity.this,(JsonObject) new Gson().toJsonTree(bankDetails));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the default link drawing, such as its colour, and only turns off the
            // underline.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Ends the search subscription so no debounced event can reach a destroyed activity.
            disposable.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Bank item) {
        try {
            if (item!=null && item.getInstitutionId()!=null) {
                // Tracking events are sent only when the intent's continueWhereYouLeft extra is
                // true; it defaults to false.
                if (getIntent().getBooleanExtra("continueWhereYouLeft", false)) {
                    AnalyticsTracker.sendContinueEvent(DraneniaUploadBankStatementActivity.this, "upload statement", "DraneniaUploadBankStatementActivity", getIntent().getBooleanExtra("continueWhereYouLeft", false));
                    MixpanelEvents.trackContinueFlow(DraneniaUploadBankStatementActivity.this, "upload statement", "DraneniaUploadBankStatementActivity", getIntent().getBooleanExtra("continueWhereYouLeft", false));
                }
                showBankDialog(item);
            } else {
                Toast.makeText(this, "" + getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads every institution. The response comes back under the "v1/bank_statement/institutions/"
     * key that onError2 and onComplete switch on.
     */
    public void fetchInstitutions() {
        repository.executeRequest("v1/bank_statement/institutions/", DraneniaUploadBankStatementActivity.this, repository.apiInterfaceOnBoarding.getInstitutions(ApplicationData.instance.getAccessToken()));
    }
    /**
     * Empties both lists and refreshes the adapters before the request, so older results are not
     * shown while the search runs. It uses the same endpoint key as fetchInstitutions, so its
     * response takes the same branch in onError2.
     */
    public void searchInstitutions() {
        institutionTopItems.clear();
        institutionItems.clear();
        adapter.notifyDataSetChanged();
        draneniaOtherBankStatementAdapter.notifyDataSetChanged();
        repository.executeRequest("v1/bank_statement/institutions/", DraneniaUploadBankStatementActivity.this, repository.apiInterfaceOnBoarding.getInstitutionsByBankName(ApplicationData.instance.getAccessToken(),bankName));
    }

    // Handles a successful API response for the given endpoint.
    @Override
    public void onError2(Object response, String endpoint) {
        // Both loaders are hidden first, whichever endpoint answered.
        try {
            binding.shimmerMain.shimmerDraneniaMain.setVisibility(View.GONE);
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            switch (endpoint) {
                case "v1/bank_statement/institutions/":
                    BankListResponse institutionsResponse = (BankListResponse) response;
                    // Only a successful status with a non-empty list fills the screen. Every bank
                    // is reset to unselected, then put in the top grid if getTopBank is true,
                    // otherwise in the other list. This branch clears both lists before filling
                    // them, so only the latest response is shown.
                    if (institutionsResponse != null && institutionsResponse.getStatus() && institutionsResponse.getData() != null && institutionsResponse.getData().size() > 0) {
                        ViewUtils.showLayoutHideOptional(binding.constraintMain, binding.commonNoDataLayout.constraintCommonNoDataNull);
                        binding.scrollView.setVisibility(View.VISIBLE);
                        binding.cvNoDataSearch.setVisibility(View.GONE);
                        binding.tvBankNotListedSearch.setVisibility(View.GONE);
                        institutionTopItems.clear();
                        institutionItems.clear();
                        for (int i = 0; i < institutionsResponse.getData().size(); i++) {
                            institutionsResponse.getData().get(i).setSelected(false);
                            if(institutionsResponse.getData().get(i).getTopBank()){
                                institutionTopItems.add(institutionsResponse.getData().get(i));
                            }else{
                                institutionItems.add(institutionsResponse.getData().get(i));
                            }
                        }
                        // While searching, each section shows only if it has matches: for "hdfc"
                        // with 2 top banks and 0 others, the popular grid shows and the
                        // other-banks card is hidden. With no search, all four views are shown.
                        if (!bankName.isEmpty()){
                            if(institutionTopItems.size()>0){
                                binding.tvPopularBanks.setVisibility(View.VISIBLE);
                                binding.rvBankList.setVisibility(View.VISIBLE);
                            }else{
                                binding.tvPopularBanks.setVisibility(View.GONE);
                                binding.rvBankList.setVisibility(View.GONE);
                            }
                            if(institutionItems.size()>0){
                                binding.cardOtherBanks.setVisibility(View.VISIBLE);
                                binding.tvOtherBanks.setVisibility(View.VISIBLE);
                            }else{
                                binding.cardOtherBanks.setVisibility(View.GONE);
                                binding.tvOtherBanks.setVisibility(View.GONE);
                            }
                        }else{
                            binding.tvPopularBanks.setVisibility(View.VISIBLE);
                            binding.rvBankList.setVisibility(View.VISIBLE);
                            binding.cardOtherBanks.setVisibility(View.VISIBLE);
                            binding.tvOtherBanks.setVisibility(View.VISIBLE);
                        }

                        draneniaOtherBankStatementAdapter.notifyDataSetChanged();
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty or failed result with no search shows the full no-data layout
                        // with its reload button. During a search it hides the scroll view and
                        // shows the no-result card, with the query in quotes.
                        if(bankName.isEmpty()){
                            ViewUtils.hideFirstShowSecond(binding.constraintMain, binding.commonNoDataLayout.constraintCommonNoDataNull);
                        }else{
                            binding.scrollView.setVisibility(View.GONE);
                            binding.cvNoDataSearch.setVisibility(View.VISIBLE);
                            binding.tvBankNotListedSearch.setVisibility(View.VISIBLE);
                            binding.tvNoSearchResult.setText("\""+bankName+"\"");
                        }

                    }
                    break;
                case "v2/bank_statement/generate_link/":
                    StatementResponse generateLinkResponse = (StatementResponse) response;
                    if (generateLinkResponse != null && generateLinkResponse.getStatus() && generateLinkResponse.getData() != null) {
                        // Opens the returned redirect URL in the web view, passing the statement
                        // id with it.
                        Intent webViewIntent = new Intent(this, DraneniaWebViewActivity.class);
                        webViewIntent.putExtra("redirectUrl", generateLinkResponse.getData().getRedirectUrl());
                        webViewIntent.putExtra("statementId", generateLinkResponse.getData().getStatementId());
                        // With this flag, a result this activity's caller is waiting for comes
                        // from the web view activity instead. finish then removes this screen from
                        // the back stack.
                        webViewIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        startActivity(webViewIntent);
                        finish();
                    } else {
                        // Shows the server's message when there is one, otherwise the generic
                        // error text.
                        Toast.makeText(this, generateLinkResponse != null && generateLinkResponse.getMessage() != null ? generateLinkResponse.getMessage() : getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // Handles a failed API call for the given endpoint.
    @Override
    public void onComplete(String response, String endpoint) {
        // Hides both loaders the same way as onError2, so every request path clears them.
        try {
            binding.shimmerMain.shimmerDraneniaMain.setVisibility(View.GONE);
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            switch (endpoint) {
                case "v1/bank_statement/institutions/":
                    // A failed institutions call always shows the no-data layout, even during a
                    // search, unlike the empty-result case in onError2.
                    ViewUtils.hideFirstShowSecond(binding.constraintMain, binding.commonNoDataLayout.constraintCommonNoDataNull);
                    break;
                case "v2/bank_statement/generate_link/":
                    Toast.makeText(this, "" + getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessor that reads the given activity's search text; searchCompany calls it to test
     * for an empty query.
     */
    public static String getBankName(DraneniaUploadBankStatementActivity draneniaUploadBankStatementActivity) {
        return draneniaUploadBankStatementActivity.bankName;
    }

    /**
     * Static setter for the given activity's search text; nothing shown here calls it.
     */
    public static void setBankName(DraneniaUploadBankStatementActivity draneniaUploadBankStatementActivity, String text) {
        draneniaUploadBankStatementActivity.bankName = text;
    }

    /**
     * Opens the manual upload sheet for the chosen bank, passing its institution id. A null bank
     * opens it with an empty id and no bank. The first argument is false on both paths.
     */
    public void showBankDialog(Bank item) {
        try {
            if (item != null) {
                ManualUploadBottomSheet dialog = new ManualUploadBottomSheet(false, item.getInstitutionId(), item, DraneniaUploadBankStatementActivity.this,getIntent().getBooleanExtra("continueWhereYouLeft",false));
                dialog.show(getSupportFragmentManager(), "");
            } else {
                ManualUploadBottomSheet dialog = new ManualUploadBottomSheet(false, "", null, DraneniaUploadBankStatementActivity.this,getIntent().getBooleanExtra("continueWhereYouLeft",false));
                dialog.show(getSupportFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Gets debounced search text on the main thread. It stores the text in bankName, then reloads
     * the full list when the text is empty or searches by name otherwise.
     */
    io.reactivex.observers.DisposableObserver<TextViewTextChangeEvent> searchCompany = new io.reactivex.observers.DisposableObserver<TextViewTextChangeEvent>() {
        @Override
        public void onNext(TextViewTextChangeEvent event) {
            try{
                bankName = event.text().toString();
                if (DraneniaUploadBankStatementActivity.this.getBankName(DraneniaUploadBankStatementActivity.this).isEmpty()) {
                    // Both lists are emptied and the adapters refreshed before the full reload,
                    // matching what searchInstitutions does for a search.
                    institutionTopItems.clear();
                    institutionItems.clear();
                    adapter.notifyDataSetChanged();
                    draneniaOtherBankStatementAdapter.notifyDataSetChanged();
                    fetchInstitutions();
                } else {
                    searchInstitutions();
                }
            }catch (Exception e){
                e.printStackTrace();
            }


        }
        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }

    };

    @Override
    public void onCloseRequested() {

    }

    @Override
    public void onRedirectReceived(StatementResponse response) {

    }
}
