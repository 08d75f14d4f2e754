/*
 * Holds the constants shared across the promotion SDK: version strings built from BuildConfig, the
 * cache directory name, and the height-to-width ratios that the WebView frame layouts multiply by
 * the measured width to size their child. The enums list the frame, template, phase and
 * orientation choices.
 */
package com.linecorp.pion.promotion;

import android.os.Build;

public class Promotion {

    /**
     * android platform info
     */
    public static final String ANDROID_PLATFORM_VERSION = Integer.toString(Build.VERSION.SDK_INT);
    private static final String SDK_PROJECT_PREFIX = "PromotionSDK-AOS-";
    /**
     * Built by concatenation, so with VERSION_NAME 1.4.17 this is PromotionSDK-AOS-1.4.17.
     */
    public static final String SDK_RROJECT_VERSION = SDK_PROJECT_PREFIX + BuildConfig.VERSION_NAME;
    public static final String PROMOTION_VIP_VERSION = "v1";
    public static final String SDK_VERSION = BuildConfig.VERSION_NAME;

    public static final String NELO_PROJECT_NAME = BuildConfig.projectName;
    public static final String NELO_LOG_TYPE = BuildConfig.logType;
    public static final String NELO_PROJECT_VERSION = BuildConfig.projectVersion;

    public static final String CACHING_DIRECTORY = "promo_cache";

    public static final String PROMOTION = "Promotion";

    public enum FrameType {
        POSTER,
        BOARD,
        FULL_BOARD
    }

    public enum TemplateType {
        FULL_BANNER,
        BANNER_LIST
    }

    public static final int RADIUS_IN_DP = 5;
    /**
     * WebViewFrameLayout.onMeasure multiplies the width by this value, so a 300 px width gives
     * (int)429.45 = 429 px of height.
     */
    public static final double WIDTH_HEIGHT_RATIO = 1.4315068493150684; // portrait: h/w ratio
    /**
     * LandscapeWebViewFrameLayout uses this value instead, so a 300 px width gives (int)525.58 =
     * 525 px of height.
     */
    public static final double LANDSCAPE_WIDTH_HEIGHT_RATIO = 1.751937984496124; // h/w ratio

    public enum Phase {
        ALPHA,
        BETA,
        STAGING,
        SANDBOX,
        RELEASE
    }

    public enum Orientation {
        PORTRAIT,
        LANDSCAPE
    }
}
