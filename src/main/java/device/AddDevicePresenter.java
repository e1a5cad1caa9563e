package device;

import androidx.viewpager2.widget.d_2;

import java.net.InetAddress;

/**
 * The Wi-Fi state and the provisioning input that the screen shows and sends.
 */
public class AddDevicePresenter extends d_2<AddDeviceView> {

    public String ssid;
    public String bssid;
    public String password;
    public String deviceCount;
    public boolean broadcast = true;
    public String tipMessage;
    public boolean confirmEnabled;
    public boolean permissionGranted;
    public boolean locationRequired;
    public boolean wifiConnected;
    public boolean is5G;
    public InetAddress localAddress;

    public AddDevicePresenter(AddDeviceView view) {
        super(view);
    }
}
