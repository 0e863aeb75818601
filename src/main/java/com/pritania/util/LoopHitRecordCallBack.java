/*
 * Receives the hit record added at a count of 10 modulo 30 in the loop flow. For a record that
 * comes back it posts RefreshFlowEvent and then shows the critical prize dialog, whose choice
 * leads either to sharing or to the zero-bidding receive screen.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity;
import com.pritania.activity.ShareActivity;
import com.pritania.entity.GetHitBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.RefreshFlowEvent;
import com.pritania.http.CommonCallBack;

import android.content.Intent;

/**
 * description ：添加暴击记录回调，成功后弹出暴击奖品弹框
 */
class LoopHitRecordCallBack implements CommonCallBack<GetHitBean> {
    final LoopRewardVideoCallBack loopCallBack;
    final BaseActivity activity;
    LoopHitRecordCallBack(LoopRewardVideoCallBack loopCallBack, BaseActivity activity) {
        this.loopCallBack = loopCallBack;
        this.activity = activity;
    }

    @Override
    public void onCallBack(GetHitBean bean) {
        // A null bean, like onError, ends here with no event and no dialog.
        if (bean != null) {
            EventBusHelper.post(new RefreshFlowEvent());
            DialogUtil.showCriticalPrizeDialog(activity, bean, selectIndex -> {
                // Example: choice 2 opens ShareActivity, while choice 3 starts the zero-bidding
                // screen tagged "critical" with the record's id, name, image and type.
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
