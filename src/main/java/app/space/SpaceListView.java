/*
 * View contract that receives space lists to show or to refresh.
 */
package app.space;

import com.oblatix.app.entity.vo.CalteRel;

import app.mvp.fragment.MvpView;

import java.util.List;

public interface SpaceListView extends MvpView {
    void showSpaces(List<CalteRel> spaces);

    void refreshSpaces(List<CalteRel> spaces);
}
