/*
 * Gives typed access to the views of the fragment_recreation layout, so callers need not look them
 * up by id. The static table maps each view id to a slot in the array that mapBindings fills from
 * the inflated tree, and the constructor copies those slots into the public fields. No variables
 * are bound, so the dirty flag only records that a first pass is pending, and executeBindings just
 * clears it. Every inflate and bind factory ends in the constructor, and bind first checks the
 * root tag.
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
import android.widget.TextView;

import com.peldevik.jpq.R;

public class FragmentRecreationBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is kept for the root layout, and these ids fill slots 1 to 6, so the array needs
        // 7 entries.
        sViewsWithIds.put(R.id.v_left, 1);
        sViewsWithIds.put(R.id.tv_game_level, 2);
        sViewsWithIds.put(R.id.v_right, 3);
        sViewsWithIds.put(R.id.iv_game_jiandan, 4);
        sViewsWithIds.put(R.id.iv_game_zhongdeng, 5);
        sViewsWithIds.put(R.id.iv_game_kunnan, 6);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll in
     * the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1;
    public final ImageView ivGameJiandan;
    public final ImageView ivGameKunnan;
    public final ImageView ivGameZhongdeng;
    @NonNull
    private final RelativeLayout mboundView0;
    public final TextView tvGameLevel;
    public final View vLeft;
    public final View vRight;

    public FragmentRecreationBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 is the slot count: the root at index 0 plus the six ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivGameJiandan = (ImageView) bindings[4];
        this.ivGameKunnan = (ImageView) bindings[6];
        this.ivGameZhongdeng = (ImageView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, so the root no longer carries that marker once
        // it is mapped.
        this.mboundView0.setTag(null);
        this.tvGameLevel = (TextView) bindings[2];
        this.vLeft = (View) bindings[1];
        this.vRight = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag and stands for no variable, so setting it only marks a
                // full pass as pending before requestRebind schedules it.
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
            // No variable id is accepted, so every call returns false.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock that invalidateAll uses; nothing else follows
        // because no view depends on a variable.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentRecreationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRecreationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentRecreationBinding)DataBindingUtil.<FragmentRecreationBinding>inflate(inflater, com.peldevik.jpq.R.layout.fragment_recreation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRecreationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRecreationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then checks
        // the tag through bind.
        return bind(inflater.inflate(com.peldevik.jpq.R.layout.fragment_recreation, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRecreationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRecreationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view from another layout; a null tag also fails, because equals is called on
        // the literal.
        if (!"layout/fragment_recreation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRecreationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
