/*
 * Preference keys shared by ConfigManager, which saves and reads each config section as a JSON
 * string, and PreConfigFetcher, which also stores the ad time under PREF_AD_TIME as a long.
 */
package com.dornedor.kny.shimeji.server.config;

public class ConfigConstants {

    public static final String PREF_CONFIG_UPDATE_APP = "config_update";

    public static final String PREF_CONFIG_MORE_APP   = "config_more_app";

    public static final String PREF_CONFIG_SHOPPING   = "config_shopping";

    public static final String PREF_CONFIG_REDIRECT   = "config_redirect";

    public static final String PREF_CONFIG_YOUTUBE    = "config_youtube";

    public static final String PREF_CONFIG_FANPAGE    = "config_fanpage";

    public static final String PREF_AD_ENABLE         = "ad_enable";

    public static final String PREF_AD_TIME           = "ad_time";

}
