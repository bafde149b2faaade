/*
 * Hosts the reset-password form within the forgot-password flow. onCreateView copies request and
 * auth values from the arguments into fields, attaches a submit listener and a text watcher, and
 * returns the view. Those listeners reach the fields and the binding through the static accessors.
 * validatePassword checks four rules, updates one icon per rule, and returns true only when all
 * four pass. The same check runs on every edit with neutral icons and on submit with error icons.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.media3.common.util.a_2;

import com.talvaren.android.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.binding.SetPasswordBinding;

public class ResetPasswordFragment extends Fragment {

    /**
     * These fields stay null when the arguments lack the matching key. The submit listener
     * forwards them unchanged to the confirmation screen.
     */
    private String auth_type;
    private String request_id;
    private String one_fa_mode;
    private String passcode;
    private String fromScreen = "";
    private SetPasswordBinding binding;

    public static String getAuthType(ResetPasswordFragment fragment) {
        return fragment.auth_type;
    }

    /**
     * The binding is assigned in onCreateView, so calling this before then returns null.
     */
    public static SetPasswordBinding getBinding(ResetPasswordFragment fragment) {
        return fragment.binding;
    }

    public static String getOneFaMode(ResetPasswordFragment fragment) {
        return fragment.one_fa_mode;
    }

    public static String getPasscode(ResetPasswordFragment fragment) {
        return fragment.passcode;
    }

    public static String getRequestId(ResetPasswordFragment fragment) {
        return fragment.request_id;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = SetPasswordBinding.inflate(inflater, container, false);

        try {
            if (getArguments() != null && getArguments().containsKey("fromScreen")) {

                assert getArguments() != null;
                fromScreen = getArguments().getString("fromScreen");

            }

            if (getArguments() != null && getArguments().containsKey("request_id")) {

                assert getArguments() != null;
                request_id = getArguments().getString("request_id");

            }

            if (getArguments() != null && getArguments().containsKey("one_fa_mode")) {

                assert getArguments() != null;
                one_fa_mode = getArguments().getString("one_fa_mode");

            }

            if (getArguments() != null && getArguments().containsKey("auth_type")) {

                assert getArguments() != null;
                auth_type = getArguments().getString("auth_type");

            }

            if (getArguments() != null && getArguments().containsKey("fromScreen")) {
                passcode = getArguments().getString("passcode");
            }

            binding.buttonSetPassword.setOnClickListener(new ResetPasswordClickListener(this));

            // On changing the text of password
            binding.edPassword.addTextWatcher(new PasswordTextWatcher(this));

        } catch (Exception e) {
            e.printStackTrace();
        }


        return binding.getRoot();
    }

    /*
      Function to check password eligibility
     */
    public static boolean validatePassword(ResetPasswordFragment fragment, String password,
                                           boolean isFromSubmit) {

        // Starts false so that any exception raised by the checks, for example when matching a
        // null password, makes the result invalid.
        boolean isValidPassword = false;
        try {

            boolean isPasswordCorrect = false;
            // Counts the rules that failed. The password is valid only when this stays at zero.
            int count = 0;

            // Rule one is decided by a_2.hasUpperAndLowerCase. A pass always shows the selected
            // icon, whatever isFromSubmit is.
            if (a_2.hasUpperAndLowerCase(password)) {
                isPasswordCorrect = true;
                fragment.binding.ivPassword1.setImageResource(R.drawable.iv_password_selected);
            } else {
                count++;
                fragment.binding.ivPassword1.setImageResource(isFromSubmit ? R.drawable.iv_password_error : R.drawable.iv_password_unselected);
            }

            // Rule two is decided by a_2.containsDigit. isPasswordCorrect is reassigned for each
            // rule and does not decide the return value, which comes only from count.
            isPasswordCorrect = a_2.containsDigit(password);
            if (isPasswordCorrect) {
                fragment.binding.ivPassword2.setImageResource(R.drawable.iv_password_selected);
            } else {
                count++;
                fragment.binding.ivPassword2.setImageResource(isFromSubmit ? R.drawable.iv_password_error : R.drawable.iv_password_unselected);
            }

            //check has at least one special character
            String specialCharacters = "[$&+,:;=\\\\?@#|/'<>.^*()%!-]";
            // find succeeds if any one character from the class appears anywhere. For example,
            // 'Abcdefg1!' matches on '!'. The class includes a backslash and a literal trailing
            // hyphen.
            Pattern pattern = Pattern.compile(specialCharacters);
            Matcher matchPattern = pattern.matcher(password);
            boolean match = matchPattern.find();
            isPasswordCorrect = match;
            if (isPasswordCorrect) {
                fragment.binding.ivPassword3.setImageResource(R.drawable.iv_password_selected);
            } else {
                count++;
                fragment.binding.ivPassword3.setImageResource(isFromSubmit ? R.drawable.iv_password_error : R.drawable.iv_password_unselected);
            }

            //check length of password
            if (password.length() > 7) {
                isPasswordCorrect = true;
                fragment.binding.ivPassword4.setImageResource(R.drawable.iv_password_selected);
            } else {
                count++;
                fragment.binding.ivPassword4.setImageResource(isFromSubmit ? R.drawable.iv_password_error : R.drawable.iv_password_unselected);
            }

            // For example, 'Abc1!' has 5 characters, so at least the length rule fails, count is
            // nonzero and false is returned.
            if (count == 0) {
                isValidPassword = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return isValidPassword;
    }
}
