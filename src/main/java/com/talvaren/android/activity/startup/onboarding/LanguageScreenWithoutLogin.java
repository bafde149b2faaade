/*
 * Lets a user who is not logged in pick the app language from a server list. onCreate reads the
 * screen_from extra, wires the reload and continue listeners and requests v1/language/list/; the
 * ApiCallback methods then either fill list and build a two-column grid through
 * setupLanguageAdapter or show the no-data layout with its reload button. Choosing a tile through
 * onPairChanged stores its index in pos and applies that locale at once, and the continue listener
 * later reads pos and ScreenType through the static getters.
 */
package com.talvaren.android.activity.startup.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback4.PairListener;
import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.local_language.Language;
import com.talvaren.android.activity.minimodule.local_language.LanguageAdapter;
import com.talvaren.android.activity.minimodule.local_language.LanguageResponse;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public class LanguageScreenWithoutLogin extends BaseActivity implements ApiCallback, PairListener {
	private RecyclerView RecyclerChooseLanguage;
	private FrameLayout progressBarYourPortfolio;
	private MaterialButton btnContinue;
	private AppCompatTextView tvChooseLanguage;
	private ConstraintLayout constraintNoDataNullCommon;
	LanguageAdapter allLanguageListDataAdapter;
	private AppCompatButton btnReloadCommon;

	LanguageResponse listResponse = null;
	/**
	 * Read by ContinueLanguageClickListener at index pos; successful responses are appended to it.
	 */
	ArrayList<Language> list = new ArrayList<Language>();

	private RestRepository repository;

	/**
	 * ScreenType becomes null when the screen_from extra is absent, since getStringExtra returns
	 * null for a missing key.
	 */
	private String LanguageId = "", ScreenType = "";
	/**
	 * Index into list of the chosen language; 0 until a matching id or a tap changes it.
	 */
	private int pos = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_without_login_language);
		repository = RestRepository.getInstance();

		Intent intent = getIntent();
		if (intent != null) {
			ScreenType = intent.getStringExtra("screen_from");
		}

		RecyclerChooseLanguage = findViewById(R.id.RecyclerChooseLanguage);
		progressBarYourPortfolio = findViewById(R.id.progress_overlay);
		btnContinue = findViewById(R.id.btn_continue);
		tvChooseLanguage = findViewById(R.id.tvChooseLanguage);

		constraintNoDataNullCommon = findViewById(R.id.constraint_common_no_data_null);

		btnReloadCommon = findViewById(R.id.btn_reload_common);
		btnReloadCommon.setOnClickListener(new ReloadLanguageClickListener(this));

		btnContinue.setOnClickListener(new ContinueLanguageClickListener(this));

		progressBarYourPortfolio.setVisibility(View.VISIBLE);
		// The progress overlay stays up until onError2 or onComplete hides it.
		repository.executeRequest("v1/language/list/", this, repository.apiInterface.getLanguageList(ApplicationData.instance.getAccessToken()));
	}

	// Shows the list again and repeats the language list request
	public static void loadLanguageList(LanguageScreenWithoutLogin screen) {
		ViewUtils.showRecyclerHideLayout(screen.RecyclerChooseLanguage, screen.constraintNoDataNullCommon);
		screen.progressBarYourPortfolio.setVisibility(View.VISIBLE);
		screen.repository.executeRequest("v1/language/list/", screen, screen.repository.apiInterface.getLanguageList(ApplicationData.instance.getAccessToken()));
	}

	public void setupLanguageAdapter() {
		// Every entry is checked, so when several ids match LanguageId the last one becomes pos.
		for (int i = 0; i < list.size(); i++) {
			if (LanguageId.equalsIgnoreCase(list.get(i).getId())) {
				pos = i;
			}
		}

		allLanguageListDataAdapter = new LanguageAdapter(
				LanguageScreenWithoutLogin.this,
				list,
				LanguageScreenWithoutLogin.this,
				pos
		);
		RecyclerChooseLanguage.setHasFixedSize(true);
		RecyclerChooseLanguage.setLayoutManager(new GridLayoutManager(this, 2));
		RecyclerChooseLanguage.setAdapter(allLanguageListDataAdapter);
	}

	@Override
	public void onPairSelected(int position, String value) {
	}

	@Override
	public void onPairChanged(int position, String tabName) {
		// Continue is enabled here because onComplete disables it after a failed load.
		btnContinue.setEnabled(true);
		pos = position;
		// The two texts are read again after setAppLocale so they come from whatever locale it
		// applies.
		AppUtils.setAppLocale(this, list.get(position).getSystemText());
		btnContinue.setText(getString(R.string.continue_txt));
		tvChooseLanguage.setText(getString(R.string.choose_language));
	}

	// Receives the parsed response of a request
	@Override
	public void onError2(Object obj, String API_KEY) {
		progressBarYourPortfolio.setVisibility(View.GONE);
		try {
			switch (API_KEY) {

				case "v1/language/list/":
					// The cast sits inside the try, so a response of another type ends in the
					// catch below.
					listResponse = (LanguageResponse) obj;
					if (listResponse != null) {
						ViewUtils.showRecyclerHideLayout(RecyclerChooseLanguage, constraintNoDataNullCommon);

						if (listResponse.getErrorStatus() != null) {
							// Only an error code equal to SUCCESS_CODE fills the list; a null or
							// other code, a null error status or a null response all show the
							// no-data layout.
							if (listResponse.getErrorStatus().getErrorCode() != null && listResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
								// Entries are appended, not replaced, so a later successful load
								// adds to what list already holds.
								list.addAll(listResponse.getData().getLanguage());
								setupLanguageAdapter();
							} else {
								ViewUtils.hideRecyclerShowLayout(RecyclerChooseLanguage, constraintNoDataNullCommon);
							}
						} else {
							ViewUtils.hideRecyclerShowLayout(RecyclerChooseLanguage, constraintNoDataNullCommon);
						}
					} else {
						ViewUtils.hideRecyclerShowLayout(RecyclerChooseLanguage, constraintNoDataNullCommon);
					}
					break;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Called when a request fails
	@Override
	public void onComplete(String responsebody, String API_KEY) {
		try {
			progressBarYourPortfolio.setVisibility(View.GONE);
			switch (API_KEY) {

				case "v1/language/list/":
					ViewUtils.hideRecyclerShowLayout(RecyclerChooseLanguage, constraintNoDataNullCommon);
					// Continue stays disabled until a tile is chosen through onPairChanged.
					btnContinue.setEnabled(false);
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Static accessors let the click listeners read private fields of the screen they were given.
	 */
	public static String getScreenType(LanguageScreenWithoutLogin screen) {
		return screen.ScreenType;
	}

	public static int getPos(LanguageScreenWithoutLogin screen) {
		return screen.pos;
	}
}
