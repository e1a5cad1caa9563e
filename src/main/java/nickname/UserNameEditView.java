package nickname;

import gateway.AddGatewayView;

/** The nickname screen: no presenter calls of its own, so it takes the plain AddGatewayPresenter. */
public interface UserNameEditView extends AddGatewayView {
}
