/*
 * Holds direct references to the views of the activity_vip layout, found once when the binding is
 * built so callers reach each view without repeated lookups. A static table maps each view id to a
 * slot in the array that mapBindings fills, and the constructor copies each slot into a typed
 * field, with slot 0 holding the root ScrollView. The layout has no variables or observed fields,
 * so the dirty-flag methods only set and clear one bit and executeBindings writes nothing to the
 * views. Instances come from the inflate overloads or from bind, which rejects a view whose tag
 * does not name this layout.
 */
package com.peldevik.jpq.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.peldevik.jpq.R;

public class ActivityVipBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts, so mapBindings has nothing to
     * attach.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the index where mapBindings stores that view. The constructor reads
     * these same indexes, so a number changed here must change there too. Index 0 is not listed
     * because it holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rll_top, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.rll_vip_card, 3);
        sViewsWithIds.put(R.id.tv_hello, 4);
        sViewsWithIds.put(R.id.tv_user_name, 5);
        sViewsWithIds.put(R.id.tv_vip_string, 6);
        sViewsWithIds.put(R.id.tv_make_vip, 7);
        sViewsWithIds.put(R.id.ll_price, 8);
        sViewsWithIds.put(R.id.rll_1, 9);
        sViewsWithIds.put(R.id.tv_1_1, 10);
        sViewsWithIds.put(R.id.tv_1_2, 11);
        sViewsWithIds.put(R.id.tv_1_3, 12);
        sViewsWithIds.put(R.id.tv_1_4, 13);
        sViewsWithIds.put(R.id.rll_2, 14);
        sViewsWithIds.put(R.id.tv_2_1, 15);
        sViewsWithIds.put(R.id.tv_2_2, 16);
        sViewsWithIds.put(R.id.tv_2_3, 17);
        sViewsWithIds.put(R.id.tv_2_4, 18);
        sViewsWithIds.put(R.id.rll_3, 19);
        sViewsWithIds.put(R.id.tv_3_1, 20);
        sViewsWithIds.put(R.id.tv_3_2, 21);
        sViewsWithIds.put(R.id.tv_3_3, 22);
        sViewsWithIds.put(R.id.tv_3_4, 23);
        sViewsWithIds.put(R.id.tv_pay, 24);
        sViewsWithIds.put(R.id.tv_string2, 25);
        sViewsWithIds.put(R.id.iv_xuanfu, 26);
        sViewsWithIds.put(R.id.tv_xuanfu, 27);
        sViewsWithIds.put(R.id.iv_bianyin, 28);
        sViewsWithIds.put(R.id.tv_bianyin, 29);
        sViewsWithIds.put(R.id.iv_three, 30);
        sViewsWithIds.put(R.id.tv_three, 31);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivBianyin;
    @NonNull
    public final android.widget.ImageView ivThree;
    @NonNull
    public final android.widget.ImageView ivXuanfu;
    @NonNull
    public final android.widget.LinearLayout llPrice;
    /**
     * The root ScrollView at slot 0, kept private; its plain tag is cleared in the constructor.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rll1;
    @NonNull
    public final android.widget.RelativeLayout rll2;
    @NonNull
    public final android.widget.RelativeLayout rll3;
    @NonNull
    public final android.widget.RelativeLayout rllTop;
    @NonNull
    public final android.widget.RelativeLayout rllVipCard;
    @NonNull
    public final android.widget.TextView tv11;
    @NonNull
    public final android.widget.TextView tv12;
    @NonNull
    public final android.widget.TextView tv13;
    @NonNull
    public final android.widget.TextView tv14;
    @NonNull
    public final android.widget.TextView tv21;
    @NonNull
    public final android.widget.TextView tv22;
    @NonNull
    public final android.widget.TextView tv23;
    @NonNull
    public final android.widget.TextView tv24;
    @NonNull
    public final android.widget.TextView tv31;
    @NonNull
    public final android.widget.TextView tv32;
    @NonNull
    public final android.widget.TextView tv33;
    @NonNull
    public final android.widget.TextView tv34;
    @NonNull
    public final android.widget.TextView tvBianyin;
    @NonNull
    public final android.widget.TextView tvHello;
    @NonNull
    public final android.widget.TextView tvMakeVip;
    @NonNull
    public final android.widget.TextView tvPay;
    @NonNull
    public final android.widget.TextView tvString2;
    @NonNull
    public final android.widget.TextView tvThree;
    @NonNull
    public final android.widget.TextView tvUserName;
    @NonNull
    public final android.widget.TextView tvVipString;
    @NonNull
    public final android.widget.TextView tvXuanfu;

    /**
     * The 0 passed to the base class is the number of observed fields, which matches onFieldChange
     * having no cases. The array size 32 is one more than the highest index, 31, in sViewsWithIds,
     * so every mapped view has a slot.
     */
    public ActivityVipBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        this.ivBack = (android.widget.ImageView) bindings[2];
        this.ivBianyin = (android.widget.ImageView) bindings[28];
        this.ivThree = (android.widget.ImageView) bindings[30];
        this.ivXuanfu = (android.widget.ImageView) bindings[26];
        this.llPrice = (android.widget.LinearLayout) bindings[8];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's plain tag, which bind checked against the layout name; setRootTag
        // below then stores this binding on the root.
        this.mboundView0.setTag(null);
        this.rll1 = (android.widget.RelativeLayout) bindings[9];
        this.rll2 = (android.widget.RelativeLayout) bindings[14];
        this.rll3 = (android.widget.RelativeLayout) bindings[19];
        this.rllTop = (android.widget.RelativeLayout) bindings[1];
        this.rllVipCard = (android.widget.RelativeLayout) bindings[3];
        this.tv11 = (android.widget.TextView) bindings[10];
        this.tv12 = (android.widget.TextView) bindings[11];
        this.tv13 = (android.widget.TextView) bindings[12];
        this.tv14 = (android.widget.TextView) bindings[13];
        this.tv21 = (android.widget.TextView) bindings[15];
        this.tv22 = (android.widget.TextView) bindings[16];
        this.tv23 = (android.widget.TextView) bindings[17];
        this.tv24 = (android.widget.TextView) bindings[18];
        this.tv31 = (android.widget.TextView) bindings[20];
        this.tv32 = (android.widget.TextView) bindings[21];
        this.tv33 = (android.widget.TextView) bindings[22];
        this.tv34 = (android.widget.TextView) bindings[23];
        this.tvBianyin = (android.widget.TextView) bindings[29];
        this.tvHello = (android.widget.TextView) bindings[4];
        this.tvMakeVip = (android.widget.TextView) bindings[7];
        this.tvPay = (android.widget.TextView) bindings[24];
        this.tvString2 = (android.widget.TextView) bindings[25];
        this.tvThree = (android.widget.TextView) bindings[31];
        this.tvUserName = (android.widget.TextView) bindings[5];
        this.tvVipString = (android.widget.TextView) bindings[6];
        this.tvXuanfu = (android.widget.TextView) bindings[27];
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this layout uses; any nonzero value means a pass is
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use, so it
        // sees a consistent value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are known to this layout, so every id is reported as not set and the
        // value is ignored.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled here and false is
        // returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so hasPendingBindings reports false
        // afterwards; there are no bound expressions, so no view is updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static ActivityVipBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVipBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout against the given parent and attach it if asked.
        return (ActivityVipBinding)android.databinding.DataBindingUtil.<ActivityVipBinding>inflate(inflater, com.peldevik.jpq.R.layout.activity_vip, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVipBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVipBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the result through bind, so the root's layout tag is
        // checked on this path.
        return bind(inflater.inflate(com.peldevik.jpq.R.layout.activity_vip, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVipBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVipBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag names this layout. A missing tag also fails, because
        // equals with null returns false, and the message then shows null.
        if (!"layout/activity_vip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVipBinding(bindingComponent, view);
    }
}
