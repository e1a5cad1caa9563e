package config;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.dto.request.AppVersionParam;
import com.oblatix.app.entity.vo.VersionInfo;

import app.api.HomeApi;
import app.common.DialogCallback;
import app.common.DialogHelper;
import app.observer.BaseObserver;
import app.observer.IoMainTransformer;
import download.DownloadTask;
import io.reactivex.Observable;

/**
 * Checks the app's version against the newest one the cloud publishes and, when that is newer,
 * offers it; the download runs in AppUpdateService through a DownloadTask.
 */
public class ConfigManager {

    public static class Holder {
        public static final ConfigManager INSTANCE = new ConfigManager();
    }

    public Context context;

    /**
     * Asks for the newest version; manual (the user tapped "check for update") also says so when
     * the installed version is the newest.
     */
    @SuppressWarnings("unchecked")
    public void setEnabled(boolean manual) {
        AppVersionParam param = new AppVersionParam();
        param.appVersion = getVersionCode();
        Observable<BaseResult<VersionInfo>> request = HomeApi.service().getNewestVersion(param).compose(IoMainTransformer.INSTANCE);
        request.subscribe(new BaseObserver<BaseResult<VersionInfo>>(manual) {
            @Override
            public void onResult(BaseResult<VersionInfo> result) {
                VersionInfo info = result.data;
                if (info != null && info.appVersion > param.appVersion) {
                    showUpdate(info);
                } else if (manual) {
                    g_2.J("已是最新版本");
                }
            }
        });
    }

    public int getVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** A forced update (updateType 2) offers no way to decline. */
    public void showUpdate(VersionInfo info) {
        boolean force = info.updateType == VersionInfo.FORCE;
        DialogHelper.showDialog(context, "发现新版本 " + info.appVersionName, info.appMsg, "立即更新",
                force ? null : "以后再说", !force, new DialogCallback() {
                    @Override
                    public void onPositive(DialogInterface dialog, int which) {
                        new DownloadTask(context, info.apkUrl, info.appVersionName).start();
                        g_2.J("开始下载新版本");
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }
}
