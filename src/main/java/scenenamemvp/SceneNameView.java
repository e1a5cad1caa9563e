package scenenamemvp;

import gateway.AddGatewayView;

/** The scene name screen; it needs nothing from its presenter. */
public interface SceneNameView extends AddGatewayView {
}
