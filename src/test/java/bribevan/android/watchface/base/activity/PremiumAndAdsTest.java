/*
 * Launches the config screen under Robolectric and checks its locked start, its billing buttons,
 * the switch to premium and the ads-consent dialog, reading and writing Prefs directly.
 * assertPremium covers the premium-only controls and snackbarText reads the current Snackbar;
 * Launcher.idle follows each click so posted work runs before the asserts.
 */
package bribevan.android.watchface.base.activity;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.stub.StubWatch;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PremiumAndAdsTest {
    @Before
    public void setUp() {
        StubWatch.reset();
    }

    /**
     * Each premium-only view must be enabled exactly when premium is true; the resource entry name
     * is the failure message, so a failure names the view. Themes 1 and 2 stay enabled either way.
     */
    private static void assertPremium(ConfigActivity a, boolean premium) {
        View[] views = {a.mTheme3Icon, a.mTheme4Icon, a.mTheme5Icon, a.mTheme6Icon, a.mTheme7Icon, a.mTheme8Icon,
                a.mTheme9Icon, a.mTheme10Icon, a.mOuterRingStyleSpinner, a.mIndicatorRingStyleSpinner,
                a.mIndicatorOpacitySeekBar, a.findViewById(R.id.savePresetButton), a.findViewById(R.id.resetPresetButton),
                a.mQaShortcutSpinner1, a.mQaShortcutSpinner2, a.mQaShortcutSpinner3, a.mQaShortcutSpinner4};
        for (View view : views) {
            assertEquals(a.getResources().getResourceEntryName(view.getId()), premium, view.isEnabled());
        }
        assertTrue(a.mTheme1Icon.isEnabled());
        assertTrue(a.mTheme2Icon.isEnabled());
    }

    private static String snackbarText(ConfigActivity a) {
        TextView text = a.findViewById(com.google.android.material.R.id.snackbar_text);
        // Null when no Snackbar text view is in the hierarchy, that is, when no snackbar is
        // showing.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void startIsLockedWithAdWhateverIsStored() {
        // Consent is stored so no consent dialog comes up; premium is stored as unlocked, yet
        // launching locks the controls, writes false back and shows the ad.
        Prefs.putBoolean("KEY_ADS_CONSENT", true);
        Prefs.putBoolean("KEY_CONFIG_PREMIUM_UNLOCKED", true);

        ConfigActivity activity = Launcher.launch().get();

        assertPremium(activity, false);
        assertFalse(Prefs.getBoolean("KEY_CONFIG_PREMIUM_UNLOCKED", true));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_view).getVisibility());
    }

    @Test
    public void unlockAndRestoreEndUnpaidAndLocked() {
        Prefs.putBoolean("KEY_ADS_CONSENT", true);
        ConfigActivity activity = Launcher.launch().get();
        String unavailable = activity.getString(R.string.billing_unavailable);

        // With billing unavailable, neither Unlock nor Restore changes the premium state; both
        // only show billing_unavailable.
        activity.findViewById(R.id.unlockPremiumButton).performClick();
        Launcher.idle();
        assertEquals(unavailable, snackbarText(activity));

        // Advancing the clock ten seconds lets the first snackbar time out, so the text checked
        // after Restore comes from a new snackbar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(snackbarText(activity));
        activity.findViewById(R.id.restorePurchaseBtn).performClick();
        Launcher.idle();
        assertEquals(unavailable, snackbarText(activity));
        assertPremium(activity, false);
    }

    @Test
    public void ownPremiumCallEnablesControlsAndHidesAd() {
        Prefs.putBoolean("KEY_ADS_CONSENT", true);
        ConfigActivity activity = Launcher.launch().get();

        // Calls the premium callback directly instead of going through billing.
        activity.onPremiumFeaturesStateChange(true);
        Launcher.idle();

        assertPremium(activity, true);
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view).getVisibility());
    }

    @Test
    public void consentAskedUntilAnsweredAndAgainAfterChangeLog() {
        // No KEY_ADS_CONSENT is stored, so launch shows the consent dialog; declining stores false
        // rather than leaving the key unset.
        ActivityController<ConfigActivity> first = Launcher.launch();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launcher.idle();
        assertTrue(Prefs.contains("KEY_ADS_CONSENT"));
        assertFalse(Prefs.getBoolean("KEY_ADS_CONSENT", true));
        first.pause().stop().destroy();

        ActivityController<ConfigActivity> second = Launcher.launch();
        // With an answer stored, a new launch shows no dialog: the latest one found is not
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        second.get().findViewById(R.id.openChangeLogBtn).performClick();
        Launcher.idle();
        AlertDialog whatsNew = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(second.get().getString(R.string.whats_new_text), ((TextView) whatsNew.findViewById(android.R.id.message)).getText().toString());
        // Opening the change log removes the stored consent, so the third launch asks again with
        // consent_message.
        assertFalse(Prefs.contains("KEY_ADS_CONSENT"));
        whatsNew.dismiss();
        second.pause().stop().destroy();

        ConfigActivity third = Launcher.launch().get();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        assertEquals(third.getString(R.string.consent_message), ((TextView) again.findViewById(android.R.id.message)).getText().toString());
    }
}
