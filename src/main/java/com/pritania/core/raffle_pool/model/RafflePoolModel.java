/*
 * One shared instance that posts to app/getLastDrawRecord with no parameters.
 */
package com.pritania.core.raffle_pool.model;

import com.pritania.core.raffle_pool.bean.RafflePoolLastDrawRecordBean;
import com.pritania.http.CommonCallBack;
import com.pritania.http.CommonResultCallBack;
import com.pritania.http.MyHttpUtil;

public class RafflePoolModel {
    private static final RafflePoolModel instance = new RafflePoolModel();

    public static RafflePoolModel getInstance() {
        return instance;
    }

    public void getLastDrawRecord(CommonCallBack<RafflePoolLastDrawRecordBean> callBack) {
        // The caller's callback is handed to CommonResultCallBack together with the bean class, so
        // it receives the typed result.
        MyHttpUtil.post("app/getLastDrawRecord", null).execute(new CommonResultCallBack<>(RafflePoolLastDrawRecordBean.class, callBack));
    }
}
