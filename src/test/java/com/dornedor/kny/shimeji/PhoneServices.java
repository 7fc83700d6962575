/*
 * Runs app services through a static map from resolved component to a Running record, with the on
 * flag switching between this emulation and the superclass. The first start or bind resolves the
 * intent, adds the record and posts the service's creation, so each callback posted after it runs
 * against a created instance. A posted task reads the record when it runs, not when it was queued,
 * so it sees the later state. Once a record is neither started nor connected, destroyIfIdle drops
 * it from the map and posts onDestroy. The resetter clears the flag and the map between tests.
 */
package com.dornedor.kny.shimeji;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The phone's service host (named in robolectric.properties): while a Phone is booted, a context's startService,
 * stopService, bindService and unbindService run the app's services as Android does, the callbacks posted to the
 * main looper in call order: one instance per service, onCreate once, onStartCommand per start, onBind once (the
 * binder handed to every connection), onUnbind when the last connection goes, onDestroy once neither started nor
 * bound. Without a Phone, Robolectric's own bookkeeping. Windows: a window over other apps needs what Android 8+ asks.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class PhoneServices extends ShadowContextImpl {
    /**
     * While false, every override defers to the superclass and Windows skips its check.
     */
    static boolean on;
    /**
     * Insertion order makes stopAll and get walk services in the order they were first started or
     * bound.
     */
    static final Map<ComponentName, Running> running = new LinkedHashMap<>();

    /**
     * controller stays null until the posted creation task runs; bindIntent is set by the first
     * onBind and never cleared, so later binds reuse the cached binder; rebind keeps onUnbind's
     * return value.
     */
    static final class Running {
        ServiceController<? extends Service> controller;
        Intent bindIntent;
        IBinder binder;
        boolean started, unbound, rebind;
        int startId;
        final List<ServiceConnection> connections = new ArrayList<>();
    }

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        if (!on) return super.startService(intent);
        // The copy gets its component set by record without touching the caller's intent, and the
        // posted task sees it as it was at call time.
        Intent copy = new Intent(intent);
        Running r = record(copy);
        if (r == null) return null;
        r.started = true;
        // The id is taken now, so two starts get 1 and 2 in call order even though both are
        // delivered later.
        int id = ++r.startId;
        post(() -> r.controller.get().onStartCommand(copy, 0, id));
        return copy.getComponent();
    }

    @Implementation
    @Override
    protected boolean stopService(Intent intent) {
        if (!on) return super.stopService(intent);
        // Looked up without record, so stopping a service that is not running creates nothing and
        // returns false.
        Running r = running.get(resolve(intent));
        if (r == null) return false;
        r.started = false;
        // A service that is also bound keeps running until its last connection unbinds.
        destroyIfIdle(r);
        return true;
    }

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        if (!on) return super.bindService(intent, connection, flags);
        Intent copy = new Intent(intent);
        Running r = record(copy);
        if (r == null) return false;
        r.connections.add(connection);
        ComponentName name = copy.getComponent();
        post(() -> {
            // With no bindIntent, onBind runs and its binder is cached; after onUnbind, onRebind
            // runs only if onUnbind returned true; otherwise the cached binder is reused with no
            // callback.
            if (r.bindIntent == null) r.binder = r.controller.get().onBind(r.bindIntent = copy);
            else if (r.unbound && r.rebind) r.controller.get().onRebind(copy);
            r.unbound = r.rebind = false;
            // A connection unbound before this task ran gets no onServiceConnected, and a null
            // binder connects no one.
            if (r.binder != null && r.connections.contains(connection)) connection.onServiceConnected(name, r.binder);
        });
        return true;
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
        if (!on) {
            super.unbindService(connection);
            return;
        }
        // findFirst removes the connection only from the first record holding it.
        Running r = running.values().stream().filter(x -> x.connections.contains(connection)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Service not registered: " + connection));
        r.connections.remove(connection);
        // At run time the task skips onUnbind if onBind has not run yet, if onUnbind has already
        // run, or if a new connection arrived.
        if (r.connections.isEmpty()) post(() -> {
            if (r.bindIntent == null || r.unbound || !r.connections.isEmpty()) return;
            r.unbound = true;
            r.rebind = r.controller.get().onUnbind(r.bindIntent);
        });
        destroyIfIdle(r);
    }

    /** Destroys every running service at once (Phone.shutdown). */
    static void stopAll() {
        // A record whose creation task has not run yet has no controller to destroy and is only
        // dropped.
        for (Running r : running.values()) if (r.controller != null) r.controller.destroy();
        running.clear();
    }

    static <T extends Service> T get(Class<T> type) {
        // Returns null while no created instance of the type exists.
        for (Running r : running.values()) if (r.controller != null && type.isInstance(r.controller.get())) return type.cast(r.controller.get());
        return null;
    }

    /** Android 8+ lets an app add no window over other apps but TYPE_APPLICATION_OVERLAY, and that one only with permission. */
    @Implements(className = "android.view.WindowManagerImpl", isInAndroidSdk = false)
    public static class Windows extends ShadowWindowManagerImpl {
        @Implementation
        @Override
        public void addView(View view, ViewGroup.LayoutParams params) {
            // Only system window types are checked: TYPE_APPLICATION_OVERLAY passes if
            // canDrawOverlays is true, every other system type throws, and application types pass.
            if (on && params instanceof WindowManager.LayoutParams lp && lp.type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW
                    && (lp.type != WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY || !Settings.canDrawOverlays(view.getContext())))
                throw new WindowManager.BadTokenException("Unable to add window " + view + " -- permission denied for window type " + lp.type);
            super.addView(view, params);
        }
    }

    @Resetter
    public static void reset() {
        on = false;
        running.clear();
    }

    /**
     * Returns null for an intent that resolves to no service of this app.
     */
    private static Running record(Intent intent) {
        ComponentName name = resolve(intent);
        if (name == null) return null;
        intent.setComponent(name);
        // The creation task is posted once per component, on its first start or bind.
        return running.computeIfAbsent(name, n -> {
            Running r = new Running();
            post(() -> {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Service> type = (Class<? extends Service>) Class.forName(n.getClassName());
                    r.controller = Robolectric.buildService(type, intent);
                    r.controller.create(); // idles the main looper: the tasks after this one may run inside
                } catch (ClassNotFoundException e) {
                    // A resolved class missing from the classpath fails inside the posted task.
                    throw new IllegalStateException(e);
                }
            });
            return r;
        });
    }

    private static void destroyIfIdle(Running r) {
        if (r.started || !r.connections.isEmpty()) return;
        // Dropped at once, so a later start builds a fresh instance while this one's destroy waits
        // behind tasks already queued.
        running.values().remove(r);
        post(() -> r.controller.destroy());
    }

    private static ComponentName resolve(Intent intent) {
        if (intent.getComponent() != null) return intent.getComponent();
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        // Only services in the app's own package are run; an implicit intent resolving elsewhere
        // yields null.
        if (info == null || !app.getPackageName().equals(info.serviceInfo.packageName)) return null;
        return new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
    }

    private static void post(Runnable task) {
        // Tasks on the main looper run in the order they were posted.
        new Handler(Looper.getMainLooper()).post(task);
    }
}
