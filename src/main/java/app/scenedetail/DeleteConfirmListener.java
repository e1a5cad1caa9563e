/*
 * Handles the two buttons of the delete-scene dialog that SceneActionListener opens. The positive
 * button reads the loaded Strategy from the activity's SceneDetailPresenter, builds a
 * deleteStrategy request for its strategyId and subscribes a DeleteStrategyCallback to it. The
 * negative button only dismisses the dialog.
 */
package app.scenedetail;

import io.reactivex.Observable;
import android.content.DialogInterface;

import app.common.DialogCallback;
import app.api.HomeApi;
import app.api.HomeApiService;
import app.api.ApiClient;
import app.observer.IoMainTransformer;
import com.oblatix.app.entity.dto.request.StrategyParam;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.moudle.scenedetail.SceneDetailActivity;

public class DeleteConfirmListener implements DialogCallback {
    public final SceneDetailActivity activity;

    public DeleteConfirmListener(SceneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(DialogInterface dialog, int which) {
        final SceneDetailActivity activity = this.activity;
        // The cast assumes the activity's presenter is a SceneDetailPresenter; any other type
        // throws ClassCastException.
        final SceneDetailPresenter presenter = (SceneDetailPresenter)activity.presenter;
        final Strategy strategy = presenter.strategy;
        // strategy is set by LoadStrategyCallback, so a press before a strategy has loaded sends
        // nothing.
        if (strategy != null) {
            final long strategyId = strategy.strategyId;
            Observable observable;
            // Building the request is locked on HomeApi.class, the same lock SceneActionListener
            // takes for its save and commonly-used requests.
            synchronized (HomeApi.class) {
                final StrategyParam param = new StrategyParam();
                param.strategyId = strategyId;
                observable = ApiClient.getInstance().create(HomeApiService.class).deleteStrategy(param).compose(IoMainTransformer.INSTANCE);
            }
            final DeleteStrategyCallback deleteStrategyCallback = new DeleteStrategyCallback(presenter);
            observable.subscribe(deleteStrategyCallback);
            presenter.b(deleteStrategyCallback);
        }
    }

    @Override
    public void onNegative(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
