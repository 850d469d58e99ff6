/*
 * Input checks for phone-number-like strings and for paths of existing files.
 */
package com.lorvono.ttwg.base.util;

import android.text.TextUtils;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtils {
    public static boolean isPhoneNumber(String input) {
        if (!TextUtils.isEmpty(input)) {
            if (isDigitsOnly(input)) {
                // A match needs exactly 11 digits with a leading 1, such as "12345678901". The
                // empty string passes the [0-9]* pattern, but the isEmpty check rejects it first.
                if (input.startsWith("1") && input.length() == 11) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isDigitsOnly(String input) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(input);
        return isNum.matches();
    }
    public static boolean isExistingFile(String path) {
        boolean res = false;
        // Any path that exists counts, directories included; an exception while checking leaves
        // the result false.
        if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                if (file.exists()) {
                    res = true;
                }
            } catch (Exception e) {
            }
        }
        return res;
    }
}
