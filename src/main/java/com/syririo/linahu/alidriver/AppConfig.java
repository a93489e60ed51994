package com.syririo.linahu.alidriver;

import okhttp3.HttpUrl;

/**
 * Where the app finds its backend and web pages. The base URL is a setting: the app starts with
 * R.string.api_base_url (AliOwnerApplication), and the tests and the start point it at the
 * backend stand-in on this machine with setBaseUrl.
 */
public class AppConfig {

    public static String BASE_URL;
    /** Host of BASE_URL: only requests to it are encrypted. */
    public static String baseHost;
    /** The web pages (agreement, privacy, about, notices) are routes of one page app. */
    public static String WEB_BASE_URL;
    public static String USER_AGREEMENT;
    public static String PRIVACY_URL;
    public static String ABOUT_US_URL;

    public static void setBaseUrl(String baseUrl) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL, and no field has changed
        // at that point.
        HttpUrl url = HttpUrl.get(baseUrl);
        BASE_URL = url.toString();
        baseHost = url.host();
        // The web URLs join straight onto BASE_URL and assume it ends with '/'.
        WEB_BASE_URL = BASE_URL + "h5/";
        USER_AGREEMENT = WEB_BASE_URL + "#/user-agreement";
        PRIVACY_URL = WEB_BASE_URL + "#/privacy";
        ABOUT_US_URL = WEB_BASE_URL + "#/about-us";
    }
}
