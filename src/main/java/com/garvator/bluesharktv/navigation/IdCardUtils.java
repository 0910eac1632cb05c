/*
 * Validates an identity number in steps and returns a Chinese message at the first failure, with
 * "" meaning valid: length, digits, birthday, region prefix and, for 18 digits, the check
 * character. A 15-digit number has its six-digit birthday prefixed with "19". An 18-digit number
 * carries eight birthday digits at positions 6 to 13. isValidDate is a separate check that an
 * expiry date is today or later.
 */
package com.garvator.bluesharktv.navigation;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Checks of a Chinese resident identity card (15 or 18 digits) and of its expiry date.
 */
@SuppressLint("SimpleDateFormat")
public class IdCardUtils {

    private static final List<String> PROVINCE_CODES = Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82", "91");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * @return "" when the number is valid, otherwise the message to show
     */
    public static String checkIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return "身份证号码不能为空";
        }
        // Upper-casing lets a trailing lower-case x match 'X' in CHECK_CODES.
        String id = idCard.toUpperCase();
        String body;
        String birthday;
        if (id.length() == 18) {
            body = id.substring(0, 17);
            birthday = id.substring(6, 14);
        } else if (id.length() == 15) {
            body = id;
            // A 15-digit number holds a two-digit year at positions 6 and 7; for example, 850312
            // becomes 19850312.
            birthday = "19" + id.substring(6, 12);
        } else {
            return "身份证号码长度应该为15位或18位";
        }
        // For 18 digits only the first 17 are checked here, so the last one may be X; a 15-digit
        // number must be all digits.
        if (!body.matches("\\d+")) {
            return "身份证号码除最后一位外都应为数字";
        }
        if (!isPastDate(birthday)) {
            return "身份证生日无效";
        }
        if (!PROVINCE_CODES.contains(id.substring(0, 2))) {
            return "身份证地区编码错误";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (body.charAt(i) - '0') * WEIGHTS[i];
            }
            // The weighted sum of the first 17 digits, modulo 11, picks the expected last
            // character; a remainder of 2 expects 'X'.
            if (id.charAt(17) != CHECK_CODES[sum % 11]) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }

    /**
     * An expiry date as the date picker writes it ("2025-3-5" or "2025-03-05") that has not
     * passed yet.
     */
    public static boolean isValidDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        // Non-lenient parsing rejects dates such as 2025-2-30 instead of rolling them over into
        // the next month.
        format.setLenient(false);
        try {
            Date expiry = format.parse(date);
            Calendar today = Calendar.getInstance();
            // Clearing the time back to midnight means an expiry date of today still counts as
            // valid.
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            return !expiry.before(today.getTime());
        } catch (ParseException e) {
            return false;
        }
    }

    /** yyyyMMdd that exists, is not in the future and not before 1900. */
    private static boolean isPastDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar.get(Calendar.YEAR) >= 1900 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
