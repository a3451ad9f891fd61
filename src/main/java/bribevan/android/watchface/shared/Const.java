package bribevan.android.watchface.shared;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.ustwo.clockwise.model.AssetItem;

import bribevan.android.watchface.shared.model.DateFormatItem;
import bribevan.android.watchface.shared.model.LocaleItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Const {
    public static final boolean DEFAULT_ENABLE_TOUCH_FEEDBACK = true;
    public static final boolean DEFAULT_UNIT_IN_CELSIUS = true;
    public static final boolean DEFAULT_SPEED_UNIT_IN_METRIC = true;

    // Watch message paths. Payloads are DataMap#toByteArray; empty requests send new byte[0].
    /** phone->watch: DataMap of changed values; watch->phone: DataMap of values changed on the watch. */
    public static final String PATH_CONFIG = "/config";
    /** phone->watch, empty: the watch goes back to its defaults. */
    public static final String PATH_CONFIG_RESET = "/config/reset";
    /** Answered with PATH_PACKAGES: {"identifiers": String[], "names": String[]}. */
    public static final String PATH_REQUEST_PACKAGES = "/request/packages";
    public static final String PATH_PACKAGES = "/packages";
    /** Answered with PATH_DEVICE_INFO: {"sdk": int}. */
    public static final String PATH_REQUEST_DEVICE_INFO = "/request/device_info";
    public static final String PATH_DEVICE_INFO = "/device_info";
    /** No answer. */
    public static final String PATH_TEST_HOURLY_CHIME = "/test/hourly_chime";
    /** No answer. */
    public static final String PATH_TEST_LOST_CONNECTION = "/test/lost_connection";
    /** Answered with PATH_WEATHER_UPDATED: {"time": long}. */
    public static final String PATH_REQUEST_WEATHER_UPDATE = "/request/weather_update";
    public static final String PATH_WEATHER_UPDATED = "/weather_updated";
    /** Answered with PATH_LOG: {"tag": String, "log": String}. */
    public static final String PATH_REQUEST_LOG = "/request/log";
    public static final String PATH_LOG = "/log";
    /** Answered with PATH_OPEN_WATCH_FACE_RESULT: {"success": boolean}. */
    public static final String PATH_OPEN_WATCH_FACE = "/request/open_watch_face";
    public static final String PATH_OPEN_WATCH_FACE_RESULT = "/open_watch_face/result";

    /** The default actions, in the order the spinners list them. */
    public static final String[] DEFAULT_ACTIONS = {
            "WATCH_ACTION_WATCH_FACE_SETTINGS",
            "WATCH_APP_MY_PHONE_DIALER",
            "VIEW_MY_TOGGLES",
            "PHONE_ACTION_INCREASE_VOLUME",
            "PHONE_ACTION_DECREASE_VOLUME",
            "VIEW_MY_DEVICE_USAGE",
            "WATCH_APP_FLASHLIGHT"
    };

    public static final String[] INDICATORS = {
            "INDICATOR_WATCH_BATTERY",
            "INDICATOR_PHONE_BATTERY",
            "INDICATOR_STEPS",
            "INDICATOR_HEART_RATE",
            "INDICATOR_WEATHER",
            "INDICATOR_UNREAD_NOTIFICATIONS"
    };

    /** The indicator keys; the default tables below follow this order. */
    private static final List<String> INDICATOR_KEYS = Arrays.asList(
            "KEY_CONFIG_INDICATOR_SHORTCUT_2",
            "KEY_CONFIG_INDICATOR_SHORTCUT_4",
            "KEY_CONFIG_INDICATOR_SHORTCUT_5",
            "KEY_CONFIG_INDICATOR_SHORTCUT_7",
            "KEY_CONFIG_INDICATOR_SHORTCUT_8",
            "KEY_CONFIG_INDICATOR_SHORTCUT_10");

    /** Default indicators of context 1, by INDICATOR_KEYS index. Other contexts use INDICATORS itself. */
    private static final String[] DEFAULT_INDICATORS_CONTEXT_1 = {
            "INDICATOR_WEATHER",
            "INDICATOR_STEPS",
            "INDICATOR_HEART_RATE",
            "INDICATOR_PHONE_BATTERY",
            "INDICATOR_UNREAD_NOTIFICATIONS",
            "INDICATOR_WATCH_BATTERY"
    };

    private static final int DEFAULT_ICON_SIZE_PX = 48;

    public static List<DateFormatItem> getDateFormatShortList() {
        List<DateFormatItem> list = new ArrayList<>();
        list.add(new DateFormatItem(1, "MMMM dd"));
        list.add(new DateFormatItem(2, "dd MMMM"));
        list.add(new DateFormatItem(3, "EEE dd"));
        list.add(new DateFormatItem(4, "dd.MM"));
        list.add(new DateFormatItem(5, "MM/dd"));
        list.add(new DateFormatItem(6, "EEE, MMM d"));
        return list;
    }

    /**
     * Context 1 shows "EEE dd" (id 3) by default, any other context "MMMM dd" (id 1).
     */
    public static int getDefaultDateFormat(int contextId) {
        return contextId == 1 ? 3 : 1;
    }

    /**
     * Every app offers the same languages, so appId selects nothing.
     */
    public static List<LocaleItem> getAvailableLanguagesForApp(int appId) {
        List<LocaleItem> list = new ArrayList<>();
        list.add(new LocaleItem("en", "English"));
        list.add(new LocaleItem("de", "German"));
        list.add(new LocaleItem("fr", "French"));
        list.add(new LocaleItem("es", "Spanish"));
        list.add(new LocaleItem("it", "Italian"));
        list.add(new LocaleItem("pt", "Portuguese"));
        list.add(new LocaleItem("ru", "Russian"));
        list.add(new LocaleItem("pl", "Polish"));
        list.add(new LocaleItem("cs", "Czech"));
        list.add(new LocaleItem("nl", "Dutch"));
        return list;
    }

    /**
     * The language names joined by ", ", for example "English, German, ...".
     */
    public static String getSupportedLanguages(int appId) {
        List<String> names = new ArrayList<>();
        for (LocaleItem item : getAvailableLanguagesForApp(appId)) {
            names.add(item.getName());
        }
        return TextUtils.join(", ", names);
    }

    public static List<AssetItem> getDefaultActionList(String prefix, Context context) {
        return getAssetItems(context, prefix, DEFAULT_ACTIONS, DEFAULT_ICON_SIZE_PX);
    }

    /**
     * Items for default actions or indicators: each is named by the string resource
     * identifier.toLowerCase(Locale.ROOT) (values/action_names.xml).
     */
    public static List<AssetItem> getAssetItems(Context context, String prefix, String[] identifiers, int sizePx) {
        Resources res = context.getResources();
        List<AssetItem> items = new ArrayList<>();
        for (String identifier : identifiers) {
            int nameId = res.getIdentifier(identifier.toLowerCase(Locale.ROOT), "string", context.getPackageName());
            items.add(newAssetItem(context, prefix, identifier, res.getString(nameId), sizePx));
        }
        return items;
    }

    /**
     * An item whose icon is the drawable named (prefix + identifier) in lower case, or
     * prefix + "watch_app" when there is none, scaled to sizePx x sizePx.
     */
    public static AssetItem newAssetItem(Context context, String prefix, String identifier, String name, int sizePx) {
        Resources res = context.getResources();
        int iconId = res.getIdentifier((prefix + identifier).toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
        if (iconId == 0) {
            iconId = res.getIdentifier(prefix + "watch_app", "drawable", context.getPackageName());
        }
        Bitmap bitmap = BitmapFactory.decodeResource(res, iconId);
        return new AssetItem(identifier, name, Bitmap.createScaledBitmap(bitmap, sizePx, sizePx, true));
    }

    /**
     * The default indicator for a KEY_CONFIG_INDICATOR_SHORTCUT_* key: context 1 has its own
     * table, any other context gets INDICATORS in key order. An unknown key gives INDICATORS[0].
     */
    public static String getDefaultIndicator(int contextId, String key) {
        int index = INDICATOR_KEYS.indexOf(key);
        if (index < 0) {
            return INDICATORS[0];
        }
        return contextId == 1 ? DEFAULT_INDICATORS_CONTEXT_1[index] : INDICATORS[index];
    }

    public static List<String> getTimeZoneList() {
        return Arrays.asList(TimeZone.getAvailableIDs());
    }

    public static void logBilling(String message) {
        Log.d("H_WF_BILLING", message);
    }
}
