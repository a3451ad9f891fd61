/*
 * Checks the exchange between the settings screen and the watch, which runs through StubWatch.
 * Watch apps have to appear in the shortcut spinners. Each change has to be sent out, and changes
 * reported by the watch have to be stored and shown. Test buttons, the log, weather and remote
 * open have to reach the watch and report back, and the screen must act on a missing or failing
 * connection. Each test resets StubWatch and sets the flags it needs before launching, or after
 * launching when only later requests should be affected.
 */
package bribevan.android.watchface.base.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pixplicity.easyprefs.library.Prefs;
import com.ustwo.clockwise.model.AssetItem;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.stub.StubWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WatchLinkTest {
    /**
     * The identifier of the last watch app that StubWatch lists, as the asserts below confirm.
     */
    private static final String COMPASS = "org.example.compass";

    @Before
    public void setUp() {
        StubWatch.reset();
        Prefs.putBoolean("KEY_ADS_CONSENT", true);
    }

    @Test
    public void connectedScreenNamesTheWatch() {
        ConfigActivity activity = Launcher.launch().get();

        assertEquals("Connected to Stand-in Watch", activity.mConnectedToTv.getText().toString());
        assertEquals(View.VISIBLE, activity.mConnectedContainer.getVisibility());
        assertEquals(View.GONE, activity.mNotConnectedContainer.getVisibility());
    }

    @Test
    public void watchAppsFillTheSpinnersAndAChoiceIsStoredSentAndRestored() {
        ActivityController<ConfigActivity> controller = Launcher.launch();
        ConfigActivity activity = controller.get();
        Spinner[] spinners = {activity.mQaShortcutSpinner1, activity.mIndicator8Spinner, activity.mLeftTopLbSpinner};
        String[] keys = {"KEY_CONFIG_QA_SHORTCUT_1", "KEY_CONFIG_INDICATOR_SHORTCUT_8", "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_LEFT"};
        int actions = Const.DEFAULT_ACTIONS.length;
        // These are the built-in entries before any watch apps. The QA and launch-bar spinners
        // list the default actions, while the indicator spinner lists the indicators followed by
        // the actions.
        int[] defaults = {actions, Const.INDICATORS.length + actions, actions};

        for (int i = 0; i < spinners.length; i++) {
            int count = spinners[i].getCount();
            // The two watch apps are appended after the built-in entries, the stopwatch first and
            // the compass last.
            assertEquals(defaults[i] + 2, count);
            assertEquals("org.example.stopwatch", id(spinners[i], count - 2));
            assertEquals(COMPASS, id(spinners[i], count - 1));
            spinners[i].setSelection(count - 1);
            Launcher.idle();
            // The choice is stored and sent as the app's identifier string, not as its position.
            assertEquals(COMPASS, Prefs.getString(keys[i], null));
            assertEquals(COMPASS, StubWatch.getConfig().getString(keys[i]));
        }

        // The activity is fully destroyed before the relaunch, so the selection has to come back
        // from the stored identifier.
        controller.pause().stop().destroy();
        activity = Launcher.launch().get();
        for (Spinner spinner : new Spinner[]{activity.mQaShortcutSpinner1, activity.mIndicator8Spinner, activity.mLeftTopLbSpinner}) {
            assertEquals(COMPASS, id(spinner, spinner.getSelectedItemPosition()));
        }
    }

    @Test
    public void changesOfEveryTypeReachTheWatch() {
        ConfigActivity activity = Launcher.launch().get();

        activity.mHideBottomBarSwitch.setChecked(true);
        activity.mLauncherType22Rb.setChecked(true);
        // The three changes cover the three value types sent to the watch: a boolean, an int and a
        // long. Interval position 1 is 3600000 ms, or one hour.
        activity.mIntervalSpinner.setSelection(1);
        Launcher.idle();

        assertTrue(StubWatch.getConfig().getBoolean("KEY_CONFIG_HIDE_BOTTOM_BAR"));
        assertEquals(2, StubWatch.getConfig().getInt("KEY_CONFIG_LAUNCHER_MODE"));
        assertEquals(3600000L, StubWatch.getConfig().getLong("CONFIG_WEATHER_UPDATE_INTERVAL"));
    }

    @Test
    public void settingChangedOnTheWatchIsStoredAndShown() {
        ConfigActivity activity = Launcher.launch().get();
        int theme5 = activity.getColor(R.color.theme_5);

        // These are watch-to-phone messages. The activity has to store them and update the switch,
        // the preview and the accent colour.
        StubWatch.reportChangedSetting("KEY_CONFIG_HIDE_BOTTOM_BAR", true);
        StubWatch.reportChangedSetting("CONFIG_ACCENT_COLOR", theme5);
        Launcher.idle();

        assertTrue(Prefs.getBoolean("KEY_CONFIG_HIDE_BOTTOM_BAR", false));
        assertTrue(activity.mHideBottomBarSwitch.isChecked());
        assertEquals(View.GONE, activity.mBottomBarImage.getVisibility());
        assertEquals(theme5, Prefs.getInt("CONFIG_ACCENT_COLOR", 0));
        assertEquals(theme5, activity.mHourTv.getCurrentTextColor());
    }

    @Test
    public void uninstallSwitchShowsOnlyForWatchSdkAbove23() {
        // The flag is read when the watch connects. With SDK 24 the uninstall switch is shown.
        StubWatch.sdk = 24;
        ConfigActivity activity = Launcher.launch().get();
        assertEquals(View.VISIBLE, activity.mAppInfoUninstallSwitch.getVisibility());

        StubWatch.sdk = 23;
        // Reconnecting reads the watch again, and at SDK 23 the switch is hidden, so it is shown
        // only above 23.
        activity.findViewById(R.id.reconnectButton).performClick();
        Launcher.idle();
        assertEquals(View.GONE, activity.mAppInfoUninstallSwitch.getVisibility());
    }

    @Test
    public void bothTestButtonsReachTheWatch() {
        ConfigActivity activity = Launcher.launch().get();

        activity.findViewById(R.id.fullHourTestBtn).performClick();
        Launcher.idle();
        activity.findViewById(R.id.lostConnTestBtn).performClick();
        Launcher.idle();

        // Each button click has to produce exactly one request of its own kind.
        assertEquals(1, StubWatch.getChimesPlayed());
        assertEquals(1, StubWatch.getLostConnectionAlertsPlayed());
    }

    @Test
    public void sendLogMailsTheWatchLogAndStoresItsTag() {
        ConfigActivity activity = Launcher.launch().get();

        activity.findViewById(R.id.sendLogBtn).performClick();
        Launcher.idle();

        // The log from the watch is put into a SEND intent as its text, and the log's tag is
        // stored.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(StubWatch.getLog(), intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(StubWatch.logTag, Prefs.getString("KEY_LAST_LOG_TAG", null));
    }

    @Test
    public void weatherRefreshedOnTheWatchIsAnnounced() {
        ConfigActivity activity = Launcher.launch().get();

        // Called directly. The watch's weather time has to be set and a snackbar has to announce
        // success.
        activity.startWeatherManualUpdate();
        Launcher.idle();

        assertTrue(StubWatch.getWeatherTime() > 0);
        assertEquals(activity.getString(R.string.weather_refresh_succeeded), snackbarText(activity));
    }

    @Test
    public void openOnWatchTellsTheResult() {
        ConfigActivity activity = Launcher.launch().get();

        activity.findViewById(R.id.remote_open_button).performClick();
        Launcher.idle();

        assertEquals(activity.getString(R.string.watch_face_opened), activity.mInformationTextView.getText().toString());
    }

    @Test
    public void withoutWatchNothingIsSentUntilReconnect() {
        // Set before the launch, so the first attempt to connect finds no watch.
        StubWatch.connected = false;
        ConfigActivity activity = Launcher.launch().get();
        activity.mHideBottomBarSwitch.setChecked(true);
        activity.findViewById(R.id.fullHourTestBtn).performClick();
        Launcher.idle();

        assertEquals(View.VISIBLE, activity.mNotConnectedContainer.getVisibility());
        assertEquals(View.GONE, activity.mConnectedContainer.getVisibility());
        // Without a watch the change is still stored on the phone.
        assertTrue(Prefs.getBoolean("KEY_CONFIG_HIDE_BOTTOM_BAR", false));
        // No snackbar may appear, so the test button click reports neither a result nor a failure.
        assertNull(activity.findViewById(com.google.android.material.R.id.snackbar_text));

        StubWatch.connected = true;
        activity.findViewById(R.id.reconnectButton).performClick();
        Launcher.idle();

        assertEquals(View.GONE, activity.mNotConnectedContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.mConnectedContainer.getVisibility());
        // After reconnecting, the watch's two apps are added to the shortcut spinner.
        assertEquals(Const.DEFAULT_ACTIONS.length + 2, activity.mQaShortcutSpinner1.getCount());
    }

    @Test
    public void failedRequestIsReported() {
        ConfigActivity activity = Launcher.launch().get();
        // Set after the launch, so the connection succeeds and only the later request fails.
        StubWatch.failRequests = true;

        activity.findViewById(R.id.lostConnTestBtn).performClick();
        Launcher.idle();

        assertEquals(activity.getString(R.string.watch_request_failed), snackbarText(activity));
    }

    @Test
    public void unknownIdentifiersGetTheFallbackIconOrLeaveTheSpinner() {
        // The entry is added before the launch, so it becomes the last row of the spinner.
        StubWatch.apps.put("Org.Example.No_Icon", "Mystery");
        ConfigActivity activity = Launcher.launch().get();
        Spinner spinner = activity.mQaShortcutSpinner1;
        View row = spinner.getAdapter().getDropDownView(spinner.getCount() - 1, null, spinner);

        assertEquals("Mystery", ((TextView) row.findViewById(R.id.spinnerRowText)).getText().toString());
        Bitmap icon = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.spinnerRowIcon)).getDrawable()).getBitmap();
        Bitmap fallback = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_g_watch_app);
        // An app whose icon cannot be found gets ic_g_watch_app. That icon is scaled to the row
        // icon's size before a pixel-by-pixel comparison.
        assertTrue(icon.sameAs(Bitmap.createScaledBitmap(fallback, icon.getWidth(), icon.getHeight(), true)));

        int before = spinner.getSelectedItemPosition();
        // The watch reports an identifier that none of the spinner entries has.
        StubWatch.reportChangedSetting("KEY_CONFIG_QA_SHORTCUT_1", "org.example.gone");
        Launcher.idle();

        // The unknown identifier is still stored, but the spinner keeps its previous row, which is
        // the default PHONE_ACTION_DECREASE_VOLUME.
        assertEquals("org.example.gone", Prefs.getString("KEY_CONFIG_QA_SHORTCUT_1", null));
        assertEquals(before, spinner.getSelectedItemPosition());
        assertEquals("PHONE_ACTION_DECREASE_VOLUME", id(spinner, before));
    }

    private static String id(Spinner spinner, int position) {
        // Spinner items are AssetItem objects, and the test compares their identifier field.
        return ((AssetItem) spinner.getItemAtPosition(position)).identifier;
    }

    private static String snackbarText(ConfigActivity activity) {
        // Throws NullPointerException when no snackbar is showing, so it is called only where one
        // is expected.
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }
}
