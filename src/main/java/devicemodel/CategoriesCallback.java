package devicemodel;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.vo.Category;

import java.util.List;

import app.observer.BaseObserver;

/**
 * Hands the categories and their models to the presenter.
 */
public class CategoriesCallback extends BaseObserver<BaseResult<List<Category>>> {

    public final DeviceModelCategoryPresenter presenter;

    public CategoriesCallback(DeviceModelCategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseResult<List<Category>> result) {
        presenter.onCategories(result.data);
    }
}
