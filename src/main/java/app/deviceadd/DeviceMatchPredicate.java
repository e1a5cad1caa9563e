/*
 * A Java Predicate whose test rule is chosen by the constructor. Each overload stores its argument
 * as target and sets kind from 0 to 5, and test casts target and the tested object to the types
 * that kind expects. Kinds 0 and 1 match SearchDevice ids against a mesh device or a discovered
 * gateway; the search subscribers use them to skip duplicates. Kinds 2 and 5 filter DeviceAttr
 * items, 3 filters Strategy items by trigger type, and 4 keeps Devices with the target's brand
 * code. Testing an object of the wrong type for the kind throws ClassCastException.
 */
package app.deviceadd;

import android.text.TextUtils;

import com.ixdavo.app.model.GatewayDiscoverResp;
import com.pritatec.model.MLDevice;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.DeviceDetail;
import com.oblatix.app.entity.vo.DeviceModel;
import com.oblatix.app.entity.vo.SearchDevice;
import com.oblatix.app.entity.vo.Strategy;

import scenes.ScenePresenter;

import java.util.function.Predicate;


public final class DeviceMatchPredicate implements Predicate {

    /**
     * Set only by the constructors and fixed afterwards; any value above 4 takes the default
     * (string) branch.
     */
    public final int kind;
    public final Object target;

    @Override
    public final boolean test(Object o)
    {
        int i = this.kind;
        boolean z = true;
        switch (i) {
            case 0:
                MLDevice mLDevice = (MLDevice) this.target;
                SearchDevice searchDevice = (SearchDevice) o;
                // TextUtils.equals treats two nulls as equal, so a SearchDevice with a null id
                // matches a device with a null devId.
                return TextUtils.equals(searchDevice.deviceId, mLDevice.getDevId());
            case 1:
                GatewayDiscoverResp gatewayDiscoverResp = (GatewayDiscoverResp) this.target;
                SearchDevice searchDevice2 = (SearchDevice) o;
                return TextUtils.equals(searchDevice2.deviceId, gatewayDiscoverResp.udid);
            case 2:
                DeviceDetail deviceDetail = (DeviceDetail) this.target;
                DeviceAttr deviceAttr = (DeviceAttr) o;
                // True for every attribute except low_battery_alarm on a detail whose panType is
                // natgas; e.g. natgas with low_battery_alarm gives false, and natgas with any
                // other code gives true.
                return TextUtils.equals(deviceDetail.panType, "natgas") && TextUtils.equals(deviceAttr.attributeCode, "low_battery_alarm") ? false : true;
            case 3:
                ScenePresenter scenePresenter = (ScenePresenter) this.target;
                Strategy strategy = (Strategy) o;
                // Trigger mode 0 keeps only triggerType "0". Any other mode keeps "1" and "2";
                // e.g. mode 1 with "0" gives false.
                if (scenePresenter.strategyTrigMode != 0) {
                    if (TextUtils.equals(strategy.triggerType, "1")) {
                        return true;
                    }
                    if (TextUtils.equals(strategy.triggerType, "2")) {
                        return true;
                    }
                    z = false;
                } else {
                    if (!TextUtils.equals(strategy.triggerType, "0")) {
                        z = false;
                    }
                }
                return z;
            case 4:

                DeviceModel deviceModel = (DeviceModel) this.target;
                Device device = (Device) o;
                // A device with no brand never matches. Otherwise the brand codes must be equal,
                // and two null codes count as equal.
                return device.brand == null || !TextUtils.equals(device.brand.brandCode, deviceModel.brandCode) ? false : true;
            default:
                // Kind 5 keeps attributes whose attributeName equals the given string.
                String str = (String) this.target;
                DeviceAttr deviceAttr2 = (DeviceAttr) o;
                return TextUtils.equals(deviceAttr2.attributeName, str);
        }

    }

    public DeviceMatchPredicate(GatewayDiscoverResp gatewayDiscoverResp) {
        this.kind = 1;
        this.target = gatewayDiscoverResp;
    }

    public DeviceMatchPredicate(MLDevice mLDevice) {
        this.kind = 0;
        this.target = mLDevice;
    }

    public DeviceMatchPredicate(DeviceDetail deviceDetail) {
        this.kind = 2;
        this.target = deviceDetail;
    }

    public DeviceMatchPredicate(ScenePresenter scenePresenter) {
        this.kind = 3;
        this.target = scenePresenter;
    }

    public DeviceMatchPredicate(DeviceModel deviceModel) {
        this.kind = 4;
        this.target = deviceModel;
    }

    public DeviceMatchPredicate(String str) {
        this.kind = 5;
        this.target = str;
    }
}
