/*
 * Lists the rooms of the current space, adds a footer for creating a room, and offers an edit mode
 * in which rows can be dragged into a new order, swiped and deleted. The presenter loads the
 * spaces in afterInit, and again on the next onResume after a bus event of type 1. showRooms
 * creates the adapter, footer and drag helper once and only swaps the data on later calls. Drags
 * swap entries directly in the presenter's spaces list, and the save button sends that list's
 * order as orderShow values. Outside edit mode a row tap opens EditSpaceActivity; a delete tap
 * sends HomeApi.deleteSpace.
 */
package com.oblatix.app.moudle.roommanage;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.d_2;

import butterknife.BindView;

import app.api.HomeApi;
import app.api.HomeApiService;
import app.common.ImageConfigs;
import app.observer.IoMainTransformer;
import app.util.shape.AppHelper;

import io.reactivex.Observable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.dto.request.SpaceParam;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.moudle.editspace.EditSpaceActivity;
import com.oblatix.shome.R;

import io.reactivex.functions.Consumer;

import io.reactivex.internal.functions.Functions;

import app.api.ApiClient;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import roommanager.DeleteRoomSubscriber;
import roommanager.RoomManagementListener;
import roommanager.RoomManagementPresenter;
import roommanager.RoomManagementView;
import roommanager.SaveOrderSubscriber;

public class RoomManagementActivity extends BaseActivity implements RoomManagementView{

    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.tv_action_bar_func)
    public TextView tvActionBarFunc;
    @BindView(R.id.srl_rooms)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_rooms)
    public RecyclerView rvRooms;

    public final static int DEFAULT_FLAG = 0;
    /**
     * Inflated on the first showRooms call and added as the adapter's last item, which the drag
     * callback treats as fixed.
     */
    public View footerView;
    /**
     * Read by the drag callback and the row-click listener, and copied into the adapter by
     * togleEditMode.
     */
    public boolean editMode = false;
    /**
     * Set by onReceive and cleared by onResume once the reload has started.
     */
    public boolean needRefresh;
    public RoomListAdapter adapter;

    @Override
    public d_2 createPresenter() {
        return new RoomManagementPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_management;
    }

    @Override
    public void afterInit() {
        ((RoomManagementPresenter)presenter).loadSpaces();
    }

    @Override
    public void initView() {
        lifecycleEnabled = true;
    }

    @Override
    public void initListener() {
        AppHelper.observeClicks(flActionBarLeft)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        AppHelper.observeClicks(tvActionBarFunc)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The first tap only enters edit mode. While in edit mode, a tap saves the
                        // order and does not toggle the mode here.
                        if(editMode) {
                            RoomManagementPresenter roomManagementPresenter = (RoomManagementPresenter) presenter;
                            if (!g_2.v(roomManagementPresenter.spaces)) {
                                // Persist the current order of the rooms
                                ArrayList<SpaceParam> params = new ArrayList<>();
                                // Each room's index becomes its orderShow. For example, after C is
                                // dragged above A in [A, B, C], the list is [C, A, B] and the
                                // rooms are sent as C=0, A=1, B=2, all with
                                // AppHelper.currentSpaceId as parent.
                                for (int i = 0; i < roomManagementPresenter.spaces.size(); i++) {
                                    Space space = roomManagementPresenter.spaces.get(i);
                                    SpaceParam param = new SpaceParam();
                                    param.spaceId = space.spaceId;
                                    param.spaceName = space.spaceName;
                                    param.parentSpaceId = AppHelper.currentSpaceId;
                                    param.orderShow = i;
                                    params.add(param);
                                }
                                Observable observable;
                                synchronized (HomeApi.class) {
                                    observable = ApiClient.getInstance().create(HomeApiService.class)
                                            .updateSpaceOrder(params).compose(IoMainTransformer.INSTANCE);
                                }
                                SaveOrderSubscriber subscriber = new SaveOrderSubscriber(roomManagementPresenter);
                                observable.subscribe(subscriber);
                                // As with the other requests, the subscriber is passed to the
                                // presenter's b after subscribing.
                                roomManagementPresenter.b(subscriber);
                            }
                        }
                        else
                            RoomManagementActivity.this.togleEditMode();
                    }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // Pull-to-refresh uses RoomManagementListener with flag 0; the footer uses flag 1.
        swipeRefreshLayout.setOnRefreshListener(new RoomManagementListener(this, 0));
        rvRooms.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row taps do nothing in edit mode, so dragging or swiping a row never opens the
                // editor.
                if(!editMode) {
                    RoomManagementPresenter roomManagementPresenter = (RoomManagementPresenter) presenter;
                    if (!g_2.v(roomManagementPresenter.spaces)) {
                        Space space = roomManagementPresenter.spaces.get(position);
                        Context viewContext = roomManagementPresenter.b.getHostActivity();
                        Intent intent = new Intent(viewContext, EditSpaceActivity.class);
                        // EditSpaceActivity gets the tapped Space under "space" and the type 1
                        // under "space_type".
                        intent.putExtra("space", space);
                        intent.putExtra("space_type", 1);
                        viewContext.startActivity(intent);
                    }
                }
            }
        });
        rvRooms.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final int id = view.getId();
                // tv_delete is the only child view that RoomListAdapter registers for clicks.
                if(id==R.id.tv_delete){
                    RoomManagementPresenter roomManagementPresenter = (RoomManagementPresenter) presenter;
                    if (!g_2.v(roomManagementPresenter.spaces)) {
                        Space space = roomManagementPresenter.spaces.get(position);
                        Observable<BaseResult<Object>> observable = HomeApi.deleteSpace(space.spaceId, space.spaceName);
                        // The row position goes to the subscriber together with the presenter.
                        DeleteRoomSubscriber subscriber = new DeleteRoomSubscriber(roomManagementPresenter, position);
                        observable.subscribe(subscriber);
                        roomManagementPresenter.b(subscriber);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        tvActionBarTitle.setText(R.string.room_management);
        tvActionBarFunc.setVisibility(View.VISIBLE);
        tvActionBarFunc.setText(R.string.edit);
        // Uses c_666666, the same colour togleEditMode applies outside edit mode.
        tvActionBarFunc.setTextColor(g_2.m(R.color.c_666666));
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color);
    }

    @Override
    public void togleEditMode() {
        // Starting from false, the button shows save in c_29c574; the next call returns it to edit
        // in c_666666.
        editMode=!editMode;
        tvActionBarFunc.setText(editMode?R.string.save:R.string.edit);
        tvActionBarFunc.setTextColor(g_2.m(editMode?R.color.c_29c574:R.color.c_666666));
        // The button can be tapped before showRooms has created the adapter, so the adapter is
        // updated only when it exists.
        if(adapter!=null){
            adapter.editMode=editMode;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRooms(List<Space> spaces) {
        // Created once, so the click subscription is added once and the same footer is kept across
        // refreshes.
        if(footerView==null){
            footerView = LayoutInflater.from(context).inflate(R.layout.view_add_room, null, false);
            AppHelper.observeClicks(footerView)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new RoomManagementListener(this, 1)
                            , Functions.ON_ERROR_MISSING
                            , Functions.EMPTY_ACTION
                            , Functions.emptyConsumer());
        }
        // The first call sets up the layout manager, the decoration, the adapter with its footer
        // and the ItemTouchHelper; later calls reuse all of them.
        if(adapter==null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvRooms.setLayoutManager(layoutManager);
            rvRooms.addItemDecoration(ImageConfigs.createCardConfig(context, R.color.c_f1f1f1, R.dimen.dp_1, true));
            adapter = new RoomListAdapter(spaces);
            adapter.addFooterView(footerView);
            new ItemTouchHelper(new ItemTouchHelper.Callback() {
                @Override
                public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    // The footer is the last adapter item and cannot be dragged
                    int lastPosition = adapter.getItemCount()-1;
                    // With three rooms plus the footer, getItemCount is 4, so lastPosition 3 is
                    // the footer and returns no movement.
                    if(viewHolder.getAdapterPosition()==lastPosition)
                        return makeMovementFlags(0,0);
                    // Rooms can be dragged up or down only in edit mode. The swipe flags are
                    // always 0, which is why onSwiped is empty.
                    return editMode?makeMovementFlags(ItemTouchHelper.UP|ItemTouchHelper.DOWN,0):0;
                }

                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                    int lastPosition = adapter.getItemCount()-1;
                    // A move into or out of the footer position is not applied. onMove still
                    // returns editMode, so it can report true without swapping anything.
                    if(srcHolder.getAdapterPosition()!=lastPosition&&
                            targetHolder.getAdapterPosition()!=lastPosition) {
                        // The swap goes into the presenter's spaces, which the save button reads.
                        // A long drag arrives as a series of adjacent swaps; for example, row 2
                        // onto row 1 swaps spaces[2] and spaces[1].
                        Collections.swap(((RoomManagementPresenter) presenter).spaces, srcHolder.getAdapterPosition(), targetHolder.getAdapterPosition());
                        adapter.notifyItemMoved(srcHolder.getAdapterPosition(), targetHolder.getAdapterPosition());
                    }
                    return editMode;
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

                }
            }).attachToRecyclerView(rvRooms);
            rvRooms.setAdapter(adapter);
        }else {
            // Only the data is replaced; the footer, decoration and drag helper stay attached.
            adapter.setNewData(spaces);
        }
    }

    @Override
    public void hideContent() {
        super.hideContent();
        // Stops the refresh spinner whenever content is hidden. The null check covers calls made
        // after the views have been unbound.
        if(swipeRefreshLayout!=null&&swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe
    public void onReceive(BusEvent event){
        // Only eventType 1 marks the list as stale; the reload waits for onResume.
        if(event.eventType== 1)
            needRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads once and clears the flag, so later resumes do not fetch again until another
        // event arrives.
        if(needRefresh) {
            ((RoomManagementPresenter) presenter).loadSpaces();
            needRefresh = false;
        }
    }
}
