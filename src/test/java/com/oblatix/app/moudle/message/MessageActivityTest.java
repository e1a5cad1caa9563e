/*
 * Runs MessageActivity under Robolectric against a HomeCloud whose message map setUp fills
 * directly. It holds five unread messages with ids 5001 to 5005: two of type 1 and three of type
 * 2, owned by the first user in the cloud's user map and its home. The activity holds one
 * MessageListFragment page per type, found by messageType. Rows are reached through view holders
 * after idling the main looper, and touches are sent as MotionEvents at a row's place in the list.
 * Each action is checked both on screen and in the cloud map.
 */
package com.oblatix.app.moudle.message;

import static app.home.HomeCloud.tap;
import static app.home.HomeCloud.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.oblatix.shome.R;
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

import app.home.HomeCloud;

/**
 * The message centre against the stand-in cloud: the alarm tab lists the alarm messages, a tap
 * reads one, a swipe deletes one, and select mode deletes the rest; the system tab shows its own,
 * a page at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private HomeCloud home;

    @Before
    public void setUp() throws Exception {
        home = new HomeCloud();
        // Ids 5001 and 5002 get type 1, and 5003 to 5005 get type 2.
        addMessages(5000, 1, 1, 2, 2, 2);
    }

    /**
     * The id is incremented before use, so a start of 5000 gives 5001 first. createTime gets id -
     * 5000 appended, so id 5003 ends in 3.
     */
    private void addMessages(long id, int... types) {
        for (int type : types) {
            JsonObject m = new JsonObject();
            m.addProperty("id", ++id);
            // Every message belongs to whichever user the cloud's user map yields first.
            m.addProperty("userId", home.cloud.users.keySet().iterator().next());
            m.addProperty("homeId", home.home);
            m.addProperty("type", type);
            m.addProperty("title", type == 2 ? "门磁报警" : "场景执行");
            m.addProperty("content", "消息" + id);
            m.addProperty("isRead", 0);
            m.addProperty("createTime", "2026-12-17 10:00:0" + (id - 5000));
            m.addProperty("time", System.currentTimeMillis());
            home.cloud.messages.put(id, m);
        }
    }

    @After
    public void tearDown() {
        home.stop();
    }

    @Test
    public void listsReadsAndDeletesMessagesOfEachType() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra("message_type", 2);
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class, intent).setup();
        MessageActivity activity = controller.get();
        // message_type 2 must open the activity on its second tab.
        assertEquals(1, activity.vpMessage.getCurrentItem());
        assertEquals(1, activity.tlMessageTab.getSelectedTabPosition());

        MessageListFragment alarms = page(activity, 2);
        MessageListFragment system = page(activity, 1);
        // The type 2 page must list 5003 to 5005, and the type 1 page 5001 and 5002.
        waitFor(() -> alarms.adapter != null && alarms.adapter.getData().size() == 3
                && system.adapter != null && system.adapter.getData().size() == 2);
        TextView badge = activity.tlMessageTab.getTabAt(0).getCustomView().findViewById(R.id.tv_message_count);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        // Row 0 of the alarm page holds 5003, the first of the three type 2 ids.
        assertEquals("消息5003", ((TextView) row(alarms, 0).findViewById(R.id.tv_message_content)).getText().toString());

        // a tap on an unread alarm reads it: its dot goes
        tap(alarms.rvMessages, row(alarms, 0));
        // The read is first confirmed in the cloud, then the row's dot must hide while row 1
        // (5004) keeps its dot.
        waitFor(() -> home.cloud.messages.get(5003L).get("isRead").getAsInt() == 1);
        waitFor(() -> row(alarms, 0).findViewById(R.id.view_dot).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(alarms, 1).findViewById(R.id.view_dot).getVisibility());

        // swiping a row open shows its delete button, which deletes that message
        SwipeLayout swiped = (SwipeLayout) row(alarms, 1);
        // Opening the row directly puts its delete button on screen, so the tap below lands on it.
        swiped.open(false, true);
        View delete = swiped.findViewById(R.id.tv_delete);
        tap(alarms.rvMessages, delete);
        // 5004 must leave the cloud and the list drops from 3 to 2 rows, 5003 and 5005.
        waitFor(() -> !home.cloud.messages.containsKey(5004L) && alarms.adapter.getData().size() == 2);

        // a long press starts select mode; select all and delete removes the rest of the type
        longPress(alarms.rvMessages, row(alarms, 0));
        assertEquals(View.VISIBLE, alarms.clMessageDelete.getVisibility());
        alarms.tvAllChoose.performClick();
        // The idle lets the select-all take effect before delete is pressed.
        idle();
        alarms.tvDelete.performClick();
        waitFor(() -> alarms.adapter.getData().isEmpty());
        assertEquals(View.GONE, alarms.clMessageDelete.getVisibility());
        // Only the type 2 messages go, so the two type 1 messages, 5001 and 5002, remain as the
        // cloud's only entries.
        assertTrue(home.cloud.messages.containsKey(5001L) && home.cloud.messages.containsKey(5002L));
        assertEquals(2, home.cloud.messages.size());
        // Destroying the activity ends it before the test returns.
        controller.pause().stop().destroy();
    }

    @Test
    public void aFullPageLoadsTheNextWhenScrolledToItsEnd() throws Exception {
        // Adds 23 messages of type 0 (ids 6001 to 6023), and the next line makes all 28 messages
        // type 1.
        addMessages(6000, new int[23]);
        home.cloud.messages.values().forEach(m -> m.addProperty("type", 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra("message_type", 1);
        MessageListFragment system = page(Robolectric.buildActivity(MessageActivity.class, intent).setup().get(), 1);
        // The first load stops at 20, and scrolling to the last row must fetch the remaining 8 for
        // 28 in all.
        waitFor(() -> system.adapter != null && system.adapter.getData().size() == 20);
        system.rvMessages.scrollToPosition(system.adapter.getItemCount() - 1);
        waitFor(() -> system.adapter.getData().size() == 28);
    }

    /**
     * Pages are told apart by messageType rather than tab position, and an AssertionError is
     * thrown if none matches.
     */
    private static MessageListFragment page(MessageActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageListFragment && ((MessageListFragment) f).messageType == type) {
                return (MessageListFragment) f;
            }
        }
        throw new AssertionError("no page of type " + type);
    }

    /**
     * The idle applies pending adapter and layout work first. It returns null when that position
     * is not laid out.
     */
    private static View row(MessageListFragment page, int position) {
        idle();
        RecyclerView.ViewHolder holder = page.rvMessages.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * The DOWN and UP events both land 20 px in from the row's left edge at its vertical centre. A
     * full second of looper time between them lets the long-press timeout fire.
     */
    private static void longPress(RecyclerView rv, View row) {
        float[] p = at(rv, row, 20);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, p[0], p[1], 0));
        idle();
    }

    /**
     * The row's bounds are mapped into the list's own coordinates, so events sent to the list hit
     * that row. x is an offset from the row's left edge.
     */
    private static float[] at(RecyclerView rv, View view, int x) {
        android.graphics.Rect r = new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight());
        rv.offsetDescendantRectToMyCoords(view, r);
        return new float[]{r.left + x, r.centerY()};
    }

    /**
     * Runs every task already due on the main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
