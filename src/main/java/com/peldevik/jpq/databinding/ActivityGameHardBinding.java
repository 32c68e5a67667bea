/*
 * Binds the activity_game_hard layout. It checks the root view's tag, collects the eleven views
 * that have ids into public fields, and keeps a one-bit dirty flag. The flag is set on creation
 * and by invalidateAll and cleared by executeBindings. The layout has no variables, so setVariable
 * accepts nothing and executeBindings writes nothing to the views. Every inflate overload and bind
 * ends in the constructor.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldevik.jpq.R;

public class ActivityGameHardBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * use slots 1 to 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_listen_again, 2);
        sViewsWithIds.put(R.id.rll_left, 3);
        sViewsWithIds.put(R.id.iv_left_bg, 4);
        sViewsWithIds.put(R.id.iv_left_button_bg, 5);
        sViewsWithIds.put(R.id.rll_center, 6);
        sViewsWithIds.put(R.id.iv_center_bg, 7);
        sViewsWithIds.put(R.id.iv_center_button_bg, 8);
        sViewsWithIds.put(R.id.rll_right, 9);
        sViewsWithIds.put(R.id.iv_right_bg, 10);
        sViewsWithIds.put(R.id.iv_right_button_bg, 11);
    }

    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before invalidateAll.
     * It is read and written only under this instance's lock.
     */
    private long mDirtyFlags = -1;
    public final ImageView ivBack;
    public final ImageView ivCenterBg;
    public final ImageView ivCenterButtonBg;
    public final ImageView ivLeftBg;
    public final ImageView ivLeftButtonBg;
    public final ImageView ivListenAgain;
    public final ImageView ivRightBg;
    public final ImageView ivRightButtonBg;
    public final RelativeLayout rllCenter;
    public final RelativeLayout rllLeft;
    public final RelativeLayout rllRight;
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityGameHardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 12 must cover the root at slot 0 plus every slot up to 11 in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // Each cast assumes the view with that id has the listed type; changing a widget type in
        // the layout without updating the cast fails here with a ClassCastException.
        this.ivBack = (ImageView) bindings[1];
        this.ivCenterBg = (ImageView) bindings[7];
        this.ivCenterButtonBg = (ImageView) bindings[8];
        this.ivLeftBg = (ImageView) bindings[4];
        this.ivLeftButtonBg = (ImageView) bindings[5];
        this.ivListenAgain = (ImageView) bindings[2];
        this.ivRightBg = (ImageView) bindings[10];
        this.ivRightButtonBg = (ImageView) bindings[11];
        this.rllCenter = (RelativeLayout) bindings[6];
        this.rllLeft = (RelativeLayout) bindings[3];
        this.rllRight = (RelativeLayout) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the string tag means that a later bind on this same view fails the tag check.
        // setRootTag then links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same monitor guards hasPendingBindings and executeBindings, so they never see a
        // half-made update of the flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it schedules executeBindings instead of running it
        // inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is recognized, so every call returns false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this reports no change for any field.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step is what makes hasPendingBindings
            // turn false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityGameHardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil, which is null unless one was
        // installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGameHardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and then reaches the constructor through
        // DataBinderMapper, by layout id.
        return (ActivityGameHardBinding)DataBindingUtil.<ActivityGameHardBinding>inflate(inflater, com.peldevik.jpq.R.layout.activity_game_hard, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGameHardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGameHardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout params are not turned into
        // LayoutParams; the caller attaches the view.
        return bind(inflater.inflate(com.peldevik.jpq.R.layout.activity_game_hard, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityGameHardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGameHardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag ties a view to this layout. A view from another layout, or one already
        // bound, fails here instead of failing later on a cast.
        if (!"layout/activity_game_hard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGameHardBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
