/*
 * Binds the activity_base layout: on construction it maps the root LinearLayout, the content
 * RelativeLayout and two ViewStubs into fields, wrapping each stub in a ViewStubProxy tied back to
 * this binding. A TitleViewModel can be stored as the baseViewModel variable, but no binding
 * expression reads it, so executeBindings only clears the dirty flags and refreshes whichever stub
 * bindings have been inflated. Instances come from the inflate overloads or from bind, which
 * rejects views not tagged as this layout.
 */
package com.zalrotia.adcommon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalrotia.adcommon.BR;
import com.zalrotia.adcommon.R;
import com.zalrotia.adcommon.base.TitleViewModel;

public class ActivityBaseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Id-only views get fixed slots 1 to 3 in the array from mapBindings; slot 0 is the root.
        sViewsWithIds.put(R.id.content_ll, 1);
        sViewsWithIds.put(R.id.empty_viewstub, 2);
        sViewsWithIds.put(R.id.net_error_view, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout contentLl;
    @NonNull
    public final ViewStubProxy emptyViewstub;
    @NonNull
    public final ViewStubProxy netErrorView;
    // variables
    @Nullable
    private TitleViewModel mBaseViewModel;
    // runtime
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit this class sets; any nonzero value keeps hasPendingBindings true
            // until the next executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    // runtime
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.baseViewModel and returns false for any other id; a value that is not a
     * TitleViewModel fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.baseViewModel :
                setBaseViewModel((TitleViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setBaseViewModel(@Nullable TitleViewModel BaseViewModel) {
        // Only stores the model: it sets no dirty bit and requests no rebind.
        this.mBaseViewModel = BaseViewModel;
    }
    @Nullable
    public TitleViewModel getBaseViewModel() {
        return mBaseViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed under the lock, so a rebind requested during this pass
            // sets fresh bits instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A proxy's binding stays null until its stub is inflated, so uninflated stubs are
        // skipped.
        if (emptyViewstub.getBinding() != null) {
            executeBindingsOn(emptyViewstub.getBinding());
        }
        if (netErrorView.getBinding() != null) {
            executeBindingsOn(netErrorView.getBinding());
        }
    }
    public ActivityBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 is the slot count: the root plus the three ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.contentLl = (RelativeLayout) bindings[1];
        this.emptyViewstub = new ViewStubProxy((ViewStub) bindings[2]);
        this.emptyViewstub.setContainingBinding(this);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's mapping tag is cleared here, and setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        this.netErrorView = new ViewStubProxy((ViewStub) bindings[3]);
        this.netErrorView.setContainingBinding(this);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings pass runs.
        invalidateAll();
    }
    /**
     * Starts at -1 from the field initializer, which runs before the constructor body, so
     * invalidateAll overwrites it with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBaseBinding)DataBindingUtil.<ActivityBaseBinding>inflate(inflater, com.peldevik.jpq.R.layout.activity_base, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the view through bind, so the tag check still
        // applies.
        return bind(inflater.inflate(com.peldevik.jpq.R.layout.activity_base, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is the layout marker on the root; any other view, such as a root from a
        // different layout, throws here.
        if (!"layout/activity_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBaseBinding(bindingComponent, view);
    }
}
