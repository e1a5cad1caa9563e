/*
 * Delivers a query's model list to the presenter that built this subscriber. kind records which
 * constructor ran and picks the cast in onResult.
 */
package modelchoose;

import com.oblatix.app.entity.vo.DeviceModel;

import java.util.List;

import app.observer.BaseObserver;
import modelsearch.DeviceModelSearchPresenter;

/**
 * Shows the models of a query: kind 0 on the choose screen, 1 on the search screen.
 */
public class ModelChooseSubscriber extends BaseObserver<List<DeviceModel>> {

    public final int kind;
    /**
     * Typed as Object so that one class serves both presenters. kind must match its real class, or
     * the cast in onResult fails.
     */
    public final Object presenter;

    public ModelChooseSubscriber(DeviceModelChoosePresenter presenter, boolean showError) {
        super(showError);
        this.kind = 0;
        this.presenter = presenter;
    }

    public ModelChooseSubscriber(DeviceModelSearchPresenter presenter, boolean showError) {
        super(showError);
        this.kind = 1;
        this.presenter = presenter;
    }

    @Override
    public void onResult(List<DeviceModel> models) {
        switch (kind) {
            case 0:
                ((DeviceModelChoosePresenter) presenter).showModels(models);
                return;
            // Any kind other than 0 is handled as the search screen.
            default:
                ((DeviceModelSearchPresenter) presenter).showModels(models);
                return;
        }
    }
}
