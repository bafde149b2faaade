/*
 * Shows a bottom sheet that lists languages and, on Save, asks the hosting activity to switch
 * language. The two-argument constructor stores the current language in the arguments, so a sheet
 * recreated through the empty constructor gets it back in onCreate. onCreate also takes the
 * activity from getActivity if none was passed. onCreateView builds the list, hands the adapter
 * this sheet and the starting selectedIndex, and wires Cancel and Save; Save reads selectedIndex
 * as an index into that list.
 */
package app.consent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvebex.GetEncryptedAadhaarInfoActivity;
import com.melvebex.Modules.LanguageModule;

import java.util.ArrayList;
import java.util.List;

import app.aadhaar.StyleRes;
import app.aadhaar.LayoutIds;
import app.aadhaar.ViewIds;
import app.partner.ui.LanguageAdapter;

public final class LanguageBottomSheet extends BottomSheetDialogFragment {

    /**
     * Highest list index, inclusive: 1 gives two entries, index 0 and 1; a larger value adds
     * entries that have no names set.
     */
    public int maxLanguageIndex = 1;
    public String currentLanguage;
    /**
     * Index into the list built in onCreateView; the adapter holds a reference to this sheet, and
     * Save reads whatever value the field has when tapped, so it must stay within 0 to
     * maxLanguageIndex.
     */
    public int selectedIndex;
    public GetEncryptedAadhaarInfoActivity activity;


    /**
     * The framework recreates the sheet through this constructor; onCreate reads the language back
     * from the arguments and takes the activity it sits on.
     */
    public LanguageBottomSheet() {
    }

    public LanguageBottomSheet(String currentLang, GetEncryptedAadhaarInfoActivity act){
        currentLanguage = currentLang;
        activity = act;
        Bundle args = new Bundle();
        args.putString("currentLanguage", currentLang);
        setArguments(args);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // rather than onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.custom_bottom_sheet_dialog_theme_tpt);
        if (getArguments() != null) {
            currentLanguage = getArguments().getString("currentLanguage");
        }
        // A constructor-supplied activity is kept; the fallback only applies when none was passed,
        // and the field stays null if the host is a different activity.
        if (activity == null && getActivity() instanceof GetEncryptedAadhaarInfoActivity) {
            activity = (GetEncryptedAadhaarInfoActivity) getActivity();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.changelang_layout, container, false);
        final RecyclerView lstlanguage = v.findViewById(ViewIds.rcylanglist);
        LinearLayout lnrCancel = v.findViewById(ViewIds.lnrCancel);
        LinearLayout lnrSave = v.findViewById(ViewIds.lnrSave);

        List<LanguageModule> languages = new ArrayList<>();
        for (int i = 0; i <= maxLanguageIndex; i++) {
            LanguageModule language = new LanguageModule();
            if (i == 0) {
                language.setLanguageName("English");
                language.setTranslatedName("English");
            } else if (i == 1) {
                language.setLanguageName("Hindi");
                language.setTranslatedName("");
            }
            languages.add(language);
        }

        // currentLanguage must be non-null here, because equalsIgnoreCase is called on it.
        if (currentLanguage.equalsIgnoreCase("") || currentLanguage.equalsIgnoreCase("")) {
            selectedIndex = 1;
        } else {
            selectedIndex = 0;
        }
        LanguageAdapter languageAdapter = new LanguageAdapter(
                languages, getContext(), selectedIndex, this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);
        lstlanguage.setLayoutManager(layoutManager);
        lstlanguage.setAdapter(languageAdapter);
        // Cancel closes the sheet without calling switchLanguage.
        lnrCancel.setOnClickListener(view -> this.dismiss());
        lnrSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (languages.get(selectedIndex).getLanguageName().equals("Hindi")) {
                    activity.switchLanguage("");
                } else {
                    activity.switchLanguage("");
                }
                dismiss();
            }
        });

        return v;
    }
}
