/*
 * Drives the config screen's preset and link buttons under Robolectric and checks the results on
 * screen, in Prefs, in what the watch received and in started intents. Each test launches through
 * Launcher and calls Launcher.idle after each click so posted work and dialogs appear before the
 * asserts.
 */
package bribevan.android.watchface.base.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.stub.StubWatch;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PresetsAndLinksTest {
    @Before
    public void setUp() {
        StubWatch.reset();
        // Storing consent before launch keeps the consent dialog from being the latest dialog the
        // tests pick up.
        Prefs.putBoolean("KEY_ADS_CONSENT", true);
    }

    @Test
    public void savePresetDialogRefusesABlankNameAndStoresTheSettingsUnderAName() throws Exception {
        ConfigActivity activity = Launcher.launch().get();
        // Save and reset are premium-only controls, so premium is switched on first.
        activity.onPremiumFeaturesStateChange(true);
        activity.mTheme2Icon.performClick();
        Launcher.idle();
        activity.mHideBottomBarSwitch.setChecked(true);
        View saveButton = activity.findViewById(R.id.savePresetButton);
        assertTrue(saveButton.isEnabled());

        saveButton.performClick();
        Launcher.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("  ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launcher.idle();
        assertEquals(activity.getString(R.string.preset_name_empty), ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // A rejected save must not write any KEY_PRESET_ key.
        for (String key : Prefs.getAll().keySet()) {
            assertFalse(key, key.startsWith("KEY_PRESET_"));
        }

        saveButton.performClick();
        Launcher.idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("Night");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launcher.idle();
        // A preset is a JSON object stored under KEY_PRESET_ plus its name, holding config keys
        // such as the hide-bottom-bar switch and the indicator transparency level, 10 here.
        JSONObject preset = new JSONObject(Prefs.getString("KEY_PRESET_Night", "{}"));
        assertTrue(preset.getBoolean("KEY_CONFIG_HIDE_BOTTOM_BAR"));
        assertEquals(10, preset.getInt("KEY_CONFIG_INDICATOR_TRANSPARENCY_LEVEL"));
        assertEquals(activity.getString(R.string.preset_saved, "Night"), ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // Saving only copies the settings; the screen keeps theme 2 and the switch as they were.
        assertTrue(activity.mHideBottomBarSwitch.isChecked());
        assertTrue(activity.mTheme2Icon.isSelected());
    }

    @Test
    public void resetPutsTheDefaultsBackOnScreenInPrefsAndOnTheWatch() {
        ConfigActivity activity = Launcher.launch().get();
        activity.onPremiumFeaturesStateChange(true);
        activity.mTheme2Icon.performClick();
        Launcher.idle();
        activity.mHideBottomBarSwitch.setChecked(true);
        // Fahrenheit is checked so reset has a non-default unit to bring back to Celsius.
        activity.mFahrenheitRb.setChecked(true);
        Launcher.idle();

        activity.findViewById(R.id.resetPresetButton).performClick();
        Launcher.idle();

        // Reset is checked in three places: the screen (theme 1 colour, switch off, bottom bar
        // visible, Celsius), Prefs (accent colour removed, hide-bottom-bar false) and the watch
        // (PATH_CONFIG_RESET received, no accent colour in its config).
        assertEquals(activity.getColor(R.color.theme_1), activity.mHourTv.getCurrentTextColor());
        assertFalse(activity.mHideBottomBarSwitch.isChecked());
        assertEquals(View.VISIBLE, activity.mBottomBarImage.getVisibility());
        assertTrue(activity.mCelsiusRb.isChecked());
        assertFalse(Prefs.contains("CONFIG_ACCENT_COLOR"));
        assertFalse(Prefs.getBoolean("KEY_CONFIG_HIDE_BOTTOM_BAR", true));
        assertTrue(StubWatch.getReceivedPaths().contains(Const.PATH_CONFIG_RESET));
        assertFalse(StubWatch.getConfig().containsKey("CONFIG_ACCENT_COLOR"));
        assertEquals(activity.getString(R.string.preset_reset_done), ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void linkButtonsStartTheirIntentsAndTheChangeLogDialog() {
        ConfigActivity activity = Launcher.launch().get();
        String pkg = activity.getPackageName();
        int[] ids = {R.id.rateAppBtn, R.id.moreAppBtn, R.id.logoLayout, R.id.donateBtn};
        // uris runs parallel to ids; the more-apps button and the logo both open the developer
        // page.
        String[] uris = {"market://details?id=" + pkg, "market://dev?id=" + activity.getString(R.string.play_developer_id),
                "market://dev?id=" + activity.getString(R.string.play_developer_id), activity.getString(R.string.donate_url)};

        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            Launcher.idle();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own click started.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(uris[i], intent.getDataString());
        }

        activity.findViewById(R.id.openChangeLogBtn).performClick();
        Launcher.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.whats_new_text), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Opening the change log clears the consent that setUp stored.
        assertFalse(Prefs.contains("KEY_ADS_CONSENT"));
    }
}
