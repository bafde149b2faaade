/*
 * Bottom-sheet dialog fragment that builds a three-row checklist of sign-up steps (mobile,
 * passcode, email) and forwards continue and close taps to a BottomSheetListener. The rows come
 * from ApplicationData's signup response and DashboardNavigator's signup flags. onCreate picks the
 * frameless theme, onCreateDialog sizes the sheet when it is shown, onCreateView builds the rows,
 * and onActivityCreated sets the window animation. The click listener classes reach the listener
 * through the static getOnBottomSheetListener.
 */
package com.talvaren.android.activity.startup.signup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.task.Task2;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.data_controls.startup.AgentStepsAdapter;
import com.talvaren.android.rest_utility.ApplicationData;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public final class SignUpBottomSheet extends BottomSheetDialogFragment {

  /**
   * The adapter is created on this empty list. onCreateView then replaces the field and hands the
   * new list to the adapter with setArrayList.
   */
  private ArrayList<Task2> arrayList = new ArrayList<>();
  private AgentStepsAdapter adapter;
  private RecyclerView recyclerList;

  private MaterialButton btn_continue;
  private ImageView im_close;

  private BottomSheetListener onBottomSheetListener;
  private Context context;

  private String from;

  public static final int DEFAULT_INDEX = 0;

  /**
   * The system uses this constructor when it recreates the fragment. context, listener and from
   * then stay null, and both click listeners null-check the listener for that case.
   */
  public SignUpBottomSheet() {
  }

  public SignUpBottomSheet(Context context, BottomSheetListener onBottomSheetListener, String from) {
    this.context = context;
    this.onBottomSheetListener = onBottomSheetListener;
    this.from = from;
  }

  public interface BottomSheetListener {
    void onContinue();
    void onClose();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (getDialog() != null && getDialog().getWindow() != null) {
      getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // Sizing is deferred to onShow, when the dialog's design_bottom_sheet container can be looked
    // up.
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        int windowHeight = 0;
        behavior.getState();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        windowHeight = displayMetrics.heightPixels;
        // On a 2000px-tall display the sheet becomes 1850px tall. If the sheet has no layout
        // params, its height is left as is and only the state changes.
        if (layoutParams != null) {
          // screen height less a 150px margin
          layoutParams.height = windowHeight - 150;
        }
        bottomSheet.setLayoutParams(layoutParams);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      }
    });

    return dialog;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This must run in onCreate, before onCreateDialog builds the dialog, for the style and theme
    // to apply.
    setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogThemeNew);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_distributor_agent_sign_up, container, false);
    btn_continue = v.findViewById(R.id.btn_continue);
    btn_continue.setOnClickListener(new ContinueClickListener(this));

    im_close = v.findViewById(R.id.im_close);
    im_close.setOnClickListener(new CloseClickListener(this));

    recyclerList = v.findViewById(R.id.recyclerList);
    recyclerList.setLayoutManager(new LinearLayoutManager(requireContext()));
    adapter = new AgentStepsAdapter(requireContext(), arrayList);
    recyclerList.setAdapter(adapter);


    try {
      arrayList = new ArrayList<>();
      // Rows are built only when the signup response carries a user id. Otherwise the adapter
      // keeps the empty list it was created with.
      if (ApplicationData.instance.getSignUpResponse() != null && ApplicationData.instance.getSignUpResponse().getData() != null && ApplicationData.instance.getSignUpResponse().getData().getUserId() != null) {
        // The index fixes the row order: 0 is the mobile row, 1 the passcode row and 2 the email
        // row. Each case adds exactly one task.
        for (int i = 0; i < 3; i++) {
          Task2 task = new Task2();
          switch (i) {
            case 0:
              task.setTitle("Mobile No verified");
              if (ApplicationData.instance.getSignUpResponse().getData().getMobileNumber() != null) {
                // For example, 1234567890 shows as 12XXXXXXX90. A number shorter than two
                // characters throws; the catch below prints it and the adapter gets no new rows.
                String mobileNo = ApplicationData.instance.getSignUpResponse().getData().getMobileNumber();
                // keep only the first and last two digits visible
                String hiddenMobileNo = mobileNo.substring(0,2) +
                    "XXXXXXX" + mobileNo.substring(mobileNo.length() - 2);
                task.setDescription("+91 " + hiddenMobileNo+ "  has been verified");
              } else {
                task.setDescription("+91 XXXXXXXXXX  has been verified");
              }
              // The mobile row's completed state comes from the mobile_verified flag alone,
              // whether or not a number was present.
              task.setCompleted(DashboardNavigator.isSignupFlagSet("mobile_verified"));
              arrayList.add(task);
              break;

            case 1:
              // The passcode row's title, text and completed state all follow the setup_passcode
              // flag.
              if (DashboardNavigator.isSignupFlagSet("setup_passcode")) {
                task.setTitle("Passcode already set");
                task.setDescription("You have already set your passcode");
                task.setCompleted(true);
              } else {
                task.setTitle("Passcode verification");
                task.setDescription("You need to set your passcode");
                task.setCompleted(false);
              }
              arrayList.add(task);
              break;

            case 2:
              if (DashboardNavigator.isSignupFlagSet("email_verified")) {
                task.setTitle("Email ID verified");

                if (ApplicationData.instance.getSignUpResponse().getData().getEmail() != null) {
                  String email = ApplicationData.instance.getSignUpResponse().getData().getEmail();
                  String shownPart = email.substring(0,1);
                  String hiddenPart = "*****";
                  String fixedPart = email.substring(email.indexOf("@") - 1);

                  String maskedUsername = shownPart + hiddenPart + fixedPart;
                  task.setDescription(maskedUsername + "  has been verified");
                } else {
                  task.setDescription("*****@*****.*** has been verified");
                }
                task.setCompleted(true);
              } else {
                task.setTitle("Email ID verification");
                task.setDescription("You need to verify your Email ID");
                task.setCompleted(false);
              }
              arrayList.add(task);
              break;

          }
        }

        adapter.setArrayList(arrayList);
      }
    } catch (Exception e) {
      // Any failure while building rows is printed, and the view is still returned with whatever
      // list the adapter already held.
      e.printStackTrace();
    }

    return v;
  }

  /**
   * Static accessor used by the click listeners. It returns null when the fragment was created
   * through the no-argument constructor.
   */
  public static BottomSheetListener getOnBottomSheetListener(SignUpBottomSheet sheet) {
    return sheet.onBottomSheetListener;
  }
}
