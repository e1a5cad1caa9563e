/*
 * Hosts the app's main screen: a three-page pager for the home, scene and profile fragments, with
 * a bottom tab row whose icon and label show the current page. The pager's page-change listener
 * calls updateTabSelection, so tab state follows whatever page is shown. Tab clicks are debounced
 * and handed to TabSwitchConsumer with the page index. afterInit starts the push client and a
 * one-shot MQTT info query whose result goes to an MqttInfoSubscriber built on the presenter.
 * onNewIntent can jump to a page, back needs two presses within two seconds to exit, and bus event
 * 4 closes the screen.
 */
package com.oblatix.app.moudle.main;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.d_2;

import butterknife.BindView;

import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.moudle.home.HomeFragment;
import com.oblatix.app.moudle.profile.ProfileFragment;
import com.oblatix.app.moudle.scene.SceneFragment;
import com.oblatix.shome.R;
import com.oblatix.widget.CustomViewpager;

import app.common.StatusBarUtils;
import app.common.StringUtils;
import app.download.MultiCallback;
import io.reactivex.internal.functions.Functions;
import app.observer.IoMainTransformer;
import push.PushClient;
import io.reactivex.Observable;
import app.ui.space.MainPagerAdapter;
import app.ui.space.MainView;
import app.ui.space.MqttInfoSubscriber;
import app.ui.space.TabSwitchConsumer;
import app.util.shape.AppHelper;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements MainView {

    @BindView(R.id.ll_home)
    public LinearLayout llHome;
    @BindView(R.id.iv_tab_home)
    public ImageView ivTabHome;
    @BindView(R.id.tv_tab_home)
    public TextView tvTabHome;
    @BindView(R.id.ll_scene)
    public LinearLayout llScene;
    @BindView(R.id.iv_tab_scene)
    public ImageView ivTabScene;
    @BindView(R.id.tv_tab_scene)
    public TextView tvTabScene;
    @BindView(R.id.ll_profile)
    public LinearLayout llProfile;
    @BindView(R.id.iv_tab_profile)
    public ImageView ivTabProfile;
    @BindView(R.id.tv_tab_profile)
    public TextView tvTabProfile;
    @BindView(R.id.vp_content)
    public CustomViewpager vpContent;
    @BindView(R.id.fl_no_space)
    public FrameLayout flNoSpace;

    public static final int REQUEST_CODE = 0;
    public HomeFragment homeFragment;
    public SceneFragment sceneFragment;
    public ProfileFragment profileFragment;

    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * exit notice.
     */
    public long lastBackPressTime = 0;
    public NoSpaceFragment noSpaceFragment;
    /**
     * Set true only at the end of afterInit, after the push client and the MQTT query have been
     * started.
     */
    public boolean initialized;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean shouldFitSystemWindows() {
        return false;
    }

    @Override
    public d_2 createPresenter() {
        // The MainPagerAdapter returned here becomes the presenter that afterInit casts back to
        // MainPagerAdapter, so returning any other type would make that cast fail.
        return new MainPagerAdapter(this);
    }

    @Override
    public void afterInit() {
        PushClient pushClient = PushClient.Holder.INSTANCE;
        // The context is assigned before init(false) so the client already has it while
        // initialising.
        pushClient.context = context;
        pushClient.init(false);
        // A single item, the current user id, goes through flatMap into the MQTT info query; with
        // one item the unbounded concurrency means one inner query. doOnError runs the query error
        // handler before the error reaches the MqttInfoSubscriber.
        Observable.just(AppHelper.userId)
                .compose(IoMainTransformer.INSTANCE)
                .flatMap(MultiCallback.mqttInfoQuery, false, Integer.MAX_VALUE)
                .doOnError(MultiCallback.mqttInfoQueryError)
                .subscribe(new MqttInfoSubscriber((MainPagerAdapter) presenter));
        initialized = true;
    }

    @Override
    public void initView() {
        // Created once and returned by getItem in initData, so they must be set before the pager
        // asks for pages or getItem returns null.
        homeFragment = new HomeFragment();
        sceneFragment = new SceneFragment();
        profileFragment = new ProfileFragment();
    }

    @Override
    public void initListener() {
        // Any page selection, from a tab click, onNewIntent or code, re-highlights the matching
        // tab; the two scroll callbacks do nothing.
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                MainActivity.this.updateTabSelection(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // debounce emits a click only after 1000 ms with no further click on that tab, so a burst
        // of taps becomes one switch made a second after the last tap. The indexes 0, 1 and 2
        // passed to TabSwitchConsumer match the pager positions of home, scene and profile.
        AppHelper.observeClicks(llHome)
                .debounce(1000, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new TabSwitchConsumer(this, 0), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());

        AppHelper.observeClicks(llScene)
                .debounce(1000, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new TabSwitchConsumer(this, 1), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());

        AppHelper.observeClicks(llProfile)
                .debounce(1000, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new TabSwitchConsumer(this, 2), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
    }

    @Override
    public void initData() {
        // With paging and smooth scroll off, pages change only through setCurrentItem and jump
        // without animation; an offscreen limit of 3 with 3 pages keeps every fragment alive.
        vpContent.setPagingEnabled(false);
        vpContent.setSmoothScroll(false);
        vpContent.setOffscreenPageLimit(3);
        // Behavior flag 1 is FragmentPagerAdapter's resume-only-current-fragment mode: only the
        // visible page is resumed.
        vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), 1) {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 or 1 maps to profileFragment.
                return position == 0 ? homeFragment : position == 1 ? sceneFragment : profileFragment;
            }
        });
        // Highlights the home tab to match the pager's starting page 0.
        updateTabSelection(0);
    }

    @Override
    public void setTransparentStatusBar() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
    }

    /**
     * 更新底部导航按钮状态
     *
     * @param index 当前需要更新的按钮索引
     */
    public final void updateTabSelection(int index) {
        // All six views are cleared first so only one tab pair stays selected; an index outside 0
        // to 2, such as 5, falls to default and highlights home.
        ivTabHome.setSelected(false);
        tvTabHome.setSelected(false);
        ivTabScene.setSelected(false);
        tvTabScene.setSelected(false);
        ivTabProfile.setSelected(false);
        tvTabProfile.setSelected(false);
        switch (index) {
            case 2:
                ivTabProfile.setSelected(true);
                tvTabProfile.setSelected(true);
                break;
            case 1:
                ivTabScene.setSelected(true);
                tvTabScene.setSelected(true);
                break;
            case 0:
            default:
                ivTabHome.setSelected(true);
                tvTabHome.setSelected(true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        long time = System.currentTimeMillis();
        // Example: with the last press at 0, a press at 10000 gives 10000 > 2000, so the notice
        // shows and the time is stored; a press at 11500 gives 1500, not more than 2000, so the
        // activity finishes.
        if (time - lastBackPressTime > 2 * 1000L) {
            g_2.J(StringUtils.getString(R.string.exit_app_notice));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A missing extra yields -1, which the check below skips, as it does any negative
            // value; the null check covers calls before views are bound.
            int position = intent.getIntExtra("position", -1);
            if (vpContent != null && position >= 0) {
                vpContent.setCurrentItem(position);
            }
        }
    }

    @Subscribe
    public void onReceive(BusEvent busEvent) {
        // Only event type 4 is handled, closing this activity; every other type is ignored.
        switch (busEvent.eventType) {
            case 4:
                finish();
                break;
        }
    }
}
