/*
 * Receives the result of adding a hit record in the first-round flow. When a record comes back it
 * posts RefreshFlowEvent and shows the critical prize dialog, and the choice made there leads
 * either to sharing or to the zero-bidding receive screen.
 */
package com.pritania.util;

import android.content.Intent;

import com.pritania.BaseActivity;
import com.pritania.activity.ShareActivity;
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity;
import com.pritania.entity.GetHitBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.RefreshFlowEvent;
import com.pritania.http.CommonCallBack;

/**
 * description ：添加暴击记录回调，成功后弹出暴击奖品弹框
 */
class FirstCriticalPrizeCallBack implements CommonCallBack<GetHitBean> {
    final FirstRewardVideoCallBack videoCallBack;
    final BaseActivity activity;

    FirstCriticalPrizeCallBack(FirstRewardVideoCallBack videoCallBack, BaseActivity activity) {
        this.videoCallBack = videoCallBack;
        this.activity = activity;
    }

    @Override
    public void onCallBack(GetHitBean bean) {
        // A null bean, like onError, ends the flow with no event and no dialog.
        if (bean != null) {
            EventBusHelper.post(new RefreshFlowEvent());
            DialogUtil.showCriticalPrizeDialog(activity, bean, selectIndex -> {
                // Choices 0 to 2 open ShareActivity; 3 and above start the zero-bidding screen
                // tagged "critical" with the record's id, name, image and type.
                if (selectIndex < 3) {
                    activity.startActivity(new Intent(activity, ShareActivity.class));
                } else {
                    ZeroBiddingReceiveActivity.start(activity, bean.getId(), bean.getName(), bean.getImg(), bean.getTypeId(), "critical");
                }
            });
        }
    }

    @Override
    public void onError() {

    }
}
