package com.cyreto.compass.znzlibray.views.time;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A date picker dialog (year, month and day wheels) bounded by a start and an end time. On 确定 it
 * hands the picked time to the {@link ResultHandler}, formatted with the output format
 * ("yyyy-MM-dd HH:mm" unless {@link #setFormatOut} changes it), or the text "error" when the
 * bounds could not be read or the pick lies outside them.
 */
public class TimeSelector {

    /** Receives the formatted pick, or "error". */
    public interface ResultHandler {
        void handle(String time);
    }

    /** Which wheels are shown: YMD shows year, month and day. */
    public enum MODE {
        YMD
    }

    private static final String[] IN_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private final Context context;
    private final ResultHandler handler;
    private final Calendar start;
    private final Calendar end;
    private final Calendar selected = Calendar.getInstance();
    private String title = "";
    private boolean loop;
    private boolean afterNow = true;
    private boolean defaultNow;
    private String formatOut = "yyyy-MM-dd HH:mm";

    /**
     * @param startDate earliest time, "yyyy-MM-dd HH:mm:ss" (or without seconds, or date only)
     * @param endDate   latest time, same formats
     */
    public TimeSelector(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        this.start = parse(startDate);
        this.end = parse(endDate);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The wheels are year, month and day: {@link MODE#YMD}, the only mode. */
    public void setMode(MODE mode) {
    }

    /** Whether the wheels wrap around from their last value to their first. */
    public void setIsLoop(boolean loop) {
        this.loop = loop;
    }

    /** Whether times later than now may be picked; when false the end is capped at now. */
    public void setIsAfterNow(boolean afterNow) {
        this.afterNow = afterNow;
    }

    /** Starts the wheels at now (kept within the bounds) instead of at the start time. */
    public void setDefaultTimeNow(boolean defaultNow) {
        this.defaultNow = defaultNow;
    }

    /** The SimpleDateFormat pattern of the result, e.g. "yyyy-MM-dd". */
    public void setFormatOut(String formatOut) {
        this.formatOut = formatOut;
    }

    /** Sets the result format to date, hour and minute: "yyyy-MM-dd HH:mm". */
    public void setFormatYMDH() {
        this.formatOut = "yyyy-MM-dd HH:mm";
    }

    public void show() {
        final Calendar max = end == null ? null : (Calendar) end.clone();
        if (max != null && !afterNow && max.after(Calendar.getInstance())) {
            max.setTime(new Date());
        }
        if (start == null || max == null || start.after(max)) {
            handler.handle("error");
            return;
        }
        Calendar initial = defaultNow ? Calendar.getInstance() : (Calendar) start.clone();
        if (initial.before(start)) {
            initial = (Calendar) start.clone();
        }
        if (initial.after(max)) {
            initial = (Calendar) max.clone();
        }
        selected.setTime(initial.getTime());

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text("取消");
        TextView titleView = text(title);
        titleView.setGravity(Gravity.CENTER);
        TextView ok = text("确定");
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        final NumberPicker year = new NumberPicker(context);
        final NumberPicker month = new NumberPicker(context);
        final NumberPicker day = new NumberPicker(context);
        for (NumberPicker p : new NumberPicker[]{year, month, day}) {
            p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        final Runnable refresh = () -> updateRanges(year, month, day, max);
        year.setOnValueChangedListener((p, o, n) -> {
            int d = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(Calendar.YEAR, n);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(d, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
            refresh.run();
        });
        month.setOnValueChangedListener((p, o, n) -> {
            int d = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(Calendar.MONTH, n - 1);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(d, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
            refresh.run();
        });
        day.setOnValueChangedListener((p, o, n) -> selected.set(Calendar.DAY_OF_MONTH, n));
        refresh.run();

        cancel.setOnClickListener(v -> dialog.dismiss());
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            Calendar pick = (Calendar) selected.clone();
            if (pick.before(truncate(start)) || truncate(pick).after(max)) {
                handler.handle("error");
            } else {
                handler.handle(new SimpleDateFormat(formatOut, Locale.CHINA).format(pick.getTime()));
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /** Sets each wheel's range from the bounds and the wheels above it, keeping the pick inside. */
    private void updateRanges(NumberPicker year, NumberPicker month, NumberPicker day, Calendar max) {
        int y = clamp(selected.get(Calendar.YEAR), start.get(Calendar.YEAR), max.get(Calendar.YEAR));
        selected.set(Calendar.YEAR, y);
        int minMonth = y == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = y == max.get(Calendar.YEAR) ? max.get(Calendar.MONTH) + 1 : 12;
        int m = clamp(selected.get(Calendar.MONTH) + 1, minMonth, maxMonth);
        int d = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(Calendar.MONTH, m - 1);
        boolean startMonth = y == start.get(Calendar.YEAR) && m == minMonth && minMonth == start.get(Calendar.MONTH) + 1;
        boolean endMonth = y == max.get(Calendar.YEAR) && m == maxMonth && maxMonth == max.get(Calendar.MONTH) + 1;
        int minDay = startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = endMonth ? max.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH);
        d = clamp(d, minDay, maxDay);
        selected.set(Calendar.DAY_OF_MONTH, d);
        set(year, start.get(Calendar.YEAR), max.get(Calendar.YEAR), y);
        set(month, minMonth, maxMonth, m);
        set(day, minDay, maxDay, d);
    }

    private void set(NumberPicker picker, int min, int max, int value) {
        // Lowering the max first would clash with a larger old min, so reset the range in steps.
        picker.setMinValue(Math.min(min, picker.getMinValue()));
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(value);
        picker.setWrapSelectorWheel(loop);
    }

    private TextView text(String s) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor("#333333"));
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private static int clamp(int v, int min, int max) {
        return v < min ? min : (v > max ? max : v);
    }

    /** The same day at 00:00:00.000. */
    private static Calendar truncate(Calendar c) {
        Calendar t = (Calendar) c.clone();
        t.set(Calendar.HOUR_OF_DAY, 0);
        t.set(Calendar.MINUTE, 0);
        t.set(Calendar.SECOND, 0);
        t.set(Calendar.MILLISECOND, 0);
        return t;
    }

    private static Calendar parse(String text) {
        if (text == null) {
            return null;
        }
        for (String f : IN_FORMATS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(f, Locale.CHINA);
                format.setLenient(false);
                Calendar c = Calendar.getInstance();
                c.setTime(format.parse(text.trim()));
                return c;
            } catch (ParseException ignored) {
                // try the next format
            }
        }
        return null;
    }
}
