/*
 * Runs the launch screen. It restores the saved session into AppHelper, creates a persistent app
 * id on first run, and starts loading start-up images and scene icons, first for the current user
 * and then from the server. It prepares one-click phone login and records the installed version
 * code. Then it either starts the presenter's per-second countdown or shows a modal consent dialog
 * on first install or when the privacy terms are not yet accepted. navigateToMain opens login or
 * the main screen depending on the stored token and user id, and showStartImages fills the
 * ViewPager with one image per entry.
 */
package com.oblatix.app.moudle.splash;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.d_2;

import butterknife.BindView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.vo.StartImgConfig;
import com.oblatix.app.moudle.login.LoginActivity;
import com.oblatix.shome.R;

import app.api.HomeApi;
import app.api.HomeApiService;
import app.common.AppContext;
import app.common.ImageLoader;
import app.common.PreferenceUtils;
import app.common.StatusBarUtils;
import app.common.StringUtils;
import app.mesh.ListenerAdapter;
import app.curtain.ActionHandler;
import app.device.AgreementClickListener;
import app.device.DialogButtonClickAction;
import app.device.DialogUtils;
import app.download.MultiCallback;
import app.api.ApiClient;
import app.observer.IoMainTransformer;
import app.login.oneclick.OneClickState;
import app.login.oneclick.PreLoginListener;
import app.splash.PrivacyConsentListener;
import app.splash.SplashPresenter;
import app.splash.SplashView;
import app.splash.StartImgCallback;
import app.splash.StartImgIgnoreCallback;
import app.util.shape.AppHelper;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class
SplashActivity extends BaseActivity implements SplashView {
    // 隐私政策提示框内容
    private final static String USER_AGREEMENT_TEXT = "《用户协议》";
    private final static String PRIVACY_POLICY_TEXT = "《隐私政策》";

    @BindView(R.id.vp_splash)
    public ViewPager vpSplash;
    @BindView(R.id.tv_version)
    public TextView tvVersionName;

    /**
     * versionChanged is true only when no version code was stored before, and privacyAgreed
     * mirrors the saved consent flag. Both are set in initView and read in initData, so initView
     * must run first.
     */
    public boolean versionChanged, privacyAgreed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public d_2 createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public boolean shouldFitSystemWindows() {
        return false;
    }

    @Override
    public void afterInit() {
        // Copies the stored session into AppHelper statics; a missing user id or space id reads as
        // 0, and missing strings read as null.
        AppHelper.userId = PreferenceUtils.getLong("user_id", 0L);
        AppHelper.userMobile = PreferenceUtils.getString("current_user_mobile", null);
        AppHelper.currentSpaceId = PreferenceUtils.getLong("current_space_id", 0L);
        AppHelper.currentSpaceName = PreferenceUtils.getString("current_space_name", null);

        String s = PreferenceUtils.getString("app_id", null);
        AppHelper.extraValue = s;
        AppHelper.bucketUrl = PreferenceUtils.getString("bucket_url", null);

        // The app id is created once: a random UUID with its dashes removed (32 hex characters) is
        // stored under app_id and reused on every later launch.
        if (TextUtils.isEmpty(s)) {
            s = UUID.randomUUID().toString().replace("-", "");
            AppHelper.extraValue = s;
            PreferenceUtils.putString("app_id", s);
        }

        g_2.a = PreferenceUtils.getString("access_token", null);
        SplashPresenter presenter = (SplashPresenter) this.presenter;

        // Start images come from two sources run in order by concat: first the result of
        // startImgConfigLoad for the current user id, then the server list, which is only
        // requested after the first source completes.
        Observable startImgUserSource = Observable.just(AppHelper.userId).compose(IoMainTransformer.INSTANCE)
                .flatMap(MultiCallback.startImgConfigLoad, false, Integer.MAX_VALUE)
                .doOnError(MultiCallback.startImgConfigQueryError);
        Observable startImgSource;
        synchronized (HomeApi.class) {
            startImgSource = ApiClient.getInstance().create(HomeApiService.class).loadStartImgConfig().compose(IoMainTransformer.INSTANCE);
        }
        StartImgCallback startImgCallback = new StartImgCallback(presenter, false);
        // Before the server list reaches the callback, the stored start images are cleared and the
        // new ones inserted, so the two doOnNext steps must stay in that order.
        Observable.concat(startImgUserSource,
                startImgSource.map(ActionHandler.LIST_DATA)
                        .doOnNext(ActionHandler.CLEAR_START_IMAGES)
                        .doOnNext(ActionHandler.INSERT_START_IMAGES))
                .subscribe(startImgCallback);
        presenter.b(startImgCallback);

        Observable sceneIconUserSource = Observable.just(AppHelper.userId).compose(IoMainTransformer.INSTANCE)
                .flatMap(MultiCallback.sceneIconConfigLoad, false, Integer.MAX_VALUE)
                .doOnError(MultiCallback.sceneIconConfigQueryError);
        Observable sceneIconSource;
        synchronized (HomeApi.class) {
            sceneIconSource = ApiClient.getInstance().create(HomeApiService.class).loadSceneIconConfig().compose(IoMainTransformer.INSTANCE);
        }
        StartImgIgnoreCallback ignoreCallback = new StartImgIgnoreCallback(presenter, false);
        // Scene icons follow the same pattern, except that the clear and insert steps run on an io
        // thread and the result is switched back to the main thread before the callback.
        Observable.concat(sceneIconUserSource,
                sceneIconSource.observeOn(Schedulers.io())
                        .map(ActionHandler.LIST_DATA)
                        .doOnNext(ActionHandler.CLEAR_SCENE_ICONS)
                        .doOnNext(MultiCallback.sceneIconConfigInsert)
                        .observeOn(AndroidSchedulers.mainThread()))
                .subscribe(ignoreCallback);
        presenter.b(ignoreCallback);
    }

    @Override
    public void initView() {
        // 一键登录
        OneClickState oneClickState = OneClickState.StateHolder.instance;
        (oneClickState.authHelper = PhoneNumberAuthHelper.getInstance(context, new PreLoginListener(oneClickState)))
                .getReporter().setLoggerEnable(true);
        oneClickState.authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
        oneClickState.authHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
        // 未保存过versionCode即为首次安装
        int appVersionCode = PreferenceUtils.getPrefs().getInt("app_version_code", 0);
        int newVersionCode = AppContext
                .getVersionCode();
        versionChanged = appVersionCode == 0;
        PreferenceUtils.getPrefs().edit().putInt("app_version_code", newVersionCode).apply();
        // 隐私政策是否同意
        privacyAgreed = PreferenceUtils.getBoolean("privacy_protocol_sign", false);
    }

    @Override
    public void navigateToMain() {
        // Reads the session back from preferences rather than from AppHelper, and copies it there
        // before choosing the next screen.
        final String token = PreferenceUtils.getString("access_token", "");
        final long userId = PreferenceUtils.getLong("user_id", 0);
        g_2.a = token;
        AppHelper.userId = userId;
        // Login is required when the token is empty or the user id is not positive; for example, a
        // saved token with user id 0 still goes to LoginActivity.
        if (TextUtils.isEmpty(token) || userId <= 0) {
            Context ctx = context;
            Intent intent = new Intent(ctx, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ctx.startActivity(intent);
        } else {
            AppHelper.startMainActivity(context);
        }
        // Closes the splash in both branches, so it is not left on the back stack.
        finish();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void setTransparentStatusBar() {
        StatusBarUtils.setTranslucent(this);

        StatusBarUtils.setLightMode(this);
    }

    @Override
    public void initData() {
        // Falls back to an empty version name if the package lookup fails.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersionName.setText(StringUtils.getFormattedString(R.string.version_name, versionName));

        // The countdown runs only for a returning user who has accepted the terms. It ticks
        // immediately and then every second to ListenerAdapter, and its Disposable is kept on the
        // presenter as countdownDisposable.
        if (!versionChanged && privacyAgreed) {
            SplashPresenter presenter = (SplashPresenter) this.presenter;
            presenter.b(presenter.countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new ListenerAdapter(presenter)));
        } else {
            Context context = this.context;
            PrivacyConsentListener listener = new PrivacyConsentListener(this);
            // Otherwise a consent dialog is built. PrivacyConsentListener receives index 0 from
            // the positive button and index 1 from the negative one, each throttled to one click
            // per second.
            Dialog dialog = app.devicedetail.DialogUtils.createDialog(context, R.style.Common_Dialog, 1);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_confirm, null);
            TextView tvPrivacyContent = (TextView) view.findViewById(R.id.tv_privacy_content);
            TextView tvPositive = (TextView) view.findViewById(R.id.tv_positive);
            TextView tvNegative = (TextView) view.findViewById(R.id.tv_negative);
            tvPrivacyContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            // Each link segment pairs one agreement title with an AgreementClickListener: index 0
            // for the user agreement and index 1 for the privacy policy.
            StringUtils.LinkSpec agreementSegment = new StringUtils.LinkSpec();
            AgreementClickListener agreementListener = new AgreementClickListener(context, 0);
            agreementSegment.text = USER_AGREEMENT_TEXT;
            agreementSegment.listener = agreementListener;
            StringUtils.LinkSpec privacySegment = new StringUtils.LinkSpec();
            AgreementClickListener privacyListener = new AgreementClickListener(context, 1);
            privacySegment.text = PRIVACY_POLICY_TEXT;
            privacySegment.listener = privacyListener;
            tvPrivacyContent.setText(StringUtils.linkify(StringUtils.getString(R.string.privacy_content),
                    agreementSegment, privacySegment));
            tvPrivacyContent.setHighlightColor(g_2.m(R.color.transparent));
            // Replaces the scrolling method set above. LinkMovementMethod extends
            // ScrollingMovementMethod, so the text still scrolls while the agreement segments
            // become clickable.
            tvPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());
            AppHelper.observeClicks(tvPositive).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe(new DialogButtonClickAction(listener, dialog, 0));
            AppHelper.observeClicks(tvNegative).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe(new DialogButtonClickAction(listener, dialog, 1));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog cannot be dismissed with back or by tapping outside, so the user must
            // choose a button.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setGravity(Gravity.CENTER);
            // The dialog width comes from the screen width; for example, a width of 1080 px gives
            // (int) (1080 × 0.8) = 864 px.
            int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
            // 弹框宽度为屏幕宽度的80%
            dialog.setContentView(view, new ViewGroup.MarginLayoutParams((int) (widthPixels * 0.8),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.show();
        }
    }

    @Override
    public void showErrorCode(int code) {
    }

    /**
     * 展示开机图片
     *
     * @param startImgs 开机图片列表
     */
    @Override
    public void showStartImages(List<StartImgConfig> startImgs) {
        if (g_2.v(startImgs)) {
            // 没有开机图片，直接隐藏ViewPager
            vpSplash.setVisibility(View.GONE);
        } else {
            vpSplash.setVisibility(View.VISIBLE);
            // Each page is a new ImageView showing the image at that index, its path resolved
            // against the bucket URL. Because instantiateItem returns the view itself,
            // isViewFromObject compares by identity and destroyItem removes that same view.
            vpSplash.setAdapter(new androidx.viewpager.widget.PagerAdapter() {
                @Override
                public int getCount() {
                    // The adapter keeps the list it was given, so the page count follows that
                    // list's size.
                    return startImgs.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public void destroyItem(ViewGroup container, int position,
                              Object object) {
                    container.removeView((View) object);
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    ImageView imageView = new ImageView(container.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader.loadUrl(imageView, AppHelper.buildBucketUrl(startImgs.get(position).imgUrl));
                    container.addView(imageView);
                    return imageView;
                }
            });
        }
    }
}
