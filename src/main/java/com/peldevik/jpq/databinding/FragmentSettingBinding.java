/*
 * Gives typed access to the views of the fragment_setting layout and applies one click command
 * from a SettingViewModel to rllVip. The constructor stores the slots that mapBindings fills from
 * the tree in public fields. rllVip sits at slot 1 but is absent from the id table, so it is found
 * by the tag it carries, and the constructor then clears that tag. setViewModel stores the model,
 * sets dirty bit 0x1 and asks for a rebind. executeBindings then reads vipClick from the model and
 * hands it to ViewAdapter.onClickCommand. The dirty flags are read and written under the binding's
 * own lock.
 */
package com.peldevik.jpq.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.peldevik.jpq.R;
import com.peldevik.jpq.viewModel.SettingViewModel;
import com.suke.widget.SwitchButton;
import com.zalrotia.adcommon.BR;
import com.zalrotia.adcommon.binding.command.BindingCommand;
import com.zalrotia.adcommon.binding.viewadapter.view.ViewAdapter;

public class FragmentSettingBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root and slot 1 is rllVip, so these ids run from 2 to 31, giving the 32
        // slots passed to mapBindings.
        sViewsWithIds.put(R.id.tv_user_name, 2);
        sViewsWithIds.put(R.id.ll_vip, 3);
        sViewsWithIds.put(R.id.iv_vip_level, 4);
        sViewsWithIds.put(R.id.tv_vip_name, 5);
        sViewsWithIds.put(R.id.tv_vip_time, 6);
        sViewsWithIds.put(R.id.iv_usericon, 7);
        sViewsWithIds.put(R.id.tv_vip_string, 8);
        sViewsWithIds.put(R.id.ll_my_voice, 9);
        sViewsWithIds.put(R.id.iv_my_jp, 10);
        sViewsWithIds.put(R.id.iv_my_ly, 11);
        sViewsWithIds.put(R.id.tv_main_function, 12);
        sViewsWithIds.put(R.id.fl_main_function, 13);
        sViewsWithIds.put(R.id.rll_tone, 14);
        sViewsWithIds.put(R.id.iv_go, 15);
        sViewsWithIds.put(R.id.tv_tone, 16);
        sViewsWithIds.put(R.id.seek_vioce, 17);
        sViewsWithIds.put(R.id.switch_flash_light, 18);
        sViewsWithIds.put(R.id.switch_shake, 19);
        sViewsWithIds.put(R.id.tv_other_setting, 20);
        sViewsWithIds.put(R.id.fl_other_setting, 21);
        sViewsWithIds.put(R.id.rll_contact, 22);
        sViewsWithIds.put(R.id.iv_contact_right, 23);
        sViewsWithIds.put(R.id.rll_feedback, 24);
        sViewsWithIds.put(R.id.rll_privacy, 25);
        sViewsWithIds.put(R.id.rll_user, 26);
        sViewsWithIds.put(R.id.rll_system, 27);
        sViewsWithIds.put(R.id.rll_comment, 28);
        sViewsWithIds.put(R.id.rll_add_usenum, 29);
        sViewsWithIds.put(R.id.tv_use_num, 30);
        sViewsWithIds.put(R.id.tv_login_out, 31);
    }

    /**
     * All bits are set at first, so hasPendingBindings is true before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1;
    public final FrameLayout flMainFunction;
    public final FrameLayout flOtherSetting;
    public final ImageView ivContactRight;
    public final ImageView ivGo;
    public final ImageView ivMyJp;
    public final ImageView ivMyLy;
    public final ImageView ivUsericon;
    public final ImageView ivVipLevel;
    public final LinearLayout llMyVoice;
    public final LinearLayout llVip;
    @NonNull
    private final ScrollView mboundView0;
    public final RelativeLayout rllAddUsenum;
    public final RelativeLayout rllComment;
    public final RelativeLayout rllContact;
    public final RelativeLayout rllFeedback;
    public final RelativeLayout rllPrivacy;
    public final RelativeLayout rllSystem;
    public final RelativeLayout rllTone;
    public final RelativeLayout rllUser;
    /**
     * This is the only view whose state is set in executeBindings; its click command is applied
     * again on each pass that finds bit 0x1 or 0x2 set.
     */
    public final RelativeLayout rllVip;
    public final SeekBar seekVioce;
    public final SwitchButton switchFlashLight;
    public final SwitchButton switchShake;
    public final TextView tvLoginOut;
    public final TextView tvMainFunction;
    public final TextView tvOtherSetting;
    public final TextView tvTone;
    public final TextView tvUseNum;
    public final TextView tvUserName;
    public final TextView tvVipName;
    public final TextView tvVipString;
    public final TextView tvVipTime;
    /**
     * Stays null until setViewModel runs; executeBindings then passes a null command to the click
     * adapter.
     */
    @Nullable
    private SettingViewModel mViewModel;

    public FragmentSettingBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // 32 covers the root, rllVip and the thirty ids in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        this.flMainFunction = (FrameLayout) bindings[13];
        this.flOtherSetting = (FrameLayout) bindings[21];
        this.ivContactRight = (ImageView) bindings[23];
        this.ivGo = (ImageView) bindings[15];
        this.ivMyJp = (ImageView) bindings[10];
        this.ivMyLy = (ImageView) bindings[11];
        this.ivUsericon = (ImageView) bindings[7];
        this.ivVipLevel = (ImageView) bindings[4];
        this.llMyVoice = (LinearLayout) bindings[9];
        this.llVip = (LinearLayout) bindings[3];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rllAddUsenum = (RelativeLayout) bindings[29];
        this.rllComment = (RelativeLayout) bindings[28];
        this.rllContact = (RelativeLayout) bindings[22];
        this.rllFeedback = (RelativeLayout) bindings[24];
        this.rllPrivacy = (RelativeLayout) bindings[25];
        this.rllSystem = (RelativeLayout) bindings[27];
        this.rllTone = (RelativeLayout) bindings[14];
        this.rllUser = (RelativeLayout) bindings[26];
        this.rllVip = (RelativeLayout) bindings[1];
        // Removes the tag that let mapBindings find this view, which has no entry in
        // sViewsWithIds.
        this.rllVip.setTag(null);
        this.seekVioce = (SeekBar) bindings[17];
        this.switchFlashLight = (SwitchButton) bindings[18];
        this.switchShake = (SwitchButton) bindings[19];
        this.tvLoginOut = (TextView) bindings[31];
        this.tvMainFunction = (TextView) bindings[12];
        this.tvOtherSetting = (TextView) bindings[20];
        this.tvTone = (TextView) bindings[16];
        this.tvUseNum = (TextView) bindings[30];
        this.tvUserName = (TextView) bindings[2];
        this.tvVipName = (TextView) bindings[5];
        this.tvVipString = (TextView) bindings[8];
        this.tvVipTime = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the catch-all flag; because executeBindings masks with 0x3, it makes
                // the click command apply even when no view model was set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts true and becomes false only in the default branch.
        boolean variableSet = true;
        switch (variableId) {
            // Any other id returns false so the caller can tell it was not taken.
            case BR.viewModel :
                // The cast throws ClassCastException if the object given for BR.viewModel is not a
                // SettingViewModel; null passes through.
                setViewModel((SettingViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SettingViewModel viewModel) {
        // There is no equality check, so setting the same model again still sets bit 0x1, notifies
        // listeners on this binding and schedules a new pass.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public SettingViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model itself is not observed, so a later change to its vipClick field is only picked
        // up after another setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setViewModel call made during the
        // pass sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand<Void> viewModelVipClick = null;
        SettingViewModel viewModel = mViewModel;

        // Mask 0x3 covers the model bit and the catch-all bit. For example, after invalidateAll
        // the flags are 0x2, and 0x2 & 0x3 = 0x2, so vipClick is read again.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.vipClick
                    viewModelVipClick = viewModel.vipClick;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model, viewModelVipClick stays null and the adapter receives a null
            // command; the false argument is passed unchanged on every call.
            ViewAdapter.onClickCommand(this.rllVip, viewModelVipClick, false);
        }
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil finds the binding class for this layout and attaches the inflated view
        // to root only when attachToRoot is true.
        return (FragmentSettingBinding)DataBindingUtil.<FragmentSettingBinding>inflate(inflater, com.peldevik.jpq.R.layout.fragment_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then checks
        // the tag through bind.
        return bind(inflater.inflate(com.peldevik.jpq.R.layout.fragment_setting, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view that is not the root of this layout; a null tag also fails, because
        // equals is called on the literal.
        if (!"layout/fragment_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
