/*
 * Boots the app under Robolectric through the package's launcher intent, runs the launched
 * activity through setup and drains the main looper, then prints what the screen shows: connection
 * text, preview time and date, accent colour, which premium controls are enabled, version, and
 * whether a dialog is up. It ends by drawing the decor view into a bitmap and saving it as a PNG.
 * Texts are read only after the looper idles, so posted updates are already applied.
 */
package bribevan.android.watchface.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, the way Android does: the manifest's App is created and
 * the launcher intent's activity is launched and resumed, with the stand-in watch from stubs/
 * connected. Prints what the screen shows and writes a screenshot to target/screen.png.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // which would make the next line throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity class comes from the intent's component, so this keeps working if the
        // manifest points the launcher at another activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, postCreate, resume and visible, as a real launch does.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("application: " + context.getClass().getName());
        System.out.println("activity: " + activity.getClass().getName());
        System.out.println("connection: " + text(activity, R.id.connectedToTv));
        System.out.println("preview time: " + text(activity, R.id.hourTv) + ":" + text(activity, R.id.minuteTv) + " " + text(activity, R.id.amPmTv));
        System.out.println("preview date: " + text(activity, R.id.dayTv));
        // %08X prints all four ARGB bytes, alpha first, so an opaque colour starts with FF.
        System.out.println("accent colour: " + String.format("#%08X", ((TextView) activity.findViewById(R.id.hourTv)).getCurrentTextColor()));
        System.out.println("premium controls enabled: theme 3 " + activity.findViewById(R.id.theme3Icon).isEnabled()
                + ", presets " + activity.findViewById(R.id.savePresetButton).isEnabled()
                + ", theme 1 " + activity.findViewById(R.id.theme1Icon).isEnabled());
        System.out.println("version: " + text(activity, R.id.versionTv));
        // getLatestDialog is null when no dialog was ever shown, hence the null check before
        // isShowing.
        System.out.println("consent message showing: " + (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));

        View root = activity.getWindow().getDecorView();
        // The decor view has a size only once setup has laid it out; createBitmap rejects a zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
