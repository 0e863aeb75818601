/*
 * Builds and shows the app's dialogs from static methods, so screens need no dialog code of their
 * own. Tips and the ranking warning wrap their dialog classes; the reward dialogs hand their
 * clicks to listener classes built from the activity and activity id, and showLoopDialog plays a
 * reward video on confirm. The score dialogs use ScoreChangeTipDialog through a FragmentManager,
 * while the zero-bidding results are plain AlertDialogs whose text is built here.
 */
package com.pritania.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Html;

import androidx.fragment.app.FragmentManager;

import com.pritania.BaseActivity;
import com.pritania.activity.MainActivity;
import com.pritania.advertisement.AdManage;
import com.pritania.core.raffle_pool.bean.RafflePoolLastDrawRecordBean;
import com.pritania.core.raffle_pool.dialog.RafflePoolOpenPrizeDialog;
import com.pritania.core.zero_bidding.dialog.ZeroBiddingFailureMoreDialog;
import com.pritania.core.zero_bidding.entity.OutBiddingInfo;
import com.pritania.core.zero_bidding.entity.ZeroBiddingSuccess;
import com.pritania.dialog.Critical30PrizeDialog;
import com.pritania.dialog.GetActiveDialog;
import com.pritania.dialog.LoopCriticalDialog;
import com.pritania.dialog.QuitDialog;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.dialog.WarnRankingStrongDialog;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.Product;
import com.pritania.entity.ScoreBean;
import com.pritania.entity.TowerPopEntity;
import com.pritania.plugs.SimpleListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DialogUtil {
    /**
     * The choice made in the critical prize dialog: 0 to 2 share, 3 receives.
     */
    public interface CriticalPrizeListener {
        /**
         * index is the tapped row's position in the item array of showCriticalPrizeDialog, so that
         * array's order fixes these values.
         */
        void onSelect(int index);
    }

    public static void showSimpleTipDialog(Activity activity, String content, String title, String confirmText, SimpleTipDialog.Listener listener) {
        // Each call creates and shows a new dialog.
        new SimpleTipDialog(activity, content, title, confirmText, listener).show();
    }

    // Starts the first reward chain.
    public static void showFirstRewardTipDialog(BaseActivity activity, String integralActivityId) {
        // Passes an empty title; clicks go to a FirstRewardTipListener built with the activity and
        // activity id.
        showSimpleTipDialog(activity, "观看视频即可获得迷你点", "", "看视频", new FirstRewardTipListener(activity, integralActivityId));
    }

    // Starts the second reward chain.
    public static void showSecondRewardTipDialog(BaseActivity activity, String integralActivityId) {
        // Same text and buttons as the first chain; only the listener, SecondRewardTipListener,
        // differs.
        showSimpleTipDialog(activity, "观看视频即可获得迷你点", "", "看视频", new SecondRewardTipListener(activity, integralActivityId));
    }

    // Starts the get-coin chain.
    public static void showGetActiveDialog(BaseActivity activity, String integralActivityId) {
        // GetActiveDialog reports its clicks to a GetCoinListener built with the activity and
        // activity id.
        new GetActiveDialog(activity, new GetCoinListener(activity, integralActivityId)).show();
    }

    public static void showQuitDialog(MainActivity activity, SimpleListener listener) {
        // The caller's listener is wrapped, together with the activity, in the QuitDialogListener
        // the dialog reports to.
        new QuitDialog(activity, new QuitDialogListener(activity, listener)).show();
    }

    public static void showWarnRankingStrongDialog(Activity activity, TowerPopEntity bean, WarnRankingStrongDialog.Listener listener) {
        // bean must be non-null, as the dialog reads its id.
        new WarnRankingStrongDialog(activity, bean, listener).show();
    }

    public static void showRafflePoolOpenDialog(Activity activity, List<RafflePoolLastDrawRecordBean.ListBean> list, RafflePoolOpenPrizeDialog.Listener listener) {
        new RafflePoolOpenPrizeDialog(activity, list, listener).show();
    }

    public static void showCritical30PrizeDialog(Activity activity, Product product, Critical30PrizeDialog.Listener listener) {
        new Critical30PrizeDialog(activity, product, listener).show();
    }

    public static void showCriticalPrizeDialog(Activity activity, GetHitBean bean, CriticalPrizeListener listener) {
        // A list dialog titled with the prize name, so bean must be non-null; tapping a row
        // dismisses the dialog and sends its position, so 立即领取 as the fourth row gives 3.
        new AlertDialog.Builder(activity)
                .setTitle("恭喜获得 " + bean.getName())
                .setItems(new String[]{"分享给微信好友", "分享到朋友圈", "分享给QQ好友", "立即领取"}, (dialog, which) -> listener.onSelect(which))
                .show();
    }

    // Starts the third reward chain.
    public static void showCriticalLoopDialog(Activity activity, ScoreBean bean, String integralActivityId) {
        // LoopCriticalDialog gets the score bean to show and a ThirdRewardTipListener for its
        // clicks.
        new LoopCriticalDialog(activity, bean, new ThirdRewardTipListener(activity, integralActivityId)).show();
    }

    public static void showDoubleKillCriticalDialog(FragmentManager fm, ScoreBean bean, boolean isLast, LoopCriticalDialog.Listener listener) {
        // Passes an empty tip, so the message is only the reward line; isLast picks the title.
        showDoubleKillDialog(fm, bean.getRewardScore(), "", isLast, listener);
    }

    public static void showDoubleKillDialog(FragmentManager fm, double reward, ScoreChangeTipDialog.Listener listener) {
        // Defaults to no tip and the ordinary title.
        showDoubleKillDialog(fm, reward, "", false, listener);
    }

    // tip is HTML; isLast marks the super-critical view of a round.
    public static void showDoubleKillDialog(FragmentManager fm, double reward, String tip, boolean isLast, ScoreChangeTipDialog.Listener listener) {
        // reward is a double, so 10 prints as 10.0 and the message reads 获得10.0迷你点; the br tag
        // puts tip on its own line, and tip may carry its own markup. The fragment tag is
        // double_kill.
        new ScoreChangeTipDialog(isLast ? "超暴击" : "恭喜获得", Html.fromHtml("获得" + reward + "迷你点<br>" + tip),
                "看视频翻倍", listener).show(fm, "double_kill");
    }

    public static void showLoopDialog(BaseActivity activity, FragmentManager fm, double reward) {
        // Defaults highPrice to false, giving the ordinary title.
        showLoopDialog(activity, fm, reward, false);
    }

    // Confirm plays another reward video, which leads back here through the double-kill dialog.
    public static void showLoopDialog(BaseActivity activity, FragmentManager fm, double reward, boolean highPrice) {
        // highPrice only changes the title; the message is plain text, unlike the double-kill
        // dialog.
        new ScoreChangeTipDialog(highPrice ? "超暴击" : "恭喜获得", "获得" + reward + "迷你点", "继续赚迷你点", new ScoreChangeTipDialog.Listener() {
            @Override
            public void onConfirm() {
                // The video callback gets the activity; cancel does nothing beyond dismissing the
                // dialog.
                AdManage.getInstance().showRewardVideoAd(activity, new DoubleKillRewardCallback(activity));
            }

            @Override
            public void onCancel() {
            }
        }).show(fm, "loop");
    }

    // Confirm goes round the quit reward once more.
    public static void showQuitActiveLoopDialog(MainActivity activity, FragmentManager fm, int amount) {
        // amount is an int, so 5 reads 获得5活跃度 with no decimal part.
        new ScoreChangeTipDialog("恭喜获得", "获得" + amount + "活跃度", "再看一次", new ScoreChangeTipDialog.Listener() {
            @Override
            public void onConfirm() {
                // Runs a fresh QuitDialogListener's confirm path directly, without showing
                // QuitDialog, and with an empty SimpleListener so nothing extra runs for the
                // caller.
                new QuitDialogListener(activity, () -> {
                }).onConfirm();
            }

            @Override
            public void onCancel() {
            }
        }).show(fm, "quit_active_loop");
    }

    public static void showZeroBiddingFailureDialog(Activity activity, OutBiddingInfo.OutBiddingInfoBean bean) {
        // The null button listener means the button only dismisses the dialog.
        new AlertDialog.Builder(activity).setTitle("竞拍失败").setMessage(bean.getName() + " 已被他人出价超越")
                .setPositiveButton("知道了", null).show();
    }

    public static void showZeroBiddingFailureMoreDialog(Activity activity, List<OutBiddingInfo.OutBiddingInfoBean> list, ZeroBiddingFailureMoreDialog.Listener listener) {
        new ZeroBiddingFailureMoreDialog(activity, list, listener).show();
    }

    public static void showZeroBiddingSuccessDialog(Activity activity, ZeroBiddingSuccess.ZeroBiddingSuccessBean bean) {
        // Shows the same line that successLine builds for each bean of the multi-bid dialog.
        new AlertDialog.Builder(activity).setTitle("竞拍成功").setMessage(successLine(bean))
                .setPositiveButton("知道了", null).show();
    }

    public static void showZeroBiddingSuccessMoreDialog(Activity activity, List<ZeroBiddingSuccess.ZeroBiddingSuccessBean> list) {
        StringBuilder message = new StringBuilder();
        // Each line ends in a newline that trim below removes from the last one, so two beans give
        // two lines and an empty list an empty message.
        for (ZeroBiddingSuccess.ZeroBiddingSuccessBean bean : list) {
            message.append(successLine(bean)).append('\n');
        }
        new AlertDialog.Builder(activity).setTitle("竞拍成功").setMessage(message.toString().trim())
                .setPositiveButton("知道了", null).show();
    }

    private static String successLine(ZeroBiddingSuccess.ZeroBiddingSuccessBean bean) {
        // Formats the end time through Date in the device's default locale and time zone, in the
        // same pattern DateUtil parses.
        return bean.getName() + " 请在" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(bean.getEndTime())) + "前领取";
    }
}
