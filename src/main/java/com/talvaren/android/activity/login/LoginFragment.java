/*
 * A login form fragment that works in phone or email mode, chosen by the type string given to its
 * constructor and kept across recreation through saved state. In phone mode it builds country
 * labels from the list cached in ApplicationData, and requests the list through RestRepository
 * when nothing is cached. The reply arrives in onError2, which caches a good response and rebuilds
 * the labels, or offers a Retry snackbar otherwise. Text watchers and the country picker copy the
 * typed values into the host's Login object, reached by casting the listener to LoginTabCallback.
 * validateInputs only marks empty or malformed fields through AppUtils.
 */
package com.talvaren.android.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.callback4.IndexedTextListener;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.SplashScreen;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet2;
import com.talvaren.android.response_pojoUtility.api_response_pojo.CountryListResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.textfield.TextInputLayout;

public class LoginFragment extends Fragment implements IndexedTextListener, ApiCallback {
    public LoginFragment() {
    }

    /**
     * Login mode, compared ignoring case: "Phone" and "Email" configure the form, and any other
     * value, including null, sends the user to SplashScreen in onCreateView.
     */
    private String type;
    /**
     * One "name (phone code)" label per country, in cached-list order, so label i describes list
     * entry i; it stays null until loadCountryList runs.
     */
    private String[] countryListArray;

    private RestRepository repository;

    private TextInputLayout userErr, passwordErr;
    private EditText userId, password;
    private FrameLayout progressBar;
    ConstraintLayout form;
    private View rootView;
    private LoginEventsListener onLoginEventsListener;
    private FilterBottomSheet2 bottomSheetFragment;
    /**
     * Set to 1 when the picker opens; onItemText ignores selections unless it is 1.
     */
    private int countrySelectionPending = 0;
    /**
     * Tag of the chosen country, passed to the picker as its preselection; tags are list indexes
     * offset by 100, so 100 is the first country.
     */
    int selectedID = 100;

    /**
     * Set when the user taps Retry, so the next successful country reply opens the picker at once.
     */
    private boolean isRetryCountry = false;
    /**
     * Id of the chosen country; loadCountryList defaults it to the first entry, and saveInputs and
     * onItemText copy it into Login.
     */
    private String countryCodeId;

    /**
     * Only type is written to saved state in onSaveInstanceState; the listener is held solely in
     * this field.
     */
    public LoginFragment(String type, LoginEventsListener onLoginEventsListener) {
        this.type  = type;
        this.onLoginEventsListener = onLoginEventsListener;
    }

    /**
     * Acts only on the country-list endpoint; for any other endpoint it just hides the overlay. A
     * reply with a true status and non-null data is cached in ApplicationData and turned into
     * labels, and anything else shows a snackbar whose Retry button requests the list again.
     */
    @Override
    public final void onError2(Object object, String endPoint) {
        try{

            if(this.progressBar != null)
                this.progressBar.setVisibility(View.GONE);
            if(endPoint.equals("v1/country/list/")){
                CountryListResponse obj = (CountryListResponse)object;
                if(obj != null && obj.getStatus() && obj.getData()!=null){
                    boolean saved = false;
                    try{
                        CountryListResponse response = (CountryListResponse) object;
                        if(response != null && response.getData() != null){
                            ApplicationData.instance.setCountryList(response);
                        }
                        saved = true;
                    }
                    catch (Exception ignored){
                    }
                    // Labels are rebuilt only if the cache write did not throw.
                    if (saved){
                        loadCountryList();
                    }
                    // After a user retry, open the picker right away, but only when at least one
                    // label was built.
                    if(isRetryCountry){
                        isRetryCountry = false;
                        if(countryListArray!=null && countryListArray.length>0){
                            showCountryPicker();
                        }
                    }
                }
                else{
                    AppUtils.showSnackbarWithAction(getActivity().findViewById(android.R.id.content),getString(R.string.something_wrong),getString(R.string.retry), new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {

                            // The flag is set before the request, so the reply that follows knows
                            // to open the picker.
                            enableRetryCountry(LoginFragment.this);
                            LoginFragment.this.getProgressBar(LoginFragment.this).setVisibility(View.VISIBLE);
                            LoginFragment.this.getRepository(LoginFragment.this).getCountries(LoginFragment.this);
                        }
                    });
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hides the overlay after every finished request, whatever its endpoint or type.
     */
    @Override
    public final void onComplete(String endpoint, String type) {
        try{
            progressBar.setVisibility(View.GONE);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Receives the picker choice. The tag is the list index plus 100, so tag 103 selects list
     * entry 3. The current field texts are copied along with the new country id, so Login receives
     * all three together.
     */
    @Override
    public final void onItemText(int tag_id, String item_text) {
        try{
            if(countrySelectionPending == 1){
                selectedID = tag_id;
                countryCodeId = ApplicationData.instance.getCountryList().getData().get(tag_id - 100).getCountryId();

                String user = userId.getText().toString();
                String pass = password.getText().toString();
                // Hand the typed values over to the hosting login screen
                Login login = ((LoginTabCallback) onLoginEventsListener).login;
                login.userId = user;
                login.password = pass;
                login.countryCodeId = countryCodeId;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * These static accessors let the text watchers and the retry click handler reach private
     * fields of a given fragment.
     */
    public static TextInputLayout getPasswordErr(LoginFragment obj) {
        return obj.passwordErr;
    }

    public static FrameLayout getProgressBar(LoginFragment obj) {
        return obj.progressBar;
    }


    public static RestRepository getRepository(LoginFragment obj) {
        return obj.repository;
    }

    public static TextInputLayout getUserErr(LoginFragment obj) {
        return obj.userErr;
    }

    public static EditText getUserId(LoginFragment obj) {
        return obj.userId;
    }

    public static void enableRetryCountry(LoginFragment obj) {
        obj.isRetryCountry = true;
    }

    /**
     * Each field is cleared only if onCreateView has bound it. setText fires the field's watcher,
     * which then saves the empty value into Login.
     */
    public final void clearFields(){
        try{
            if(userId!=null)
                userId.setText("");
            if(password!=null)
                password.setText("");
        }
        catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Opens a bottom sheet that lists countryListArray as radio buttons with selectedID
     * preselected. This fragment is registered as the item listener, so the user's choice comes
     * back through onItemText.
     */
    public final void showCountryPicker() {

        try{

            countrySelectionPending = 1;
            bottomSheetFragment = new FilterBottomSheet2();

            if (bottomSheetFragment.isAdded())
                return;

            bottomSheetFragment.setCancelable(true);
            Bundle args = new Bundle();
            args.putString("viewType", "radioButtonBottomSheet");
            args.putString("title", getResources().getString(R.string.select_country));
            args.putStringArray("list", countryListArray);
            args.putInt("selectedID", selectedID);

            bottomSheetFragment.setApplyPanCardListener(this);
            bottomSheetFragment.setArguments(args);
            bottomSheetFragment.show(getChildFragmentManager(), bottomSheetFragment.getTag());
        }
        catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Restores type only when the constructor left it null, as happens when the system recreates
     * the fragment through the empty constructor.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (type == null && savedInstanceState != null)
            type = savedInstanceState.getString("type");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", type);
    }

    /**
     * Builds labels by joining each entry's name and phone code, so name N and code C give "N
     * (C)". An empty list yields a zero-length array and leaves countryCodeId as it was. If the
     * cache is missing, the loop's first call throws, and the catch leaves the earlier values in
     * place.
     */
    public final void loadCountryList(){
        try{
            if(ApplicationData.instance != null && ApplicationData.instance.getCountryList()!=null && ApplicationData.instance.getCountryList().getData()!=null){
                countryListArray = new String[ApplicationData.instance.getCountryList().getData().size()];
            }
            for(int i=0; i<ApplicationData.instance.getCountryList().getData().size(); i++ ){
                countryListArray[i] = ApplicationData.instance.getCountryList().getData().get(i).getCountryName()+" ("+ApplicationData.instance.getCountryList().getData().get(i).getCountryPhoneCode()+")";
            }

            // Preselects the first country, so a phone login has an id before the user opens the
            // picker.
            if(ApplicationData.instance.getCountryList().getData().size() > 0)
                countryCodeId = ApplicationData.instance.getCountryList().getData().get(0).getCountryId();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Inflates the form, binds the views, attaches the watchers and then configures the form by
     * type. Phone mode takes digits only, at most 10, and makes sure country data is present.
     * Email mode takes email text of up to 1000 characters. Any other type starts SplashScreen and
     * finishes the activity.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login,null,false);

        repository = RestRepository.getInstance();
        try{

            userErr = rootView.findViewById(R.id.f_name_err);
            passwordErr = rootView.findViewById(R.id.password_err);

            userId = rootView.findViewById(R.id.f_name);
            password = rootView.findViewById(R.id.password);

            progressBar = rootView.findViewById(R.id.progress_overlay);
            form = rootView.findViewById(R.id.form);

            userId.addTextChangedListener(new UserIdTextWatcher(this));

            password.addTextChangedListener(new PasswordTextWatcher(this));

            if(type!=null && type.equalsIgnoreCase("Phone")){
                userId.setInputType(InputType.TYPE_CLASS_NUMBER);
                userId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                userErr.setHint(R.string.phone_number);
                userErr.setVisibility(View.VISIBLE);
                userId.setVisibility(View.VISIBLE);
                password.setVisibility(View.VISIBLE);
                passwordErr.setVisibility(View.VISIBLE);

                // A cached list is used directly; otherwise the overlay is shown while the list is
                // requested, and onError2 and onComplete handle the reply.
                if(ApplicationData.instance.getCountryList()!=null && ApplicationData.instance.getCountryList().getData()!=null){
                    loadCountryList();
                }
                else{
                    progressBar.setVisibility(View.VISIBLE);
                    repository.getCountries(LoginFragment.this);
                }
            }
            else {
                if(type!=null && type.equalsIgnoreCase("Email")){
                    userId.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    userId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
                    userErr.setHint(R.string.email_1);
                    userErr.setVisibility(View.VISIBLE);
                    userId.setVisibility(View.VISIBLE);
                    password.setVisibility(View.VISIBLE);
                    passwordErr.setVisibility(View.VISIBLE);
                }
                else{
                    startActivity(new Intent(getActivity(), SplashScreen.class));
                    getActivity().finish();
                }
            }


        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        return rootView;

    }

    /**
     * Copies the field text into the host's Login. Phone mode writes userId, password and
     * countryCodeId, and email mode writes the separate userIdEmail and passwordEmail fields, so
     * each mode keeps its own values. A cast or null failure is caught and printed.
     */
    public final void saveInputs(){
        try{
            if(type!=null){
                if(type.equalsIgnoreCase("Phone")){
                    String user = userId.getText().toString();
                    String pass = password.getText().toString();
                    Login login = ((LoginTabCallback) onLoginEventsListener).login;
                    login.userId = user;
                    login.password = pass;
                    login.countryCodeId = countryCodeId;
                }
                else if(type.equalsIgnoreCase("Email")){
                    String user = userId.getText().toString();
                    String pass = password.getText().toString();
                    Login login = ((LoginTabCallback) onLoginEventsListener).login;
                    login.userIdEmail = user;
                    login.passwordEmail = pass;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns nothing and only sets error messages. Phone mode rejects only an empty number, and
     * email mode also needs a match with Patterns.EMAIL_ADDRESS. The password must be non-empty in
     * every mode, including unknown or null types.
     */
    public final void validateInputs(){

        try{
            if(type!=null){
                if(type.equalsIgnoreCase("Phone")){
                    if(userId.getText().toString().isEmpty()){
                        AppUtils.setInputError(requireActivity(),userErr,R.string.valid_mobile_number);
                    }
                }
                else if(type.equalsIgnoreCase("Email")){
                    boolean matches;
                    // A matcher failure counts as no match, so the email error is shown.
                    try{
                        matches = Patterns.EMAIL_ADDRESS.matcher(userId.getText().toString()).matches();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        matches = false;
                    }
                    if(userId.getText().toString().isEmpty() || !matches){
                        AppUtils.setInputError(requireActivity(),userErr,R.string.valid_email);
                    }
                }
            }

            if(password.getText().toString().isEmpty()){
                AppUtils.setInputError(requireActivity(),passwordErr,R.string.valid_password);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }


    }

}
