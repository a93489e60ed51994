/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, or an empty string for empty
 * input.
 */
package com.syririo.linahu.alidriver.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     * 字符串转md5
     */
    public static String md5(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] bytes = messageDigest.digest(value.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking gives a value from 0 to 255, so byte -1 becomes "ff" and 5 becomes "5",
                // padded to "05". Each of the 16 bytes adds two characters, 32 in all.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

}
