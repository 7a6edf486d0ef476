/*
 * Background service that sets up third-party SDKs and native libraries in a fixed order when it
 * receives an intent. Social login keys go to the auth factory, then push messaging, then the
 * media effect starter.
 */
package com.pelvania.beat.presentation.module.base;

import android.app.IntentService;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.duanqu.qupai.jni.ApplicationGlue;
import com.pelvania.beat.presentation.module.core.AppConstants;
import com.pelvania.beat.umeng.AuthFactory;
import com.pelvania.ffmpegandroid.MediaEffectStarter;

public final class InitApplicationService extends IntentService {

    public InitApplicationService() {
        super("InitApplicationService");
    }

    private void loadNativeLibraries() {
        // Libraries are loaded in this order so the shared C++ runtime and the third-party media
        // library are present before the JNI library that depends on them. ApplicationGlue is
        // initialized only after all three have loaded.
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("qupai-media-thirdparty");
        System.loadLibrary("qupai-media-jni");
        ApplicationGlue.initialize(getApplication().getApplicationContext());
    }

    private void initUmeng() {
        AuthFactory.init(
                getApplicationContext(),
                AppConstants.ThirdPartyKeys.wechatAppId,
                AppConstants.ThirdPartyKeys.wechatAppSecret,
                AppConstants.ThirdPartyKeys.qqAppId,
                AppConstants.ThirdPartyKeys.qqAppKey,
                AppConstants.ThirdPartyKeys.weiboAppKey,
                AppConstants.ThirdPartyKeys.weiboAppSecret);
    }

    private void initJPush() {
        // Debug logging is turned off before init so that init itself does not log in debug mode.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    private void initFFmpeg() {
        MediaEffectStarter.start(this);
    }

    private void initExtras() {

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService runs this on its worker thread, so this native and SDK setup stays off the
        // main thread, and the steps run in the order listed.
        loadNativeLibraries();
        initUmeng();
        initJPush();
        initFFmpeg();
        initExtras();
    }
}
