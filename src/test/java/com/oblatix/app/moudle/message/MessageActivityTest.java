package com.oblatix.app.moudle.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.oblatix.app.entity.dto.request.LoginParam;
import com.oblatix.app.entity.dto.response.LoginResult;
import com.oblatix.shome.R;
import com.oblatix.standin.cloud.CloudServer;
import com.oblatix.widget.SwipeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.api.ApiClient;
import app.api.HomeApi;
import app.common.AppContext;
import app.util.shape.AppHelper;

/**
 * The message centre against the stand-in cloud: the alarm tab lists the alarm messages, a tap
 * reads one, a swipe deletes one, and select mode deletes the rest; the system tab shows its own.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private CloudServer cloud;
    private long uid;
    private long home;

    @Before
    public void setUp() throws Exception {
        AppContext.context = RuntimeEnvironment.getApplication();
        cloud = new CloudServer(0);
        uid = cloud.seed("13800000000", CloudServer.md5("123456"));
        cloud.start();
        ApiClient.baseUrl = cloud.baseUrl;
        LoginParam param = new LoginParam();
        param.mobile = "13800000000";
        param.password = CloudServer.md5("123456");
        param.loginType = 2;
        LoginResult login = HomeApi.service().login(param).blockingFirst().data;
        g_2.a = login.token.token;
        for (JsonObject s : cloud.spaces.values()) {
            if (s.get("parentSpaceId").getAsLong() == 0) {
                home = s.get("spaceId").getAsLong();
            }
        }
        AppHelper.currentSpaceId = home;
        long id = 5000;
        for (int type : new int[]{1, 1, 2, 2, 2}) {
            JsonObject m = new JsonObject();
            m.addProperty("id", ++id);
            m.addProperty("userId", uid);
            m.addProperty("homeId", home);
            m.addProperty("type", type);
            m.addProperty("title", type == 2 ? "门磁报警" : "场景执行");
            m.addProperty("content", "消息" + id);
            m.addProperty("isRead", 0);
            m.addProperty("createTime", "2026-12-17 10:00:0" + (id - 5000));
            m.addProperty("time", System.currentTimeMillis());
            cloud.messages.put(id, m);
        }
    }

    @After
    public void tearDown() {
        cloud.stop();
        g_2.a = null;
    }

    @Test
    public void listsReadsAndDeletesMessagesOfEachType() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra("message_type", 2);
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class, intent).setup();
        MessageActivity activity = controller.get();
        assertEquals(1, activity.vpMessage.getCurrentItem());
        assertEquals(1, activity.tlMessageTab.getSelectedTabPosition());

        MessageListFragment alarms = page(activity, 2);
        MessageListFragment system = page(activity, 1);
        waitFor(() -> alarms.adapter != null && alarms.adapter.getData().size() == 3
                && system.adapter != null && system.adapter.getData().size() == 2);
        TextView badge = activity.tlMessageTab.getTabAt(0).getCustomView().findViewById(R.id.tv_message_count);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        assertEquals("消息5003", ((TextView) row(alarms, 0).findViewById(R.id.tv_message_content)).getText().toString());

        // a tap on an unread alarm reads it: its dot goes
        tap(alarms.rvMessages, row(alarms, 0), 20);
        waitFor(() -> cloud.messages.get(5003L).get("isRead").getAsInt() == 1);
        waitFor(() -> row(alarms, 0).findViewById(R.id.view_dot).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(alarms, 1).findViewById(R.id.view_dot).getVisibility());

        // swiping a row open shows its delete button, which deletes that message
        SwipeLayout swiped = (SwipeLayout) row(alarms, 1);
        swiped.open(false, true);
        View delete = swiped.findViewById(R.id.tv_delete);
        tap(alarms.rvMessages, delete, delete.getWidth() / 2);
        waitFor(() -> !cloud.messages.containsKey(5004L) && alarms.adapter.getData().size() == 2);

        // a long press starts select mode; select all and delete removes the rest of the type
        longPress(alarms.rvMessages, row(alarms, 0));
        assertEquals(View.VISIBLE, alarms.clMessageDelete.getVisibility());
        alarms.tvAllChoose.performClick();
        idle();
        alarms.tvDelete.performClick();
        waitFor(() -> alarms.adapter.getData().isEmpty());
        assertEquals(View.GONE, alarms.clMessageDelete.getVisibility());
        assertTrue(cloud.messages.containsKey(5001L) && cloud.messages.containsKey(5002L));
        assertEquals(2, cloud.messages.size());
        controller.pause().stop().destroy();
    }

    private static MessageListFragment page(MessageActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageListFragment && ((MessageListFragment) f).messageType == type) {
                return (MessageListFragment) f;
            }
        }
        throw new AssertionError("no page of type " + type);
    }

    private static View row(MessageListFragment page, int position) {
        idle();
        RecyclerView.ViewHolder holder = page.rvMessages.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** A tap x pixels from the view's left edge, as a finger gives it to the list. */
    private static void tap(RecyclerView rv, View view, int x) {
        float[] p = at(rv, view, x);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p[0], p[1], 0));
        idle();
    }

    private static void longPress(RecyclerView rv, View row) {
        float[] p = at(rv, row, 20);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, p[0], p[1], 0));
        idle();
    }

    private static float[] at(RecyclerView rv, View view, int x) {
        android.graphics.Rect r = new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight());
        rv.offsetDescendantRectToMyCoords(view, r);
        return new float[]{r.left + x, r.centerY()};
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the requests (on their io thread) come back to the main thread until done holds. */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
