/*
 * Holds the loaded device detail and its displayable attributes. Response callbacks write these,
 * and the handlers read them.
 */
package app.devicedetail;

import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.DeviceDetail;

import java.util.List;

public class DeviceDetailPresenter extends androidx.viewpager2.widget.d_2 {
    public DeviceDetail device;
    public List<DeviceAttr> attributes;

    public DeviceDetailPresenter(DeviceDetailView view) {
        super(view);
    }
}
