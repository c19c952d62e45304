/*
 * Binds one row of a recommended-friend list: a RelativeLayout root with text views for the
 * relationship, mutual-friend count, school and major, plus an action button. Two variables, a
 * click presenter and a StrangerRandom bean, are set through setPresenter, setBean or setVariable,
 * and each setter marks a bit in mDirtyFlags and requests a rebind. executeBindings then snapshots
 * and clears those bits, derives display strings and visibilities from the bean and from the
 * static RecommendFriendAdapter.LogicHandler helpers, and pushes them into the views. Clicks on
 * the root and on the button reach _internalCallbackOnClick, which passes the current bean to the
 * presenter. Instances come from the static inflate and bind factories.
 */
package com.telnoren.campus.databinding;

import android.databinding.DynamicUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telnoren.campus.R;
import com.telnoren.campus.fragment.adapter.RecommendFriendAdapter;

/**
 * Implements the callback listener interface so that both click listeners built in the constructor
 * route back into _internalCallbackOnClick, each with its own source id.
 */
public class AdapterRecommendFriendBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The avatar and name views have no binding expression, so they are found by resource id and
     * stored at slots 7 and 8 of the binding array, after the seven tagged views in slots 0 to 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.adapter_recommend_friend_avatar, 7);
        sViewsWithIds.put(R.id.adapter_recommend_friend_name, 8);
    }
    // views
    @NonNull
    public final android.widget.ImageView adapterRecommendFriendAvatar;
    @NonNull
    public final android.widget.TextView adapterRecommendFriendButton;
    @NonNull
    public final android.widget.TextView adapterRecommendFriendName;
    /**
     * The unnamed bound views are: 0, the clickable root; 2, the relationship text; 3, the
     * mutual-friend count; 4, the school; 5, a view whose visibility follows the major; and 6, the
     * major text.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // variables
    @Nullable
    private com.telnoren.campus.fragment.adapter.RecommendFriendAdapter.ClickHandler mPresenter;
    /**
     * The bean is read during binding and again at click time, so the presenter always receives
     * the bean that is set when the click happens.
     */
    @Nullable
    private com.telnoren.campus.contacts.listZcStrangerRandom.StrangerRandom mBean;
    // dirty flag bits
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * mCallback7 carries source id 1 and is attached to the root. mCallback8 carries source id 2
     * and is attached to the button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    /**
     * Expects a root view inflated from the adapter_recommend_friend layout; bind checks its tag
     * before calling this constructor.
     */
    public AdapterRecommendFriendBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects 9 views: the tagged ones by their tag index, and the two id-only views at the
        // positions listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.adapterRecommendFriendAvatar = (android.widget.ImageView) bindings[7];
        this.adapterRecommendFriendButton = (android.widget.TextView) bindings[1];
        // Clearing the binding tags keeps them from being read as data later. The root instead
        // gets this binding attached through setRootTag.
        this.adapterRecommendFriendButton.setTag(null);
        this.adapterRecommendFriendName = (android.widget.TextView) bindings[8];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Force invalidate if a view's data changed before the constructor listeners or references were registered.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone wires the click listeners. Because it also falls inside the 0x6
                // mask, it forces the full value pass in executeBindings.
                mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several setter
        // calls made before the next frame collapse into one pass.
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including the all-ones start value of mDirtyFlags.
     */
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
     * Variable id 3 maps to the presenter and id 1 to the bean. Any other id is left untouched and
     * reported by returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setPresenter((com.telnoren.campus.fragment.adapter.RecommendFriendAdapter.ClickHandler) variable);
        }
        else if (1 == variableId) {
            setBean((com.telnoren.campus.contacts.listZcStrangerRandom.StrangerRandom) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x1, which executeBindings never tests, so a new presenter changes no view. It
     * takes effect through the click callbacks, which read mPresenter when a click happens.
     */
    public void setPresenter(@Nullable com.telnoren.campus.fragment.adapter.RecommendFriendAdapter.ClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.telnoren.campus.fragment.adapter.RecommendFriendAdapter.ClickHandler getPresenter() {
        return mPresenter;
    }
    /**
     * Sets bit 0x2, which is inside the 0x6 mask, so the next pass recomputes every text and
     * visibility. It does not rewire the listeners, because that needs bit 0x4.
     */
    public void setBean(@Nullable com.telnoren.campus.contacts.listZcStrangerRandom.StrangerRandom Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.telnoren.campus.contacts.listZcStrangerRandom.StrangerRandom getBean() {
        return mBean;
    }

    /**
     * The constructor passes 0 observable fields to super, so field changes never trigger a
     * rebind. To refresh the row, the bean has to be set again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter called during this pass marks a fresh
        // bit and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterJudgeFriendBeanPublicFriendsCount = null;
        java.lang.String beanMajorName = null;
        java.lang.Integer beanApplyState = null;
        int mboundView3VisibilityInt0VISIBLEInt1GONE = 0;
        java.lang.String presenterJudgeRelationshipBeanIsFriend = null;
        java.lang.String beanSchoolName = null;
        java.lang.String beanSchoolName1 = null;
        boolean beanApplyState2 = false;
        int mboundView6VisibilityInt0VISIBLEInt1GONE = 0;
        boolean beanPublicFriendsCount0 = false;
        boolean beanMajorNameNull = false;
        boolean beanSchoolNameNull = false;
        boolean presenterJudgeRelationshipBean = false;
        java.lang.String presenterJudgeRelationshipBean1 = null;
        int mboundView2VisibilityInt0VISIBLEInt1GONE = 0;
        java.lang.String beanMajorName1 = null;
        java.lang.String beanApplyState3 = null;
        boolean presenterJudgeRelationshipBeanDesNull = false;
        java.lang.Integer beanPublicFriendsCount = null;
        boolean beanMajorNameJavaLangObjectNull = false;
        // Both variables are read once into locals so the whole pass uses one consistent pair,
        // even if a setter runs meanwhile.
        com.telnoren.campus.fragment.adapter.RecommendFriendAdapter.ClickHandler presenter = mPresenter;
        com.telnoren.campus.contacts.listZcStrangerRandom.StrangerRandom bean = mBean;

        // Entered on bit 0x2 (bean) or bit 0x4 (full invalidate); a presenter-only change skips
        // it.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null bean these four values stay null, and the null checks below turn
                // them into empty text, GONE views and the first button label. The LogicHandler
                // helpers are still called with the null bean.
                if (bean != null) {
                    // read bean.majorName
                    beanMajorName = bean.majorName;
                    // read bean.publicFriendCount
                    beanPublicFriendsCount = bean.publicFriendCount;
                    // read bean.schoolName
                    beanSchoolName = bean.schoolName;
                    // read bean.applyState
                    beanApplyState = bean.applyState;
                }
                // read LogicHandler.judgeFriend(bean)
                presenterJudgeFriendBeanPublicFriendsCount = RecommendFriendAdapter.LogicHandler.judgeFriend(bean);
                // read LogicHandler.judgeRelationship(bean)
                presenterJudgeRelationshipBeanIsFriend = RecommendFriendAdapter.LogicHandler.judgeRelationship(bean);


                // read bean.majorName == null
                beanMajorNameNull = (beanMajorName) == (null);
                // read bean.majorName != null
                beanMajorNameJavaLangObjectNull = (beanMajorName) != (null);
                // read safeUnbox(bean.publicFriendCount) > 0
                beanPublicFriendsCount0 = (DynamicUtil.safeUnbox(beanPublicFriendsCount)) > (0);
                // read bean.schoolName == null
                beanSchoolNameNull = (beanSchoolName) == (null);
                // read bean.applyState == null
                beanApplyState2 = (beanApplyState) == (null);
                // read null == LogicHandler.judgeRelationship(bean)
                presenterJudgeRelationshipBean = (null) == (presenterJudgeRelationshipBeanIsFriend);
                // read null != LogicHandler.judgeRelationship(bean)
                presenterJudgeRelationshipBeanDesNull = (presenterJudgeRelationshipBeanIsFriend) != (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(beanMajorNameNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanMajorNameJavaLangObjectNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanSchoolNameNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanApplyState2) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(presenterJudgeRelationshipBean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(presenterJudgeRelationshipBeanDesNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // read bean.majorName == null ? "" : bean.majorName
                beanMajorName1 = ((beanMajorNameNull) ? ("") : (beanMajorName));
                // read bean.majorName != null ? View.VISIBLE : View.GONE
                mboundView6VisibilityInt0VISIBLEInt1GONE = ((beanMajorNameJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read bean.publicFriendCount > 0 ? View.VISIBLE : View.GONE
                mboundView3VisibilityInt0VISIBLEInt1GONE = ((beanPublicFriendsCount0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read bean.schoolName == null ? "" : bean.schoolName
                beanSchoolName1 = ((beanSchoolNameNull) ? ("") : (beanSchoolName));
                // read bean.applyState == null ? "好友" : "已申请"
                beanApplyState3 = ((beanApplyState2) ? ("好友") : ("已申请"));
                // read null == LogicHandler.judgeRelationship(bean) ? "" : LogicHandler.judgeRelationship(bean)
                presenterJudgeRelationshipBean1 = ((presenterJudgeRelationshipBean) ? ("") : (presenterJudgeRelationshipBeanIsFriend));
                // read null != LogicHandler.judgeRelationship(bean) ? View.VISIBLE : View.GONE
                mboundView2VisibilityInt0VISIBLEInt1GONE = ((presenterJudgeRelationshipBeanDesNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x6L) != 0) {
                if(beanPublicFriendsCount0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        // Only the full-invalidate bit wires the listeners, so they are set after construction or
        // after invalidateAll. They stay correct because the callbacks read mPresenter and mBean
        // at click time instead of capturing them.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.adapterRecommendFriendButton.setOnClickListener(mCallback8);
            this.mboundView0.setOnClickListener(mCallback7);
        }
        // Worked example: take schoolName "A", majorName null, publicFriendCount 3, applyState 1,
        // and judgeRelationship returning null. View 4 shows "A", views 5 and 6 are GONE with view
        // 6 empty, view 3 is VISIBLE, view 2 is GONE and empty, and the button shows the second
        // label.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.adapterRecommendFriendButton, beanApplyState3);
            // The relationship text and its visibility both come from one judgeRelationship
            // result, so a null result blanks the text and hides the view together.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, presenterJudgeRelationshipBean1);
            this.mboundView2.setVisibility(mboundView2VisibilityInt0VISIBLEInt1GONE);
            // The text is judgeFriend(bean) unchanged, while the visibility depends only on the
            // count being above zero. A null count unboxes to 0 and hides the view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, presenterJudgeFriendBeanPublicFriendsCount);
            this.mboundView3.setVisibility(mboundView3VisibilityInt0VISIBLEInt1GONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, beanSchoolName1);
            // View 5 takes the same visibility value as the major text in view 6, so both show or
            // hide together depending on whether bean.majorName is non-null.
            this.mboundView5.setVisibility(mboundView6VisibilityInt0VISIBLEInt1GONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, beanMajorName1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the root click and id 2 is the button click; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // presenter
                com.telnoren.campus.fragment.adapter.RecommendFriendAdapter.ClickHandler presenter = mPresenter;
                // bean
                com.telnoren.campus.contacts.listZcStrangerRandom.StrangerRandom bean = mBean;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // Without a presenter the click is dropped. The bean is passed as it is and may be
                // null.
                if (presenterJavaLangObjectNull) {

                    presenter.onItemClick(bean);
                }
                break;
            }
            case 2: {
                // presenter
                com.telnoren.campus.fragment.adapter.RecommendFriendAdapter.ClickHandler presenter = mPresenter;
                // bean
                com.telnoren.campus.contacts.listZcStrangerRandom.StrangerRandom bean = mBean;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // The button hands the row's bean to onAddFriend without consulting the button
                    // label, so a row showing either label forwards the click.
                    presenter.onAddFriend(bean);
                }
                break;
            }
        }
    }

    /**
     * A given parent supplies layout parameters for the inflated row, and attachToRoot decides
     * whether the row is added to that parent.
     */
    @NonNull
    public static AdapterRecommendFriendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterRecommendFriendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates the row from the layout and returns its binding, passing
        // bindingComponent through.
        return android.databinding.DataBindingUtil.<AdapterRecommendFriendBinding>inflate(inflater, com.telnoren.campus.R.layout.adapter_recommend_friend, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterRecommendFriendBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then runs bind, so the tag check applies on
     * this path as well.
     */
    @NonNull
    public static AdapterRecommendFriendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.telnoren.campus.R.layout.adapter_recommend_friend, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterRecommendFriendBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The tag check rejects any view that is not the root of the adapter_recommend_friend layout,
     * throwing a RuntimeException that includes the tag it found.
     */
    @NonNull
    public static AdapterRecommendFriendBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/adapter_recommend_friend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterRecommendFriendBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): bean
        flag 2 (0x4L): null
    flag mapping end*/
}
