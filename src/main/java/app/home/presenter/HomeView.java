/*
 * Screen contract that HomePresenter and its callbacks draw through: home and room lists, room
 * tabs, current home, device cards, strategies, home name, arm state and home-list visibility.
 */
package app.home.presenter;

import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.entity.vo.Strategy;

import app.mvp.fragment.MvpView;

import java.util.List;

public interface HomeView extends MvpView {

    void setSpaceListVisible(boolean isShow);

    void showDefenceStatus(boolean isDefence);

    void showSpaceCounts(List<Space> spaces);

    void showCurrentSpace(Space space);

    void showSpaces(List<Space> spaces);

    void showDevices(List<Device> devices);

    void showSpaceTabs(List<Space> spaces);

    void showStrategies(List<Strategy> strategies);

    void showHomeName(String homeName);
}
