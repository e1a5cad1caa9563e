/*
 * Shows device categories in two linked lists: a vertical list of tag names on the left and a
 * three-column grid on the right, where full-width title items head groups of category items.
 * afterInit starts two requests, one for categories and one for tags, and subscribes to each with
 * an observer built around the presenter. showTags and showCategories build each list on their
 * first call and only swap the data on later calls. The two lists are kept in step through the
 * presenter's tags and items lists. Tapping a tag scrolls the grid to its title item, and
 * scrolling the grid highlights the tag whose title reaches the top.
 */
package com.oblatix.app.moudle.devicecategory;

import io.reactivex.Observable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.d_2;

import app.api.HomeApi;
import app.api.HomeApiService;

import butterknife.BindView;

import app.category.CategoryItem;
import app.category.CategoryProvider;
import app.category.DeviceModelTitleItem;
import app.category.DeviceModelTitleProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.shome.R;

import devicemodel.CategoriesCallback;
import devicemodel.CategoryClickHandler;
import devicemodel.DeviceModelCategoryPresenter;
import devicemodel.DeviceModelCategoryView;
import devicemodel.TagsObserver;

import me.drakeet.multitype.MultiTypeAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiClient;

import com.jakewharton.rxbinding3.view.RxView;

import app.observer.IoMainTransformer;

public class DeviceModelCategoryActivity extends BaseActivity implements DeviceModelCategoryView {

    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.et_search)
    public TextView etSearch;
    @BindView(R.id.rv_right)
    public RecyclerView rvRight;
    @BindView(R.id.rv_left)
    public RecyclerView rvLeft;
    /**
     * Null until the first showTags call. Both the tag tap handler and the scroll handler write
     * its selectedPosition.
     */
    public DeviceModelTagAdapter tagAdapter;
    public MultiTypeAdapter categoryAdapter;
    /**
     * Created on the first showCategories call. The scroll listener does nothing while it is still
     * null.
     */
    public GridLayoutManager rightLayoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_model;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public d_2 createPresenter() {
        return new DeviceModelCategoryPresenter(this);
    }

    @Override
    public void afterInit() {
        DeviceModelCategoryPresenter presenter = (DeviceModelCategoryPresenter) this.presenter;
        // Categories come through the HomeApi helper, while tags below are requested from the
        // service directly. Each result goes to an observer that holds the presenter.
        HomeApi.getDeviceCategories().subscribe(new CategoriesCallback(presenter));
        Observable tagsObservable;
        // The tags Observable is built while holding the HomeApi class lock, and it passes through
        // IoMainTransformer before TagsObserver subscribes.
        synchronized (HomeApi.class) {
            tagsObservable = ApiClient.getInstance().create(HomeApiService.class).getDeviceTags()
                    .compose(IoMainTransformer.INSTANCE);
        }
        tagsObservable.subscribe(new TagsObserver(presenter));
    }

    @Override
    public void initListener() {
        // throttleFirst lets only the first click in each one-second window through, so a double
        // tap runs the handler once. Index 0 is the back area and index 1 is the search field.
        RxView.clicks(flActionBarLeft)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(
                        new CategoryClickHandler(DeviceModelCategoryActivity.this, 0));
        RxView.clicks(etSearch)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(
                        new CategoryClickHandler(DeviceModelCategoryActivity.this, 1));
        rvLeft.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The whole adapter is refreshed so that the old row loses its highlight and the
                // tapped row gains it.
                tagAdapter.selectedPosition = position;
                tagAdapter.notifyDataSetChanged();
                DeviceModelCategoryPresenter categoryPresenter = (DeviceModelCategoryPresenter) presenter;
                // Scroll the right list to the title item of the chosen tag, or to the top
                int i;
                // This is a linear search for the first title whose tag equals the tapped tag. For
                // example, with items [Title A, Cat, Cat, Title B, Cat] and tags [A, B], tapping
                // position 1 finds index 3. The grid then scrolls so that Title B sits at the very
                // top (offset 0).
                if (!g_2.v(categoryPresenter.tags) && !g_2.v(categoryPresenter.items)) {
                    String tag = categoryPresenter.tags.get(position);
                    for (i = 0; i < categoryPresenter.items.size(); i++) {
                        Object item = categoryPresenter.items.get(i);
                        if (item instanceof DeviceModelTitleItem
                                && TextUtils.equals(((DeviceModelTitleItem) item).tag, tag)) {
                            rightLayoutManager.scrollToPositionWithOffset(i, 0);
                            return;
                        }
                    }
                }
                // Reached when the guard fails or no title matches the tag. The grid then goes
                // back to its first item.
                i = 0;
                rightLayoutManager.scrollToPositionWithOffset(i, 0);
            }
        });
        rvRight.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (rightLayoutManager != null) {
                    int firstPosition = rightLayoutManager.findFirstVisibleItemPosition();
                    DeviceModelCategoryPresenter categoryPresenter = (DeviceModelCategoryPresenter) presenter;
                    // Highlight the tag whose title item is at the top of the right list
                    int position = -1;
                    if (!g_2.v(categoryPresenter.tags) && !g_2.v(categoryPresenter.items)) {
                        // Only a title item at the top changes the selection. When a category cell
                        // is first visible, the current highlight stays as it is.
                        Object item = categoryPresenter.items.get(firstPosition);
                        if (item instanceof DeviceModelTitleItem) {
                            // indexOf gives -1 for a tag missing from the tags list, and the check
                            // below then leaves the selection unchanged.
                            position = categoryPresenter.tags.indexOf(((DeviceModelTitleItem) item).tag);
                        }
                    }
                    if (position >= 0) {
                        tagAdapter.selectedPosition = position;
                        tagAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void showTags(List<String> tags) {
        if (tagAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);
            rvLeft.setLayoutManager(manager);
            tagAdapter = new DeviceModelTagAdapter(tags);
            rvLeft.setAdapter(tagAdapter);
        } else {
            tagAdapter.setNewData(tags);
        }
    }

    @Override
    public void showCategories(me.drakeet.multitype.Items items) {
        if (categoryAdapter == null) {
            // The grid has three columns; the span lookup below decides how wide each item is.
            rightLayoutManager = new GridLayoutManager(context, 3);
            rightLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rightLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    // A title spans all three columns and a category takes one. For example, a
                    // title followed by four categories lays out as a title row, then a row of
                    // three, then a row of one.
                    return items.get(position) instanceof DeviceModelTitleItem ? 3 : 1;
                }
            });
            rvRight.setLayoutManager(rightLayoutManager);
            categoryAdapter = new MultiTypeAdapter(items);
            categoryAdapter.register(DeviceModelTitleItem.class,
                    new DeviceModelTitleProvider());
            CategoryProvider categoryProvider = new CategoryProvider();
            // The category cell provider is given the presenter, so taps on category cells can
            // reach it.
            categoryProvider.presenter = (DeviceModelCategoryPresenter) presenter;
            categoryAdapter.register(CategoryItem.class, categoryProvider);
            rvRight.setAdapter(categoryAdapter);
        } else {
            // Later calls keep the same adapter and layout manager and only replace the items,
            // followed by a full refresh.
            categoryAdapter.setItems(items);
            categoryAdapter.notifyDataSetChanged();
        }
    }
}
