/*
 * A bottom sheet that explains the temporary hold: it inflates its layout, wires the close icon
 * and the OK button, and fills a vertical list with the three hold paragraphs through
 * TemporaryHoldBulletListAdapter. onCreateDialog attaches a BottomSheetShowListener.
 * configureBottomSheet sizes the sheet container to the main layout's height and opens it
 * expanded, reading a layout reference that is only set in onCreateView.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.fractions.invested_user.BottomSheetShowListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

public class TemporaryHoldInfoDialog extends BottomSheetDialogFragment {
	
	private MaterialButton btnOkayTemporaryHoldInfo;
	private ImageView close;
	private ConstraintLayout constraintMainTemporaryHold;
	private RecyclerView recyclerBulletList;
	private Context context;
	private TemporaryHoldBulletListAdapter temporaryHoldBulletListAdapter;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyDialog);
		// requireActivity throws IllegalStateException if the fragment is not attached, so
		// onCreate fails rather than storing null.
		context = requireActivity();
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
		View inflate = inflater.inflate(R.layout.fragment_temporary_hold_info_dialog_bottom, viewGroup, false);
		try {
			close = inflate.findViewById(R.id.im_close);
			// The close icon and the OK button each get their own BottomSheetClickListener on this
			// dialog.
			close.setOnClickListener(new BottomSheetClickListener(this));
			btnOkayTemporaryHoldInfo = inflate.findViewById(R.id.btnOkayTemporaryHoldInfo);
			btnOkayTemporaryHoldInfo.setOnClickListener(new BottomSheetClickListener(this));
			constraintMainTemporaryHold = inflate.findViewById(R.id.constraint_main_temporary_hold_bottom_sheet);
			recyclerBulletList = inflate.findViewById(R.id.recycler_temporary_hold_list);
			// The adapter takes these strings but shows text it reads from resources again, so
			// this array only fixes the list at three rows.
			String [] bulletList = {getResources().getString(R.string.temporary_hold_description_paragraph_one), getResources().getString(R.string.temporary_hold_description_paragraph_two), getResources().getString(R.string.temporary_hold_description_paragraph_three)};
			// This local shadows the context field set in onCreate.
			androidx.fragment.app.FragmentActivity context = requireActivity();
			temporaryHoldBulletListAdapter = new TemporaryHoldBulletListAdapter(context,bulletList);
			// requires the host activity to be attached
			requireActivity();
			recyclerBulletList.setLayoutManager(new LinearLayoutManager(requireContext()));
			recyclerBulletList.setAdapter(temporaryHoldBulletListAdapter);
			
		} catch (Exception e){
			// A failure while wiring is only logged, and the inflated view is still returned,
			// possibly without its listeners or list.
			e.printStackTrace();
		}
		return inflate;
	}
	
	@NonNull
	@Override
	public final Dialog onCreateDialog(Bundle bundle) {
		Dialog onCreateDialog = super.onCreateDialog(bundle);
		// onCreateDialog returns the superclass dialog with only this show listener added, and 3
		// is passed on as is.
		onCreateDialog.setOnShowListener(new BottomSheetShowListener(this, 3));
		return onCreateDialog;
	}
	
	/**
	 * Sets the sheet container's height to the main layout's height. The cast sits outside the
	 * try, so a dialogInterface that is not an BottomSheetDialog throws to the caller.
	 */
	public static void configureBottomSheet(TemporaryHoldInfoDialog dialog, DialogInterface dialogInterface) {
		AppCompatDialog sheetDialog = (BottomSheetDialog) dialogInterface;
		try {
			FrameLayout bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
			BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
			ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
			// This reads the height the main layout has at call time. If onCreateView failed
			// before assigning the field, the NullPointerException lands in the catch below.
			int height = dialog.constraintMainTemporaryHold.getHeight();
			if (layoutParams != null) {
				layoutParams.height = height;
			}
			bottomSheet.setLayoutParams(layoutParams);
			behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
			
			// A new BottomSheetStateListener is added on each call, so calling this again for the
			// same dialog adds another listener.
			behavior.addBottomSheetCallback(new BottomSheetStateListener(dialog, behavior));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
