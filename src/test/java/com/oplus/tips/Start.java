/*
 * start turns system properties into a configured environment and an intent, hands the intent to
 * launch, then runs each step through tap, pull, scroll or a configuration change, calling settle
 * after each. roots and find are shared by tapping and by the closing dump and screenshot, and
 * roots always lists the current activity's window first. The static controller holds the last
 * launched screen, which is the one a rotate step acts on. Other tests reuse launch, tap, find,
 * scroll and settle as helpers.
 */
package com.oplus.tips;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.oplus.tips.libui.view.refresh.BounceLayout;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.TipsServer;

/**
 * The start: not a test (its name matches none of surefire's includes). It starts the stand-in
 * server, points the app's settings at it, launches an activity as the system would, taps the views
 * named by -Dtap in order (an id name or a shown text; a tap that starts another screen of the app
 * goes on there, as the system would), then prints the view tree of every window and writes a PNG
 * of the screen. Three steps are gestures, not taps: "scroll" scrolls the shown lists to their end,
 * "pull" pulls the shown list up at its end, as a finger does to load more, and "rotate" turns the
 * screen. Extras: -Dextra.KEY=text,
 * -Dbool.KEY=true|false, -Dparcel.KEY=class:{json}; -Dfeature=NAME,.. declares system features
 * (oplus.hardware.type.tablet makes a tablet).
 *
 * mvn -q test -Dtest=Start -Dactivity=com.oplus.tips.activity.MainActivity [-Daction=..] [-Ddata=uri]
 *     [-Dextra.KEY=VALUE ...] [-Dtap=agree,...] [-Dpng=target/x.png] [-Dqualifiers=w411dp-h891dp-xxhdpi]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Set by every launch and read by the rotate step. launch does not pause or destroy the screen
     * it replaces.
     */
    private static ActivityController<? extends Activity> controller;

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity");
        // Without -Dactivity the test is reported as skipped, not failed.
        Assume.assumeTrue("pass -Dactivity=<fully qualified activity class>", name != null);
        if (System.getProperty("qualifiers") != null) {
            // Set before anything is launched, so the first layout already uses them.
            RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
        }
        // An unset property splits to one empty string, which isEmpty skips. Likewise "a,,b"
        // declares only a and b.
        for (String feature : System.getProperty("feature", "").split(",")) {
            if (!feature.isEmpty()) {
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(feature, true);
            }
        }
        // the native graphics' JNI tables are filled here, on one thread, before screens decode
        // images on several threads at once
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsFromBuffer(ByteBuffer.allocate(4));
        // Stopped in the finally, so a failed launch or tap still stops the server.
        TipsServer server = TipsServer.startForApp();
        try {
            // Class.forName throws for an unknown name before anything is launched. The class is
            // only checked to be an activity when launch calls asSubclass.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
            if (System.getProperty("action") != null) {
                intent.setAction(System.getProperty("action"));
            }
            if (System.getProperty("data") != null) {
                intent.setData(Uri.parse(System.getProperty("data")));
            }
            // Every system property is scanned. Only the three prefixes add extras, and the prefix
            // is cut off to give the key, so -Dextra.title_name=Videos puts "Videos" under
            // title_name.
            for (String key : System.getProperties().stringPropertyNames()) {
                String value = System.getProperty(key);
                if (key.startsWith("extra.")) {
                    intent.putExtra(key.substring("extra.".length()), value);
                } else if (key.startsWith("bool.")) {
                    // parseBoolean gives false for anything but a case-insensitive "true".
                    intent.putExtra(key.substring("bool.".length()), Boolean.parseBoolean(value));
                } else if (key.startsWith("parcel.")) {
                    // The class name ends at the first colon, so the JSON after it may contain
                    // colons. A value with no colon makes indexOf return -1, and substring then
                    // throws.
                    int colon = value.indexOf(':');
                    // The cast throws unless the named class implements Parcelable.
                    intent.putExtra(key.substring("parcel.".length()), (Parcelable) new Gson().fromJson(
                            value.substring(colon + 1), Class.forName(value.substring(0, colon))));
                }
            }
            Activity activity = launch(intent);
            String taps = System.getProperty("tap", "");
            // Without this check, "" would become one step that matches the first visible TextView
            // with empty text.
            for (String target : taps.isEmpty() ? new String[0] : taps.split(",")) {
                // Targets are trimmed, so "agree, pull" works. A view whose id or text is exactly
                // pull, rotate or scroll cannot be tapped by name.
                if (target.trim().equals("pull") || target.trim().equals("rotate") || target.trim().equals("scroll")) {
                    System.out.println(target.trim());
                    if (target.trim().equals("pull")) {
                        // If no visible view has the id name bounceLayout, find returns null and
                        // pull throws on it.
                        pull((BounceLayout) find(activity, "bounceLayout"));
                    } else if (target.trim().equals("scroll")) {
                        scroll(activity.getWindow().getDecorView());
                    } else {
                        // Landscape goes to +port, and anything else goes to +land. The leading +
                        // keeps the other qualifiers.
                        boolean land = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                        RuntimeEnvironment.setQualifiers(land ? "+port" : "+land");
                        // Robolectric's configurationChange delivers the new configuration to the
                        // last launched screen. It recreates the activity when the activity does
                        // not handle the change itself.
                        controller.configurationChange();
                    }
                    settle();
                    continue;
                }
                System.out.println("tap " + target);
                Intent next = tap(activity, target.trim());
                // Only a started screen of this app's own package is launched and becomes the one
                // later steps act on. An intent to another app, or one without a component, leaves
                // the current screen in place.
                if (next != null && next.getComponent() != null
                        && next.getComponent().getPackageName().equals(activity.getPackageName())) {
                    activity = launch(next);
                }
            }
            // The same list drives the text dump and the drawing, bottom window first, so dialogs
            // are painted over the activity.
            List<View> roots = roots(activity);
            for (View root : roots) {
                dump(root, "");
            }
            View screen = activity.getWindow().getDecorView();
            // The bitmap has the activity window's size, so any part of a larger dialog falls
            // outside it.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (View root : roots) {
                // windows over the activity (dialogs) are drawn centred on it
                int save = canvas.save();
                // For the activity window both offsets are zero. A dialog 600 wide over a
                // 1080-wide screen is shifted (1080 - 600) / 2 = 240 across, and is centred the
                // same way down.
                canvas.translate((screen.getWidth() - root.getWidth()) / 2f,
                        root == screen ? 0 : (screen.getHeight() - root.getHeight()) / 2f);
                root.draw(canvas);
                // Undoes this window's translate before the next window is drawn.
                canvas.restoreToCount(save);
            }
            // Defaults to target/<simple class name>.png. The directory must already exist,
            // because FileOutputStream creates none.
            File png = new File(System.getProperty("png", "target/" + activity.getClass().getSimpleName() + ".png"));
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot " + bitmap.getWidth() + "x" + bitmap.getHeight() + " -> " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Taps the topmost view with this id name or shown text, lets it settle, and gives the screen it started, if any. */
    public static Intent tap(Activity activity, String target) throws InterruptedException {
        View view = find(activity, target);
        if (view == null) {
            throw new AssertionError("nothing to tap named " + target);
        }
        // a touch that lands on a view that takes no clicks goes to its clickable parent
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // performClick calls the click listener directly, without touch events, so a view that
        // reacts only to touches does nothing.
        view.performClick();
        settle();
        // Robolectric removes the intent it returns, so asking again for the same start gives
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static Activity launch(Intent intent) throws Exception {
        System.out.println("start " + intent);
        // An intent without a component throws here. Intents built with setClass, or taken from a
        // tapped in-app screen, have one.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start, resume and visible, so the returned
        // screen is already laid out.
        controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    /**
     * A finger's pull up at the end of the bounce layout's list: the list is scrolled to its end,
     * then a drag goes up by twice the layout's height, and is let go; the frames after it are drawn.
     */
    public static void pull(BounceLayout bounce) {
        // The bounce layout's first child is taken as its list. The cast throws if that child is
        // not a RecyclerView.
        RecyclerView list = (RecyclerView) bounce.getChildAt(0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // 100 ms on the main looper lets the jump to the last item lay out before the drag begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        float x = bounce.getWidth() / 2f;
        // The drag starts 90% of the way down and rises in 20 steps of a tenth of the height. For
        // a height of 1000 it starts at 900 and ends at 900 - 2000 = -1100, above the layout's
        // top, where the up event also lands.
        float y = bounce.getHeight() * 0.9f;
        touch(bounce, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 20; step++) {
            touch(bounce, MotionEvent.ACTION_MOVE, x, y - step * bounce.getHeight() / 10f);
        }
        touch(bounce, MotionEvent.ACTION_UP, x, y - 2 * bounce.getHeight());
        // the host draws no frames, and a layout's scroll moves on only as it is drawn: draw them
        View root = bounce.getRootView();
        // A scratch bitmap of the root's size serves as the target for 40 frames of 16 ms each,
        // about 640 ms. It is never saved.
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(frame);
        }
    }

    /** Scrolls each shown list to its last item. */
    public static void scroll(View view) {
        // A shown list with an adapter is scrolled and not searched further, so lists nested in
        // its items stay as they are. Any other group, including a hidden list, is searched child
        // by child.
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() != null) {
            ((RecyclerView) view).scrollToPosition(((RecyclerView) view).getAdapter().getItemCount() - 1);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled right after dispatch, so no view may keep it.
        event.recycle();
        // One 16 ms frame after each event lets the work that event posted run before the next
        // event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** Lets IO threads, LiveData and layout settle for about two seconds. */
    public static void settle() throws InterruptedException {
        // The real sleeps give background threads time, and each 16 ms idle runs what they posted.
        // 100 rounds come to about 2 s of wall time and 1.6 s of looper time.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** The current screen's window, then the windows over it (dialogs), bottom to top. */
    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        // Added first by hand. The filter below keeps base application windows out, so it appears
        // only once.
        roots.add(activity.getWindow().getDecorView());
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String rootName : global.getViewRootNames()) {
            View root = global.getRootView(rootName);
            // Roots without window params are skipped, and so are base application windows. That
            // also excludes the windows of earlier launched activities that are still alive.
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) root.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                roots.add(root);
            }
        }
        return roots;
    }

    /** The topmost visible view with this id name or shown text. */
    public static View find(Activity activity, String target) {
        List<View> roots = roots(activity);
        // Searched from the top window down, so a dialog's view wins over one with the same name
        // under it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), target);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String target) {
        // An INVISIBLE or GONE view hides its whole subtree. Position is not checked, so a view
        // outside its list's visible bounds can still match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The id name is tried before the text. contentEquals needs the whole text to match, so
        // "Save" does not match "Save all".
        if (target.equals(idName(view)) || view instanceof TextView && target.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The search is depth-first in child order, so within one window the first match
                // in layout order wins.
                View found = find(group.getChildAt(i), target);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View v) {
        // Views without an id have no name. getResourceEntryName throws for ids that are not
        // resources, and those also give null.
        if (v.getId() == View.NO_ID) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void dump(View v, String indent) {
        String id = idName(v) != null ? " #" + idName(v) : "";
        // Each line reads class #id "text" VISIBILITY [left,top widthxheight], with left and top
        // relative to the parent and children two spaces deeper.
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String vis = v.getVisibility() == View.VISIBLE ? "" : v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE";
        System.out.println(indent + v.getClass().getName() + id + text + vis
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
