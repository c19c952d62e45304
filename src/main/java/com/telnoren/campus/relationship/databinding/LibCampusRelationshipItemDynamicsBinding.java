/*
 * Binds one list row for a trend note to a TrendNoteActionData bean and a
 * DynamicsAdapter.UgcClickHandler. The constructor maps the inflated view tree into fields,
 * creates three click callbacks and marks everything dirty. setBean and setPresenter set dirty
 * bits and request a rebind; executeBindings later copies the bean's fields into the texts and
 * visibilities of the views. Clicks on the whole row, the service block and the share text go
 * through _internalCallbackOnClick to the handler, together with the current bean. The mDirtyFlags
 * word, guarded by synchronized(this), is the state the setters and the binding pass share.
 */
package com.telnoren.campus.relationship.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnoren.campus.R;
import com.telnoren.campus.community.listZcHotTrend.TrendNoteActionData;
import com.telnoren.campus.community.listZcTrendNote.TrendServiceDTO;
import com.telnoren.campus.framework.widget.CircleImageView;
import com.telnoren.campus.framework.widget.ExpandTextView;
import com.telnoren.campus.framework.widget.NineGridlayout;
import com.telnoren.campus.relationship.adapter.DynamicsAdapter;

/**
 * Implements OnClickListener.Listener so that each callback created with an id reports back to
 * _internalCallbackOnClick, where ids 1 to 3 pick the handler method.
 */
public class LibCampusRelationshipItemDynamicsBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression, each paired with its slot in the
        // bindings array. The bound views take slots 0 to 15, so these fill slots 16 to 21 of the
        // 22 that mapBindings allocates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_dynamics_head, 16);
        sViewsWithIds.put(R.id.item_dynamics_imgVi_flag, 17);
        sViewsWithIds.put(R.id.item_dynamics_content, 18);
        sViewsWithIds.put(R.id.item_dynamics_nineGrid, 19);
        sViewsWithIds.put(R.id.item_dynamics_pic, 20);
        sViewsWithIds.put(R.id.item_dynamics_laud, 21);
    }

    @NonNull
    public final ImageView campusDynamicDynamicListviewItemHotImg;
    @NonNull
    public final ImageView campusDynamicDynamicListviewItemTopImg;
    @NonNull
    public final TextView itemDynamicsCertificationSchool;
    @NonNull
    public final TextView itemDynamicsComment;
    @NonNull
    public final ExpandTextView itemDynamicsContent;
    @NonNull
    public final TextView itemDynamicsFlag;
    @NonNull
    public final CircleImageView itemDynamicsHead;
    @NonNull
    public final ImageView itemDynamicsImgViFlag;
    @NonNull
    public final ImageView itemDynamicsLaud;
    @NonNull
    public final TextView itemDynamicsLaudNumber;
    @NonNull
    public final TextView itemDynamicsName;
    @NonNull
    public final NineGridlayout itemDynamicsNineGrid;
    @NonNull
    public final ImageView itemDynamicsPic;
    @NonNull
    public final TextView itemDynamicsSchoolAndProfession;
    @NonNull
    public final TextView itemDynamicsServiceProvider;
    @NonNull
    public final TextView itemDynamicsServiceTitle;
    @NonNull
    public final TextView itemDynamicsShare;
    @NonNull
    public final TextView itemDynamicsTime;
    /**
     * These views have no id of their own and can only be reached here. mboundView10 is the
     * service block, shown only when the bean has a trendService. mboundView12 shows the price
     * text. mboundView7 is shown only when official is true.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView10;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView7;

    /**
     * Created once in the constructor and attached only during a full binding pass; they read
     * mPresenter and mBean at click time, so they never need replacing.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private DynamicsAdapter.UgcClickHandler mPresenter;
    @Nullable
    private TrendNoteActionData mBean;
    /**
     * Bit 0x1 marks a new presenter, 0x2 a new bean and 0x4 a full rebind. Starting at -1L makes
     * every bit set until invalidateAll overwrites it in the constructor.
     */
    private long mDirtyFlags = -1L;

    public LibCampusRelationshipItemDynamicsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the root view and collects 22 views into slots, found either by their binding tags
        // or by the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.campusDynamicDynamicListviewItemHotImg = (ImageView) bindings[3];
        // Clears the binding tag once the view is captured, leaving the view's tag free. The views
        // found by id (slots 16 to 21) are not cleared here.
        this.campusDynamicDynamicListviewItemHotImg.setTag(null);
        this.campusDynamicDynamicListviewItemTopImg = (ImageView) bindings[4];
        this.campusDynamicDynamicListviewItemTopImg.setTag(null);
        this.itemDynamicsCertificationSchool = (TextView) bindings[9];
        this.itemDynamicsCertificationSchool.setTag(null);
        this.itemDynamicsComment = (TextView) bindings[14];
        this.itemDynamicsComment.setTag(null);
        this.itemDynamicsContent = (ExpandTextView) bindings[18];
        this.itemDynamicsFlag = (TextView) bindings[2];
        this.itemDynamicsFlag.setTag(null);
        this.itemDynamicsHead = (CircleImageView) bindings[16];
        this.itemDynamicsImgViFlag = (ImageView) bindings[17];
        this.itemDynamicsLaud = (ImageView) bindings[21];
        this.itemDynamicsLaudNumber = (TextView) bindings[13];
        this.itemDynamicsLaudNumber.setTag(null);
        this.itemDynamicsName = (TextView) bindings[1];
        this.itemDynamicsName.setTag(null);
        this.itemDynamicsNineGrid = (NineGridlayout) bindings[19];
        this.itemDynamicsPic = (ImageView) bindings[20];
        this.itemDynamicsSchoolAndProfession = (TextView) bindings[6];
        this.itemDynamicsSchoolAndProfession.setTag(null);
        this.itemDynamicsServiceProvider = (TextView) bindings[8];
        this.itemDynamicsServiceProvider.setTag(null);
        this.itemDynamicsServiceTitle = (TextView) bindings[11];
        this.itemDynamicsServiceTitle.setTag(null);
        this.itemDynamicsShare = (TextView) bindings[15];
        this.itemDynamicsShare.setTag(null);
        this.itemDynamicsTime = (TextView) bindings[5];
        this.itemDynamicsTime.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can return it later for the same
        // view.
        setRootTag(root);
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 3);
        // Sets bit 0x4 and schedules a pass, so the first executeBindings both fills every view
        // and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because 0x4 passes both the 0x6 view mask and the 0x4
            // listener mask, so it covers everything the other bits would trigger.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a pass clears the word, and again after any setter
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids 3 and 1 match the ones the setters pass to notifyPropertyChanged. Any other id
        // returns false, telling a generic caller that this layout does not use that variable.
        if (3 == variableId) {
            setPresenter((DynamicsAdapter.UgcClickHandler) variable);
        } else if (1 == variableId) {
            setBean((TrendNoteActionData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable DynamicsAdapter.UgcClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 0x1 alone passes neither the 0x6 nor the 0x4 mask, so a new presenter rebinds no
            // view. The callbacks read mPresenter when clicked, so the new handler still takes
            // effect at once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public DynamicsAdapter.UgcClickHandler getPresenter() {
        return mPresenter;
    }
    public void setBean(@Nullable TrendNoteActionData Bean) {
        this.mBean = Bean;
        synchronized (this) {
            // Bit 0x2 passes the 0x6 mask, so a new bean rewrites every text and visibility but
            // leaves the listeners as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public TrendNoteActionData getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0 to super), so no field
        // change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock. A setter running during this pass sets its
        // bit again and requests another pass, so the change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int beanStickVisibility = 0;
        Integer beanCommentCount = null;
        boolean beanUserNameIsNull = false;
        TrendServiceDTO beanTrendService = null;
        DynamicsAdapter.UgcClickHandler presenter = mPresenter;
        String beanThumbCountToString = null;
        String beanMajorName = null;
        int beanHotVisibility = 0;
        boolean beanTrendTimeFormatIsNull = false;
        int beanOfficialVisibility = 0;
        String beanTrendServiceServiceTitle = null;
        String beanRelationFlag = null;
        boolean servicePriceTextIsNull = false;
        boolean beanTrendServiceServiceTitleIsNull = false;
        String serviceTitleText = null;
        String beanSchoolName = null;
        Boolean beanOfficial = null;
        Integer beanUserType = null;
        String userNameText = null;
        Integer beanRelationType = null;
        String servicePriceText = null;
        Integer beanThumbCount = null;
        String beanTrendServiceServiceAppPrice = null;
        int serviceProviderVisibility = 0;
        Integer beanSchoolAuth = null;
        String beanTrendTimeFormat = null;
        String beanUserName = null;
        String schoolAndMajorText = null;
        Boolean beanHot = null;
        String beanCommentCountToString = null;
        int certificationSchoolVisibility = 0;
        String trendTimeText = null;
        int beanTrendServiceVisibility = 0;
        String priceDisplayText = null;
        Boolean beanStick = null;
        TrendNoteActionData bean = mBean;

        // Runs only for a new bean or a full rebind. With a null bean every local keeps its
        // default: safeUnbox turns null into false or 0, which hides the hot, top, official,
        // certification, provider and service views.
        if ((dirtyFlags & 0x6L) != 0) {
            if (bean != null) {
                beanCommentCount = bean.commentCount;
                beanTrendService = bean.trendService;
                beanMajorName = bean.majorName;
                beanSchoolName = bean.schoolName;
                beanOfficial = bean.official;
                beanUserType = bean.userType;
                beanRelationType = bean.relationType;
                beanThumbCount = bean.thumbCount;
                beanSchoolAuth = bean.schoolAuth;
                beanTrendTimeFormat = bean.trendTimeFormat;
                beanUserName = bean.userName;
                beanHot = bean.hot;
                beanStick = bean.stick;
            }
            // Counts become strings only when present; a null count leaves null, which is passed
            // straight to setText.
            if (beanCommentCount != null) {
                beanCommentCountToString = beanCommentCount.toString();
            }
            // With no trendService, the title and price stay null and the service block is set to
            // GONE.
            if (beanTrendService != null) {
                beanTrendServiceServiceTitle = beanTrendService.serviceTitle;
                beanTrendServiceServiceAppPrice = beanTrendService.serviceAppPrice;
            }
            boolean beanTrendServiceNotNull = beanTrendService != null;
            // Builds the school part with a " | " separator that is later joined to the major.
            String schoolNamePrefix = new StringBuilder().append(beanSchoolName).append(" | ").toString();
            boolean beanOfficialUnbox = DynamicUtil.safeUnbox(beanOfficial);
            int beanUserTypeUnbox = DynamicUtil.safeUnbox(beanUserType);
            // The relation flag text comes from DynamicsAdapter.RelationShipHandler.addFlag, which
            // receives the raw relationType and may receive null.
            beanRelationFlag = DynamicsAdapter.RelationShipHandler.addFlag(beanRelationType);
            int beanSchoolAuthUnbox = DynamicUtil.safeUnbox(beanSchoolAuth);
            beanTrendTimeFormatIsNull = beanTrendTimeFormat == null;
            beanUserNameIsNull = beanUserName == null;
            boolean beanHotUnbox = DynamicUtil.safeUnbox(beanHot);
            boolean beanStickUnbox = DynamicUtil.safeUnbox(beanStick);
            if ((dirtyFlags & 0x6L) != 0) {
                if (beanTrendServiceNotNull) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (beanOfficialUnbox) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (beanTrendTimeFormatIsNull) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (beanUserNameIsNull) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (beanHotUnbox) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (beanStickUnbox) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (beanThumbCount != null) {
                beanThumbCountToString = beanThumbCount.toString();
            }
            beanTrendServiceServiceTitleIsNull = beanTrendServiceServiceTitle == null;
            // Puts a fixed price label in front of serviceAppPrice, so a price of "99" is shown as
            // that label followed by 99.
            servicePriceText = new StringBuilder().append("价格：¥").append(beanTrendServiceServiceAppPrice).toString();
            beanTrendServiceVisibility = beanTrendServiceNotNull ? View.VISIBLE : View.GONE;
            // Joins school and major, for example school "A" and major "B" give "A | B".
            schoolAndMajorText = new StringBuilder().append(schoolNamePrefix).append(beanMajorName).toString();
            beanOfficialVisibility = beanOfficialUnbox ? View.VISIBLE : View.GONE;
            // Only userType 2 shows the service-provider label, and only schoolAuth 1 shows the
            // certification label. Any other value, including null unboxed to 0, hides them.
            boolean beanUserTypeIsTwo = beanUserTypeUnbox == 2;
            boolean beanSchoolAuthIsOne = beanSchoolAuthUnbox == 1;
            // The hot and stick flags drive the two corner images. Each is VISIBLE only when the
            // boxed Boolean is true, and GONE for false or null.
            beanHotVisibility = beanHotUnbox ? View.VISIBLE : View.GONE;
            beanStickVisibility = beanStickUnbox ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x6L) != 0) {
                if (beanTrendServiceServiceTitleIsNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (beanUserTypeIsTwo) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (beanSchoolAuthIsOne) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // The result of StringBuilder.toString is a String, so priceDisplayText below takes
            // the built text.
            servicePriceTextIsNull = servicePriceText == null;
            serviceProviderVisibility = beanUserTypeIsTwo ? View.VISIBLE : View.GONE;
            certificationSchoolVisibility = beanSchoolAuthIsOne ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x6L) != 0) {
                if (servicePriceTextIsNull) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null title, user name or time is replaced by an empty string, so the TextView is
            // cleared instead of being given null.
            serviceTitleText = beanTrendServiceServiceTitleIsNull ? "" : beanTrendServiceServiceTitle;
            userNameText = beanUserNameIsNull ? "" : beanUserName;
            trendTimeText = beanTrendTimeFormatIsNull ? "" : beanTrendTimeFormat;
            priceDisplayText = servicePriceTextIsNull ? "" : servicePriceText;
        }
        // All view writes happen after every value is computed, in one block under the same 0x6
        // mask, so a bean change updates the whole row in one pass.
        if ((dirtyFlags & 0x6L) != 0) {
            this.campusDynamicDynamicListviewItemHotImg.setVisibility(beanHotVisibility);
            this.campusDynamicDynamicListviewItemTopImg.setVisibility(beanStickVisibility);
            this.itemDynamicsCertificationSchool.setVisibility(certificationSchoolVisibility);
            TextViewBindingAdapter.setText(this.itemDynamicsComment, beanCommentCountToString);
            TextViewBindingAdapter.setText(this.itemDynamicsFlag, beanRelationFlag);
            TextViewBindingAdapter.setText(this.itemDynamicsLaudNumber, beanThumbCountToString);
            TextViewBindingAdapter.setText(this.itemDynamicsName, userNameText);
            TextViewBindingAdapter.setText(this.itemDynamicsSchoolAndProfession, schoolAndMajorText);
            this.itemDynamicsServiceProvider.setVisibility(serviceProviderVisibility);
            TextViewBindingAdapter.setText(this.itemDynamicsServiceTitle, serviceTitleText);
            TextViewBindingAdapter.setText(this.itemDynamicsTime, trendTimeText);
            this.mboundView10.setVisibility(beanTrendServiceVisibility);
            TextViewBindingAdapter.setText(this.mboundView12, priceDisplayText);
            this.mboundView7.setVisibility(beanOfficialVisibility);
        }
        // Listeners are attached only when 0x4 is set, which happens in the constructor or after
        // an explicit invalidateAll. Bean changes keep the same callbacks, because these read the
        // current fields when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.itemDynamicsShare.setOnClickListener(mCallback3);
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView10.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Reads both fields at click time. A null presenter makes the click do nothing,
                // while a null bean is still passed to the handler.
                DynamicsAdapter.UgcClickHandler presenter = mPresenter;
                TrendNoteActionData bean = mBean;
                boolean presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {
                    // Case 1 belongs to mCallback1, set on the root layout, so a tap anywhere on
                    // the row that no child consumes opens the item.
                    presenter.itemUgcClick(bean);
                }
                break;
            }
            case 2: {
                DynamicsAdapter.UgcClickHandler presenter = mPresenter;
                TrendNoteActionData bean = mBean;
                boolean presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {
                    // Case 2 belongs to mCallback2 on the service block, which is only visible
                    // when the bean has a trendService.
                    presenter.toServiceDetailPage(bean);
                }
                break;
            }
            case 3: {
                DynamicsAdapter.UgcClickHandler presenter = mPresenter;
                TrendNoteActionData bean = mBean;
                boolean presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {
                    // Case 3 belongs to mCallback3 on the share text.
                    presenter.itemUgcShare(bean);
                }
                break;
            }
            default:
                break;
        }
    }
    @NonNull
    public static LibCampusRelationshipItemDynamicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent. The parent root supplies layout
        // parameters and is attached to only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LibCampusRelationshipItemDynamicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which creates the binding for the layout's root view
        // and casts it to this class.
        return (LibCampusRelationshipItemDynamicsBinding) DataBindingUtil.inflate(inflater, R.layout.lib_campus_relationship_item_dynamics, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LibCampusRelationshipItemDynamicsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root view gets no layout parameters from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LibCampusRelationshipItemDynamicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the view detached, then goes through bind, which checks the root's tag before
        // building the binding.
        return bind(inflater.inflate(R.layout.lib_campus_relationship_item_dynamics, null, false), bindingComponent);
    }
    @NonNull
    public static LibCampusRelationshipItemDynamicsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LibCampusRelationshipItemDynamicsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view throws a RuntimeException that
        // includes the tag it actually found, so a binding is never built over the wrong layout.
        if (!"layout/lib_campus_relationship_item_dynamics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LibCampusRelationshipItemDynamicsBinding(bindingComponent, view);
    }
}
