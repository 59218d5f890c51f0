/*
 * Starts the package's launcher activity the way the home screen does. It resolves the activity
 * through the package manager rather than naming the class. After letting the main looper run for
 * about a second, it prints an outline of the visible view tree. It then renders the window's
 * decor view into an ARGB bitmap and writes it as a PNG to target/screen.png.
 */
package com.renritor.wallpaper.chocolate.pictures;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: opens the launcher screen as the home screen does, under Robolectric, prints what it
 * shows and saves a picture of it to target/screen.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity that answers MAIN with LAUNCHER in this package. If none is
        // declared, get(0) throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(home, 0).get(0);
        home.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        // The class is loaded by the resolved name and checked to be an Activity before it is
        // built with the launch intent.
        Activity screen = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), home)
                .setup().get();
        View root = screen.getWindow().getDecorView();
        // Alternates looper idles with real 10 ms sleeps. Work finishing on other threads can then
        // post back and run before the snapshot.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("screen: " + screen.getClass().getSimpleName());
        print(root);
        // The bitmap takes the decor view's laid-out size, so the picture matches the window as
        // measured by setup().
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // Invisible or gone views are skipped together with all their descendants.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // AdapterViews are summed up as a count and a selected position. The walk below does not
        // descend into them, so their items are never printed.
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            System.out.println("gallery: " + list.getCount() + " items, item " + list.getSelectedItemPosition() + " selected");
        } else if (view instanceof TextView) {
            // Buttons extend TextView and print here under their own class name, for example
            // "button: ...".
            System.out.println(view.getClass().getSimpleName().toLowerCase() + ": " + ((TextView) view).getText());
        } else if (view instanceof ImageView && view.getParent() instanceof ViewGroup && !(view.getParent() instanceof AdapterView)) {
            System.out.println("preview: " + (((ImageView) view).getDrawable() != null ? "shows an image" : "empty"));
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
