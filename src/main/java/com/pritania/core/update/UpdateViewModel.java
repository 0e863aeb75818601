/*
 * Asks the backend for version info and compares its versionCode with the installed app's. Only
 * when the server's code is higher does it show a tip dialog, whose confirm button opens
 * downloadUrl in whatever app handles it.
 */
package com.pritania.core.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.ViewModel;

import com.pritania.dialog.SimpleTipDialog;
import com.pritania.http.CommonCallBack;
import com.pritania.http.CommonResultCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.util.AppUtils;
import com.pritania.util.DialogUtil;

public class UpdateViewModel extends ViewModel {

    // Offers the download when the server's version is newer than the app's.
    public void getVersionInfo(Activity activity) {
        MyHttpUtil.post("app/getVersionInfo", null).execute(new CommonResultCallBack<>(VersionBean.class, new CommonCallBack<VersionBean>() {
            @Override
            public void onCallBack(VersionBean bean) {
                // An equal code counts as up to date. With the app at 12, a server value of 12
                // returns here, while 13 shows the dialog; a null body also returns.
                if (bean == null || bean.versionCode <= AppUtils.getVersionCode(activity)) {
                    return;
                }
                DialogUtil.showSimpleTipDialog(activity, bean.content, "发现新版本 " + bean.versionName, "立即更新", new SimpleTipDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.downloadUrl)));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }

            @Override
            public void onError() {
            }
        }));
    }

    /**
     * versionCode drives the check in onCallBack; content and versionName fill the dialog, and
     * downloadUrl is the link that confirm opens.
     */
    static class VersionBean {
        int versionCode;
        String versionName;
        String downloadUrl;
        String content;
    }
}
