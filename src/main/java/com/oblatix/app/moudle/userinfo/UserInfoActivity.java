/*
 * Shows the user's profile screen and handles the screens it launches to change the name or the
 * avatar. afterInit fetches the user from HomeApi, unwraps each response to its data and hands the
 * result to UserInfoPresenter through UserInfoSubscriber; the name and avatar come back into
 * showUserInfo. Taps on five views are throttled and sent to UserInfoActionHandler with an index
 * from 0 to 4. onActivityResult validates a returned nickname under code 5 before updating it, and
 * runs the avatar chain camera or gallery, then crop, then upload, under request codes 10001 to
 * 10003, with cropUri carrying the image between steps.
 */
package com.oblatix.app.moudle.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.d_2;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;

import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.vo.UserInfo;
import com.oblatix.shome.R;

import app.common.AppContext;
import common.ImageCropper;
import app.common.ImageLoader;
import app.common.StringUtils;

import app.device.AppFileUtils;

import app.userinfo.UserInfoActionHandler;
import app.userinfo.UserInfoPresenter;
import app.userinfo.UserInfoSubscriber;
import app.userinfo.UserInfoView;

import app.util.shape.AppHelper;

import app.api.HomeApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class UserInfoActivity extends BaseActivity implements UserInfoView {

    public static final int DEFAULT_INT = 0;

    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;

    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;

    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;

    @BindView(R.id.cl_user_name)
    public ConstraintLayout clUserName;

    @BindView(R.id.cl_avatar)
    public ConstraintLayout clAvatar;

    @BindView(R.id.tv_user_name)
    public TextView tvUserName;

    @BindView(R.id.tv_logout)
    public TextView tvLogout;

    @BindView(R.id.cl_write_off_account)
    public ConstraintLayout clWriteOffAccount;


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public d_2 createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void afterInit() {
        UserInfoPresenter presenter = (UserInfoPresenter) this.presenter;
        // The subscriber is subscribed to the request first and then passed to presenter.b, so
        // both share the same subscriber instance.
        Observable<UserInfo> observable = HomeApi.getUserInfo().map(r -> r.data);
        UserInfoSubscriber subscriber = new UserInfoSubscriber(presenter);
        observable.subscribe(subscriber);
        presenter.b(subscriber);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // throttleFirst passes the first tap and drops any further taps for 1000 ms, so a double
        // tap runs the action once; the second handler argument tells the handler which view was
        // tapped.
        AppHelper.observeClicks(flActionBarLeft).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new UserInfoActionHandler(this, 0));
        AppHelper.observeClicks(clAvatar).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new UserInfoActionHandler(this, 1));
        AppHelper.observeClicks(clUserName).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new UserInfoActionHandler(this, 2));
        AppHelper.observeClicks(tvLogout).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new UserInfoActionHandler(this, 3));
        AppHelper.observeClicks(clWriteOffAccount).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new UserInfoActionHandler(this, 4));
    }

    @Override
    public void initData() {
        tvActionBarTitle.setText(R.string.user_info);
    }

    @Override
    public void showUserInfo(String userName, String avatar) {
        tvUserName.setText(userName);
        // The avatar value goes through AppHelper.buildBucketUrl before loading, so the caller
        // supplies the raw value, not a full URL.
        ImageLoader.loadUrlWithPlaceholder(ivAvatar, AppHelper.buildBucketUrl(avatar), 2);
    }


    /**
     * captureUri must hold the camera's output location before a 10001 result arrives; cropUri
     * gets a new location in the 10001 and 10002 branches and is read in 10003, so a crop result
     * relies on one of those branches having run earlier in this instance.
     */
    public Uri captureUri;
    public Uri cropUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the user name edit screen
        if (requestCode == 5 && resultCode == 5) {
            if (data != null) {
                String result = data.getStringExtra("nick_name");
                UserInfoPresenter presenter = (UserInfoPresenter) this.presenter;
                // An empty name shows name_cannt_empty and a name failing StringUtils.isValidName
                // shows name_format_notice. Only a name passing both checks updates the label,
                // refreshes the view and is sent to the presenter, with null for the second
                // argument.
                if (TextUtils.isEmpty(result)) {
                    g_2.I(R.string.name_cannt_empty);
                } else if (!StringUtils.isValidName(result)) {
                    g_2.I(R.string.name_format_notice);
                } else {
                    tvUserName.setText(result);
                    ((UserInfoView) presenter.b).refresh();
                    presenter.updateUserInfo(result, null);
                }
            }
        }

        if (resultCode == Activity.RESULT_OK) {
            // photo taken with the camera
            if (requestCode == 10001) {
                // The crop target name has the current millisecond time appended, so each crop
                // gets its own name; the crop is requested at 200 by 200.
                cropUri = AppFileUtils.getImageUri(context, "crop_" + System.currentTimeMillis());
                ImageCropper.crop(this, captureUri, cropUri, 200, 200);

            // image picked from the gallery
            } else if (requestCode == 10002) {
                // A gallery result with no data intent starts no crop.
                if (data != null) {
                    Uri orgUri = data.getData();
                    cropUri = AppFileUtils.getImageUri(context, "crop_" + System.currentTimeMillis());
                    ImageCropper.crop(this, orgUri, cropUri, 200, 200);
                }

            // cropped image is ready
            } else if (requestCode == 10003) {
                Bitmap cropBitmap;
                // try-with-resources closes the stream on every path. The decoded bitmap is saved
                // to a cache file, shown in ivAvatar only while the view is still bound, then
                // uploaded. A missing crop file shows pic_resource_not_found, while other I/O
                // errors are only logged.
                try (InputStream in = activity.getContentResolver().openInputStream(cropUri)) {
                    cropBitmap = BitmapFactory.decodeStream(in);
                    File file = AppFileUtils.saveBitmapToCache(context, cropBitmap);
                    if (ivAvatar != null) {
                        Glide.with(AppContext.context).load(file).into(ivAvatar);
                    }
                    ((UserInfoPresenter) presenter).uploadAvatar(file);
                } catch (FileNotFoundException e) {
                    g_2.J(StringUtils.getString(R.string.pic_resource_not_found));
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }


}
