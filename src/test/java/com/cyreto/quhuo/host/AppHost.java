package com.cyreto.quhuo.host;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run, as Android does it: starts the backend stand-in and points the app's
 * SERVICE_IP setting at it, starts the LAUNCHER activity of the manifest, follows the activities
 * that the app starts and finishes, and acts on steps as a user would. It creates no app class.
 */
public class AppHost {
    public final BackendServer server;
    public final HostServices services;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int shot;
    private int toasts;
    private final java.util.Map<Activity, Activity> callers = new java.util.HashMap<>();

    public AppHost() throws Exception {
        server = BackendServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        // The setting that PopupWindowManager.showChangeServiceIP writes: the app reads its base URL here.
        app.getSharedPreferences("znz_temp_data", Context.MODE_PRIVATE).edit()
                .putString("SERVICE_IP", "http://127.0.0.1:" + server.getPort() + "/").commit();
        // The user allows each permission that the app asks for.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        services = new HostServices(app);
    }

    /** Starts the manifest's MAIN/LAUNCHER activity. */
    public Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        String name = found.get(0).activityInfo.name;
        start(Class.forName(name).asSubclass(Activity.class), main);
        settle(300);
        return top();
    }

    private void start(Class<? extends Activity> cls, Intent intent) {
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        c.setup();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper and lets background requests answer, then follows started and finished activities. */
    public void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    private void follow() throws Exception {
        services.startServices();
        boolean moved = true;
        while (moved) {
            moved = false;
            // Starts for a result are remembered with their caller, to hand the result back.
            Activity caller = top();
            ShadowActivity.IntentForResult forResult = caller == null ? null : shadowOf(caller).peekNextStartedActivityForResult();
            // Robolectric hands out the most recent start first: take them all and start them in
            // the order the app started them (startActivities starts a whole stack at once).
            List<Intent> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
            for (Intent next : started) {
                if (next.getComponent() != null) {
                    start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                    if (forResult != null && forResult.intent.filterEquals(next)) callers.put(top(), caller);
                    moved = true;
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity finished = stack.get(i).get();
                if (finished.isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i).pause().stop().destroy();
                    Activity to = callers.remove(finished);
                    if (to != null && !to.isFinishing()) {
                        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                    }
                    if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
                    moved = true;
                }
            }
        }
    }

    public View find(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.findViewById(id) != null) return d.findViewById(id);
        View v = shown(top().getWindow().getDecorView(), id);
        if (v == null) v = top().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on " + top().getClass().getSimpleName());
        return v;
    }

    /** The first view with that id that the user can see, as several screens' parts may share ids. */
    private static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = shown(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** One step of the steps format; see README. */
    public void step(String line) throws Exception {
        String[] p = line.trim().split("\\s+", 3);
        switch (p[0]) {
            case "tap": find(p[1]).performClick(); break;
            case "text": ((TextView) find(p[1])).setText(p.length > 2 ? p[2] : ""); break;
            case "tapText": clickable(withText(root(), line.trim().substring(8).trim())).performClick(); break;
            case "item": item((RecyclerView) find(p[1]), Integer.parseInt(p[2])); break;
            case "dialog": dialogButton(line.trim().substring(7).trim()); break;
            case "back": top().onBackPressed(); break;
            case "wait": settle(Long.parseLong(p[1])); return;
            case "gallery": services.gallery(line.trim().substring(7).trim()); break;
            case "contact": services.contact(line.trim().substring(7).trim()); break;
            default: throw new IllegalArgumentException("unknown step " + line);
        }
        settle(400);
    }

    private View root() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) return d.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = withText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View clickable(View v) {
        if (v == null) throw new IllegalArgumentException("no visible text");
        View c = v;
        while (c != null && !c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
        return c != null && c.isClickable() ? c : v;
    }

    private void item(RecyclerView rv, int n) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.scrollToPosition(n);
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
        if (h == null) throw new IllegalArgumentException("no item " + n);
        h.itemView.performClick();
    }

    private void dialogButton(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof AlertDialog) {
            for (int b : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                Button button = ((AlertDialog) d).getButton(b);
                if (button != null && text.equals(button.getText().toString())) { button.performClick(); return; }
            }
        }
        clickable(withText(d.getWindow().getDecorView(), text)).performClick();
    }

    /** Visible texts of a view tree, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Prints the foreground activity, its texts, the latest toast and dialog, and saves a PNG. */
    public void report(String step) throws Exception {
        Activity a = top();
        System.out.println("== " + step);
        System.out.println("activity: " + (a == null ? "-" : a.getClass().getName()));
        if (a == null) return;
        System.out.println("texts: " + texts(a.getWindow().getDecorView()));
        if (ShadowToast.shownToastCount() > toasts) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
        Dialog d = dialog();
        if (d != null) System.out.println("dialog: " + texts(d.getWindow().getDecorView()));
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        v.draw(canvas);
        if (d != null) {
            // The dialog's window over the screen, centred as the system places it.
            View w = d.getWindow().getDecorView();
            canvas.drawColor(0x66000000);
            canvas.translate((b.getWidth() - w.getWidth()) / 2f, (b.getHeight() - w.getHeight()) / 2f);
            w.draw(canvas);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File f = new File(dir, String.format("%02d.png", shot++));
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("screen: " + f.getPath());
    }

    public void close() {
        server.stop();
        services.close();
        forgetProcessState();
    }

    /**
     * Robolectric gives each test a new Application but keeps the classes, and with them the
     * app's process-wide singletons, which would still hold the last test's preferences, server
     * address and activities. A real process starts without them: drop them so that the next
     * test's Application builds them again.
     */
    private static void forgetProcessState() {
        String[] holders = {
                "com.cyreto.compass.znzlibray.common.DataManager",
                "com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil",
                "com.cyreto.compass.umeng.share.ShareManager",
                "com.cyreto.compass.umeng.login.LoginAuthManager",
                "com.cyreto.libvideo.videoplayer.GSYVideoManager",
                "com.cyreto.quhuo.utils.PopupWindowManager",
                "com.cyreto.quhuo.utils.AppUtils",
                "com.cyreto.quhuo.utils.VideoManager",
                "com.cyreto.quhuo.utils.videochoose.TCVideoEditerMgr",
                "com.cyreto.quhuo.db.DatabaseHelper",
                "com.cyreto.quhuo.db.DbManagerCtity",
                "com.cyreto.quhuo.db.DbManagerCategory",
                "com.cyreto.quhuo.db.DbManagerFriend",
                "com.cyreto.quhuo.db.DbManagerSearch",
                "com.umeng.message.PushAgent",
                "com.umeng.socialize.UMShareAPI",
                "com.tencent.ugc.TXVideoInfoReader",
                "com.tencent.ugc.TXUGCRecord",
                "org.greenrobot.eventbus.EventBus",
        };
        for (String name : holders) {
            try {
                Class<?> c = Class.forName(name);
                for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (java.lang.reflect.Modifier.isStatic(m) && !java.lang.reflect.Modifier.isFinal(m)
                            && f.getType() == c) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        try {
            java.lang.reflect.Field list = Class.forName("com.cyreto.compass.znzlibray.utils.ActivityStackManager")
                    .getDeclaredField("activities");
            list.setAccessible(true);
            ((List<?>) list.get(com.cyreto.compass.znzlibray.utils.ActivityStackManager.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
