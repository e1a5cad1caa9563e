/*
 * Presenter for the add-gateway screen that only hands its view to the superclass.
 */
package gateway;

import androidx.viewpager2.widget.d_2;

public class AddGatewayPresenter extends d_2<AddGatewayView> {

    public AddGatewayPresenter(AddGatewayView view) {
        super(view);
    }
}
