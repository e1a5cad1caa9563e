package device;

import app.mvp.fragment.MvpView;

public interface AddDeviceView extends MvpView {

    void executeEsptouch(byte[] ssid, byte[] password, byte[] bssid, byte[] broadcast, byte[] deviceCount);

    void cancelEsptouch();
}
