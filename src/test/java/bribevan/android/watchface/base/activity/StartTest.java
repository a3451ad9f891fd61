/*
 * Checks the app's start path: the Robolectric application is the app's own App class, and the
 * package's launcher intent opens ConfigActivity. A fresh launch has to show the default choices,
 * the version label and a filled-in clock and date. Unlike the other test classes, no consent flag
 * is stored before the launch.
 */
package bribevan.android.watchface.base.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.stub.StubWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        StubWatch.reset();
    }

    @Test
    public void launcherOpensTheBoundScreenRestoredFromDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        // This only holds if the manifest names App as the application class.
        assertTrue(context instanceof App);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(ConfigActivity.class.getName(), intent.getComponent().getClassName());

        ConfigActivity activity = Launcher.launch().get();

        assertTrue(activity.mLauncherType32Rb.isChecked());
        assertTrue(activity.mBlinkNormalRb.isChecked());
        assertTrue(activity.mCelsiusRb.isChecked());
        assertTrue(activity.mMetricRb.isChecked());
        assertFalse(activity.mFullHourEnableSwitch.isChecked());
        assertEquals(View.GONE, activity.mFullHourSettingsLayout.getVisibility());
        // The default indicator opacity is the top level, 10, and the default weather interval is
        // 4 hours.
        assertEquals(10, activity.mIndicatorOpacitySeekBar.getProgress());
        assertEquals("4 hours", activity.mIntervalSpinner.getSelectedItem());
        assertEquals(activity.getString(R.string.config_outer_ring_options_solid_accent), activity.mOuterRingStyleSpinner.getSelectedItem());
        assertEquals(activity.getColor(R.color.theme_1), activity.mHourTv.getCurrentTextColor());
        // The version label has the format "name (code)".
        assertEquals("1.08 (18010)", activity.mVersionTv.getText().toString());
        assertFalse(activity.mHourTv.getText().toString().isEmpty());
        assertFalse(activity.mDayTv.getText().toString().isEmpty());
    }
}
