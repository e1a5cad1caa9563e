package app.splash;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.oblatix.app.moudle.splash.SplashActivity;

import app.common.DialogCallback;
import app.common.PreferenceUtils;
import push.PushInitializer;

// Splash 隐私协议对话框：同意则写入 SP 签署标记并继续启动，拒绝则关闭页面
public class PrivacyConsentListener implements DialogCallback {
    public final SplashActivity activity;

    public PrivacyConsentListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(DialogInterface dialog, int which) {
        // mark privacy protocol signed in the shared prefs
        SharedPreferences.Editor editor = PreferenceUtils.getPrefs().edit();
        editor.putBoolean("privacy_protocol_sign", true);
        editor.apply();
        // Push setup starts here, after consent.
        PushInitializer.PushInitializerHolder.INSTANCE.init();
        activity.navigateToMain();
    }

    @Override
    public void onNegative(DialogInterface dialog, int which) {
        // close the splash screen when privacy policy is refused
        activity.finish();
    }
}
