/*
 * Starts one activity under Robolectric on a 360 by 640 dp xhdpi screen with native graphics, logs
 * its view tree and writes a PNG of the drawn window. launch() chooses the activity class, builds
 * it through setup, and drains the main looper so work posted during creation has run. It then
 * hands the decor view to the recursive print helper and renders that same view into a bitmap of
 * its laid-out size.
 */
package com.galratec.musicplayer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app: the manifest's launcher activity (or -Dlaunch.activity=...), prints its view tree and saves
 * target/screenshots/launch.png. Not a unit test: Surefire's default includes skip it; run it with
 * {@code mvn -q test -Dtest=LaunchApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        // A non-empty system property naming a class wins. Otherwise the first activity that the
        // package manager resolves for MAIN plus LAUNCHER within this package is used, and an
        // empty result makes get(0) throw.
        String name = System.getProperty("launch.activity");
        if (name == null || name.isEmpty()) {
            android.content.Context context = RuntimeEnvironment.getApplication();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            ResolveInfo info = context.getPackageManager().queryIntentActivities(main, 0).get(0);
            name = info.activityInfo.name;
        }
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name)).setup().get();
        // Idling runs the messages queued during setup, so the printed tree and the drawing show
        // the settled window.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out at this point.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/launch.png");
        // mkdirs creates target/screenshots when it is missing; its result is ignored, so a
        // directory that already exists does no harm.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("LaunchApp: " + name + " started; screenshot " + out.getAbsolutePath());
    }

    /**
     * Prints one line per view, depth first in child order, adding two spaces of indent per level.
     * A TextView adds its quoted text, and any view that is not VISIBLE is marked hidden. Example:
     * a 100x40 TextView showing Hi one level down prints two spaces, its class name, 100x40 and
     * "Hi".
     */
    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getName() + " " + view.getWidth() + "x" + view.getHeight() + text + shown);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
