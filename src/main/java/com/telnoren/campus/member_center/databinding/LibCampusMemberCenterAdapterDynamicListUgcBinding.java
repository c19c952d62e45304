/*
 * Binds one row of a dynamic list, which shows a TrendNoteActionData item and sends its clicks to
 * a DynamicListAdapter.ClickHandler. The setters store the bean or presenter, mark bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits, reads the
 * bean once, and writes texts and visibilities to the cached views. The listeners are attached
 * once, only after invalidateAll, and each reads the current bean and presenter when it fires. The
 * static inflate and bind methods build an instance from the row layout, and bind rejects a view
 * whose root tag does not match.
 */
package com.telnoren.campus.member_center.databinding;

import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telnoren.campus.R;
import com.telnoren.campus.community.listZcHotTrend.TrendNoteActionData;
import com.telnoren.campus.community.listZcTrendNote.TrendServiceDTO;
import com.telnoren.campus.member_center.activity.adapter.DynamicListAdapter;

/**
 * Holds direct references to the row's views, so each rebind writes to them without calling
 * findViewById.
 */
public class LibCampusMemberCenterAdapterDynamicListUgcBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts that need their own binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that carry no binding expression;
     * mapBindings finds the other views through their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 16 to 21 follow the tag-indexed slots 0 to 15, which fills the 22-slot array that
        // the constructor requests.
        sViewsWithIds.put(R.id.ugc_avatar_view, 16);
        sViewsWithIds.put(R.id.expand_view, 17);
        sViewsWithIds.put(R.id.ugc_nine_grid_view, 18);
        sViewsWithIds.put(R.id.anchor_ugc_left, 19);
        sViewsWithIds.put(com.telnoren.campus.member_center.R.id.anchor_ugc_right, 20);
        sViewsWithIds.put(com.telnoren.campus.member_center.R.id.anchor_left, 21);
    }

    /**
     * These public views are only looked up, never written by executeBindings, so callers such as
     * the adapter can fill them directly.
     */
    public final android.support.v4.widget.Space anchorLeft;
    public final android.widget.ImageView anchorUgcLeft;
    public final android.widget.ImageView anchorUgcRight;
    public final android.widget.ImageView campusDynamicDynamicListviewItemHotImg;
    public final android.widget.ImageView campusDynamicDynamicListviewItemTopImg;
    public final com.telnoren.campus.framework.widget.ExpandTextView expandView;
    public final android.widget.TextView libCampusMemberCenterAdapterDynamicListUgcTimeView;
    public final android.widget.TextView libCampusMemberCenterTextview;
    public final android.widget.ImageView ugcAvatarView;
    public final android.widget.TextView ugcComment;
    public final com.telnoren.campus.framework.widget.NineGridlayout ugcNineGridView;
    public final android.widget.TextView ugcPraiseView;
    /**
     * These private views receive text, visibility or click listeners in executeBindings, so
     * callers should change them through setBean rather than directly.
     */
    private final android.widget.LinearLayout itemLayout;
    private final android.widget.RelativeLayout trendServiceLayout;
    private final android.widget.TextView serviceTitleView;
    private final android.widget.TextView shareView;
    private final android.widget.TextView userNameView;
    private final android.widget.TextView schoolNameView;
    private final android.widget.TextView majorNameView;
    private final android.widget.TextView officialView;
    private final android.widget.TextView userTypeView;
    private final android.widget.TextView schoolAuthView;
    /**
     * Built once in the constructor, each with its own source id, and all of them route into
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mUgcItemClickListener;
    private final android.view.View.OnClickListener mPraiseClickListener;
    private final android.view.View.OnClickListener mShareClickListener;
    /**
     * Bit 0x1 marks a presenter change, 0x2 a bean change and 0x4 a full rebind; the -1 start
     * value is replaced by invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private DynamicListAdapter.ClickHandler mPresenter;
    @Nullable
    private TrendNoteActionData mBean;

    /**
     * Must be given the root of the row layout, whose child views carry the tags that mapBindings
     * resolves into the bindings array.
     */
    public LibCampusMemberCenterAdapterDynamicListUgcBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns a 22-element array filled with the views found by tag or by the sViewsWithIds
        // map.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.anchorLeft = (android.support.v4.widget.Space) bindings[21];
        this.anchorUgcLeft = (android.widget.ImageView) bindings[19];
        this.anchorUgcRight = (android.widget.ImageView) bindings[20];
        this.campusDynamicDynamicListviewItemHotImg = (android.widget.ImageView) bindings[3];
        // Clears the binding tag once the view is cached, so the tag is not left on the view.
        this.campusDynamicDynamicListviewItemHotImg.setTag(null);
        this.campusDynamicDynamicListviewItemTopImg = (android.widget.ImageView) bindings[4];
        this.campusDynamicDynamicListviewItemTopImg.setTag(null);
        this.expandView = (com.telnoren.campus.framework.widget.ExpandTextView) bindings[17];
        this.libCampusMemberCenterAdapterDynamicListUgcTimeView = (android.widget.TextView) bindings[1];
        this.libCampusMemberCenterAdapterDynamicListUgcTimeView.setTag(null);
        this.libCampusMemberCenterTextview = (android.widget.TextView) bindings[12];
        this.libCampusMemberCenterTextview.setTag(null);
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.trendServiceLayout = (android.widget.RelativeLayout) bindings[10];
        this.trendServiceLayout.setTag(null);
        this.serviceTitleView = (android.widget.TextView) bindings[11];
        this.serviceTitleView.setTag(null);
        this.shareView = (android.widget.TextView) bindings[15];
        this.shareView.setTag(null);
        this.userNameView = (android.widget.TextView) bindings[2];
        this.userNameView.setTag(null);
        this.schoolNameView = (android.widget.TextView) bindings[5];
        this.schoolNameView.setTag(null);
        this.majorNameView = (android.widget.TextView) bindings[6];
        this.majorNameView.setTag(null);
        this.officialView = (android.widget.TextView) bindings[7];
        this.officialView.setTag(null);
        this.userTypeView = (android.widget.TextView) bindings[8];
        this.userTypeView.setTag(null);
        this.schoolAuthView = (android.widget.TextView) bindings[9];
        this.schoolAuthView.setTag(null);
        this.ugcAvatarView = (android.widget.ImageView) bindings[16];
        this.ugcComment = (android.widget.TextView) bindings[14];
        this.ugcComment.setTag(null);
        this.ugcNineGridView = (com.telnoren.campus.framework.widget.NineGridlayout) bindings[18];
        this.ugcPraiseView = (android.widget.TextView) bindings[13];
        this.ugcPraiseView.setTag(null);
        // Marks the root so that later lookups can find this binding from its view.
        setRootTag(root);
        // listeners
        mShareClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // The ids 3, 2 and 1 given here are the sourceId values that _internalCallbackOnClick
        // switches on.
        mPraiseClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        mUgcItemClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings pass attaches the click listeners,
        // which happens on no other path.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, any pending bits with 0x4, which makes the next pass rebind both
     * the bean fields and the listeners.
     */
    @Override
    public void invalidateAll() {
        // The lock keeps a setter on another thread from losing its bit in the middle of this
        // write.
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any set or invalidate call has not yet been applied by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 3 routes to setPresenter and id 1 to setBean; any other id is left alone and reported
     * with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The cast throws ClassCastException if a caller passes an object of the wrong type for
        // this id.
        if (3 == variableId) {
            setPresenter((DynamicListAdapter.ClickHandler) variable);
        }
        else if (1 == variableId) {
            setBean((TrendNoteActionData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only sets bit 0x1, which no block in executeBindings tests, so a new presenter changes no
     * view and is simply used on the next click.
     */
    public void setPresenter(@Nullable DynamicListAdapter.ClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property listeners that variable id 3 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public DynamicListAdapter.ClickHandler getPresenter() {
        return mPresenter;
    }

    /**
     * Sets bit 0x2, which falls under the 0x6 mask, so the next pass rereads every bean field and
     * rewrites every bound view.
     */
    public void setBean(@Nullable TrendNoteActionData Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public TrendNoteActionData getBean() {
        return mBean;
    }

    /**
     * Returns false because the binding observes no fields, so outside changes to the bean are
     * only shown after setBean or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs on the rebind request and turns the pending bits into view updates in a fixed order:
     * read the bean, derive values, then write the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a set call during the rest of this pass
        // adds fresh bits and another pass is scheduled.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer beanCommentCount = null;
        java.lang.String beanCommentCountToString = null;
        TrendServiceDTO beanTrendService = null;
        boolean beanTrendServiceNotNull = false;
        int trendServiceLayoutVISIBLETrendServiceLayoutGONE = 0;
        DynamicListAdapter.ClickHandler Presenter = mPresenter;
        java.lang.String beanMajorName = null;
        boolean beanMajorNameNull = false;
        java.lang.String beanSchoolName = null;
        boolean beanSchoolNameNull = false;
        java.lang.Boolean beanOfficial = null;
        java.lang.Integer beanUserType = null;
        java.lang.Integer beanThumbCount = null;
        java.lang.String beanThumbCountToString = null;
        java.lang.Integer beanSchoolAuth = null;
        java.lang.String beanTrendTimeFormat = null;
        boolean beanTrendTimeFormatNull = false;
        java.lang.String beanUserName = null;
        boolean beanUserNameNull = false;
        java.lang.Boolean beanHot = null;
        java.lang.Boolean beanStick = null;
        java.lang.String beanServiceTitle = null;
        boolean beanServiceTitleNull = false;
        java.lang.String beanServicePrice = null;
        java.lang.String priceFormat = null;
        boolean priceFormatNull = false;
        int hotImgVISIBLEHotImgGONE = 0;
        int topImgVISIBLETopImgGONE = 0;
        int officialViewVISIBLEOfficialViewGONE = 0;
        int userTypeViewVISIBLEUserTypeViewGONE = 0;
        int schoolAuthViewVISIBLESchoolAuthViewGONE = 0;
        java.lang.String beanServiceTitleText = null;
        java.lang.String priceText = null;
        java.lang.String beanUserNameText = null;
        java.lang.String beanSchoolNameText = null;
        java.lang.String beanMajorNameText = null;
        java.lang.String beanTrendTimeFormatText = null;
        // Reads the field once into a local, so a setBean call during this pass cannot mix values
        // from two beans.
        TrendNoteActionData bean = mBean;

        // Mask 0x6 covers a bean change (0x2) and a full rebind (0x4); a presenter-only change
        // skips this block.
        if ((dirtyFlags & 0x6L) != 0) {
                // When the bean is null every local keeps its null or false start value, so every
                // view below is hidden or blanked.
                if (bean != null) {
                    // read bean.commentCount
                    beanCommentCount = bean.commentCount;
                    // read bean.trendService
                    beanTrendService = bean.trendService;
                    // read bean.majorName
                    beanMajorName = bean.majorName;
                    // read bean.schoolName
                    beanSchoolName = bean.schoolName;
                    // read bean.official
                    beanOfficial = bean.official;
                    // read bean.userType
                    beanUserType = bean.userType;
                    // read bean.thumbCount
                    beanThumbCount = bean.thumbCount;
                    // read bean.schoolAuth
                    beanSchoolAuth = bean.schoolAuth;
                    // read bean.trendTimeFormat
                    beanTrendTimeFormat = bean.trendTimeFormat;
                    // read bean.userName
                    beanUserName = bean.userName;
                    // read bean.hot
                    beanHot = bean.hot;
                    // read bean.stick
                    beanStick = bean.stick;
                }
                // Count texts stay null when the count is null, so setText shows nothing rather
                // than the text "null".
                if(beanCommentCount != null) {
                    // read bean.commentCount.toString()
                    beanCommentCountToString = beanCommentCount.toString();
                }

                // read bean.trendService != null
                beanTrendServiceNotNull = (beanTrendService) != (null);
                // read bean.majorName == null
                beanMajorNameNull = (beanMajorName) == (null);
                // read bean.schoolName == null
                beanSchoolNameNull = (beanSchoolName) == (null);
                // safeUnbox turns a null Boolean into false and a null Integer into 0, so missing
                // flags hide their views instead of throwing.
                boolean beanOfficialUnboxed = DynamicUtil.safeUnbox(beanOfficial);
                int beanUserTypeUnboxed = DynamicUtil.safeUnbox(beanUserType);
                int beanSchoolAuthUnboxed = DynamicUtil.safeUnbox(beanSchoolAuth);
                // read bean.trendTimeFormat == null
                beanTrendTimeFormatNull = (beanTrendTimeFormat) == (null);
                // read bean.userName == null
                beanUserNameNull = (beanUserName) == (null);
                boolean beanHotUnboxed = DynamicUtil.safeUnbox(beanHot);
                boolean beanStickUnboxed = DynamicUtil.safeUnbox(beanStick);
            if((dirtyFlags & 0x6L) != 0) {
                if(beanTrendServiceNotNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanMajorNameNull) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanSchoolNameNull) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanOfficialUnboxed) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanTrendTimeFormatNull) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanUserNameNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanHotUnboxed) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanStickUnboxed) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // Title and price are read only when a trend service exists; otherwise both stay
                // null and the service layout below is set to GONE.
                if(beanTrendService != null) {
                    // read bean.trendService.serviceTitle
                    beanServiceTitle = beanTrendService.serviceTitle;
                    // read bean.trendService.servicePrice
                    beanServicePrice = beanTrendService.servicePrice;
                }
                // For example a thumbCount of 12 yields the text "12", and a null count yields
                // null.
                if(beanThumbCount != null) {
                    // read bean.thumbCount.toString()
                    beanThumbCountToString = beanThumbCount.toString();
                }

                // read bean.trendService != null ? 0 : 8
                trendServiceLayoutVISIBLETrendServiceLayoutGONE = beanTrendServiceNotNull ? 0 : 8;
                // read bean.official ? 0 : 8
                officialViewVISIBLEOfficialViewGONE = beanOfficialUnboxed ? 0 : 8;
                // read bean.userType == 2
                boolean beanUserTypeIs2 = 2 == beanUserTypeUnboxed;
                // read bean.schoolAuth == 1
                boolean beanSchoolAuthIs1 = 1 == beanSchoolAuthUnboxed;
                // read bean.hot ? 0 : 8
                hotImgVISIBLEHotImgGONE = beanHotUnboxed ? 0 : 8;
                // read bean.stick ? 0 : 8
                topImgVISIBLETopImgGONE = beanStickUnboxed ? 0 : 8;
                // read bean.trendService.serviceTitle == null
                beanServiceTitleNull = (beanServiceTitle) == (null);
                // read "价格：¥" + bean.trendService.servicePrice
                priceFormat = new StringBuilder().append("\u4ef7\u683c\uff1a\u00a5").append(beanServicePrice).toString();
            // The visibility results use 0 for View.VISIBLE and 8 for View.GONE; a userType of 2
            // shows userTypeView, while a null userType unboxes to 0 and hides it.
            if((dirtyFlags & 0x6L) != 0) {
                if(beanUserTypeIs2) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            // A schoolAuth of exactly 1 shows schoolAuthView; 0, 2 or null hides it.
            if((dirtyFlags & 0x6L) != 0) {
                if(beanSchoolAuthIs1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanServiceTitleNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // read bean.userType == 2 ? 0 : 8
                userTypeViewVISIBLEUserTypeViewGONE = beanUserTypeIs2 ? 0 : 8;
                // read bean.schoolAuth == 1 ? 0 : 8
                schoolAuthViewVISIBLESchoolAuthViewGONE = beanSchoolAuthIs1 ? 0 : 8;
                // read priceFormat == null
                priceFormatNull = (priceFormat) == (null);
            // priceFormat comes from a StringBuilder, so it is never null here and priceText
            // always equals it; a null servicePrice is appended as the text "null".
            if((dirtyFlags & 0x6L) != 0) {
                if(priceFormatNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }

        // Each null string field is swapped for the empty string, so setText gets "" and clears
        // any text left over from a reused row.
        if ((dirtyFlags & 0x6L) != 0) {
                // read bean.trendService.serviceTitle == null ? "" : bean.trendService.serviceTitle
                beanServiceTitleText = beanServiceTitleNull ? "" : beanServiceTitle;
                // read priceFormat == null ? "" : priceFormat
                priceText = priceFormatNull ? "" : priceFormat;
                // read bean.userName == null ? "" : bean.userName
                beanUserNameText = beanUserNameNull ? "" : beanUserName;
                // read bean.schoolName == null ? "" : bean.schoolName
                beanSchoolNameText = beanSchoolNameNull ? "" : beanSchoolName;
                // read bean.trendTimeFormat == null ? "" : bean.trendTimeFormat
                beanTrendTimeFormatText = beanTrendTimeFormatNull ? "" : beanTrendTimeFormat;
                // read bean.majorName == null ? "" : bean.majorName
                beanMajorNameText = beanMajorNameNull ? "" : beanMajorName;
        }

        // All bean-driven view writes share the 0x6 mask with the block that computed their
        // values, so no view is written from an unfilled local.
        if ((dirtyFlags & 0x6L) != 0) {
            this.campusDynamicDynamicListviewItemHotImg.setVisibility(hotImgVISIBLEHotImgGONE);
            this.campusDynamicDynamicListviewItemTopImg.setVisibility(topImgVISIBLETopImgGONE);
            // TextViewBindingAdapter.setText leaves the view untouched when the new text matches
            // the current one, which avoids needless relayout.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.libCampusMemberCenterAdapterDynamicListUgcTimeView, beanTrendTimeFormatText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.libCampusMemberCenterTextview, priceText);
            this.trendServiceLayout.setVisibility(trendServiceLayoutVISIBLETrendServiceLayoutGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.serviceTitleView, beanServiceTitleText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userNameView, beanUserNameText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.schoolNameView, beanSchoolNameText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.majorNameView, beanMajorNameText);
            this.officialView.setVisibility(officialViewVISIBLEOfficialViewGONE);
            this.userTypeView.setVisibility(userTypeViewVISIBLEUserTypeViewGONE);
            this.schoolAuthView.setVisibility(schoolAuthViewVISIBLESchoolAuthViewGONE);
            // Comment and praise counts are passed as-is and may be null, which blanks the view,
            // unlike the fields above that are turned into "".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ugcComment, beanCommentCountToString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ugcPraiseView, beanThumbCountToString);
        }
        // Only a full rebind sets bit 0x4, so the three listeners are attached once and are not
        // reset on each setBean.
        if ((dirtyFlags & 0x4L) != 0) {
            this.itemLayout.setOnClickListener(mUgcItemClickListener);
            this.shareView.setOnClickListener(mShareClickListener);
            this.ugcPraiseView.setOnClickListener(mPraiseClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The sourceId values match the ids given to the listeners in the constructor: 1 for the
        // item, 2 for praise and 3 for share.
        switch(sourceId) {
            // The whole row layout was clicked; the handler receives the bean current at click
            // time, which may be null.
            case 1: {
                // localize variables for thread safety
                // bean
                com.telnoren.campus.community.listZcHotTrend.TrendNoteActionData bean = mBean;
                // Presenter
                DynamicListAdapter.ClickHandler Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;



                // With no presenter set, the click is dropped silently.
                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.onUgcItemClick(bean);
                }
                break;
            }
            // The praise count view was clicked; it is routed to onPraiseClick with the current
            // bean.
            case 2: {
                // localize variables for thread safety
                // bean
                com.telnoren.campus.community.listZcHotTrend.TrendNoteActionData bean = mBean;
                // Presenter
                DynamicListAdapter.ClickHandler Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;



                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.onPraiseClick(bean);
                }
                break;
            }
            // The share view was clicked; it is routed to onShareClick, again only if a presenter
            // is set.
            case 3: {
                // localize variables for thread safety
                // bean
                com.telnoren.campus.community.listZcHotTrend.TrendNoteActionData bean = mBean;
                // Presenter
                DynamicListAdapter.ClickHandler Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;



                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.onShareClick(bean);
                }
                break;
            }
        }
    }
    /**
     * Uses the default binding component and leaves inflating and attaching to DataBindingUtil.
     */
    @NonNull
    public static LibCampusMemberCenterAdapterDynamicListUgcBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the row layout into root, attaching it only when attachToRoot is
     * true, and returns this binding type.
     */
    @NonNull
    public static LibCampusMemberCenterAdapterDynamicListUgcBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LibCampusMemberCenterAdapterDynamicListUgcBinding)android.databinding.DataBindingUtil.<LibCampusMemberCenterAdapterDynamicListUgcBinding>inflate(inflater, com.telnoren.campus.R.layout.lib_campus_member_center_adapter_dynamic_list_ugc, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so layout params from a parent are not applied.
     */
    @NonNull
    public static LibCampusMemberCenterAdapterDynamicListUgcBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without attaching, then passes through bind, so the root tag check below applies.
     */
    @NonNull
    public static LibCampusMemberCenterAdapterDynamicListUgcBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.telnoren.campus.R.layout.lib_campus_member_center_adapter_dynamic_list_ugc, null, false), bindingComponent);
    }
    /**
     * Wraps an already inflated row view with the default binding component.
     */
    @NonNull
    public static LibCampusMemberCenterAdapterDynamicListUgcBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws unless the view is the root of this exact layout, and builds a new binding on each
     * call.
     */
    @NonNull
    public static LibCampusMemberCenterAdapterDynamicListUgcBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The expected tag names this layout's first form; any other layout's root, or a child
        // view, fails here.
        if (!"layout/lib_campus_member_center_adapter_dynamic_list_ugc_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LibCampusMemberCenterAdapterDynamicListUgcBinding(bindingComponent, view);
    }
}
