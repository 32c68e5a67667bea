/*
 * Binds the activity_feedback layout to a FeedBackViewModel. Setting the model records a dirty bit
 * and requests a rebind; executeBindings then copies its four click commands to the back icon, QQ
 * row, email row and submit button, and the current values of its phoneEmailContent and
 * inputContent fields into the two EditTexts. Those two ObservableFields are registered as local
 * fields 0 and 1, so when either changes, onFieldChange marks only its own bit and the next pass
 * rewrites only the matching view. Bits: 0x1 phone/email text, 0x2 input text, 0x4 model replaced,
 * 0x8 full invalidation.
 */
package com.zalrotia.adcommon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrotia.adcommon.BR;
import com.zalrotia.adcommon.R;
import com.zalrotia.adcommon.ui.activity.FeedBackViewModel;

public class ActivityFeedbackBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Id-only views take slots 7 to 15; slots 1 to 6 hold views with binding expressions and
        // slot 0 the root.
        sViewsWithIds.put(R.id.back_ground_iv, 7);
        sViewsWithIds.put(R.id.top, 8);
        sViewsWithIds.put(R.id.title_tv, 9);
        sViewsWithIds.put(R.id.remind_tv, 10);
        sViewsWithIds.put(R.id.contact_us_tv, 11);
        sViewsWithIds.put(R.id.qq_iv, 12);
        sViewsWithIds.put(R.id.qq_tv, 13);
        sViewsWithIds.put(R.id.email_iv, 14);
        sViewsWithIds.put(R.id.email_tv, 15);
    }
    // views
    @NonNull
    public final ImageView backGroundIv;
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final TextView contactUsTv;
    @NonNull
    public final ImageView emailIv;
    @NonNull
    public final TextView emailTv;
    @NonNull
    public final EditText feedBackInput;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final ImageView qqIv;
    @NonNull
    public final LinearLayout qqLl;
    @NonNull
    public final TextView qqTv;
    @NonNull
    public final TextView remindTv;
    @NonNull
    public final LinearLayout sendEmail;
    @NonNull
    public final Button sumbitBt;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final RelativeLayout top;
    // variables
    @Nullable
    private FeedBackViewModel mBaseViewModel;
    // runtime
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the invalidate-all bit; every mask in executeBindings includes it, so the
            // whole layout is rewritten.
            mDirtyFlags = 8;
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
     * Only BR.baseViewModel is accepted; other ids return false, and a value of the wrong type
     * throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.baseViewModel :
                setBaseViewModel((FeedBackViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setBaseViewModel(@Nullable FeedBackViewModel BaseViewModel) {
        this.mBaseViewModel = BaseViewModel;
        synchronized(this) {
            // 0x4 marks the model as replaced, which enables every section of executeBindings:
            // clicks, both texts and re-registration of the two fields.
            mDirtyFlags |= 4;
        }
        // Tells listeners on this binding that its baseViewModel property changed, then schedules
        // the rebind.
        notifyPropertyChanged(BR.baseViewModel);
        super.requestRebind();
    }
    @Nullable
    public FeedBackViewModel getBaseViewModel() {
        return mBaseViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 is phoneEmailContent and 1 is
        // inputContent; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseViewModelPhoneEmailContent((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeBaseViewModelInputContent((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseViewModelPhoneEmailContent(ObservableField<String> BaseViewModelPhoneEmailContent, int fieldId) {
        switch (fieldId) {
            // ObservableField reports a set() as BR._all (0); other property ids are ignored and
            // return false, leaving no dirty bit.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same as the phone/email handler but sets bit 0x2, so only feedBackInput is refreshed.
     */
    private boolean onChangeBaseViewModelInputContent(ObservableField<String> BaseViewModelInputContent, int fieldId) {
        switch (fieldId) {
            case BR._all: {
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
        synchronized(this) {
            // Snapshot and clear under the lock; changes arriving mid-pass set fresh bits and get
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start null, so with a null model or a null field each view receives null: its
        // click command is cleared and its text emptied.
        java.lang.String baseViewModelPhoneEmailContentGet = null;
        com.zalrotia.adcommon.binding.command.BindingCommand baseViewModelEmailClick = null;
        com.zalrotia.adcommon.ui.activity.FeedBackViewModel baseViewModel = mBaseViewModel;
        com.zalrotia.adcommon.binding.command.BindingCommand baseViewModelQqClick = null;
        com.zalrotia.adcommon.binding.command.BindingCommand baseViewModelSumbitClick = null;
        android.databinding.ObservableField<java.lang.String> baseViewModelInputContent = null;
        java.lang.String baseViewModelInputContentGet = null;
        android.databinding.ObservableField<java.lang.String> baseViewModelPhoneEmailContent = null;
        com.zalrotia.adcommon.binding.command.BindingCommand baseViewModelBackClick = null;

        // 0xf matches any of the four bits; the nested masks decide which reads are needed.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xc is model replaced (0x4) or invalidated (0x8); the click commands are read
                // directly rather than observed, so only these bits re-read them.
                if ((dirtyFlags & 0xcL) != 0) {

                        if (baseViewModel != null) {
                            // read baseViewModel.emailClick
                            baseViewModelEmailClick = baseViewModel.emailClick;
                            // read baseViewModel.qqClick
                            baseViewModelQqClick = baseViewModel.qqClick;
                            // read baseViewModel.sumbitClick
                            baseViewModelSumbitClick = baseViewModel.sumbitClick;
                            // read baseViewModel.backClick
                            baseViewModelBackClick = baseViewModel.backClick;
                        }
                }
                // 0xd adds 0x1. Example: inputContent alone changes, so flags = 0x2; 0x2 & 0xd = 0
                // skips the phone text, while 0x2 & 0xe = 2 runs the input branch.
                if ((dirtyFlags & 0xdL) != 0) {


                        if (baseViewModel != null) {
                            // read baseViewModel.phoneEmailContent
                            baseViewModelPhoneEmailContent = baseViewModel.phoneEmailContent;
                        }
                        // Points local id 0 at the current field, so after a model swap the new
                        // model's field is the one whose changes reach onFieldChange.
                        updateRegistration(0, baseViewModelPhoneEmailContent);


                        if (baseViewModelPhoneEmailContent != null) {
                            // read baseViewModel.phoneEmailContent.get()
                            baseViewModelPhoneEmailContentGet = baseViewModelPhoneEmailContent.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {


                        if (baseViewModel != null) {
                            // read baseViewModel.inputContent
                            baseViewModelInputContent = baseViewModel.inputContent;
                        }
                        // Same for id 1; this also runs when the model is null, which passes a
                        // null field.
                        updateRegistration(1, baseViewModelInputContent);


                        if (baseViewModelInputContent != null) {
                            // read baseViewModel.inputContent.get()
                            baseViewModelInputContentGet = baseViewModelInputContent.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs on the 0xc bits only, so text changes in the model never rewire the click
            // listeners.
            com.zalrotia.adcommon.binding.viewadapter.view.ViewAdapter.onClickCommand(this.backIv
                    , baseViewModelBackClick, false);
            com.zalrotia.adcommon.binding.viewadapter.view.ViewAdapter.onClickCommand(this.qqLl
                    , baseViewModelQqClick, false);
            com.zalrotia.adcommon.binding.viewadapter.view.ViewAdapter.onClickCommand(this.sendEmail
                    , baseViewModelEmailClick, false);
            com.zalrotia.adcommon.binding.viewadapter.view.ViewAdapter.onClickCommand(this.sumbitBt
                    , baseViewModelSumbitClick, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // TextViewBindingAdapter.setText leaves the EditText alone when the text is unchanged,
            // which keeps the cursor in place while typing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.feedBackInput, baseViewModelInputContentGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, baseViewModelPhoneEmailContentGet);
        }
    }
    public ActivityFeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of observable fields this binding tracks, matching local ids 0 and 1.
        super(bindingComponent, root, 2);
        // 16 slots: the root, six bound views and nine id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.backGroundIv = (ImageView) bindings[7];
        this.backIv = (ImageView) bindings[1];
        // Only views that carry binding expressions have their mapping tag cleared; id-only views
        // are not touched.
        this.backIv.setTag(null);
        this.contactUsTv = (TextView) bindings[11];
        this.emailIv = (ImageView) bindings[14];
        this.emailTv = (TextView) bindings[15];
        this.feedBackInput = (EditText) bindings[2];
        this.feedBackInput.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneInput = (EditText) bindings[3];
        this.phoneInput.setTag(null);
        this.qqIv = (ImageView) bindings[12];
        this.qqLl = (LinearLayout) bindings[5];
        this.qqLl.setTag(null);
        this.qqTv = (TextView) bindings[13];
        this.remindTv = (TextView) bindings[10];
        this.sendEmail = (LinearLayout) bindings[6];
        this.sendEmail.setTag(null);
        this.sumbitBt = (Button) bindings[4];
        this.sumbitBt.setTag(null);
        this.titleTv = (TextView) bindings[9];
        this.top = (RelativeLayout) bindings[8];
        setRootTag(root);
        // Sets 0x8 and requests a rebind so the first pass fills every view.
        invalidateAll();
    }
    /**
     * Initialized to -1 before the constructor body runs; invalidateAll then replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityFeedbackBinding)DataBindingUtil.<ActivityFeedbackBinding>inflate(inflater, com.peldevik.jpq.R.layout.activity_feedback, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind, so the tag check below applies.
        return bind(inflater.inflate(com.peldevik.jpq.R.layout.activity_feedback, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not this layout's marker, such as a root from another
        // layout.
        if (!"layout/activity_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFeedbackBinding(bindingComponent, view);
    }
}
