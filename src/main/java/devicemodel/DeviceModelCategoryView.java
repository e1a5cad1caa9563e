package devicemodel;

import java.util.List;

import app.mvp.fragment.MvpView;
import me.drakeet.multitype.Items;

/**
 * The model picker: tag names on the left, title and category rows on the right.
 */
public interface DeviceModelCategoryView extends MvpView {

    void showTags(List<String> tags);

    void showCategories(Items items);
}
