package com.oblatix.app.moudle.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.d_2;

import butterknife.BindView;

import com.google.android.material.imageview.ShapeableImageView;
import com.oblatix.app.entity.dto.request.MessageListParam;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.moudle.changemobile.ChangeMobileActivity;
import com.oblatix.shome.R;

import org.greenrobot.eventbus.Subscribe;

import app.api.HomeApi;
import app.api.HomeApiService;
import app.base.dialog.BaseDialogFragment;
import cache.MemberCache;
import app.common.DialogCallback;
import app.common.DialogHelper;
import app.common.ImageLoader;
import app.common.StringUtils;
import androidx.core.content.ContextCompat;
import app.curtain.ActionHandler;
import app.api.ApiClient;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.observer.IoMainTransformer;
import app.profile.ui.AgreementClickListener;
import app.profile.ui.MemberInfoObserver;
import app.profile.ui.HasDeviceObserver;
import app.profile.ui.ProfileMenuConsumer;
import app.profile.ui.ProfilePresenter;
import app.profile.ui.ProfileView;
import app.util.shape.AppHelper;

import java.util.concurrent.TimeUnit;

/**
 * The profile screen: member info, menu entries, the agreement links and the new-message dot.
 */
public class ProfileFragment extends BaseDialogFragment implements ProfileView {
    @BindView(R.id.iv_avatar)
    public ShapeableImageView ivAvatar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_edit)
    public TextView tvEdit;
    @BindView(R.id.cl_family_management)
    public ConstraintLayout clFamilyManagement;
    @BindView(R.id.cl_room_management)
    public ConstraintLayout clRoomManagement;
    @BindView(R.id.cl_message_center)
    public ConstraintLayout clMessageCenter;
    @BindView(R.id.cl_check_update)
    public ConstraintLayout clCheckUpdate;
    @BindView(R.id.cl_modify_password)
    public ConstraintLayout clModifyPassword;
    @BindView(R.id.cl_root)
    public ConstraintLayout clRoot;
    @BindView(R.id.cl_mobile)
    public ConstraintLayout clMobile;
    @BindView(R.id.iv_message_new_dot)
    public ImageView ivMessageNewDot;
    @BindView(R.id.tv_agreement_privacy)
    public TextView tvAgreementPrivacy;

    public static final int DEFAULT_CODE = 0;

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // Each menu entry passes its own code, 0 to 8, to the shared consumer, which picks the
        // action.
        AppHelper.observeClicks(tvEdit)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ProfileMenuConsumer(this, 0));
        AppHelper.observeClicks(ivAvatar)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ProfileMenuConsumer(this, 1));
        AppHelper.observeClicks(tvName)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ProfileMenuConsumer(this, 2));
        AppHelper.observeClicks(clFamilyManagement)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ProfileMenuConsumer(this, 3));
        AppHelper.observeClicks(clRoomManagement)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ProfileMenuConsumer(this, 4));
        AppHelper.observeClicks(clMessageCenter)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ProfileMenuConsumer(this, 5));
        AppHelper.observeClicks(clCheckUpdate)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ProfileMenuConsumer(this, 6));
        AppHelper.observeClicks(clModifyPassword)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ProfileMenuConsumer(this, 7));
        AppHelper.observeClicks(clMobile)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ProfileMenuConsumer(this, 8));
        // Root clicks are not throttled and go to a shared consumer.
        AppHelper.observeClicks(clRoot).subscribe(ActionHandler.PROFILE_CLICK);
    }

    @Override
    public void initData() {
        // The two specs are passed to linkify in this order, matching listener codes 0 and 1.
        StringUtils.LinkSpec linkSpec1 = new StringUtils.LinkSpec();
        linkSpec1.text = "《用户协议》";
        linkSpec1.color = ContextCompat.getColor(context, R.color.c_999999);
        linkSpec1.listener = new AgreementClickListener(this, 0);

        StringUtils.LinkSpec linkSpec2 = new StringUtils.LinkSpec();
        linkSpec2.text = "《隐私政策》";
        linkSpec2.color = ContextCompat.getColor(context, R.color.c_999999);
        linkSpec2.listener = new AgreementClickListener(this, 1);

        tvAgreementPrivacy.setText(StringUtils.linkify(StringUtils.getString(R.string.sm_agreement_and_privacy), linkSpec1, linkSpec2));
        // With a transparent highlight, a tapped link shows no colored background.
        tvAgreementPrivacy.setHighlightColor(g_2.m(R.color.transparent));
        // Without a movement method, the link spans in the TextView receive no clicks.
        tvAgreementPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public d_2 createPresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    public void afterInit() {
        ProfilePresenter profilePresenter = (ProfilePresenter) presenter;
        // concat emits the cached member first and subscribes to the remote request only after the
        // cache completes. The view can therefore be updated twice.
        Observable cached = MemberCache.load(AppHelper.userId);
        Observable remote = HomeApi.getUserInfo()
                .subscribeOn(Schedulers.io())
                .map(ActionHandler.USER_INFO_DATA)
                .doOnNext(ActionHandler.SAVE_USER_INFO);
        // The cache and the remote part run on the io thread; the view gets both on the main thread.
        Observable memberInfo = Observable.concat(cached, remote).observeOn(AndroidSchedulers.mainThread());
        MemberInfoObserver memberInfoObserver = new MemberInfoObserver(profilePresenter, false);
        memberInfo.subscribe(memberInfoObserver);
        profilePresenter.b(memberInfoObserver);

        Observable messageList;
        // The request is built while HomeApi.class is locked, as in the message list.
        synchronized (HomeApi.class) {
            MessageListParam param = new MessageListParam();
            param.homeId = AppHelper.currentSpaceId;
            messageList = ApiClient.getInstance().create(HomeApiService.class).getUnreadMessageCount(param)
                    .compose(IoMainTransformer.INSTANCE);
        }
        HasDeviceObserver messageCheckObserver = new HasDeviceObserver(profilePresenter, false);
        messageList.subscribe(messageCheckObserver);
        profilePresenter.b(messageCheckObserver);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_profile;
    }

    @Override
    public void showMemberInfo(String nickName, String mobile, String avatar) {
        // When the nickname is empty, the masked mobile number is shown instead.
        nickName = TextUtils.isEmpty(nickName) ? StringUtils.maskPhone(mobile) : nickName;
        tvName.setText(nickName);
        ImageLoader.loadUrlWithPlaceholder(ivAvatar, AppHelper.buildBucketUrl(avatar), 2);
    }

    /**
     * Every resume reruns afterInit. This re-requests member info and the unread count, in place
     * of the requests of the last round.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.disposables.clear();
        afterInit();
    }

    @Override
    public void onUnbindMobile(String mobile) {
        DialogHelper.showDialog(context, StringUtils.getString(R.string.change_bind_phone_number),
                StringUtils.getFormattedString(R.string.current_bind_phone_number, StringUtils.maskPhone(mobile)),
                StringUtils.getString(R.string.change), StringUtils.getString(R.string.cancel), true, new DialogCallback() {

                    @Override
                    public void onPositive(DialogInterface dialog, int which) {
                        // The activity is started before the dialog is dismissed.
                        Intent intent = new Intent(context, ChangeMobileActivity.class);
                        context.startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onHasDevicesChecked(boolean hasDevices) {
        ivMessageNewDot.setVisibility(hasDevices ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onReceive(BusEvent event) {
        int eventType = event.eventType;
    }
}
