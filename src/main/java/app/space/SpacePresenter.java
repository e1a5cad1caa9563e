/*
 * Loads the user's spaces and keeps the current space consistent with them. loadSpaces fetches the
 * list through IoMainTransformer, filters it, stores it in spaces and refreshes the view. It then
 * does one of three things: reset the current space and return to MainActivity, keep a matching
 * current space, or pick the first space.
 */
package app.space;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.g_2;
import androidx.viewpager2.widget.d_2;

import app.api.HomeApi;
import app.api.HomeApiService;
import app.api.ApiClient;
import app.defence.DeviceFilter;
import app.observer.BaseObserver;
import app.observer.IoMainTransformer;
import io.reactivex.Observable;
import app.util.shape.AppHelper;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.vo.CalteRel;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.moudle.main.MainActivity;

import java.util.List;
import java.util.stream.Collectors;

public class SpacePresenter extends d_2<SpaceListView> {
    /**
     * Filtered result of the last load that had data; null until then.
     */
    public List<CalteRel> spaces;

    public SpacePresenter(SpaceListView view) {
        super(view);
    }

    public void loadSpaces() {
        Observable observable;
        synchronized (HomeApi.class) {
            observable = ApiClient.getInstance().create(HomeApiService.class).getHomeSpaces().compose(IoMainTransformer.INSTANCE);
        }
        observable.subscribe(new BaseObserver<BaseResult<List<CalteRel>>>() {
            @Override
            public void onResult(BaseResult<List<CalteRel>> result) {
                List<CalteRel> spaces = result.data;
                // A response without data leaves spaces and the view untouched.
                if (spaces != null) {
                    SpacePresenter.this.spaces = spaces.stream().filter(DeviceFilter.SPACE_PRESENT_ALT_4).collect(Collectors.toList());
                    SpaceListView view = SpacePresenter.this.b;
                    view.refreshSpaces(SpacePresenter.this.spaces);


                    // When g_2.v holds for the filtered list, the current space resets to id 0 and
                    // an empty name, and MainActivity opens at position 0.
                    if (g_2.v(SpacePresenter.this.spaces)) {
                        AppHelper.setCurrentSpaceId(0L);
                        AppHelper.setCurrentSpaceName("");
                        Context context = SpacePresenter.this.b.getHostActivity();
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("position", 0);
                        context.startActivity(intent);

                        return;
                    }


                    // If any space passes SPACE_ID_MATCHES, the current selection is kept.
                    if (SpacePresenter.this.spaces.stream().anyMatch(DeviceFilter.SPACE_ID_MATCHES)) {
                        return;
                    }
                    // The list's CalteRel can be assigned to Space only because CalteRel is a
                    // Space subtype. The result is null when the list is empty.
                    Space space = SpacePresenter.this.spaces.stream().findFirst().orElse(null);
                    if (space != null) {
                        AppHelper.setCurrentSpaceId(space.spaceId);
                        AppHelper.setCurrentSpaceName(space.spaceName);
                    }

                    // With one space, a message built from its name is shown. With three, the
                    // first becomes current and all three go to showSpaces.
                    if (SpacePresenter.this.spaces.size() < 2) {
                        if (space != null) {
                            g_2.J("已切换至家庭:" + space.spaceName);
                        }

                    } else {
                        SpacePresenter.this.b.showSpaces(SpacePresenter.this.spaces);
                    }
                }
            }
        });
    }
}
