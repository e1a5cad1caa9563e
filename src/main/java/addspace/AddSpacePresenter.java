/*
 * Creates a room under the current home from the name the add-room handler collected, then
 * notifies listeners and closes the screen once the cloud accepts it. The request is kept with the
 * presenter so that detaching the view disposes it.
 */
package addspace;

import androidx.appcompat.widget.g_2;
import androidx.viewpager2.widget.d_2;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.dto.request.SpaceActionParam;
import com.oblatix.app.entity.pojo.event.BusEvent;

import app.api.ApiClient;
import app.api.HomeApi;
import app.api.HomeApiService;
import app.observer.BaseObserver;
import app.observer.IoMainTransformer;
import app.util.shape.AppHelper;

import io.reactivex.Observable;

/**
 * Holds the typed name and creates a room of it under the current home; on success posts BusEvent
 * 1 and closes the screen.
 */
public class AddSpacePresenter extends d_2<AddSpaceView> {
    /**
     * Written by AddSpaceHandler on each text change, already trimmed; null before the first one.
     */
    public String name;

    public AddSpacePresenter(AddSpaceView view) {
        super(view);
    }

    public void addSpace(String spaceName) {
        SpaceActionParam param = new SpaceActionParam();
        param.spaceName = spaceName;
        // A parent id of the current home makes this a room; HomeApi.addCalteRel sends 0 instead
        // to create a home.
        param.parentSpaceId = AppHelper.currentSpaceId;
        Observable observable;
        // The service is built while holding the HomeApi class monitor, so this does not overlap
        // with other code synchronizing on that class.
        synchronized (HomeApi.class) {
            observable = ApiClient.getInstance().create(HomeApiService.class).addCalteRel(param).compose(IoMainTransformer.INSTANCE);
        }
        BaseObserver<BaseResult<Object>> observer = new BaseObserver<BaseResult<Object>>() {
            // ApiClient.check throws on a non-SUCCESS retcode during conversion, so a failed reply
            // never reaches this as a result.
            @Override
            public void onResult(BaseResult<Object> result) {
                g_2.J("添加成功");
                g_2.G(new BusEvent<>(1));
                b.close();
            }
        };
        observable.subscribe(observer);
        // Adds the observer to the presenter's disposables so c() cancels the request if the
        // screen detaches before the reply.
        b(observer);
    }
}
