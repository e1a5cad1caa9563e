package scenes;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.Strategy;

import java.util.ArrayList;
import java.util.List;

import app.observer.BaseObserver;

/**
 * Kind 0: a manual scene was run. Kind 1: the strategy list arrived; it is filtered and shown, and
 * the refresh spinner stops. Kind 2: a scene was enabled or disabled from the list.
 */
public class SceneStrategyCallback extends BaseObserver {
    public final ScenePresenter presenter;
    public final int kind;

    public SceneStrategyCallback(ScenePresenter presenter) {
        this(presenter, 0);
    }

    public SceneStrategyCallback(ScenePresenter presenter, int kind) {
        // The list reloads on every resume: it shows no loading dialog, only the refresh spinner.
        super(true, kind != 1);
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (kind == 1 && presenter.b != null) {
            presenter.b.hideContent();
        }
    }

    @Override
    public void onResult(Object result) {
        switch (kind) {
            case 0:
                g_2.J("执行成功");
                break;
            case 1:
                List<Strategy> data = (List<Strategy>) ((BaseResult) result).data;
                presenter.allStrategies = data == null ? new ArrayList<>() : data;
                presenter.filterStrategies();
                if (presenter.b != null) {
                    presenter.b.hideContent();
                    presenter.b.showStrategies(presenter.strategies);
                }
                break;
            default:
                g_2.J("操作成功");
                g_2.G(new BusEvent<Object>(2));
                break;
        }
    }
}
