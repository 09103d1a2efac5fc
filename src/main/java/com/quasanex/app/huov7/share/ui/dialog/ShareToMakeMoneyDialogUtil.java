/*
 * Shows a share dialog whose five options either copy the share link or send it through a chosen
 * ShareSDK platform. show() stores the context and share data, inflates and binds the layout, and
 * must run before any click, since every other method reads those fields. A platform click goes
 * through shareWithPermission, which may first show an explanation dialog and request storage
 * access. It then calls shareToPlatform, which builds a ShareDataEvent and hands it to ShareUtil.
 * A completed share reports the share id to the server, and both copying and sharing post a
 * DailyTaskEvent on the EventBus.
 */
package com.quasanex.app.huov7.share.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.http.AppApi;
import com.quasanex.app.huov7.model.NotifyShareOkRequestBean;
import com.quasanex.app.huov7.model.ShareResultBean;
import com.quasanex.app.huov7.sharesdk.ShareDataEvent;
import com.quasanex.app.huov7.sharesdk.ShareUtil;
import com.quasanex.app.huov7.task.model.DailyTaskEvent;
import com.quasanex.app.huov7.util.AddMobClickUtill;
import com.quasanex.app.huov7.util.PermissionApplyDialogUtil;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.log.T;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享赚钱
 *
 */
public class ShareToMakeMoneyDialogUtil {
    /**
     * Area outside the options; show() gives it its own listener so that a tap on it closes the
     * dialog.
     */
    @BindView(R.id.space_top)
    View space_top;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_wx_circle)
    LinearLayout llWxCircle;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.ll_qzone)
    LinearLayout llQzone;
    @BindView(R.id.ll_copy)
    LinearLayout llCopy;
    /**
     * The dialog from the most recent show() that had share data, kept so that dismiss() can close
     * it; it stays null until then.
     */
    private Dialog dialog;
    /**
     * Both fields are overwritten by every show(), even when shareInfo is null, and are read later
     * by the click handlers and the share callback.
     */
    Context context;
    ShareResultBean.DateBean shareInfo;

    /**
     * Posted before the share outcome is known, so a share the user cancels is still counted.
     */
    private void postDailyTaskEvent() {
        EventBus.getDefault().post(new DailyTaskEvent());
    }

    /**
     * Copy closes the dialog at once; the platform options leave closing to shareWithPermission,
     * which keeps the dialog open while a permission request is pending or refused.
     */
    @OnClick({R.id.ll_wx, R.id.ll_qzone, R.id.ll_qq, R.id.ll_wx_circle, R.id.ll_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_copy:
                copyLink();
                dismiss();
                break;
            case R.id.ll_wx:
            case R.id.ll_wx_circle:
            case R.id.ll_qzone:
            case R.id.ll_qq:
                shareWithPermission(view.getId());
                break;
        }
    }

    /**
     * The text falls back to an empty string and the title to a fixed name. The url serves as both
     * the link and the title link.
     */
    final void shareToPlatform(String name) {
        if (shareInfo == null) {
            T.show(context, "暂未获取到分享信息，请稍后再试");
            return;
        }

        postDailyTaskEvent();
        ShareDataEvent shareDataEvent = new ShareDataEvent();
        shareDataEvent.text = TextUtils.isEmpty(shareInfo.getSharetext()) ? "" : shareInfo.getSharetext();
        shareDataEvent.title = TextUtils.isEmpty(shareInfo.getTitle()) ? "示例乐园" : shareInfo.getTitle();
        shareDataEvent.titleUrl = shareInfo.getUrl();
        shareDataEvent.url = shareInfo.getUrl();
        shareDataEvent.platform = name;// cn.sharesdk.wechat.friends.Wechat.NAME 是微信好友
        shareDataEvent.iconRes = R.mipmap.ic_launcher;
        ShareUtil.setShareSource("邀请好友");
        // Only onComplete acts. It reads shareInfo again when it fires, so a show() with other
        // data before the share finishes would report the newer share id.
        new ShareUtil().share(context.getApplicationContext(), shareDataEvent, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                notifyShareOk(shareInfo.getShareid());
            }

            @Override
            public void onCancel(Platform platform, int action) {

            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {

            }
        });
    }

    /**
     * Closes any earlier dialog first. With null share data it only shows a toast and builds no
     * dialog, so the dialog field still points at the old, closed one.
     */
    public void show(Context context, ShareResultBean.DateBean shareInfo) {
        dismiss();
        this.context = context;
        this.shareInfo = shareInfo;

        if (shareInfo == null) {
            T.show(context, "暂未获取到分享信息，请稍后再试");
            return;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_option_make_money, null);
        // Binding fills space_top and the option fields and attaches their click listeners; it has
        // to happen before space_top is used below.
        ButterKnife.bind(this, view);

        dialog = new Dialog(context, R.style.dialog_bg_style);
        dialog.setContentView(view);
        space_top.setOnClickListener(new View.OnClickListener() {//点击顶部区域，整个dialog消失
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = BaseAppUtil.getDeviceWidth(context);
        // Together with the device width the dialog fills the window, so the transparent top area
        // can take the dismiss taps.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Copies the share url and counts it as a daily task; with no share data only a toast appears.
     */
    private void copyLink() {
        if (shareInfo != null) {
            postDailyTaskEvent();
            BaseAppUtil.copyToClipboard(context, shareInfo.getUrl());
            T.show(context, "链接已复制到剪贴板");
        } else {
            T.show(context, "暂未获取到分享信息，请稍后再试");
        }
    }

    /**
     * Does nothing until a dialog has been created.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 分享成功后通知服务器
     */
    private void notifyShareOk(String shareId) {
        NotifyShareOkRequestBean requestBean = new NotifyShareOkRequestBean();
        requestBean.setShareid(shareId);

        // The JSON body goes into the params builder, and the callback is given that builder's
        // auth key so that request and reply use the same key.
        HttpParamsBuild paramsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));

        HttpCallbackDecode<ShareResultBean> httpCallbackDecode = new HttpCallbackDecode<ShareResultBean>(context, paramsBuild.getAuthkey()) {

            @Override
            public void onDataSuccess(ShareResultBean data) {
            }
        };

        // The reply is ignored and toasts and the loading indicator are off, so the report runs
        // unseen after the share.
        httpCallbackDecode.setShowTs(false);
        httpCallbackDecode.setLoadingCancel(false);
        httpCallbackDecode.setShowLoading(false);

        RxVolley.post(AppApi.getUrl("share/notify"), paramsBuild.getHttpParams(), httpCallbackDecode);
    }

    /**
     * Without storage permission an explanation dialog comes first. The share runs and the dialog
     * closes only after the user confirms and every requested permission is granted.
     */
    private void shareWithPermission(final int id) {
        if(!BaseAppUtil.hasStoragePermission(context)) {
            PermissionApplyDialogUtil permissionApplyDialogUtil = new PermissionApplyDialogUtil();
            permissionApplyDialogUtil.show(context, 5, new PermissionApplyDialogUtil.OnButtonListener() {
                @Override
                public void confirm() {
                    XXPermissions.with(context).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                            if(allGranted) {
                                AddMobClickUtill.reportPermission("存储卡权限", true);
                                // Each option id maps to one platform name: ll_wx to Wechat,
                                // ll_wx_circle to WechatMoments, ll_qzone to QZone, ll_qq to QQ.
                                switch (id) {
                                    case R.id.ll_wx:
                                        shareToPlatform(Wechat.NAME);
                                        break;
                                    case R.id.ll_wx_circle:
                                        shareToPlatform(WechatMoments.NAME);
                                        break;
                                    case R.id.ll_qzone:
                                        shareToPlatform(QZone.NAME);
                                        break;
                                    case R.id.ll_qq:
                                        shareToPlatform(QQ.NAME);
                                        break;
                                }
                                dismiss();
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                            // The refusal is only reported to analytics; no share and no toast
                            // follow, and the dialog stays open.
                            AddMobClickUtill.reportPermission("存储卡权限", false);
                        }
                    });

                }
                @Override
                public void cancel() {
                    // Declining the explanation dialog ends the attempt without requesting
                    // permission.
                    T.show(context, "不授予权限无法分享");
                }
            });
        } else {
            // Same mapping as in the permission callback; with permission already held, the share
            // starts at once.
            switch (id) {
                case R.id.ll_wx:
                    shareToPlatform(Wechat.NAME);
                    break;
                case R.id.ll_wx_circle:
                    shareToPlatform(WechatMoments.NAME);
                    break;
                case R.id.ll_qzone:
                    shareToPlatform(QZone.NAME);
                    break;
                case R.id.ll_qq:
                    shareToPlatform(QQ.NAME);
                    break;
            }
            dismiss();
        }
    }
}
