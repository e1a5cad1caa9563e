/*
 * Starts a MessageActivity as the screen on top, then broadcasts intents shaped like the push
 * service's to CustomMessageReceiver and checks what appears. A notification with noticeType "2"
 * shows no dialog. One with noticeType "1" shows a dialog naming the message time and device, and
 * the opened type starts MessageActivity with message_type 2. The main looper is idled after each
 * broadcast so the receiver and any dialog have run before the checks.
 */
package com.oblatix.app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.oblatix.app.moudle.message.MessageActivity;
import com.oblatix.shome.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.home.HomeCloud;

/**
 * An alarm push as the push service delivers it (an intent to the receiver): the screen on top
 * shows the warning dialog with the alarm's time and device, and opening the notification leads
 * to the alarm messages. Other notices show nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomMessageReceiverTest {
    private HomeCloud home;

    @Before
    public void setUp() throws Exception {
        home = new HomeCloud();
    }

    @After
    public void tearDown() {
        home.stop();
    }

    @Test
    public void alarmShowsWarningAndOpeningLeadsToAlarmMessages() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MessageActivity> screen = Robolectric.buildActivity(MessageActivity.class).setup();
        // Idles so the screen is fully set up before any push arrives.
        shadowOf(Looper.getMainLooper()).idle();

        app.sendBroadcast(push(MessageReceiver.TYPE_NOTIFICATION, "{\"noticeType\":\"2\",\"deviceName\":\"门磁\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog has been shown in this test yet, so null proves the noticeType "2" push showed
        // none.
        assertNull(ShadowDialog.getLatestDialog());

        String extra = "{\"noticeType\":\"1\",\"messageTime\":\"2026-12-17 10:00:00\",\"deviceName\":\"门磁\"}";
        app.sendBroadcast(push(MessageReceiver.TYPE_NOTIFICATION, extra));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.tv_msg_content)).getText().toString();
        // The dialog text is passed as the assertion message, so a failure shows what was
        // displayed.
        assertTrue(text, text.contains("2026-12-17 10:00:00") && text.contains("门磁"));

        app.sendBroadcast(push(MessageReceiver.TYPE_OPENED, extra));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), started.getComponent().getClassName());
        // A default of 1 is passed so that a missing extra fails the check for 2.
        assertEquals(2, started.getIntExtra("message_type", 1));
        // Tears the screen down through pause, stop and destroy once the checks are done.
        screen.pause().stop().destroy();
    }

    /**
     * Only the type and the extra map vary between pushes; the title and summary are fixed, and
     * the extra map is a JSON string.
     */
    private static Intent push(String type, String extraMap) {
        return new Intent(RuntimeEnvironment.getApplication(), CustomMessageReceiver.class)
                .putExtra(MessageReceiver.EXTRA_TYPE, type)
                .putExtra(MessageReceiver.EXTRA_TITLE, "告警")
                .putExtra(MessageReceiver.EXTRA_SUMMARY, "门磁报警")
                .putExtra(MessageReceiver.EXTRA_EXTRA_MAP, extraMap);
    }
}
