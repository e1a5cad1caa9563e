/*
 * View callbacks that GatewayBindCallback calls: showCountdown with the remaining seconds on each
 * tick, and onCountdownFinished once when the time runs out.
 */
package app.deviceadd;

import app.mvp.fragment.MvpView;

public interface DeviceAddView extends MvpView {

    void showCountdown(int time);

    void onCountdownFinished();
}
