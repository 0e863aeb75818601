/*
 * Reads and grants the user's score through MyHttpUtil and one shared instance, and records
 * critical-hit prizes. getUserScoreInfo and addScore share ScoreCallBack, which on success saves
 * the new total to SpScore, refreshes MyApplication and then calls the Callable; addHitRecord
 * saves the prize through ScoreManager before passing it on. Score failures end silently, while
 * hit-record failures reach onError.
 */
package com.pritania.model;

import android.content.Context;

import com.pritania.MyApplication;
import com.pritania.cache.score.SpScore;
import com.pritania.common.ScoreManager;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.ScoreBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.CommonCallBack;
import com.pritania.http.CommonResultCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.Callable;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ScoreModel {
    // The activity id and the types the server records a grant under.
    public static final String ID_ADD_SCORE_4 = "4";
    public static final String TYPE_SCORE_1 = "1";
    public static final String TYPE_SCORE_9 = "9";
    private static final ScoreModel instance = new ScoreModel();

    public static ScoreModel getInstance() {
        return instance;
    }

    /**
     * Sends no parameters beyond the token that MyHttpUtil adds.
     */
    public void getUserScoreInfo(Callable<ScoreBean> callable) {
        MyHttpUtil.post("app/getUserScoreInfo", null).execute(new ScoreCallBack(callable));
    }

    /**
     * score is sent as the text the caller gives, together with the activity id and a grant type
     * such as TYPE_SCORE_1.
     */
    public void addScore(Context context, String integralActivityId, String score, String type, Callable<ScoreBean> callable) {
        Map<String, String> params = new HashMap<>();
        params.put("id", integralActivityId);
        params.put("score", score);
        params.put("type", type);
        MyHttpUtil.post("app/addScore", params).execute(new ScoreCallBack(callable));
    }

    // Asks the server for a critical-hit prize and keeps it as the user's hit record.
    public void addHitRecord(Context context, String integralActivityId, CommonCallBack<GetHitBean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("id", integralActivityId);
        // The inner CommonCallBack sits between the server and callBack, so the prize is stored
        // through ScoreManager before the caller hears of it.
        MyHttpUtil.post("app/addHitRecord", params).execute(new CommonResultCallBack<>(GetHitBean.class, new CommonCallBack<GetHitBean>() {
            @Override
            public void onCallBack(GetHitBean bean) {
                // A success answer with no body counts as an error, so callBack.onCallBack never
                // gets null.
                if (bean == null) {
                    callBack.onError();
                    return;
                }
                ScoreManager.getInstance().saveHitRecordBean(context, bean);
                callBack.onCallBack(bean);
            }

            @Override
            public void onError() {
                callBack.onError();
            }
        }));
    }

    // Stores the user's new score total, then calls back.
    private static class ScoreCallBack extends ClassCallBack<Result<ScoreBean>> {
        final Callable<ScoreBean> callable;

        ScoreCallBack(Callable<ScoreBean> callable) {
            this.callable = callable;
        }

        @Override
        public void onResponse(Result<ScoreBean> response, int id) {
            if (response.getResultCode() == 1 && response.getResultBody() != null) {
                // Saves the new total before refreshing MyApplication; the Callable runs last with
                // the same body, holding rewardScore and integral.
                SpScore.saveScore(response.getResultBody().getIntegral());
                MyApplication.updateScore();
                callable.call(response.getResultBody());
            }
        }

        /**
         * Failures are dropped and callable is never called for them, so callers must not wait on
         * it.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
        }
    }
}
