/*
 * View type of the add-gateway screen, declaring no methods of its own.
 */
package gateway;

import app.mvp.fragment.MvpView;

public interface AddGatewayView extends MvpView {
}
