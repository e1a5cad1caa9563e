package editspace;

import androidx.appcompat.widget.g_2;
import androidx.viewpager2.widget.d_2;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.dto.request.SpaceParam;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.Space;

import app.api.ApiClient;
import app.api.HomeApi;
import app.api.HomeApiService;
import app.observer.BaseObserver;
import app.observer.IoMainTransformer;
import app.util.shape.AppHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The home (spaceType 0) or room (any other type) being edited and the name typed. A change of a
 * home posts BusEvent 5, of a room BusEvent 1; the screen then closes.
 */
public class EditSpacePresenter extends d_2<EditSpaceView> {
    public int spaceType;
    public Space space;
    public String name;

    public EditSpacePresenter(EditSpaceView view) {
        super(view);
    }

    /**
     * Sends the new name with the space's id, parent and order through updateSpaceOrder, the
     * cloud's one call that updates spaces (a list of them, names and order).
     */
    public void rename(String spaceName) {
        SpaceParam param = new SpaceParam();
        param.spaceId = space.spaceId;
        param.spaceName = spaceName;
        param.parentSpaceId = spaceType == 0 ? 0L : AppHelper.currentSpaceId;
        param.orderShow = space.orderShow;
        List<SpaceParam> params = new ArrayList<>();
        params.add(param);
        Observable observable;
        synchronized (HomeApi.class) {
            observable = ApiClient.getInstance().create(HomeApiService.class).updateSpaceOrder(params).compose(IoMainTransformer.INSTANCE);
        }
        subscribe(observable, "修改成功");
    }

    public void deleteSpace() {
        subscribe(HomeApi.deleteSpace(space.spaceId, space.spaceName), "删除成功");
    }

    public void subscribe(Observable<BaseResult<Object>> observable, String message) {
        BaseObserver<BaseResult<Object>> observer = new BaseObserver<BaseResult<Object>>() {
            @Override
            public void onResult(BaseResult<Object> result) {
                g_2.J(message);
                g_2.G(new BusEvent<>(spaceType == 0 ? 5 : 1));
                b.close();
            }
        };
        observable.subscribe(observer);
        b(observer);
    }
}
