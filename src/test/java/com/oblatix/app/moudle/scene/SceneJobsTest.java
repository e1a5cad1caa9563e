/*
 * Exercises the scene screens against a HomeCloud. scene() creates strategies through the same API
 * the add screen uses; the tests then list, run, reorder, enable, edit, delete and create scenes
 * by touching views, and assert on the strategies the server stores. Child screens opened for a
 * result are built from their start intent by started(), which records that intent. handBack()
 * later passes the finished screen's result to its caller with that same intent, so the two are
 * used in pairs. row(), tap() and drag() lay lists out at 1080x1920 first so that rows exist.
 */
package com.oblatix.app.moudle.scene;

import static app.home.HomeCloud.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblatix.app.entity.vo.ActionAttrs;
import com.oblatix.app.entity.vo.CyneNex;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.entity.vo.StrategyDetail;
import com.oblatix.app.moudle.main.MainActivity;
import com.oblatix.app.moudle.sceneadd.SceneAddActivity;
import com.oblatix.app.moudle.scenedetail.SceneDetailActivity;
import com.oblatix.app.moudle.sensortrigger.SensorTriggerActivity;
import com.oblatix.app.moudle.strategyactionchoose.CyneNexChooseActivity;
import com.oblatix.app.moudle.timer.TimerActivity;
import com.oblatix.app.moudle.timerange.TimeRangeActivity;
import com.oblatix.shome.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import app.api.HomeApiService;
import app.home.HomeCloud;
import app.scenedetail.SceneDetailPresenter;

/** The scene jobs, from their screens against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SceneJobsTest {
    private HomeCloud home;

    @Before
    public void setUp() throws Exception {
        home = new HomeCloud();
    }

    @After
    public void tearDown() {
        home.stop();
    }

    /** A scene in the stand-in whose actions set each device's attr, as the add screen saves it. */
    private long scene(String name, String triggerType, String code, String value, JsonObject... devices) {
        // Enabled and not commonly used, in the space HomeCloud created. triggerType is stored as
        // given: the tests pass "0" for the scenes on the first tab and "1" for the timed one.
        Strategy s = new Strategy();
        s.name = name;
        s.spaceId = home.home;
        s.triggerType = triggerType;
        s.isCommonly = "0";
        s.isEnable = 1L;
        StrategyDetail detail = new StrategyDetail();
        detail.iotStrategy = s;
        detail.iotStrategyActions = new ArrayList<>();
        // One action per device, each with a single attr set to the same code and value; with no
        // devices the scene gets no actions.
        for (JsonObject device : devices) {
            CyneNex action = new CyneNex();
            action.entityId = device.get("id").getAsLong();
            ActionAttrs attr = new ActionAttrs();
            attr.attrCode = code;
            attr.attrValue = value;
            action.attrs = Collections.singletonList(attr);
            detail.iotStrategyActions.add(action);
        }
        // Blocks until the server answers, so the strategy is stored before its id is read.
        ApiClient.getInstance().create(HomeApiService.class).addStrategy(detail).blockingFirst();
        // The new id is taken as the largest key, which holds while the server numbers strategies
        // upward; the first test relies on this for its three scenes.
        return home.cloud.strategies.keySet().stream().mapToLong(Long::longValue).max().getAsLong();
    }

    /**
     * The stored strategy's iotStrategy object, whose name, sortNo, isEnable and isCommonly fields
     * the tests poll.
     */
    private JsonObject head(long id) {
        return home.cloud.strategies.get(id).getAsJsonObject("iotStrategy");
    }

    private static View row(RecyclerView rv, int position) {
        // Measuring and laying out at a fixed 1080x1920 makes the RecyclerView bind its rows;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap on a row's child of rv, as the finger gives it (the lists listen for touches). */
    private static void tap(RecyclerView rv, int position, int childId) {
        HomeCloud.tap(rv, row(rv, position).findViewById(childId));
    }

    /** A long press on row from, dragged down past row to, and let go (at the row's left edge: the window lays the list out anew meanwhile). */
    private static void drag(RecyclerView rv, int from, int to) {
        View a = row(rv, from);
        // x sits 1 px inside the row's left edge and y at its middle. dy is the gap between the
        // two rows' bottoms plus half a row, so with 200 px rows at tops 0 and 200, y moves from
        // 100 to 400.
        float x = a.getLeft() + 1, y = a.getTop() + a.getHeight() / 2f, dy = row(rv, to).getBottom() - a.getBottom() + a.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding the down event for a second of main-looper time lets the long press fire and
        // start the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Both moves and the release go to the same target point at time t+1000.
        for (int action : new int[]{MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, action, x, y + dy, 0));
        }
        // Idles another second of looper time so the list settles after the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Clicks view again once the screens' one-second click throttle has passed. */
    private static void clickLater(View view) throws InterruptedException {
        Thread.sleep(1100);
        view.performClick();
        // Runs the main looper's queued work so the click's effects, such as toasts, are in place
        // when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog shownDialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count, and the first one holding a view with that id is
            // returned.
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        throw new AssertionError("no dialog");
    }

    /** The activity that from started for a result, built from the intent it gave. */
    private static final Map<Activity, Intent> requests = new HashMap<>();

    private static <T extends Activity> T started(Activity from, Class<T> type, int requestCode) {
        // Checks both the class and the request code before building, so a wrong request code
        // fails here.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        // Built from the recorded intent so the child sees what its caller put in it.
        T started = Robolectric.buildActivity(type, next.intent).setup().get();
        requests.put(started, next.intent);
        return started;
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static Intent handBack(Activity from, Activity to, int requestCode, int resultCode) {
        // Fails unless the child has finished with the expected result code.
        assertTrue(from.isFinishing());
        assertEquals(resultCode, shadowOf(from).getResultCode());
        Intent data = shadowOf(from).getResultIntent();
        // receiveResult finds the pending request by the intent that started it, so the stored
        // intent is passed back.
        shadowOf(to).receiveResult(requests.get(from), resultCode, data);
        return data;
    }

    @Test
    public void sceneTabListsRunsAManualSceneEnablesAnAutoSceneAndOpensTheAddSheet() throws Exception {
        JsonObject socket = home.device("插座", "socket", "gl_socket", "state", "off");
        // Created first, this scene is expected to list first on the tab.
        long back = scene("回家", "0", "state", "on", socket);
        long leave = scene("离家", "0", "state", "off", socket);
        long timed = scene("早起", "1", "state", "off", socket);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.llScene.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tab click's one-second debounce runs on the main looper's clock
        SceneFragment fragment = activity.sceneFragment;
        // Only the two scenes with triggerType "0" appear on this tab.
        waitFor(() -> fragment.strategyAdapter != null && fragment.strategyAdapter.getData().size() == 2);
        assertEquals("回家", fragment.strategyAdapter.getData().get(0).name);

        // The action icon on row 0 runs that scene, which must set the socket's state to on in the
        // server.
        tap(fragment.rvScenes, 0, R.id.iv_action);
        waitFor(() -> "on".equals(HomeCloud.attr(socket, "state")));

        drag(fragment.rvScenes, 0, 1);
        // After row 0 is dragged below row 1, the server must hold sortNo 1 for the second scene
        // and 2 for the first.
        waitFor(() -> "1".equals(head(leave).get("sortNo").getAsString()) && "2".equals(head(back).get("sortNo").getAsString()));

        // Tab 1 lists the timed scene, and its toggle must switch isEnable from 1 to 0 on the
        // server.
        fragment.tlSceneFilter.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("早起", fragment.strategyAdapter.getData().get(0).name);
        tap(fragment.rvScenes, 0, R.id.toggle);
        waitFor(() -> head(timed).get("isEnable").getAsLong() == 0);

        fragment.ivSceneAdd.performClick();
        // The add sheet's create-auto item must open SceneAddActivity with strategy_mode 1.
        shownDialogWith(R.id.cl_create_auto).findViewById(R.id.cl_create_auto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(SceneAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("strategy_mode", -1));
    }

    @Test
    public void aManualSceneWithAChosenDeviceIsSavedAndANamelessOrDevicelessOneIsRefused() throws Exception {
        JsonObject socket = home.device("插座", "socket", "gl_socket", "state", "on");
        SceneAddActivity add = Robolectric.buildActivity(SceneAddActivity.class,
                new Intent().putExtra("strategy_mode", 0)).setup().get();
        // With no name, saving is refused before any device check.
        add.tvActionBarFunc.performClick();
        assertEquals("请输入场景名称", ShadowToast.getTextOfLatestToast());
        add.etStrategyName.setText("回家");
        // clickLater waits out the throttle; this second refusal is for having no chosen device.
        clickLater(add.tvActionBarFunc);
        assertEquals("请选择执行设备", ShadowToast.getTextOfLatestToast());

        // The action devices screen: nothing checked is refused, a checked device comes back as result 4.
        add.tvAddDevice.performClick();
        CyneNexChooseActivity choose = started(add, CyneNexChooseActivity.class, 4);
        // The chooser loads its devices; only the socket exists here.
        waitFor(() -> choose.deviceAdapter != null && choose.deviceAdapter.getData().size() == 1);
        choose.tvActionBarFunc.performClick();
        assertEquals("未选择设备", ShadowToast.getTextOfLatestToast());
        // Nothing checked gives a toast; after row 0 is checked, saving finishes with result 4.
        tap(choose.rvDevices, 0, R.id.iv_check_status);
        clickLater(choose.tvActionBarFunc);
        handBack(choose, add, 4, 4);
        // The add screen's presenter now holds one action.
        assertEquals(1, add.presenter.strategyActions.size());

        clickLater(add.tvActionBarFunc);
        // Saving sends one strategy with triggerType "0" whose only action targets the socket.
        waitFor(() -> home.cloud.strategies.size() == 1);
        JsonObject saved = home.cloud.strategies.values().iterator().next();
        assertEquals("回家", saved.getAsJsonObject("iotStrategy").get("name").getAsString());
        assertEquals("0", saved.getAsJsonObject("iotStrategy").get("triggerType").getAsString());
        assertEquals(socket.get("id").getAsLong(), saved.getAsJsonArray("iotStrategyActions").get(0).getAsJsonObject().get("entityId").getAsLong());
    }

    @Test
    public void sceneDetailChoosesDevicesBeforeTheSceneHasLoaded() {
        SceneDetailActivity detail = Robolectric.buildActivity(SceneDetailActivity.class,
                new Intent().putExtra("strategy_id", 404L)).setup().get();
        // Both clicks come right after setup, with no wait for a load and no scene created with
        // this id; entering edit mode and adding a device must still open the chooser.
        detail.tvActionBarFunc.performClick();
        detail.tvAddDevice.performClick();
        assertEquals(CyneNexChooseActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sceneDetailRenamesRemovesADeviceMarksCommonlyUsedAndDeletesAfterConfirm() throws Exception {
        JsonObject socket = home.device("插座", "socket", "gl_socket", "state", "off");
        JsonObject light = home.device("吊灯", "light_one", "gl_light_one", "state", "off");
        long id = scene("回家", "0", "state", "on", socket, light);
        SceneDetailActivity detail = Robolectric.buildActivity(SceneDetailActivity.class,
                new Intent().putExtra("strategy_id", id)).setup().get();
        SceneDetailPresenter presenter = (SceneDetailPresenter) detail.presenter;
        // Waits for both devices and the name to load from the server before editing.
        waitFor(() -> presenter.selectedDevices.size() == 2 && "回家".equals(detail.etStrategyName.getText().toString()));

        detail.tvActionBarFunc.performClick();
        assertTrue(detail.editing);
        detail.etStrategyName.setText("离家");
        // Row 1 is the second device, so after the save only the socket is left as an action.
        tap(detail.rvDevices, 1, R.id.iv_device_delete);
        clickLater(detail.tvActionBarFunc);
        waitFor(() -> "离家".equals(head(id).get("name").getAsString()));
        JsonArray actions = home.cloud.strategies.get(id).getAsJsonArray("iotStrategyActions");
        assertEquals(1, actions.size());
        assertEquals(socket.get("id"), actions.get(0).getAsJsonObject().get("entityId"));

        // The commonly-used toggle writes isCommonly "1" with no save click.
        detail.ctbCommonScene.performClick();
        waitFor(() -> "1".equals(head(id).get("isCommonly").getAsString()));

        detail.tvDeleteScene.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The delete is sent only after the confirm dialog's positive button.
        shownDialogWith(R.id.tv_positive).findViewById(R.id.tv_positive).performClick();
        waitFor(() -> home.cloud.strategies.isEmpty());
    }

    @Test
    public void aTimerSceneAndASensorSceneWithTimeRangeAreSavedWithTheirChoices() throws Exception {
        JsonObject socket = home.device("插座", "socket", "gl_socket", "state", "off");
        JsonObject smoke = home.device("烟感", "smoke", "gl_smoke", "alarm", "0");
        // autoScene returns the add screen named, in auto mode, with the socket chosen as its
        // action.
        SceneAddActivity add = autoScene("早起");

        add.clTimer.performClick();
        TimerActivity timer = started(add, TimerActivity.class, 7);
        // Workday repeat must give days "1,2,3,4,5" and a HH:MM time in the result.
        timer.tvRepeatEveryWorkday.performClick();
        timer.tvActionBarFunc.performClick();
        Intent timed = handBack(timer, add, 7, 7);
        assertEquals("1,2,3,4,5", timed.getStringExtra("days"));
        assertTrue(timed.getStringExtra("times").matches("\\d\\d:\\d\\d"));
        add.ctbStrategyPublish.performClick(); // 启用 off
        clickLater(add.tvActionBarFunc);
        waitFor(() -> home.cloud.strategies.size() == 1);
        JsonObject saved = home.cloud.strategies.values().iterator().next();
        assertEquals("1", saved.getAsJsonObject("iotStrategy").get("triggerType").getAsString());
        // With the toggle off the scene saves isEnable 0, and a timer scene saves triggerType "1".
        assertEquals(0, saved.getAsJsonObject("iotStrategy").get("isEnable").getAsLong());
        assertEquals("1,2,3,4,5", saved.getAsJsonObject("iotStrategyTimer").get("day").getAsString());
        assertEquals(socket.get("id"), saved.getAsJsonArray("iotStrategyActions").get(0).getAsJsonObject().get("entityId"));

        add = autoScene("报警");
        add.clSensor.performClick();
        SensorTriggerActivity sensor = started(add, SensorTriggerActivity.class, 8);
        // Only the smoke device is offered as a sensor.
        waitFor(() -> sensor.sensorAdapter != null && sensor.sensorAdapter.getData().size() == 1);
        tap(sensor.rvSensors, 0, R.id.iv_check_status);
        // Checking the sensor opens a dialog whose save button confirms the sensor's condition.
        shownDialogWith(R.id.tv_save).findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        sensor.clTimeRange.performClick();
        TimeRangeActivity range = started(sensor, TimeRangeActivity.class, 9);
        // A workday range left unedited spans 00:00 to 23:59.
        range.tvRepeatEveryWorkday.performClick();
        range.tvActionBarFunc.performClick();
        Intent ranged = handBack(range, sensor, 9, 9);
        assertEquals("00:00", ranged.getStringExtra("start_time"));
        assertEquals("23:59", ranged.getStringExtra("end_time"));

        // Saving the sensor screen returns result 8 to the add screen.
        sensor.tvActionBarFunc.performClick();
        handBack(sensor, add, 8, 8);
        clickLater(add.tvActionBarFunc);
        waitFor(() -> home.cloud.strategies.size() == 2);
        // Takes the last value in the map's iteration order as the newer scene, which relies on
        // the map keeping strategies in creation or id order.
        saved = home.cloud.strategies.values().stream().reduce((x, y) -> y).get();
        // A sensor scene with a time range saves triggerType "2", timerType "4", the range start,
        // the smoke device as trigger with its alarm attr, and the socket as its one action.
        assertEquals("2", saved.getAsJsonObject("iotStrategy").get("triggerType").getAsString());
        assertEquals("4", saved.getAsJsonObject("iotStrategyTimer").get("timerType").getAsString());
        assertEquals("00:00", saved.getAsJsonObject("iotStrategyTimer").get("effectBeginTime").getAsString());
        assertEquals(smoke.get("id"), saved.getAsJsonArray("iotStrategyTriggers").get(0).getAsJsonObject().get("entityId"));
        assertEquals("alarm", saved.getAsJsonArray("iotStrategyTriggerSensors").get(0).getAsJsonObject().get("attrCode").getAsString());
        assertEquals(1, saved.getAsJsonArray("iotStrategyActions").size());
    }

    /** An auto scene's add screen with its name and the socket chosen as its action. */
    private SceneAddActivity autoScene(String name) throws Exception {
        // strategy_mode 1 puts the add screen in auto mode, the same extra the add sheet sends in
        // the first test.
        SceneAddActivity add = Robolectric.buildActivity(SceneAddActivity.class,
                new Intent().putExtra("strategy_mode", 1)).setup().get();
        add.etStrategyName.setText(name);
        add.tvAddDevice.performClick();
        CyneNexChooseActivity choose = started(add, CyneNexChooseActivity.class, 4);
        // The chooser must list one device, the socket, even when the smoke sensor also exists.
        waitFor(() -> choose.deviceAdapter != null && choose.deviceAdapter.getData().size() == 1);
        tap(choose.rvDevices, 0, R.id.iv_check_status);
        // No throttle wait here, because this is the chooser's first save click.
        choose.tvActionBarFunc.performClick();
        handBack(choose, add, 4, 4);
        return add;
    }
}
