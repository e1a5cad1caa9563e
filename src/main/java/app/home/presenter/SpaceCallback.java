/*
 * Observer for the current home's rooms. It stores the filtered rooms as spacesWithCount, rebuilds
 * the tab list with a synthetic all-devices entry first, then updates the device counts and
 * reapplies the selected tab.
 */
package app.home.presenter;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.vo.Space;

import app.defence.DeviceFilter;
import app.observer.BaseObserver;

import java.util.stream.Collectors;

import java.util.List;

public class SpaceCallback extends BaseObserver<BaseResult<List<Space>>> {
    public final HomePresenter presenter;

    public SpaceCallback(HomePresenter presenter, boolean showError) {
        super(showError);
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseResult<List<Space>> result) {
        List data = (List) result.data;
        if (data != null) {
            this.presenter.spacesWithCount = (List) data.stream().filter(DeviceFilter.SPACE_PRESENT_ALT).collect(Collectors.toList());
            this.presenter.allSpaces.clear();
            // The synthetic entry carries only a name, the same one selectSpace checks to show
            // every device; placing it at index 0 makes selectedIndex 0 the all-devices tab.
            Space allSpace = new Space();
            allSpace.spaceName = "全部";
            this.presenter.allSpaces.add(allSpace);
            this.presenter.allSpaces.addAll(this.presenter.spacesWithCount);
            ((HomeView) this.presenter.b).showSpaceTabs(this.presenter.allSpaces);
            HomePresenter.updateDeviceCounts(this.presenter);
            this.presenter.selectSpace(this.presenter.selectedIndex);
        }

    }
}
