/*
 * Fetches two things from the backend with empty parameters. The common config goes straight to
 * SpInitConfig, and the waterfall flow groups are published through waterfallFlowGroup for
 * observers. Failed requests are ignored in both cases, which leaves the stored config or the last
 * posted value as it was.
 */
package com.pritania.core.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pritania.http.CommonCallBack;
import com.pritania.http.CommonResultCallBack;
import com.pritania.http.MyHttpUtil;
import com.sw.basiclib.advertisement.cache.SpInitConfig;
import com.sw.basiclib.entity.InitConfigBean;

import java.util.Arrays;
import java.util.List;

public class MainViewModel extends ViewModel {
    public final MutableLiveData<List<FlowGroup>> waterfallFlowGroup = new MutableLiveData<>();

    // Saves the server's config; the per-second timer reads it.
    public void getCommonConfig() {
        MyHttpUtil.post("app/getCommonConfig", null).execute(new CommonResultCallBack<>(InitConfigBean.class, new CommonCallBack<InitConfigBean>() {
            @Override
            public void onCallBack(InitConfigBean bean) {
                // A null body leaves the previously saved config in place.
                if (bean != null) {
                    SpInitConfig.saveInitConfig(bean);
                }
            }

            @Override
            public void onError() {
            }
        }));
    }

    public void getWaterfallFlowGroup() {
        MyHttpUtil.post("app/getWaterfallFlowGroup", null).execute(new CommonResultCallBack<>(FlowGroup[].class, new CommonCallBack<FlowGroup[]>() {
            @Override
            public void onCallBack(FlowGroup[] bean) {
                // Uses setValue, so this callback must run on the main thread. A null body posts
                // null, which observers have to handle.
                waterfallFlowGroup.setValue(bean == null ? null : Arrays.asList(bean));
            }

            @Override
            public void onError() {
            }
        }));
    }

    /**
     * A group of the waterfall flow.
     */
    public static class FlowGroup {
        public String id;
        public String name;
    }
}
