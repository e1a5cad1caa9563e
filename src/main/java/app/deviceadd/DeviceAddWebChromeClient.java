/*
 * WebChromeClient for DeviceAddActivity that adds no behaviour: the constructor ignores the
 * activity, and both overrides only call the superclass.
 */
package app.deviceadd;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.oblatix.app.moudle.deviceadd.DeviceAddActivity;

public class DeviceAddWebChromeClient extends WebChromeClient {

    public DeviceAddWebChromeClient(DeviceAddActivity deviceAddActivity) {
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
    }
}
