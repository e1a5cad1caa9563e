/*
 * Runs the app's splash, consent, login and main screens under Robolectric against a CloudServer
 * that is seeded with one account and started before each test. The static ApiClient.baseUrl is
 * pointed at that server before any screen is built. Helpers run the main looper in short steps
 * while requests finish on other threads. started drains the started-activity queue for one
 * screen, and dialogWith finds a shown dialog by view id or text. After each test the static
 * carrier token is cleared and the server stopped.
 */
package com.oblatix.app.moudle.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.oblatix.app.moudle.main.MainActivity;
import com.oblatix.app.moudle.splash.SplashActivity;
import com.oblatix.shome.R;
import com.oblatix.standin.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.api.ApiClient;
import app.common.PreferenceUtils;
import app.event.ShowToastEvent;

/** The start and sign-in jobs, through the app's own screens, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The seeded account's number, which assertSignedIn expects as the stored current user.
     */
    private static final String MOBILE = "13800000000";

    private CloudServer cloud;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        cloud = new CloudServer(0);
        // Only the MD5 of "123456" is stored, while the password page is given the plain "123456".
        cloud.seed(MOBILE, CloudServer.md5("123456"));
        cloud.start();
        // Set before any activity is built in the test, so every screen the test starts finds it
        // already set.
        ApiClient.baseUrl = cloud.baseUrl;
    }

    @After
    public void tearDown() {
        // carrierToken is static. Clearing it keeps a one-click test's token from reaching later
        // tests, whose login(null) must see the one-click page fail.
        PhoneNumberAuthHelper.carrierToken = null;
        cloud.stop();
    }

    /** Runs the main looper until done holds; requests run on their own threads meanwhile. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 20 ms looper time and 20 ms real sleep, which comes to about 6 s
        // of each before giving up. The sleep is skipped once the condition holds and gives other
        // threads time to post their results.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (!done.getAsBoolean()) {
                Thread.sleep(20);
            }
        }
        // A timeout becomes a test failure here rather than passing silently.
        assertTrue(done.getAsBoolean());
    }

    /** Waits for the app to start the given screen. */
    private Intent started(Class<? extends Activity> screen) throws InterruptedException {
        // An array lets the lambda record the match while its local stays effectively final.
        Intent[] found = new Intent[1];
        await(() -> {
            Intent next;
            // Each poll drains the whole started-activity queue and keeps the last intent for the
            // wanted screen. Intents for other screens are dropped, so a later call never sees
            // them.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Without a type the login_type extra is left out, and the tests show the one-click page is
     * then tried first. The idle runs work posted during setup.
     */
    private static LoginActivity login(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        if (type != null) {
            intent.putExtra("login_type", type);
        }
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the string, or null.
     * contentEquals compares any CharSequence, including styled text.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown dialog that holds the given view or text, once it shows. */
    private static Dialog dialogWith(int id, String text) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && (id != 0 ? dialog.findViewById(id) != null
                        : withText(dialog.getWindow().getDecorView(), text) != null)) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Signs in on the password page; the app then starts the main screen. */
    private static void passwordLogin(String password, boolean privacyTicked) {
        // login("password") opens the password page directly. This helper only clicks, so callers
        // do their own waiting for the result.
        PasswordLoginFragment page = login("password").passwordLoginFragment;
        page.etUserAccount.setText(MOBILE);
        page.etPassword.setText(password);
        page.cbPrivacy.setChecked(privacyTicked);
        page.tvLogin.performClick();
    }

    /** Signs in with an SMS code; without a SIM card the one-click page fails and SMS login stays. */
    private void smsLogin(String mobile) throws InterruptedException {
        LoginActivity activity = login(null);
        // Waiting for this toast ensures the one-click attempt has ended before the SMS page is
        // filled in.
        await(() -> "一键登录唤起失败".equals(ShadowToast.getTextOfLatestToast()));
        VerificationLoginFragment page = activity.verificationLoginFragment;
        page.cbPrivacy.setChecked(true);
        page.etPhone.setText(mobile);
        page.tvSendCode.performClick();
        // the button counts down from 120 once the code is sent
        await(() -> page.tvSendCode.getText().toString().startsWith("120"));
        // The code is the one the server recorded for this number when the send request reached
        // it.
        page.etVerificationCode.setText(cloud.codes.get(mobile));
        page.tvLogin.performClick();
    }

    private void assertSignedIn() {
        assertEquals(MOBILE, PreferenceUtils.getString("current_user_mobile", null));
        assertTrue(PreferenceUtils.getLong("user_id", 0) > 0);
        assertEquals(g_2.a, PreferenceUtils.getString("access_token", null));
        // Checked after the equality so that both the stored token and g_2.a being null cannot
        // pass.
        assertNotNull(g_2.a);
    }

    @Test
    public void firstStartAsksConsentAndAgreeingGoesOnToLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The consent dialog is the one holding the privacy content view, so the text argument
        // goes unused.
        Dialog dialog = dialogWith(R.id.tv_privacy_content, null);
        TextView content = dialog.findViewById(R.id.tv_privacy_content);
        assertTrue(content.getText().toString().contains("《隐私政策》"));

        dialog.findViewById(R.id.tv_positive).performClick();

        // Agreeing must store the consent flag before the splash hands over to login.
        assertTrue(PreferenceUtils.getBoolean("privacy_protocol_sign", false));
        started(LoginActivity.class);
        assertTrue(splash.isFinishing());

        // the next start is no first install: no consent is asked and the countdown leads on
        int dialogs = ShadowDialog.getShownDialogs().size();
        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class).setup();
        started(LoginActivity.class);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // the finished splash is destroyed, as on a phone, which ends its countdown
        again.pause().stop().destroy();
    }

    @Test
    public void refusingConsentClosesTheApp() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        dialogWith(R.id.tv_privacy_content, null).findViewById(R.id.tv_negative).performClick();

        assertTrue(splash.isFinishing());
        // Refusing closes the splash without storing consent.
        assertFalse(PreferenceUtils.getBoolean("privacy_protocol_sign", false));
    }

    @Test
    public void passwordLoginOpensTheMainScreen() throws Exception {
        passwordLogin("123456", true);

        started(MainActivity.class);
        assertSignedIn();
    }

    @Test
    public void wrongPasswordAndUntickedPrivacyAreRefused() throws Exception {
        passwordLogin("123456", false);
        // No await is needed: the unticked box is refused with a toast as soon as the button is
        // pressed.
        assertEquals(app.getString(R.string.plz_check_agreement), ShadowToast.getTextOfLatestToast());

        // This builds a fresh LoginActivity, and this time the server answers with the
        // wrong-password message.
        passwordLogin("654321", true);
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // This test never drains the queue, so null here means neither attempt started any screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(PreferenceUtils.getString("access_token", null));
    }

    @Test
    public void smsCodeLoginOpensTheMainScreen() throws Exception {
        smsLogin(MOBILE);

        started(MainActivity.class);
        assertSignedIn();
    }

    @Test
    public void oneClickLoginOpensTheMainScreen() throws Exception {
        // With a carrier token set, login(null) shows the one-click page as a dialog, found by its
        // login button's text.
        PhoneNumberAuthHelper.carrierToken = "carrier-token";
        login(null);
        Dialog authPage = dialogWith(0, "本机号码一键登录");
        // the app's own part of the page: close, SMS, password and WeChat buttons
        assertNotNull(authPage.findViewById(R.id.tv_password_login));

        // Tapping that text view signs in with the token and goes on to the main screen.
        withText(authPage.getWindow().getDecorView(), "本机号码一键登录").performClick();

        started(MainActivity.class);
        assertSignedIn();
    }

    @Test
    public void oneClickPageHandsOverToPasswordLogin() throws Exception {
        PhoneNumberAuthHelper.carrierToken = "carrier-token";
        LoginActivity activity = login(null);
        Dialog authPage = dialogWith(0, "本机号码一键登录");

        authPage.findViewById(R.id.tv_password_login).performClick();
        // The idle runs the fragment transaction the button posted before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(authPage.isShowing());
        assertTrue(activity.passwordLoginFragment.isAdded());
    }

    @Test
    public void mainScreenSwitchesTabsAndAHomelessAccountCreatesAHome() throws Exception {
        // a number that signs in by SMS for the first time has no home yet
        smsLogin("13900000000");
        started(MainActivity.class);

        // started only confirms the app asked for the main screen, so a MainActivity is built here
        // to act on.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.llScene.performClick();
        // Page 1 of the view pager is the scene tab, and its label must be selected too.
        await(() -> main.vpContent.getCurrentItem() == 1 && main.tvTabScene.isSelected());

        // Waits for the no-home view and for its fragment to have created its button before
        // tapping it.
        await(() -> main.flNoSpace.getVisibility() == View.VISIBLE && main.noSpaceFragment != null
                && main.noSpaceFragment.clCreateHome != null);
        main.noSpaceFragment.clCreateHome.performClick();
        // The create-home dialog is found by its name field, and confirming must bring the success
        // toast.
        Dialog create = dialogWith(R.id.et_name, null);
        ((TextView) create.findViewById(R.id.et_name)).setText("新家");
        create.findViewById(R.id.tv_confirm).performClick();
        await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logOutReturnsToLogin() throws Exception {
        passwordLogin("123456", true);
        started(MainActivity.class);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After this call the app is expected to start LoginActivity, finish main and clear both
        // the stored token and g_2.a. Main is built first so there is a screen to finish.
        g_2.G(new ShowToastEvent(null));

        started(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertNull(PreferenceUtils.getString("access_token", null));
        assertNull(g_2.a);
    }
}
