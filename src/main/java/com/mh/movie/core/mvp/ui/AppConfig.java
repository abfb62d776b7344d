/*
 * Holds process-wide mutable state in static fields that any code can read and write without
 * synchronization. Only the token, uid and settings are also written through com.jess.arms.c.d.a.
 * User info, ads, the login flag and invitation state live only in memory. No method here reads
 * the stored values back, so in a new process every field starts at its initializer until other
 * code assigns it.
 */
package com.mh.movie.core.mvp.ui;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.mh.movie.core.mvp.model.entity.SettingConfig;
import com.mh.movie.core.mvp.model.entity.response.AdListResponse;
import com.mh.movie.core.mvp.model.entity.response.NoticeResponse;
import com.mh.movie.core.mvp.model.entity.response.OtherAppLinkUrlResponse;
import com.mh.movie.core.mvp.model.entity.response.UserInfoResponse;
import com.mh.movie.core.mvp.ui.utils.AppInfo;

import java.util.List;

/**
 * App-wide state: preference keys, the current user, token and uid, settings, device info and
 * the values the start screens load. Preferences go through the framework's helper com.jess.arms.c.d.
 */
public class AppConfig {
    // Preference keys
    public static final String KEY_IS_LOGIN = "is_login";
    public static final String KEY_USER_INFO = "user_info";
    public static final String KEY_UID = "uid";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_AD_INDEX = "ad_index";
    public static final String KEY_ADS = "ads";
    public static final String KEY_NOTICE_DATE = "notice_date";
    public static final String NETWORK_CHECK = "network_check";
    public static final String settingsKey = "settings";
    public static final String savedNumberKey = "saved_number";
    public static final String savedFlagKey = "saved_flag";
    public static final String firstTextKey = "first_text";
    public static final String secondTextKey = "second_text";
    public static final String thirdTextKey = "third_text";
    public static final String fourthTextKey = "fourth_text";
    public static final String fifthTextKey = "fifth_text";

    /** Index in the saved ad list of the ad shown on the player. */
    public static final int PLAYER_AD_POSITION = 1;

    /** Start of this run; analytics times are counted from here. */
    public static long startTime = System.currentTimeMillis();
    /**
     * Created when the class loads with an empty uuid; LoginHelper.init must run before the uuid
     * is sent anywhere.
     */
    public static DeviceInfo deviceInfo = new DeviceInfo();
    public static AppInfo appInfo;
    /**
     * Starts as a default SettingConfig, not null, so saveSettings always has an object to
     * serialize.
     */
    public static SettingConfig settings = new SettingConfig();
    /**
     * Non-null from the start, and saveUrlMap never replaces it with null.
     */
    public static OtherAppLinkUrlResponse linkConfig = new OtherAppLinkUrlResponse();
    public static NoticeResponse notice;

    public static String invitationCode;
    public static int inviteState;
    public static long userId;
    public static int taskMoney;
    public static boolean showPartner;
    public static boolean isFirstPartner;
    public static int currentPlayId;
    public static int currentPlayType;
    public static long projectPosition;
    public static long projectDuration;
    public static boolean backPressed;
    public static boolean exitToHome;

    public static int savedNumber;
    public static long savedFlag;
    public static String firstText;
    public static String secondText;
    public static String thirdText;
    public static String fourthText;
    public static String fifthText;

    /**
     * Null until saveUserInfo is called, and never persisted.
     */
    private static UserInfoResponse userInfo;
    private static String token;
    private static long uid;
    private static boolean loggedIn;
    /**
     * The whole list is replaced by saveAds; getAdInfo reads one reference to it, so a concurrent
     * replacement does not mix two lists.
     */
    private static List<AdListResponse> ads;

    public static UserInfoResponse getUserInfo() {
        return userInfo;
    }

    public static void saveUserInfo(UserInfoResponse info) {
        userInfo = info;
    }

    public static String getToken() {
        return token;
    }

    public static long getUid() {
        return uid;
    }

    /**
     * Updates the field and the stored preference together; getToken returns the field, not the
     * preference.
     */
    public static void saveToken(Context context, String value) {
        token = value;
        com.jess.arms.c.d.a(context, KEY_TOKEN, value);
    }

    /**
     * Same pattern as saveToken: the in-memory uid and the stored one are set together.
     */
    public static void saveUid(Context context, long value) {
        uid = value;
        com.jess.arms.c.d.a(context, KEY_UID, value);
    }

    /** Writes the settings as JSON under settingsKey. */
    public static void saveSettings(Context context) {
        // Serializes the current static settings; changes made to settings are stored only when
        // this is called.
        com.jess.arms.c.d.a(context, settingsKey, new Gson().toJson(settings));
    }

    public static void saveUrlMap(OtherAppLinkUrlResponse urlMap) {
        // A null argument leaves the previous link config in place.
        if (urlMap != null) linkConfig = urlMap;
    }

    /** In-memory flag: the device login of this run has succeeded. */
    public static void setLoggedIn(boolean value) {
        loggedIn = value;
    }

    public static void saveAds(List<AdListResponse> list) {
        ads = list;
    }

    /** The saved ad at this index, or null. */
    public static AdListResponse getAdInfo(int position) {
        List<AdListResponse> list = ads;
        // Out-of-range and negative indices give null instead of throwing; for example, with only
        // one ad saved, getAdInfo(PLAYER_AD_POSITION) is null.
        return list == null || position < 0 || position >= list.size() ? null : list.get(position);
    }

    public static void setNotice(NoticeResponse response) {
        notice = response;
    }

    /** An invitation code found on the clipboard is used for the next login. */
    public static void handleClipboardCode(Context context, String code) {
        // Both this and afterSignUp set inviteState to 1, so a pending code is told apart by
        // invitationCode being non-null.
        invitationCode = code;
        inviteState = 1;
    }

    /** The invitation step is over once an account has been created. */
    public static void afterSignUp(Context context) {
        invitationCode = null;
        inviteState = 1;
    }

    /** Device model and system name, and an id kept for this installation (LoginHelper fills it). */
    public static class DeviceInfo {
        /**
         * Stays empty until LoginHelper.init sets it.
         */
        private String uuid = "";
        /**
         * Build values are read once, when DeviceInfo is constructed.
         */
        private final String device = Build.MODEL;
        private final String systemName = "Android " + Build.VERSION.RELEASE;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getDevice() {
            return device;
        }

        public String getSystemName() {
            return systemName;
        }
    }
}
