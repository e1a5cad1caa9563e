/*
 * Base activity whose onCreate runs a fixed setup: the layout from getLayoutId, status bar
 * styling, the permission helper, ButterKnife binding and presenter creation. It then calls
 * initView, initData, initListener and afterInit in that order. Subclasses supply the layout, the
 * presenter and the three init steps. When lifecycleEnabled is true the activity is passed to
 * g_2.H on create and to g_2.L on destroy, and onDestroy also calls the presenter's c().
 */
package com.common.basic.mvp;

import com.tbruyelle.rxpermissions2.RxPermissions;

import app.mvp.fragment.MvpView;
import app.common.StatusBarUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.g_2;
import androidx.viewpager2.widget.d_2;

import butterknife.ButterKnife;

import com.common.basic.R;
import com.oblatix.app.moudle.login.LoginActivity;

/**
 * activity基类
 */
public abstract class MVPActivity<P extends d_2> extends AppCompatActivity implements MvpView{

    public String tag = getClass().getSimpleName();

    public P presenter;
    public Context context; // activity与Context都能强转，拿一个用就行
    public MVPActivity activity;// 指向自己的成员变量，能强转成自己

    // 是否注册
    public boolean lifecycleEnabled = true;

    public RxPermissions pageHelper;

    /**
     * Lets the window draw the system bar background, drops translucent status, sets the colour
     * StatusBarUtils computes from white, then calls StatusBarUtils.setLightMode.
     */
    public void setTransparentStatusBar() {
        int defaultColor = getResources().getColor(R.color.white);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(StatusBarUtils.calculateStatusColor(defaultColor, 0));
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * 返回当前的activity对象
     */
    @Override
    public MVPActivity getHostActivity() {
        return activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        // An intent flagged as brought to front finishes at once and skips all setup, so presenter
        // stays null; onDestroy checks for that.
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        setContentView(getLayoutId());

        // The first child of the content frame is the inflated layout, and the status bar and
        // fitsSystemWindows settings are applied only when it exists.
        ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);
        View childView = parent.getChildAt(0);
        if (childView != null) {
            setTransparentStatusBar();
            childView.setFitsSystemWindows(shouldFitSystemWindows());
        }
        pageHelper = new RxPermissions(this);
        pageHelper.setLogging(true);
        ButterKnife.bind(this);
        // The presenter is created after binding, so createPresenter and the init methods can use
        // the bound views.
        presenter = createPresenter();
        initView();
        initData();
        initListener();
        if (lifecycleEnabled) {
            g_2.H(this);
        }
        afterInit();
    }

    /**
     * 设置布局
     *
     * @return Layout ID
     */
    public abstract int getLayoutId();

    /**
     * 表现层初始化
     */
    public abstract void initView();

    /**
     * 数据初始化
     */
    public abstract void initData();

    /**
     * 监听器初始化
     */
    public abstract void initListener();

    /**
     * 所有初始化完成
     */
    public void afterInit() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.c();
        }
        if (lifecycleEnabled) {
            g_2.L(this);
        }
    }

    /**
     * 返回presenter对象
     */
    public abstract P createPresenter();

    /**
     * Every page fits system windows except LoginActivity and its subclasses, whose content may
     * extend under the system bars.
     */
    public boolean shouldFitSystemWindows() {
        return !(this instanceof LoginActivity);
    }

}
