/*
 * Checks the shared lists under Robolectric without launching an activity: App's action and
 * indicator lists keep one id order whatever icon prefix and size are asked for, every per-context
 * default is among the choices, and each date pattern renders a fixed date distinctly.
 */
package bribevan.android.watchface.base;

import com.ustwo.clockwise.model.AssetItem;

import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.DateFormatItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SharedListsTest {
    /**
     * Same keys in the same order as Const's private INDICATOR_KEYS, so the loop reaches each
     * entry of both default tables.
     */
    private static final String[] KEYS = {"KEY_CONFIG_INDICATOR_SHORTCUT_2", "KEY_CONFIG_INDICATOR_SHORTCUT_4",
            "KEY_CONFIG_INDICATOR_SHORTCUT_5", "KEY_CONFIG_INDICATOR_SHORTCUT_7", "KEY_CONFIG_INDICATOR_SHORTCUT_8",
            "KEY_CONFIG_INDICATOR_SHORTCUT_10"};

    private static List<String> ids(List<AssetItem> items) {
        List<String> ids = new ArrayList<>();
        for (AssetItem item : items) {
            ids.add(item.identifier);
        }
        return ids;
    }

    @Test
    public void listsKeepOneOrderWhateverPrefixAndSize() {
        App app = App.getInstance();
        app.setWatchApps(new String[]{"com.old"}, new String[]{"Old"});
        // This call replaces the first one: "com.old" must not appear, and the apps keep the order
        // given rather than being sorted.
        app.setWatchApps(new String[]{"com.b.maps", "com.a.timer"}, new String[]{"Maps", "Timer"});

        List<String> actions = new ArrayList<>(Arrays.asList("WATCH_ACTION_WATCH_FACE_SETTINGS", "WATCH_APP_MY_PHONE_DIALER",
                "VIEW_MY_TOGGLES", "PHONE_ACTION_INCREASE_VOLUME", "PHONE_ACTION_DECREASE_VOLUME", "VIEW_MY_DEVICE_USAGE",
                "WATCH_APP_FLASHLIGHT", "com.b.maps", "com.a.timer"));
        List<AssetItem> small = app.getListOfWatchPackages("ic_g_", 20);
        assertEquals(actions, ids(small));
        assertEquals(actions, ids(app.getListOfWatchPackages("ic_w_", 40)));
        // Index 8 is the second app, so its name comes from the names array and its icon has the
        // requested 20 px width; a default action's name comes from a string resource and must not
        // be empty.
        assertEquals("Timer", small.get(8).name);
        assertEquals(20, small.get(8).bitmap.getWidth());
        assertFalse(small.get(0).name.isEmpty());

        // The indicator list is Const.INDICATORS followed by the same action ids; the HashSet
        // check proves no id appears twice.
        List<String> indicators = new ArrayList<>(Arrays.asList(Const.INDICATORS));
        indicators.addAll(actions);
        List<AssetItem> big = app.getListOfWatchPackagesForIndicator("ic_w_", 40);
        assertEquals(indicators, ids(big));
        assertEquals(indicators, ids(app.getListOfWatchPackagesForIndicator("ic_g_", 20)));
        assertEquals(40, big.get(0).bitmap.getHeight());
        assertEquals(indicators.size(), new HashSet<>(indicators).size());
    }

    @Test
    public void defaultsPerContextAreInTheirLists() {
        // The build under test is context 1, so context 2 is reached only through Const's
        // contextId parameter.
        assertEquals(1, RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.context_id));
        List<Integer> formatIds = new ArrayList<>();
        for (DateFormatItem item : Const.getDateFormatShortList()) {
            formatIds.add(item.getId());
        }
        assertTrue(formatIds.contains(Const.getDefaultDateFormat(1)));
        assertTrue(formatIds.contains(Const.getDefaultDateFormat(2)));
        assertNotEquals(Const.getDefaultDateFormat(1), Const.getDefaultDateFormat(2));

        List<String> choices = ids(App.getInstance().getListOfWatchPackagesForIndicator("ic_w_", 40));
        boolean differ = false;
        for (String key : KEYS) {
            // differ turns true once any key maps to different indicators, e.g.
            // KEY_CONFIG_INDICATOR_SHORTCUT_2 gives INDICATOR_WEATHER for context 1 but
            // INDICATOR_WATCH_BATTERY for context 2.
            differ |= !Const.getDefaultIndicator(1, key).equals(Const.getDefaultIndicator(2, key));
            assertTrue(key, Arrays.asList(Const.INDICATORS).contains(Const.getDefaultIndicator(1, key)));
            assertTrue(key, choices.contains(Const.getDefaultIndicator(2, key)));
        }
        assertTrue(differ);
    }

    @Test
    public void everyDatePatternFormatsAFixedDate() {
        // Month is zero-based, so 2 is March; 2021-03-05 is a Friday.
        GregorianCalendar march5 = new GregorianCalendar(2021, 2, 5);
        Set<Integer> ids = new HashSet<>();
        Set<String> shown = new HashSet<>();
        List<DateFormatItem> list = Const.getDateFormatShortList();
        for (DateFormatItem item : list) {
            ids.add(item.getId());
            // Traced: "MMMM dd" gives MARCH 05, "dd.MM" 05.03, "MM/dd" 03/05, "EEE, MMM d" FRI,
            // MAR 5; each holds a 5 and one of MAR, FRI or 03.
            String text = new SimpleDateFormat(item.getDateFormat(), Locale.ENGLISH).format(march5.getTime()).toUpperCase();
            assertTrue(text, text.contains("5") && text.matches(".*(MAR|FRI|03).*"));
            shown.add(text);
        }
        // Both set sizes equal the list size only if ids are unique and no two patterns render
        // this date the same way.
        assertEquals(list.size(), ids.size());
        assertEquals(list.size(), shown.size());
        assertTrue(shown.contains("MARCH 05"));
    }
}
