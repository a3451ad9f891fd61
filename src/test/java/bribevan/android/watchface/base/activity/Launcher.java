package bribevan.android.watchface.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Launches the screen as the launcher does: the manifest's App is already created, the launcher
 * intent names the activity, which is created and resumed; the watch's answers are then delivered.
 */
final class Launcher {
    private Launcher() {
    }

    static ActivityController<ConfigActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<ConfigActivity> controller = Robolectric.buildActivity(ConfigActivity.class, intent).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
