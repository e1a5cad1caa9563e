/*
 * Routes callbacks from several listener interfaces to the screen or SDK code they belong to,
 * using one small object per registration. Each constructor fixes a mode and stores a target and
 * an argument. When a callback fires, the method switches on that mode, casts the two stored
 * objects back to their real types, and then either starts an activity, forwards a device
 * response, or sends a scene's enable state to the server. An instance must be registered only
 * with the listener that matches its constructor, because the casts are not checked.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.common.ItemFilter;

import com.pritatec.milink.thing.CoapManager;
import com.pritatec.milink.thing.DeviceCommands;
import com.pritatec.milink.thing.DeviceInfo;
import com.pritatec.milink.thing.MLCallback;
import com.pritatec.milink.thing.entity.MLResponse;
import com.oblatix.app.entity.vo.Category;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceModel;
import com.oblatix.app.entity.vo.CalteRel;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.entity.vo.UserInfo;
import com.oblatix.app.moudle.devicemodelchoose.DeviceModelChooseActivity;
import com.oblatix.app.moudle.familymanage.HomeListAdapter;
import com.oblatix.app.moudle.familymanage.HomeMemberIconAdapter;
import com.oblatix.app.moudle.homedetail.HomeDetailActivity;
import com.oblatix.app.moudle.invitemember.InviteMemberActivity;
import com.oblatix.app.moudle.scene.StrategyListAdapter;
import app.category.CategoryProvider;
import app.space.SpaceListView;
import app.util.shape.AppHelper;
import app.api.HomeApi;
import scenes.SceneStrategyCallback;
import devicemodel.DeviceModelCategoryView;
import com.oblatix.widget.SwitchButton;


import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.Objects;

public final class ActionHandler implements MLCallback, Consumer, SwitchButton.OnCheckedChangeListener, ItemFilter {

    /**
     * Set by the constructor: 0 and 1 serve onRespond, 2, 3 and 4 serve accept, 5 serves
     * onCheckedChanged, and 6 serves accept2.
     */
    public final int mode;

    /**
     * Adapter, provider, activity or callback that the chosen mode acts through. Its runtime type
     * follows from the mode.
     */
    public final Object target;
    /**
     * Data item for the chosen mode, such as a Category, CalteRel, UserInfo, Strategy,
     * DeviceModel, DeviceInfo or Type.
     */
    public final Object argument;

    @Override
    public void accept(Object obj) {
        switch (this.mode) {
            case 2:
                CategoryProvider categoryProvider = (CategoryProvider) this.target;
                Category category = (Category) this.argument;
                androidx.viewpager2.widget.d_2 categoryPresenter = categoryProvider.presenter;
                // Throws NullPointerException when the provider has no presenter. This check runs
                // before the category is looked at.
                Objects.requireNonNull(categoryPresenter);
                // A null category ends the call without navigating.
                if (category != null) {
                    DeviceModelCategoryView deviceModelCategoryView = (DeviceModelCategoryView) categoryPresenter.b;
                    Context hostActivity = deviceModelCategoryView.getHostActivity();
                    String tagId = category.tagId;
                    Intent intent = new Intent(hostActivity, DeviceModelChooseActivity.class);
                    intent.putExtra("tag_id", tagId);
                    hostActivity.startActivity(intent);
                    return;
                }
                return;

            case 3:
                HomeListAdapter homeListAdapter = (HomeListAdapter) this.target;
                CalteRel calteRel = (CalteRel) this.argument;
                // The host activity of the presenter's b view serves as the Context that starts
                // HomeDetailActivity.
                SpaceListView spaceListView = homeListAdapter.presenter.b;
                Context hostActivity2 = spaceListView.getHostActivity();
                Intent intent2 = new Intent(hostActivity2, HomeDetailActivity.class);
                intent2.putExtra("home_space", calteRel);
                hostActivity2.startActivity(intent2);
                return;

            // Mode 4 lands here, as does any mode other than 2 or 3. Target and argument are
            // therefore cast as a member-icon adapter and a UserInfo.
            default:
                HomeMemberIconAdapter homeMemberIconAdapter = (HomeMemberIconAdapter) this.target;
                UserInfo userInfo = (UserInfo) this.argument;
                Objects.requireNonNull(homeMemberIconAdapter);
                // the entry with id -10086 is the "invite member" placeholder
                if (userInfo.id == -10086) {
                    androidx.viewpager2.widget.d_2 presenter = homeMemberIconAdapter.presenter;
                    long spaceId = homeMemberIconAdapter.spaceId;
                    SpaceListView spaceListView2 = (SpaceListView) presenter.b;
                    Context hostActivity3 = spaceListView2.getHostActivity();
                    Intent intent3 = new Intent(hostActivity3, InviteMemberActivity.class);
                    intent3.putExtra("space_id", spaceId);
                    hostActivity3.startActivity(intent3);
                    return;
                }
                // A real member's icon does nothing on this path.
                return;
        }
    }

    @Override
    public boolean accept2(Object obj, int position) {
        Activity activity = (Activity) this.target;
        DeviceModel model = (DeviceModel) this.argument;
        Device device = (Device) obj;
        AppHelper.startDeviceAddActivity(activity, device.id, device.deviceCode, model);
        // Returns false on every call.
        return false;
    }

    public ActionHandler(Activity activity, DeviceModel curModel) {
        this.mode = 6;
        this.target = activity;
        this.argument = curModel;
    }

    public ActionHandler(MLCallback callback, Type type1) {
        this.mode = 0;
        this.target = callback;
        this.argument = type1;
    }

    /**
     * The parameters are stored crosswise: deviceInfo becomes the argument and the callback
     * becomes the target. onRespond's default branch reads them back in that same layout.
     */
    public ActionHandler(DeviceInfo deviceInfo, MLCallback callback) {
        this.mode = 1;
        this.argument = deviceInfo;
        this.target = callback;
    }

    public ActionHandler(HomeListAdapter target, CalteRel argument) {
        this.mode = 3;
        this.target = target;
        this.argument = argument;
    }

    public ActionHandler(HomeMemberIconAdapter target, UserInfo argument) {
        this.mode = 4;
        this.target = target;
        this.argument = argument;
    }

    public ActionHandler(StrategyListAdapter target, Strategy argument) {
        this.mode = 5;
        this.target = target;
        this.argument = argument;
    }

    public ActionHandler(CategoryProvider target, Category argument) {
        this.mode = 2;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onRespond(MLResponse response) {
        switch (this.mode) {
            case 0:
                // Mode 0 forwards the response together with the stored Type to CoapManager, which
                // delivers it to the stored callback.
                CoapManager.deliverResponse((MLCallback) this.target, (Type) this.argument, response);
                return;
            // Mode 1, or any mode other than 0, hands the stored DeviceInfo, the callback and the
            // response to DeviceCommands.onSetNetResponse.
            default:
                DeviceCommands.onSetNetResponse((DeviceInfo) this.argument, (MLCallback) this.target, response);
                return;
        }
    }

    /**
     * Mode 5: the enable switch of a scene row. The scene is enabled (1) or disabled (0) on the
     * server; SceneStrategyCallback kind 2 reports it.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        StrategyListAdapter adapter = (StrategyListAdapter) this.target;
        Strategy strategy = (Strategy) this.argument;
        // The local strategy is updated before the request is sent. The row's data therefore shows
        // the new state whether or not the server call succeeds.
        strategy.isEnable = isChecked ? 1L : 0L;
        SceneStrategyCallback callback = new SceneStrategyCallback(adapter.presenter, 2);
        // The same SceneStrategyCallback instance subscribes to the request and is then passed to
        // the presenter's b.
        HomeApi.disableOrEnableStrategy(strategy.strategyId, strategy.isEnable).subscribe(callback);
        adapter.presenter.b(callback);
    }

}
