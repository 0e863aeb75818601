/*
 * Polls two bidding endpoints on an alarm-driven cycle and shows result dialogs over the current
 * activity. Each start launches a main-thread coroutine that requests success results only when an
 * earlier start flagged a time window, then always requests out-bid info. Each stored list is
 * posted to the handler as message 2 or 1, and the handler picks a single-item or list dialog.
 * After launching the coroutine, onStartCommand picks the next delay and arms an exact alarm to
 * AlarmReceive, which restarts this service.
 */
package com.pritania.core.zero_bidding

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.SystemClock

import androidx.lifecycle.MutableLiveData

import com.pritania.MyApplication
import com.pritania.cache.token.SpToken
import com.pritania.config.Constant
import com.pritania.core.zero_bidding.dialog.ZeroBiddingFailureMoreDialog
import com.pritania.core.zero_bidding.entity.OutBiddingInfo
import com.pritania.core.zero_bidding.entity.ZeroBiddingSuccess
import com.pritania.http.RetrofitUtils
import com.pritania.util.DateUtil
import com.pritania.util.DialogUtil

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyBiddingService : Service() {

    var handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // When RankingActivity is in front the message is dropped, and the stored lists stay
            // in the LiveData until the next poll overwrites them.
            if (MyApplication.getActivityLifecycleHelper().currentActivity.localClassName == "com.pritania.activity.RankingActivity") {
                return
            }
            if (msg.what == 1 && outBiddingInfoResult.value != null) {
                val body = outBiddingInfoResult.value!!
                // One entry gets the single-item dialog, more get the list dialog, and an empty
                // list shows nothing.
                if (body.size == 1) {
                    val zeroInfo = body.get(0)
                    DialogUtil.showZeroBiddingFailureDialog(
                        MyApplication.getActivityLifecycleHelper().currentActivity,
                        zeroInfo
                    )
                } else if (body.isNotEmpty()) {
                    DialogUtil.showZeroBiddingFailureMoreDialog(
                        MyApplication.getActivityLifecycleHelper().currentActivity, body,
                        ZeroBiddingFailureMoreDialog.Listener { }
                    )
                }

            } else if (msg.what == 2 && successBiddingResult.value != null) {
                val body = successBiddingResult.value!!
                if (body.size == 1) {
                    val zeroInfo = body.get(0)
                    // Expiry is createDate plus 86,400,000 ms, so a createDate of 10:00 gives an
                    // endTime of 10:00 the next day.
                    zeroInfo.endTime =
                        1000 * 24 * 60 * 60L + DateUtil.stringToTimeMillis(zeroInfo.createDate)
                    DialogUtil.showZeroBiddingSuccessDialog(
                        MyApplication.getActivityLifecycleHelper().currentActivity,
                        zeroInfo
                    )
                } else if (body.isNotEmpty()) {
                    body.forEach { zeroBiddingSuccessBean ->
                        zeroBiddingSuccessBean.endTime =
                            1000 * 24 * 60 * 60L + DateUtil.stringToTimeMillis(zeroBiddingSuccessBean.createDate)
                    }
                    DialogUtil.showZeroBiddingSuccessMoreDialog(
                        MyApplication.getActivityLifecycleHelper().currentActivity,
                        body
                    )
                }
            }
        }
    }

    /**
     * A null value makes the handler ignore its message; each poll sets null when resultCode is
     * not 1 or the body is missing.
     */
    var outBiddingInfoResult: MutableLiveData<List<OutBiddingInfo.OutBiddingInfoBean>> = MutableLiveData()
    var successBiddingResult: MutableLiveData<List<ZeroBiddingSuccess.ZeroBiddingSuccessBean>> = MutableLiveData()

    /**
     * isShowSuccess enables the success request on the next start; isGetSuccess records that a
     * success list arrived during the current window.
     */
    var isShowSuccess = false
    var isGetSuccess = false

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The launched coroutine runs after onStartCommand returns, so the scheduling below reads
        // isGetSuccess as left by earlier starts, not by this request.
        CoroutineScope(Dispatchers.Main).launch {
            if (isShowSuccess) {
                try {
                    val apiService =
                        RetrofitUtils.getService(ZeroBiddingService::class.java)
                    val successResult =
                        apiService.getBiddingSuccess(SpToken.getToken())
                    if (successResult != null && successResult.resultCode == 1 && successResult.resultBody != null) {
                        // The list is stored before the message is sent, because the handler reads
                        // it from the LiveData.
                        successBiddingResult.value = successResult.resultBody.list
                        val msgSuccess = Message.obtain()
                        msgSuccess.what = 2
                        handler.sendMessage(msgSuccess)
                        // The next start then takes the else branch, which waits two minutes and
                        // clears both flags.
                        isGetSuccess = true
                    } else {
                        successBiddingResult.value = null
                    }
                } catch (e: Exception) {
                }
            }
            try {
                val apiService =
                    RetrofitUtils.getService(ZeroBiddingService::class.java)
                val result =
                    apiService.getOutBiddingInfo(SpToken.getToken())
                if (result != null && result.resultCode == 1 && result.resultBody != null) {
                    outBiddingInfoResult.value = result.resultBody.list
                    val msgInfo = Message.obtain()
                    msgInfo.what = 1
                    handler.sendMessage(msgInfo)
                } else {
                    outBiddingInfoResult.value = null
                }
            } catch (e: Exception) {
                // A thrown out-bid request clears the stored list, while a thrown success request
                // leaves the previous value in place.
                outBiddingInfoResult.value = null
            }
        }
        val manager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        // 设置下一次成功接口请求时间：如果处在时间段内，则下次请求时间为1分钟后；否则2分钟后
        var timeOut = 1000 * 60 * 2
        // At 07:58 with no success yet, the next alarm fires in one minute and that start requests
        // success; at 08:05 checkTime fails, so both flags reset and the delay is two minutes.
        if (checkTime(hour, minute) && !isGetSuccess) {
            timeOut = 1000 * 60
            isShowSuccess = true
        } else {
            isShowSuccess = false
            isGetSuccess = false
        }
        // The elapsed-realtime base ignores wall-clock changes, and the WAKEUP type wakes the
        // device to deliver the alarm.
        val triggerAtTime: Long = SystemClock.elapsedRealtime() + timeOut
        if (!Constant.APP_CLOSE) {
            val i = Intent(this, AlarmReceive::class.java)
            // The same request code and intent give the same PendingIntent, so each setExact
            // replaces the alarm armed before.
            val pi = PendingIntent.getBroadcast(this, 0, i, 0)
            manager.setExact(
                AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pi
            )
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * With minute > 57 admitting 58 and 59 and minute < 3 admitting 0 to 2, a window such as 15:58
     * to 16:02 is five minutes long.
     */
    private fun checkTime(hour: Int, minute: Int): Boolean {
        // 时间段：早8点、午16点、晚0点，各自前2分钟至后3分钟
        if ((hour == 7 && minute > 57) || (hour == 8 && minute < 3) ||
            (hour == 15 && minute > 57) || (hour == 16 && minute < 3) ||
            (hour == 23 && minute > 57) || (hour == 0 && minute < 3)
        ) {
            return true
        }
        return false
    }
}
