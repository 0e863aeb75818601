/*
 * Fetches ranking data through MyHttpUtil and one shared instance: the user's tower pop and a
 * high-price product for an activity id. Both answers go to a CommonCallBack via
 * CommonResultCallBack, so resultCode 1 reaches onCallBack and anything else onError.
 */
package com.pritania.model;

import android.content.Context;

import com.pritania.entity.HighPriceBean;
import com.pritania.entity.TowerPopEntity;
import com.pritania.http.CommonCallBack;
import com.pritania.http.CommonResultCallBack;
import com.pritania.http.MyHttpUtil;

import java.util.HashMap;
import java.util.Map;

public class RankingModel {
    private static final RankingModel instance = new RankingModel();

    public static RankingModel getInstance() {
        return instance;
    }

    // The server's tower pop for this user, or null when there is none.
    public void getTowerPop(Context context, CommonCallBack<TowerPopEntity> callBack) {
        MyHttpUtil.post("app/getTowerPop", null).execute(new CommonResultCallBack<>(TowerPopEntity.class, callBack));
    }

    public void getHighPriceProduct(String integralActivityId, CommonCallBack<HighPriceBean> callBack) {
        Map<String, String> params = new HashMap<>();
        // The activity id is sent under the key id; a null id goes out as an empty string through
        // MyHttpUtil.
        params.put("id", integralActivityId);
        MyHttpUtil.post("app/getHighPriceProduct", params).execute(new CommonResultCallBack<>(HighPriceBean.class, callBack));
    }
}
