/*
 * Drives the account screens under Robolectric against a local CloudServer seeded with one user,
 * signing in through the real HomeApi login before each test so AppHelper holds a session. Each
 * test clicks views and feeds activity results by hand. It then uses waitFor to poll until both
 * the screen and the server's maps (users, tokens, codes, messages, files) show the outcome, since
 * that outcome is not there right after the click. cloudUser reads the seeded user's fields under
 * the server's lock, and the @After method stops the server after every test.
 */
package com.oblatix.app.moudle.profile;

import static app.home.HomeCloud.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblatix.app.entity.dto.request.LoginParam;
import com.oblatix.app.moudle.changemobile.ChangeMobileActivity;
import com.oblatix.app.moudle.forgetpwd.ForgetPasswordActivity;
import com.oblatix.app.moudle.login.LoginActivity;
import com.oblatix.app.moudle.main.MainActivity;
import com.oblatix.app.moudle.usernameedit.UserNameEditActivity;
import com.oblatix.app.moudle.userinfo.UserInfoActivity;
import com.oblatix.app.moudle.web.WebActivity;
import com.oblatix.shome.R;
import com.oblatix.standin.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import app.api.ApiClient;
import app.api.HomeApi;
import app.common.AppContext;
import app.profile.ui.AgreementClickListener;
import app.userinfo.UserInfoPresenter;
import app.util.shape.AppHelper;

/** The account jobs, on their screens, against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    CloudServer cloud;

    @Before
    public void signIn() throws Exception {
        cloud = new CloudServer(0);
        // The password is stored as its MD5 hash, the same form login() sends, so the sign-in
        // below matches.
        cloud.seed("13800000000", CloudServer.md5("123456"));
        cloud.start();
        // Set before the login call on the next line so that call, and the screens' later
        // requests, go to this server.
        ApiClient.baseUrl = cloud.baseUrl;
        // Blocks for the first login response and hands its data to AppHelper; the logout test
        // later checks that AppHelper.userId falls back to 0.
        AppHelper.handleLoginResult(HomeApi.service().login(login("123456")).blockingFirst().data);
    }

    @After
    public void stop() {
        cloud.stop();
    }

    /**
     * The password arrives in plain text and is hashed with the same md5 the seed used. So
     * login("123456") matches the seeded account, and login("abc123") matches only after the reset
     * test has changed it.
     */
    static LoginParam login(String password) {
        LoginParam param = new LoginParam();
        param.loginType = 2;
        param.mobile = "13800000000";
        param.password = CloudServer.md5(password);
        return param;
    }

    /**
     * Returns the field of the first user in cloud.users as a string, or "" when the field is
     * absent or JSON null. Callers use it only while a user exists, since next() on an empty map
     * throws.
     */
    String cloudUser(String field) {
        synchronized (cloud) { // the stand-in changes its users under this lock while it answers
            JsonObject user = cloud.users.values().iterator().next();
            return user.has(field) && !user.get(field).isJsonNull() ? user.get(field).getAsString() : "";
        }
    }

    @Test
    public void profileShowsTheMemberTheUnreadDotAndOpensItsPages() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ProfileFragment profile = main.profileFragment;
        // The unread message below must carry the current space id, so the test waits for the main
        // screen to load one.
        waitFor(() -> AppHelper.currentSpaceId != 0);
        JsonObject unread = new JsonObject();
        unread.addProperty("userId", AppHelper.userId);
        unread.addProperty("homeId", AppHelper.currentSpaceId);
        unread.addProperty("type", 2);
        unread.addProperty("isRead", 0);
        unread.addProperty("time", System.currentTimeMillis());
        // Puts an unread message (isRead 0) for this user and space straight into the server
        // before the tab switch, so the profile's load can show the new-message dot.
        cloud.messages.put(1L, unread);
        // Page 2 of the pager is where the test expects the profile fragment.
        main.vpContent.setCurrentItem(2);
        // Polls until the shown name equals the server's relaname and the dot is visible; both
        // appear only after the tab shows and the data loads.
        waitFor(() -> cloudUser("relaname").equals(profile.tvName.getText().toString())
                && profile.ivMessageNewDot.getVisibility() == View.VISIBLE);

        profile.clMobile.performClick();
        // The latest dialog is the confirmation the mobile row opens; its message masks the bound
        // number, keeping the first three and last four digits.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("当前绑定的手机号为138****0000", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        // Only confirming starts ChangeMobileActivity, which is read as the main activity's next
        // started intent.
        confirm.findViewById(R.id.tv_positive).performClick();
        assertEquals(ChangeMobileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Calls the listener directly with argument 0. The test ties that to the user-agreement
        // page: its title, JavaScript on, and userAgreement.html under the server's base URL.
        new AgreementClickListener(profile, 0).onClick(profile.tvAgreementPrivacy);
        // The web screen is built from the exact intent the listener started, so its title and URL
        // come from that intent.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("《用户协议》", web.tvActionBarTitle.getText().toString());
        assertTrue(web.wvContent.getSettings().getJavaScriptEnabled());
        assertEquals(cloud.baseUrl + "app/userAgreement.html", shadowOf(web.wvContent).getLastLoadedUrl());
    }

    @Test
    public void newNicknameAndAvatarComeBackFromTheCloud() throws Exception {
        UserInfoActivity info = Robolectric.setupActivity(UserInfoActivity.class);
        // Clicking the name row must start the name editor; the same intent then builds the
        // editor.
        info.clUserName.performClick();
        Intent edit = shadowOf(info).getNextStartedActivity();
        assertEquals(UserNameEditActivity.class.getName(), edit.getComponent().getClassName());

        UserNameEditActivity editor = Robolectric.buildActivity(UserNameEditActivity.class, edit).setup().get();
        // One character is below the two-character minimum the toast states, so saving is refused
        // and the editor stays open.
        editor.etName.setText("a");
        editor.tvActionBarFunc.performClick();
        assertFalse(editor.isFinishing());
        assertEquals("昵称长度为2-20个字符", ShadowToast.getTextOfLatestToast());
        // Sleeps 1100 ms before the next save click, clearing the screens' one-second click
        // throttle so that click is handled.
        Thread.sleep(1100);
        String name = "春眠不觉晓处处闻啼鸟夜来风雨声花落知多少"; // 20, the most the editor takes
        editor.etName.setText(name);
        editor.tvActionBarFunc.performClick();
        // A valid name finishes the editor with result code 5, which the next lines hand to the
        // info screen as request code 5 together with the editor's result intent.
        assertEquals(5, shadowOf(editor).getResultCode());

        UserInfoPresenter presenter = (UserInfoPresenter) info.presenter;
        // Robolectric does not route the editor's result back on its own, so it is passed in by
        // hand; the presenter then sends the name to the server.
        info.onActivityResult(5, 5, shadowOf(editor).getResultIntent());
        // Both the server's relaname and the presenter's copy must change before the label is
        // checked.
        waitFor(() -> name.equals(cloudUser("relaname")) && name.equals(presenter.relaName));
        assertEquals(name, info.tvUserName.getText().toString());

        // A 4x4 PNG in the cache directory serves as the cropped picture, and cropUri points the
        // screen at it because the result below carries no intent.
        File picture = new File(info.getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        info.cropUri = Uri.fromFile(picture);
        // With request code 10003, RESULT_OK and null data, the screen takes the file from cropUri
        // and the presenter uploads it.
        info.onActivityResult(10003, Activity.RESULT_OK, null);
        // Waits for a non-empty avatar key on the server that also equals the presenter's
        // avatarUrl.
        waitFor(() -> !cloudUser("avatar").isEmpty() && cloudUser("avatar").equals(presenter.avatarUrl));
        // the screens load the avatar from bucketUrl + "/" + its key: the picture uploaded
        try (InputStream shown = new URL(AppHelper.buildBucketUrl(presenter.avatarUrl)).openStream()) {
            // Takes the first stored file, so the server must hold only this upload; the bytes
            // served at the bucket URL must equal it.
            assertArrayEquals(cloud.files.values().iterator().next(), shown.readAllBytes());
        }
    }

    @Test
    public void logOutEndsTheSessionAndOpensLogin() throws Exception {
        UserInfoActivity info = Robolectric.setupActivity(UserInfoActivity.class);
        info.tvLogout.performClick();
        // Logout counts as done once the server holds no tokens and the screen is finishing.
        waitFor(() -> cloud.tokens.isEmpty() && info.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, AppHelper.userId);
    }

    @Test
    public void closingTheAccountDeletesItAfterConfirming() throws Exception {
        UserInfoActivity info = Robolectric.setupActivity(UserInfoActivity.class);
        // The write-off row asks first; only the dialog's positive button sends the delete, after
        // which the server has no users left.
        info.clWriteOffAccount.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        waitFor(() -> cloud.users.isEmpty() && info.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetPasswordSignsInWithTheNewOne() throws Exception {
        // The page_title extra sets the action bar title, as the next assertion checks.
        Intent intent = new Intent(AppContext.context, ForgetPasswordActivity.class).putExtra("page_title", "修改密码");
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
        assertEquals("修改密码", screen.tvActionBarTitle.getText().toString());
        screen.etMobileInput.setText("13800000000");
        screen.etNewPwdInput.setText("abc123");
        // A mobile and a new password without a code are refused before any request, with a toast
        // asking for the code.
        screen.tvConfirm.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        screen.tvGetVerificationCode.performClick();
        // The code is read back from the server's codes map, keyed by mobile.
        waitFor(() -> cloud.codes.containsKey("13800000000"));
        screen.etVerificationCodeInput.setText(cloud.codes.get("13800000000"));
        // Same 1100 ms wait, so this confirm click is not dropped by the click throttle.
        Thread.sleep(1100);
        screen.tvConfirm.performClick();
        waitFor(screen::isFinishing);
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen opens for password login, and the final login with the new password
        // must return retcode 0.
        assertEquals("password", login.getStringExtra("login_type"));
        assertEquals(0, HomeApi.service().login(login("abc123")).blockingFirst().retcode);
    }

    @Test
    public void changedMobileRefusesTheCurrentOneAndBindsTheNew() throws Exception {
        ChangeMobileActivity screen = Robolectric.setupActivity(ChangeMobileActivity.class);
        assertTrue(screen.tvNotice.getText().toString().contains("138****0000"));
        // The current mobile is refused on the client with a toast, before any code is requested.
        screen.etMobileInput.setText("13800000000");
        screen.tvGetVerificationCode.performClick();
        assertEquals("与当前手机号相同，请输入新手机号", ShadowToast.getTextOfLatestToast());

        screen.etMobileInput.setText("13900000000");
        // Waits out the throttle so the second code request is handled.
        Thread.sleep(1100);
        screen.tvGetVerificationCode.performClick();
        waitFor(() -> cloud.codes.containsKey("13900000000"));
        screen.etVerificationCodeInput.setText(cloud.codes.get("13900000000"));
        screen.tvConfirm.performClick();
        waitFor(screen::isFinishing);
        // The server's user now carries the new mobile.
        assertEquals("13900000000", cloudUser("mobile"));
    }
}
