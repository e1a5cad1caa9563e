/*
 * View of the model-search screen. showModels gets the presenter's list, never null.
 */
package modelsearch;

import com.oblatix.app.entity.vo.DeviceModel;

import java.util.List;

import app.mvp.fragment.MvpView;

public interface DeviceModelSearchView extends MvpView {

    void showModels(List<DeviceModel> models);
}
