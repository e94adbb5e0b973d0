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
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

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
 * {@code mvn -B test -Dtest=Start [-Dstart.activity=CLASS] [-Dstart.extras=name=int:3,other=string:x]
 * [-Dstart.taps=lv_cities:1,flAddDay] [-Dstart.call=method=kind:value]}.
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
        for (String tap : System.getProperty("start.taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            // -Dstart.taps=lv_cities:1,flAddDay,menu_done taps each view (a list: its item at the
            // given or first visible position; no such view: that menu item) and opens what it starts
            String[] parts = tap.split(":");
            int id = activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName());
            View view = activity.findViewById(id);
            dropStarted(activity);
            if (view instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view;
                int position = parts.length > 1 ? Integer.parseInt(parts[1]) : list.getFirstVisiblePosition();
                list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                        list.getItemIdAtPosition(position));
            } else if (view != null) {
                view.performClick();
            } else {
                shadowOf(activity).clickMenuItem(id);
            }
            settle();
            activity = follow(activity);
        }
        String call = System.getProperty("start.call", "");
        if (!call.isEmpty()) {
            // -Dstart.call=selectCity=int:1 calls that public method, then opens the screen it starts
            Intent args = new Intent();
            addExtras(args, call);
            String method = call.substring(0, call.indexOf('='));
            Object arg = args.getExtras().get(method);
            dropStarted(activity);
            activity.getClass().getMethod(method, arg instanceof Integer ? int.class : arg instanceof Long ? long.class
                    : arg instanceof Boolean ? boolean.class : String.class).invoke(activity, arg);
            settle();
            activity = follow(activity);
        }
        System.out.println("Started " + activity.getClass().getName());
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) {
            System.out.println("It opened " + next.getComponent());
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        save(root, new File("target/start.png"));
    }

    /** The screens left behind, the newest first. */
    private static final Deque<Activity> back = new ArrayDeque<>();

    /** Forgets what the screen started before a tap or a call, so that only what follows is opened. */
    static void dropStarted(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // already started
        }
    }

    /**
     * Opens the screen that the activity started, if any, and lets its work finish; a screen that
     * finished hands its result back to the one that started it, which shows again.
     */
    static Activity follow(Activity activity) throws Exception {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null && activity.isFinishing() && !back.isEmpty()) {
            Activity previous = back.pop();
            shadowOf(previous).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(),
                    shadowOf(activity).getResultIntent());
            settle();
            return previous;
        }
        if (next == null) {
            return activity;
        }
        back.push(activity);
        Activity opened = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().visible().get();
        settle();
        return opened;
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
