/*
 * Binds one list row that describes a trade action. A TrendTradeActionData (bean) fills the text
 * and badge views, a TrendNoteActionData (bean2) controls only the official badge, and a
 * DynamicListAdapter.ClickHandler (presenter) receives row, praise and share clicks. Each setter
 * stores its variable, ORs a bit into mDirtyFlags and requests a rebind; executeBindings later
 * snapshots and clears those bits and updates only the views whose inputs changed. Clicks reach
 * _internalCallbackOnClick through three numbered OnClickListener objects, which read the current
 * presenter and bean when the click happens. The static inflate and bind methods create an
 * instance over the row layout.
 */
package com.telnoren.campus.member_center.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telnoren.campus.R;

/**
 * Implementing this Listener lets the three click listeners built in the constructor call back
 * into _internalCallbackOnClick, each with its own source id.
 */
public class LibCampusMemberCenterAdapterDynamicListDealBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because the row layout includes no other bound layouts, so mapBindings has no includes
     * to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to their slots in the bindings array;
     * slots 0 to 14 are found through the layout's binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The avatar view gets slot 15 and is read back as bindings[15] in the constructor.
        sViewsWithIds.put(R.id.deal_avatar_view, 15);
        // Slot 16, read back as anchorDealRight.
        sViewsWithIds.put(com.telnoren.campus.member_center.R.id.anchor_deal_right, 16);
        // Slot 17 is the highest slot, which is why mapBindings is asked for 18 entries.
        sViewsWithIds.put(com.telnoren.campus.member_center.R.id.anchor_left, 17);
    }
    // views
    @NonNull
    public final android.widget.ImageView anchorDealRight;
    @NonNull
    public final android.support.v4.widget.Space anchorLeft;
    @NonNull
    public final android.widget.ImageView dealAvatarView;
    @NonNull
    public final android.widget.TextView dealComment;
    @NonNull
    public final android.widget.TextView dealPraiseView;
    @NonNull
    public final android.widget.TextView libCampusMemberCenterAdapterDynamicListDealTimeView;
    /**
     * Root of the row; its click listener, with source id 1, reports a click on the whole item.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView priceView;
    @NonNull
    private final android.widget.TextView shareView;
    @NonNull
    private final android.widget.TextView userNameView;
    @NonNull
    private final android.widget.TextView schoolNameView;
    @NonNull
    private final android.widget.TextView majorNameView;
    @NonNull
    private final android.widget.TextView officialView;
    @NonNull
    private final android.widget.TextView userTypeView;
    @NonNull
    private final android.widget.TextView schoolAuthView;
    @NonNull
    private final android.widget.TextView tradeTypeView;
    @NonNull
    private final android.widget.TextView taskTitleView;
    @NonNull
    private final android.widget.TextView taskTypeNameView;
    // variables
    @Nullable
    private com.telnoren.campus.member_center.activity.adapter.DynamicListAdapter.ClickHandler mPresenter;
    /**
     * Source of every text, the user-type and school-auth badges and the trade label, and the
     * object passed to all three click handlers.
     */
    @Nullable
    private com.telnoren.campus.community.listZcHotTrend.TrendTradeActionData mBean;
    /**
     * Only its official flag is read, so changing it rebinds just the official badge.
     */
    @Nullable
    private com.telnoren.campus.community.listZcHotTrend.TrendNoteActionData mBean2;
    // bit 0x1: presenter, 0x2: bean2, 0x4: bean, 0x8: initial binding
    private long mDirtyFlags = -1L;

    // OnClickListeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * The listener objects are created once in the constructor and attached only on the initial
     * pass. Each carries a source id (mCallback18 is 1, mCallback19 is 2, mCallback20 is 3) that
     * selects a case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * Builds the binding over an already inflated root; the usual callers are inflate and bind,
     * and bind checks the root tag first.
     */
    public LibCampusMemberCenterAdapterDynamicListDealBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields to watch, which is why
        // onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        // Resolves 18 views: the tagged bound views at slots 0 to 14 and the id-only views listed
        // in sViewsWithIds at slots 15 to 17.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.anchorDealRight = (android.widget.ImageView) bindings[16];
        this.anchorLeft = (android.support.v4.widget.Space) bindings[17];
        this.dealAvatarView = (android.widget.ImageView) bindings[15];
        this.dealComment = (android.widget.TextView) bindings[13];
        // Clearing the binding tag frees the view's tag after lookup; the id-only views at 15 to
        // 17 carry no binding tag, so they are not cleared.
        this.dealComment.setTag(null);
        this.dealPraiseView = (android.widget.TextView) bindings[12];
        this.dealPraiseView.setTag(null);
        this.libCampusMemberCenterAdapterDynamicListDealTimeView = (android.widget.TextView) bindings[1];
        this.libCampusMemberCenterAdapterDynamicListDealTimeView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceView = (android.widget.TextView) bindings[11];
        this.priceView.setTag(null);
        this.shareView = (android.widget.TextView) bindings[14];
        this.shareView.setTag(null);
        this.userNameView = (android.widget.TextView) bindings[2];
        this.userNameView.setTag(null);
        this.schoolNameView = (android.widget.TextView) bindings[3];
        this.schoolNameView.setTag(null);
        this.majorNameView = (android.widget.TextView) bindings[4];
        this.majorNameView.setTag(null);
        this.officialView = (android.widget.TextView) bindings[5];
        this.officialView.setTag(null);
        this.userTypeView = (android.widget.TextView) bindings[6];
        this.userTypeView.setTag(null);
        this.schoolAuthView = (android.widget.TextView) bindings[7];
        this.schoolAuthView.setTag(null);
        this.tradeTypeView = (android.widget.TextView) bindings[8];
        this.tradeTypeView.setTag(null);
        this.taskTitleView = (android.widget.TextView) bindings[9];
        this.taskTitleView.setTag(null);
        this.taskTypeNameView = (android.widget.TextView) bindings[10];
        this.taskTypeNameView.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can later find it from that
        // view.
        setRootTag(root);
        // listeners
        mCallback19 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Source ids are 2 for the praise view, 3 for share and 1 for the root; these numbers must
        // match the cases in _internalCallbackOnClick.
        mCallback20 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback18 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass. Without it no view would be filled, and the listeners would
        // never be attached, because attaching them depends on bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 instead of OR-ing it in still forces a full pass, because 0x8 is
                // part of both the 0xa and 0xc masks. The next pass therefore redoes every block
                // and reattaches the listeners, whatever other bits were pending.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the starting value of -1, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable ids 1, 2 and 3 map to bean, bean2 and presenter; the setters pass the same ids to
     * notifyPropertyChanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The cast throws ClassCastException if the object passed for id 3 is not a ClickHandler.
        if (3 == variableId) {
            setPresenter((com.telnoren.campus.member_center.activity.adapter.DynamicListAdapter.ClickHandler) variable);
        }
        else if (2 == variableId) {
            setBean2((com.telnoren.campus.community.listZcHotTrend.TrendNoteActionData) variable);
        }
        else if (1 == variableId) {
            setBean((com.telnoren.campus.community.listZcHotTrend.TrendTradeActionData) variable);
        }
        else {
            // An unknown id returns false, which tells the caller this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No block in executeBindings tests the presenter bit 0x1. A new presenter still takes effect,
     * because the click callbacks read mPresenter when a click arrives.
     */
    public void setPresenter(@Nullable com.telnoren.campus.member_center.activity.adapter.DynamicListAdapter.ClickHandler Presenter) {
        // The field is written outside the lock; only the dirty bits are guarded by this.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 3 changed, then queues a rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.telnoren.campus.member_center.activity.adapter.DynamicListAdapter.ClickHandler getPresenter() {
        return mPresenter;
    }
    /**
     * Sets bit 0x2, which is inside mask 0xa, so the next pass redoes only the official badge.
     */
    public void setBean2(@Nullable com.telnoren.campus.community.listZcHotTrend.TrendNoteActionData Bean2) {
        this.mBean2 = Bean2;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public com.telnoren.campus.community.listZcHotTrend.TrendNoteActionData getBean2() {
        return mBean2;
    }
    /**
     * Sets bit 0x4, which is inside mask 0xc, so the next pass rewrites every bean-driven text and
     * badge but leaves the listeners alone.
     */
    public void setBean(@Nullable com.telnoren.campus.community.listZcHotTrend.TrendTradeActionData Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.telnoren.campus.community.listZcHotTrend.TrendTradeActionData getBean() {
        return mBean;
    }

    /**
     * Returns false because no observable fields were registered, so no field change can mark
     * anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing the flags under one lock means a setter that runs during
        // this pass leaves its bit set for another pass, so that change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each computed value starts as null, 0 or false. These defaults reach a view only when
        // the same mask that computes the value also matches in the write-out blocks below.
        int officialViewBeanOfficialGoneViewVISIBLE = 0;
        java.lang.Boolean beanOfficial = null;
        java.lang.Integer beanCommentCount = null;
        java.lang.String beanCommentCountToString = null;
        // Copying the fields into locals lets the whole pass work from one consistent set of
        // values, even if a setter runs at the same time.
        com.telnoren.campus.community.listZcHotTrend.TrendNoteActionData bean2 = mBean2;
        java.lang.String beanTrendTimeFormat = null;
        java.lang.Integer beanTradeType = null;
        int schoolAuthViewBeanSchoolAuthInt1GoneViewVISIBLE = 0;
        java.lang.Integer beanThumbCount = null;
        java.lang.Integer beanUserType = null;
        java.lang.String beanTaskTypeName = null;
        java.lang.String beanThumbCountToString = null;
        java.lang.String beanUserName = null;
        com.telnoren.campus.member_center.activity.adapter.DynamicListAdapter.ClickHandler presenter = mPresenter;
        com.telnoren.campus.community.listZcHotTrend.TrendTradeActionData bean = mBean;
        boolean beanUserNameIsNull = false;
        boolean beanMajorNameIsNull = false;
        boolean beanSchoolNameIsNull = false;
        boolean beanTaskTitleIsNull = false;
        boolean beanTaskTypeNameIsNull = false;
        boolean beanTrendTimeFormatIsNull = false;
        java.lang.String beanMajorName = null;
        java.lang.Integer beanSchoolAuth = null;
        int userTypeViewBeanUserTypeInt2GoneViewVISIBLE = 0;
        java.lang.String beanTaskAmount = null;
        java.lang.String beanSchoolName = null;
        java.lang.String beanTaskTitle = null;
        java.lang.String dynamicListAdapterLogicHandlerJudgePriceBeanTaskAmount = null;
        java.lang.String tradeTypeViewText = null;

        // 0xa is bean2 (0x2) plus the initial pass (0x8). For example, flags of 0x4 give 0x4 & 0xa
        // = 0, so the official badge keeps its current state.
        if ((dirtyFlags & 0xaL) != 0) {

                if (bean2 != null) {
                    // read bean2.official
                    beanOfficial = bean2.official;
                }

                // read safeUnbox(bean2.official)
                boolean beanOfficialBoolean_unboxed = false;
                // safeUnbox turns a null Boolean, including the one left by a null bean2, into
                // false, so the badge becomes GONE instead of throwing.
                beanOfficialBoolean_unboxed = android.databinding.DynamicUtil.safeUnbox(beanOfficial);
                if((dirtyFlags & 0xaL) != 0) {
                    if(beanOfficialBoolean_unboxed) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // read safeUnbox(bean2.official) ? View.VISIBLE : View.GONE
                officialViewBeanOfficialGoneViewVISIBLE = beanOfficialBoolean_unboxed ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // 0xc is bean (0x4) plus the initial pass (0x8). With a null bean every read below stays
        // null, so the guarded texts become empty strings and the badges become GONE.
        if ((dirtyFlags & 0xcL) != 0) {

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
                if (beanCommentCount != null) {
                    // A null count leaves the string null rather than turning it into "null", and
                    // setText receives that null as it is.
                    beanCommentCountToString = beanCommentCount.toString();
                }
                // read bean.majorName == null
                beanMajorNameIsNull = beanMajorName == null;
                if((dirtyFlags & 0xcL) != 0) {
                    if(beanMajorNameIsNull) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                // read bean.schoolName == null
                beanSchoolNameIsNull = beanSchoolName == null;
                if((dirtyFlags & 0xcL) != 0) {
                    if(beanSchoolNameIsNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // read bean.taskTitle == null
                beanTaskTitleIsNull = beanTaskTitle == null;
                if((dirtyFlags & 0xcL) != 0) {
                    if(beanTaskTitleIsNull) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                // read safeUnbox(bean.userType)
                int beanUserTypeInt = 0;
                // A null userType unboxes to 0, which fails the 2 == test below.
                beanUserTypeInt = android.databinding.DynamicUtil.safeUnbox(beanUserType);

                // read safeUnbox(bean.tradeType)
                int beanTradeTypeInt = 0;
                // A null tradeType likewise becomes 0, which selects the second label.
                beanTradeTypeInt = android.databinding.DynamicUtil.safeUnbox(beanTradeType);
                // read bean.taskTypeName == null
                beanTaskTypeNameIsNull = beanTaskTypeName == null;
                if((dirtyFlags & 0xcL) != 0) {
                    if(beanTaskTypeNameIsNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read safeUnbox(bean.schoolAuth)
                int beanSchoolAuthInt = 0;
                // A null schoolAuth becomes 0, so the school-auth badge is hidden.
                beanSchoolAuthInt = android.databinding.DynamicUtil.safeUnbox(beanSchoolAuth);
                // read bean.trendTimeFormat == null
                beanTrendTimeFormatIsNull = beanTrendTimeFormat == null;
                if((dirtyFlags & 0xcL) != 0) {
                    if(beanTrendTimeFormatIsNull) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // read bean.userName == null
                beanUserNameIsNull = beanUserName == null;
                if((dirtyFlags & 0xcL) != 0) {
                    if(beanUserNameIsNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read DynamicListAdapter.LogicHandler.judgePrice(bean.taskAmount)
                dynamicListAdapterLogicHandlerJudgePriceBeanTaskAmount = com.telnoren.campus.member_center.activity.adapter.DynamicListAdapter.LogicHandler.judgePrice(beanTaskAmount);

                // read bean.thumbCount.toString()
                if (beanThumbCount != null) {
                    beanThumbCountToString = beanThumbCount.toString();
                }

                // read (2 == safeUnbox(bean.userType))
                boolean safeUnboxBeanUserTypeInt2 = false;
                // For example, userType 2 makes userTypeView VISIBLE, while 0, 1, 3 or null leave
                // it GONE.
                safeUnboxBeanUserTypeInt2 = (2 == beanUserTypeInt);
                if((dirtyFlags & 0xcL) != 0) {
                    if(safeUnboxBeanUserTypeInt2) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                // read (1 == safeUnbox(bean.tradeType))
                boolean safeUnboxBeanTradeTypeInt1 = false;
                // Only tradeType 1 picks the first of the two labels; every other value, including
                // null, picks the second.
                safeUnboxBeanTradeTypeInt1 = (1 == beanTradeTypeInt);
                if((dirtyFlags & 0xcL) != 0) {
                    if(safeUnboxBeanTradeTypeInt1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read (1 == safeUnbox(bean.schoolAuth))
                boolean safeUnboxBeanSchoolAuthInt1 = false;
                // Only schoolAuth equal to 1 shows the school-auth badge.
                safeUnboxBeanSchoolAuthInt1 = (1 == beanSchoolAuthInt);
                if((dirtyFlags & 0xcL) != 0) {
                    if(safeUnboxBeanSchoolAuthInt1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read (2 == safeUnbox(bean.userType)) ? View.VISIBLE : View.GONE
                userTypeViewBeanUserTypeInt2GoneViewVISIBLE = safeUnboxBeanUserTypeInt2 ? android.view.View.VISIBLE : android.view.View.GONE;

                // read (1 == safeUnbox(bean.tradeType)) ? "参与了招标" : "发布了需求"
                tradeTypeViewText = safeUnboxBeanTradeTypeInt1 ? "参与了招标" : "发布了需求";

                // read (1 == safeUnbox(bean.schoolAuth)) ? View.VISIBLE : View.GONE
                schoolAuthViewBeanSchoolAuthInt1GoneViewVISIBLE = safeUnboxBeanSchoolAuthInt1 ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Only the initial pass attaches the listeners, because the listener objects never change
        // and later variable changes reuse them.
        if ((0x8L & dirtyFlags) != 0) {

            // Praise view, source id 2, which leads to onPraiseClick.
            this.dealPraiseView.setOnClickListener(mCallback19);
            // Whole row, source id 1, which leads to onDealItemClick.
            this.rootLayout.setOnClickListener(mCallback18);
            // Share view, source id 3, which leads to onShareClick.
            this.shareView.setOnClickListener(mCallback20);
        }
        // Writes the badge visibility only when bean2 changed or on the first pass, matching the
        // mask that computed it.
        if ((0xaL & dirtyFlags) != 0) {

            this.officialView.setVisibility(officialViewBeanOfficialGoneViewVISIBLE);
        }
        // All bean-derived views update together, so a row bound again with a null bean is cleared
        // rather than keeping its earlier text.
        if ((0xcL & dirtyFlags) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dealComment, beanCommentCountToString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dealPraiseView, beanThumbCountToString);
            // A null string is replaced by "" for the time, task type, user, school, major and
            // title views; the comment count, praise count and price are passed on without that
            // replacement.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.libCampusMemberCenterAdapterDynamicListDealTimeView, (beanTrendTimeFormatIsNull) ? "" : beanTrendTimeFormat);
            // The price text is the result of DynamicListAdapter.LogicHandler.judgePrice applied
            // to the raw taskAmount, which is null when bean is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, dynamicListAdapterLogicHandlerJudgePriceBeanTaskAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.taskTypeNameView, (beanTaskTypeNameIsNull) ? "" : beanTaskTypeName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userNameView, (beanUserNameIsNull) ? "" : beanUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.schoolNameView, (beanSchoolNameIsNull) ? "" : beanSchoolName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.majorNameView, (beanMajorNameIsNull) ? "" : beanMajorName);
            // Both visibility values come from the 0xc block above: the 2 == userType test and the
            // 1 == schoolAuth test.
            this.userTypeView.setVisibility(userTypeViewBeanUserTypeInt2GoneViewVISIBLE);
            this.schoolAuthView.setVisibility(schoolAuthViewBeanSchoolAuthInt1GoneViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tradeTypeView, tradeTypeViewText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.taskTitleView, (beanTaskTitleIsNull) ? "" : beanTaskTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor; any other id
        // matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterIsNotNull = false;
                // presenter
                com.telnoren.campus.member_center.activity.adapter.DynamicListAdapter.ClickHandler presenter = mPresenter;
                // bean
                com.telnoren.campus.community.listZcHotTrend.TrendTradeActionData bean = mBean;

                // The presenter and bean are read at click time, so a click uses the values set
                // most recently, even if no rebind has run since.
                presenterIsNotNull = (presenter) != (null);
                // Without a presenter the click is dropped; the bean is passed on even when it is
                // null.
                if (presenterIsNotNull) {
                    presenter.onDealItemClick(bean);
                }
                break;
            }
            // The praise click follows the same pattern but calls onPraiseClick.
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterIsNotNull = false;
                // presenter
                com.telnoren.campus.member_center.activity.adapter.DynamicListAdapter.ClickHandler presenter = mPresenter;
                // bean
                com.telnoren.campus.community.listZcHotTrend.TrendTradeActionData bean = mBean;

                presenterIsNotNull = (presenter) != (null);
                if (presenterIsNotNull) {
                    presenter.onPraiseClick(bean);
                }
                break;
            }
            // The share click follows the same pattern but calls onShareClick.
            case 3: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterIsNotNull = false;
                // presenter
                com.telnoren.campus.member_center.activity.adapter.DynamicListAdapter.ClickHandler presenter = mPresenter;
                // bean
                com.telnoren.campus.community.listZcHotTrend.TrendTradeActionData bean = mBean;

                presenterIsNotNull = (presenter) != (null);
                if (presenterIsNotNull) {
                    presenter.onShareClick(bean);
                }
                break;
            }
        }
    }
    /**
     * Uses the default DataBindingComponent.
     */
    @NonNull
    public static LibCampusMemberCenterAdapterDynamicListDealBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to DataBindingUtil, which inflates the row layout under root and returns its
     * binding; attachToRoot works as it does in LayoutInflater.
     */
    @NonNull
    public static LibCampusMemberCenterAdapterDynamicListDealBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LibCampusMemberCenterAdapterDynamicListDealBinding>inflate(inflater, R.layout.lib_campus_member_center_adapter_dynamic_list_deal, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent and uses the default DataBindingComponent.
     */
    @NonNull
    public static LibCampusMemberCenterAdapterDynamicListDealBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attach, then goes through bind, so the tag check still runs.
     */
    @NonNull
    public static LibCampusMemberCenterAdapterDynamicListDealBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.lib_campus_member_center_adapter_dynamic_list_deal, null, false), bindingComponent);
    }
    /**
     * Binds an existing view using the default DataBindingComponent.
     */
    @NonNull
    public static LibCampusMemberCenterAdapterDynamicListDealBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a root inflated from this layout passes the check; the constructor then finds its child
     * views by tag and by id.
     */
    @NonNull
    public static LibCampusMemberCenterAdapterDynamicListDealBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root tag names the layout; a view from any other layout fails here with a
        // RuntimeException that shows the tag it found.
        if (!"layout/lib_campus_member_center_adapter_dynamic_list_deal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LibCampusMemberCenterAdapterDynamicListDealBinding(bindingComponent, view);
    }
}
