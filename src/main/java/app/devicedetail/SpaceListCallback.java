/*
 * Builds the space choices for the detail screen from the returned spaces that pass
 * SPACE_PRESENT_ALT_2. The current space from AppHelper is put first, and the list is passed to
 * the view.
 */
package app.devicedetail;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.vo.Space;

import app.observer.BaseObserver;
import app.defence.DeviceFilter;
import app.util.shape.AppHelper;

import java.util.stream.Collectors;

import java.util.List;

public class SpaceListCallback extends BaseObserver {
    public final DeviceDetailPresenter presenter;

    public SpaceListCallback(DeviceDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        List<Space> spaces =
                ((BaseResult<List<Space>>) result).data.stream()
                        .filter(DeviceFilter.SPACE_PRESENT_ALT_2)
                        .collect(Collectors.toList());

        Space currentSpace = new Space();
        currentSpace.spaceId = AppHelper.currentSpaceId;
        currentSpace.spaceName = AppHelper.currentSpaceName;

        // Inserting at index 0 makes the current space the first option, so a filtered [A, B]
        // becomes [current, A, B].
        spaces.add(0, currentSpace);

        ((DeviceDetailView) presenter.b).showSpaces(spaces);
    }
}
