/*
 * Sets up push messaging through the Umeng SDK. preInit passes the app key and channel
 * (PushConstants.AGENT_ID) early. init does the full setup: it names the resource package and
 * installs message and click handlers that log each raw message while keeping the default
 * behavior. It then registers for a device token, stored in SdkConstant.umengDeviceToken, and only
 * in the main process enables the device-vendor push channels.
 */
package com.quasanex.app.huov7.base;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.util.Log;

import com.game.sdk.SdkConstant;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushThirdTokenCallback;
import com.umeng.message.entity.UMessage;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class PushHelper {

    /**
     * The base component is initialised first, because the push agent and its callbacks below
     * build on it.
     */
    public static void init(Context context) {
        // 初始化友盟基础组件
        UMConfigure.init(context, "YOUR_UMENG_APPKEY",
                PushConstants.AGENT_ID,
                UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET" );
        //获取消息推送代理示例
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // Sets the package name the push SDK uses when it resolves its own resources.
        mPushAgent.setResourcePackageName("com.quasanex.app.huov7");

        //设置消息处理的Handler
        setMessageHandlers(context);

        // Logs each channel type and the token that channel reports, and stores nothing.
        mPushAgent.setThirdTokenCallback(new UPushThirdTokenCallback() {
            @Override
            public void onToken(String type, String token) {
                Log.i("PushHelper", "push type:" + type + " token:" + token);
            }
        });
        // Registration is asynchronous; on success the token is kept in
        // SdkConstant.umengDeviceToken for other code, and on failure the field is left as it was
        // and only an error is logged.
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i("PushHelper", "deviceToken: "+deviceToken);
                SdkConstant.umengDeviceToken = deviceToken;
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.e("PushHelper", "register failed! code:" + errCode + ",desc:" + errDesc);
            }
        });

        // Vendor channels are skipped in any process other than the main one, so they are
        // registered once per app.
        if (isMainProcess(context)) {
            registerVendorPush(context);
        }
    }

    /**
     * Delegates to UMUtils.isMainProgress.
     */
    public static boolean isMainProcess(Context context) {
        return UMUtils.isMainProgress(context);
    }

    /**
     * Takes the same app key and channel as init, but without the message secret or device type.
     */
    public static void preInit(Context context) {
        UMConfigure.preInit(context, "YOUR_UMENG_APPKEY",
                PushConstants.AGENT_ID);
    }

    private static void setMessageHandlers(Context context) {
        // The handlers below call super first, so the SDK's default display, click and dismiss
        // behavior is kept and each raw message is only logged in addition.
        PushAgent instance = PushAgent.getInstance(context);

        //设置自定义通知接收逻辑监听器
        instance.setDisplayNotificationNumber(0);
        instance.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                super.dealWithCustomMessage(context, msg);
                Log.i("PushHelper", "custom receiver:" + msg.getRaw().toString());
            }
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
                Log.i("PushHelper", "notification receiver:" + msg.getRaw().toString());
            }

            // getNotification and getNotificationChannel only return super's result, so
            // notifications look as the SDK builds them by default.
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                return super.getNotification(context, msg);
            }

            @Override
            public NotificationChannel getNotificationChannel() {
                return super.getNotificationChannel();
            }
        });

        //设置自定义通知点击逻辑监听器
        instance.setNotificationClickHandler(new UmengNotificationClickHandler(){
            // dismissNotification, launchApp and openActivity each keep the default click action
            // and then log the raw message.
            @Override
            public void dismissNotification(Context context, UMessage msg) {
                super.dismissNotification(context, msg);
                Log.i("PushHelper", "click dismissNotification: " + msg.getRaw().toString());
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                Log.i("PushHelper", "click launchApp: " + msg.getRaw().toString());
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
                Log.i("PushHelper", "click openActivity: " + msg.getRaw().toString());
            }
        });
    }

    /**
     * Registers four vendor channels; the second takes the Application obtained from
     * getApplicationContext, while the others take the context as passed.
     */
    private static void registerVendorPush(Context applicationContext) {
        //小米通道
        MiPushRegistar.register(applicationContext, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        //华为通道
        HuaWeiRegister.register((Application) applicationContext.getApplicationContext());
        //魅族通道
        MeizuRegister.register(applicationContext, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        //VIVO通道
        VivoRegister.register(applicationContext);
    }
}
