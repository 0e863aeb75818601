/*
 * Hosts the app's main tabs and drives the work that runs around them: a tourist login when no
 * user is saved, onboarding overlays, pop-up dialogs and timed ads. initLayout sets up the tabs,
 * the location-permission or sign-in prompt, the server requests and a one-second background Timer
 * that reloads auto-reward ads and counts toward interstitial ads. Three overlay guides (main,
 * exchange, bidding) are advanced by clicks in onViewClicked, and their progress is stored through
 * SpGuide. onResume re-checks red points and pending guides, and a five-minute countdown opens
 * raffle-result dialogs and restarts itself through the tower pop-up. The countdown and the ad
 * timer share state with the lifecycle callbacks, so they are paused, resumed or cancelled in
 * onResume, onPause and onDestroy.
 */
package com.pritania.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.pritania.BaseActivity;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.advertisement.AdManage;
import com.pritania.cache.SpActive;
import com.pritania.cache.SpGuide;
import com.pritania.cache.first.SpFirst;
import com.pritania.cache.permission.SpPermission;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.token.SpToken;
import com.pritania.config.Config;
import com.pritania.config.Constant;
import com.pritania.core.main.MainTabHelper;
import com.pritania.core.main.MainViewModel;
import com.pritania.core.raffle_pool.activity.RafflePoolActivity;
import com.pritania.core.raffle_pool.activity.RafflePoolRecordActivity;
import com.pritania.core.raffle_pool.bean.RafflePoolLastDrawRecordBean;
import com.pritania.core.raffle_pool.dialog.RafflePoolOpenPrizeDialog;
import com.pritania.core.raffle_pool.model.RafflePoolModel;
import com.pritania.core.update.UpdateViewModel;
import com.pritania.core.zero_bidding.MyBiddingService;
import com.pritania.core.zero_bidding.exchange.ExchangeBiddingViewModel;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.dialog.WarnRankingStrongDialog;
import com.pritania.entity.LoginBean;
import com.pritania.entity.MyExchangeBean;
import com.pritania.entity.TowerPopEntity;
import com.pritania.event.EventBusHelper;
import com.pritania.event.GetActiveEvent;
import com.pritania.event.GuideEvent;
import com.pritania.event.HasReplyInfoEvent;
import com.pritania.event.LoginStatusEvent;
import com.pritania.event.MainTabCoverEvent;
import com.pritania.event.RedPointEvent;
import com.pritania.event.SwitchMainTabbEvent;
import com.pritania.http.ClassCallBack;
import com.pritania.http.CommonCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.ActiveModel;
import com.pritania.model.ExchangeModel;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.NormalCallBack;
import com.pritania.plugs.SimpleListener;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.util.AppUtils;
import com.pritania.util.CommonUtil;
import com.pritania.util.DeviceUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.LoginUtil;
import com.pritania.util.SignHelper;
import com.sw.basiclib.advertisement.cache.SpAdShowTimes;
import com.sw.basiclib.advertisement.cache.SpInitConfig;
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfoEntity;
import com.sw.basiclib.entity.DiyAutoRewardBean;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.http.Result;
import com.sw.basiclib.utils.AppStoreHelper;
import com.yanzhenjie.permission.AndPermission;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @BindView(R.id.view_pager) ViewPager2 mViewPager;
    @BindView(R.id.tab_layout) TabLayout mTabLayout;
    @BindView(R.id.cl_guide) ConstraintLayout clGuide;
    @BindView(R.id.tv_current_price3) TextView tvCurrentPrice3;
    @BindView(R.id.cl_guide0) ConstraintLayout clGuide0;
    @BindView(R.id.iv_guide_0) ImageView ivGuide0;
    @BindView(R.id.tv_tip0_guide) TextView tvTip0;
    @BindView(R.id.cl_guide1) ConstraintLayout clGuide1;
    @BindView(R.id.iv_guide_1) ImageView ivGuide1;
    @BindView(R.id.cl_guide_exchange_record) ConstraintLayout clGuideExchange;
    @BindView(R.id.tv_red_point) TextView tvRedPoint;
    @BindView(R.id.cl_guide_my) ConstraintLayout clGuideMy;
    @BindView(R.id.tv_tip0_exchange) TextView tvTip0Exchange;
    @BindView(R.id.cl_guide_exchange_bidding_record) ConstraintLayout clGuideExchangeBidding;
    @BindView(R.id.cl_guide_bidding_my) ConstraintLayout clGuideMyBidding;
    @BindView(R.id.iv_main_tab_cover) ImageView ivMainTabCover;
    /**
     * Five-minute countdown; it is null before the first start and again after onFinish, which
     * lets initTimer build a fresh one.
     */
    private CountDownTimerSupport mTimer;
    /**
     * Coin amount from the latest GuideEvent, shown in the guide overlay.
     */
    private int coinCount;
    /**
     * Set when the exchange list is non-empty and the exchange guide is not done yet; cleared once
     * that guide's last overlay is clicked.
     */
    private boolean guideExchange = false;
    /**
     * Set when a bidding guide result arrives while its first overlay is already showing.
     */
    private boolean delayShowBiddingStep;
    /**
     * Set when the bidding list is non-empty; the exchange guide's last click uses it to start the
     * bidding guide next.
     */
    private boolean guideExchangeBidding = false;
    private MainViewModel model;
    /**
     * Background timer that ticks once a second; it is cancelled in onDestroy.
     */
    private Timer mAppTimer;
    private TimerTask mAppTimerTask;
    /**
     * Seconds counted while the activity is visible; it resets to 0 each time an interstitial is
     * tried.
     */
    private int mInsertTime = 0;
    /**
     * Cleared in onPause and set in onResume, so the interstitial counter stops while the activity
     * is hidden.
     */
    private boolean isMainVisible = true;
    /**
     * True from an interstitial's onAdShow until onReward or onError, so a second one is not shown
     * on top of it.
     */
    private boolean isInsertVisible = false;
    /**
     * Kept so onDestroy can stop the same service it started.
     */
    private Intent myBiddingServiceIntent;
    private ExchangeBiddingViewModel viewModel;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initLayout() {

        // Registered first so GuideEvent, tab-switch and cover events posted during setup reach
        // this activity; onDestroy unregisters it.
        EventBusHelper.register(this);

        AdManage.getInstance().initAutoAd(this);

        new MainTabHelper(this).init(mTabLayout, mViewPager);

        // Only when ads are enabled: either the location prompt or the sign-in flow runs at
        // start-up, never both.
        if (AdConfig.OPEN_AD) {
            if (!AppStoreHelper.isAppStore(this)) {
                // Outside the app-store build, the reward-video count needed before the location
                // prompt drops to zero.
                Constant.SHOW_LOCATION_PERMISSION_NEED_AD_TIMES = 0;
            }

            //定位权限
            if (SpPermission.isShowLocationPermission() &&
                SpAdShowTimes.getRewardVideoShowTime() >= Constant.SHOW_LOCATION_PERMISSION_NEED_AD_TIMES &&
                !AndPermission.hasPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                // The prompt time is recorded before the dialog opens, so SpPermission can
                // throttle later prompts.
                SpPermission.saveShowLocationPermissionTime();
                DialogUtil.showSimpleTipDialog(this, "为了展示附近的福利商品及相关信息需要开启定位信息权限", "", "立即开启", new SimpleTipDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        // If the system prompt was shown before and the user blocked it for good,
                        // a runtime request would show nothing, so the app-details settings page
                        // opens instead.
                        if (SpPermission.isShowOriginLocationPermission() &&
                            AndPermission.hasAlwaysDeniedPermission(MainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + AppUtils.getPackageName(MainActivity.this))));
                        } else {
                            // Grant and denial handlers are empty; the request only records that
                            // the system prompt has now been shown once.
                            AndPermission.with(MainActivity.this).runtime().permission(Manifest.permission.ACCESS_FINE_LOCATION).onGranted(data -> {
                            }).onDenied(data -> {
                            }).start();
                            SpPermission.saveIsShowOriginLocationPermission();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                // Sign-in only runs for a saved user who has finished the main guide; the tower
                // pop-up follows once signing completes.
                if (SpUser.checkLogin()) {
                    if (SpGuide.isGuide()) {
                        SignHelper.openSignAtMain(this, () -> {
                            initTowerPop();
                        });
                    }
                }
            }
        }

        if (!SpUser.checkLogin()) {
            // With no saved user, a tourist account is built from the device id and a generated
            // uid and sent to the login request.
            login(new ThreePlatformUserInfoEntity(DeviceUtils.getDeviceId(this), CommonUtil.genUid(), "http://static.example/static/head/head.png", LoginPlatform.Tourist));
        } else {
            // A returning user refreshes score and activity through the models; the callbacks are
            // empty because the models keep the results themselves.
            ScoreModel.getInstance().getUserScoreInfo(bean -> {
            });
            ActiveModel.getInstance().getUserActivity(bean -> {
            });
            AppStoreTfHelper.bindPlatform(this);
            if (Constant.IS_SKIN) {
                // The service runs only in the skin build, and the intent is kept for stopService
                // in onDestroy.
                myBiddingServiceIntent = new Intent(this, MyBiddingService.class);
                startService(myBiddingServiceIntent);
            }
        }

        // ViewModelProvider scoped to this activity returns the same MainViewModel across
        // configuration changes.
        model = new ViewModelProvider(this).get(MainViewModel.class);

        model.getCommonConfig();

        model.getWaterfallFlowGroup();

        // The version check is delayed by 2000 ms, so it runs after the start-up dialogs and
        // requests have begun.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new ViewModelProvider(MainActivity.this).get(UpdateViewModel.class).getVersionInfo(MainActivity.this);
            }
        }, 2000);

        if (mAppTimer == null) {
            mAppTimer = new Timer();
        }

        // The task runs on the Timer's own thread once a second: it first ages each auto-reward ad
        // slot, then counts toward an interstitial.
        mAppTimerTask = new TimerTask() {
            @Override
            public void run() {

                //预加载diy自动投放广告
                if (SpInitConfig.openTopOn() && SpInitConfig.openDiyAutoReward()) {
                    // Each slot's cacheTime counts ticks; with a config cacheTime of 60 a slot
                    // counts 1..60, reloads its ad on tick 60 and restarts at 0.
                    List<DiyAutoRewardBean> adList = SpInitConfig.getInitConfig().getAdList();
                    for(DiyAutoRewardBean bean : adList) {
                        bean.setCacheTime(bean.getCacheTime() + 1);

                        if (bean.getCacheTime() >= SpInitConfig.getInitConfig().getCacheTime()) {
                            bean.setCacheTime(0);

                            AdManage.getInstance().initDiyAutoAd(MainActivity.this, bean.posId);
                        }
                    }
                    // The updated counters are written back each tick, so slot ages persist
                    // through SpInitConfig.
                    SpInitConfig.saveInitConfig(SpInitConfig.getInitConfig().setAdList(adList));
                }

                //插屏广告
                if (isMainVisible) {
                    mInsertTime++;
                }

                // An INSERT_TIME of 0 or less turns interstitials off; with 30 the counter reaches
                // 30 after about 30 visible seconds and resets to 0.
                if (Config.INSERT_TIME > 0 && mInsertTime >= Config.INSERT_TIME) {
                    mInsertTime = 0;

                    // The counter is already reset here, so a tick that finds an interstitial
                    // still open skips a whole interval rather than retrying next second.
                    if (isInsertVisible) {
                        return;
                    }
                    AdManage.getInstance().showInsertAd(MainActivity.this, new RewardVideoAdCallBack() {
                        @Override
                        public void onAdShow() {
                            isInsertVisible = true;
                        }

                        @Override
                        public void onAdComplete() {

                        }

                        @Override
                        public void onReward() {
                            // onReward and onError both clear the flag, so the next interval may
                            // show an ad again.
                            isInsertVisible = false;
                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onError(String msg) {
                            isInsertVisible = false;
                        }
                    });
                }
            }
        };

        // Delay 0 runs the first tick at once; the period is 1000 ms.
        mAppTimer.schedule(mAppTimerTask, 0, 1000);

        // The first-main flag is set to true here and cleared in onStop; while it is true,
        // onResume does not start the countdown.
        if (!SpFirst.getIsFirstMain()) {
            SpFirst.saveIsFirstMain(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the interstitial counter while another screen covers this one.
        isMainVisible = false;
    }

    /**
     * Posts the login parameters and, on result code 1 with a body, stores the user, token, score
     * and activity, then broadcasts LoginStatusEvent; errors are ignored.
     */
    private void login(ThreePlatformUserInfoEntity entity) {
        MyHttpUtil.post("app/appLogin", LoginUtil.INSTANCE.getLoginParameter(entity, MyApplication.getAppContext())).execute(new ClassCallBack<Result<LoginBean>>() {
            @Override
            public void onResponse(Result<LoginBean> response, int id) {
                if (response.getResultCode() == 1 && response.getResultBody() != null) {
                    // Icon and platform come from the entity that was sent; the other user fields
                    // come from the response.
                    SpUser.saveUserInfo(new UserInfoEntity(response.getResultBody().getUserId(), response.getResultBody().getUid(),
                            response.getResultBody().getRegTime(), response.getResultBody().getName(), response.getResultBody().getTelephone(),
                            entity.getIconUrl(), entity.getLoginPlatform()));
                    SpToken.saveToken(response.getResultBody().getToken());
                    SpScore.saveScore(response.getResultBody().getIntegral());
                    // Each SP save is followed by its MyApplication update call, so the in-memory
                    // copy follows the new value.
                    MyApplication.updateScore();
                    SpActive.saveActive(response.getResultBody().getActivity());
                    MyApplication.updateActive();
                    EventBusHelper.post(new LoginStatusEvent(true));
                    AppStoreTfHelper.bindPlatform(MainActivity.this);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @OnClick({R.id.cl_guide0, R.id.cl_guide1, R.id.cl_guide_exchange_record, R.id.cl_guide_my,
            R.id.cl_guide_exchange_bidding_record,R.id.cl_guide_bidding_my, 2131231664})
    public void onViewClicked(View view) {
        // Taps repeated too quickly on the same view id are dropped, so a guide step is not
        // skipped twice.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Main guide: the first overlay's click shows the second, and the second's click ends
            // the guide.
            case R.id.cl_guide0:
                initGuideStep(1);
                break;
            case R.id.cl_guide1:
                initGuideStep(2);
                // Ending the main guide stores it as done and hides its container; a pending
                // exchange guide starts straight after.
                SpGuide.setGuide(true);
                clGuide.setVisibility(View.GONE);
                if (guideExchange) {
                    initGuideExchangeStep(0);
                }
                break;
            // The exchange guide ends here; a pending bidding guide starts next, so the three
            // guides run one after another.
            case R.id.cl_guide_exchange_record:
                SpGuide.setGuideExchange(true);
                guideExchange = false;
                initGuideExchangeStep(2);
                if (guideExchangeBidding) {
                    initGuideExchangeBiddingStep(0);
                }
                break;
            case R.id.cl_guide_my:
                // Tab 3 is selected before the next overlay appears, so that overlay lies over
                // that tab's content.
                switchPage(3);
                initGuideExchangeStep(1);
                break;
            case R.id.cl_guide_exchange_bidding_record:
                SpGuide.setGuideExchangeBidding(true);
                guideExchangeBidding = false;
                initGuideExchangeBiddingStep(2);
                break;
            case R.id.cl_guide_bidding_my:
                switchPage(3);
                initGuideExchangeBiddingStep(1);
                break;
            default:
                break;
        }
    }

    /**
     * Selects the tab and moves the pager, keeping the two in step for programmatic switches.
     */
    public void switchPage(int position) {
        mTabLayout.selectTab(mTabLayout.getTabAt(position));
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onBackPressed() {
        // With ads on, leaving needs confirmation in the quit dialog, and super.onBackPressed runs
        // only from its listener.
        if (AdConfig.OPEN_AD) {
            DialogUtil.showQuitDialog(this, new SimpleListener() {
                @Override
                public void onListen() {
                    MainActivity.super.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // APP_CLOSE stays true until the next onResume sets it to false.
        Constant.APP_CLOSE = true;
        EventBusHelper.unregister(this);
        if (Constant.IS_SKIN && myBiddingServiceIntent != null) {
            stopService(myBiddingServiceIntent);
        }
        // Cancelling the Timer stops the ad task; the countdown is stopped separately because it
        // runs on its own.
        mAppTimer.cancel();
        if (mTimer != null) {
            mTimer.stop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetActiveEvent(GetActiveEvent event) {
        // An activity event moves to tab 2.
        switchPage(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideEvent(GuideEvent event) {
        // Outside the skin build the guide images and tip text are swapped before the overlay is
        // shown.
        coinCount = event.getItemOneCoin();
        if (!Constant.IS_SKIN) {
            ivGuide0.setImageResource(R.mipmap.bg_miaosha);
            ivGuide1.setImageResource(R.mipmap.bg_miaosha);
            tvTip0.setText("0元抽奖在这里");
        }
        guide(coinCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchMainTabEvent(SwitchMainTabbEvent event) {
        // false jumps straight to the page without the smooth-scroll animation.
        mViewPager.setCurrentItem(event.getPosition(), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isMainVisible = true;
        Constant.APP_CLOSE = false;
        // Red points are checked again on every resume, so returning from another screen refreshes
        // them.
        initRedPoint();
        // A paused countdown resumes; a missing one starts only when the first-main flag is false,
        // which onStop arranges.
        if (mTimer != null) {
            mTimer.resume();
        } else {
            if (!SpFirst.getIsFirstMain()) {
                initTimer();
            }
        }
        // Both outcomes of the exchange request call getBiddingListResult, so the bidding check
        // always runs after the exchange check.
        if (!SpGuide.isGuideExchange()) {
            ExchangeModel.getInstance().getExchangeList(this, false, new CommonCallBack<MyExchangeBean>() {
                @Override
                public void onCallBack(MyExchangeBean bean) {
                    getBiddingListResult();
                    if (bean == null) {
                        return;
                    } else {
                        // The exchange overlay shows now only if the main guide is done; otherwise
                        // the flag lets the main guide's last click start it.
                        if (bean.getList().size() > 0) {
                            guideExchange = true;
                            if (SpGuide.isGuide()) {
                                initGuideExchangeStep(0);
                            }
                        }
                    }
                }

                @Override
                public void onError() {
                    getBiddingListResult();
                }
            });
        }
    }

    /**
     * In the skin build, fetches the bidding list once per resume until the bidding guide is done,
     * and sets the bidding guide flag from the result.
     */
    private void getBiddingListResult() {
        if (Constant.IS_SKIN) {
            if (SpGuide.isGuideExchangeBidding()) {
                return;
            }
            // The provider returns one ExchangeBiddingViewModel per activity, so the hasObservers
            // check below sees the observer from earlier resumes.
            viewModel = new ViewModelProvider(this).get(ExchangeBiddingViewModel.class);
            viewModel.getBiddingList();
            // One observer serves every resume, so each result is handled once.
            if (viewModel.getBiddingListResult().hasObservers()) {
                return;
            }
            viewModel.getBiddingListResult().observe(this, list -> {
                if (list != null) {
                    if (list.size() > 0) {
                        guideExchangeBidding = true;
                        if (SpGuide.isGuide()) {
                            // While the exchange guide is pending, the bidding guide waits; the
                            // exchange guide's last click starts it.
                            if (!SpGuide.isGuideExchange() && guideExchange) {
                                return;
                            }
                            // If the first bidding overlay is already on screen, only the deferral
                            // flag is set, so the step is not shown twice.
                            if (clGuideMyBidding.getVisibility() != View.VISIBLE) {
                                initGuideExchangeBiddingStep(0);
                            } else {
                                delayShowBiddingStep = true;
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * Step 0 shows the bidding prompt, step 1 its record overlay and step 2 hides both; any other
     * value changes nothing.
     */
    private void initGuideExchangeBiddingStep(int step) {
        switch (step) {
            case 0:
                clGuideMyBidding.setVisibility(View.VISIBLE);
                clGuideExchangeBidding.setVisibility(View.GONE);
                break;
            case 1:
                clGuideMyBidding.setVisibility(View.GONE);
                clGuideExchangeBidding.setVisibility(View.VISIBLE);
                break;
            case 2:
                clGuideMyBidding.setVisibility(View.GONE);
                clGuideExchangeBidding.setVisibility(View.GONE);
                // When a bidding step was deferred, finishing step 2 shows the exchange guide's
                // first overlay.
                if (delayShowBiddingStep) {
                    initGuideExchangeStep(0);
                }
                break;
            default:
                break;
        }
    }

    private void initTimer() {
        if (mTimer == null) {
            // The countdown runs 300000 ms (5 × 60 × 1000) and ticks every 1000 ms.
            mTimer = new CountDownTimerSupport(1000 * 60 * 5, 1000);
            mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long l) {
                    // The raffle check fires only when the reported time left equals 299000 or
                    // 150000 ms, one second in and at the halfway mark.
                    if (l == 299000 || l == 150000) {
                        //开奖弹框
                        initOpenRafflePoolPrize();
                    }
                }

                @Override
                public void onFinish() {
                    // Nulling the timer before the tower pop-up lets that pop-up's initTimer call
                    // build a new countdown, repeating the five-minute cycle.
                    mTimer = null;
                    initTowerPop();
                }

                @Override
                public void onCancel() {

                }
            });
            mTimer.start();
        }
    }

    private void initRedPoint() {
        // Each check's success or failure sets its Constant flag and posts a matching event, so
        // listeners and later readers agree.
        ExchangeModel.getInstance().hasTowerCount(new NormalCallBack() {
            @Override
            public void onCall() {
                Constant.isHasRedRank = true;
                EventBusHelper.post(new RedPointEvent(true));
            }

            @Override
            public void onError(String error) {
                Constant.isHasRedRank = false;
                EventBusHelper.post(new RedPointEvent(false));
            }
        });

        ExchangeModel.getInstance().hasReplyInfo(this, new NormalCallBack() {
            @Override
            public void onCall() {
                Constant.isHasRedReply = true;
                // Reply status is posted through the basic library's bus helper, not the app's own
                // EventBusHelper.
                com.sw.basiclib.event.base.EventBusHelper.post(new HasReplyInfoEvent(true));
            }

            @Override
            public void onError(String error) {
                Constant.isHasRedReply = false;
                com.sw.basiclib.event.base.EventBusHelper.post(new HasReplyInfoEvent(false));
            }
        });
    }

    /**
     * Outside the skin build the tip text is set again on every call; steps run from 0 (prompt) to
     * 2 (all hidden).
     */
    private void initGuideExchangeStep(int step) {
        if (!Constant.IS_SKIN) {
            tvTip0Exchange.setText("兑换商品的场次在这里哦!");
        }
        switch (step) {
            case 0:
                clGuideMy.setVisibility(View.VISIBLE);
                clGuideExchange.setVisibility(View.GONE);
                break;
            case 1:
                clGuideMy.setVisibility(View.GONE);
                clGuideExchange.setVisibility(View.VISIBLE);
                break;
            case 2:
                clGuideMy.setVisibility(View.GONE);
                clGuideExchange.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Step 0 shows the first overlay, 1 the second and 2 neither; other values leave visibility as
     * it is.
     */
    private void initGuideStep(int step) {
        switch (step) {
            case 0:
                clGuide0.setVisibility(View.VISIBLE);
                clGuide1.setVisibility(View.GONE);
                break;
            case 1:
                clGuide0.setVisibility(View.GONE);
                clGuide1.setVisibility(View.VISIBLE);
                break;
            case 2:
                clGuide0.setVisibility(View.GONE);
                clGuide1.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The container shows with both overlays INVISIBLE, then step 0 shows the first and sets the
     * second to GONE.
     */
    private void guide(int coinCount) {
        clGuide.setVisibility(View.VISIBLE);
        clGuide0.setVisibility(View.INVISIBLE);
        clGuide1.setVisibility(View.INVISIBLE);
        // The int is joined to an empty string so setText gets text, not a resource id.
        tvCurrentPrice3.setText(coinCount + "");
        initGuideStep(0);
    }

    /**
     * Each outcome of the request except a null bean restarts the countdown; after a null bean the
     * countdown stays stopped.
     */
    private void initTowerPop() {
        RankingModel.getInstance().getTowerPop(this, new CommonCallBack<TowerPopEntity>() {
            @Override
            public void onCallBack(TowerPopEntity bean) {
                if (bean != null) {
                    DialogUtil.showWarnRankingStrongDialog(MainActivity.this, bean, new WarnRankingStrongDialog.Listener() {
                        @Override
                        public void onConfirm() {
                            // initTimer does nothing if a countdown already exists, so calling it
                            // from every path starts at most one.
                            initTimer();
                            RankingActivity.start(MainActivity.this, bean.getId(), bean.getPid());
                        }

                        @Override
                        public void onCancel() {
                            initTimer();
                        }
                    });
                }
            }

            @Override
            public void onError() {
                initTimer();
            }
        });
    }

    private void initOpenRafflePoolPrize() {
        RafflePoolModel.getInstance().getLastDrawRecord(new CommonCallBack<RafflePoolLastDrawRecordBean>() {
            @Override
            public void onCallBack(RafflePoolLastDrawRecordBean bean) {
                // A dialog opens only for a non-empty draw list, and the countdown pauses while it
                // is open.
                if (bean != null) {
                    if (bean.getList().size() > 0) {
                        if (mTimer != null && mTimer.isStart()) {
                            mTimer.pause();
                        }
                        DialogUtil.showRafflePoolOpenDialog(MainActivity.this, bean.getList(), new RafflePoolOpenPrizeDialog.Listener() {
                            @Override
                            public void onConfirm(int type) {
                                // A positive type opens the record page; zero or less opens the
                                // raffle pool.
                                if (type > 0) {
                                    toLinkPageNormal(RafflePoolRecordActivity.class);
                                } else {
                                    toLinkPageNormal(RafflePoolActivity.class);
                                }

                                // Both dialog buttons resume the paused countdown, so it is never
                                // left paused after the dialog closes.
                                if (mTimer != null) {
                                    mTimer.resume();
                                }
                            }

                            @Override
                            public void onCancel() {
                                if (mTimer != null) {
                                    mTimer.resume();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the first-main flag on stop lets the next onResume start the countdown.
        if (SpFirst.getIsFirstMain()) {
            SpFirst.saveIsFirstMain(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenTabCoverEvent(MainTabCoverEvent event) {
        // State 0 shows a transparent cover, 1 a dark one and any other value hides it.
        switch (event.getCoverState()) {
            case 0:
                ivMainTabCover.setVisibility(View.VISIBLE);
                ivMainTabCover.setBackgroundResource(R.color.transparent);
                break;
            case 1:
                ivMainTabCover.setVisibility(View.VISIBLE);
                ivMainTabCover.setBackgroundResource(R.color.black_CC000000);
                break;
            default:
                ivMainTabCover.setVisibility(View.GONE);
                break;
        }
    }
}
