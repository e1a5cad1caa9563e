/*
 * Handles the add-user response: on success it passes a success message to g_2.J, hands BusEvent
 * objects with codes 7 and then 5 to g_2.G, and closes the form's view cast to InviteView.
 */
package app.invite;

import androidx.appcompat.widget.g_2;

import app.observer.BaseObserver;

import com.oblatix.app.entity.pojo.event.BusEvent;

public class InviteCallback extends BaseObserver {
    public final InviteForm presenter;

    public InviteCallback(InviteForm presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object data) {
        g_2.J("邀请成功");
        g_2.G(new BusEvent<>(7));
        g_2.G(new BusEvent<>(5));
        ((InviteView) this.presenter.b).close();
    }
}
