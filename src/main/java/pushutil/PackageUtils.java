/*
 * Reads an installed app's version code and turns any failure, including a package that isn't
 * installed, into 0. Callers therefore treat 0 as "not usable".
 */
package pushutil;

import android.content.Context;
import android.content.pm.PackageInfo;

public class PackageUtils {

    /**
     * 已安装应用的版本号，未安装或查询失败返回0
     */
    public static int getVersionCode(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
