/*
 * Bottom sheet dialog fragment that loads a risk assessment and shows its portfolios as tabs over
 * a pager. onCreateView binds the views, shows the progress overlay and asks the repository for
 * the data, with this fragment as the ApiCallback. A "v1/risk/" response handled in onError2
 * builds the pager adapter and the tabs, while onComplete shows the returned text as a toast.
 * selectInitialTab uses the portfolios' selected flags to set the pager position and the
 * selectedPosition and SelectedId fields, which the tab listener reads to decide whether to open
 * the FilterBottomSheet. onCreateDialog opens the sheet expanded and attaches
 * BottomSheetExpandCallback.
 */
package com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import portfolio.PortfolioItem;
import portfolio.RiskAssessmentPortfolioResponse;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.NavIconResources;
import com.talvaren.android.common_for_app.TabLayoutHelper;
import com.talvaren.android.data_controls.risk_assessment.RiskAssessmentPagerAdapter;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class RiskProfileBottomSheet extends BottomSheetDialogFragment implements ApiCallback{

    private RestRepository repository;
    ViewPager viewPager;
    public final static int ZERO_POSITION=0;
    TabLayout tabLayout;
    ImageView close;
    RiskAssessmentPagerAdapter viewPagerAdapter;
    /**
     * Id of the portfolio chosen by selectInitialTab; it stays empty until a response with
     * portfolios arrives.
     */
    String SelectedId ="";
    /**
     * selectedPosition is the index of the profile's own portfolio; the tab listener compares
     * tapped tabs against it and uses its risk title in the header.
     */
    int selectedPosition=0,defaultSelectedPosition=0;
    ArrayList<RiskAssessmentPortfolioResponse> portfolioList= new ArrayList<>();
    RiskAssessmentPortfolioResponse riskAssessmentResponse;
    ArrayList<PortfolioItem> portfolioDataList = new ArrayList<>();
    /**
     * A single instance is reused for every tab tap, so the isAdded check in the listener keeps it
     * from being shown twice.
     */
    FilterBottomSheet bottomSheetFragment=new FilterBottomSheet();
    FrameLayout progressBar;
    ConstraintLayout form;
    private static final String TAG = "b";
    List<String> navLabels = new ArrayList<>();

    /**
     * pending and requestCode are only passed through to the pager adapter.
     */
    boolean pending;
    int requestCode;

    /**
     * No-argument form, which the fragment framework uses when recreating the fragment; it behaves
     * like passing requestCode 0 and pending false.
     */
    public RiskProfileBottomSheet(){
        this.pending = false;
        this.requestCode = 0;
    }

    public RiskProfileBottomSheet(int requestCode, boolean pending){
        this.pending = pending;
        this.requestCode = requestCode;
    }


    @Override
    public void onError2(Object response, String urlFragment) {
        try {
            // The overlay is hidden before parsing, so it also disappears when the cast fails or
            // the URL fragment does not match.
            progressBar.setVisibility(View.GONE);

            switch (urlFragment) {
                case "v1/risk/":
                    // A response of another type throws ClassCastException, which the outer catch
                    // prints, and nothing is built.
                    riskAssessmentResponse = (RiskAssessmentPortfolioResponse) response;

                    if (riskAssessmentResponse != null) {
                        // Both success and a non-null portfolio list are needed; otherwise the
                        // sheet stays with no tabs.
                        if (riskAssessmentResponse.isSuccess() && riskAssessmentResponse.getPortfolios()!=null){
                            portfolioList = new ArrayList<>();
                            portfolioList.add(riskAssessmentResponse);

                            portfolioDataList = new ArrayList<>();
                            portfolioDataList.addAll(portfolioList.get(0).getPortfolios());

                            // Clearing avoids duplicate labels if another response arrives; labels
                            // follow portfolio order, so label i names tab i.
                            navLabels.clear();
                            for (int i = 0; i < portfolioDataList.size(); i++) {
                                navLabels.add(portfolioDataList.get(i).getName());
                            }

                            // Run before the listener exists, so selectedPosition already holds
                            // the profile's index when the listener is added.
                            selectInitialTab();

                            // setupWithViewPager then creates one tab per adapter page.
                            viewPagerAdapter = new RiskAssessmentPagerAdapter(getChildFragmentManager(),riskAssessmentResponse, pending, requestCode);
                            viewPager.setAdapter(viewPagerAdapter);
                            tabLayout.setupWithViewPager(viewPager);
                            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override public void onTabSelected(TabLayout.Tab tab) {
                                    try {
                                        // Only another tab than the profile's asks (the initial selection shows no sheet).
                                        if(bottomSheetFragment.isAdded() || selectedPosition == tab.getPosition()){
                                            return;
                                        }
                                        // Only reached for a different tab while the sheet is not
                                        // showing.
                                        bottomSheetFragment.setCancelable(true);
                                        bottomSheetFragment.show(getParentFragmentManager(),
                                                bottomSheetFragment.getTag());

                                        Bundle payload = new Bundle();
                                        payload.putString("viewType", "midddle_header");

                                        // Always true here, since equal positions returned above;
                                        // the header pairs the tapped portfolio's name with the
                                        // profile portfolio's risk title.
                                        if (selectedPosition != tab.getPosition())
                                            payload.putString("header", getString(R.string.risk_investment_profile_content_dynamic,
                                                    riskAssessmentResponse.getPortfolios().get(tab.getPosition()).getName(),riskAssessmentResponse.getPortfolios().get(selectedPosition).getRiskProfile().getTitle()));

                                        payload.putString("middleText",
                                                riskAssessmentResponse.getPortfolios().get(tab.getPosition()).getName());

                                        riskAssessmentResponse.getPortfolios().get(tab.getPosition()).getClass();

                                        bottomSheetFragment.setArguments(payload);
                                    }  catch (Exception e) {e.printStackTrace();}
                                }

                                @Override public void onTabUnselected(TabLayout.Tab tab) {}

                                @Override public void onTabReselected(TabLayout.Tab tab) {}
                            });
                            // Runs again now that the listener is registered; because
                            // selectedPosition already equals the profile's index, a selection
                            // event from moving to that tab returns early and opens no sheet.
                            selectInitialTab();

                            getResources();
                            // Restyles the tabs vertically, with navLabels as titles and separate
                            // active and inactive icon arrays.
                            TabLayoutHelper.setupVerticalTabs(
                                    tabLayout,
                                    getContext(),
                                    navLabels,
                                    NavIconResources.navIconsActive,
                                    NavIconResources.navIcons);


                        }
                    }
            }


        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Scans every portfolio, so when several are flagged selected the last one wins: flags [false,
     * true, true] give position 2. With none flagged it falls back to position 0 and takes the
     * first id only when it is non-null. An empty list makes get(0) throw inside the inner try,
     * leaving selectedPosition unchanged; a null response throws in the loop and is printed by the
     * outer catch.
     */
    public void selectInitialTab(){
        try{
            boolean selectedFund = false;
            for (int i = 0; i < riskAssessmentResponse.getPortfolios().size(); i++) {
                PortfolioItem dd = riskAssessmentResponse.getPortfolios().get(i);
                if (dd.isSelected()) {
                    viewPager.setCurrentItem(i);
                    SelectedId = riskAssessmentResponse.getPortfolios().get(i).getId();
                    selectedPosition = i;
                    selectedFund = true;
                }
            }

            if (!selectedFund) {
                try {
                    viewPager.setCurrentItem(0);
                    if (riskAssessmentResponse != null && riskAssessmentResponse.getPortfolios() != null && riskAssessmentResponse.getPortfolios().get(0) != null
                            && riskAssessmentResponse.getPortfolios().get(0).getId() != null) {
                        SelectedId = riskAssessmentResponse.getPortfolios().get(0).getId();
                    }
                    selectedPosition = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String builder, String urlFragment) {
        // The overlay is hidden first; the toast is shown only while the fragment is still
        // attached to an activity.
        try {
            progressBar.setVisibility(View.GONE);
            if (getActivity() == null || !isAdded()) {
                return;
            }
            Toast.makeText(getActivity(), builder, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {ignored.printStackTrace();}
    }

    @Override public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Error in retrieving data. Please try again");
        }
    }

    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The setup runs in the show listener, once the dialog has its design_bottom_sheet
        // container to look up.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bs = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bs);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setBottomSheetCallback(new BottomSheetExpandCallback(RiskProfileBottomSheet.this,behavior));
        });
        return dialog;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created.
        setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, R.style.MyDialog);}

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_risk_and_profile, container, false);
        try {
            // The views are bound before the request is made, so the callbacks find them assigned.
            repository = RestRepository.getInstance();
            viewPager = view.findViewById(R.id.viewpager);
            tabLayout = view.findViewById(R.id.tablayout);
            close = view.findViewById(R.id.close);
            progressBar = view.findViewById(R.id.progress_overlay);
            form = view.findViewById(R.id.form);

            close.setOnClickListener(v -> {dismiss();});
            // The answer comes back through onError2 or onComplete, and both hide the overlay.
            repository.getRisk(this);
            progressBar.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return view;
    }
}
