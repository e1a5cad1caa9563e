package app.common;

import android.content.Context;
import android.content.pm.PackageManager;

/** The application context, set once by the application class. */
public class AppContext {
    public static Context context;

    public static int getVersionCode() {
        try {
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
