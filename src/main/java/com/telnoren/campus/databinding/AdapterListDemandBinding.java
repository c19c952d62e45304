/*
 * Binds one ListTaskDTO item and a ListDemandAdapter.ClickHandler to the views of the
 * adapter_list_demand layout through Android data binding. Each setter records a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock, derives text and visibility values from the bean, and writes them to the views. A
 * click on the root layout goes to _internalCallbackOnClick, which passes the current bean to the
 * presenter. Instances come from the static inflate and bind factories, and bind accepts only a
 * view that carries the layout's root tag.
 */
package com.telnoren.campus.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telnoren.campus.R;
import com.telnoren.campus.adapter.ListDemandAdapter;
import com.telnoren.campus.task.publishZcTask.ListTaskDTO;

/**
 * The click listener interface lets the callback built in the constructor route clicks back here
 * through _internalCallbackOnClick with source id 1.
 */
public class AdapterListDemandBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Registers the two views that have ids but no expressions at binding slots 10 and 11,
        // which the constructor then reads back from the mapped array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.adapter_list_demand_right, 10);
        sViewsWithIds.put(R.id.adapter_list_demand_left_name, 11);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.TextView adapterListDemandLeft;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout adapterListDemandLeftName;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout adapterListDemandLl;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout adapterListDemandRight;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView1;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView2;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView4;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView5;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView8;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView9;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView;
    // variables
    @Nullable
    private ListDemandAdapter.ClickHandler mPresenter;
    /**
     * Item being shown. When it is null, every field read in executeBindings keeps its default:
     * null references, false for official and 0 for state.
     */
    @Nullable
    private ListTaskDTO mBean;
    // dirty flag bits, see the flag mapping at the end of the class
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;

    /**
     * Takes the views from the inflated hierarchy by slot index, creates the click callback and
     * marks the binding dirty, so the first executeBindings pass fills every view.
     */
    public AdapterListDemandBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Yields an array of 12 slots, 0 through 11, matching the indices cast and stored below.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.adapterListDemandLeft = (android.widget.TextView) bindings[7];
        // Clears the binding tag once the view is captured. The id-only views at slots 10 and 11
        // are not cleared here.
        this.adapterListDemandLeft.setTag(null);
        this.adapterListDemandLeftName = (android.widget.LinearLayout) bindings[11];
        this.adapterListDemandLl = (android.widget.LinearLayout) bindings[3];
        this.adapterListDemandLl.setTag(null);
        this.adapterListDemandRight = (android.widget.LinearLayout) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.textView = (android.widget.TextView) bindings[6];
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Queues the initial pass that attaches the click listener and writes every bean-driven
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so this replaces any pending bits with 0x4 alone. Bit
                // 0x4 gates the listener assignment and also falls inside the 0x6 mask, so it
                // refreshes every bean-driven view too. The presenter bit 0x1 is not needed,
                // because the presenter is read only at click time.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (3 == variableId) {
            setPresenter((ListDemandAdapter.ClickHandler) variable);
        }
        else if (1 == variableId) {
            setBean((ListTaskDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler and sets bit 0x1. executeBindings tests only 0x4 and 0x6, so this bit
     * alone changes no view, and the new handler takes effect at the next click.
     */
    public void setPresenter(@Nullable ListDemandAdapter.ClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public ListDemandAdapter.ClickHandler getPresenter() {
        return mPresenter;
    }

    /**
     * Stores the item and sets bit 0x2, which falls inside the 0x6 mask, so the next pass
     * recomputes and rewrites every bean-driven view.
     */
    public void setBean(@Nullable ListTaskDTO Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ListTaskDTO getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing in the same locked step means a setter that runs during the view writes
            // sets fresh bits and gets its own later pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanPrice = null;
        java.lang.String beanStateInt0JavaLangStringJavaLangString = null;
        int beanPublishDateJavaLangObjectNullViewVISIBLEViewGONE = 0;
        boolean beanCityNameIsEmpty = false;
        com.telnoren.campus.adapter.ListDemandAdapter.ClickHandler presenter = mPresenter;
        java.lang.String beanTypeInt2JavaLangStringJavaLangString = null;
        int beanOfficialViewVISIBLEViewGONE = 0;
        java.lang.String beanPublishDate = null;
        java.lang.Integer beanType = null;
        java.lang.String beanCityName = null;
        boolean beanOfficial = false;
        java.lang.String javaLangStringBeanPublishDate = null;
        boolean beanCityNameJavaLangObjectNull = false;
        java.lang.String beanTitle = null;
        java.lang.String beanCityNameJavaLangObjectNullJavaLangStringBeanCityName = null;
        int beanState = 0;
        int beanCityNameIsEmptyViewVISIBLEViewGONE = 0;
        int beanTypeInt2ViewVISIBLEViewGONE = 0;
        boolean beanTitleJavaLangObjectNull = false;
        java.lang.String logicHandlerJudgePriceBeanPrice = null;
        java.lang.Integer beanSucceedNum = null;
        java.lang.String beanTitleJavaLangObjectNullJavaLangStringBeanTitle = null;
        java.lang.String beanSucceedNumJavaLangString = null;
        com.telnoren.campus.task.publishZcTask.ListTaskDTO bean = mBean;

        // Either bit 0x2 (bean changed) or bit 0x4 (initial pass) triggers the full recompute.
        if ((dirtyFlags & 0x6L) != 0) {

                // Reads all eight fields at once. A null bean leaves price, publishDate, type,
                // cityName, title and succeedNum null, official false and state 0.
                if (bean != null) {
                    // read bean.price
                    beanPrice = bean.price;
                    // read bean.publishDate
                    beanPublishDate = bean.publishDate;
                    // read bean.type
                    beanType = bean.type;
                    // read bean.cityName
                    beanCityName = bean.cityName;
                    // read bean.official
                    beanOfficial = bean.official;
                    // read bean.title
                    beanTitle = bean.title;
                    // read bean.state
                    beanState = bean.state;
                    // read bean.succeedNum
                    beanSucceedNum = bean.succeedNum;
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(beanOfficial) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read ListDemandAdapter.LogicHandler.judgePrice(bean.price)
                logicHandlerJudgePriceBeanPrice = com.telnoren.campus.adapter.ListDemandAdapter.LogicHandler.judgePrice(beanPrice);
                // read ("发布于 ") + (bean.publishDate)
                javaLangStringBeanPublishDate = ("发布于 ") + (beanPublishDate);
                // read bean.publishDate != null
                boolean javaLangObjectNullBeanPublishDate = (beanPublishDate) != (null);
                // read DynamicUtil.safeUnbox(bean.type)
                int androidDatabindingDynamicUtilSafeUnboxBeanType = DynamicUtil.safeUnbox(beanType);
                // read bean.cityName == null
                beanCityNameJavaLangObjectNull = (beanCityName) == (null);
                // read bean.official ? View.VISIBLE : View.GONE
                beanOfficialViewVISIBLEViewGONE = ((beanOfficial) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read bean.title == null
                beanTitleJavaLangObjectNull = (beanTitle) == (null);
                // read bean.state == 0
                boolean beanStateInt0 = (beanState) == (0);
                // read (bean.succeedNum) + ("")
                beanSucceedNumJavaLangString = (beanSucceedNum) + ("");
            // The date text is still built from the prefix when publishDate is null, but
            // mboundView8 is then GONE, so that text is not shown.
            if((dirtyFlags & 0x6L) != 0) {
                if(javaLangObjectNullBeanPublishDate) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanCityNameJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanTitleJavaLangObjectNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            // A state of 0, which is also what a null bean yields, picks the first status label.
            // Any other value, negative ones included, picks the second.
            if((dirtyFlags & 0x6L) != 0) {
                if(beanStateInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // isEmpty runs only for a non-null cityName and otherwise stays false. So a null
                // city counts as non-empty and its view is VISIBLE with the empty text chosen
                // below, while an empty string makes it GONE.
                if (beanCityName != null) {
                    // read bean.cityName.isEmpty()
                    beanCityNameIsEmpty = beanCityName.isEmpty();
                }
                // read bean.publishDate != null ? View.VISIBLE : View.GONE
                beanPublishDateJavaLangObjectNullViewVISIBLEViewGONE = ((javaLangObjectNullBeanPublishDate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read 2 == bean.type
                boolean int2BeanType = (2) == (androidDatabindingDynamicUtilSafeUnboxBeanType);
                // read bean.type == 2
                boolean beanTypeInt2 = (androidDatabindingDynamicUtilSafeUnboxBeanType) == (2);
                // read bean.state == 0 ? "未托管" : "已托管"
                beanStateInt0JavaLangStringJavaLangString = ((beanStateInt0) ? ("未托管") : ("已托管"));
                // read !bean.cityName.isEmpty()
                boolean notBeanCityNameIsEmpty = !beanCityNameIsEmpty;
            // Both comparisons use the safely unboxed type, so a null type becomes 0. Example:
            // type null or 1 gives the second type label and hides adapterListDemandLl; type 2
            // gives the first label and shows it.
            if((dirtyFlags & 0x6L) != 0) {
                if(int2BeanType) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanTypeInt2) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(notBeanCityNameIsEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read 2 == bean.type ? "计件" : "招标"
                beanTypeInt2JavaLangStringJavaLangString = ((int2BeanType) ? ("计件") : ("招标"));
                // read bean.type == 2 ? View.VISIBLE : View.GONE
                beanTypeInt2ViewVISIBLEViewGONE = ((beanTypeInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !bean.cityName.isEmpty() ? View.VISIBLE : View.GONE
                beanCityNameIsEmptyViewVISIBLEViewGONE = ((notBeanCityNameIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Null city and title become empty strings, so those text views never get a null value.
        if ((dirtyFlags & 0x6L) != 0) {

                // read bean.cityName == null ? "" : bean.cityName
                beanCityNameJavaLangObjectNullJavaLangStringBeanCityName = ((beanCityNameJavaLangObjectNull) ? ("") : (beanCityName));
                // read bean.title == null ? "" : bean.title
                beanTitleJavaLangObjectNullJavaLangStringBeanTitle = ((beanTitleJavaLangObjectNull) ? ("") : (beanTitle));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on the initial pass. Later bean or presenter changes
            // reuse it, because the presenter and bean are read when the click happens.
            this.mboundView0.setOnClickListener(mCallback21);
        }
        // Every bean or initial pass rewrites all eleven bean-driven properties together, text and
        // visibility, so no view keeps a value from the previous bean.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.adapterListDemandLeft, beanTypeInt2JavaLangStringJavaLangString);
            this.adapterListDemandLl.setVisibility(beanTypeInt2ViewVISIBLEViewGONE);
            // The price text comes from ListDemandAdapter.LogicHandler.judgePrice, which receives
            // the raw price, including null when the bean or its price is null.
            TextViewBindingAdapter.setText(this.mboundView1, logicHandlerJudgePriceBeanPrice);
            TextViewBindingAdapter.setText(this.mboundView2, beanStateInt0JavaLangStringJavaLangString);
            TextViewBindingAdapter.setText(this.mboundView4, beanSucceedNumJavaLangString);
            // mboundView5 is visible only when official is true. A null bean leaves official
            // false, so the view is hidden.
            this.mboundView5.setVisibility(beanOfficialViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView8, javaLangStringBeanPublishDate);
            this.mboundView8.setVisibility(beanPublishDateJavaLangObjectNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView9, beanCityNameJavaLangObjectNullJavaLangStringBeanCityName);
            this.mboundView9.setVisibility(beanCityNameIsEmptyViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.textView, beanTitleJavaLangObjectNullJavaLangStringBeanTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.telnoren.campus.adapter.ListDemandAdapter.ClickHandler presenter = mPresenter;
        // bean
        com.telnoren.campus.task.publishZcTask.ListTaskDTO bean = mBean;
        // presenter != null
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        // A click that arrives while no presenter is set is dropped. Otherwise the presenter
        // receives the bean as it is at click time, which may be null.
        if (presenterJavaLangObjectNull) {
            presenter.onItemClick(bean);
        }
    }

    /**
     * Uses the default binding component and otherwise behaves like the four-argument overload.
     */
    @NonNull
    public static AdapterListDemandBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.adapter_list_demand through DataBindingUtil and attaches it to root only
     * when attachToRoot is true.
     */
    @NonNull
    public static AdapterListDemandBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (AdapterListDemandBinding)DataBindingUtil.<AdapterListDemandBinding>inflate(inflater, R.layout.adapter_list_demand, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterListDemandBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then hands the view to bind, so the root tag
     * check there applies.
     */
    @NonNull
    public static AdapterListDemandBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.adapter_list_demand, null, false), bindingComponent);
    }
    /**
     * Uses the default binding component for the tag-checked bind below.
     */
    @NonNull
    public static AdapterListDemandBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException naming the tag found on any view whose tag is not this layout's
     * root tag. A matching view gets a new binding, whose constructor clears the bound views' tags
     * and queues the first pass.
     */
    @NonNull
    public static AdapterListDemandBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/adapter_list_demand_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterListDemandBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): bean
        flag 2 (0x4L): null
    flag mapping end*/
}
