/*
 * Looks up the recording screen's views by resource id in a source object, casts each to its
 * field's declared type and stores it directly on the target activity. It also attaches click
 * listeners that forward to the activity's single onViewClicked handler. The Finder decides how
 * the lookup runs against the source. bind must run before the activity touches any of these
 * fields. unbind later clears the same fields so the activity stops referencing the views.
 */
package com.cyreto.quhuo.ui.publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.view.MusicCutView;
import com.cyreto.quhuo.view.RecordProgressView;
import com.cyreto.quhuo.view.TimeLimitView;
import com.cyreto.quhuo.view.TouchButton;

/**
 * The type parameter lets one binder serve VideoRecordAct and any subclass. Because fields are
 * assigned directly, every bound field on the activity must be visible to this package and must
 * not be private.
 */
public class VideoRecordAct$$ViewBinder<T extends VideoRecordAct> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, which throws when the id is absent, and castView, which
     * throws when the view has a different type. Both exceptions carry the quoted description, so
     * errors name the field. A failure stops bind partway, leaving earlier fields set and later
     * ones still null.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.znzToolBar = (ZnzToolBar) finder.castView((View) finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'"), R.id.znzToolBar, "field 'znzToolBar'");
        target.znzRemind = (ZnzRemind) finder.castView((View) finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'"), R.id.znzRemind, "field 'znzRemind'");
        target.llNetworkStatus = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'"), R.id.llNetworkStatus, "field 'llNetworkStatus'");
        // The found view is kept in the reusable local so that the cast field and the click
        // listener refer to the same instance. The description names both the field and the
        // method, so a missing id reports both bindings.
        View view = (View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // debounced view is still pending. This stops a quick double tap from running
        // onViewClicked twice before the main thread has handled the first one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                // Every clickable view here routes to this same method, so onViewClicked has to
                // branch on clickedView's id to tell the buttons apart.
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = (TextView) finder.castView(view, R.id.tvNext, "field 'tvNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The layout id video_view differs from the field name mVideoView. The lookup uses the id,
        // and only the error description uses the field name.
        target.mVideoView = (TXCloudVideoView) finder.castView((View) finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'"), R.id.video_view, "field 'mVideoView'");
        target.ivLight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivLight, "field 'ivLight'"), R.id.ivLight, "field 'ivLight'");
        // Here too the snake_case id iv_light_custom maps to the camelCase field ivLightCustom.
        // Renaming either the layout id or the field means editing both the id and the description
        // string.
        view = (View) finder.findRequiredView(source, R.id.iv_light_custom, "field 'ivLightCustom' and method 'onViewClicked'");
        target.ivLightCustom = (ImageView) finder.castView(view, R.id.iv_light_custom, "field 'ivLightCustom'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_meiyan, "field 'iv_meiyan' and method 'onViewClicked'");
        target.iv_meiyan = (ImageView) finder.castView(view, R.id.iv_meiyan, "field 'iv_meiyan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // ivChange gets a field but no listener, unlike iv_carema_change just below. Its clicks
        // are therefore not routed to onViewClicked by this binder.
        target.ivChange = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivChange, "field 'ivChange'"), R.id.ivChange, "field 'ivChange'");
        view = (View) finder.findRequiredView(source, R.id.iv_carema_change, "field 'iv_carema_change' and method 'onViewClicked'");
        target.iv_carema_change = (ImageView) finder.castView(view, R.id.iv_carema_change, "field 'iv_carema_change'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_lvjing, "field 'iv_lvjing' and method 'onViewClicked'");
        target.iv_lvjing = (ImageView) finder.castView(view, R.id.iv_lvjing, "field 'iv_lvjing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The radio group and its five buttons are only stored, with no listener attached.
        // Reacting to speed selection is left to code in the activity that uses these fields.
        target.mRadioGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.mRadioGroup, "field 'mRadioGroup'"), R.id.mRadioGroup, "field 'mRadioGroup'");
        target.rbSpeed1 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rbSpeed1, "field 'rbSpeed1'"), R.id.rbSpeed1, "field 'rbSpeed1'");
        target.rbSpeed2 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rbSpeed2, "field 'rbSpeed2'"), R.id.rbSpeed2, "field 'rbSpeed2'");
        target.rbSpeed3 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rbSpeed3, "field 'rbSpeed3'"), R.id.rbSpeed3, "field 'rbSpeed3'");
        target.rbSpeed4 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rbSpeed4, "field 'rbSpeed4'"), R.id.rbSpeed4, "field 'rbSpeed4'");
        target.rbSpeed5 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rbSpeed5, "field 'rbSpeed5'"), R.id.rbSpeed5, "field 'rbSpeed5'");
        target.llRecord = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llRecord, "field 'llRecord'"), R.id.llRecord, "field 'llRecord'");
        target.rvLvjin = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvLvjin, "field 'rvLvjin'"), R.id.rvLvjin, "field 'rvLvjin'");
        view = (View) finder.findRequiredView(source, R.id.tvJimeng, "field 'tvJimeng' and method 'onViewClicked'");
        target.tvJimeng = (TextView) finder.castView(view, R.id.tvJimeng, "field 'tvJimeng'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The tvDaojishi text view is bound as a field only. Its companion id iv_daojishi is wired
        // for clicks separately at the end of bind.
        target.tvDaojishi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDaojishi, "field 'tvDaojishi'"), R.id.tvDaojishi, "field 'tvDaojishi'");
        target.tvJianMusic = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvJianMusic, "field 'tvJianMusic'"), R.id.tvJianMusic, "field 'tvJianMusic'");
        target.tvMeiyan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMeiyan, "field 'tvMeiyan'"), R.id.tvMeiyan, "field 'tvMeiyan'");
        target.tvLvjin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvLvjin, "field 'tvLvjin'"), R.id.tvLvjin, "field 'tvLvjin'");
        view = (View) finder.findRequiredView(source, R.id.ivFinish, "field 'ivFinish' and method 'onViewClicked'");
        target.ivFinish = (ImageView) finder.castView(view, R.id.ivFinish, "field 'ivFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_tiezhi, "field 'ivTiezhi' and method 'onViewClicked'");
        target.ivTiezhi = (ImageView) finder.castView(view, R.id.iv_tiezhi, "field 'ivTiezhi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llLvjin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llLvjin, "field 'llLvjin'"), R.id.llLvjin, "field 'llLvjin'");
        target.llTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTop, "field 'llTop'"), R.id.llTop, "field 'llTop'");
        target.llRight = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llRight, "field 'llRight'"), R.id.llRight, "field 'llRight'");
        // The id recordProgress is stored in mRecordProgressView, so the custom RecordProgressView
        // class must be what the layout declares for that id. Otherwise castView throws.
        target.mRecordProgressView = (RecordProgressView) finder.castView((View) finder.findRequiredView(source, R.id.recordProgress, "field 'mRecordProgressView'"), R.id.recordProgress, "field 'mRecordProgressView'");
        target.llContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'"), R.id.llContainer, "field 'llContainer'");
        target.timeLimit = (TimeLimitView) finder.castView((View) finder.findRequiredView(source, R.id.timeLimit, "field 'timeLimit'"), R.id.timeLimit, "field 'timeLimit'");
        target.musicCut = (MusicCutView) finder.castView((View) finder.findRequiredView(source, R.id.musicCut, "field 'musicCut'"), R.id.musicCut, "field 'musicCut'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
        // viewRecord is cast to the custom TouchButton without a click listener from this binder.
        // Any touch handling for it has to be set up by the activity or by the view itself.
        target.viewRecord = (TouchButton) finder.castView((View) finder.findRequiredView(source, R.id.viewRecord, "field 'viewRecord'"), R.id.viewRecord, "field 'viewRecord'");
        target.llProgress = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llProgress, "field 'llProgress'"), R.id.llProgress, "field 'llProgress'");
        target.flContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.flContainer, "field 'flContainer'"), R.id.flContainer, "field 'flContainer'");
        ((View) finder.findRequiredView(source, R.id.iv_daojishi, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Sets to null every field that bind assigned, in the same order, so the activity no longer
     * holds references to the views. Click listeners already set on the views are left attached.
     * iv_daojishi has no field, so nothing is cleared for it.
     */
    public void unbind(T target) {
        // After unbind, any access to these fields from the activity yields null. Code that runs
        // after unbinding, such as delayed callbacks, must check for null before use.
        target.znzToolBar = null;
        target.znzRemind = null;
        target.llNetworkStatus = null;
        target.ivBack = null;
        target.tvNext = null;
        target.mVideoView = null;
        target.ivLight = null;
        target.ivLightCustom = null;
        target.iv_meiyan = null;
        target.ivChange = null;
        target.iv_carema_change = null;
        target.iv_lvjing = null;
        target.mRadioGroup = null;
        target.rbSpeed1 = null;
        target.rbSpeed2 = null;
        target.rbSpeed3 = null;
        target.rbSpeed4 = null;
        target.rbSpeed5 = null;
        target.llRecord = null;
        target.rvLvjin = null;
        target.tvJimeng = null;
        target.tvDaojishi = null;
        target.tvJianMusic = null;
        target.tvMeiyan = null;
        target.tvLvjin = null;
        target.ivFinish = null;
        target.ivTiezhi = null;
        target.llLvjin = null;
        target.llTop = null;
        target.llRight = null;
        target.mRecordProgressView = null;
        target.llContainer = null;
        target.timeLimit = null;
        target.musicCut = null;
        target.tvTime = null;
        target.viewRecord = null;
        target.llProgress = null;
        target.flContainer = null;
    }
}
