/*
 * Shows the family list and lets the user add a family or switch between families. afterInit asks
 * SpacePresenter to load spaces. The presenter answers through the SpaceListView methods:
 * refreshSpaces fills the page list, and showSpaces opens a bottom dialog for switching. BusEvent
 * messages of type 5 or 9 only set needRefresh; the reload waits for the next onResume. Several
 * such events received while the screen is hidden therefore cause one reload when it returns.
 */
package com.oblatix.app.moudle.familymanage;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.d_2;

import butterknife.BindView;

import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.CalteRel;
import com.oblatix.app.moudle.home.adapter.HomeChooseListAdapter;
import com.oblatix.shome.R;

import app.common.ImageConfigs;

import app.device.DialogDismissAction;
import app.device.SpaceItemClickListener;

import app.devicedetail.DialogUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import app.space.FamilyActionHandler;
import app.space.SpaceListView;
import app.space.SpacePresenter;

import app.util.shape.AppHelper;

public class FamilyManagementActivity extends BaseActivity implements SpaceListView {
    public static final int DEFAULT_FLAG = 0;

    @BindView(R.id.tv_action_bar_title) public TextView tvActionBarTitle;
    @BindView(R.id.fl_action_bar_left) public FrameLayout flActionBarLeft;
    @BindView(R.id.tv_action_bar_func) public TextView tvActionBarFunc;
    @BindView(R.id.rv_familys) public RecyclerView rvFamilys;
    @BindView(R.id.cl_add_home) public ConstraintLayout clAddHome;
    /**
     * Set by onReceive, then read and reset by onResume, so any number of events before a resume
     * leads to a single loadSpaces call.
     */
    public boolean needRefresh;
    /**
     * Built on the first refreshSpaces; later lists replace its data instead of creating a new
     * adapter.
     */
    public HomeListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_management;
    }

    @Override
    public void initView() {
        lifecycleEnabled = true;
    }

    @Override
    public void afterInit() {
        ((SpacePresenter)presenter).loadSpaces();
    }

    @Override
    public d_2 createPresenter() {
        return new SpacePresenter(this);
    }

    @Override
    public void initListener() {
        // the second argument selects the action the handler performs
        AppHelper.observeClicks(flActionBarLeft).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new FamilyActionHandler(this, 0));
        AppHelper.observeClicks(clAddHome).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new FamilyActionHandler(this, 1));
    }

    @Override
    public void initData() {
        tvActionBarTitle.setText(R.string.family_management);
    }

    @Subscribe
    public void onReceive(BusEvent busEvent) {
        int eventType = busEvent.eventType;
        // Every other event type is ignored and leaves needRefresh unchanged.
        if (eventType == 5 || eventType == 9) {
            needRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            ((SpacePresenter)presenter).loadSpaces();
            needRefresh = false;
        }
    }

    @Override
    public void refreshSpaces(List<CalteRel> list) {
        // The layout manager and card decoration are added only on the first call, so repeated
        // refreshes do not stack decorations.
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvFamilys.setLayoutManager(layoutManager);
            rvFamilys.addItemDecoration(ImageConfigs.createCardConfig(context, R.color.transparent, R.dimen.dp_10, true));
            adapter = new HomeListAdapter(list);
            // The adapter must hold the presenter before its cards bind, because each card passes
            // it on to its member icon grid.
            adapter.presenter = (SpacePresenter) presenter;
            rvFamilys.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
        }
    }

    @Override
    public void showSpaces(List<CalteRel> spaceList) {
        Context context = this.context;
        // Action 2 is what a tap on a family row triggers. SpaceItemClickListener also receives
        // the list and the dialog.
        FamilyActionHandler switchHandler = new FamilyActionHandler(this, 2);
        Dialog dialog = DialogUtils.createDialog(context, R.style.Common_Dialog, 1);
        View contentView = dialog.getLayoutInflater().inflate(R.layout.view_switch_home_dialog, null);
        RecyclerView rvHomes = (RecyclerView) contentView.findViewById(R.id.rv_familys);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvHomes.setLayoutManager(layoutManager);
        rvHomes.setAdapter(new HomeChooseListAdapter(spaceList));
        rvHomes.addOnItemTouchListener(new SpaceItemClickListener(switchHandler, spaceList, dialog));
        // Cancel is throttled like the page buttons. DialogDismissAction receives the dialog it
        // acts on.
        AppHelper.observeClicks(tvCancel).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new DialogDismissAction(dialog, 2));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.anim_bottom_up_alert);
        // The content spans the full screen width in pixels, with its height wrapping the list. It
        // is placed at the bottom of the window with the given window animation style.
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        dialog.setContentView(contentView, new ViewGroup.MarginLayoutParams(widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }
}
