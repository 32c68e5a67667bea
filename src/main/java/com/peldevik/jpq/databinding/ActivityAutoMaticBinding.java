/*
 * Binds the activity_auto_matic layout to typed fields. Each view that has an id gets its own
 * public final field, resolved once in the constructor from the index table built in the static
 * block. All factory methods end in bind(), which checks the root's layout tag and then calls the
 * constructor. The binding has no variables and observes no fields. Its only state is the
 * dirty-flag word, which invalidateAll sets and executeBindings clears without pushing any values
 * into the views.
 */
package com.peldevik.jpq.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevik.jpq.R;
import com.peldevik.jpq.view.CustomCircleSeekBar;
import com.peldevik.jpq.view.MusicProgressBar;

public class ActivityAutoMaticBinding extends ViewDataBinding {
    /**
     * Null, telling mapBindings there are no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
     * which has no entry here. Slots 1 to 58 are the ids listed below, so the indices used in the
     * constructor must match these numbers exactly.
     */
    private static final SparseIntArray sViewsWithIds;
    public final CustomCircleSeekBar circleSeekbar;
    public final CustomCircleSeekBar circleSeekbarMaxSpeed;
    public final CustomCircleSeekBar circleSeekbarMinute;
    public final CustomCircleSeekBar circleSeekbarStartSpeed;
    public final ImageView ivBpm;
    public final ImageView ivBpmAdd;
    public final ImageView ivBpmReduce;
    public final ImageView ivConfirm;
    public final ImageView ivFenzhong;
    public final ImageView ivGuanbi;
    public final ImageView ivMaxSpeed;
    public final ImageView ivMaxSpeedAdd;
    public final ImageView ivMaxSpeedReduce;
    public final ImageView ivMinuteAdd;
    public final ImageView ivMinuteReduce;
    public final ImageView ivStartSpeed;
    public final ImageView ivStartSpeedAdd;
    public final ImageView ivStartSpeedReduce;
    public final ImageView ivTapJiepai;
    public final ImageView ivTapJiepaiMax;
    public final LinearLayout llBmp;
    public final LinearLayout llBottom;
    public final LinearLayout llBpm;
    public final LinearLayout llFenzhong;
    public final LinearLayout llMaxSpeed;
    public final LinearLayout llMaxSpeedLayout;
    public final LinearLayout llStartSpeed;
    public final LinearLayout llStartSpeedLayout;
    public final LinearLayout llTime;
    public final LinearLayout llTimeMax;
    public final LinearLayout llTimeStart;
    /**
     * The root RelativeLayout from slot 0. It is kept private because it is reached through the
     * binding's root rather than as a field.
     */
    private final RelativeLayout mboundView0;
    public final MusicProgressBar musicProgress;
    public final MusicProgressBar musicProgressMaxSpeed;
    public final MusicProgressBar musicProgressMinute;
    public final MusicProgressBar musicProgressStartSpeed;
    public final RelativeLayout rllAddSpeedLayout;
    public final RelativeLayout rllCustomProgress;
    public final RelativeLayout rllMaxSpeed;
    public final RelativeLayout rllMaxSpeedLayout;
    public final RelativeLayout rllMinuteLayout;
    public final RelativeLayout rllMinuteProgress;
    public final RelativeLayout rllStartSpeed;
    public final RelativeLayout rllStartSpeedLayout;
    public final RelativeLayout rllTop;
    public final TextView tvBpm;
    public final TextView tvMaxSpeed;
    public final TextView tvMaxSpeedCenter;
    public final TextView tvMaxSpeedMax;
    public final TextView tvMinute;
    public final TextView tvMinuteMax;
    public final TextView tvMinuteMinute;
    public final TextView tvMinuteSecond;
    public final TextView tvSecond;
    public final TextView tvSecondMax;
    public final TextView tvStartSpeed;
    public final TextView tvStartSpeedCenter;
    public final TextView tvStartSpeedMax;
    public final TextView tvTiaoyinBmp;
    /**
     * Bit flags for pending rebinds. It starts at -1, with all bits set, so the binding counts as
     * pending even before the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Filled once when the class loads. Giving another view a slot needs a new unique index
        // here, a larger count passed to mapBindings and a matching field assignment in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rll_top, 1);
        sViewsWithIds.put(R.id.iv_guanbi, 2);
        sViewsWithIds.put(R.id.iv_confirm, 3);
        sViewsWithIds.put(R.id.ll_bottom, 4);
        sViewsWithIds.put(R.id.ll_fenzhong, 5);
        sViewsWithIds.put(R.id.iv_fenzhong, 6);
        sViewsWithIds.put(R.id.ll_bpm, 7);
        sViewsWithIds.put(R.id.iv_bpm, 8);
        sViewsWithIds.put(R.id.ll_start_speed, 9);
        sViewsWithIds.put(R.id.iv_start_speed, 10);
        sViewsWithIds.put(R.id.ll_max_speed, 11);
        sViewsWithIds.put(R.id.iv_max_speed, 12);
        sViewsWithIds.put(R.id.rll_minute_layout, 13);
        sViewsWithIds.put(R.id.rll_minute_progress, 14);
        sViewsWithIds.put(R.id.circle_seekbar_minute, 15);
        sViewsWithIds.put(R.id.music_progress_minute, 16);
        sViewsWithIds.put(R.id.ll_time, 17);
        sViewsWithIds.put(R.id.iv_minute_reduce, 18);
        sViewsWithIds.put(R.id.tv_minute_minute, 19);
        sViewsWithIds.put(R.id.tv_minute_second, 20);
        sViewsWithIds.put(R.id.iv_minute_add, 21);
        sViewsWithIds.put(R.id.rll_add_speed_layout, 22);
        sViewsWithIds.put(R.id.rll_custom_progress, 23);
        sViewsWithIds.put(R.id.circle_seekbar, 24);
        sViewsWithIds.put(R.id.music_progress, 25);
        sViewsWithIds.put(R.id.tv_tiaoyin_bmp, 26);
        sViewsWithIds.put(R.id.ll_bmp, 27);
        sViewsWithIds.put(R.id.iv_bpm_reduce, 28);
        sViewsWithIds.put(R.id.tv_bpm, 29);
        sViewsWithIds.put(R.id.iv_bpm_add, 30);
        sViewsWithIds.put(R.id.rll_start_speed_layout, 31);
        sViewsWithIds.put(R.id.rll_start_speed, 32);
        sViewsWithIds.put(R.id.circle_seekbar_start_speed, 33);
        sViewsWithIds.put(R.id.music_progress_start_speed, 34);
        sViewsWithIds.put(R.id.tv_start_speed_center, 35);
        sViewsWithIds.put(R.id.ll_start_speed_layout, 36);
        sViewsWithIds.put(R.id.iv_start_speed_reduce, 37);
        sViewsWithIds.put(R.id.tv_start_speed, 38);
        sViewsWithIds.put(R.id.iv_start_speed_add, 39);
        sViewsWithIds.put(R.id.ll_time_start, 40);
        sViewsWithIds.put(R.id.tv_minute, 41);
        sViewsWithIds.put(R.id.tv_second, 42);
        sViewsWithIds.put(R.id.tv_start_speed_max, 43);
        sViewsWithIds.put(R.id.iv_tap_jiepai, 44);
        sViewsWithIds.put(R.id.rll_max_speed_layout, 45);
        sViewsWithIds.put(R.id.rll_max_speed, 46);
        sViewsWithIds.put(R.id.circle_seekbar_max_speed, 47);
        sViewsWithIds.put(R.id.music_progress_max_speed, 48);
        sViewsWithIds.put(R.id.tv_max_speed_center, 49);
        sViewsWithIds.put(R.id.ll_max_speed_layout, 50);
        sViewsWithIds.put(R.id.iv_max_speed_reduce, 51);
        sViewsWithIds.put(R.id.tv_max_speed, 52);
        sViewsWithIds.put(R.id.iv_max_speed_add, 53);
        sViewsWithIds.put(R.id.ll_time_max, 54);
        sViewsWithIds.put(R.id.tv_minute_max, 55);
        sViewsWithIds.put(R.id.tv_second_max, 56);
        sViewsWithIds.put(R.id.tv_max_speed_max, 57);
        sViewsWithIds.put(R.id.iv_tap_jiepai_max, 58);
    }

    public ActivityAutoMaticBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument, 0, says there are no observable fields to track, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // 59 is the array size: the root plus the 58 mapped views. Each entry is then cast to its
        // field's type. If a view's type changes in the layout without its field changing, the
        // cast throws ClassCastException here.
        Object[] objects = ViewDataBinding.mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds);
        this.circleSeekbar = (CustomCircleSeekBar) objects[24];
        this.circleSeekbarMaxSpeed = (CustomCircleSeekBar) objects[47];
        this.circleSeekbarMinute = (CustomCircleSeekBar) objects[15];
        this.circleSeekbarStartSpeed = (CustomCircleSeekBar) objects[33];
        this.ivBpm = (ImageView) objects[8];
        this.ivBpmAdd = (ImageView) objects[30];
        this.ivBpmReduce = (ImageView) objects[28];
        this.ivConfirm = (ImageView) objects[3];
        this.ivFenzhong = (ImageView) objects[6];
        this.ivGuanbi = (ImageView) objects[2];
        this.ivMaxSpeed = (ImageView) objects[12];
        this.ivMaxSpeedAdd = (ImageView) objects[53];
        this.ivMaxSpeedReduce = (ImageView) objects[51];
        this.ivMinuteAdd = (ImageView) objects[21];
        this.ivMinuteReduce = (ImageView) objects[18];
        this.ivStartSpeed = (ImageView) objects[10];
        this.ivStartSpeedAdd = (ImageView) objects[39];
        this.ivStartSpeedReduce = (ImageView) objects[37];
        this.ivTapJiepai = (ImageView) objects[44];
        this.ivTapJiepaiMax = (ImageView) objects[58];
        this.llBmp = (LinearLayout) objects[27];
        this.llBottom = (LinearLayout) objects[4];
        this.llBpm = (LinearLayout) objects[7];
        this.llFenzhong = (LinearLayout) objects[5];
        this.llMaxSpeed = (LinearLayout) objects[11];
        this.llMaxSpeedLayout = (LinearLayout) objects[50];
        this.llStartSpeed = (LinearLayout) objects[9];
        this.llStartSpeedLayout = (LinearLayout) objects[36];
        this.llTime = (LinearLayout) objects[17];
        this.llTimeMax = (LinearLayout) objects[54];
        this.llTimeStart = (LinearLayout) objects[40];
        this.mboundView0 = (RelativeLayout) objects[0];
        // Clearing the root's tag removes the layout marker that bind() checked. A second bind()
        // on the same view would therefore fail the tag test and throw.
        this.mboundView0.setTag(null);
        this.musicProgress = (MusicProgressBar) objects[25];
        this.musicProgressMaxSpeed = (MusicProgressBar) objects[48];
        this.musicProgressMinute = (MusicProgressBar) objects[16];
        this.musicProgressStartSpeed = (MusicProgressBar) objects[34];
        this.rllAddSpeedLayout = (RelativeLayout) objects[22];
        this.rllCustomProgress = (RelativeLayout) objects[23];
        this.rllMaxSpeed = (RelativeLayout) objects[46];
        this.rllMaxSpeedLayout = (RelativeLayout) objects[45];
        this.rllMinuteLayout = (RelativeLayout) objects[13];
        this.rllMinuteProgress = (RelativeLayout) objects[14];
        this.rllStartSpeed = (RelativeLayout) objects[32];
        this.rllStartSpeedLayout = (RelativeLayout) objects[31];
        this.rllTop = (RelativeLayout) objects[1];
        this.tvBpm = (TextView) objects[29];
        this.tvMaxSpeed = (TextView) objects[52];
        this.tvMaxSpeedCenter = (TextView) objects[49];
        this.tvMaxSpeedMax = (TextView) objects[57];
        this.tvMinute = (TextView) objects[41];
        this.tvMinuteMax = (TextView) objects[55];
        this.tvMinuteMinute = (TextView) objects[19];
        this.tvMinuteSecond = (TextView) objects[20];
        this.tvSecond = (TextView) objects[42];
        this.tvSecondMax = (TextView) objects[56];
        this.tvStartSpeed = (TextView) objects[38];
        this.tvStartSpeedCenter = (TextView) objects[35];
        this.tvStartSpeedMax = (TextView) objects[43];
        this.tvTiaoyinBmp = (TextView) objects[26];
        // setRootTag attaches this binding to the root view. invalidateAll, which must come after
        // every field is set, marks it dirty and requests a rebind.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ActivityAutoMaticBinding bind(View view) {
        // Uses the default component from DataBindingUtil; the two-argument overload does the
        // check and the construction.
        return ActivityAutoMaticBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAutoMaticBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker with a RuntimeException naming
        // the tag it found. This covers a view inflated from another layout and a root already
        // bound here, whose tag is now null.
        if (!"layout/activity_auto_matic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ActivityAutoMaticBinding(bindingComponent, view);
    }

    public static ActivityAutoMaticBinding inflate(LayoutInflater inflater) {
        return ActivityAutoMaticBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAutoMaticBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the XML root's layout params are not resolved against a
        // container. The new view is then bound.
        return ActivityAutoMaticBinding.bind(inflater.inflate(R.layout.activity_auto_matic, null, false), bindingComponent);
    }

    public static ActivityAutoMaticBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ActivityAutoMaticBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAutoMaticBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding for this layout id and attaches the view to root
        // when attachToRoot is true. The cast holds only if that layout maps to this class.
        return (ActivityAutoMaticBinding) DataBindingUtil.inflate(inflater, R.layout.activity_auto_matic, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock because hasPendingBindings and executeBindings read the same
            // field inside the same monitor.
            this.mDirtyFlags = 1;
        }
        // Asks the base class to schedule a rebind, which later runs executeBindings.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has run once. After that it is false
            // again until the next invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted: every call returns false and stores nothing, so setting a
        // variable on this binding has no effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks the binding dirty or triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the pending flags to 0. No view values are set, so the views keep whatever
        // the layout and the activity code give them.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
