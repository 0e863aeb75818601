// Stand-in for the countdown timer library in.xiandan.countdowntimer, which is not served: a small working replacement.
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
