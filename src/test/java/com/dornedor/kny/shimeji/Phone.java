package com.dornedor.kny.shimeji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The phone: starts the app as Android does (App, then the manifest's launcher activity, on a 360x640 dp mdpi
 * screen turned for activities declared landscape) and does what Android does for it: starts and finishes its
 * activities (results delivered), runs its services (PhoneServices), shows its dialogs, toasts and overlay windows,
 * plays its sounds, shows the overlay-permission settings screen, and prints other apps' intents instead of starting
 * them. In tests: {@code Phone phone = Phone.boot(); String screen = phone.run("tap btn_settings");} and
 * {@code phone.shutdown()} at the end; commands: see {@link #run(String)}. Its one @Test reads commands from
 * standard input (phone.sh); the class name matches no surefire pattern, so {@code mvn test} skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {
    /** A command the phone can't carry out (no such view, bad syntax); the app did nothing wrong. */
    public static final class Miss extends AssertionError {
        Miss(String message) {
            super(message);
        }
    }

    /** A screen of the stack: an activity of the app, or the settings screen (controller null). */
    private static final class Screen {
        ActivityController<? extends Activity> controller;
        Intent intent;
        int requestCode;
        Screen caller;
        boolean stopped;
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Screen> stack = new ArrayList<>();
    private final List<String> intents = new ArrayList<>(), sounds = new ArrayList<>();
    private final StringBuilder news = new StringBuilder();
    private volatile Throwable crash;
    private Thread.UncaughtExceptionHandler oldHandler;
    private int toasts;
    private long toastUntil;
    private Bitmap frame;

    /** Starts the server stand-in unless it answers, then the app's launcher activity. */
    public static Phone boot() {
        ServerStandIn.start();
        return new Phone().start();
    }

    private Phone start() {
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-port-mdpi");
        PhoneServices.on = true;
        String pkg = app.getPackageName();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(pkg).signatures = new Signature[] {new Signature(pkg.getBytes())};
        ShadowMediaPlayer.setMediaInfoProvider(source -> { // each sound reports its start
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(300, 0);
            info.scheduleEventAtOffset(1, (mp, shadow) -> sounds.add(note("sound: " + app.getResources().getResourceEntryName(shadow.getSourceResId()))));
            return info;
        });
        oldHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
        launch();
        return this;
    }

    /** What the launcher does for the app's icon: starts the manifest's launcher activity. */
    private void launch() {
        String pkg = app.getPackageName();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        String name = app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
        push(launch.setComponent(new ComponentName(pkg, name)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
        settle();
    }

    /**
     * Carries out one command, then what Android does after it, and returns the screen. Commands: screen;
     * tap ID (performClick on the view with that id name, or text or description, in the top window: a dialog when one shows);
     * tap ID N (item N of that RecyclerView/ListView, else the N-th view with that id); touch X Y (down and up at
     * that point of the top window); seek ID N (the user drags that SeekBar to N); double N (double tap on overlay
     * window N); back (down to the home screen, where tap app starts the app anew); allow (on the settings screen:
     * grants the permission and comes back); turn (the phone is turned: the top activity takes the other orientation
     * unless it declares one); wait S (S seconds pass); shot FILE (a PNG of the screen).
     */
    public String run(String command) {
        String[] w = command.trim().split("\\s+");
        try {
            switch (w[0]) {
                case "screen" -> { }
                case "tap" -> tap(w);
                case "touch" -> tapAt(window(), Float.parseFloat(w[1]), Float.parseFloat(w[2]));
                case "seek" -> seek(w[1], Integer.parseInt(w[2]));
                case "double" -> doubleTap(Integer.parseInt(w[1]));
                case "back" -> back();
                case "allow" -> allow();
                case "turn" -> turnPhone();
                case "wait" -> pass(Math.round(Double.parseDouble(w[1]) * 1000));
                case "shot" -> shot(w[1]);
                default -> throw new Miss("unknown command: " + command);
            }
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            throw new Miss("bad command: " + command);
        }
        settle();
        return screen();
    }

    /** What the screen shows now, with the intents handed out and the sounds played since the last call. */
    public String screen() {
        StringBuilder b = new StringBuilder();
        if (top() == null) b.append("[home]\n  app \"").append(label()).append("\"\n");
        else if (onSettings()) b.append("[settings] ").append(top().intent.getAction()).append(' ').append(top().intent.getData())
                .append("\n  draw over other apps: ").append(Settings.canDrawOverlays(app) ? "allowed" : "not allowed").append('\n');
        else list(b.append('[').append(activity().getClass().getSimpleName()).append("]\n"), decor(activity()), "  ");
        for (Dialog d : dialogs()) list(b.append("[dialog ").append(d.getClass().getSimpleName()).append("]\n"), d.getWindow().getDecorView(), "  ");
        if (toast() != null && SystemClock.uptimeMillis() < toastUntil) b.append("toast: \"").append(toast()).append("\"\n");
        List<View> overlays = overlays();
        for (int i = 0; i < overlays.size(); i++) {
            Rect r = frame(overlays.get(i));
            b.append(String.format("overlay %d: %s x=%d y=%d w=%d h=%d%n", i, overlays.get(i).getClass().getSimpleName(), r.left, r.top, r.width(), r.height()));
        }
        b.append(news);
        news.setLength(0);
        return b.toString();
    }

    /** Destroys what runs (dialogs, activities, services), so that nothing of this phone reaches the next test. */
    public void shutdown() {
        awaitBackground(); // a config fetch or catalogue load still running would write into the next test's app
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) d.dismiss();
        stack.forEach(s -> s.requestCode = -1);
        while (!stack.isEmpty()) drop(top());
        PhoneServices.stopAll();
        idle();
        PhoneServices.on = false;
        Thread.setDefaultUncaughtExceptionHandler(oldHandler);
    }

    private String label() {
        return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
    }

    /** The top activity; null on the home and the settings screen. */
    public Activity activity() {
        return top() == null || onSettings() ? null : top().controller.get();
    }

    public boolean onSettings() {
        return top() != null && top().controller == null;
    }

    /** The topmost dialog over the top activity, or null. */
    public Dialog dialog() {
        List<Dialog> d = dialogs();
        return d.isEmpty() ? null : d.get(d.size() - 1);
    }

    /** The view with that id name in the top window, or null. */
    public View view(String id) {
        List<View> found = find(id, false);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The overlay windows (views added through WindowManager over other apps), oldest first. */
    public List<View> overlays() {
        List<View> out = new ArrayList<>();
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View v : wm.getViews())
            if (v.getLayoutParams() instanceof WindowManager.LayoutParams lp && lp.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) out.add(v);
        return out;
    }

    /** Every intent handed to another app so far, as printed ("intent: action=..."). */
    public List<String> intents() {
        return intents;
    }

    /** Every sound started so far ("sound: pair"). */
    public List<String> sounds() {
        return sounds;
    }

    /** The latest toast's text, shown or not, or null. */
    public String toast() {
        return ShadowToast.getLatestToast() == null ? null : ShadowToast.getTextOfLatestToast();
    }

    /** The running instance of that service, or null. */
    public <T extends Service> T service(Class<T> type) {
        return PhoneServices.get(type);
    }

    // ---- what Android does ----

    /** Idles the main looper, draws a frame, starts what was started, removes what finished, until nothing changes. */
    private void settle() {
        for (boolean changed = true; changed; ) {
            idle();
            draw();
            changed = false;
            List<IntentForResult> started = new ArrayList<>();
            for (IntentForResult r; (r = shadowOf(app).getNextStartedActivityForResult()) != null; ) started.add(0, r);
            shadowOf(app).clearNextStartedActivities();
            for (IntentForResult r : started) launch(r.intent, r.requestCode);
            for (Screen s : new ArrayList<>(stack)) if (s.controller != null && s.controller.get().isFinishing()) {
                if (s == top()) pop();
                else drop(s);
                changed = true;
            }
            changed |= !started.isEmpty();
        }
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            toastUntil = SystemClock.uptimeMillis() + (ShadowToast.getLatestToast().getDuration() == Toast.LENGTH_LONG ? 3500 : 2000);
        }
        Throwable e = crash;
        crash = null;
        if (e instanceof RuntimeException r) throw r;
        if (e instanceof Error r) throw r;
        if (e != null) throw new IllegalStateException(e);
    }

    private void launch(Intent intent, int requestCode) {
        String pkg = app.getPackageName();
        if (intent.getComponent() == null && !Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(intent.getAction())) {
            ResolveInfo found = app.getPackageManager().resolveActivity(intent, 0);
            if (found != null) intent.setComponent(new ComponentName(found.activityInfo.packageName, found.activityInfo.name));
        }
        if (intent.getComponent() == null ? Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(intent.getAction())
                : pkg.equals(intent.getComponent().getPackageName())) push(intent, requestCode);
        else intents.add(note("intent: " + describe(intent)));
    }

    /** A new screen on top: the one below pauses, the new one is created, started and resumed, the one below stops. */
    private void push(Intent intent, int requestCode) {
        Screen below = top(), s = new Screen();
        s.intent = intent;
        s.requestCode = requestCode;
        s.caller = requestCode >= 0 ? below : null;
        if (below != null && !below.stopped && below.controller != null) below.controller.pause();
        if (intent.getComponent() != null) {
            ActivityInfo info = info(intent.getComponent());
            try {
                turn(info.screenOrientation);
                s.controller = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        stack.add(s);
        if (below != null && !below.stopped && below.controller != null) below.controller.stop();
        if (below != null) below.stopped = true;
    }

    /** The top screen finished: it pauses, the one below comes back (with the result if one was asked), it goes. */
    private void pop() {
        Screen s = top(), below = stack.size() > 1 ? stack.get(stack.size() - 2) : null;
        if (s.controller != null) s.controller.pause();
        if (below != null && below.controller != null) {
            turn(info(below.controller.get().getComponentName()).screenOrientation);
            Configuration now = app.getResources().getConfiguration();
            if (below.controller.get().getResources().getConfiguration().orientation != now.orientation)
                below.controller.configurationChange(new Configuration(now));
            below.controller.restart();
            deliver(s);
            below.controller.resume().topActivityResumed(true);
            below.stopped = false;
        }
        if (s.controller != null) s.controller.stop();
        s.stopped = true;
        drop(s);
    }

    /** Removes a screen that is not coming back: stopped and destroyed. */
    private void drop(Screen s) {
        stack.remove(s);
        deliver(s);
        if (s.controller == null) return;
        if (!s.stopped) s.controller.pause().stop();
        s.stopped = true;
        s.controller.destroy();
    }

    private void deliver(Screen s) {
        if (s.requestCode < 0 || s.caller == null || !stack.contains(s.caller) || s.caller.controller == null) return;
        Activity a = s.controller == null ? null : s.controller.get();
        shadowOf(s.caller.controller.get()).receiveResult(s.intent, a == null ? Activity.RESULT_CANCELED : shadowOf(a).getResultCode(),
                a == null ? null : shadowOf(a).getResultIntent());
        s.requestCode = -1;
    }

    private ActivityInfo info(ComponentName name) {
        try {
            return app.getPackageManager().getActivityInfo(name, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new ActivityNotFoundException("Unable to find explicit activity class " + name.flattenToShortString()
                    + "; have you declared this activity in your AndroidManifest.xml?");
        }
    }

    /** Turns the phone for an activity's declared orientation (portrait unless landscape is declared). */
    private void turn(int orientation) {
        boolean land = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
        if (land != (app.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE))
            RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
    }

    /** The user turns the phone: the top activity gets the new configuration (built anew, unless it handles the change). */
    private void turnPhone() {
        Screen s = top();
        if (s == null || s.controller == null) throw new Miss("no activity to turn");
        if (info(s.controller.get().getComponentName()).screenOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) return;
        boolean land = app.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        RuntimeEnvironment.setQualifiers(land ? "+port" : "+land");
        s.controller.configurationChange(new Configuration(app.getResources().getConfiguration())).visible();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Time passes: 10 ms steps with as much real time for the first 3 s (background threads finish), then 100 ms steps. */
    private void pass(long ms) {
        for (long done = 0, step; done < ms; done += step) {
            step = Math.min(done < 3000 ? 10 : 100, ms - done);
            if (done < 3000) LockSupport.parkNanos(step * 1_000_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            settle();
        }
        awaitBackground();
    }

    /**
     * Gives the app's background threads (AsyncTask, Glide, OkHttp) the real time they need, however slow this machine,
     * handing what they post to the main thread on, until none is at work (at most 20 s).
     */
    private void awaitBackground() {
        for (int quiet = 0, i = 0; quiet < 3 && i < 2000; i++) {
            LockSupport.parkNanos(10_000_000);
            settle();
            quiet = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getState() == Thread.State.RUNNABLE
                    && t.getName().matches("AsyncTask.*|glide-.*|OkHttp.*")) ? 0 : quiet + 1;
        }
    }

    private String note(String line) {
        news.append(line).append('\n');
        return line;
    }

    // ---- the user's hands ----

    private void tap(String[] w) {
        boolean indexed = w.length > 2 && w[w.length - 1].matches("\\d+");
        if (w.length < 2) throw new Miss("tap what?");
        String id = String.join(" ", Arrays.copyOfRange(w, 1, indexed ? w.length - 1 : w.length));
        int n = indexed ? Integer.parseInt(w[w.length - 1]) : 0;
        if (top() == null && (id.equals("app") || id.equals(label()))) {
            launch(); // the app's icon on the home screen
            return;
        }
        List<View> found = find(id, true);
        if (found.isEmpty()) throw new Miss("no view " + id + " on the screen");
        View v = found.get(0);
        if (indexed && v instanceof RecyclerView list) {
            if (list.findViewHolderForAdapterPosition(n) == null) list.scrollToPosition(n);
            idle();
            RecyclerView.ViewHolder item = list.findViewHolderForAdapterPosition(n);
            if (item == null) throw new Miss(id + " has no item " + n);
            click(item.itemView);
        } else if (indexed && v instanceof AdapterView<?> list) {
            View item = list.getChildAt(n - list.getFirstVisiblePosition());
            if (item == null) throw new Miss(id + " has no item " + n + " on the screen");
            list.performItemClick(item, n, list.getItemIdAtPosition(n));
        } else if (n < found.size()) click(found.get(n));
        else throw new Miss("no view " + id + " number " + n);
    }

    /** A finger on that view: the click goes to it or, if it takes none, to the nearest parent that does. */
    private static void click(View v) {
        while (!v.isClickable() && v.getParent() instanceof View parent && parent.getParent() instanceof View) v = parent;
        if (!v.isEnabled()) throw new Miss(name(v) + " is disabled");
        v.performClick();
    }

    private void seek(String id, int progress) {
        if (!(view(id) instanceof SeekBar bar)) throw new Miss("no seek bar " + id + " on the screen");
        ReflectionHelpers.callInstanceMethod(SeekBar.class, bar, "onStartTrackingTouch");
        ReflectionHelpers.callInstanceMethod(ProgressBar.class, bar, "setProgressInternal", ClassParameter.from(int.class, progress),
                ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false));
        ReflectionHelpers.callInstanceMethod(SeekBar.class, bar, "onStopTrackingTouch");
    }

    private void doubleTap(int n) {
        List<View> overlays = overlays();
        if (n >= overlays.size()) throw new Miss("no overlay window " + n);
        View v = overlays.get(n);
        tapAt(v, v.getWidth() / 2f, v.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tapAt(v, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    /** A finger down at (x, y) of the window whose root is given, and up 50 ms later. */
    private static void tapAt(View root, float x, float y) {
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            if (action == MotionEvent.ACTION_UP) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private void back() {
        if (dialog() != null) dialog().onBackPressed();
        else if (onSettings()) pop();
        else if (activity() != null) activity().onBackPressed();
    }

    private void allow() {
        if (!onSettings()) throw new Miss("no settings screen");
        ShadowSettings.setCanDrawOverlays(true);
        pop();
    }

    // ---- what the screen shows ----

    private Screen top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    private View window() {
        if (dialog() == null && activity() == null) throw new Miss("no window to touch");
        return dialog() != null ? dialog().getWindow().getDecorView() : decor(activity());
    }

    private List<Dialog> dialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper w) c = w.getBaseContext();
            if (d.isShowing() && (c == activity() || !(c instanceof Activity))) out.add(d);
        }
        return out;
    }

    /** Views with that id name (or, failing that, that text or description) in the top window: a (modal) dialog hides the activity. */
    private List<View> find(String id, boolean byText) {
        List<View> out = new ArrayList<>();
        if (dialog() == null && activity() == null) return out;
        collect(window(), id, false, out);
        if (out.isEmpty() && byText) collect(window(), id, true, out);
        return out;
    }

    private static void collect(View v, String id, boolean byText, List<View> out) {
        if (!v.isShown()) return;
        if (byText ? id.equalsIgnoreCase(String.valueOf(v instanceof TextView t ? t.getText() : v.getContentDescription())) : id.equals(name(v))) out.add(v);
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, byText, out);
    }

    private static String name(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Lists the views on the screen that show something (text, state, image, or an id to tap); a list's items on a line each. */
    private static void list(StringBuilder b, View v, String indent) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        String id = name(v), what = null;
        if (v instanceof RecyclerView || v instanceof AdapterView) {
            RecyclerView rv = v instanceof RecyclerView r ? r : null;
            int count = rv != null ? (rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount()) : ((AdapterView<?>) v).getCount();
            b.append(indent).append(id).append(' ').append(v.getClass().getSimpleName()).append(' ').append(count).append(" items\n");
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                StringBuilder item = new StringBuilder();
                list(item, child, "");
                int at = rv != null ? rv.getChildAdapterPosition(child) : ((AdapterView<?>) v).getFirstVisiblePosition() + i;
                b.append(indent).append("  [").append(at).append("] ").append(item.toString().trim().replace("\n", " | ")).append('\n');
            }
            return;
        }
        if (v instanceof TextView t && (id != null || t.length() > 0)) what = " \"" + t.getText().toString().replace("\n", "\\n") + "\""
                + (v instanceof CompoundButton c ? (c.isChecked() ? " on" : " off") : "");
        else if (id == null && v.isClickable() && v.getContentDescription() != null) what = " [" + v.getContentDescription() + "]";
        else if (v instanceof ProgressBar p && id != null) what = " progress=" + p.getProgress() + "/" + p.getMax();
        else if (v instanceof ImageView i && id != null) what = i.getDrawable() == null ? " no image" : " image";
        else if (!v.getClass().getName().startsWith("android") && !(v instanceof ViewGroup)) { // the app's own drawing
            int[] at = new int[2];
            v.getLocationInWindow(at);
            what = " at " + at[0] + "," + at[1] + " size " + v.getWidth() + "x" + v.getHeight();
        } else if (id != null && v.getClass() != View.class && (!(v instanceof ViewGroup) || v.isClickable())) what = "";
        if (what != null) b.append(indent).append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName()).append(what)
                .append(v.isEnabled() ? "" : " disabled").append('\n');
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) list(b, g.getChildAt(i), indent);
    }

    private static String describe(Intent intent) {
        StringBuilder s = new StringBuilder("action=").append(intent.getAction());
        if (intent.getData() != null) s.append(" data=").append(intent.getData());
        if (intent.getType() != null) s.append(" type=").append(intent.getType());
        if (intent.getComponent() != null) s.append(" component=").append(intent.getComponent().flattenToShortString());
        Bundle extras = intent.getExtras();
        if (extras != null) for (String key : new TreeSet<>(extras.keySet())) {
            Object value = extras.get(key);
            s.append(' ').append(key).append('=').append(value instanceof Intent i ? "{" + describe(i) + "}" : String.valueOf(value));
        }
        return s.toString();
    }

    /** Where the window manager puts a window: its size, gravity and x, y, kept on the screen unless it may leave it. */
    private Rect frame(View root) {
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
        Rect out = new Rect(), screen = new Rect(0, 0, dm.widthPixels, dm.heightPixels);
        Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), screen, lp.x, lp.y, out);
        if ((lp.flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) == 0) Gravity.applyDisplay(lp.gravity, screen, out);
        return out;
    }

    /** A frame, as the phone draws one: the top window, then dialogs and overlay windows over it (scrolls and drawn animations move). */
    private Bitmap draw() {
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        if (frame == null || frame.getWidth() != dm.widthPixels) frame = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(frame);
        c.drawColor(onSettings() ? Color.WHITE : Color.DKGRAY);
        if (onSettings()) c.drawText("Draw over other apps: " + (Settings.canDrawOverlays(app) ? "allowed" : "not allowed"), 16, 48, new Paint());
        List<View> windows = new ArrayList<>();
        if (activity() != null) windows.add(decor(activity()));
        for (Dialog d : dialogs()) windows.add(d.getWindow().getDecorView());
        windows.addAll(overlays());
        for (View root : windows) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) c.drawColor(Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
            Rect r = frame(root);
            c.save();
            c.translate(r.left, r.top);
            root.draw(c);
            c.restore();
        }
        return frame;
    }

    private void shot(String file) {
        try (OutputStream out = new FileOutputStream(file)) {
            draw().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new Miss("can't write " + file + ": " + e.getMessage());
        }
    }

    /** The stdin driver (phone.sh): a command a line, the screen after each, to -Dphone.out if set; quit or end of input ends. */
    @Test
    public void run() throws IOException {
        String to = System.getProperty("phone.out");
        PrintStream out = to == null ? System.out : new PrintStream(new FileOutputStream(to, true), true, "UTF-8");
        if (Boolean.getBoolean("phone.log")) ShadowLog.stream = System.err;
        Phone phone = boot();
        out.print("> (start)\n" + phone.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank() || line.trim().startsWith("#")) continue;
            out.println("> " + line.trim());
            try {
                out.print(phone.run(line));
            } catch (Miss e) {
                out.println("? " + e.getMessage());
            } catch (RuntimeException | Error e) {
                out.println("crash: " + e);
                e.printStackTrace();
                return;
            }
        }
        phone.shutdown();
    }
}
