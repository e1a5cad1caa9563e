/*
 * Shows the rooms of the current space as a single-choice list and hands the picked room back to
 * the caller. initView reads the preselected room id from the intent. afterInit subscribes a
 * RoomChooseSubscriber to HomeApi.getHomeSpaces for AppHelper.currentSpaceId and registers it with
 * the presenter. showRooms builds the list on its first call and swaps the data on later calls. A
 * row tap stores the picked Space in the presenter, passes it to finishWithSpace, and moves the
 * check mark to that row.
 */
package com.oblatix.app.moudle.roomchoose;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.d_2;

import butterknife.BindView;

import app.common.ImageConfigs;
import app.api.HomeApi;
import app.util.shape.AppHelper;

import io.reactivex.Observable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.shome.R;

import io.reactivex.internal.functions.Functions;

import java.util.List;
import java.util.concurrent.TimeUnit;

import roomchooser.RoomChooseClickConsumer;
import roomchooser.RoomChoosePresenter;
import roomchooser.RoomChooseSubscriber;
import roomchooser.RoomChooseView;

/**
 * 选择房间
 *
 */
public class RoomChooseActivity extends BaseActivity implements RoomChooseView{

    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.tv_action_bar_func)
    public TextView tvActionBarFunc;
    @BindView(R.id.rv_rooms)
    public RecyclerView rvRooms;

    /**
     * Stays null until showRooms first runs, which is how showRooms tells its first call from a
     * refresh.
     */
    public RoomChooseAdapter adapter;
    /**
     * Comes from the launching intent's "space_id" extra, or 0 when that extra is missing. It is
     * copied into the adapter so the room already chosen shows the check mark.
     */
    public long selectedSpaceId ;
    /**
     * Flag given to the click consumer of the left action-bar button; the function button's
     * consumer gets 1 instead.
     */
    public final static int DEFAULT_FLAG=0;

    @Override
    public d_2 createPresenter() {
        return new RoomChoosePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_choose;
    }

    @Override
    public void finishWithSpace(Space selectedSpace) {
        // A null space leaves the activity open and sets no result.
        if(selectedSpace!=null){
            Intent intent = new Intent();
            intent.putExtra("space_id", selectedSpace.spaceId);
            intent.putExtra("space_name", selectedSpace.spaceName);
            // Result code 2 carries the "space_id" and "space_name" extras for the caller's
            // onActivityResult.
            setResult(2, intent);
            finish();
        }
    }

    @Override
    public void afterInit() {
        RoomChoosePresenter roomChoosePresenter = (RoomChoosePresenter) presenter;
        Observable<BaseResult<List<Space>>> observable = HomeApi.getHomeSpaces(AppHelper.currentSpaceId);
        RoomChooseSubscriber subscriber = new RoomChooseSubscriber(roomChoosePresenter);
        // The request is subscribed first, and then the same subscriber is handed to the presenter
        // through b.
        observable.subscribe(subscriber);
        roomChoosePresenter.b(subscriber);
    }

    @Override
    public void initView() {
        selectedSpaceId = getIntent().getLongExtra("space_id",0);
    }

    @Override
    public void initListener() {
        // throttleFirst lets through only the first click in each 1000 ms window, so a double tap
        // runs the consumer once.
        AppHelper.observeClicks(flActionBarLeft)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new RoomChooseClickConsumer(this,DEFAULT_FLAG)
                        , Functions.ON_ERROR_MISSING
                        , Functions.EMPTY_ACTION
                        , Functions.emptyConsumer());
        AppHelper.observeClicks(tvActionBarFunc)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new RoomChooseClickConsumer(this,1)
                        , Functions.ON_ERROR_MISSING
                        , Functions.EMPTY_ACTION
                        , Functions.emptyConsumer());
        rvRooms.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomChoosePresenter roomChoosePresenter = (RoomChoosePresenter) presenter;
                // When g_2.v returns true for spaces, selectedSpace keeps whatever value it had
                // before.
                if (!g_2.v(roomChoosePresenter.spaces)) {
                    roomChoosePresenter.selectedSpace = roomChoosePresenter.spaces.get(position);
                }
                // finishWithSpace runs before the adapter update below, so the check mark is moved
                // even while the activity is finishing.
                roomChoosePresenter.b.finishWithSpace(roomChoosePresenter.selectedSpace);
                Space selectedSpace = roomChoosePresenter.selectedSpace;
                RoomChooseActivity.this.adapter.selectedSpaceId=selectedSpace.spaceId;
                // notifyDataSetChanged rebinds every row, which hides the old check icon and shows
                // the new one.
                RoomChooseActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        tvActionBarTitle.setText(R.string.choose_room);
        // The function button is hidden on this screen, although its text is still set.
        tvActionBarFunc.setVisibility(View.GONE);
        tvActionBarFunc.setText(R.string.save);
    }

    @Override
    public void showRooms(List<Space> spaces) {
        // On the first call this sets up the layout manager, the divider decoration and the
        // adapter. Later calls reuse them, so the decoration is never added twice.
        if(adapter==null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvRooms.setLayoutManager(layoutManager);
            rvRooms.addItemDecoration(ImageConfigs.createCardConfig(
                    context,R.color.c_f1f1f1,R.dimen.dp_1,true));
            adapter=new RoomChooseAdapter(spaces);
            // Set before setAdapter so that the very first bind already shows the check mark.
            adapter.selectedSpaceId=selectedSpaceId;
            rvRooms.setAdapter(adapter);
        }else {
            // Re-applied before setNewData, so a refresh shows the check on the id the activity
            // was opened with.
            adapter.selectedSpaceId=selectedSpaceId;
            adapter.setNewData(spaces);
        }
    }
}
