// Stand-in for the countdown timer library in.xiandan.countdowntimer, which is not served: a small working replacement.
package in.xiandan.countdowntimer;

import android.os.Handler;
import android.os.Looper;

/**
 * Ticks on the main thread every interval, the time left going down by exactly the interval;
 * pause and resume keep what is left, onFinish comes at zero, stop ends it.
 */
public class CountDownTimerSupport {
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long millisLeft;
    private boolean started;
    private OnCountDownTimerListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            millisLeft -= interval;
            if (millisLeft <= 0) {
                millisLeft = 0;
                started = false;
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            handler.postDelayed(this, interval);
            if (listener != null) {
                listener.onTick(millisLeft);
            }
        }
    };

    public CountDownTimerSupport(long millisInFuture, long interval) {
        this.millisLeft = millisInFuture;
        this.interval = interval;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        resume();
    }

    public void pause() {
        handler.removeCallbacks(tick);
        started = false;
    }

    public void resume() {
        if (!started && millisLeft > 0) {
            started = true;
            handler.postDelayed(tick, interval);
        }
    }

    // Ends the countdown for good; onCancel comes instead of onFinish.
    public void stop() {
        pause();
        millisLeft = 0;
        if (listener != null) {
            listener.onCancel();
        }
    }

    public boolean isStart() {
        return started;
    }
}
