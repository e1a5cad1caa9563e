/*
 * Shows the home screen for a HomePresenter. It displays the current family name and status, the
 * defence icon, a horizontal strategy row, room tabs and a two-column device grid, and it opens
 * popups to switch family or manage rooms. Input goes out through HomeClickHandler and
 * ManagementNavigator subscriptions, list item clicks and tab selection, while the presenter calls
 * back into the show methods with data. Several handlers read and write presenter fields directly
 * (spaces, currentSpace, strategies, devices, selectedIndex), so fragment and presenter share that
 * state. BusEvents in onReceive reload parts of the data, and each onResume reloads the spaces.
 */
package com.oblatix.app.moudle.home;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.d_2;

import app.api.HomeApi;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.basic.protocol.bean.BaseResult;
import com.google.android.material.tabs.TabLayout;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.moudle.home.adapter.FamilyManageAdapter;
import com.oblatix.app.moudle.home.adapter.HomeDeviceAdapter;
import com.oblatix.app.moudle.home.adapter.HomeStrategyAdapter;
import com.oblatix.app.moudle.home.adapter.RoomManageAdapter;
import com.oblatix.app.moudle.main.MainActivity;
import com.oblatix.app.moudle.main.NoSpaceFragment;
import com.oblatix.shome.R;

import androidx.core.content.ContextCompat;

import slider.ColorSpec;
import decoration.GridSpacingItemDecoration;
import slider.SizeSpec;
import decoration.SpaceItemDecoration;

import app.common.DensityUtils;

import app.base.dialog.BaseDialogFragment;

import io.reactivex.internal.functions.Functions;

import app.util.shape.AppHelper;

import app.home.presenter.HomeClickHandler;
import app.home.presenter.HomePresenter;
import app.home.presenter.HomeView;
import app.home.presenter.ManagementNavigator;
import app.home.presenter.SpaceCallback;
import app.home.presenter.TriggerCallback;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import popup.HomeNavigationFactory;

import io.reactivex.Observable;

public class HomeFragment extends BaseDialogFragment implements HomeView {
    @BindView(R.id.srl_content)
    public SwipeRefreshLayout srlContent;
    @BindView(R.id.cl_family)
    public ConstraintLayout clFamily;
    @BindView(R.id.iv_family_more)
    public ImageView ivFamilyMore;
    @BindView(R.id.tv_family_name)
    public TextView tvFamilyName;
    @BindView(R.id.tv_family_status)
    public TextView tvFamilyStatus;
    @BindView(R.id.iv_defence)
    public ImageView ivDefence;
    @BindView(R.id.fl_defence)
    public FrameLayout flDefence;
    @BindView(R.id.rv_strategys)
    public RecyclerView rvStrategys;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.view_empty)
    public View emptyView;
    @BindView(R.id.fl_add_device)
    public FrameLayout flAddDevice;
    @BindView(R.id.rv_devices)
    public RecyclerView rvDevices;
    @BindView(R.id.tl_rooms)
    public TabLayout tlRooms;
    @BindView(R.id.fl_room_more)
    public FrameLayout flRoomMore;
    @BindView(R.id.iv_room_more)
    public ImageView ivRoomMore;
    /**
     * Created on the first showDevices call and reused afterwards. Later calls only swap data, so
     * the grid decoration is added once.
     */
    public HomeDeviceAdapter deviceAdapter;
    /**
     * Built on the first showStrategies call that gets a passing list; later calls only swap its
     * data.
     */
    public HomeStrategyAdapter strategyAdapter;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void showCurrentSpace(Space space) {
        // A null space leaves the name already shown.
        if (space != null) {
            tvFamilyName.setText(space.spaceName);
        }
    }

    @Override
    public void showHomeName(String homeName) {
        tvFamilyStatus.setText(homeName);
    }

    @Override
    public void setSpaceListVisible(boolean visible) {
        // Only a MainActivity host whose initialized flag is set is changed. Any other host, or
        // one not yet initialized, makes this call do nothing.
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            if (visible) {
                if (mainActivity.initialized) {
                    mainActivity.flNoSpace.setVisibility(View.GONE);
                    if (mainActivity.noSpaceFragment != null) {
                        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.remove(mainActivity.noSpaceFragment);
                        // commitAllowingStateLoss does not throw if the activity has already saved
                        // its state. The removal can then be lost when the state is restored.
                        transaction.commitAllowingStateLoss();
                    }
                }
            } else {
                if (mainActivity.initialized) {
                    mainActivity.flNoSpace.setVisibility(View.VISIBLE);
                    // One NoSpaceFragment is kept on the activity and reused, so repeated calls
                    // put the same instance into fl_no_space.
                    if (mainActivity.noSpaceFragment == null) {
                        mainActivity.noSpaceFragment = new NoSpaceFragment();
                    }
                    FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.fl_no_space, mainActivity.noSpaceFragment);
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public void showDefenceStatus(boolean defenceStatus) {
        ivDefence.setImageResource(defenceStatus ? R.drawable.ic_defence_on : R.drawable.ic_defence_off);
    }

    @Override
    public void showSpaceCounts(final List<Space> spaces) {
        // A new popup object is built and filled from the given spaces on each call.
        HomeNavigationFactory roomManageWindow = new HomeNavigationFactory();
        roomManageWindow.context = context;
        roomManageWindow.contentView = null;
        roomManageWindow.layoutId = R.layout.view_room_manage_window;
        roomManageWindow.focusable = true;
        roomManageWindow.outsideTouchable = true;
        roomManageWindow.createWindow();
        RecyclerView rvRooms = (RecyclerView) roomManageWindow.findViewById(R.id.rv_rooms);
        // ManagementNavigator gets this fragment, the popup and index 1; the family popup passes
        // index 0 to the same class.
        AppHelper.observeClicks((ConstraintLayout) roomManageWindow.findViewById(R.id.cl_room_manage))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ManagementNavigator(this, roomManageWindow, 1),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvRooms.setLayoutManager(layoutManager);
        RoomManageAdapter roomManageAdapter = new RoomManageAdapter(spaces);
        rvRooms.setAdapter(roomManageAdapter);
        int[] position = new int[2];
        // getLocationInWindow fills [x, y] of flRoomMore in window coordinates; only y is used.
        flRoomMore.getLocationInWindow(position);
        FrameLayout anchor = flRoomMore;
        int xOffset = DensityUtils.dpToPx(12f);
        // The popup's top goes just under the button. With the button's top at 300 px, a height of
        // 120 px and dpToPx(5f) returning 15, yOffset is 300 + 120 + 15 = 435.
        int yOffset = position[1] + flRoomMore.getHeight() + DensityUtils.dpToPx(5f);

        // asDropDown is false on this showAtLocation path and set true on the showAsDropDown path
        // in showSpaces.
        if (roomManageWindow.asDropDown) {
            roomManageWindow.asDropDown = false;
        }
        // createWindow already ran above, so this second call happens only if that first call left
        // popupWindow null.
        if (roomManageWindow.popupWindow == null) {
            roomManageWindow.createWindow();
        }
        roomManageWindow.anchor = anchor;
        roomManageWindow.offsetX = xOffset;
        roomManageWindow.offsetY = yOffset;
        if (roomManageWindow.needsUpdate) {
            roomManageWindow.update();
        }
        // With Gravity.TOP | Gravity.RIGHT the x offset counts from the right edge. The popup
        // therefore sits 12 dp in from the right and yOffset down from the top.
        roomManageWindow.popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT,
                roomManageWindow.offsetX, roomManageWindow.offsetY);
    }

    @Override
    public void showSpaces(final List<Space> spaces) {
        final HomeNavigationFactory familyManageWindow = new HomeNavigationFactory();
        familyManageWindow.context = context;
        familyManageWindow.contentView = null;
        familyManageWindow.layoutId = R.layout.view_family_manage_window;
        familyManageWindow.focusable = true;
        familyManageWindow.outsideTouchable = true;
        familyManageWindow.createWindow();
        RecyclerView rvFamilys = (RecyclerView) familyManageWindow.findViewById(R.id.rv_familys);
        AppHelper.observeClicks((ConstraintLayout) familyManageWindow.findViewById(R.id.cl_family_manage))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ManagementNavigator(this, familyManageWindow, 0),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvFamilys.setLayoutManager(layoutManager);
        FamilyManageAdapter familyManageAdapter = new FamilyManageAdapter(spaces);
        rvFamilys.setAdapter(familyManageAdapter);
        // Item clicks read homePresenter.spaces by position, not the adapter's list, so both must
        // hold the same spaces in the same order.
        rvFamilys.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomePresenter homePresenter = (HomePresenter) presenter;
                if (!g_2.v(homePresenter.spaces)) {
                    // switch to the chosen family and reset the data cached for the previous one
                    homePresenter.currentSpace = homePresenter.spaces.get(position);
                    // The new id and name also go into AppHelper; onReceive case 1 reads
                    // AppHelper.currentSpaceId when it refetches spaces.
                    AppHelper.setCurrentSpaceId(homePresenter.currentSpace.spaceId);
                    AppHelper.setCurrentSpaceName(homePresenter.currentSpace.spaceName);
                    ((HomeView) homePresenter.b).showCurrentSpace(homePresenter.currentSpace);
                    // The reset happens before loadHomeData, so the reload starts from room 0
                    // with none of the old family's rooms, strategies or devices.
                    homePresenter.selectedIndex = 0;
                    homePresenter.selectedSpace = null;
                    homePresenter.homeName = null;
                    homePresenter.spacesWithCount = null;
                    homePresenter.strategies = null;
                    homePresenter.devices.clear();
                    homePresenter.visibleDevices.clear();
                    homePresenter.loadHomeData();
                    // Event type 5 is the one this fragment's onReceive answers with loadSpaces.
                    g_2.G(new BusEvent<>(5));
                }
                // The popup closes on every item click, whether or not the family was switched.
                familyManageWindow.dismiss();
            }
        });
        ConstraintLayout anchor = clFamily;
        if (!familyManageWindow.asDropDown) {
            familyManageWindow.asDropDown = true;
        }
        if (familyManageWindow.popupWindow == null) {
            familyManageWindow.createWindow();
        }
        familyManageWindow.anchor = anchor;
        familyManageWindow.offsetX = 0;
        familyManageWindow.offsetY = 0;
        // The values 2 and 3 stored here are the same ones passed below to computeOffsetY and
        // computeOffsetX.
        familyManageWindow.verticalPosition = 2;
        familyManageWindow.horizontalPosition = 3;
        int xOffset = familyManageWindow.computeOffsetX(anchor, 3, familyManageWindow.popupWidth, 0);
        int yOffset = familyManageWindow.computeOffsetY(anchor, 2, familyManageWindow.popupHeight,
                familyManageWindow.offsetY);
        if (familyManageWindow.needsUpdate) {
            familyManageWindow.update();
        }
        familyManageWindow.popupWindow.showAsDropDown(anchor, xOffset, yOffset, 0);
    }

    @Override
    public void showDevices(List<Device> devices) {
        // The first call sets up the grid layout, a 10 dp spacing decoration and the adapter.
        // Later calls only replace data, because calling addItemDecoration again would add the
        // spacing a second time.
        if (deviceAdapter == null) {
            // Typed as LinearLayoutManager, which GridLayoutManager extends, so setOrientation
            // applies to the grid.
            LinearLayoutManager layoutManager = new GridLayoutManager(context, 2);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvDevices.setLayoutManager(layoutManager);
            GridSpacingItemDecoration dividerItemDecoration = new GridSpacingItemDecoration(2, getResources().getDimensionPixelOffset(R.dimen.dp_10), true);
            rvDevices.addItemDecoration(dividerItemDecoration);
            deviceAdapter = new HomeDeviceAdapter(devices);
            // The adapter gets the presenter as its deviceHelper, so device item actions go back
            // to HomePresenter.
            deviceAdapter.deviceHelper = (HomePresenter) presenter;
            rvDevices.setAdapter(deviceAdapter);
        } else {
            deviceAdapter.setNewData(devices);
        }
        // The empty view is set from the same list check on each call, so it follows the latest
        // data.
        emptyView.setVisibility(g_2.v(devices) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here clears a refresh spinner left running when the screen goes to the
        // background.
        hideContent();
    }

    @Override
    public void onResume() {
        // super.onResume runs first, then the spaces are reloaded on every return to this screen.
        super.onResume();
        ((HomePresenter) presenter).loadSpaces();
    }

    @Override
    public void hideContent() {
        super.hideContent();
        // srlContent is null before the views are bound and after they are cleared, and
        // setRefreshing(false) is only needed while a refresh is showing.
        if (srlContent != null && srlContent.isRefreshing()) {
            srlContent.setRefreshing(false);
        }
    }

    @Override
    public void showSpaceTabs(List<Space> spaces) {
        // When the list fails the check, the tab bar is hidden and its old tabs are left in place.
        if (g_2.v(spaces)) {
            tlRooms.setVisibility(View.GONE);
        } else {
            tlRooms.setVisibility(View.VISIBLE);
            // All tabs are rebuilt in list order on each call, so a tab's position matches the
            // index later passed to selectSpace. Without removeAllTabs, the old tabs would stay
            // next to the new ones.
            tlRooms.removeAllTabs();
            for (Space space : spaces) {
                TabLayout.Tab tab = tlRooms.newTab();
                View tabView = View.inflate(context, R.layout.view_tab, null);
                TextView tvTitle = (TextView) tabView.findViewById(R.id.tv_tab_title);
                tvTitle.setText(space.spaceName);
                tab.setCustomView(tabView);
                // TabLayout selects the first tab added to an empty layout. With the listener from
                // initListener in place, each rebuild therefore reports position 0 through
                // onTabSelected.
                tlRooms.addTab(tab);
            }
        }
    }

    @Subscribe
    public void onReceive(BusEvent event) {
        // Event types other than 0, 1, 3, 5 and 10 match no case and are ignored.
        switch (event.eventType) {
            // Type 0 reloads devices, home name and defence status, but not spaces or strategies.
            case 0:
                ((HomePresenter) presenter).loadDevices();
                ((HomePresenter) presenter).loadHomeName();
                ((HomePresenter) presenter).loadDefenceStatus();
                return;
            case 1:
                HomePresenter homePresenter = (HomePresenter) presenter;
                // Type 1 refetches spaces for the id stored in AppHelper and hands the result to a
                // SpaceCallback built with false. It then reloads the devices.
                Observable<BaseResult<List<Space>>> spacesObservable = HomeApi.getHomeSpaces(AppHelper.currentSpaceId);
                SpaceCallback spaceCallback = new SpaceCallback(homePresenter, false);
                spacesObservable.subscribe(spaceCallback);
                homePresenter.b(spaceCallback);
                ((HomePresenter) presenter).loadDevices();
                return;
            case 3:
                ((HomePresenter) presenter).loadStrategies();
                return;
            case 5:
                ((HomePresenter) presenter).loadSpaces();
                return;
            case 10:
                ((HomePresenter) presenter).loadDefenceStatus();
                return;
        }
    }

    @Override
    public d_2 createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void initView() {
        eventBusEnabled = true;
    }

    @Override
    public void initListener() {
        // HomeClickHandler indices 0 to 4 cover the family area, family status, add-device,
        // defence and room-more views; index 5 is pull-to-refresh.
        AppHelper.observeClicks(clFamily)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new HomeClickHandler(this, 0),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        AppHelper.observeClicks(tvFamilyStatus)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new HomeClickHandler(this, 1),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        AppHelper.observeClicks(flAddDevice)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new HomeClickHandler(this, 2),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        AppHelper.observeClicks(flDefence)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new HomeClickHandler(this, 3),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        rvStrategys.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomePresenter homePresenter = (HomePresenter) presenter;
                // Strategy clicks index homePresenter.strategies by position, so that list must
                // match the one given to strategyAdapter.
                if (!g_2.v(homePresenter.strategies)) {
                    Strategy strategy = homePresenter.strategies.get(position);
                    // only strategies with trigger type "0" are run by a tap
                    if (TextUtils.equals(strategy.triggerType, "0")) {
                        // The tap sends only strategyId, and the response goes to a
                        // TriggerCallback holding the presenter.
                        Observable<BaseResult<Object>> triggerObservable = HomeApi.triggerStrategy(strategy.strategyId);
                        TriggerCallback triggerCallback = new TriggerCallback(homePresenter);
                        triggerObservable.subscribe(triggerCallback);
                        homePresenter.b(triggerCallback);
                    }
                }
            }
        });
        AppHelper.observeClicks(flRoomMore)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new HomeClickHandler(this, 4),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        tlRooms.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Reselecting also calls selectSpace, so tapping the current room tab loads that room
            // again.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // A tab without a custom view gets view_tab here, so the tv_tab_title lookup below
                // finds its view.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.view_tab);
                }
                TextView tvTabTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                tvTabTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvTabTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
                ((HomePresenter) presenter).selectSpace(tab.getPosition());
            }

            // Unselecting only restyles the title to regular weight and grey; loading is left to
            // the tab that becomes selected.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.view_tab);
                }
                TextView tvTabTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                tvTabTitle.setTypeface(Typeface.DEFAULT);
                tvTabTitle.setTextColor(ContextCompat.getColor(context, R.color.c_666666));
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.view_tab);
                }
                TextView tvTabTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                tvTabTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvTabTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
                ((HomePresenter) presenter).selectSpace(tab.getPosition());
            }
        });
        // The listener is added before this call, so the selection reaches it. If tab 0 is already
        // selected, the call arrives as onTabReselected, which also calls selectSpace, so either
        // path asks for position 0.
        TabLayout.Tab tab = tlRooms.getTabAt(0);
        tlRooms.selectTab(tab, true);
        // Pull-to-refresh goes to HomeClickHandler index 5; hideContent is what stops the spinner.
        srlContent.setOnRefreshListener(new HomeClickHandler(this, 5));
    }

    @Override
    public void initData() {
        // The spinner colour and the empty-list text are set once here; showDevices only toggles
        // the empty view.
        srlContent.setColorSchemeResources(R.color.main_color);
        tvEmpty.setText(R.string.room_no_device);
    }

    public void initHeader() {

    }

    @Override
    public void showStrategies(List<Strategy> strategies) {
        // When the list fails the check, the row is hidden and the adapter keeps its previous data
        // until a passing list arrives.
        if (!g_2.v(strategies)) {
            rvStrategys.setVisibility(View.VISIBLE);
            if (strategyAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rvStrategys.setLayoutManager(layoutManager);
                // This local shadows the context field with the same value, for use by the
                // builder.
                Context context = this.context;
                SpaceItemDecoration.Builder builder = new SpaceItemDecoration.Builder(context);
                int dimensionPixelSize = builder.resources.getDimensionPixelSize(R.dimen.dp_10);
                // The builder's specs are set directly: 10 dp gaps drawn in transparent, so
                // strategies are spaced without a visible divider.
                builder.sizeSpec = new SizeSpec(builder, dimensionPixelSize);
                int color = ContextCompat.getColor(builder.context, R.color.transparent);
                builder.colorSpec = new ColorSpec(builder, color);
                rvStrategys.addItemDecoration(new SpaceItemDecoration(builder));
                strategyAdapter = new HomeStrategyAdapter(strategies);
                rvStrategys.setAdapter(strategyAdapter);
            } else {
                strategyAdapter.setNewData(strategies);
            }
        } else {
            rvStrategys.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_home;
    }
}
