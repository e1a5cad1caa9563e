/*
 * Checks the update flow against a CloudServer on a free port. signIn seeds one account, sets the
 * version the cloud reports as newest, points ApiClient at the server and logs in through HomeApi,
 * so the app holds a session. Each test then opens MainActivity on page 2 of its pager, clicks the
 * check-update row and uses waitFor until the expected dialog, download or toast appears.
 */
package config;

import static app.home.HomeCloud.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblatix.app.entity.dto.request.LoginParam;
import com.oblatix.app.moudle.main.MainActivity;
import com.oblatix.app.protocol.update.AppUpdateService;
import com.oblatix.shome.R;
import com.oblatix.standin.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.Random;

import app.api.ApiClient;
import app.api.HomeApi;
import app.util.shape.AppHelper;

/** "Check for update" on the profile tab: a newer version is offered, downloaded with progress and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    CloudServer cloud;

    @Before
    public void signIn() throws Exception {
        cloud = new CloudServer(0);
        cloud.seed("13800000000", CloudServer.md5("123456"));
        // The newest published version, as the cloud's version check answers it.
        cloud.newestVersion = new JsonObject();
        cloud.newestVersion.addProperty("appVersion", 112);
        cloud.newestVersion.addProperty("appVersionName", "2.0");
        // apkUrl points at file 7 on the same server, which the first test fills with the APK
        // bytes.
        cloud.newestVersion.addProperty("apkUrl", cloud.baseUrl + "file/7");
        cloud.newestVersion.addProperty("appMsg", "修复问题");
        cloud.newestVersion.addProperty("updateType", 1);
        cloud.start();
        ApiClient.baseUrl = cloud.baseUrl;
        LoginParam param = new LoginParam();
        param.loginType = 2;
        param.mobile = "13800000000";
        // The password goes out as the same MD5 the account was seeded with.
        param.password = CloudServer.md5("123456");
        AppHelper.handleLoginResult(HomeApi.service().login(param).blockingFirst().data);
    }

    @After
    public void stop() {
        cloud.stop();
    }

    MainActivity profileTab() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.vpContent.setCurrentItem(2);
        return main;
    }

    @Test
    public void newerVersionDownloadsWithProgressAndOpensTheInstaller() throws Exception {
        byte[] apk = new byte[200_000];
        // A fixed seed gives the same 200,000 bytes on each run; the last check compares the
        // downloaded file with them byte for byte.
        new Random(1).nextBytes(apk);
        cloud.files.put(7L, apk);
        Application app = RuntimeEnvironment.getApplication();
        AppUpdateService service = Robolectric.setupService(AppUpdateService.class);
        // Binding to AppUpdateService now hands back this service's binder, so the test can read
        // its lastProgress, apkFile, handler and notification manager.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AppUpdateService.class), service.binder);

        MainActivity main = profileTab();
        main.profileFragment.clCheckUpdate.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 2.0", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        offer.findViewById(R.id.tv_positive).performClick();

        // Waits until the service reports 100 percent and the activity has started another one,
        // the installer intent checked below.
        waitFor(() -> service.lastProgress == 100 && shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(service.apkFile.toPath()));

        // a progress report handled after the installer opened posts no download notification again
        service.handler.sendEmptyMessage(0);
        // Idling the main looper runs that message; notification 1111 must stay absent.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(service.notificationManager).getNotification(1111));
    }

    @Test
    public void theNewestVersionIsSaidToBeCurrent() throws Exception {
        // addProperty replaces the 112 set in signIn, and the test relies on the server answering
        // from this same object, so the check sees version 0.
        cloud.newestVersion.addProperty("appVersion", 0);
        MainActivity main = profileTab();
        main.profileFragment.clCheckUpdate.performClick();
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}
