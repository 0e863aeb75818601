/*
 * Reads and grants the user's activity points on the server through MyHttpUtil and one shared
 * instance. Both requests end in ActiveCallBack, which on success stores the new total in
 * SpActive, refreshes MyApplication, may toast the granted amount and then calls the given
 * Callable; failed or non-success answers end silently, with no call back.
 */
package com.pritania.model;

import android.app.Activity;
import android.widget.Toast;

import com.pritania.MyApplication;
import com.pritania.cache.SpActive;
import com.pritania.entity.ActiveBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.Callable;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ActiveModel {
    // The type the server records active points granted on quit under.
    public static final String TYPE_ACTIVE_DETAINMENT = "detainment";
    private static final ActiveModel instance = new ActiveModel();

    public static ActiveModel getInstance() {
        return instance;
    }

    public void getUserActivity(Callable<ActiveBean> callable) {
        // No activity and showTip false, so a successful read updates the stored total without a
        // toast.
        MyHttpUtil.post("app/getUserActivity", null).execute(new ActiveCallBack(null, false, callable));
    }

    // Sends nothing when no user is logged in; showTip shows the granted amount.
    public void addActiveCheckLogin(Activity activity, String type, int active, boolean showTip, Callable<ActiveBean> callable) {
        // Returns without calling callable, so logged-out callers get no answer at all.
        if (!SpUser.checkLogin()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // active goes as its decimal text, so 5 is sent as "5".
        params.put("activity", String.valueOf(active));
        MyHttpUtil.post("app/addActive", params).execute(new ActiveCallBack(activity, showTip, callable));
    }

    private static class ActiveCallBack extends ClassCallBack<Result<ActiveBean>> {
        final Activity activity;
        final boolean showTip;
        final Callable<ActiveBean> callable;

        ActiveCallBack(Activity activity, boolean showTip, Callable<ActiveBean> callable) {
            this.activity = activity;
            this.showTip = showTip;
            this.callable = callable;
        }

        @Override
        public void onResponse(Result<ActiveBean> response, int id) {
            if (response.getResultCode() == 1 && response.getResultBody() != null) {
                // The total is saved first, MyApplication is told to update next, and the Callable
                // runs last with the same body.
                SpActive.saveActive(response.getResultBody().getActivity());
                MyApplication.updateActive();
                if (showTip) {
                    // A body with rewardActive 10 shows +10 followed by the activity label; this
                    // needs the non-null activity that addActiveCheckLogin supplies.
                    Toast.makeText(activity, "+" + response.getResultBody().getRewardActive() + "活跃度", Toast.LENGTH_SHORT).show();
                }
                // callable must be non-null; it runs only for resultCode 1 with a body.
                callable.call(response.getResultBody());
            }
        }

        /**
         * Network and parse failures are ignored, so callable is never called for them.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
        }
    }
}
