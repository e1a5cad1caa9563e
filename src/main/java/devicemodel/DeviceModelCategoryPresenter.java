package devicemodel;

import androidx.viewpager2.widget.d_2;

import com.oblatix.app.entity.vo.Category;
import com.oblatix.app.entity.vo.DeviceModel;
import com.oblatix.app.entity.vo.DevicesWithTag;

import java.util.ArrayList;
import java.util.List;

import app.category.CategoryItem;
import app.category.DeviceModelTitleItem;
import app.download.MultiCallback;
import app.observer.IoMainTransformer;
import app.util.shape.AppHelper;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import me.drakeet.multitype.Items;

/**
 * Holds the tag names and the right-hand rows (a title row per tag followed by its categories),
 * and keeps the models of every category in the local table that the model screens query.
 */
public class DeviceModelCategoryPresenter extends d_2<DeviceModelCategoryView> {

    public List<String> tags = new ArrayList<>();
    public Items items = new Items();

    public DeviceModelCategoryPresenter(DeviceModelCategoryView view) {
        super(view);
    }

    /**
     * Replaces the cached models with those of the given categories.
     */
    public void onCategories(List<Category> categories) {
        List<DeviceModel> models = new ArrayList<>();
        if (categories != null) {
            for (Category category : categories) {
                if (category.devices != null) {
                    models.addAll(category.devices);
                }
            }
        }
        b(Observable.just(AppHelper.userId).compose(IoMainTransformer.INSTANCE)
                .doOnNext(MultiCallback.deviceModelClear)
                .doOnNext(MultiCallback.deviceModelClearSuccess)
                .map(id -> models)
                .doOnNext(MultiCallback.deviceModelInsertAll)
                .subscribe(Functions.emptyConsumer(), MultiCallback.deviceModelClearError));
    }

    /**
     * Builds the tag list and the rows from the tag groups.
     */
    public void onTags(List<DevicesWithTag> groups) {
        tags = new ArrayList<>();
        items = new Items();
        if (groups != null) {
            for (DevicesWithTag group : groups) {
                tags.add(group.tagName);
                DeviceModelTitleItem title = new DeviceModelTitleItem();
                title.tag = group.tagName;
                items.add(title);
                if (group.devices != null) {
                    for (Category category : group.devices) {
                        CategoryItem item = new CategoryItem();
                        item.category = category;
                        items.add(item);
                    }
                }
            }
        }
        if (b != null) {
            b.showTags(tags);
            b.showCategories(items);
        }
    }
}
