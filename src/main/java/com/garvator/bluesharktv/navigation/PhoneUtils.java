package com.garvator.bluesharktv.navigation;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Mobile number checks and the phone call state. isMobile, isPhoneNumber and isValidPhone are one
 * check under the names the callers use.
 */
public class PhoneUtils {

    /** Mainland China mobile number: 11 digits starting with 13-19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String number) {
        return !TextUtils.isEmpty(number) && MOBILE.matcher(number).matches();
    }

    public static boolean isPhoneNumber(String number) {
        return isMobile(number);
    }

    public static boolean isValidPhone(String number) {
        return isMobile(number);
    }

    /**
     * TelephonyManager.CALL_STATE_IDLE (0), CALL_STATE_RINGING (1) or CALL_STATE_OFFHOOK (2).
     */
    public static int getCallState(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? TelephonyManager.CALL_STATE_IDLE : tm.getCallState();
    }
}
