package com.pelvania.beat.presentation.module.account.login;

import java.util.regex.Pattern;

/**
 * Input checks shared by the login and phone bind screens: a mobile number is 11 digits starting
 * with 1, a verification code is 4 digits.
 */
public final class InputValidator {

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    private static final Pattern CODE = Pattern.compile("\\d{4}");

    private InputValidator() {
    }

    public static boolean isValidPhone(CharSequence phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isValidCode(CharSequence code) {
        return code != null && CODE.matcher(code).matches();
    }
}
