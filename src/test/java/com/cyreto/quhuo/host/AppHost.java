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
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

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
    private int picked;
    private final java.util.Map<Activity, Activity> callers = new java.util.HashMap<>();
    /** Starts toward other apps since the last report: action and data. */
    private final List<String> opened = new ArrayList<>();

    public AppHost() throws Exception {
        server = BackendServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        // The setting that PopupWindowManager.showChangeServiceIP writes: the app reads its base URL here.
        app.getSharedPreferences("znz_temp_data", Context.MODE_PRIVATE).edit()
                .putString("SERVICE_IP", "http://127.0.0.1:" + server.getPort() + "/").commit();
        // The chat service tells the app's server of each message sent, at its callback address.
        System.setProperty("tim.callback.url", server.baseUrl() + "muying_api/im/callback");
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
        if (!stack.isEmpty()) stack.get(stack.size() - 1).windowFocusChanged(false).pause().stop();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, copy(intent));
        stack.add(c);
        // The foreground window has the input focus, as on a device: keys reach its focused view.
        c.setup().windowFocusChanged(true);
    }

    /**
     * The copy of the Intent that the device hands over: its extras written to a Parcel and read
     * back, with the app's class loader for them, as ActivityThread sets it.
     */
    private static Intent copy(Intent intent) {
        if (intent == null) return null;
        android.os.Parcel p = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(p);
            copy.setExtrasClassLoader(RuntimeEnvironment.getApplication().getClassLoader());
            return copy;
        } finally {
            p.recycle();
        }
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
                    if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) clearTask();
                    start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                    if (forResult != null && forResult.intent.filterEquals(next)) callers.put(top(), caller);
                    moved = true;
                } else if (RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(
                        new Intent(next).setPackage(RuntimeEnvironment.getApplication().getPackageName()), 0).isEmpty()) {
                    // No activity of the app answers it: another app (browser, dialer, SMS...) opens.
                    opened.add(next.getAction() + " " + (next.getDataString() == null ? "" : next.getDataString()));
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity finished = stack.get(i).get();
                if (finished.isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i).pause().stop().destroy();
                    Activity to = callers.remove(finished);
                    if (to != null && !to.isFinishing()) {
                        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), copy(shadowOf(finished).getResultIntent()));
                    }
                    if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume().windowFocusChanged(true);
                    moved = true;
                }
            }
        }
    }

    /** FLAG_ACTIVITY_CLEAR_TASK: the task's activities end before the new one starts, as Android does. */
    private void clearTask() {
        boolean shown = true; // only the top one is still resumed; the others were stopped when covered
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
            c.get().finish();
            if (shown) c.pause().stop();
            c.destroy();
            shown = false;
        }
        callers.clear();
    }

    /** The resource id of the view id name, 0 when there is none. */
    private static int idOf(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    public View find(String idName) {
        int id = idOf(idName);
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

    /** Logs in from the tab screen as a user does: 我的, the phone, 下一步, the password, 确定. */
    public void logIn(String phone, String password) throws Exception {
        for (String s : new String[]{"tap radioButton4", "text etPhone " + phone, "tap btnNext", "text etPsd " + password, "tap ivConfirm"}) {
            step(s);
        }
    }

    /** Logs out from the tab screen as a user does: 我的, 设置, 退出登录, 确定. */
    public void logOut() throws Exception {
        for (String s : new String[]{"tap radioButton4", "tap llSetting", "tap tvLogOut", "dialog 确定"}) {
            step(s);
        }
    }

    /** One step of the steps format; see README. */
    public void step(String line) throws Exception {
        String[] p = line.trim().split("\\s+", 3);
        switch (p[0]) {
            case "tap": onScreen(p[1], false, false).performClick(); break;
            case "text": ((TextView) onScreen(p[1], true, false)).setText(p.length > 2 ? p[2] : ""); break;
            case "smscode": ((TextView) onScreen(p[1], true, false)).setText(smsCode(p[2])); break;
            case "enter": enter((TextView) onScreen(p[1], true, false)); break;
            case "tapText": clickable(textOnScreen(line.trim().substring(8).trim())).performClick(); break;
            case "item": item((RecyclerView) onScreen(p[1], false, true), Integer.parseInt(p[2])); break;
            case "swipe": swipe((RecyclerView) onScreen(p[1], false, true), Integer.parseInt(p[2])); break;
            case "link": link(line.trim().substring(5).trim()); break;
            case "check": check(line.trim().substring(6).trim()); break;
            case "pick": pick(new File(line.trim().substring(5).trim())); break;
            case "push": push(line.trim().substring(5).trim()); break;
            case "hold": hold(onScreen(p[1], false, false), Long.parseLong(p[2])); break;
            case "pull": pull(onScreen(p[1], false, false)); break;
            case "scroll": scrollTo(line.trim().substring(7).trim()); break;
            case "dialog": dialogButton(line.trim().substring(7).trim()); break;
            case "back": back(); break;
            case "wait": settle(Long.parseLong(p[1])); return;
            case "gallery": services.gallery(line.trim().substring(7).trim()); break;
            case "contact": services.contact(line.trim().substring(7).trim()); break;
            default: throw new IllegalArgumentException("unknown step " + line);
        }
        settle(400);
        // The screen then draws a frame, as a device does, so a pager or scroller moves on to where it is going.
        if (top() != null) {
            View v = top().getWindow().getDecorView();
            v.draw(new Canvas(Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888)));
        }
    }

    /** The windows the user sees, topmost first: a showing popup, a showing dialog, the screen. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        PopupWindow w = popup();
        if (w != null) roots.add(w.getContentView().getRootView());
        if (dialog() != null) roots.add(dialog().getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /**
     * The back key, down and up, as the device sends it to the window in front: a showing popup,
     * else a dialog of the screen, else the screen. Each window's own key handling runs (a popup
     * dismisses, a dialog cancels, a screen's onKeyDown/onKeyUp), and only its default ends in
     * onBackPressed().
     */
    private void back() {
        View front = top().getWindow().getDecorView();
        if (popup() != null) front = popup().getContentView().getRootView();
        else if (dialog() != null && dialog().getWindow().getAttributes().token == top().getWindow().getAttributes().token) {
            front = dialog().getWindow().getDecorView();
        }
        long now = android.os.SystemClock.uptimeMillis();
        front.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        front.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    private static final String OUTSIDE = "outside the window";

    /** Why the user can't see or reach the view, or null when it is on the screen. */
    private static String offScreen(View v) {
        if (!v.isShown()) return "hidden";
        if (v.getWidth() == 0 || v.getHeight() == 0) return "zero-sized (" + v.getWidth() + "x" + v.getHeight() + ")";
        if (!v.getGlobalVisibleRect(new Rect())) return OUTSIDE;
        return null;
    }

    /**
     * The view with that id (or, for a field, that hint) which is on the screen, topmost window
     * first; fails the run when the view exists but the user can't see it. A list that the page
     * can scroll to may lie outside the window.
     */
    private View onScreen(String name, boolean byHint, boolean scrolledTo) {
        int id = idOf(name);
        return firstOnScreen("view " + name, id, byHint ? name : null, null, scrolledTo);
    }

    private View textOnScreen(String text) {
        return firstOnScreen("text " + text, 0, null, text, false);
    }

    private View firstOnScreen(String what, int id, String hint, String text, boolean scrolledTo) {
        List<View> found = new ArrayList<>();
        for (View root : roots()) matching(root, id, hint, text, found);
        for (View v : found) {
            if (offScreen(v) == null) return v;
        }
        for (View v : found) {
            if (scrolledTo && OUTSIDE.equals(offScreen(v))) return v;
        }
        if (found.isEmpty()) throw new IllegalArgumentException("no " + what + " on " + top().getClass().getSimpleName());
        throw new IllegalArgumentException(what + " on " + top().getClass().getSimpleName() + " is not on the screen: " + offScreen(found.get(0)));
    }

    /** Views with the id, or fields with the hint, or texts showing the text, in tree order. */
    private static void matching(View v, int id, String hint, String text, List<View> out) {
        if (id != 0 && v.getId() == id) out.add(v);
        else if (v instanceof TextView && hint != null && ((TextView) v).getHint() != null && hint.equals(((TextView) v).getHint().toString())) out.add(v);
        else if (v instanceof TextView && text != null && text.equals(((TextView) v).getText().toString().trim())) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) matching(((ViewGroup) v).getChildAt(i), id, hint, text, out);
        }
    }

    private String smsCode(String phone) {
        String code = server.lastCode(phone);
        if (code == null) throw new IllegalArgumentException("no SMS code was sent to " + phone);
        return code;
    }

    /**
     * The keyboard's action key on the field: the editor action that its imeOptions name, sent
     * through the field's input connection (InputConnection.performEditorAction), or else the
     * Enter key, down and up, as a keyboard sends it to the focused view.
     */
    private static void enter(TextView field) {
        field.requestFocus();
        EditorInfo info = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(info);
        int action = info.imeOptions & EditorInfo.IME_MASK_ACTION;
        if (connection != null && action > EditorInfo.IME_ACTION_NONE && (info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0) {
            connection.performEditorAction(action);
            return;
        }
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Answers the picker that the top screen has just started (an implicit start for a result,
     * e.g. ACTION_GET_CONTENT) with the file, as the device's picker does: a content URI that the
     * app reads through its ContentResolver.
     */
    private void pick(File file) throws Exception {
        Activity caller = top();
        ShadowActivity.IntentForResult asked = shadowOf(caller).peekNextStartedActivityForResult();
        if (asked == null || asked.intent.getComponent() != null) {
            throw new IllegalArgumentException("no picker is open on " + caller.getClass().getSimpleName());
        }
        if (!file.isFile()) throw new IllegalArgumentException("no file " + file);
        String type = java.net.URLConnection.guessContentTypeFromName(file.getName());
        String wanted = asked.intent.getType() == null ? "*/*" : asked.intent.getType();
        if (type == null || !(wanted.equals("*/*") || type.startsWith(wanted.replace("*", "")))) {
            throw new IllegalArgumentException("the picker asks for " + wanted + ", not " + file.getName());
        }
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/"
                + Uri.encode(type.substring(0, type.indexOf('/')) + ":" + (++picked)));
        shadowOf(caller.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (java.io.FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        shadowOf(caller).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(caller).getNextStartedActivityForResult();
    }

    /** A finger on the view's centre, kept down for ms while the app runs, then lifted. */
    private void hold(View v, long ms) throws Exception {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        settle(ms);
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Scrolls the page until the view with that id, or showing that text, is in the window, as a finger would. */
    private void scrollTo(String name) throws Exception {
        int id = idOf(name);
        List<View> found = new ArrayList<>();
        for (View root : roots()) matching(root, id, null, id == 0 ? name : null, found);
        for (View v : found) {
            if (!v.isShown()) continue;
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            settle(100);
            if (offScreen(v) == null) return;
        }
        throw new IllegalArgumentException("no scrolling brings " + name + " onto the screen of " + top().getClass().getSimpleName());
    }

    /** A finger drawn down from the top of the list, as a user pulls it to refresh. */
    private void pull(View list) throws Exception {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, y = at[1] + 10;
        // The spinner's animation runs as the screen draws its frames; at its end the list refreshes.
        drag(list.getRootView(), x, y, x, y + 600, 30);
    }

    /** A finger drawn from right to left across row n of the list, as a user opens the row's swipe menu. */
    private void swipe(RecyclerView rv, int n) throws Exception {
        View row = row(rv, n);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float y = at[1] + row.getHeight() / 2f;
        drag(row.getRootView(), at[0] + row.getWidth() * 0.9f, y, at[0] + row.getWidth() * 0.1f, y, 20);
    }

    /** A finger put down at (x0, y0), moved in even steps 20 ms apart to (x1, y1) and lifted; then the screen draws its frames. */
    private void drag(View root, float x0, float y0, float x1, float y1, int moves) throws Exception {
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= moves; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / moves, y0 + (y1 - y0) * i / moves, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + (moves + 1) * 20, MotionEvent.ACTION_UP, x1, y1, 0));
        frames(root);
    }

    /** The screen draws its frames, each at its time (the host has no display that draws them), so scroll animations run. */
    private void frames(View root) throws Exception {
        java.lang.reflect.Field info = View.class.getDeclaredField("mAttachInfo");
        info.setAccessible(true);
        Object attached = info.get(root);
        java.lang.reflect.Field drawingTime = attached.getClass().getDeclaredField("mDrawingTime");
        drawingTime.setAccessible(true);
        Bitmap frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            drawingTime.setLong(attached, android.os.SystemClock.uptimeMillis());
            root.draw(new Canvas(frame));
            settle(20);
        }
    }

    /** A push built from the JSON, handed to the click handler that the app registered, as tapping the notification does. */
    private static void push(String json) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, new UMessage(new org.json.JSONObject(json)));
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

    /** Clicks the ClickableSpan covering the text in a visible text view, topmost window first. */
    private void link(String text) {
        for (View root : roots()) {
            if (clickLink(root, text)) return;
        }
        throw new IllegalArgumentException("no link " + text + " on " + top().getClass().getSimpleName());
    }

    private static boolean clickLink(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned && offScreen(v) == null) {
            Spanned s = (Spanned) ((TextView) v).getText();
            int at = s.toString().indexOf(text);
            for (ClickableSpan span : at < 0 ? new ClickableSpan[0] : s.getSpans(at, at + text.length(), ClickableSpan.class)) {
                if (s.getSpanStart(span) <= at && s.getSpanEnd(span) >= at + text.length()) {
                    span.onClick(v);
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickLink(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Clicks the switch or check box in the row showing the text: the nearest of the text's parents that holds one. */
    private void check(String text) {
        for (View p = textOnScreen(text); p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            View box = checkable(p);
            if (box != null) {
                if (offScreen(box) != null) throw new IllegalArgumentException("the switch of " + text + " is not on the screen: " + offScreen(box));
                box.performClick();
                return;
            }
        }
        throw new IllegalArgumentException("no switch or check box by " + text);
    }

    private static View checkable(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof CompoundButton && !(v instanceof RadioButton)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = checkable(((ViewGroup) v).getChildAt(i));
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

    /**
     * Scrolls row n into view as a finger would (the list, then any scrolling parent), then taps
     * the row's own view, inside a swipe row's content frame where the row is wrapped in one.
     */
    private void item(RecyclerView rv, int n) throws Exception {
        View row = row(rv, n);
        int content = idOf("swipe_content");
        View frame = row.findViewById(content);
        if (frame instanceof ViewGroup && ((ViewGroup) frame).getChildCount() > 0) row = ((ViewGroup) frame).getChildAt(0);
        if (offScreen(row) != null) throw new IllegalArgumentException("item " + n + " is not on the screen: " + offScreen(row));
        row.performClick();
    }

    /** Row n of the list, scrolled into view as a finger would: the list, then any scrolling parent. */
    private View row(RecyclerView rv, int n) throws Exception {
        if (rv.getAdapter() == null || n >= rv.getAdapter().getItemCount()) {
            throw new IllegalArgumentException("no item " + n + " in a list of " + (rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount()));
        }
        rv.scrollToPosition(n);
        settle(100);
        if (rv.getHeight() == 0) throw new IllegalArgumentException("the list has no height");
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
        if (h == null) throw new IllegalArgumentException("item " + n + " is not laid out");
        View row = h.itemView;
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        settle(100);
        return row;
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

    /**
     * Where the front window (a showing popup, else a dialog, else the screen) fails a user, one
     * line each: a control or text that is 0 px, lies off the window (outside a scrolling list or
     * page), is covered where a finger would touch it, has no word or picture, or shows its text
     * in its background's colour.
     */
    public List<String> layoutFaults() {
        List<String> out = new ArrayList<>();
        View root = roots().get(0);
        faults(root, root, out);
        return out;
    }

    private static void faults(View root, View v, List<String> out) {
        // The pull-to-refresh spinner waits above its list until a finger pulls it down.
        if (v.getVisibility() != View.VISIBLE || v.getParent() instanceof android.support.v4.widget.SwipeRefreshLayout && v instanceof android.widget.ImageView) return;
        boolean control = v.isClickable() && v.isEnabled();
        boolean text = v instanceof TextView && ((TextView) v).getText().length() > 0;
        boolean hint = v instanceof TextView && ((TextView) v).getText().length() == 0 && ((TextView) v).getHint() != null;
        boolean picture = v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null;
        if (control || text || picture) {
            String what = describe(v);
            Rect seen = new Rect();
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                if (!anchoredToGone(v)) out.add(what + " is 0 px (" + v.getWidth() + "x" + v.getHeight() + ")");
            } else if (pagedOff(v)) out.add(what + " lies below the end of its page");
            else if (!scrolls(v) && (!v.getGlobalVisibleRect(seen) || seen.width() < v.getWidth() - 1 || seen.height() < v.getHeight() - 1)) {
                out.add(what + " lies off the window (shows " + seen.width() + "x" + seen.height() + " of " + v.getWidth() + "x" + v.getHeight() + ")");
            } else if (v.getGlobalVisibleRect(seen)) {
                // A control must take the finger at its centre; a text or picture must not lie under another view there.
                int[] at = new int[2];
                root.getLocationInWindow(at);
                float x = seen.centerX() - at[0], y = seen.centerY() - at[1];
                View top = control ? topmostAt(root, x, y, AppHost::shown, AppHost::takesTouch) : topmostAt(root, x, y, AppHost::seen, AppHost::draws);
                if (top != null && top != v && !within(top, v)) {
                    if (control) out.add(what + " is covered by " + describe(top));
                    else if (!wordOver(top, v)) out.add(what + " lies under " + describe(top));
                }
            }
            if (control && !(v instanceof ViewGroup) && !text && !hint && !picture && v.getBackground() == null
                    && !(v instanceof TextView && hasDrawable((TextView) v)) && !(v instanceof CompoundButton)) {
                out.add(what + " has no word or picture");
            }
            Integer background = text ? behind(v) : null;
            if (background != null && contrast(((TextView) v).getCurrentTextColor(), background) < 1.5) out.add(what + " has the colour of its background");
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0
                && (v.getWidth() == 0 || v.getHeight() == 0)) {
            out.add(describe(v) + " holds " + ((RecyclerView) v).getAdapter().getItemCount() + " rows but is 0 px (" + v.getWidth() + "x" + v.getHeight() + ")");
        }
        if (scroller(v) && !scrolls(v) && v.getWidth() > 0 && v.getHeight() > 0) {
            Rect seen = new Rect();
            if (!v.getGlobalVisibleRect(seen) || seen.height() < v.getHeight() - 1 || seen.width() < v.getWidth() - 1) {
                out.add(describe(v) + " reaches past the window, so its end can't be scrolled onto the screen (shows "
                        + seen.width() + "x" + seen.height() + " of " + v.getWidth() + "x" + v.getHeight() + ")");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) faults(root, ((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static String describe(View v) {
        String id = "";
        try {
            if (v.getId() != View.NO_ID) id = "#" + ((v.getId() >>> 24) == 0 ? String.valueOf(v.getId()) : v.getResources().getResourceEntryName(v.getId()));
        } catch (android.content.res.Resources.NotFoundException e) {
            id = "#" + v.getId();
        }
        String t = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return v.getClass().getSimpleName() + id + t;
    }

    private static boolean hasDrawable(TextView v) {
        for (android.graphics.drawable.Drawable d : v.getCompoundDrawables()) if (d != null) return true;
        return false;
    }

    /** A word laid over its icon in the ConstraintLayout that holds both, or a button over a picture. */
    private static boolean wordOver(View word, View icon) {
        // A button laid over a picture (a play button over a video's first frame) is meant to be there.
        if (word.isClickable() && word.getWidth() * word.getHeight() < icon.getWidth() * icon.getHeight()) return true;
        return word instanceof TextView && word.getParent() == icon.getParent() && icon.getParent() instanceof android.support.constraint.ConstraintLayout;
    }

    /** A word laid over an icon in a ConstraintLayout goes with the icon: gone when the icon is. */
    private static boolean anchoredToGone(View v) {
        if (!(v.getParent() instanceof android.support.constraint.ConstraintLayout)) return false;
        ViewGroup g = (ViewGroup) v.getParent();
        for (int i = 0; i < g.getChildCount(); i++) if (g.getChildAt(i).getVisibility() == View.GONE) return true;
        return false;
    }

    /**
     * Whether the view lies in a row of a list that pages (a snap helper shows one whole row at a
     * time) below the list's height, where no finger brings it.
     */
    private static boolean pagedOff(View v) {
        View row = v;
        for (android.view.ViewParent p = v.getParent(); p instanceof View; row = (View) p, p = p.getParent()) {
            if (p instanceof RecyclerView && ((RecyclerView) p).getOnFlingListener() != null) {
                int[] at = new int[2], top = new int[2];
                v.getLocationInWindow(at);
                row.getLocationInWindow(top);
                return at[1] - top[1] + v.getHeight() > ((RecyclerView) p).getHeight();
            }
        }
        return false;
    }

    /** Whether a list, page or scroller holds the view, so that the user brings it on screen. */
    private static boolean scrolls(View v) {
        for (android.view.ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (scroller((View) p)) return true;
        }
        return false;
    }

    private static boolean scroller(View v) {
        return v instanceof RecyclerView || v instanceof android.widget.AdapterView || v instanceof android.widget.ScrollView
                || v instanceof android.widget.HorizontalScrollView || v instanceof android.support.v4.widget.NestedScrollView
                || v instanceof android.support.v4.view.ViewPager || v instanceof android.webkit.WebView;
    }

    /**
     * The topmost view at (x, y) of the root that counts, looking only into views that are shown
     * there: with takesTouch, the view that touch dispatch gives the finger to; with draws, the
     * view whose background, picture or text is seen there.
     */
    private static View topmostAt(View v, float x, float y, java.util.function.Predicate<View> shown, java.util.function.Predicate<View> counts) {
        if (x < 0 || y < 0 || x >= v.getWidth() || y >= v.getHeight() || !shown.test(v)) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                View hit = topmostAt(c, x + v.getScrollX() - c.getLeft() - c.getTranslationX(), y + v.getScrollY() - c.getTop() - c.getTranslationY(), shown, counts);
                if (hit != null) return hit;
            }
        }
        return counts.test(v) ? v : null;
    }

    private static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /** Shown and drawn: not see-through, not shrunk to nothing, not clipped away. */
    private static boolean seen(View v) {
        return shown(v) && v.getAlpha() != 0 && v.getScaleX() != 0 && v.getScaleY() != 0 && v.getGlobalVisibleRect(new Rect());
    }

    private static boolean takesTouch(View v) {
        return v.isClickable() || v.isLongClickable();
    }

    private static boolean draws(View v) {
        return v.getBackground() != null || v instanceof TextView && ((TextView) v).getText().length() > 0
                || v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null;
    }

    private static boolean within(View v, View parent) {
        for (android.view.ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) if (p == parent) return true;
        return false;
    }

    /**
     * The colour that the view's own or nearest parent's solid background shows, the window's white
     * where none does, or null where a picture lies behind the text (a word over its icon, a shaped,
     * pictured or see-through background).
     */
    private static Integer behind(View v) {
        if (v.getParent() instanceof android.support.constraint.ConstraintLayout) return null;
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            android.graphics.drawable.Drawable d = ((View) p).getBackground();
            if (d instanceof android.graphics.drawable.ColorDrawable) {
                int alpha = android.graphics.Color.alpha(((android.graphics.drawable.ColorDrawable) d).getColor());
                if (alpha == 255) return ((android.graphics.drawable.ColorDrawable) d).getColor();
                if (alpha > 0) return null;
            } else if (d != null) {
                return null;
            }
        }
        return android.graphics.Color.WHITE;
    }

    /** The contrast ratio of two colours, from 1 (the same) to 21 (black on white). */
    private static double contrast(int a, int b) {
        double la = luminance(a) + 0.05, lb = luminance(b) + 0.05;
        return Math.max(la, lb) / Math.min(la, lb);
    }

    private static double luminance(int c) {
        double[] rgb = {android.graphics.Color.red(c) / 255.0, android.graphics.Color.green(c) / 255.0, android.graphics.Color.blue(c) / 255.0};
        for (int i = 0; i < 3; i++) rgb[i] = rgb[i] <= 0.03928 ? rgb[i] / 12.92 : Math.pow((rgb[i] + 0.055) / 1.055, 2.4);
        return 0.2126 * rgb[0] + 0.7152 * rgb[1] + 0.0722 * rgb[2];
    }

    /** Each view of the tree with its place and size in the window, indented by depth. */
    private static void printViews(View v, String indent) {
        if (v.getVisibility() == View.GONE) return;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        System.out.println(indent + describe(v) + " [" + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + "]"
                + (v.getVisibility() == View.INVISIBLE ? " invisible" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printViews(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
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

    /** The popup window showing over the foreground screen, or null (a closed screen's popup went with its window). */
    public PopupWindow popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (w == null || !w.isShowing() || top() == null) return null;
        View root = w.getContentView().getRootView();
        return root.getLayoutParams() instanceof WindowManager.LayoutParams
                && ((WindowManager.LayoutParams) root.getLayoutParams()).token == top().getWindow().getDecorView().getWindowToken() ? w : null;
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
        for (String o : opened) System.out.println("opened: " + o);
        opened.clear();
        Dialog d = dialog();
        if (d != null) System.out.println("dialog: " + texts(d.getWindow().getDecorView()));
        PopupWindow pw = popup();
        if (pw != null) System.out.println("popup: " + texts(pw.getContentView().getRootView()));
        if (Boolean.getBoolean("views")) {
            printViews(roots().get(0), "  ");
            for (String fault : layoutFaults()) System.out.println("fault: " + fault);
        }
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
        if (pw != null) {
            // The popup's window where it was placed: centred, or at its x and y.
            View w = pw.getContentView().getRootView();
            WindowManager.LayoutParams at = (WindowManager.LayoutParams) w.getLayoutParams();
            canvas.setMatrix(null);
            if ((at.gravity & Gravity.CENTER) == Gravity.CENTER) canvas.translate((b.getWidth() - w.getWidth()) / 2f, (b.getHeight() - w.getHeight()) / 2f);
            else canvas.translate(at.x, at.y);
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
        System.clearProperty("tim.callback.url");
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
