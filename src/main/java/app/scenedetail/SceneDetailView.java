/*
 * Screen operations that the listeners and callbacks in this package call: toggle state, strategy
 * display, edit mode, timer and trigger text, and the list of selected devices.
 */
package app.scenedetail;

import app.mvp.fragment.MvpView;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.Strategy;

import java.util.List;

public interface SceneDetailView extends MvpView {
    
    void setToggle(boolean checked);
    
    void showStrategy(Strategy strategy);
    
    void setEditing(boolean editing);
    
    void showTimer(String time, String repeatText);
    
    void showTrigger(String triggerText, String effectText);
    
    void showDevices(List<Device> devices);
}
