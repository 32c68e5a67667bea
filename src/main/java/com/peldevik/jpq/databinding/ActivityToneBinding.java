/*
 * Binds the activity_tone layout's ivGuanbi and ivConfirm icons and its recycNormal and recycVip
 * lists to typed fields. A static id table gives each view a slot, and the constructor fills the
 * fields from one mapBindings pass. The inflate factories all pass through bind, which checks the
 * root's layout tag. No variables exist, so the single dirty flag only marks a pending rebind, and
 * executeBindings clears it.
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
import android.widget.LinearLayout;

import com.peldevik.jpq.R;

public class ActivityToneBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 of the bindings array is the root LinearLayout, so the four ids here take slots 1 to
     * 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_guanbi, 1);
        sViewsWithIds.put(R.id.iv_confirm, 2);
        sViewsWithIds.put(R.id.recyc_normal, 3);
        sViewsWithIds.put(R.id.recyc_vip, 4);
    }

    /**
     * All bits set at construction, so hasPendingBindings is true until the first executeBindings
     * runs.
     */
    private long mDirtyFlags = -1;
    public final ImageView ivConfirm;
    public final ImageView ivGuanbi;
    public final android.support.v7.widget.RecyclerView recycNormal;
    public final android.support.v7.widget.RecyclerView recycVip;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityToneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 slots means the root plus four ids. The casts below depend on the slot numbers in the
        // static table, not on field order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivConfirm = (ImageView) bindings[2];
        this.ivGuanbi = (ImageView) bindings[1];
        this.recycNormal = (android.support.v7.widget.RecyclerView) bindings[3];
        this.recycVip = (android.support.v7.widget.RecyclerView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the marker tag that bind verified, then ties this binding to the root through
        // setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag; requestRebind asks for executeBindings to run later.
                mDirtyFlags = 0x1L;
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
        boolean variableSet = false;
            // With no layout variables, every variableId is rejected with false.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // A rebind only resets the flags under the lock; no view is updated.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityToneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityToneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityToneBinding)DataBindingUtil.<ActivityToneBinding>inflate(inflater, com.peldevik.jpq.R.layout.activity_tone, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityToneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityToneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and left unattached, then checked and wrapped by
        // bind.
        return bind(inflater.inflate(com.peldevik.jpq.R.layout.activity_tone, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityToneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityToneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's marker, including a null tag, and
        // reports the tag it found.
        if (!"layout/activity_tone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityToneBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
