/*
 * Fills one list row from a TrendTradeActionData bean and sends taps on three row areas to a
 * DynamicsAdapter.TradeClickHandler. The setters store a variable, set a bit in mDirtyFlags and
 * request a rebind. executeBindings later copies and clears those bits under a lock, then rewrites
 * only the views those bits cover. Bean fields are read only while binding, but the click
 * callbacks read mPresenter and mBean at the moment of the tap. The static inflate and bind
 * methods are the ways to build an instance from the row layout.
 */
package com.telnoren.campus.relationship.databinding;

import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telnoren.campus.R;

/**
 * Implements the callback Listener interface, so the three OnClickListener objects built in the
 * constructor all call _internalCallbackOnClick and are told apart by the integer id each was
 * given.
 */
public class LibCampusRelationshipItemDemandBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three views that have an id but no binding expression to their slots in the
     * bindings array; the constructor reads slots 17, 18 and 19 for exactly these views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_demand_head, 17);
        sViewsWithIds.put(R.id.item_demand_imgVi_relation, 18);
        sViewsWithIds.put(R.id.item_demand_laud, 19);
    }

    // views
    @NonNull
    public final android.widget.TextView itemDemandCategory;
    /**
     * Taken from slot 17; no code in this class writes to this view.
     */
    @NonNull
    public final com.telnoren.campus.framework.widget.CircleImageView itemDemandHead;
    @NonNull
    public final android.widget.ImageView itemDemandImgVi;
    /**
     * Visible only when bean.tradeType unboxes to 2, otherwise GONE.
     */
    @NonNull
    public final android.widget.ImageView itemDemandImgViRelation;
    @NonNull
    public final android.widget.ImageView itemDemandLaud;
    @NonNull
    public final android.widget.TextView itemDemandMoney;
    @NonNull
    public final android.widget.TextView itemDemandName;
    @NonNull
    public final android.widget.TextView itemDemandRelation;
    @NonNull
    public final android.widget.TextView itemDemandTitle;
    /**
     * Visible only when bean.schoolAuth unboxes to 1, otherwise GONE.
     */
    @NonNull
    public final android.widget.TextView itemDynamicsCertificationSchool;
    @NonNull
    public final android.widget.TextView itemDynamicsSchoolAndProfession;
    /**
     * Visible only when bean.userType unboxes to 2, otherwise GONE.
     */
    @NonNull
    public final android.widget.TextView itemDynamicsServiceProvider;
    @NonNull
    public final android.widget.TextView itemDynamicsTime;
    // variables
    @Nullable
    private com.telnoren.campus.community.listZcHotTrend.TrendTradeActionData mBean;
    /**
     * Receives all three click events; while it is null, taps do nothing.
     */
    @Nullable
    private com.telnoren.campus.relationship.adapter.DynamicsAdapter.TradeClickHandler mPresenter;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * mCallback9, mCallback10 and mCallback11 carry source ids 1, 2 and 3 and are attached to
     * mboundView1, mboundView9 and mboundView16 respectively.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    // locals
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Tapping this area calls itemTradeClick.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Shows bean.thumbCount as text.
     */
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * Shows bean.commentCount as text.
     */
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * Tapping this view calls itemTradeShare.
     */
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Tapping this area calls toDemandDetailPage.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView9;
    /**
     * Bit 0x1 marks a presenter change, 0x2 a bean change and 0x4 a full rebind. The starting
     * value of -1 sets every bit until invalidateAll in the constructor replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * Passes 0 observable fields to the superclass. mapBindings walks the root and fills 20 slots:
     * slots 0 to 16 hold views found through their binding tags, and slots 17 to 19 come from
     * sViewsWithIds.
     */
    public LibCampusRelationshipItemDemandBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.itemDemandCategory = (android.widget.TextView) bindings[11];
        // Each view that has a binding expression gets its layout tag cleared once mapBindings has
        // used it to find the view; the id-only views in slots 17 to 19 keep their tags.
        this.itemDemandCategory.setTag(null);
        this.itemDemandHead = (com.telnoren.campus.framework.widget.CircleImageView) bindings[17];
        this.itemDemandImgVi = (android.widget.ImageView) bindings[13];
        this.itemDemandImgVi.setTag(null);
        this.itemDemandImgViRelation = (android.widget.ImageView) bindings[18];
        this.itemDemandLaud = (android.widget.ImageView) bindings[19];
        this.itemDemandMoney = (android.widget.TextView) bindings[12];
        this.itemDemandMoney.setTag(null);
        this.itemDemandName = (android.widget.TextView) bindings[2];
        this.itemDemandName.setTag(null);
        this.itemDemandRelation = (android.widget.TextView) bindings[3];
        this.itemDemandRelation.setTag(null);
        this.itemDemandTitle = (android.widget.TextView) bindings[10];
        this.itemDemandTitle.setTag(null);
        this.itemDynamicsCertificationSchool = (android.widget.TextView) bindings[7];
        this.itemDynamicsCertificationSchool.setTag(null);
        this.itemDynamicsSchoolAndProfession = (android.widget.TextView) bindings[5];
        this.itemDynamicsSchoolAndProfession.setTag(null);
        this.itemDynamicsServiceProvider = (android.widget.TextView) bindings[6];
        this.itemDynamicsServiceProvider.setTag(null);
        this.itemDynamicsTime = (android.widget.TextView) bindings[4];
        this.itemDynamicsTime.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // again from the view.
        setRootTag(root);
        // listeners
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The ids 1, 2 and 3 given here are the sourceId values that _internalCallbackOnClick
        // switches on.
        mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback10 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x4, so the first executeBindings writes every view and also attaches the click
        // listeners, which are set only under that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the presenter bit 0x1, even though that bit by
        // itself updates no view.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setPresenter((com.telnoren.campus.relationship.adapter.DynamicsAdapter.TradeClickHandler) variable);
        }
        else if (1 == variableId) {
            setBean((com.telnoren.campus.community.listZcHotTrend.TrendTradeActionData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is outside both masks that executeBindings tests (0x6 and 0x4), so changing only the
     * presenter rewrites no view. The new presenter still takes effect because each click callback
     * reads mPresenter when the view is tapped.
     */
    public void setPresenter(@Nullable com.telnoren.campus.relationship.adapter.DynamicsAdapter.TradeClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.telnoren.campus.relationship.adapter.DynamicsAdapter.TradeClickHandler getPresenter() {
        return mPresenter;
    }

    /**
     * Bit 0x2 is inside the 0x6 mask, so the next pass rewrites every view that depends on the
     * bean; the click callbacks also see the new bean at once, because they read mBean at tap
     * time.
     */
    public void setBean(@Nullable com.telnoren.campus.community.listZcHotTrend.TrendTradeActionData Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.telnoren.campus.community.listZcHotTrend.TrendTradeActionData getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing mDirtyFlags inside the lock means a setter called during this pass
        // sets its bit for the next pass and the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null bean, every field read below is skipped. The texts guarded by a null test
        // then become "", the two counts become null, the unboxed ints become 0 and all three
        // visibilities become GONE.
        java.lang.Integer beanCommentCount = null;
        boolean beanUserNameIsNull = false;
        boolean beanTaskTitleIsNull = false;
        java.lang.String beanThumbCountToString = null;
        java.lang.String beanMajorName = null;
        boolean beanTrendTimeFormatIsNull = false;
        java.lang.String beanRelationTypeFlag = null;
        java.lang.String beanTradeTypeText = null;
        java.lang.String beanSchoolName = null;
        java.lang.String beanTaskTitle = null;
        java.lang.Integer beanUserType = null;
        java.lang.Integer beanTradeType = null;
        boolean beanTaskTypeNameIsNull = false;
        java.lang.String beanUserNameText = null;
        java.lang.Integer beanRelationType = null;
        java.lang.String beanTaskTypeName = null;
        java.lang.String beanTaskTypeNameText = null;
        java.lang.Integer beanThumbCount = null;
        int beanUserTypeVisibility = 0;
        java.lang.Integer beanSchoolAuth = null;
        java.lang.String beanTrendTimeFormat = null;
        int beanTradeTypeVisibility = 0;
        java.lang.String beanUserName = null;
        java.lang.String beanSchoolNameAndMajorName = null;
        java.lang.String beanCommentCountToString = null;
        int beanSchoolAuthVisibility = 0;
        java.lang.String beanTaskAmountText = null;
        java.lang.String beanTrendTimeFormatText = null;
        java.lang.String beanTaskTitleText = null;
        java.lang.String beanTaskAmount = null;
        // Reads mBean once into a local, so the whole pass works from one bean even if setBean
        // runs at the same time.
        com.telnoren.campus.community.listZcHotTrend.TrendTradeActionData bean = mBean;

        // The 0x6 mask matches a bean change (0x2) or a full rebind (0x4); a presenter change
        // alone skips all of this.
        if ((dirtyFlags & 0x6L) != 0) {


            // Copies the bean's fields into locals so the steps that follow never touch the bean
            // again.
            if (bean != null) {
                // read bean.commentCount
                beanCommentCount = bean.commentCount;
                // read bean.majorName
                beanMajorName = bean.majorName;
                // read bean.schoolName
                beanSchoolName = bean.schoolName;
                // read bean.taskTitle
                beanTaskTitle = bean.taskTitle;
                // read bean.userType
                beanUserType = bean.userType;
                // read bean.tradeType
                beanTradeType = bean.tradeType;
                // read bean.relationType
                beanRelationType = bean.relationType;
                // read bean.taskTypeName
                beanTaskTypeName = bean.taskTypeName;
                // read bean.thumbCount
                beanThumbCount = bean.thumbCount;
                // read bean.schoolAuth
                beanSchoolAuth = bean.schoolAuth;
                // read bean.trendTimeFormat
                beanTrendTimeFormat = bean.trendTimeFormat;
                // read bean.userName
                beanUserName = bean.userName;
                // read bean.taskAmount
                beanTaskAmount = bean.taskAmount;
            }


            // read bean.commentCount.toString()
            beanCommentCountToString = (beanCommentCount) == null ? null : beanCommentCount.toString();
            // read bean.schoolName + " | "
            java.lang.String beanSchoolNameSeparator = beanSchoolName + " | ";
            // read bean.taskTitle == null
            beanTaskTitleIsNull = beanTaskTitle == null;
            // read safeUnbox(bean.userType)
            int beanUserTypeUnboxed = DynamicUtil.safeUnbox(beanUserType);
            // read safeUnbox(bean.tradeType)
            int beanTradeTypeUnboxed = DynamicUtil.safeUnbox(beanTradeType);
            // read RelationShipHandler.addFlag(bean.relationType)
            beanRelationTypeFlag = com.telnoren.campus.relationship.adapter.DynamicsAdapter.RelationShipHandler.addFlag((beanRelationType));
            // read bean.taskTypeName == null
            beanTaskTypeNameIsNull = beanTaskTypeName == null;
            // read safeUnbox(bean.schoolAuth)
            int beanSchoolAuthUnboxed = DynamicUtil.safeUnbox(beanSchoolAuth);
            // read bean.trendTimeFormat == null
            beanTrendTimeFormatIsNull = beanTrendTimeFormat == null;
            // read bean.userName == null
            beanUserNameIsNull = beanUserName == null;
            // read "  |  赏金：¥" + bean.taskAmount
            beanTaskAmountText = "  |  \u8d4f\u91d1\uff1a\u00a5" + (beanTaskAmount);

            // Records in the local copy which side of the null test was taken; mDirtyFlags is not
            // changed here, so these bits never cause another rebind.
            if ((dirtyFlags & 0x6L) != 0) {
                if(beanTaskTitleIsNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(beanTaskTypeNameIsNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(beanTrendTimeFormatIsNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(beanUserNameIsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // read bean.thumbCount.toString()
            beanThumbCountToString = (beanThumbCount) == null ? null : beanThumbCount.toString();
            // read bean.schoolName + " | " + bean.majorName
            beanSchoolNameAndMajorName = beanSchoolNameSeparator + (beanMajorName);
            // read bean.userType == 2
            boolean beanUserTypeIsTwo = beanUserTypeUnboxed == 2;
            // read bean.tradeType == 2
            boolean beanTradeTypeIsTwo = beanTradeTypeUnboxed == 2;
            // read bean.tradeType == 1
            boolean beanTradeTypeIsOne = beanTradeTypeUnboxed == 1;
            // read bean.schoolAuth == 1
            boolean beanSchoolAuthIsOne = beanSchoolAuthUnboxed == 1;

            // safeUnbox has already turned a null userType into 0, so a missing value takes the
            // not-equal branch, and the service-provider view is then GONE.
            if ((dirtyFlags & 0x6L) != 0) {
                if(beanUserTypeIsTwo) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(beanTradeTypeIsTwo) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // For example, tradeType 1 hides itemDemandImgVi and picks the first label. A value of
            // 2 shows the image and picks the second label, since 2 is not 1. A null value unboxes
            // to 0, which hides the image and also picks the second label.
            if ((dirtyFlags & 0x6L) != 0) {
                if(beanTradeTypeIsOne) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // schoolAuth 1 shows the certification view; 0, null or any other value hides it.
            if ((dirtyFlags & 0x6L) != 0) {
                if(beanSchoolAuthIsOne) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read bean.userType == 2 ? View.VISIBLE : View.GONE
                beanUserTypeVisibility = beanUserTypeIsTwo ? android.view.View.VISIBLE : android.view.View.GONE;
                // read bean.tradeType == 2 ? View.VISIBLE : View.GONE
                beanTradeTypeVisibility = beanTradeTypeIsTwo ? android.view.View.VISIBLE : android.view.View.GONE;
                // read bean.tradeType == 1 ? "参与了招标" : "发布了需求"
                beanTradeTypeText = beanTradeTypeIsOne ? "\u53c2\u4e0e\u4e86\u62db\u6807" : "\u53d1\u5e03\u4e86\u9700\u6c42";
                // read bean.schoolAuth == 1 ? View.VISIBLE : View.GONE
                beanSchoolAuthVisibility = beanSchoolAuthIsOne ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

                // read bean.userName == null ? "" : bean.userName
                beanUserNameText = beanUserNameIsNull ? "" : beanUserName;
                // read bean.taskTypeName == null ? "" : bean.taskTypeName
                beanTaskTypeNameText = beanTaskTypeNameIsNull ? "" : beanTaskTypeName;
                // read bean.trendTimeFormat == null ? "" : bean.trendTimeFormat
                beanTrendTimeFormatText = beanTrendTimeFormatIsNull ? "" : beanTrendTimeFormat;
                // read bean.taskTitle == null ? "" : bean.taskTitle
                beanTaskTitleText = beanTaskTitleIsNull ? "" : beanTaskTitle;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one, so rebinding the same bean causes no needless text updates.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemDemandCategory, beanTaskTypeNameText);
            this.itemDemandImgVi.setVisibility(beanTradeTypeVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemDemandMoney, beanTaskAmountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemDemandName, beanUserNameText);
            // The relation label is whatever RelationShipHandler.addFlag returns for
            // bean.relationType.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemDemandRelation, beanRelationTypeFlag);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemDemandTitle, beanTaskTitleText);
            this.itemDynamicsCertificationSchool.setVisibility(beanSchoolAuthVisibility);
            // Shows schoolName and majorName joined with " | ", built earlier in this pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemDynamicsSchoolAndProfession, beanSchoolNameAndMajorName);
            this.itemDynamicsServiceProvider.setVisibility(beanUserTypeVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemDynamicsTime, beanTrendTimeFormatText);
            // The thumb and comment counts appear through toString and are null when the bean has
            // no value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, beanThumbCountToString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, beanCommentCountToString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, beanTradeTypeText);
        }
        // Listeners are attached only on a full rebind. They look up the presenter and bean at tap
        // time, so they need no new attachment when either one changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback9);
            this.mboundView16.setOnClickListener(mCallback11);
            this.mboundView9.setOnClickListener(mCallback10);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the row area mboundView1, 2 is mboundView9 and 3 is mboundView16; the
        // bean goes to the handler as it is, even when null.
        switch(sourceId) {
            case 1: {
                // Copying into a local means the null test and the call both use the same
                // presenter, even if setPresenter runs between them.
                com.telnoren.campus.relationship.adapter.DynamicsAdapter.TradeClickHandler presenter = mPresenter;
                com.telnoren.campus.community.listZcHotTrend.TrendTradeActionData bean = mBean;

                if ((presenter) != null) {
                    presenter.itemTradeClick(bean);
                }
                break;
            }
            // A tap on mboundView9 opens the demand detail through the handler.
            case 2: {
                com.telnoren.campus.relationship.adapter.DynamicsAdapter.TradeClickHandler presenter = mPresenter;
                com.telnoren.campus.community.listZcHotTrend.TrendTradeActionData bean = mBean;

                if ((presenter) != null) {
                    presenter.toDemandDetailPage(bean);
                }
                break;
            }
            // A tap on mboundView16 goes to the share handler.
            case 3: {
                com.telnoren.campus.relationship.adapter.DynamicsAdapter.TradeClickHandler presenter = mPresenter;
                com.telnoren.campus.community.listZcHotTrend.TrendTradeActionData bean = mBean;

                if ((presenter) != null) {
                    presenter.itemTradeShare(bean);
                }
                break;
            }
        }
    }
    /**
     * Uses the default binding component set on DataBindingUtil.
     */
    @NonNull
    public static LibCampusRelationshipItemDemandBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LibCampusRelationshipItemDemandBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the row layout into root, attaches it when attachToRoot is true
        // and returns the binding made for the layout.
        return (LibCampusRelationshipItemDemandBinding)android.databinding.DataBindingUtil.<LibCampusRelationshipItemDemandBinding>inflate(inflater, R.layout.lib_campus_relationship_item_demand, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LibCampusRelationshipItemDemandBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, using the default binding component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LibCampusRelationshipItemDemandBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with no parent means layout params declared on the row's root element are not
        // applied before binding.
        return bind(inflater.inflate(R.layout.lib_campus_relationship_item_demand, null, false), bindingComponent);
    }
    @NonNull
    public static LibCampusRelationshipItemDemandBinding bind(@NonNull android.view.View view) {
        // Binds a view inflated elsewhere, using the default binding component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LibCampusRelationshipItemDemandBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's marker tag; a view from any other layout is
        // rejected with a RuntimeException that shows the tag found.
        if (!"layout/lib_campus_relationship_item_demand_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LibCampusRelationshipItemDemandBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): bean
        flag 2 (0x4L): null
    flag mapping end*/
}
