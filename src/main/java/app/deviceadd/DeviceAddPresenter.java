package app.deviceadd;

import androidx.viewpager2.widget.d_2;

import com.ixdavo.app.model.GatewayDiscoverResp;
import com.oblatix.app.entity.vo.DeviceModel;

import io.reactivex.disposables.Disposable;

/**
 * State of one sub-device pairing through a gateway: the gateway, the model, the countdown and
 * whether the gateway has been opened for pairing.
 */
public class DeviceAddPresenter extends d_2<DeviceAddView> {

    public long gatewayId;
    public String gatewayCode;
    /** The gateway that is opened for pairing, found by its device code. */
    public String targetDeviceId;
    public DeviceModel deviceModel;
    public String typeCode;
    public long createTime;
    public long countdownSeconds = 60L;
    public Disposable countdownDisposable;
    public boolean bindQueryStarted;
    public boolean meshConfigured;
    public String udid;
    public GatewayDiscoverResp gatewayDiscoverResp;

    public DeviceAddPresenter(DeviceAddView view) {
        super(view);
    }
}
