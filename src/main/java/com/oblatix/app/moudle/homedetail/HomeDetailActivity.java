/*
 * Shows one home's details (name, member list and a delete-or-exit action) and works with a
 * SpacePresenter that holds the current space. The space arrives as an intent extra and is stored
 * on the presenter. Each showSpace call then fills the title, name and list, but the list adapter
 * and its invite footer are built on the first call only. Clicks on the toolbar, name, delete
 * button and footer pass through one-second throttles to HomeDetailClickHandler instances. Member
 * removal, home deletion and leaving are sent as HomeApi requests with callbacks built from the
 * presenter, and bus events can reload the space or close the screen.
 */
package com.oblatix.app.moudle.homedetail;

import io.reactivex.Observable;
import kotlin.Unit;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.d_2;

import app.api.HomeApi;

import butterknife.BindView;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.CalteRel;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.entity.vo.UserInfo;
import com.oblatix.shome.R;

import app.common.DialogCallback;
import app.common.DialogHelper;
import app.common.ImageConfigs;
import app.common.StringUtils;

import app.calterel.DeleteSpaceRefreshCallback;
import app.calterel.DeleteSpaceCallback;
import app.calterel.ExitSpaceCallback;
import app.calterel.HomeDetailClickHandler;
import app.calterel.CalteRelView;
import app.calterel.SpacePresenter;


import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import app.util.shape.AppHelper;

public class HomeDetailActivity extends BaseActivity implements CalteRelView {

    public static final int zero = 0;

    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.tv_action_bar_func)
    public TextView tvActionBarFunc;
    @BindView(R.id.fl_action_bar_func_img)
    public FrameLayout flActionBarFunImg;
    @BindView(R.id.iv_action_bar_fun_img)
    public ImageView ivActionBarFuncImg;

    @BindView(R.id.tv_space_name_title)
    public TextView tvSpaceNameTitle;
    @BindView(R.id.tv_home_name)
    public TextView tvHomeName;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.tv_delete_space)
    public TextView tvDeleteSpace;

    @BindView(R.id.rv_home_members)
    public RecyclerView rvHomeMembers;
    public HomeMemberAdapter memberAdapter;
    public View addMemberFooter;

    @Override
    public d_2 createPresenter() {
        return new SpacePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_detail;
    }

    @Override
    public void initView() {
        // The space comes in as a serialized extra under "home_space". Without it nothing is
        // stored on the presenter and nothing is shown here.
        CalteRel calteRel = (CalteRel) getIntent().getSerializableExtra("home_space");
        if (calteRel != null) {
            SpacePresenter spacePresenter = (SpacePresenter) presenter;
            // The space is stored before it is shown so that later handlers can read
            // spacePresenter.space, which member removal and the delete dialog both depend on.
            spacePresenter.space = calteRel;
            spacePresenter.b.showSpace(calteRel);
        }

    }

    @Override
    public void initListener() {
        Observable<Unit> calteRelObservable = AppHelper.observeClicks(flActionBarLeft);
        // throttleFirst passes the first click and drops any further clicks for this window. For
        // example, taps at 0, 400 and 1200 ms run the handler at 0 and 1200 only.
        final long debounceInterval = 1000L;

        // Each view gets its own HomeDetailClickHandler, told apart by the index 0 to 4 passed
        // along with this activity.
        calteRelObservable.throttleFirst(debounceInterval, TimeUnit.MILLISECONDS).subscribe(new HomeDetailClickHandler(this, 0));

        AppHelper.observeClicks(flActionBarFunImg).throttleFirst(debounceInterval, TimeUnit.MILLISECONDS).subscribe(new HomeDetailClickHandler(this, 1));

        AppHelper.observeClicks(tvHomeName).throttleFirst(debounceInterval, TimeUnit.MILLISECONDS).subscribe(new HomeDetailClickHandler(this, 2));

        AppHelper.observeClicks(tvDeleteSpace).throttleFirst(debounceInterval, TimeUnit.MILLISECONDS).subscribe(new HomeDetailClickHandler(this, 3));

        // Item child clicks arrive here because HomeMemberAdapter registers tv_delete for them.
        rvHomeMembers.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                if (view.getId() == R.id.tv_delete) {
                    SpacePresenter spacePresenter = (SpacePresenter) presenter;
                    CalteRel space = spacePresenter.space;
                    // Skips when no space is stored on the presenter or when the further check on
                    // its member list fails.
                    if (space != null && !g_2.v(space.userDtoList)) {
                        UserInfo info = spacePresenter.space.userDtoList.get(pos);
                        // Removes the member at the tapped position from this space by space id
                        // and user id. The callback is built from the presenter, and the same
                        // callback object is also handed to the presenter after subscribing.
                        Observable<BaseResult<Object>> request = HomeApi.removeMember(spacePresenter.space.spaceId, info.id);
                        DeleteSpaceRefreshCallback callback = new DeleteSpaceRefreshCallback(spacePresenter);
                        request.subscribe(callback);
                        spacePresenter.b(callback);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Shows the question-mark icon in the action bar's image slot; clicks on that slot go to
        // handler index 1.
        flActionBarFunImg.setVisibility(View.VISIBLE);
        ivActionBarFuncImg.setImageResource(R.drawable.ic_question);
    }

    @Override
    public void showSpace(CalteRel space) {
        if (space == null)
            return;

        tvActionBarTitle.setText(space.spaceName);
        tvHomeName.setText(space.spaceName);

        List<UserInfo> list = space.userDtoList;

        // The footer is inflated and wired only once. Repeated showSpace calls reuse it, so its
        // click subscription is never added twice.
        if (addMemberFooter == null) {
            addMemberFooter = LayoutInflater.from(context).inflate(R.layout.view_add_room, null, false);
            ((TextView) addMemberFooter.findViewById(R.id.tv_add)).setText(R.string.invite_member);
            AppHelper.observeClicks(addMemberFooter).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new HomeDetailClickHandler(this, 4));
        }

        // The first call sets up the layout manager, divider and adapter. The manager flag and
        // whether the invite footer is added are fixed at this point, and later calls only replace
        // the data list.
        if (null == memberAdapter) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvHomeMembers.setLayoutManager(layoutManager);
            rvHomeMembers.addItemDecoration(ImageConfigs.createSliderConfig(context, R.dimen.dp_12, R.dimen.dp_12, R.color.c_f2f2f2, R.dimen.dp_1));
            memberAdapter = new HomeMemberAdapter(list);
            memberAdapter.manager = space.isManager();

            if (memberAdapter.manager) {
                memberAdapter.addFooterView(addMemberFooter);
            }
            rvHomeMembers.setAdapter(memberAdapter);
        } else {
            memberAdapter.setNewData(list);
        }

        boolean manager = space.isManager();
        // Managers see a delete-family label and others see an exit label; removeSpace makes the
        // same split.
        tvDeleteSpace.setText(manager ? R.string.delete_family : R.string.exit_home);

    }

    @Override
    public void removeSpace(CalteRel space) {
        if (space == null)
            return;

        final boolean manager = space.isManager();

        // The title and message follow the same manager split, and the space name is formatted
        // into the message.
        String tip1 = StringUtils.getString(manager ? R.string.delete_family_confirm : R.string.exit_home_confirm);
        String tip2 = StringUtils.getFormattedString(manager ? R.string.confirm_delete_this_family : R.string.confirm_exit_this_family, space.spaceName);

        DialogHelper.showDialog(context, tip1, tip2, StringUtils.getString(R.string.confirm), StringUtils.getString(R.string.cancel), false, new DialogCallback() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                // manager is captured when the dialog opens and is not read again when the user
                // confirms.
                if (manager) {
                    SpacePresenter spacePresenter = (SpacePresenter) presenter;
                    Space current = spacePresenter.space;
                    // Deletion needs a space stored on the presenter; without one, confirming only
                    // closes the dialog.
                    if (current != null) {
                        Observable<BaseResult<Object>> request = HomeApi.deleteSpace(current.spaceId, current.spaceName);
                        DeleteSpaceCallback callback = new DeleteSpaceCallback(spacePresenter);
                        request.subscribe(callback);
                        spacePresenter.b(callback);
                    }
                } else {
                    SpacePresenter spacePresenter = (SpacePresenter) presenter;
                    // Leaving a home removes the current user from its members.
                    Observable<BaseResult<Object>> request = HomeApi.removeMember(spacePresenter.space.spaceId, AppHelper.userId);
                    ExitSpaceCallback callback = new ExitSpaceCallback(spacePresenter);
                    request.subscribe(callback);
                    spacePresenter.b(callback);
                }
                // The dialog closes right after the request starts, without waiting for its
                // result.
                dialog.dismiss();
            }

            @Override
            public void onNegative(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

    }

    @Subscribe
    public void onReceive(BusEvent event) {
        // Event types 5 and 7 reload the space through the presenter, type 9 closes the screen,
        // and any other type is ignored.
        switch (event.eventType) {
            case 7:
            case 5:
                ((SpacePresenter) presenter).loadSpace();
                break;

            case 9:
                finish();
                break;
        }
    }
}
