package modelsearch;

import androidx.viewpager2.widget.d_2;

import com.oblatix.app.entity.vo.DeviceModel;

import java.util.ArrayList;
import java.util.List;

import app.observer.IoMainTransformer;
import io.reactivex.Observable;
import modelchoose.ModelChooseSubscriber;
import tag.TagQuery;

/**
 * Holds the models found, in the order the list shows them.
 */
public class DeviceModelSearchPresenter extends d_2<DeviceModelSearchView> {

    public List<DeviceModel> models = new ArrayList<>();

    public DeviceModelSearchPresenter(DeviceModelSearchView view) {
        super(view);
    }

    public void showModels(List<DeviceModel> list) {
        models = list == null ? new ArrayList<>() : list;
        if (b != null) {
            b.showModels(models);
        }
    }

    /**
     * Looks the keyword up in the cached models' titles and names.
     */
    public void search(String keyword) {
        b((ModelChooseSubscriber) Observable.just(keyword).compose(IoMainTransformer.INSTANCE)
                .flatMap(new TagQuery(keyword, 1), false, Integer.MAX_VALUE)
                .subscribeWith(new ModelChooseSubscriber(this, false)));
    }
}
