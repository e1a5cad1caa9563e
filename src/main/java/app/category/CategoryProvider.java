/*
 * Binds CategoryItem rows in a multitype RecyclerView list. onCreateViewHolder wraps the inflated
 * item_category layout in a BaseViewHolder. On each bind, onBindViewHolder writes the category
 * name into the text view and loads the icon from a bucket URL built by AppHelper. Clicks on the
 * row are turned into an Observable, throttled, and handed to an ActionHandler built from this
 * binder and the bound Category.
 */
package app.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageLoader;
import devicemodel.DeviceModelCategoryPresenter;
import app.dispatch.ActionHandler;
import me.drakeet.multitype.ItemViewBinder;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import app.util.shape.AppHelper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.entity.vo.Category;
import com.oblatix.shome.R;

import java.util.concurrent.TimeUnit;

public class CategoryProvider extends ItemViewBinder {

    public DeviceModelCategoryPresenter presenter;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Both casts assume the adapter pairs this binder with CategoryItem and with views from
        // onCreateViewHolder; any other pairing throws ClassCastException.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        CategoryItem entity = (CategoryItem) item;


        ImageView iv_category_img = viewHolder.getView(R.id.iv_category_img);
        TextView tv_category_name = viewHolder.getView(R.id.tv_category_name);
        Category category = entity.category;
        tv_category_name.setText(category.tagName);
        ImageLoader.loadUrlWithPlaceholder(iv_category_img, AppHelper.buildBucketUrl(category.tagIcon), 3);

        // Each bind subscribes again on the itemView it is given, and the ActionHandler receives
        // the category of that particular bind.
        Observable observable = AppHelper.observeClicks(viewHolder.itemView);

        ActionHandler next = new ActionHandler(this, category);

        // ignore repeated clicks within one second
        observable.throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(next, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.item_category, parent, false);
        return new BaseViewHolder(view);
    }
}
