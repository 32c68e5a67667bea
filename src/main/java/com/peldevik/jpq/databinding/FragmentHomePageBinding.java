/*
 * Connects the fragment_home_page layout to a FirstViewModel: view references are collected once,
 * and two observable booleans plus two click commands from the model drive two tab labels and two
 * panels. A change to the model or to either observable sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views whose mask matches. Each label gets its selected state through
 * DataBindingHelper.tvSetSelet and its click command through ViewAdapter.onClickCommand, while the
 * matching panel is shown or hidden from the same boolean.
 */
package com.peldevik.jpq.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.peldevik.jpq.R;
import com.peldevik.jpq.viewModel.FirstViewModel;
import com.zalrotia.adcommon.BR;

public class FragmentHomePageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 5 to 29 of the mapBindings array. Slot 0 is the root and slots 1 to 4 hold
     * the four views that receive bound values; those four are not listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rll_top, 5);
        sViewsWithIds.put(R.id.rll_jiepai, 6);
        sViewsWithIds.put(R.id.tv_left, 7);
        sViewsWithIds.put(R.id.tv_right, 8);
        sViewsWithIds.put(R.id.iv_sudu, 9);
        sViewsWithIds.put(R.id.iv_luyin, 10);
        sViewsWithIds.put(R.id.iv_music, 11);
        sViewsWithIds.put(R.id.ll_tab, 12);
        sViewsWithIds.put(R.id.rll_custom_progress, 13);
        sViewsWithIds.put(R.id.circle_seekbar, 14);
        sViewsWithIds.put(R.id.music_progress, 15);
        sViewsWithIds.put(R.id.tv_tiaoyin_bmp, 16);
        sViewsWithIds.put(R.id.ll_center, 17);
        sViewsWithIds.put(R.id.iv_save, 18);
        sViewsWithIds.put(R.id.iv_play, 19);
        sViewsWithIds.put(R.id.iv_tap, 20);
        sViewsWithIds.put(R.id.metronome_view, 21);
        sViewsWithIds.put(R.id.ll_play_jiepai, 22);
        sViewsWithIds.put(R.id.iv_save_jiepai, 23);
        sViewsWithIds.put(R.id.iv_play_jiepai, 24);
        sViewsWithIds.put(R.id.iv_tap_jiepai, 25);
        sViewsWithIds.put(R.id.seek_bar_jiepai, 26);
        sViewsWithIds.put(R.id.iv_bpm_reduce, 27);
        sViewsWithIds.put(R.id.tv_bpm, 28);
        sViewsWithIds.put(R.id.iv_bpm_add, 29);
    }
    // views
    @NonNull
    public final com.peldevik.jpq.view.CustomCircleSeekBar circleSeekbar;
    @NonNull
    public final android.widget.ImageView ivBpmAdd;
    @NonNull
    public final android.widget.ImageView ivBpmReduce;
    @NonNull
    public final android.widget.ImageView ivLuyin;
    @NonNull
    public final android.widget.ImageView ivMusic;
    @NonNull
    public final android.widget.ImageView ivPlay;
    @NonNull
    public final android.widget.ImageView ivPlayJiepai;
    @NonNull
    public final android.widget.ImageView ivSave;
    @NonNull
    public final android.widget.ImageView ivSaveJiepai;
    @NonNull
    public final android.widget.ImageView ivSudu;
    @NonNull
    public final android.widget.ImageView ivTap;
    @NonNull
    public final android.widget.ImageView ivTapJiepai;
    @NonNull
    public final android.widget.LinearLayout llCenter;
    @NonNull
    public final android.widget.LinearLayout llPlayJiepai;
    @NonNull
    public final android.widget.RelativeLayout llTab;
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Label at slot 1, bound to tvTiaoYinIsSelect for its selected state and to tvTiaoYinClick for
     * clicks.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Label at slot 2, bound to tvJiePaiIsSelect and tvJiePaiClick.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    public final com.peldevik.jpq.view.MetronomeView metronomeView;
    @NonNull
    public final com.peldevik.jpq.view.MusicProgressBar musicProgress;
    @NonNull
    public final android.widget.RelativeLayout rllCustomProgress;
    @NonNull
    public final android.widget.RelativeLayout rllJiepai;
    /**
     * Panel at slot 4 whose visibility follows tvJiePaiIsSelect.
     */
    @NonNull
    public final android.widget.RelativeLayout rllTabJiepai;
    /**
     * Panel at slot 3 whose visibility follows tvTiaoYinIsSelect.
     */
    @NonNull
    public final android.widget.RelativeLayout rllTabTiaoyin;
    @NonNull
    public final android.widget.RelativeLayout rllTop;
    @NonNull
    public final com.peldevik.jpq.view.VerticalSeekBar seekBarJiepai;
    @NonNull
    public final android.widget.TextView tvBpm;
    @NonNull
    public final android.widget.TextView tvLeft;
    @NonNull
    public final android.widget.TextView tvRight;
    @NonNull
    public final android.widget.TextView tvTiaoyinBmp;
    // variables
    @Nullable
    private FirstViewModel mViewModel;

    /**
     * The 2 passed to the base class is the number of observable slots: 0 for tvTiaoYinIsSelect
     * and 1 for tvJiePaiIsSelect, used by updateRegistration and onFieldChange. The array size 30
     * covers indexes 0 to 29.
     */
    public FragmentHomePageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.circleSeekbar = (com.peldevik.jpq.view.CustomCircleSeekBar) bindings[14];
        this.ivBpmAdd = (android.widget.ImageView) bindings[29];
        this.ivBpmReduce = (android.widget.ImageView) bindings[27];
        this.ivLuyin = (android.widget.ImageView) bindings[10];
        this.ivMusic = (android.widget.ImageView) bindings[11];
        this.ivPlay = (android.widget.ImageView) bindings[19];
        this.ivPlayJiepai = (android.widget.ImageView) bindings[24];
        this.ivSave = (android.widget.ImageView) bindings[18];
        this.ivSaveJiepai = (android.widget.ImageView) bindings[23];
        this.ivSudu = (android.widget.ImageView) bindings[9];
        this.ivTap = (android.widget.ImageView) bindings[20];
        this.ivTapJiepai = (android.widget.ImageView) bindings[25];
        this.llCenter = (android.widget.LinearLayout) bindings[17];
        this.llPlayJiepai = (android.widget.LinearLayout) bindings[22];
        this.llTab = (android.widget.RelativeLayout) bindings[12];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the plain tag on the root and on each of slots 1 to 4, the views that
        // executeBindings writes to.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.metronomeView = (com.peldevik.jpq.view.MetronomeView) bindings[21];
        this.musicProgress = (com.peldevik.jpq.view.MusicProgressBar) bindings[15];
        this.rllCustomProgress = (android.widget.RelativeLayout) bindings[13];
        this.rllJiepai = (android.widget.RelativeLayout) bindings[6];
        this.rllTabJiepai = (android.widget.RelativeLayout) bindings[4];
        this.rllTabJiepai.setTag(null);
        this.rllTabTiaoyin = (android.widget.RelativeLayout) bindings[3];
        this.rllTabTiaoyin.setTag(null);
        this.rllTop = (android.widget.RelativeLayout) bindings[5];
        this.seekBarJiepai = (com.peldevik.jpq.view.VerticalSeekBar) bindings[26];
        this.tvBpm = (android.widget.TextView) bindings[28];
        this.tvLeft = (android.widget.TextView) bindings[7];
        this.tvRight = (android.widget.TextView) bindings[8];
        this.tvTiaoyinBmp = (android.widget.TextView) bindings[16];
        setRootTag(root);
        // The first pass runs every branch even before a model is set; with no model both labels
        // get false, both panels GONE and both click commands null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 is in every mask that executeBindings tests (0xf, 0xd, 0xc and 0xe), so it
            // forces a full refresh.
            mDirtyFlags = 0x8L;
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
        // Only BR.viewModel is accepted. A non-null value of another type makes the cast throw
        // ClassCastException. Any other id returns false without storing anything.
        boolean variableSet = true;
        switch(variableId) {
            case BR.viewModel :
                setViewModel((FirstViewModel) variable);
            break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, then sets bit 0x4, which is in masks 0xd, 0xc and 0xe, so the next pass
     * re-reads both observables and both commands from the new model. notifyPropertyChanged tells
     * listeners on this binding that viewModel changed.
     */
    public void setViewModel(@Nullable FirstViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public FirstViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, 0 or 1; the object is cast to
        // ObservableBoolean because only those two fields are registered.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTvTiaoYinIsSelect((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTvJiePaiIsSelect((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTvTiaoYinIsSelect(android.databinding.ObservableBoolean ViewModelTvTiaoYinIsSelect, int fieldId) {
        // fieldId 0 is what ObservableBoolean reports when its value changes, and returning true
        // makes the base class schedule a rebind. Bit 0x1 is in 0xd but not in 0xc or 0xe, so only
        // the tiaoyin label and panel are refreshed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTvJiePaiIsSelect(android.databinding.ObservableBoolean ViewModelTvJiePaiIsSelect, int fieldId) {
        // Bit 0x2 is in 0xe only, so a change here refreshes just the jiepai label and panel and
        // leaves the click commands alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock; a change that arrives
        // during this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean viewModelTvTiaoYinIsSelect = null;
        int viewModelTvTiaoYinIsSelectViewVISIBLEViewGONE = 0;
        boolean viewModelTvTiaoYinIsSelectGet = false;
        com.zalrotia.adcommon.binding.command.BindingCommand<Void> viewModelTvTiaoYinClick = null;
        android.databinding.ObservableBoolean viewModelTvJiePaiIsSelect = null;
        boolean viewModelTvJiePaiIsSelectGet = false;
        // Read once into a local so the whole pass uses the same model even if setViewModel runs
        // meanwhile.
        FirstViewModel viewModel = mViewModel;
        int viewModelTvJiePaiIsSelectViewVISIBLEViewGONE = 0;
        com.zalrotia.adcommon.binding.command.BindingCommand<Void> viewModelTvJiePaiClick = null;

        // 0xf covers the four input bits; if none is set nothing below runs. Example: after
        // setViewModel the flags hold 0x4, and 0x4 & 0xd, 0x4 & 0xc and 0x4 & 0xe are all nonzero,
        // so every branch runs.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tvTiaoYinIsSelect
                        viewModelTvTiaoYinIsSelect = viewModel.tvTiaoYinIsSelect;
                    }
                    // Points the listener in slot 0 at the current observable. A null model passes
                    // null, which drops the old registration, so a replaced model's changes no
                    // longer reach this binding.
                    updateRegistration(0, viewModelTvTiaoYinIsSelect);


                    // The value stays false when there is no observable, so the label is
                    // unselected and the panel GONE.
                    if (viewModelTvTiaoYinIsSelect != null) {
                        // read viewModel.tvTiaoYinIsSelect.get()
                        viewModelTvTiaoYinIsSelectGet = viewModelTvTiaoYinIsSelect.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelTvTiaoYinIsSelectGet) {
                            // These bits record which side of the ternary was taken. They are set
                            // only on the local copy, and no later test reads bits above 0x8.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.tvTiaoYinIsSelect.get() ? View.VISIBLE : View.GONE
                    viewModelTvTiaoYinIsSelectViewVISIBLEViewGONE = ((viewModelTvTiaoYinIsSelectGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The commands are plain fields, not observables, so they refresh only when the model
            // changes or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tvTiaoYinClick
                        viewModelTvTiaoYinClick = viewModel.tvTiaoYinClick;
                        // read viewModel.tvJiePaiClick
                        viewModelTvJiePaiClick = viewModel.tvJiePaiClick;
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tvJiePaiIsSelect
                        viewModelTvJiePaiIsSelect = viewModel.tvJiePaiIsSelect;
                    }
                    // Slot 1 registration, handled the same way as slot 0 above.
                    updateRegistration(1, viewModelTvJiePaiIsSelect);


                    if (viewModelTvJiePaiIsSelect != null) {
                        // read viewModel.tvJiePaiIsSelect.get()
                        viewModelTvJiePaiIsSelectGet = viewModelTvJiePaiIsSelect.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelTvJiePaiIsSelectGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.tvJiePaiIsSelect.get() ? View.VISIBLE : View.GONE
                    viewModelTvJiePaiIsSelectViewVISIBLEViewGONE = ((viewModelTvJiePaiIsSelectGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // All reads finish before any view is touched. With a null model the value is still
            // false here, so the label is unselected and the panel hidden.
            com.peldevik.jpq.DataBindingHelper.tvSetSelet(this.mboundView1, viewModelTvTiaoYinIsSelectGet);
            this.rllTabTiaoyin.setVisibility(viewModelTvTiaoYinIsSelectViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Both labels are rebound together because both commands are read in the same 0xc
            // branch; each gets null when there is no model.
            com.zalrotia.adcommon.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelTvTiaoYinClick, false);
            com.zalrotia.adcommon.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelTvJiePaiClick, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Same handling as the tiaoyin branch, applied to the slot 2 label and the slot 4
            // panel.
            com.peldevik.jpq.DataBindingHelper.tvSetSelet(this.mboundView2, viewModelTvJiePaiIsSelectGet);
            this.rllTabJiepai.setVisibility(viewModelTvJiePaiIsSelectViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tvTiaoYinIsSelect
        flag 1 (0x2L): viewModel.tvJiePaiIsSelect
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.tvJiePaiIsSelect.get() ? View.VISIBLE : View.GONE (false)
        flag 5 (0x20L): viewModel.tvJiePaiIsSelect.get() ? View.VISIBLE : View.GONE (true)
        flag 6 (0x40L): viewModel.tvTiaoYinIsSelect.get() ? View.VISIBLE : View.GONE (false)
        flag 7 (0x80L): viewModel.tvTiaoYinIsSelect.get() ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
    @NonNull
    public static FragmentHomePageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomePageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout against the given parent and attach it if asked.
        return (FragmentHomePageBinding)android.databinding.DataBindingUtil.<FragmentHomePageBinding>inflate(inflater, com.peldevik.jpq.R.layout.fragment_home_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHomePageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomePageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the result through bind, so the layout tag is checked
        // on this path.
        return bind(inflater.inflate(com.peldevik.jpq.R.layout.fragment_home_page, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentHomePageBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomePageBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with this layout's name. A null tag fails too, because equals
        // with null returns false.
        if (!"layout/fragment_home_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomePageBinding(bindingComponent, view);
    }
}
