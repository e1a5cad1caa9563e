package devicemodel;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.vo.DevicesWithTag;

import java.util.List;

import app.observer.BaseObserver;

/**
 * Hands the tag groups to the presenter, which shows them.
 */
public class TagsObserver extends BaseObserver<BaseResult<List<DevicesWithTag>>> {

    public final DeviceModelCategoryPresenter presenter;

    public TagsObserver(DeviceModelCategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseResult<List<DevicesWithTag>> result) {
        presenter.onTags(result.data);
    }
}
