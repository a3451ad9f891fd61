/*
 * Drives the settings screen's controls the way a user would and checks three places for each
 * change: the preview views on the screen, the stored preferences, and the configuration the
 * simulated watch has received. Every test gets its own ConfigActivity from Launcher.launch().
 * Spinner changes are followed by Launcher.idle() before anything is asserted. Switches and radio
 * buttons are asserted straight after setChecked, because their change listeners run inside that
 * call. StubWatch keeps its state in static members, so setUp resets it before each test and
 * nothing carries over from the one before.
 */
package bribevan.android.watchface.base.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.provider.Settings;
import android.view.View;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.stub.StubWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs under Robolectric, so the activity, its views, Settings.System and broadcasts all work on
 * the JVM without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void setUp() {
        // StubWatch is static and shared, so it has to be reset before every test or earlier
        // configs, counters and flags would leak into this one.
        StubWatch.reset();
        // Written before any launch so that the activity starts with the consent flag already
        // stored.
        Prefs.putBoolean("KEY_ADS_CONSENT", true);
    }

    @Test
    public void tappedThemeIsSelectedColoursThePreviewAndReachesTheWatch() {
        // Comes up with the defaults that StartTest checks, among them theme 1 as the accent
        // colour and an indicator opacity level of 10.
        ConfigActivity activity = Launcher.launch().get();
        // Resolved to an ARGB int here because the stored pref, the watch config and the text
        // colour all hold the resolved colour, not the resource id.
        int color = activity.getColor(R.color.theme_2);

        activity.mTheme2Icon.performClick();
        Launcher.idle();
        // A second tap on a theme that is already selected must leave it selected; it does not
        // toggle it off.
        activity.mTheme2Icon.performClick();
        Launcher.idle();

        assertTrue(activity.mTheme2Icon.isSelected());
        assertFalse(activity.mTheme1Icon.isSelected());
        assertFalse(activity.mTheme10Icon.isSelected());
        assertEquals(color, activity.mHourTv.getCurrentTextColor());
        assertEquals(color, activity.mMinuteTv.getCurrentTextColor());
        // The outer ring drawable has to be the one numbered after the chosen theme, and
        // Robolectric's shadow records which resource it was created from.
        assertEquals(R.drawable.outer_ring_2, shadowOf(activity.mOuterRingImage.getDrawable()).getCreatedFromResId());
        // The key has no KEY_ prefix, unlike most of the other settings.
        assertEquals(color, Prefs.getInt("CONFIG_ACCENT_COLOR", 0));
        assertEquals(color, StubWatch.getConfig().getInt("CONFIG_ACCENT_COLOR"));
    }

    @Test
    public void ringStyleSpinnersStoreTheirCodesAndRedrawThePreview() {
        ConfigActivity activity = Launcher.launch().get();

        // Spinner selection reaches its listener through a posted message, which is why idle()
        // runs before the asserts. The stored code is the position plus one, so position 4 stores
        // 5.
        activity.mOuterRingStyleSpinner.setSelection(4);
        Launcher.idle();
        activity.mIndicatorRingStyleSpinner.setSelection(1);
        Launcher.idle();

        assertEquals(5, Prefs.getInt("KEY_CONFIG_OUTER_RING_STYLE", 0));
        // Style code 5 of the outer ring hides the ring image altogether rather than swapping its
        // drawable.
        assertEquals(View.GONE, activity.mOuterRingImage.getVisibility());
        assertEquals(2, Prefs.getInt("KEY_CONFIG_INDICATOR_RING_STYLE", 0));
        assertEquals(2, StubWatch.getConfig().getInt("KEY_CONFIG_INDICATOR_RING_STYLE"));
        // Indicator style code 2, which is position 1, selects the gray ring drawable.
        assertEquals(R.drawable.ic_indicator_ring_gray, shadowOf(activity.mIndicatorRingImage.getDrawable()).getCreatedFromResId());

        // Position 3 is code 4, and for the indicator ring that code hides the image.
        activity.mIndicatorRingStyleSpinner.setSelection(3);
        Launcher.idle();
        assertEquals(View.GONE, activity.mIndicatorRingImage.getVisibility());
    }

    @Test
    public void opacityButtonsStepStoreSetAlphaAndDisableAtBothEnds() {
        ConfigActivity activity = Launcher.launch().get();
        // Called directly, before the buttons are used, so the test can step the opacity controls.
        activity.onPremiumFeaturesStateChange(true);
        Launcher.idle();

        activity.mIndicatorOpacityMinusIb.performClick();
        Launcher.idle();
        // From the default of 10, one minus gives 9. The seek bar, the pref, the watch config and
        // the alpha all carry the same level.
        assertEquals(9, activity.mIndicatorOpacitySeekBar.getProgress());
        assertEquals(9, Prefs.getInt("KEY_CONFIG_INDICATOR_TRANSPARENCY_LEVEL", -1));
        assertEquals(9, StubWatch.getConfig().getInt("KEY_CONFIG_INDICATOR_TRANSPARENCY_LEVEL"));
        // Alpha is the level divided by ten, so level 9 gives 0.9.
        assertEquals(0.9f, activity.mIndicatorImage.getAlpha(), 0.001f);
        assertTrue(activity.mIndicatorOpacityPlusIb.isEnabled());

        // Ten clicks from 9 is one more than reaching 0 needs, so the level has to stop at 0 and
        // must not go negative.
        for (int i = 0; i < 10; i++) {
            activity.mIndicatorOpacityMinusIb.performClick();
            Launcher.idle();
        }
        assertEquals(0, activity.mIndicatorOpacitySeekBar.getProgress());
        assertEquals(0, Prefs.getInt("KEY_CONFIG_INDICATOR_TRANSPARENCY_LEVEL", -1));
        assertEquals(0f, activity.mIndicatorImage.getAlpha(), 0.001f);
        // At 0 the minus button turns disabled while plus stays enabled. At 10 the reverse holds.
        assertFalse(activity.mIndicatorOpacityMinusIb.isEnabled());
        assertTrue(activity.mIndicatorOpacityPlusIb.isEnabled());

        // Eleven clicks from 0 overshoot the top by one, so the level has to stop at 10.
        for (int i = 0; i < 11; i++) {
            activity.mIndicatorOpacityPlusIb.performClick();
            Launcher.idle();
        }
        assertEquals(10, activity.mIndicatorOpacitySeekBar.getProgress());
        assertFalse(activity.mIndicatorOpacityPlusIb.isEnabled());
        assertTrue(activity.mIndicatorOpacityMinusIb.isEnabled());
    }

    @Test
    public void previewSwitchesStoreAndChangeThePreview() {
        ConfigActivity activity = Launcher.launch().get();

        // No idle() follows, because the switch listener runs inside setChecked.
        activity.mHideBottomBarSwitch.setChecked(true);
        assertEquals(View.GONE, activity.mBottomBarImage.getVisibility());
        // Hiding the bottom bar disables the switch that shows weather over it, and showing the
        // bar again re-enables it.
        assertFalse(activity.mShowWeatherOverBottomBarSwitch.isEnabled());
        assertTrue(StubWatch.getConfig().getBoolean("KEY_CONFIG_HIDE_BOTTOM_BAR"));
        activity.mHideBottomBarSwitch.setChecked(false);
        assertEquals(View.VISIBLE, activity.mBottomBarImage.getVisibility());
        assertTrue(activity.mShowWeatherOverBottomBarSwitch.isEnabled());

        // This switch is stored under the SHOW_ANIMATION_OVER_BOTTOM_BAR key.
        activity.mShowWeatherOverBottomBarSwitch.setChecked(true);
        assertTrue(Prefs.getBoolean("KEY_CONFIG_SHOW_ANIMATION_OVER_BOTTOM_BAR", false));

        // By default indicator 8's icon is tinted plain white using SRC_ATOP.
        PorterDuffColorFilter white = new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        assertEquals(white, activity.mIndicator8Iv.getColorFilter());
        activity.mUseSelectedColorForIndicatorTextAndIconSwitch.setChecked(true);
        // Once the switch is on, the tint becomes the current accent colour, which is still theme
        // 1 in this test.
        assertEquals(new PorterDuffColorFilter(activity.getColor(R.color.theme_1), PorterDuff.Mode.SRC_ATOP), activity.mIndicator8Iv.getColorFilter());
        assertTrue(Prefs.getBoolean("KEY_CONFIG_SHOW_INDICATOR_ACCENT_TEXT_ICON", false));

        // The auto-lock icon starts hidden.
        assertEquals(View.GONE, activity.mAutoLockIconIv.getVisibility());
        // Turning auto-lock on shows the icon in the preview and also reveals the switch that
        // controls it.
        activity.mEnableAutoLockSwitch.setChecked(true);
        assertEquals(View.VISIBLE, activity.mAutoLockIconIv.getVisibility());
        assertEquals(View.VISIBLE, activity.mShowAutoLockIconSwitch.getVisibility());
        // Turning the icon off hides it again, yet auto-lock itself stays stored as enabled.
        activity.mShowAutoLockIconSwitch.setChecked(false);
        assertEquals(View.GONE, activity.mAutoLockIconIv.getVisibility());
        assertTrue(Prefs.getBoolean("KEY_CONFIG_AUTO_LOCK_ENABLED", false));
        assertFalse(Prefs.getBoolean("KEY_CONFIG_AUTO_LOCK_ICON_SHOWN", true));

        // The middle quick-action block is visible by default, and turning its switch off hides
        // it.
        assertEquals(View.VISIBLE, activity.mQaMiddleLayout.getVisibility());
        activity.mEnableQaMiddleSwitch.setChecked(false);
        assertEquals(View.GONE, activity.mQaMiddleLayout.getVisibility());
        assertFalse(Prefs.getBoolean("KEY_CONFIG_QA_MIDDLE_ENABLED", true));
    }

    @Test
    public void chimeAndLostConnectionBlocksFollowTheirSwitches() {
        ConfigActivity activity = Launcher.launch().get();
        // The lost-connection settings block starts hidden, and its enable switch reveals it.
        assertEquals(View.GONE, activity.mLostConnSettingsLayout.getVisibility());

        // All four switches are set before any assert. This checks the combined state: a block is
        // shown by its enable switch, and inside it the sound and vibration sub-blocks follow
        // their own switches.
        activity.mFullHourEnableSwitch.setChecked(true);
        activity.mFullHourSoundSwitch.setChecked(false);
        activity.mLostConnEnableSwitch.setChecked(true);
        activity.mLostConnVibrationSwitch.setChecked(false);

        assertEquals(View.VISIBLE, activity.mFullHourSettingsLayout.getVisibility());
        // With chime sound off, its do-not-disturb row is hidden, while the vibration row stays
        // visible.
        assertEquals(View.GONE, activity.mSoundDndLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.mVibrationDndLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.mLostConnSettingsLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.mLostConnWithNotificationSwitch.getVisibility());
        // With lost-connection vibration off, its row is hidden, while the notification switch
        // stays visible.
        assertEquals(View.GONE, activity.mLostConnVibrationNmLayout.getVisibility());
        assertTrue(StubWatch.getConfig().getBoolean("KEY_CONFIG_FULL_HOUR_ENABLED"));
        assertFalse(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_VIBRATION_ENABLED", true));
    }

    @Test
    public void storedOptionsAreStoredAndRestoredOnTheNextStart() {
        ConfigActivity activity = Launcher.launch().get();

        // Each radio button and switch is stored as soon as it is checked, with no idle() in
        // between.
        activity.mFahrenheitRb.setChecked(true);
        activity.mImperialRb.setChecked(true);
        activity.mLauncherType22Rb.setChecked(true);
        activity.mBlinkFastRb.setChecked(true);
        activity.mShowTouchFeedbackSwitch.setChecked(false);
        activity.mHideBottomBarAmbientSwitch.setChecked(true);

        // Temperature and speed units are stored as "in Celsius" and "in metric" flags, so picking
        // Fahrenheit or imperial stores false.
        assertFalse(Prefs.getBoolean("CONFIG_TEMPERATURE_UNIT_IN_CELSIUS", true));
        assertFalse(StubWatch.getConfig().getBoolean("CONFIG_SPEED_UNIT_IN_METRIC"));
        // Launcher type 22 is stored as mode 2.
        assertEquals(2, Prefs.getInt("KEY_CONFIG_LAUNCHER_MODE", 0));
        // The fast blink choice is sent to the watch as the rate 250.
        assertEquals(250, StubWatch.getConfig().getInt("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE"));
        assertFalse(Prefs.getBoolean("KEY_CONFIG_ENABLE_TOUCH_FEEDBACK", true));

        // A second activity in the same test has to restore every choice from what was stored,
        // including the radio buttons that are no longer checked.
        ConfigActivity second = Launcher.launch().get();

        assertTrue(second.mFahrenheitRb.isChecked());
        assertFalse(second.mCelsiusRb.isChecked());
        assertTrue(second.mImperialRb.isChecked());
        assertTrue(second.mLauncherType22Rb.isChecked());
        assertFalse(second.mLauncherType32Rb.isChecked());
        assertTrue(second.mBlinkFastRb.isChecked());
        assertFalse(second.mBlinkNormalRb.isChecked());
        assertFalse(second.mShowTouchFeedbackSwitch.isChecked());
        assertTrue(second.mHideBottomBarAmbientSwitch.isChecked());
    }

    @Test
    public void intervalAndScreenTimeAlertsFollowTheirThresholds() {
        ConfigActivity activity = Launcher.launch().get();

        // Position 3 reads "3 hours" and is stored in milliseconds: 3 × 3600 × 1000 = 10800000.
        activity.mIntervalSpinner.setSelection(3);
        Launcher.idle();
        assertEquals("3 hours", activity.mIntervalSpinner.getSelectedItem());
        assertEquals(View.VISIBLE, activity.mWeatherIntervalAlertTv.getVisibility());
        // At 3 hours a warning text is shown. At position 4, which is 4 hours or 14400000 ms, it
        // is not.
        assertEquals(10800000L, Prefs.getLong("CONFIG_WEATHER_UPDATE_INTERVAL", 0));
        activity.mIntervalSpinner.setSelection(4);
        Launcher.idle();
        // assertNotEquals accepts both GONE and INVISIBLE for the hidden warning.
        assertNotEquals(View.VISIBLE, activity.mWeatherIntervalAlertTv.getVisibility());
        assertEquals(14400000L, StubWatch.getConfig().getLong("CONFIG_WEATHER_UPDATE_INTERVAL"));

        // Position 3 reads "10 seconds", which is stored as 10000 ms and shows its own warning.
        // Position 2 does not show it.
        activity.mScreenTimeSpinner.setSelection(3);
        Launcher.idle();
        assertEquals("10 seconds", activity.mScreenTimeSpinner.getSelectedItem());
        assertEquals(View.VISIBLE, activity.mScreenTimeAlertTv.getVisibility());
        assertEquals(10000L, Prefs.getLong("CONFIG_SCREEN_TIME_INTERVAL", 0));
        activity.mScreenTimeSpinner.setSelection(2);
        Launcher.idle();
        assertNotEquals(View.VISIBLE, activity.mScreenTimeAlertTv.getVisibility());
    }

    @Test
    public void dateFormatSpinnerStoresTheIdAndRedrawsTheDate() {
        ConfigActivity activity = Launcher.launch().get();

        // Position 3 stores the format id 4, which is the position plus one, as the ring styles
        // use.
        activity.mDateFormatSpinner.setSelection(3);
        Launcher.idle();

        assertEquals(4, Prefs.getInt("KEY_CONFIG_DATE_FORMAT", 0));
        assertEquals(4, StubWatch.getConfig().getInt("KEY_CONFIG_DATE_FORMAT"));
        // The preview date has to redraw as two digits, a dot and two digits. The actual text is
        // the failure message, so a failing run shows it.
        assertTrue(activity.mDayTv.getText().toString(), activity.mDayTv.getText().toString().matches("\\d\\d\\.\\d\\d"));
    }

    @Test
    public void translationSwitchShowsTheLanguageBlockWhichStoresTheLocaleAndAsksByMail() {
        ConfigActivity activity = Launcher.launch().get();
        assertEquals(View.GONE, activity.mTranslationLayout.getVisibility());

        activity.mLanguageEnableTranslationSwitch.setChecked(true);
        assertEquals(View.VISIBLE, activity.mTranslationLayout.getVisibility());
        assertTrue(Prefs.getBoolean("KEY_CONFIG_ENABLE_LOCALIZATION", false));
        // Position 2 stores the locale code "fr", and the supported-language text names French.
        activity.mLanguageSpinner.setSelection(2);
        Launcher.idle();
        assertEquals("fr", Prefs.getString("KEY_CONFIG_SELECTED_LOCALIZATION", ""));
        assertEquals("fr", StubWatch.getConfig().getString("KEY_CONFIG_SELECTED_LOCALIZATION"));
        assertTrue(activity.mLanguageSupportedTv.getText().toString().contains("French"));

        // This click must start a mail intent: SENDTO with a mailto URI, which Robolectric records
        // instead of launching it.
        activity.findViewById(R.id.translationMoreInfoBtn).performClick();
        Launcher.idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto", intent.getData().getScheme());

        activity.mLanguageEnableTranslationSwitch.setChecked(false);
        assertEquals(View.GONE, activity.mTranslationLayout.getVisibility());
    }

    @Test
    public void clockFollowsThe24HourSettingOnTicksOnlyWhileVisible() {
        ActivityController<ConfigActivity> controller = Launcher.launch();
        ConfigActivity activity = controller.get();

        // The 12/24 hour choice is read from the system setting each time a time broadcast
        // arrives.
        Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "24");
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Launcher.idle();
        assertEquals(View.GONE, activity.mAmPmTv.getVisibility());
        // In 24-hour mode the AM/PM label is hidden and the hour takes two characters.
        assertEquals(2, activity.mHourTv.getText().length());

        // ACTION_TIME_CHANGED is handled as well as ACTION_TIME_TICK.
        Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "12");
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        Launcher.idle();
        assertEquals(View.VISIBLE, activity.mAmPmTv.getVisibility());

        // While paused, a tick must change nothing, so the label stays visible even though the
        // setting now says 24.
        controller.pause();
        Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "24");
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Launcher.idle();
        assertEquals(View.VISIBLE, activity.mAmPmTv.getVisibility());

        // Resuming redraws from the current setting with no broadcast, so the label is hidden at
        // once.
        controller.resume();
        assertEquals(View.GONE, activity.mAmPmTv.getVisibility());
    }
}
