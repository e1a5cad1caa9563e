/*
 * Walks the app's first run and prints each screen with its visible texts; nothing is asserted. A
 * broker starts only if its binary exists, and the local cloud server always starts. Robolectric
 * launches the launcher activity; the run accepts the consent dialog if one shows, follows to the
 * next screen and switches to password login if needed. It then fills in the account, ticks the
 * privacy box, taps login and follows again. current always holds the most recently launched
 * activity, and shown() looks in the latest showing dialog before current. Each await returns null
 * on timeout, so a missing step is skipped rather than failing.
 */
package com.oblatix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.oblatix.shome.R;
import com.oblatix.standin.cloud.CloudServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.api.ApiClient;

/**
 * The program's start (README): starts the stand-ins (mosquitto and the cloud server on
 * 127.0.0.1), then Robolectric as the host creates the application class and launches the
 * manifest's launcher activity; the run follows the app's own navigation (splash, privacy consent,
 * login with the stand-in's first account) and prints each screen that shows with its texts.
 * Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    static final String MOBILE = "13800000000";
    static final String PASSWORD = "123456";

    @Test
    public void start() throws Exception {
        Process broker = null;
        // A port is picked even when no broker will run; it is then unused.
        int mqttPort = freePort();
        if (new File("/usr/sbin/mosquitto").exists()) {
            broker = new ProcessBuilder("/usr/sbin/mosquitto", "-p", String.valueOf(mqttPort)).redirectErrorStream(true).start();
        }
        CloudServer cloud = new CloudServer(0);
        // With no broker the cloud gets a null broker URL, and the run goes on without MQTT.
        cloud.mqttBroker = broker == null ? null : "tcp://127.0.0.1:" + mqttPort;
        cloud.seed(MOBILE, CloudServer.md5(PASSWORD));
        cloud.start();
        ApiClient.baseUrl = cloud.baseUrl;
        System.out.println("stand-ins: cloud " + cloud.baseUrl + (broker == null ? "" : ", mosquitto 127.0.0.1:" + mqttPort)
                + "; account " + MOBILE + " / " + PASSWORD);
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            // The launch intent comes from the manifest's launcher entry for the package.
            Activity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

            // splash: the privacy consent dialog on the first start; agree
            Dialog consent = await(() -> showingDialog(), 5000);
            print("dialog", consent == null ? null : consent.getWindow().getDecorView());
            if (consent != null) {
                consent.findViewById(R.id.tv_positive).performClick();
            }
            // the countdown ends in the next screen
            activity = follow(activity, 10000);
            // When the password field is not visible, the run looks for the switch to password
            // login, taps it and waits again for the field.
            View password = await(() -> shown(R.id.et_password), 5000);
            if (password == null) {
                View toPassword = await(() -> shown(R.id.tv_password_login), 5000);
                if (toPassword != null) {
                    toPassword.performClick();
                    password = await(() -> shown(R.id.et_password), 5000);
                    print("screen " + current.getClass().getSimpleName(), current.getWindow().getDecorView());
                }
            }
            if (password != null) {
                System.out.println("-- typing " + MOBILE + " / " + PASSWORD + ", ticking the privacy box, tapping login");
                ((EditText) shown(R.id.et_user_account)).setText(MOBILE);
                ((EditText) password).setText(PASSWORD);
                ((CheckBox) shown(R.id.cb_privacy)).setChecked(true);
                shown(R.id.tv_login).performClick();
                // Follows from the activity returned by the earlier follow, which is where login
                // was tapped.
                follow(activity, 15000);
            }
        } finally {
            // The finally block stops the cloud and broker even when a step throws; the broker is
            // destroyed but not waited for.
            cloud.stop();
            if (broker != null) {
                broker.destroy();
            }
        }
    }

    Activity current;

    Activity launch(Intent intent) throws Exception {
        // The class named by the intent's component is loaded; asSubclass throws
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through its create-to-resume steps, so its views exist when it
        // is printed.
        current = Robolectric.buildActivity(cls, intent).setup().get();
        // Pumps the main looper for 2 seconds so loads started on create can fill the screen
        // before it is printed.
        idle(2000);
        print("screen " + cls.getSimpleName(), current.getWindow().getDecorView());
        return current;
    }

    /** Waits for the activity to start the next screen, and shows it. */
    Activity follow(Activity from, long millis) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started screen is followed
        // only once.
        Intent next = await(() -> shadowOf(from).getNextStartedActivity(), millis);
        if (next == null) {
            System.out.println("-- no next screen; still " + from.getClass().getSimpleName());
            return from;
        }
        return launch(next);
    }

    View shown(int id) {
        Dialog dialog = showingDialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null && current != null) {
            view = current.findViewById(id);
        }
        // Only views that are actually on screen count; a view that exists but is hidden gives
        // null, as a missing one does.
        return view != null && view.isShown() ? view : null;
    }

    static Dialog showingDialog() {
        // The latest dialog may already be dismissed, which is why it is only returned while
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static <T> T await(Supplier<T> what, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        T value;
        // Polls the supplier, idling the main looper and sleeping 50 ms between tries. For 5000 ms
        // that is about 100 tries; the last value is returned, null on timeout.
        while ((value = what.get()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return value;
    }

    static void idle(long millis) throws InterruptedException {
        // The supplier is always null, so this just pumps the main looper for the whole duration.
        await(() -> null, millis);
    }

    /**
     * The last toast text printed, so the same toast is not repeated under every later screen; an
     * identical new toast is not printed either.
     */
    static String lastToast;

    static void print(String title, View root) {
        System.out.println("== " + title);
        if (root != null) {
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            for (String text : texts) {
                System.out.println("   " + text);
            }
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("   (toast) " + toast);
            lastToast = toast;
        }
    }

    static void collect(View view, List<String> texts) {
        // Skipping hidden views also skips their whole subtree, since children are only reached
        // through the group branch.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString().trim();
            // Empty fields show their hint in brackets, so input boxes are visible in the print.
            // Newlines become spaces so each text prints on one line.
            if (text.isEmpty() && tv.getHint() != null) {
                text = "[" + tv.getHint() + "]";
            }
            if (!text.isEmpty()) {
                texts.add(text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
