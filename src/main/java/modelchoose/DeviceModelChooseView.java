/*
 * View of the model-choose screen. showModels gets the presenter's list, never null.
 */
package modelchoose;

import com.oblatix.app.entity.vo.DeviceModel;

import java.util.List;

import app.mvp.fragment.MvpView;

public interface DeviceModelChooseView extends MvpView {

    void showModels(List<DeviceModel> models);
}
