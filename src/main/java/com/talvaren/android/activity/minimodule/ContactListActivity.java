/*
 * Lists the device's contacts so the user can pick recipients and send an invite link by SMS.
 * onCreate first checks the contact and storage permissions, and init runs either straight away or
 * after the permission result. init binds the views, attaches a contact adapter and an A–Z index
 * adapter, and asks the presenter to load contacts, which it hands back through setContactList.
 * The letter bar, search box and buttons all act on that shared adapter. Several views and the
 * link are static, so they are shared across instances and stay set after this activity ends.
 */
package com.talvaren.android.activity.minimodule;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.contactlist.ContactFilter;
import com.talvaren.android.common_for_app.contactlist.ContactListAdapter;
import com.talvaren.android.common_for_app.contactlist.ContactListView;
import com.talvaren.android.common_for_app.contactlist.ContactPresenter;
import com.talvaren.android.common_for_app.contactlist.ContactSelectionHelper;
import com.talvaren.android.common_for_app.contactlist.ContactSortAdapter;
import com.talvaren.android.common_for_app.contactlist.SelectableContact;
import com.talvaren.android.common_for_app.contactlist.ContactItem;
import com.talvaren.android.common_for_app.contactlist.SlideBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class ContactListActivity extends BaseActivity implements ContactListView, View.OnClickListener {

	/**
	 * Request code that onRequestPermissionsResult matches to tell this activity's permission
	 * request apart from others.
	 */
	public static int CONTACT_PERMISSION = 101;

	AppCompatActivity activity;

	ContactPresenter presenter;

	ListView lvContact, slideBar2;

	SlideBar slideBar;

	ImageView back;

	ImageView common_step_icon;

	MaterialCardView materialCardSearchContact;

	AppCompatEditText edtSearchContact;

	@SuppressLint("StaticFieldLeak")
	public static AppCompatTextView tvLoading;

	MaterialButton btShareInvite;

	@SuppressLint("StaticFieldLeak")
	public static AppCompatImageView imgClose;

	@SuppressLint("StaticFieldLeak")
	public static TextView tvSelectedContact;

	int firstVisibleItem2 = 0;

	ContactListAdapter contactAdapter;
	ContactSortAdapter contactSortAdapter;
	ArrayList<SelectableContact> contactSortArrayList = new ArrayList<>();


	/**
	 * Twenty-seven index entries: A to Z, then "#" as the last entry. init turns each one into a
	 * SelectableContact row for the second index list.
	 */
	String[] letters = {
			"A", "B", "C", "D", "E",
			"F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O",
			"P", "Q", "R", "S", "T",
			"U", "V", "W", "X", "Y",
			"Z", "#"
	};

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.activity_contact_list);
			activity = this;

			// link is static and starts as "", so without a link extra it keeps whatever value an
			// earlier instance stored.
			if (getIntent() != null && getIntent().hasExtra("link")) {
				link = getIntent().getStringExtra("link");
			}
			// Requests only the read-contact permissions, even when the missing ones are the
			// storage permissions. init then waits for the result.
			if (!PermissionUtil.getInstance().hasAnyPermission(activity, PermissionUtil.getInstance().getReadContactPermissions())
					|| !PermissionUtil.getInstance().hasAnyPermission(activity, PermissionUtil.getInstance().getExternalStoragePermissions())) {
				PermissionUtil.getInstance().requestPermissionsCompat(activity, PermissionUtil.getInstance().getReadContactPermissions(), CONTACT_PERMISSION);
			} else {
				init();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void init() {
		try {
			try {
				// The list is cleared first so that calling init more than once does not repeat
				// the letters.
				contactSortArrayList.clear();
				for (int i = 0; i < letters.length; i++) {
					SelectableContact contactSort = new SelectableContact();
					contactSort.setName(letters[i]);
					contactSort.clearSelection();
					contactSortArrayList.add(contactSort);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			tvLoading = findViewById(R.id.tvLoading);
			imgClose = findViewById(R.id.imgClose);
			tvSelectedContact = findViewById(R.id.tvSelectedContact);
			back = findViewById(R.id.back);
			common_step_icon = findViewById(R.id.common_step_icon);
			materialCardSearchContact = findViewById(R.id.materialCardSearchContact);
			edtSearchContact = findViewById(R.id.edtSearchContact);
			lvContact = findViewById(R.id.lvContact);
			slideBar = findViewById(R.id.slideBar);
			slideBar2 = findViewById(R.id.slideBar2);
			contactAdapter = new ContactListAdapter(activity);
			contactSortAdapter = new ContactSortAdapter(activity, contactSortArrayList);
			lvContact.setAdapter(contactAdapter);
			slideBar2.setAdapter(contactSortAdapter);
			// The presenter delivers its contacts through setContactList, which fills the adapter
			// set up above. The adapter therefore has to exist before loadContacts is called.
			presenter = new ContactPresenter(activity, this);
			presenter.loadContacts();
			// Touching a letter highlights the bar, scrolls the list to the adapter's first
			// position for that letter, and tells the presenter which letter was picked.
			slideBar.setOnTouchLetterChangeListenner(new SlideBar.OnTouchLetterChangeListener() {
				@SuppressLint("LongLogTag")
				@Override
				public void onTouchLetterChange(String letter) {
					slideBar.setChooseColor(compat.ColorUtils.getColor(activity, R.color.bg_0461E5));
					int position = contactAdapter.getPositionForLetter(letter);
					lvContact.setSelection(position);
					presenter.onLetterSelected(letter);
					String.format("%d|%s", position, letter);
				}
			});
			lvContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// A tap clears the selection state of the tapped contact.
					String name = contactAdapter.getItem(position).getName();
					ContactItem contact = contactAdapter.getItem(position);
					contact.clearSelection();
					String.format("%d|%s", position, name);
				}
			});

			// Any change in scroll state resets the letter bar highlight to gray and redraws it
			// with its own canvas.
			lvContact.setOnScrollListener(new AbsListView.OnScrollListener() {
				public void onScrollStateChanged(AbsListView absListView, int scrollState) {
					slideBar.setChooseColor(Color.GRAY);
					slideBar.onDraw(slideBar.getCanvas());
				}

				public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				}
			});

			btShareInvite = findViewById(R.id.btShareInvite);
			edtSearchContact.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				// Builds a fresh filter on every keystroke and runs the current text against the
				// shared adapter.
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					(new ContactFilter(contactAdapter)).filter(s);
				}

				@Override
				public void afterTextChanged(Editable editable) {

				}
			});
			try {
				back.setOnClickListener(this);
				common_step_icon.setOnClickListener(this);
				btShareInvite.setOnClickListener(this);
				imgClose.setOnClickListener(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
				case R.id.back:
					onBackPressed();
					break;
				case R.id.common_step_icon:
					// Swaps the step icon for the search card over 300 ms. The icon becomes
					// INVISIBLE only once its fade ends, and the card becomes VISIBLE as its fade
					// starts.
					common_step_icon.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							common_step_icon.setVisibility(View.INVISIBLE);
						}
					});
					materialCardSearchContact.animate().alpha(1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
						public void onAnimationStart(Animator animation) {
							super.onAnimationStart(animation);
							materialCardSearchContact.setVisibility(View.VISIBLE);
						}
					});
					break;
				case R.id.btShareInvite:
					// An empty recipient string means nothing is selected, and no intent is sent.
					// Otherwise the string is parsed as the intent's data URI, and the static link
					// goes in as the SMS body.
					String recipient = this.contactAdapter.getSmsRecipients();
					if (!recipient.equals("")) {
						Intent smsIntent = new Intent("android.intent.action.VIEW");
						smsIntent.setData(Uri.parse(recipient));
						smsIntent.putExtra("sms_body", link);
						startActivity(smsIntent);
					}
					break;
				// Clears the search text, reverses the swap above and hides the soft keyboard for
				// this window.
				case R.id.imgClose:
					edtSearchContact.setText("");
					common_step_icon.animate().alpha(1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
						public void onAnimationStart(Animator animation) {
							super.onAnimationStart(animation);
							common_step_icon.setVisibility(View.VISIBLE);
						}
					});
					materialCardSearchContact.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							materialCardSearchContact.setVisibility(View.INVISIBLE);
						}
					});
					InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					in.hideSoftInputFromWindow(v.getWindowToken(), 0);
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		try {
			if (requestCode == CONTACT_PERMISSION) {
				// Only the first grant result is checked. A denial, or an empty result array,
				// leaves the screen through onBackPressed.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					init();
				} else {
					onBackPressed();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void setContactList(ArrayList contactList) {
		try {
			contactAdapter.setContacts(contactList);
			contactAdapter.notifyDataSetChanged();
			if (tvLoading != null)
				tvLoading.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public static String link = "";
}
