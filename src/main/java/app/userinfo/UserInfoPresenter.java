/*
 * Sends the user-info screen's profile changes to the server and keeps the last fetched name and
 * avatar. uploadAvatar posts an image file as multipart form data and, when the server returns a
 * URL, passes it to updateUserInfo. updateUserInfo saves the changed fields, then fetches the user
 * info again so that UserInfoRefreshSubscriber can store the new values and show them on the view.
 * Each request is built while holding the HomeApi.class lock, and its subscriber is handed to b.
 */
package app.userinfo;

import android.text.TextUtils;

import androidx.appcompat.widget.g_2;
import androidx.viewpager2.widget.d_2;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.dto.request.UserParam;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.shome.R;

import java.io.File;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.api.HomeApi;
import app.api.HomeApiService;
import app.lazy.ServiceRegistry;
import app.api.ApiClient;
import app.observer.BaseObserver;
import app.observer.IoMainTransformer;
import app.splash.SplashCallbacks;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public class UserInfoPresenter extends d_2 {
    /**
     * Both fields are set from the latest user-info fetch and stay null until one arrives;
     * relaName also seeds the name editor's nick_name extra.
     */
    public String avatarUrl;
    public String relaName;

    public UserInfoPresenter(UserInfoView userinfoView) {
        super(userinfoView);
    }

    public void uploadAvatar(File avatarFile) {
        Observable observable;
        synchronized (HomeApi.class) {
            String fileType = avatarFile.getName();
            String fileTail = fileType.substring(fileType.lastIndexOf(".") + 1);
            String type;
            if (TextUtils.equals("png", fileTail)) {
                type = "image/png";
            } else if (TextUtils.equals("jpg", fileTail)) {
                type = "image/jpeg";
            } else if (TextUtils.equals("webp", fileTail)) {
                type = "image/webp";
            } else {
                type = "image/*";
            }
            RequestBody requestFile = RequestBody.create(MediaType.parse(type), avatarFile);
            // The form field is named file and carries the file's own name as its filename.
            MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", avatarFile.getName(), requestFile);
            HomeApiService apiService = ApiClient.getInstance().create(HomeApiService.class);
            observable = apiService.uploadFile(multipartBody).compose(IoMainTransformer.INSTANCE);
        }
        UserInfoPresenter presenter = this;
        BaseObserver avatarUploadSubscriber = new BaseObserver() {
            @Override
            public void onResult( Object obj) {
                String url = (String) ((BaseResult) obj).data;
                // An empty or null URL sends no profile change; otherwise only the avatar is
                // updated, because the name argument is null.
                if (!TextUtils.isEmpty(url)) {
                    presenter.updateUserInfo(null, url);
                }
            }
        };
        observable.subscribe(avatarUploadSubscriber);
        presenter.b(avatarUploadSubscriber);

    }

    public void updateUserInfo(String relaname, String avatar) {
        Observable observable;
        synchronized (HomeApi.class) {
            UserParam userParam = new UserParam();
            String str = relaname;
            // Each field is set only when non-empty, so updateUserInfo(null, url) leaves relaname
            // unset in the request.
            if (!TextUtils.isEmpty(str)) {
                userParam.relaname = str;
            }
            String str2 = avatar;
            if (!TextUtils.isEmpty(str2)) {
                userParam.avatar = str2;
            }
            HomeApiService apiService = ApiClient.getInstance().create(HomeApiService.class);
            observable = apiService.updateAppCommonInfo(userParam).compose(IoMainTransformer.INSTANCE);
        }
        BaseObserver updateUserSubscriber = new BaseObserver() {
            @Override
            public void onResult( Object obj) {
                BaseResult baseResult = (BaseResult) obj;
                g_2.I(R.string.update_success);
                g_2.G(new BusEvent<>(6));
                UserInfoPresenter userInfoPresenter = UserInfoPresenter.this;
                Observable observable;
                Objects.requireNonNull(userInfoPresenter);
                // After a successful update the user info is fetched again. It is mapped by
                // SplashCallbacks.userInfoMapper on ServiceRegistry.secondaryService, passed to
                // userInfoConsumer, and delivered on the main thread to UserInfoRefreshSubscriber.
                observable = HomeApi.getUserInfo().observeOn(ServiceRegistry.secondaryService).map(SplashCallbacks.userInfoMapper);
                        SplashCallbacks action = SplashCallbacks.userInfoConsumer;
                        observable.doOnNext(action).observeOn(AndroidSchedulers.mainThread()).subscribe(new UserInfoRefreshSubscriber(userInfoPresenter, false));
            }
        };
        observable.subscribe(updateUserSubscriber);
        b(updateUserSubscriber);

    }
}
