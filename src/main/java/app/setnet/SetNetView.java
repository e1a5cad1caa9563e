/*
 * View contract for the Wi-Fi provisioning screen, adding no methods of its own to MvpView.
 */
package app.setnet;

import app.mvp.fragment.MvpView;

public interface SetNetView extends MvpView {
}
