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
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import app.api.HomeApiService;
import app.home.HomeCloud;
import app.scene.SceneAddPresenter;
import app.scenedetail.SceneDetailPresenter;

/** The scene jobs of issue 8, from their screens against the cloud stand-in. */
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

    /** A scene in the stand-in whose one action sets the device's attr, as the add screen saves it. */
    private long scene(String name, String triggerType, JsonObject device, String code, String value) {
        Strategy s = new Strategy();
        s.name = name;
        s.spaceId = home.home;
        s.triggerType = triggerType;
        s.isCommonly = "0";
        CyneNex action = new CyneNex();
        action.entityId = device.get("id").getAsLong();
        ActionAttrs attr = new ActionAttrs();
        attr.attrCode = code;
        attr.attrValue = value;
        action.attrs = Collections.singletonList(attr);
        StrategyDetail detail = new StrategyDetail();
        detail.iotStrategy = s;
        detail.iotStrategyActions = Collections.singletonList(action);
        ApiClient.getInstance().create(HomeApiService.class).addStrategy(detail).blockingFirst();
        return home.cloud.strategies.keySet().stream().mapToLong(Long::longValue).max().getAsLong();
    }

    private JsonObject head(long id) {
        return home.cloud.strategies.get(id).getAsJsonObject("iotStrategy");
    }

    /** A tap on a row's child of rv, as the finger gives it (the lists listen for touches). */
    private static void tap(RecyclerView rv, int position, int childId) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View view = rv.findViewHolderForAdapterPosition(position).itemView.findViewById(childId);
        int[] rvAt = new int[2];
        int[] at = new int[2];
        rv.getLocationInWindow(rvAt);
        view.getLocationInWindow(at);
        float x = at[0] - rvAt[0] + view.getWidth() / 2f;
        float y = at[1] - rvAt[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks view again once the screens' one-second click throttle has passed. */
    private static void clickLater(View view) throws InterruptedException {
        Thread.sleep(1100);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog shownDialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        throw new AssertionError("no dialog");
    }

    /** The activity that from started for a result, built from the intent it gave. */
    private static final Map<Activity, Intent> requests = new HashMap<>();

    private static <T extends Activity> T started(Activity from, Class<T> type, int requestCode) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        T started = Robolectric.buildActivity(type, next.intent).setup().get();
        requests.put(started, next.intent);
        return started;
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static Intent handBack(Activity from, Activity to, int requestCode, int resultCode) {
        assertTrue(from.isFinishing());
        assertEquals(resultCode, shadowOf(from).getResultCode());
        Intent data = shadowOf(from).getResultIntent();
        shadowOf(to).receiveResult(requests.get(from), resultCode, data);
        return data;
    }

    @Test
    public void sceneTabListsRunsAManualSceneEnablesAnAutoSceneAndOpensTheAddSheet() throws Exception {
        JsonObject socket = home.device("插座", "socket", "gl_socket", "state", "off");
        scene("回家", "0", socket, "state", "on");
        long timed = scene("早起", "1", socket, "state", "off");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.llScene.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)); // the tab click's debounce runs on the main looper's clock
        SceneFragment fragment = activity.sceneFragment;
        waitFor(() -> fragment.strategyAdapter != null && fragment.strategyAdapter.getData().size() == 1);
        assertEquals("回家", fragment.strategyAdapter.getData().get(0).name);

        tap(fragment.rvScenes, 0, R.id.iv_action);
        waitFor(() -> "on".equals(HomeCloud.attr(socket, "state")));

        fragment.tlSceneFilter.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("早起", fragment.strategyAdapter.getData().get(0).name);
        tap(fragment.rvScenes, 0, R.id.toggle);
        waitFor(() -> head(timed).get("isEnable").getAsLong() == 0);

        fragment.ivSceneAdd.performClick();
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
        add.tvActionBarFunc.performClick();
        assertEquals("请输入场景名称", ShadowToast.getTextOfLatestToast());
        add.etStrategyName.setText("回家");
        clickLater(add.tvActionBarFunc);
        assertEquals("请选择执行设备", ShadowToast.getTextOfLatestToast());

        // The action devices screen: nothing checked is refused, a checked device comes back as result 4.
        add.tvAddDevice.performClick();
        CyneNexChooseActivity choose = started(add, CyneNexChooseActivity.class, 4);
        waitFor(() -> choose.deviceAdapter != null && choose.deviceAdapter.getData().size() == 1);
        choose.tvActionBarFunc.performClick();
        assertEquals("未选择设备", ShadowToast.getTextOfLatestToast());
        tap(choose.rvDevices, 0, R.id.iv_check_status);
        clickLater(choose.tvActionBarFunc);
        handBack(choose, add, 4, 4);
        assertEquals(1, add.presenter.strategyActions.size());

        clickLater(add.tvActionBarFunc);
        waitFor(() -> home.cloud.strategies.size() == 1);
        JsonObject saved = home.cloud.strategies.values().iterator().next();
        assertEquals("回家", saved.getAsJsonObject("iotStrategy").get("name").getAsString());
        assertEquals("0", saved.getAsJsonObject("iotStrategy").get("triggerType").getAsString());
        assertEquals(socket.get("id").getAsLong(), saved.getAsJsonArray("iotStrategyActions").get(0).getAsJsonObject().get("entityId").getAsLong());
    }

    @Test
    public void sceneDetailRenamesMarksCommonlyUsedAndDeletesAfterConfirm() throws Exception {
        JsonObject socket = home.device("插座", "socket", "gl_socket", "state", "off");
        long id = scene("回家", "0", socket, "state", "on");
        SceneDetailActivity detail = Robolectric.buildActivity(SceneDetailActivity.class,
                new Intent().putExtra("strategy_id", id)).setup().get();
        SceneDetailPresenter presenter = (SceneDetailPresenter) detail.presenter;
        waitFor(() -> presenter.editStrategy != null && "回家".equals(detail.etStrategyName.getText().toString()));

        detail.tvActionBarFunc.performClick();
        assertTrue(detail.editing);
        detail.etStrategyName.setText("离家");
        clickLater(detail.tvActionBarFunc);
        waitFor(() -> "离家".equals(head(id).get("name").getAsString()));

        detail.ctbCommonScene.performClick();
        waitFor(() -> "1".equals(head(id).get("isCommonly").getAsString()));

        detail.tvDeleteScene.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shownDialogWith(R.id.tv_positive).findViewById(R.id.tv_positive).performClick();
        waitFor(() -> home.cloud.strategies.isEmpty());
    }

    @Test
    public void timerSensorTriggerAndTimeRangeHandTheirChoicesBackToTheAutoScene() throws Exception {
        JsonObject smoke = home.device("烟感", "smoke", "gl_smoke", "alarm", "0");
        smoke.getAsJsonArray("attributesEntities").get(0).getAsJsonObject().addProperty("specs", "{\"0\":\"正常\",\"1\":\"报警\"}");
        SceneAddActivity add = Robolectric.buildActivity(SceneAddActivity.class,
                new Intent().putExtra("strategy_mode", 1)).setup().get();
        SceneAddPresenter presenter = add.presenter;

        add.clTimer.performClick();
        TimerActivity timer = started(add, TimerActivity.class, 7);
        timer.tvRepeatEveryWorkday.performClick();
        timer.tvActionBarFunc.performClick();
        Intent timed = handBack(timer, add, 7, 7);
        assertEquals("1,2,3,4,5", timed.getStringExtra("days"));
        assertTrue(timed.getStringExtra("times").matches("\\d\\d:\\d\\d"));
        assertEquals("1", presenter.strategy.triggerType);

        add.clSensor.performClick();
        SensorTriggerActivity sensor = started(add, SensorTriggerActivity.class, 8);
        waitFor(() -> sensor.sensorAdapter != null && sensor.sensorAdapter.getData().size() == 1);
        tap(sensor.rvSensors, 0, R.id.iv_check_status);
        shownDialogWith(R.id.tv_save).findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        sensor.clTimeRange.performClick();
        TimeRangeActivity range = started(sensor, TimeRangeActivity.class, 9);
        range.tvRepeatEveryWorkday.performClick();
        range.tvActionBarFunc.performClick();
        Intent ranged = handBack(range, sensor, 9, 9);
        assertEquals("00:00", ranged.getStringExtra("start_time"));
        assertEquals("23:59", ranged.getStringExtra("end_time"));

        sensor.tvActionBarFunc.performClick();
        handBack(sensor, add, 8, 8);
        assertEquals("2", presenter.strategy.triggerType);
        assertEquals("4", presenter.timer.timerType);
        assertEquals("00:00", presenter.timer.effectBeginTime);
        assertEquals("alarm", presenter.triggerSensor.attrCode);
    }
}
