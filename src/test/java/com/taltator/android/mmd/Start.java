package com.taltator.android.mmd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Starts the app the way Android would, with Robolectric as its host:
 * {@code mvn -B test -Dtest=Start [-Dstart.activity=CLASS] [-Dstart.extras=name=int:3,other=string:x]}.
 * Launches the launcher activity (or the named one), lets queued work finish, prints the texts on
 * screen and saves a screenshot as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @BeforeClass
    public static void server() {
        AppTest.server();
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name);
        addExtras(intent, System.getProperty("start.extras", ""));
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Frames run only as the clock is moved: a screen that animates without end (the
        // tutorial) would otherwise keep the main looper busy for ever.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        settle();
        String call = System.getProperty("start.call", "");
        if (!call.isEmpty()) {
            // -Dstart.call=selectCity=int:1 calls that public method, then opens the screen it starts
            Intent args = new Intent();
            addExtras(args, call);
            String method = call.substring(0, call.indexOf('='));
            Object arg = args.getExtras().get(method);
            while (shadowOf(activity).getNextStartedActivity() != null) {
                // what the screen started before the call
            }
            type.getMethod(method, arg instanceof Integer ? int.class : arg instanceof Long ? long.class
                    : arg instanceof Boolean ? boolean.class : String.class).invoke(activity, arg);
            Intent next = shadowOf(activity).getNextStartedActivity();
            type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().visible().get();
            settle();
        }
        System.out.println("Started " + type.getName());
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) {
            System.out.println("It opened " + next.getComponent());
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        save(root, new File("target/start.png"));
    }

    /** Lets queued work finish, moving the paused frame clock on in bounded steps. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            AppTest.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    static void addExtras(Intent intent, String extras) {
        for (String extra : extras.split(",")) {
            if (extra.isEmpty()) {
                continue;
            }
            String key = extra.substring(0, extra.indexOf('='));
            // The app's extra names hold a ':' themselves ("extra:setting").
            String kind = extra.substring(key.length() + 1, extra.indexOf(':', key.length()));
            String value = extra.substring(extra.indexOf(':', key.length()) + 1);
            switch (kind) {
                case "int": intent.putExtra(key, Integer.parseInt(value)); break;
                case "long": intent.putExtra(key, Long.parseLong(value)); break;
                case "bool": intent.putExtra(key, Boolean.parseBoolean(value)); break;
                default: intent.putExtra(key, value);
            }
        }
    }

    static void print(View view) {
        view.clearAnimation(); // a finished view animation the host did not clear would hide the view in the screenshot
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    static void save(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }
}
