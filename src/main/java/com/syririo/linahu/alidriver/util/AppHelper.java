package com.syririo.linahu.alidriver.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syririo.linahu.alidriver.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class AppHelper {

    /** The AES key of the API protocol, a setting (R.string.api_secret_key). */
    public static String getSecretKey(Context context) {
        return context.getString(R.string.api_secret_key);
    }

    /** 6 to 12 characters of letters and digits, with at least one of each. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,12}$");

    /**
     * Tried in this order; the first pattern that parses wins.
     */
    private static final String[] TIME_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Joins the items with commas, the form the API keeps image URL lists in: ["a.jpg", "b.jpg"]
     * gives "a.jpg,b.jpg". A null or empty list gives "".
     */
    public static String listToString(List<?> list) {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (Object item : list) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(item);
            }
        }
        return builder.toString();
    }

    /** Money with exactly two decimals, rounded half up: 1200 gives "1200.00", 12.345 "12.35". */
    public static String formatTwoDecimals(double value) {
        // Going through String.valueOf keeps the decimal as written: new BigDecimal(2.675) is
        // 2.67499…, which rounds to 2.67, while "2.675" gives 2.68.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Up to two decimals without trailing zeros: 12.0 gives "12", 12.50 gives "12.5". */
    public static String formatDecimal(double value) {
        DecimalFormat format = new DecimalFormat("0.##");
        // DecimalFormat rounds HALF_EVEN by default; here 0.125 gives "0.13" instead of "0.12".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /** Money with thousands separators and two decimals: 12345.6 gives "12,345.60". */
    public static String formatMoney(double value) {
        // The separator symbols come from the default locale, so they follow the device settings.
        DecimalFormat format = new DecimalFormat("#,##0.00");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * The password field of the requests: the caller's MD5 hash of the typed password, AES
     * encrypted with the API key (AesCrypto), so the plain text never leaves the device.
     */
    public static String encryptPassword(String md5Password, Context context) {
        try {
            // The failure is rethrown unchecked, since no request can be built without this field.
            return AesCrypto.encrypt(md5Password, getSecretKey(context));
        } catch (Exception e) {
            throw new IllegalStateException("password encryption failed", e);
        }
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 is 27.5 + 0.5, which gives
        // 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** "13812345678" gives "138****5678"; anything shorter than 11 characters is returned as is. */
    public static String maskPhone(String phone) {
        // A null phone comes back as null.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // The middle always becomes exactly four stars: "123456789012" gives "123****9012".
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /** A server time ("yyyy-MM-dd HH:mm:ss") relative to now; older than a week as "yyyy-MM-dd HH:mm". */
    public static String getRelativeTime(Context context, String time) {
        return getRelativeTimeWithPattern(context, time, "yyyy-MM-dd HH:mm");
    }

    /**
     * "刚刚" under a minute, "N分钟前" under an hour, "N小时前" under a day, "N天前" under a week,
     * and the time written with the pattern after that. Text that is not a time comes back as
     * is (null as "").
     */
    public static String getRelativeTimeWithPattern(Context context, String time, String pattern) {
        if (time == null) {
            return "";
        }
        Date date = null;
        for (String timePattern : TIME_PATTERNS) {
            date = TimeUtils.parseDateQuietly(time, timePattern);
            if (date != null) {
                break;
            }
        }
        if (date == null) {
            return time;
        }
        // Integer division floors, so 119 seconds count as 1 minute; a time in the future gives
        // negative minutes and "刚刚".
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000L;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 60 * 24) {
            // Example: 150 minutes gives "2小时前", and 3000 minutes gives "2天前".
            return minutes / 60 + "小时前";
        } else if (minutes < 60 * 24 * 7) {
            return minutes / (60 * 24) + "天前";
        }
        // Written in the device's time zone with Chinese locale symbols.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service, the copy is skipped without notice.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** Decodes image bytes (PNG, JPEG); null when they are not an image. */
    public static Bitmap bytesToBitmap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        // Returns null when the bytes cannot be decoded as an image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The versionName of this app's package, "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
