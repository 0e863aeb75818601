/*
 * Receives the scheduled alarm broadcast and starts MyBiddingService, which arms the next alarm,
 * so the two form a polling loop that stops once Constant.APP_CLOSE is set.
 */
package com.pritania.core.zero_bidding

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.pritania.config.Constant

class AlarmReceive : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            if (Constant.APP_CLOSE) {
                return
            }
            context?.startService(Intent(context, MyBiddingService::class.java))
        } catch (e: Exception) {
        }
    }
}
