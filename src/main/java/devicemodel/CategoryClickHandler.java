package devicemodel;

import android.content.Intent;

import com.oblatix.app.moudle.devicecategory.DeviceModelCategoryActivity;
import com.oblatix.app.moudle.devicemodelsearch.DeviceModelSearchActivity;

import io.reactivex.functions.Consumer;

/**
 * Clicks of the model picker: kind 0 is back, 1 the search box.
 */
public final class CategoryClickHandler implements Consumer {

    public final DeviceModelCategoryActivity activity;
    public final int kind;

    public CategoryClickHandler(DeviceModelCategoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            default:
                activity.startActivity(new Intent(activity, DeviceModelSearchActivity.class));
                return;
        }
    }
}
