/*
 * Runs the daily sign-in at startup. openSignAtMain first requests the sign status. If the user
 * has not signed, it shows a tip dialog, and confirming that dialog calls sign, which posts the
 * sign-in, saves the returned integral through SpScore and calls MyApplication.updateScore. Each
 * branch shown here (null info, already signed, cancel, either request failing, a successful sign)
 * ends by calling the caller's listener, so the caller can chain its next step on it.
 */
package com.pritania.util;

import android.app.Activity;

import com.pritania.dialog.SimpleTipDialog;
import com.pritania.entity.ScoreBean;
import com.pritania.http.CommonCallBack;
import com.pritania.http.CommonResultCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.MyApplication;
import com.pritania.cache.score.SpScore;
import com.pritania.plugs.SimpleListener;

/**
 * The daily sign-in offered at the main screen.
 */
public class SignHelper {

    // Offers the sign-in when the user has not signed today; the listener runs once that is done.
    public static void openSignAtMain(Activity activity, SimpleListener listener) {
        MyHttpUtil.post("app/getSignInfo", null).execute(new CommonResultCallBack<>(SignInfo.class, new CommonCallBack<SignInfo>() {
            @Override
            public void onCallBack(SignInfo info) {
                // Null info is treated like an already-signed day, so the caller continues without
                // a dialog.
                if (info == null || info.signed) {
                    listener.onListen();
                    return;
                }
                // The reward is a double joined into the text, so a reward of 5 reads as 5.0 in
                // the message.
                DialogUtil.showSimpleTipDialog(activity, "今日签到可获得" + info.reward + "迷你点", "每日签到", "签到", new SimpleTipDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        sign(listener);
                    }

                    @Override
                    public void onCancel() {
                        listener.onListen();
                    }
                });
            }

            @Override
            public void onError() {
                // A failed status request still calls the listener, so the caller's next step
                // runs.
                listener.onListen();
            }
        }));
    }

    private static void sign(SimpleListener listener) {
        MyHttpUtil.post("app/sign", null).execute(new CommonResultCallBack<>(ScoreBean.class, new CommonCallBack<ScoreBean>() {
            @Override
            public void onCallBack(ScoreBean bean) {
                // The score comes from the sign response itself and is saved before the app-level
                // refresh is triggered.
                SpScore.saveScore(bean.getIntegral());
                MyApplication.updateScore();
                listener.onListen();
            }

            @Override
            public void onError() {
                listener.onListen();
            }
        }));
    }

    /**
     * CommonResultCallBack fills these fields from the getSignInfo response; signed false is the
     * only case that offers the dialog.
     */
    static class SignInfo {
        boolean signed;
        double reward;
    }
}
