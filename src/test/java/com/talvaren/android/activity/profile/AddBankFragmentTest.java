package com.talvaren.android.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The profile from the profile menu shows what the backend holds for the user; a detail changed there is kept. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddBankFragmentTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    private static <T extends Fragment> T shown(MainMenuActivity2 menu, Class<T> type) {
        return type.cast(menu.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().orElse(null));
    }

    @Test
    public void profileShowsTheUserAndKeepsAChangedIncome() throws Exception {
        StubBackend.User user = backend.addUser("9876500091");
        user.name = "Kiran Shah";
        user.email = "kiran@mail.example";
        HomeSession.signIn(user);
        MainMenuActivity2 menu = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup().get();
        HomeSession.settle(2);
        HomeSession.tap((View) HomeSession.text(menu.findViewById(R.id.rvMenu), menu.getString(R.string.home_menu_profile)).getParent());
        HomeSession.waitFor("the profile", () -> shown(menu, AddBankFragment.class) != null && shown(menu, AddBankFragment.class).getView() != null
                && ((TextView) shown(menu, AddBankFragment.class).getView().findViewById(R.id.user_name_tv)).getText().length() > 0);

        AddBankFragment profile = shown(menu, AddBankFragment.class);
        assertNotNull("the profile opened", profile);
        View sheet = profile.getView();
        assertEquals("Kiran Shah", ((TextView) sheet.findViewById(R.id.user_name_tv)).getText().toString());
        assertEquals("9876500091", ((EditText) sheet.findViewById(R.id.edMobileNumber)).getText().toString());
        assertEquals("kiran@mail.example", ((EditText) sheet.findViewById(R.id.edEmailId)).getText().toString());

        HomeSession.tap(sheet.findViewById(R.id.tvAnnualIncomeUpdate));
        HomeSession.waitFor("the income list", () -> shown(menu, FilterBottomSheet.class) != null
                && shown(menu, FilterBottomSheet.class).getView() != null && HomeSession.text(shown(menu, FilterBottomSheet.class).getView(), "5 - 10 lakh") != null);
        FilterBottomSheet incomes = shown(menu, FilterBottomSheet.class);
        assertNotNull("the income list opened", incomes);
        HomeSession.tap(HomeSession.text(incomes.getView(), "5 - 10 lakh"));
        HomeSession.tap(incomes.getView().findViewById(R.id.btnOkay));
        EditText income = sheet.findViewById(R.id.edAnnualIncome);
        HomeSession.waitFor("the changed income", () -> income.getText().toString().equals("5 - 10 lakh"));
        assertEquals("2", backend.received().stream()
                .filter(r -> r.path.equals("v1/update/annual_income") && user.accessToken.equals(r.token))
                .findFirst().orElseThrow().body.getAsJsonObject().get("annual_income_id").getAsString());
    }

    @Test
    public void aPickedAndCroppedPhotoBecomesTheProfilePhoto() throws Exception {
        StubBackend.User user = backend.addUser("9131300021");
        user.name = "Ravi Iyer";
        HomeSession.signIn(user);
        MainMenuActivity2 menu = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup().get();
        HomeSession.settle(2);
        HomeSession.tap((View) HomeSession.text(menu.findViewById(R.id.rvMenu), menu.getString(R.string.home_menu_profile)).getParent());
        HomeSession.waitFor("the profile", () -> shown(menu, AddBankFragment.class) != null && shown(menu, AddBankFragment.class).getView() != null
                && ((TextView) shown(menu, AddBankFragment.class).getView().findViewById(R.id.user_name_tv)).getText().length() > 0);

        // the gallery hands over a photo, which the app's cropper crops before it is sent
        com.talvaren.android.activity.new_onboarding.Phone.pickPhoto(menu, shown(menu, AddBankFragment.class).getView().findViewById(R.id.profile_image_iv), "me.jpg");
        HomeSession.waitFor("the photo kept", () -> !user.profileImage.isEmpty());
        java.io.File cropped = java.util.Arrays.stream(menu.getCacheDir().listFiles((dir, name) -> name.startsWith("Crop_"))).max(java.util.Comparator.comparingLong(java.io.File::lastModified)).get();
        try (java.io.InputStream served = new java.net.URL(user.profileImage).openStream()) {
            org.junit.Assert.assertArrayEquals("the backend serves the cropped photo", java.nio.file.Files.readAllBytes(cropped.toPath()), served.readAllBytes());
        }
        HomeSession.waitFor("the user config's photo", () -> user.profileImage.equals(ApplicationData.instance.getUserConfigResponse().getData().getProfileImage()));
    }
}
