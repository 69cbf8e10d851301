/*
 * Runs the app's launcher screen once under Robolectric and records what it shows, either through
 * main or as an ordinary JUnit test. main starts the local BackendServer only when the
 * melvono.server system property is unset, then stores the server's base URL in that property
 * before JUnitCore runs start. start resolves and sets up the activity, draws its window into a
 * bitmap, paints any showing dialog on top, and writes target/screenshot.png. It then prints a
 * line naming the application class, the activity and the dialog's first text.
 */
package com.cn.melvono;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.melvono.ui.activity.NewLoginActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.BackendServer;

/**
 * The README's start command: starts the backend replacement on this machine, launches the
 * manifest's launcher activity through the manifest's application under Robolectric, prints which
 * screen shows and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        if (System.getProperty("melvono.server") == null) {
            // Port 0 lets the OS pick any free port, so repeated runs do not clash.
            BackendServer server = BackendServer.start(0);
            System.setProperty("melvono.server", server.baseUrl());
        }
        System.out.println("Backend replacement: " + System.getProperty("melvono.server"));
        // Request.method runs only the start test, still through the class's
        // RobolectricTestRunner.
        Result result = new JUnitCore().run(Request.method(StartApp.class, "start"));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status is 0 only when the test passed, so scripts can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Falls back to NewLoginActivity when the package manager gives no launch intent or the
        // intent names no component.
        Class<? extends Activity> screen = launch != null && launch.getComponent() != null
                ? Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class)
                : NewLoginActivity.class;
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        // Drains tasks posted to the main looper, such as a dialog shown after setup, before
        // anything is drawn.
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height. The size follows the @Config qualifiers:
        // 411 x 891 dp at xxhdpi (3 px per dp) is about 1233 x 2673 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        String shown = "Screen: " + RuntimeEnvironment.getApplication().getClass().getSimpleName()
                + " started " + activity.getClass().getSimpleName();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Only the vertical part of the gravity decides placement. For example, a centred 600
            // px dialog on a 2673 px bitmap gets top = (2673 - 600) / 2 = 1036.
            int gravity = dialog.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int top = gravity == Gravity.BOTTOM ? bitmap.getHeight() - window.getHeight()
                    : gravity == Gravity.TOP ? 0 : (bitmap.getHeight() - window.getHeight()) / 2;
            // Half-transparent black drawn over the activity stands in for the dim behind a
            // dialog.
            canvas.drawColor(0x80000000);
            // The dialog is always centred horizontally, whatever its horizontal gravity.
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, top);
            window.draw(canvas);
            shown += ", with a dialog showing \"" + firstText(window) + "\"";
        }
        File png = new File("target/screenshot.png");
        // FileOutputStream throws if the target directory does not exist under the working
        // directory.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(shown);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Searches depth first in child order and returns the first non-empty TextView text. It
     * returns "" when no such view exists.
     */
    private static String firstText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) return text;
            }
        }
        return "";
    }
}
