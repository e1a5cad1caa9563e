package scenes;

import androidx.viewpager2.widget.d_2;

import com.oblatix.app.entity.dto.request.StrategyParam;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.shome.R;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.api.ApiClient;
import app.api.HomeApi;
import app.api.HomeApiService;
import app.common.StringUtils;
import app.deviceadd.DeviceMatchPredicate;
import app.observer.IoMainTransformer;
import app.util.shape.AppHelper;
import io.reactivex.Observable;

/**
 * Holds the current space's strategies and the list the tab filter shows: tab 0 the manual ones
 * (triggerType "0"), tab 1 the automatic ones (timer "1" or sensor "2").
 */
public class ScenePresenter extends d_2<SceneView> {
    public final String[] filterTabs = {StringUtils.getString(R.string.scene_tab_manual),
            StringUtils.getString(R.string.scene_tab_auto)};
    /** The selected tab: 0 manual, 1 automatic. */
    public int strategyTrigMode;
    public List<Strategy> allStrategies = new ArrayList<>();
    public List<Strategy> strategies = new ArrayList<>();

    public ScenePresenter(SceneView view) {
        super(view);
    }

    /** Loads the space's strategies; SceneStrategyCallback kind 1 filters and shows them. */
    public void loadData() {
        Observable observable;
        synchronized (HomeApi.class) {
            StrategyParam param = new StrategyParam();
            param.spaceId = AppHelper.currentSpaceId;
            observable = ApiClient.getInstance().create(HomeApiService.class).getStrategyList(param).compose(IoMainTransformer.INSTANCE);
        }
        SceneStrategyCallback callback = new SceneStrategyCallback(this, 1);
        observable.subscribe(callback);
        b(callback);
    }

    /** Rebuilds strategies from allStrategies for strategyTrigMode. */
    public void filterStrategies() {
        strategies = (List<Strategy>) allStrategies.stream().filter(new DeviceMatchPredicate(this)).collect(Collectors.toList());
    }
}
