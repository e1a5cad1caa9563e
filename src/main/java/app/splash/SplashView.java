package app.splash;

import com.oblatix.app.entity.vo.StartImgConfig;

import app.mvp.fragment.MvpView;

import java.util.List;

// Mvp视图：开屏页启动图与错误码展示，以及进入首页的导航。
public interface SplashView extends MvpView {

    // 展示服务端下发的开屏启动图列表
    void showStartImages(List<StartImgConfig> startImgs);

    // 进入首页
    void navigateToMain();

    // 展示错误码
    void showErrorCode(int code);
}
