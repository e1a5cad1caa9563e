/*
 * Observer for the add-space request. onResult casts its value to BaseResult, then calls g_2.J
 * with a fixed message and g_2.G with a BusEvent carrying 5. The constructor does not keep the
 * presenter it is given.
 */
package app.ui.space;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;

import app.observer.BaseObserver;

public class AddSpaceSubscriber extends BaseObserver {

    @Override
    public void onResult(Object obj) {
        BaseResult result = (BaseResult) obj;
        g_2.J("添加成功");
        g_2.G(new BusEvent<>(5));
    }

    public AddSpaceSubscriber(SpacePresenter spacePresenter) {
    }
}
