/*
 * Reacts to mesh devices found during the add-device flow. While meshConfigured is false and the
 * device id equals targetDeviceId, it asks MLClientImpl to set mesh on that device with flag 1. A
 * MeshCallback wrapping a GatewayBindCallback goes with the request; that callback's onResult2
 * records success in meshConfigured.
 */
package app.deviceadd;

import io.reactivex.observers.DisposableObserver;
import android.text.TextUtils;

import com.pritatec.milink.thing.entity.SetMeshAO;
import com.pritatec.milink.thing.MLClientImpl;
import com.pritatec.model.MLDevice;

import logging.AppInfo;
import app.mesh.MeshCallback;

public class MliMeshSubscriber extends DisposableObserver<MLDevice> {

    public final DeviceAddPresenter owner;

    public MliMeshSubscriber(DeviceAddPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(MLDevice mLDevice) {

        AppInfo.log("ML startSearch -> devId = %s,name = %s,productId = %s", mLDevice.getDevId(), mLDevice.getName(), mLDevice.getProductId());

        final DeviceAddPresenter owner = this.owner;
        // Until a success is recorded, each new find of the target device sends another setMesh
        // request.
        if (!owner.meshConfigured && TextUtils.equals(owner.targetDeviceId, mLDevice.getDevId())) {
            String deviceId = owner.targetDeviceId;
            GatewayBindCallback callback = new GatewayBindCallback(owner, 3);
            SetMeshAO meshAO = new SetMeshAO();
            meshAO.setFlag(1);
            MLClientImpl.getInstance().setMesh(deviceId, meshAO, new MeshCallback(callback, 2));
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
