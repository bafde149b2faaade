package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

/**
 * Holds fixed references to the views of one layout. Every field is final and set only by the
 * constructor, so a binding never points at different views later.
 */
public final class PlaceOfBirthBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton buttonProceed;

    @NonNull
    public final ConstraintLayout clPlaceOfBirth;

    @NonNull
    public final CustomEditText edCountryOfBirth;

    @NonNull
    public final CustomEditText edMotherName;

    @NonNull
    public final CustomEditText edPlaceOfBirth;

    /**
     * This and the next field are nested bindings, not views; their views are reached through the
     * fields of those bindings.
     */
    @NonNull
    public final ProgressOverlayBinding layoutProgress;

    @NonNull
    public final ErrorRetryBinding layoutSomethingWrongReload;

    /**
     * This class gives the four RecyclerView fields no adapter or layout manager; whoever uses the
     * binding sets them.
     */
    @NonNull
    public final RecyclerView recyclerGender;

    @NonNull
    public final RecyclerView recyclerMaritalStatus;

    @NonNull
    public final RecyclerView recyclerMotherTitle;

    @NonNull
    public final RecyclerView recyclerTitle;

    @NonNull
    public final NestedScrollView scrollMain;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvGender;

    @NonNull
    public final TextView tvGenderError;

    @NonNull
    public final TextView tvHaveIssues;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvMaritalStatus;

    @NonNull
    public final TextView tvMaritalStatusError;

    @NonNull
    public final TextView tvMotherTitle;

    @NonNull
    public final TextView tvMotherTitleError;

    @NonNull
    public final TextView tvPlaceOfBirth;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleDesc;

    @NonNull
    public final TextView tvTitleError;

    /**
     * Typed as plain View, so only View methods are available here without a cast.
     */
    @NonNull
    public final View viewCountryOfBirthSelection;

    /**
     * Stores each argument as given, with no null check. The NonNull annotations guide tooling but
     * are not enforced at run time, so a null passed here surfaces only on first use.
     */
    public PlaceOfBirthBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton buttonProceed,
            @NonNull ConstraintLayout clPlaceOfBirth,
            @NonNull CustomEditText edCountryOfBirth,
            @NonNull CustomEditText edMotherName,
            @NonNull CustomEditText edPlaceOfBirth,
            @NonNull ProgressOverlayBinding layoutProgress,
            @NonNull ErrorRetryBinding layoutSomethingWrongReload,
            @NonNull RecyclerView recyclerGender,
            @NonNull RecyclerView recyclerMaritalStatus,
            @NonNull RecyclerView recyclerMotherTitle,
            @NonNull RecyclerView recyclerTitle,
            @NonNull NestedScrollView scrollMain,
            @NonNull TextView tvDesc,
            @NonNull TextView tvGender,
            @NonNull TextView tvGenderError,
            @NonNull TextView tvHaveIssues,
            @NonNull TextView tvHeader,
            @NonNull TextView tvMaritalStatus,
            @NonNull TextView tvMaritalStatusError,
            @NonNull TextView tvMotherTitle,
            @NonNull TextView tvMotherTitleError,
            @NonNull TextView tvPlaceOfBirth,
            @NonNull TextView tvTitle,
            @NonNull TextView tvTitleDesc,
            @NonNull TextView tvTitleError,
            @NonNull View viewCountryOfBirthSelection
    ) {
        this.rootView = rootView;
        this.buttonProceed = buttonProceed;
        this.clPlaceOfBirth = clPlaceOfBirth;
        this.edCountryOfBirth = edCountryOfBirth;
        this.edMotherName = edMotherName;
        this.edPlaceOfBirth = edPlaceOfBirth;
        this.layoutProgress = layoutProgress;
        this.layoutSomethingWrongReload = layoutSomethingWrongReload;
        this.recyclerGender = recyclerGender;
        this.recyclerMaritalStatus = recyclerMaritalStatus;
        this.recyclerMotherTitle = recyclerMotherTitle;
        this.recyclerTitle = recyclerTitle;
        this.scrollMain = scrollMain;
        this.tvDesc = tvDesc;
        this.tvGender = tvGender;
        this.tvGenderError = tvGenderError;
        this.tvHaveIssues = tvHaveIssues;
        this.tvHeader = tvHeader;
        this.tvMaritalStatus = tvMaritalStatus;
        this.tvMaritalStatusError = tvMaritalStatusError;
        this.tvMotherTitle = tvMotherTitle;
        this.tvMotherTitleError = tvMotherTitleError;
        this.tvPlaceOfBirth = tvPlaceOfBirth;
        this.tvTitle = tvTitle;
        this.tvTitleDesc = tvTitleDesc;
        this.tvTitleError = tvTitleError;
        this.viewCountryOfBirthSelection = viewCountryOfBirthSelection;
    }

    /**
     * Returns the layout passed as rootView. This is the only way to reach it, since that field is
     * private.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
