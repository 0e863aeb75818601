// Plain stand-in for the ad network's SDK, which cannot be had here: it plays no real ad.
package adservice;

import android.os.Handler;
import android.os.Looper;

import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * "Plays" an ad by calling onAdShow, onAdComplete and onReward on the main thread, or onError
 * when ads are off. Preloads are recorded by position id, and shows are counted.
 */
public class AdService {
    public static final List<String> preloaded = new ArrayList<>();
    public static volatile int shows;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized void preload(String posId) {
        preloaded.add(posId);
    }

    public static void show(RewardVideoAdCallBack callBack) {
        shows++;
        handler.post(() -> {
            if (!AdConfig.OPEN_AD) {
                callBack.onError("ads are off");
                return;
            }
            callBack.onAdShow();
            callBack.onAdComplete();
            callBack.onReward();
        });
    }
}
