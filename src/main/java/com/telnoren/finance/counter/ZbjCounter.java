/*
 * Singleton implementation of IZbjCounter that gathers payment settings in shared fields and opens
 * the checkout screen with them. initSdk stores the application context, picks server environments
 * for HttpConfig and PayOpenHttpConfig, loads the current skin and registers three HTTP configs
 * with Tina. initParameters builds the PayorderRequest. The two start methods first check the
 * manifest's WeChat app id and that request. They then pass the request and the hide-coupon flag
 * in a Bundle to ZbjContainer's counter_activity bundle. The callback, custom-result flag, device
 * id, WeChat app id and skin type are public fields that other classes can read.
 */
package com.telnoren.finance.counter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tianpeng.client.tina.Tina;
import com.telnoren.finance.counter.config.BundleConfig;
import com.telnoren.finance.counter.config.ZbjBundleManager;
import com.telnoren.finance.counter.config.ZbjContainer;
import com.telnoren.finance.counter.http.CmsHttpConfig;
import com.telnoren.finance.counter.http.HttpConfig;
import com.telnoren.finance.counter.http.PayOpenHttpConfig;
import com.telnoren.finance.counter.http.request.PayorderRequest;
import com.telnoren.finance.counter.skinloader.listener.ILoaderListener;
import com.telnoren.finance.counter.skinloader.load.SkinManager;
import com.telnoren.finance.counter.utils.FileUtils;

import java.io.File;

/**
 * Zbj支付实现类
 *
 */

public class ZbjCounter implements IZbjCounter {

    private static final String TAG = "ZbjCounter";
    public static final String BUNDLE_REQUEST = "BUNDLE_REQUEST";//支付请求bundle的key
    public static final String BUNDLE_HIDE_COUPON = "BUNDLE_HIDE_COUPON";//是否隐藏优惠券bundle的key

    /**
     * Application context set by initSdk; changeSkin builds its skin path and Toast from it, so
     * initSdk has to run first.
     */
    private Context mContext;
    /**
     * Created on the first getInstance call, without synchronization.
     */
    private static ZbjCounter mInstance;
    /**
     * Result listener; checkMedata reports FAIL to it when no order has been initialized.
     */
    public IPayCallback mPayCallback;
    /**
     * Assigned only in initParameters and never cleared here, so a later start reuses the last
     * order unless initParameters runs again.
     */
    private PayorderRequest mPayorderRequest;
    /**
     * Reset to empty and read again from the wx_app_id meta-data on every start call.
     */
    public String mWXAppid;
    public String mBsfitDeviceId;
    public boolean isInterrupResult = false;//是否中断支付结果回调(默认不中断，支付SDK内部提供回调输出)
    /**
     * Hide-coupon flag from setHideCoupon, sent under BUNDLE_HIDE_COUPON with each start.
     */
    private boolean isHide = false;

    /**
     * Last skin requested; ORANGE until changeSkin runs, and updated before the skin work is
     * posted.
     */
    public SkinType mSkinType = SkinType.ORANGE;
    /**
     * Bound to the main looper, so changeSkin's file work, skin loading and Toast run on the UI
     * thread whatever thread calls it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns the shared instance, building it, and so registering the bundles, on the first call.
     */
    public static ZbjCounter getInstance() {
        if (mInstance == null) {
            mInstance = new ZbjCounter();
        }
        return mInstance;
    }

    /**
     * Bundle registration happens here, once, when the singleton is first built.
     */
    private ZbjCounter() {
        ZbjBundleManager.addBundles(BundleConfig.bundleMap);
    }

    @Override
    public void initSdk(Context context, EvnType evn) {
        // Keeps the application context rather than the given one, so the long-lived singleton
        // does not hold an Activity.
        mContext = context.getApplicationContext();
        setServerEvt(evn);
        SkinManager.getInstance().init(context.getApplicationContext());
        SkinManager.getInstance().load();
        // If any addConfig throws, the error is logged, the configs after it are skipped, and
        // initSdk still returns normally.
        try {
            Tina.addConfig(new HttpConfig());
            Tina.addConfig(new CmsHttpConfig());
            Tina.addConfig(new PayOpenHttpConfig());
        } catch (Exception e) {
            Log.e(TAG, "[initSystem]", e);
        }

    }

    @Override
    public void changeSkin(final SkinType skinType) {
        // Recorded at once, before the posted work runs, so mSkinType can already read BLUE while
        // the skin is still being loaded.
        this.mSkinType = skinType;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only BLUE loads a skin file; every other value, ORANGE included, restores the
                // default theme.
                switch (skinType) {
                    case BLUE:
                        // The raw skin_blue.skin is copied into the skin directory and the copy is
                        // then checked; if it is absent, a Toast shows the path and nothing is
                        // loaded.
                        String path = FileUtils.getSkinDirPath(mContext) + File.separator + "skin_blue.skin";
                        FileUtils.moveRawToDir(mContext, "skin_blue.skin", path);
                        File skinFile = new File(path);
                        if (!skinFile.exists()) {
                            Toast.makeText(mContext, "请检查" + path + "是否存在", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The listener callbacks only log, so a failed load is not reported to the
                        // caller of changeSkin.
                        SkinManager.getInstance().load(skinFile.getAbsolutePath(), new ILoaderListener() {
                            @Override
                            public void onStart() {
                                Log.e(TAG, "loadSkinStart");
                            }

                            @Override
                            public void onSuccess() {
                                Log.i(TAG, "loadSkinSuccess");
                            }

                            @Override
                            public void onFailed() {
                                Log.i(TAG, "loadSkinFail");
                            }
                        });
                        break;
                    default:
                        SkinManager.getInstance().restoreDefaultTheme();
                        break;
                }
            }
        });
    }

    @Override
    public void startCounterActivity(Context context) {
        // Nothing opens when context is null or checkMedata fails; checkMedata has already shown a
        // Toast and may have told the listener.
        if (context != null && checkMedata(context)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(BUNDLE_REQUEST, mPayorderRequest);
            bundle.putBoolean(BUNDLE_HIDE_COUPON,isHide);
            ZbjContainer.getInstance().goBundle(context, "counter_activity", bundle);
        }
    }

    @Override
    public void startCounterForResult(Context context, int requestCode) {
        // Same checks and Bundle as startCounterActivity; only the requestCode given to goBundle
        // differs.
        if (context != null && checkMedata(context)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(BUNDLE_REQUEST, mPayorderRequest);
            bundle.putBoolean(BUNDLE_HIDE_COUPON,isHide);
            ZbjContainer.getInstance().goBundle(context, "counter_activity", bundle, requestCode);
        }
    }

    //校验接入方是否已经按照规范配置微信appId，以及支付参数是否已初始化
    private boolean checkMedata(Context context) {
        // Cleared first, so an app id read on an earlier call never counts if the entry is gone
        // now.
        mWXAppid = "";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                // Bundle.getString gives null when the key is absent or not a String;
                // TextUtils.isEmpty below treats null and empty alike.
                mWXAppid = applicationInfo.metaData.getString("wx_app_id");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A missing app id fails first and shows only a Toast; the listener is not told.
        if (TextUtils.isEmpty(mWXAppid)) {
            Toast.makeText(context.getApplicationContext(), "mWXAppid is null！请在AndroidManifest.xml中配置 wx_app_id", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Missing order data is reported both to the listener, as FAIL with the message, and as a
        // long Toast.
        if (mPayorderRequest == null) {
            String msg = "支付参数异常！请检查[initParameters]方法是否调用成功！";
            if (mPayCallback != null) {
                mPayCallback.onResult(IPayCallback.Result.FAIL, msg);
            }
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /***
     *每一笔交易的详细请求参数
     */
    @Override
    public void initParameters(@NonNull String requestNo, @NonNull String partnerId, double amount, @NonNull String outTradeNo, @NonNull String subject, @NonNull String userId, @NonNull String subBizData, @NonNull String sign, String coupon, int checkTime, int chargeOrigin, int subjectCheck, String sellerUserId) {
        // Each call replaces the whole stored order, so no field from an earlier call carries
        // over.
        mPayorderRequest = new PayorderRequest();
        mPayorderRequest.setRequest_no(requestNo);
        mPayorderRequest.setPartner_id(partnerId);
        mPayorderRequest.setAmount(amount);
        mPayorderRequest.setOutTradeNo(outTradeNo);
        mPayorderRequest.setSubject(subject);
        mPayorderRequest.setUser_id(userId);
        mPayorderRequest.setSub_biz_data(subBizData);
        mPayorderRequest.setSign(sign);
        mPayorderRequest.setCoupon(coupon);
        // For example, checkTime 0 stores null, while 30 stores "30".
        mPayorderRequest.setCheck_time(checkTime == 0 ? null : String.valueOf(checkTime));//传入checkTime == 0 去掉 check_time
        mPayorderRequest.setCharge_origin(chargeOrigin);
        mPayorderRequest.setSubject_check(subjectCheck);
        mPayorderRequest.setSeller_user_id(sellerUserId);
    }

    @Override
    public IPayCallback getPayCallback() {
        return mPayCallback;
    }

    /**
     * 设置支付结果回调
     */
    @Override
    public void setPayResultListener(IPayCallback callback) {
        // Replaces any earlier listener; only one is held.
        this.mPayCallback = callback;
    }

    /**
     * 销毁支付回调
     */
    @Override
    public void unRegistPayResultListener() {
        // Afterwards, checkMedata failures show only a Toast.
        mPayCallback = null;
    }

    /**
     * 是否自己提供支付结果界面，默认false sdk提供，true：接入方定制
     */
    @Override
    public void setShowCustomResultView(boolean isShowCustomResultView) {
        // Only stored; the flag is read through the public field isInterrupResult.
        this.isInterrupResult = isShowCustomResultView;
    }

    @Override
    public void setBsfitDeviceId(String bsfitDeviceId) {
        this.mBsfitDeviceId = bsfitDeviceId;
    }

    @Override
    public void setHideCoupon(boolean b) {
        // Takes effect on the next start call, which copies it into the Bundle.
        isHide = b;
    }

    /**
     * 设置服务器环境
     */
    private void setServerEvt(EvnType env) {
        // HttpConfig has seven named environments; any other value falls back to release, and a
        // null env throws NullPointerException at this switch.
        switch (env) {
            case DEV:
                HttpConfig.useDev();
                break;
            case TEST:
                HttpConfig.useTest();
                break;
            case TEST_T2:
                HttpConfig.useTest2();
                break;
            case TEST_T4:
                HttpConfig.useTest4();
                break;
            case MAIN_TEST:
                HttpConfig.useMainTest();
                break;
            case PRE:
                HttpConfig.usePre();
                break;
            case RELEASE:
                HttpConfig.useRelease();
                break;
            default:
                HttpConfig.useRelease();
                break;
        }

        // PayOpenHttpConfig has only test, pre and release, so DEV, TEST_T2, TEST_T4 and MAIN_TEST
        // use release here. For example, DEV pairs HttpConfig.useDev with
        // PayOpenHttpConfig.useRelease.
        switch (env) {
            case TEST:
                PayOpenHttpConfig.useTest();
                break;
            case PRE:
                PayOpenHttpConfig.usePre();
                break;
            case RELEASE:
                PayOpenHttpConfig.useRelease();
                break;
            default:
                PayOpenHttpConfig.useRelease();
                break;
        }
    }

}
