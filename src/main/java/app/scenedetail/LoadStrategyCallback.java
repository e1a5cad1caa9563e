/*
 * Unpacks a loaded StrategyDetail into the presenter's loaded state and edit state, then shows it.
 * editStrategy comes from strategy.clone(), while editTimer is the same object as detailTimer. Of
 * the trigger and sensor lists, only the first element of each is kept. Display branches on
 * triggerType: "1" shows the timer, and "2" shows the trigger text with its effect window.
 * refreshDevices then pairs actions with devices.
 */
package app.scenedetail;

import android.text.TextUtils;

import androidx.appcompat.widget.g_2;

import app.observer.BaseObserver;
import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.entity.vo.StrategyDetail;
import com.oblatix.app.entity.vo.StrategyTimer;
import com.oblatix.app.entity.vo.StrategyTrigger;
import com.oblatix.app.entity.vo.StrategyTriggerSensor;

import java.util.List;

public class LoadStrategyCallback extends BaseObserver {

    public final SceneDetailPresenter presenter;

    public LoadStrategyCallback(SceneDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object value) {
        BaseResult<StrategyDetail> result = (BaseResult<StrategyDetail>)value;
        if (result.data != null) {
            SceneDetailPresenter p = this.presenter;
            StrategyDetail strategyDetail = result.data;
            p.strategyDetail = strategyDetail;
            Strategy iotStrategy = strategyDetail.iotStrategy;
            // strategy is assigned even when null, so a response without iotStrategy clears the
            // previous strategy and skips all the display below.
            p.strategy = iotStrategy;
            if (iotStrategy != null) {
                p.isCommonly = iotStrategy.isCommon();
                p.isEnable = p.strategy.isEnable();
                p.editStrategy = (Strategy) p.strategy.clone();
                StrategyDetail strategyDetail2 = p.strategyDetail;
                p.detailTimer = strategyDetail2.iotStrategyTimer;
                p.actions = strategyDetail2.iotStrategyActions;
                List<StrategyTrigger> iotStrategyTriggers = strategyDetail2.iotStrategyTriggers;
                p.triggers = iotStrategyTriggers;
                p.triggerSensors = strategyDetail2.iotStrategyTriggerSensors;
                // When g_2.v is true for a list, trigger or triggerSensor keeps its earlier value;
                // otherwise only index 0 is used.
                if (!g_2.v(iotStrategyTriggers)) {
                    p.trigger = p.triggers.get(0);
                }
                if (!g_2.v(p.triggerSensors)) {
                    p.triggerSensor = p.triggerSensors.get(0);
                }
                p.editTimer = p.detailTimer;
                SceneDetailView sceneDetailView = p.b;
                Strategy strategy2 = p.strategy;
                if (strategy2 != null) {
                    sceneDetailView.showStrategy(strategy2);
                    if (TextUtils.equals(p.strategy.triggerType, "1")) {
                        final StrategyTimer mTimer = p.editTimer;
                        if (mTimer != null && !g_2.v(mTimer.times)) {
                            final String buildTimerText = p.buildTimerText(p.editTimer);
                            p.time = p.editTimer.times.get(0).time;
                            // For timerType "3", days becomes an empty string; other types take
                            // the timer's day. SceneActionListener later passes days to
                            // startTimerActivity.
                            p.days = (TextUtils.equals(p.editTimer.timerType, "3") ? "" : p.editTimer.day);
                            p.b.showTimer(p.time, buildTimerText);
                        }
                    }
                    else if (TextUtils.equals(p.strategy.triggerType, "2")) {
                        // All three of trigger, sensor and timer must be present. The second text
                        // is the repeat text followed by effectBeginTime, "-" and effectEndTime;
                        // for example, repeat text R with 08:00 and 18:00 gives R08:00-18:00.
                        if (p.trigger != null && p.triggerSensor != null && p.editTimer != null) {
                            final String buildTriggerText = p.buildTriggerText();
                            final StringBuilder sb = new StringBuilder();
                            sb.append(p.buildTimerText(p.editTimer));
                            sb.append(p.editTimer.effectBeginTime);
                            sb.append("-");
                            sb.append(p.editTimer.effectEndTime);
                            final String string = sb.toString();
                            p.b.showTrigger(buildTriggerText, string);
                        }
                    }
                }
                // Runs only when iotStrategy is non-null, so a detail without a strategy never
                // marks devices as selected.
                SceneDetailPresenter.refreshDevices(LoadStrategyCallback.this.presenter);
            }
        }
    }

}
