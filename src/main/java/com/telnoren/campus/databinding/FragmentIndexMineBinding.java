/*
 * Binds the fragment_index_mine layout to two variables, a click handler and a user info bean, and
 * keeps its views in step with them. Each setter stores its variable, sets a dirty bit and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock,
 * works out texts, visibilities and listeners, and writes only the parts whose inputs changed. The
 * bean is observed through updateRegistration, so its own change notices set the same bit. Clicks
 * reach the handler through six numbered callbacks sent to _internalCallbackOnClick, which read
 * the fields at click time, and through six reusable wrappers that hold the handler captured at
 * bind time.
 */
package com.telnoren.campus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnoren.campus.R;
import com.telnoren.campus.fragment.IndexMineFragment;
import com.telnoren.campus.framework.bean.UserInfoBean;

/**
 * Implements OnClickListener.Listener so that each numbered callback built in the constructor
 * reports back here with its source id.
 */
public class FragmentIndexMineBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The name view carries no binding tag, so mapBindings finds it by id and puts it at slot
        // 17 of the 18-slot array; executeBindings never writes to it.
        sViewsWithIds.put(R.id.fragment_index_mine_name, 17);
    }

    // views
    @NonNull
    public final android.widget.ImageView fragmentIndexMineAvatar;
    @NonNull
    public final android.widget.TextView fragmentIndexMineComplete;
    @NonNull
    public final android.widget.TextView fragmentIndexMineName;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout fragmentIndexMineSwipeRefreshView;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    @Nullable
    private IndexMineFragment.ClickHandler mPresenter;
    @Nullable
    private UserInfoBean mUserInfo;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    /**
     * Wrapper listeners are created on first use in executeBindings and then reused on later
     * binds, with only their stored handler replaced.
     */
    private OnClickListenerImpl mSettingImpl;
    private OnClickListenerImpl1 mHireImpl;
    private OnClickListenerImpl2 mAfterSalesImpl;
    private OnClickListenerImpl3 mResumeImpl;
    private OnClickListenerImpl4 mMyDynamicImpl;
    private OnClickListenerImpl5 mBuyImpl;
    /**
     * Bit 0x1 is the user info, 0x2 the presenter and 0x4 a full rebind; the starting value of all
     * ones is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentIndexMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observable local fields; the user info bean is local field 0, the
        // id used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // Walks the inflated tree and fills 18 slots, each tagged view at its tag index and the
        // name view at slot 17 through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.fragmentIndexMineAvatar = (android.widget.ImageView) bindings[1];
        // Each tagged view has its binding tag cleared once it is captured; the name view, found
        // by id, keeps its tag.
        this.fragmentIndexMineAvatar.setTag(null);
        this.fragmentIndexMineComplete = (android.widget.TextView) bindings[2];
        this.fragmentIndexMineComplete.setTag(null);
        this.fragmentIndexMineName = (android.widget.TextView) bindings[17];
        this.fragmentIndexMineSwipeRefreshView = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        this.fragmentIndexMineSwipeRefreshView.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 4);
        mCallback16 = new OnClickListener(this, 5);
        mCallback13 = new OnClickListener(this, 2);
        mCallback14 = new OnClickListener(this, 3);
        mCallback12 = new OnClickListener(this, 1);
        mCallback17 = new OnClickListener(this, 6);
        // Marks everything dirty so the first executeBindings writes every view, including the
        // fixed click callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 on its own passes every block test in
            // executeBindings (0x4, 0x5 and 0x6 all contain it).
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, whether from a setter, a bean notice or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 goes to setPresenter and id 4 to setUserInfo; any other id leaves the binding
        // untouched and returns false so the caller knows it was not handled.
        if (3 == variableId) {
            setPresenter((IndexMineFragment.ClickHandler) variable);
        } else if (4 == variableId) {
            setUserInfo((UserInfoBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable IndexMineFragment.ClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 0x2 alone reruns only the listener blocks (tests 0x6), not the user info blocks
            // (tests 0x5).
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id 3 that setVariable accepts for the presenter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public IndexMineFragment.ClickHandler getPresenter() {
        return mPresenter;
    }

    public void setUserInfo(@Nullable UserInfoBean UserInfo) {
        // Moves change observation from the previous bean to this one, so a later notice from the
        // new bean arrives through onFieldChange with local id 0.
        updateRegistration(0, UserInfo);
        this.mUserInfo = UserInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public UserInfoBean getUserInfo() {
        return mUserInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the only registered field; any other id returns false and causes
                // no rebind.
                return onChangeUserInfo((UserInfoBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUserInfo(UserInfoBean UserInfo, int fieldId) {
        // Only field id 0 marks the bean dirty; a notice for any other field id returns false and
        // leaves the views as they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the bits in one locked step, so a setter that runs while
            // binding is in progress sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean userInfoNotNull = false;
        android.view.View.OnClickListener presenterOnSettingClick = null;
        IndexMineFragment.ClickHandler presenter = mPresenter;
        android.view.View.OnClickListener presenterOnHireClick = null;
        int userInfoVisibleOrGone = 0;
        int userInfoUserType = 0;
        boolean schoolAuthNotInt3 = false;
        int schoolAuthIsInt3VisibleOrGone = 0;
        boolean schoolAuthIsInt3 = false;
        android.view.View.OnClickListener presenterOnAfterSalesClick = null;
        UserInfoBean userInfo = mUserInfo;
        String userInfoMajorName = null;
        android.view.View.OnClickListener presenterOnResumeClick = null;
        int userInfoGoneOrVisible = 0;
        String schoolAndMajor = null;
        int userTypeInt2VisibleOrGone = 0;
        String userInfoSchoolName = null;
        String completeInfoText = null;
        int schoolAuthNotInt3VisibleOrGone = 0;
        android.view.View.OnClickListener presenterOnMyDynamicClick = null;
        android.view.View.OnClickListener presenterOnBuyClick = null;
        boolean userTypeInt2 = false;
        int userInfoSchoolAuth = 0;

        // Runs on a presenter change or a full rebind; with a null presenter every wrapper local
        // stays null, and the block at the end clears those views' listeners.
        if ((dirtyFlags & 0x6L) != 0) {
            if (presenter != null) {
                // setValue returns the wrapper itself here because presenter is non-null, so each
                // view gets a listener bound to the current handler.
                presenterOnSettingClick = ((mSettingImpl == null) ? (mSettingImpl = new OnClickListenerImpl()) : mSettingImpl).setValue(presenter);
                presenterOnHireClick = ((mHireImpl == null) ? (mHireImpl = new OnClickListenerImpl1()) : mHireImpl).setValue(presenter);
                presenterOnAfterSalesClick = ((mAfterSalesImpl == null) ? (mAfterSalesImpl = new OnClickListenerImpl2()) : mAfterSalesImpl).setValue(presenter);
                presenterOnResumeClick = ((mResumeImpl == null) ? (mResumeImpl = new OnClickListenerImpl3()) : mResumeImpl).setValue(presenter);
                presenterOnMyDynamicClick = ((mMyDynamicImpl == null) ? (mMyDynamicImpl = new OnClickListenerImpl4()) : mMyDynamicImpl).setValue(presenter);
                presenterOnBuyClick = ((mBuyImpl == null) ? (mBuyImpl = new OnClickListenerImpl5()) : mBuyImpl).setValue(presenter);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            userInfoNotNull = (userInfo) != (null);
            if ((dirtyFlags & 0x5L) != 0) {
                // the user type and school auth reads below only run when userInfo is set
                if (userInfoNotNull) {
                    // Bit 0x100 enables the user type read below and bits 0x400 and 0x10000 enable
                    // the school auth read; the null branch sets none of them, so no getter is
                    // called on a null bean.
                    dirtyFlags = dirtyFlags | 0x10L | 0x100L | 0x400L | 0x1000L | 0x10000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8L | 0x80L | 0x200L | 0x800L | 0x8000L;
                }
            }
            if (userInfo != null) {
                userInfoMajorName = userInfo.getMajorName();
                userInfoSchoolName = userInfo.getSchoolName();
            }
            userInfoVisibleOrGone = userInfoNotNull ? View.VISIBLE : View.GONE;
            userInfoGoneOrVisible = userInfoNotNull ? View.GONE : View.VISIBLE;
            // For school "A" and major "B" the result is "A | B"; with a null bean both names stay
            // null and StringBuilder writes the text null, giving "null | null".
            String schoolNameSeparator = new StringBuilder().append(userInfoSchoolName).append(" | ").toString();
            schoolAndMajor = new StringBuilder().append(schoolNameSeparator).append(userInfoMajorName).toString();
        }
        if ((dirtyFlags & 0x100L) != 0) {
            if (userInfo != null) {
                userInfoUserType = userInfo.getUserType();
            }
            // Example: user type 2 makes userTypeInt2 true; any other value, or a type left at 0
            // because the read was skipped, makes it false.
            userTypeInt2 = 2 == userInfoUserType;
        }
        // 0x10400 is the union of 0x400 and 0x10000, so the auth value is read once and then each
        // comparison runs under its own bit.
        if ((dirtyFlags & 0x10400L) != 0) {
            if (userInfo != null) {
                userInfoSchoolAuth = userInfo.getSchoolAuth();
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                schoolAuthNotInt3 = 3 != userInfoSchoolAuth;
            }
            if ((dirtyFlags & 0x400L) != 0) {
                schoolAuthIsInt3 = 3 == userInfoSchoolAuth;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null bean all three conditions are forced to false, whatever the earlier
            // steps left in the locals.
            boolean userInfoUserTypeInt2 = userInfoNotNull ? userTypeInt2 : false;
            boolean userInfoSchoolAuthIsInt3 = userInfoNotNull ? schoolAuthIsInt3 : false;
            boolean userInfoSchoolAuthNotInt3 = userInfoNotNull ? schoolAuthNotInt3 : false;
            if ((dirtyFlags & 0x5L) != 0) {
                if (userInfoUserTypeInt2) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (userInfoSchoolAuthIsInt3) {
                    dirtyFlags = dirtyFlags | 0x40L | 0x40000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20L | 0x20000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (userInfoSchoolAuthNotInt3) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // Example: bean with user type 2 and school auth 3 shows views 6 and 7 and hides view
            // 5; auth 1 would hide view 7 and show view 5.
            userTypeInt2VisibleOrGone = userInfoUserTypeInt2 ? View.VISIBLE : View.GONE;
            schoolAuthIsInt3VisibleOrGone = userInfoSchoolAuthIsInt3 ? View.VISIBLE : View.GONE;
            completeInfoText = userInfoSchoolAuthIsInt3 ? "\u5b8c\u5584\u8d44\u6599" : "\u5b8c\u5584\u8d44\u6599";
            schoolAuthNotInt3VisibleOrGone = userInfoSchoolAuthNotInt3 ? View.VISIBLE : View.GONE;
        }
        // The numbered callbacks read mPresenter and mUserInfo when clicked, so they are attached
        // only on a full rebind and never need replacing.
        if ((dirtyFlags & 0x4L) != 0) {
            fragmentIndexMineAvatar.setOnClickListener(mCallback12);
            fragmentIndexMineComplete.setOnClickListener(mCallback13);
            mboundView14.setOnClickListener(mCallback16);
            mboundView15.setOnClickListener(mCallback17);
            mboundView3.setOnClickListener(mCallback14);
            mboundView5.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null bean the complete-info text and view 4 are hidden and view 3 is shown; a
            // non-null bean flips all three.
            TextViewBindingAdapter.setText(fragmentIndexMineComplete, completeInfoText);
            fragmentIndexMineComplete.setVisibility(userInfoVisibleOrGone);
            mboundView3.setVisibility(userInfoGoneOrVisible);
            mboundView4.setVisibility(userInfoVisibleOrGone);
            mboundView5.setVisibility(schoolAuthNotInt3VisibleOrGone);
            mboundView6.setVisibility(userTypeInt2VisibleOrGone);
            mboundView7.setVisibility(schoolAuthIsInt3VisibleOrGone);
            TextViewBindingAdapter.setText(mboundView8, schoolAndMajor);
        }
        // A null presenter leaves these locals null, so the six views lose their click listeners
        // until a presenter is set again.
        if ((dirtyFlags & 0x6L) != 0) {
            mboundView10.setOnClickListener(presenterOnResumeClick);
            mboundView11.setOnClickListener(presenterOnHireClick);
            mboundView12.setOnClickListener(presenterOnAfterSalesClick);
            mboundView13.setOnClickListener(presenterOnBuyClick);
            mboundView16.setOnClickListener(presenterOnSettingClick);
            mboundView9.setOnClickListener(presenterOnMyDynamicClick);
        }
    }


    /** Listener implementations */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads the current fields at click time and does nothing while the presenter is
        // null.
        switch(sourceId) {
            case 1: {
                IndexMineFragment.ClickHandler IndexMineFragmentClickHandler = mPresenter;
                boolean androidNewInstanceHaveLocalUserInfoUserType = false;
                com.telnoren.campus.framework.bean.UserInfoBean userInfo = mUserInfo;
                boolean androidINT0UserInfoNullSystem = false;

                androidINT0UserInfoNullSystem = (IndexMineFragmentClickHandler) != (null);
                if (androidINT0UserInfoNullSystem) {

                    // The avatar click also requires a bean, because it passes the bean's avatar
                    // value to the handler.
                    androidNewInstanceHaveLocalUserInfoUserType = (userInfo) != (null);
                    if (androidNewInstanceHaveLocalUserInfoUserType) {

                        IndexMineFragmentClickHandler.onAvatarClick(callbackArg_0, userInfo.getUserAvatar());
                    }
                }
                break;
            }
            case 2: {
                IndexMineFragment.ClickHandler IndexMineFragmentClickHandler = mPresenter;
                boolean androidBeforeClickHandlerIsPresenterVideoCar = false;

                androidBeforeClickHandlerIsPresenterVideoCar = (IndexMineFragmentClickHandler) != (null);
                if (androidBeforeClickHandlerIsPresenterVideoCar) {

                    IndexMineFragmentClickHandler.onCompleteInfoClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                IndexMineFragment.ClickHandler IndexMineFragmentClickHandler = mPresenter;
                boolean androidBeforeClickHandlerIsPresenterVideoCar = false;

                androidBeforeClickHandlerIsPresenterVideoCar = (IndexMineFragmentClickHandler) != (null);
                if (androidBeforeClickHandlerIsPresenterVideoCar) {

                    IndexMineFragmentClickHandler.onLoginClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                IndexMineFragment.ClickHandler IndexMineFragmentClickHandler = mPresenter;
                boolean androidBeforeClickHandlerIsPresenterVideoCar = false;

                androidBeforeClickHandlerIsPresenterVideoCar = (IndexMineFragmentClickHandler) != (null);
                if (androidBeforeClickHandlerIsPresenterVideoCar) {

                    IndexMineFragmentClickHandler.onAuthenticationClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                IndexMineFragment.ClickHandler IndexMineFragmentClickHandler = mPresenter;
                boolean androidBeforeClickHandlerIsPresenterVideoCar = false;

                androidBeforeClickHandlerIsPresenterVideoCar = (IndexMineFragmentClickHandler) != (null);
                if (androidBeforeClickHandlerIsPresenterVideoCar) {

                    IndexMineFragmentClickHandler.onMyIntegral(callbackArg_0);
                }
                break;
            }
            case 6: {
                IndexMineFragment.ClickHandler IndexMineFragmentClickHandler = mPresenter;
                boolean androidBeforeClickHandlerIsPresenterVideoCar = false;
                // Unlike case 1, only the presenter is checked here; the bean is passed as it is,
                // null included.
                com.telnoren.campus.framework.bean.UserInfoBean userInfo = mUserInfo;

                androidBeforeClickHandlerIsPresenterVideoCar = (IndexMineFragmentClickHandler) != (null);
                if (androidBeforeClickHandlerIsPresenterVideoCar) {

                    IndexMineFragmentClickHandler.onMyAccount(callbackArg_0, userInfo);
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentIndexMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the overload below inflates through DataBindingUtil,
        // which builds the binding for this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentIndexMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentIndexMineBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_index_mine, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentIndexMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentIndexMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and not attached, then binds the new root view, so the caller
        // must add the root to a container.
        return bind(inflater.inflate(R.layout.fragment_index_mine, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentIndexMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentIndexMineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's binding tag; a view from any other layout fails
        // here with a RuntimeException that includes the tag it found.
        if (!"layout/fragment_index_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIndexMineBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private IndexMineFragment.ClickHandler value;
        /**
         * Returns null for a null handler, so callers can pass the result straight to
         * setOnClickListener and clear the listener.
         */
        public OnClickListenerImpl5 setValue(IndexMineFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            // Calls the handler stored by the last setValue; views only get this wrapper when that
            // handler was non-null.
            this.value.onBuyClick(callbackArg_0);
        }
    }

    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private IndexMineFragment.ClickHandler value;
        /**
         * Same contract as the other wrappers: stores the handler and returns this, or null when
         * the handler is null.
         */
        public OnClickListenerImpl2 setValue(IndexMineFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            // Forwards the click to the handler's after-sales method with the clicked view.
            this.value.onAfterSalesClick(callbackArg_0);
        }
    }

    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private IndexMineFragment.ClickHandler value;
        /**
         * Stores the handler and returns this, or null for a null handler, so a null presenter
         * clears the view's listener.
         */
        public OnClickListenerImpl4 setValue(IndexMineFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            // Forwards the click to the handler's dynamic-feed method, using the handler captured
            // at the last bind.
            this.value.onMyDynamicClick(callbackArg_0);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private IndexMineFragment.ClickHandler value;
        /**
         * Stores the handler and returns this, or null when the handler is null.
         */
        public OnClickListenerImpl1 setValue(IndexMineFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            // Forwards the click to the handler's hire method with the clicked view.
            this.value.onHireClick(callbackArg_0);
        }
    }

    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private IndexMineFragment.ClickHandler value;
        /**
         * Stores the handler and returns this, or null when the handler is null.
         */
        public OnClickListenerImpl3 setValue(IndexMineFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            // Forwards the click to the handler's resume method with the clicked view.
            this.value.onResumeClick(callbackArg_0);
        }
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private IndexMineFragment.ClickHandler value;
        /**
         * Stores the handler and returns this, or null when the handler is null.
         */
        public OnClickListenerImpl setValue(IndexMineFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            // Forwards the click to the handler's settings method, attached to view 16 in
            // executeBindings.
            this.value.onSettingClick(callbackArg_0);
        }
    }
}
