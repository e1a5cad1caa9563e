package app.scene;

import android.text.TextUtils;

import app.common.StringUtils;
import app.constant.WeekDays;

import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.entity.vo.CyneNex;
import com.oblatix.app.entity.vo.StrategyTimer;
import com.oblatix.app.entity.vo.StrategyTrigger;
import com.oblatix.app.entity.vo.StrategyTriggerSensor;
import com.oblatix.shome.R;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SceneAddPresenter extends androidx.viewpager2.widget.d_2 {
  /**
   * devices is final and is only ever mutated. The strategy, trigger, sensor and timer start
   * non-null, so the save path can read their fields straight away.
   */
  public final ArrayList<Device> devices = new ArrayList<>();
  public Strategy strategy = new Strategy();

  public String startDate; // 开始时间
  public String endDate; // 结束时间
  public StrategyTrigger trigger = new StrategyTrigger(); // 触发器
  public StrategyTriggerSensor triggerSensor = new StrategyTriggerSensor();
  public StrategyTimer timer = new StrategyTimer(); // 定时器
  public final List<CyneNex> strategyActions = new ArrayList<>();

  public SceneAddPresenter(SceneAddView parentView) {
    super(parentView);
  }

  /**
   * Turns a comma-separated day list into display text. Empty gives "no repeat" and any seven
   * entries give "every day". Entries 1–5 of WeekDays.DAYS, in any order, give "workdays".
   * Otherwise the result is "每" plus names joined by "、", e.g. "1,3" gives 每 + DAY_NAMES[0] + 、 +
   * DAY_NAMES[2].
   */
  public final String formatRepeat(String repeat) {
    if (TextUtils.isEmpty(repeat)) {
      return StringUtils.getString(R.string.no_repeat);
    }
    String[] arr = repeat.split(",");
    //全部天数
    if (arr.length == 7) {
      return StringUtils.getString(R.string.repeat_everyday);
    }
    //工作日
    if (Arrays.stream(arr).sorted().collect(Collectors.toList()).equals(Arrays.asList(WeekDays.DAYS).subList(1, 6))) {
      return StringUtils.getString(R.string.repeat_everyworkday);
    }
    //特定日期
    StringBuilder text = new StringBuilder();
    for (String s : arr) {
      // An entry that does not parse, or is not positive, adds only the prefix or separator. An
      // index above the length of DAY_NAMES throws.
      int index = StringUtils.parseInt(s, -1);
      if (TextUtils.isEmpty(text)) {
        text.append("每");
      } else {
        text.append("、");
      }
      if (index > 0) {
        text.append(WeekDays.DAY_NAMES[index - 1]);
      }
    }
    return text.toString();
  }

}
