/*
 * Lists the current space's scenes in a tabbed, pull-to-refresh list whose rows can be dragged to
 * reorder them. ScenePresenter holds the strategies list and the filter mode; a tab choice writes
 * strategyTrigMode, asks the presenter to filter and then displays presenter.strategies through
 * the presenter's view reference b. Row taps open SceneDetailActivity, the run button triggers
 * manual strategies, and a finished drag uploads the new order. Data reloads on every onResume,
 * and bus events set shouldRefresh.
 */
package com.oblatix.app.moudle.scene;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import io.reactivex.Observable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import androidx.viewpager2.widget.d_2;
import com.common.basic.protocol.bean.BaseResult;
import com.google.android.material.tabs.TabLayout;
import com.oblatix.app.entity.dto.request.StrategyParam;
import com.oblatix.app.entity.dto.request.StrategySortParam;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.moudle.scenedetail.SceneDetailActivity;
import com.oblatix.shome.R;

import org.greenrobot.eventbus.Subscribe;

import app.api.HomeApi;
import app.api.HomeApiService;

import app.base.dialog.BaseDialogFragment;

import app.common.ImageConfigs;

import app.device.DialogDismissAction;
import app.device.ModeSelectAction;

import app.util.shape.AppHelper;

import app.api.ApiClient;

import app.observer.IoMainTransformer;

import app.devicedetail.DialogUtils;

import scenes.SceneClickListener;
import scenes.ScenePresenter;
import scenes.SceneSortCallback;
import scenes.SceneStrategyCallback;
import scenes.SceneView;

import androidx.appcompat.widget.g_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SceneFragment extends BaseDialogFragment implements SceneView {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Set by bus events 2 and 5 in onReceive and cleared on the next onResume.
     */
    public boolean shouldRefresh;

    @BindView(R.id.iv_scene_add)
    public ImageView ivSceneAdd;
    @BindView(R.id.tl_scene_filter)
    public TabLayout tlSceneFilter;
    @BindView(R.id.rv_scenes)
    public RecyclerView rvScenes;
    @BindView(R.id.srl_scenes)
    public SwipeRefreshLayout srlScenes;

    /**
     * Created on the first showStrategies call; later calls only hand it new data.
     */
    public StrategyListAdapter strategyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.frag_scene;
    }

    @Override
    public void afterInit() {
    }

    @Override
    public d_2 createPresenter() {
        return new ScenePresenter(this);
    }

    @Override
    public void initView() {
        eventBusEnabled = true;
        ScenePresenter scenePresenter = (ScenePresenter) presenter;
        // Tabs come from the presenter's filterTabs, and their order must match the trigger modes,
        // since a tab's position becomes strategyTrigMode.
        scenePresenter.b.showFilterTabs(scenePresenter.filterTabs);
    }

    @Override
    public void initListener() {
        // SceneClickListener is tagged by action: 0 for the empty view's add area, 1 for the add
        // icon, 2 for refresh, 3 for a create-dialog choice. Clicks within 1000 ms of one that
        // passed are dropped.
        AppHelper.observeClicks(ivSceneAdd).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new SceneClickListener(this, 1));
        srlScenes.setOnRefreshListener(new SceneClickListener(this, 2));
        // Selecting and reselecting a tab both restyle it and refilter the list, so tapping the
        // current tab reapplies its filter; unselecting only greys the title.
        tlSceneFilter.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab without a custom view gets view_tab inflated so that tv_tab_title can be
                // found.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.view_tab);
                }
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
                ScenePresenter scenePresenter = (ScenePresenter) presenter;
                // The tab position is the mode: the second tab sets strategyTrigMode to 1.
                scenePresenter.strategyTrigMode = tab.getPosition();
                scenePresenter.filterStrategies();
                scenePresenter.b.showStrategies(scenePresenter.strategies);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.view_tab);
                }
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                tvTitle.setTypeface(Typeface.DEFAULT);
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.c_999999));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.view_tab);
                }
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
                ScenePresenter scenePresenter = (ScenePresenter) presenter;
                scenePresenter.strategyTrigMode = tab.getPosition();
                scenePresenter.filterStrategies();
                scenePresenter.b.showStrategies(scenePresenter.strategies);
            }
        });
        // Runs after the listener is attached; if tab 0 is already selected this reaches
        // onTabReselected, so either way the first filter is applied.
        tlSceneFilter.selectTab(tlSceneFilter.getTabAt(DEFAULT_INDEX), true);
        // position indexes presenter.strategies, so the adapter's rows must stay in that list's
        // order, as onMove below keeps them.
        rvScenes.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ScenePresenter scenePresenter = (ScenePresenter) presenter;
                if (!g_2.v(scenePresenter.strategies)) {
                    Strategy strategy = scenePresenter.strategies.get(position);
                    Context context = scenePresenter.b.getContext();
                    long strategyId = strategy.strategyId;
                    Intent intent = new Intent(context, SceneDetailActivity.class);
                    // The id is passed as a long extra under "strategy_id".
                    intent.putExtra("strategy_id", strategyId);
                    context.startActivity(intent);
                }
            }
        });
        rvScenes.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the run button is handled here; clicks on the toggle, which the adapter
                // also registers, are ignored by this listener.
                if (view.getId() == R.id.iv_action) {
                    ScenePresenter scenePresenter = (ScenePresenter) presenter;
                    if (!g_2.v(scenePresenter.strategies)) {
                        Strategy strategy = scenePresenter.strategies.get(position);
                        // only manual strategies can be run directly
                        if (TextUtils.equals(strategy.triggerType, "0")) {
                            Observable<BaseResult<Object>> observable = HomeApi.triggerStrategy(strategy.strategyId);
                            SceneStrategyCallback callback = new SceneStrategyCallback(scenePresenter);
                            observable.subscribe(callback);
                            scenePresenter.b(callback);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        srlScenes.setColorSchemeResources(R.color.main_color);
    }

    @Override
    public void showFilterTabs(String[] tabs) {
        // Old tabs are removed first so that repeated calls do not stack duplicates.
        tlSceneFilter.removeAllTabs();
        for (String tab : tabs) {
            TabLayout.Tab item = tlSceneFilter.newTab();
            View view = View.inflate(context, R.layout.view_tab, null);
            TextView tvTitle = view.findViewById(R.id.tv_tab_title);
            tvTitle.setText(tab);
            item.setCustomView(view);
            // Only the first added tab is selected, since the tab count is 0 only at that point.
            tlSceneFilter.addTab(item, tlSceneFilter.getTabCount() == 0);
        }
    }

    /**
     * Shows a bottom sheet offering manual (0) or automatic (1) creation, both forwarded through
     * ModeSelectAction to a SceneClickListener tagged 3, while cancel dismisses it. Touching
     * outside or pressing Back also closes it.
     */
    public void showCreateDialog() {
        Context context = this.context;
        SceneClickListener listener = new SceneClickListener(this, 3);
        Dialog dialog = DialogUtils.createDialog(context, R.style.Common_Dialog, 1);
        View view = dialog.getLayoutInflater().inflate(R.layout.view_create_strategy_dialog, null);
        ConstraintLayout clCreateManual = view.findViewById(R.id.cl_create_manual);
        ConstraintLayout clCreateAuto = view.findViewById(R.id.cl_create_auto);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        AppHelper.observeClicks(clCreateManual).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ModeSelectAction(listener, 0));
        AppHelper.observeClicks(clCreateAuto).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ModeSelectAction(listener, 1));
        AppHelper.observeClicks(tvCancel).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new DialogDismissAction(dialog, 1));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.anim_bottom_up_alert);
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        // Content width is the full screen width, e.g. 1080 px on a display 1080 pixels wide, and
        // the height wraps the content.
        dialog.setContentView(view, new ViewGroup.MarginLayoutParams(widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    @Override
    public void showStrategies(List<Strategy> strategies) {
        // The layout manager, decoration, empty view and drag helper are set up once; adding them
        // again would duplicate the decorations and touch helpers.
        if (strategyAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvScenes.setLayoutManager(layoutManager);

            RecyclerView.ItemDecoration decoration = ImageConfigs.createCardConfig(context, R.color.transparent, R.dimen.dp_10, true);
            rvScenes.addItemDecoration(decoration);

            strategyAdapter = new StrategyListAdapter(strategies);

            // The adapter shows this view when the list is empty; its add area sends tag 0.
            View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_scene_empty, null);
            ConstraintLayout clAddScene = emptyView.findViewById(R.id.cl_add_scene);
            AppHelper.observeClicks(clAddScene).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new SceneClickListener(this, 0));
            strategyAdapter.setEmptyView(emptyView);

            strategyAdapter.presenter = (ScenePresenter) presenter;

            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
                @Override
                public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    // Vertical drag only; the swipe flags are 0, so onSwiped is never called.
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    return makeMovementFlags(dragFlags, 0);
                }

                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                    // Dragging row 2 onto row 1 swaps entries 2 and 1 in the presenter's list and
                    // moves the row to match, keeping the list and the screen in step.
                    Collections.swap(((ScenePresenter) presenter).strategies, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                    strategyAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                    return true;
                }

                @Override
                public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    super.clearView(recyclerView, viewHolder);
                    ScenePresenter scenePresenter = (ScenePresenter) presenter;
                    if (!g_2.v(scenePresenter.strategies)) {
                        // upload the new order after dragging ends, sort starts at 1
                        StrategySortParam param = new StrategySortParam();
                        // The space id is read when the drag ends, not when the list was loaded.
                        param.spaceId = AppHelper.currentSpaceId;
                        ArrayList<StrategyParam> list = new ArrayList<>();
                        for (int i = 0; i < scenePresenter.strategies.size(); i++) {
                            Strategy strategy = scenePresenter.strategies.get(i);
                            StrategyParam strategyParam = new StrategyParam();
                            strategyParam.strategyId = strategy.strategyId;
                            strategyParam.sort = i + 1L;
                            list.add(strategyParam);
                        }
                        param.strategySortList = list;
                        Observable observable;
                        synchronized (HomeApi.class) {
                            observable = ApiClient.getInstance().create(HomeApiService.class).sortStrategy(param).compose(IoMainTransformer.INSTANCE);
                        }
                        SceneSortCallback callback = new SceneSortCallback(scenePresenter);
                        observable.subscribe(callback);
                        scenePresenter.b(callback);
                    }
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                }
            });
            itemTouchHelper.attachToRecyclerView(rvScenes);

            rvScenes.setAdapter(strategyAdapter);
        } else {
            // The presenter is reassigned on each call so the adapter always holds the fragment's
            // current presenter.
            strategyAdapter.presenter = (ScenePresenter) presenter;
            strategyAdapter.setNewData(strategies);
        }
    }

    /**
     * Both branches call loadData, so the list reloads on every resume; shouldRefresh is only
     * reset.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (shouldRefresh) {
            ((ScenePresenter) presenter).loadData();
            shouldRefresh = false;
        } else {
            ((ScenePresenter) presenter).loadData();
        }
    }

    @Override
    public void hideContent() {
        // Stops the refresh spinner when loading ends; the null check covers a call after
        // unbinding.
        super.hideContent();
        if (srlScenes != null && srlScenes.isRefreshing()) {
            srlScenes.setRefreshing(false);
        }
    }

    /**
     * Event types 2 and 5 mark the list for refresh; all others are ignored.
     */
    @Subscribe
    public void onReceive(BusEvent busEvent) {
        switch (busEvent.eventType) {
            case 2:
            case 5:
                shouldRefresh = true;
                break;
            default:
                break;
        }
    }
}
