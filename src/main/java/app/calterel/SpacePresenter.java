/*
 * Holds the current CalteRel space and refreshes it from the server. loadSpace requests details by
 * spaceId, and when a result arrives it stores the returned data in space and hands it to
 * b.showSpace.
 */
package app.calterel;

import io.reactivex.Observable;
import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.vo.CalteRel;
import com.oblatix.app.entity.vo.Space;

import app.api.HomeApi;
import app.api.HomeApiService;
import app.api.ApiClient;
import app.observer.BaseObserver;
import app.observer.IoMainTransformer;

public class SpacePresenter extends androidx.viewpager2.widget.d_2<CalteRelView> {
    public CalteRel space;

    public SpacePresenter(CalteRelView hsv) {
        super(hsv);
    }

    public void loadSpace() {
        // Without a space there is no spaceId to request, so the call does nothing.
        if (this.space == null) {
            return;
        }
        long j = this.space.spaceId;
        Observable observable;
        // Service creation and compose run while holding the HomeApi class lock.
        synchronized (HomeApi.class) {
            HomeApiService homeApiService = ApiClient.getInstance().create(HomeApiService.class);
            observable = homeApiService.getCalteRelDetails(j).compose(IoMainTransformer.INSTANCE);
        }
        BaseObserver observer = new BaseObserver() {
            @Override
            public void onResult(Object result) {
                BaseResult<CalteRel> baseResult = (BaseResult<CalteRel>) result;
                // The reply replaces space, so later clicks read the refreshed object.
                Space space1 = SpacePresenter.this.space = baseResult.data;
                SpacePresenter.this.b.showSpace((CalteRel)space1);
            }
        };
        observable.subscribe(observer);
        this.b(observer);
    }
}
