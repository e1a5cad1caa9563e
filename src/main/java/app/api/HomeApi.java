/*
 * Wraps HomeApiService calls for the screens. Each static method fills a request parameter object,
 * gets the service from the ApiClient singleton and composes IoMainTransformer, returning an
 * Observable that sends nothing until subscribed. Device calls read the current home from the
 * "current_space_id" preference, defaulting to 0 when none is stored. downloadFile differs: it
 * builds its own ApiClient with a progress interceptor, runs on ServiceRegistry's secondary
 * scheduler and subscribes at once.
 */
package app.api;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.dto.request.BatchDeviceDefenceParam;
import com.oblatix.app.entity.dto.request.ControlBeanParam;
import com.oblatix.app.entity.dto.request.DeleteMsgParam;
import com.oblatix.app.entity.dto.request.EnableStrategyParam;
import com.oblatix.app.entity.dto.request.LoginParam;
import com.oblatix.app.entity.dto.request.SendVeriParam;
import com.oblatix.app.entity.dto.request.SpaceActionParam;
import com.oblatix.app.entity.dto.request.StrategyParam;
import com.oblatix.app.entity.dto.request.UpdateDeviceParam;
import com.oblatix.app.entity.dto.response.LoginResult;
import com.oblatix.app.entity.vo.Category;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.entity.vo.UserInfo;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import app.common.PreferenceUtils;
import app.download.MultiCallback;
import app.download.ProgressInterceptor;
import app.lazy.ServiceRegistry;
import app.observer.IoMainTransformer;
import app.splash.SplashCallbacks;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;
import rx.observer.SingleUseObserver;

/** The cloud calls the screens make, each already on the io thread with results on the main thread. */
public class HomeApi {

    private static final HomeApi INSTANCE = new HomeApi();

    public static HomeApi getInstance() {
        return INSTANCE;
    }

    /**
     * A new service proxy per call; getInstance rebuilds the client when baseUrl has changed, so
     * later calls go to the new address.
     */
    public static HomeApiService service() {
        return ApiClient.getInstance().create(HomeApiService.class);
    }

    @SuppressWarnings("unchecked")
    private static <T> Observable<T> ioMain(Observable<T> request) {
        return request.compose(IoMainTransformer.INSTANCE);
    }

    /**
     * loginType 0: account and the md5 of the password; 1: mobile and the SMS code; 2: the
     * one-click sign-in token (account unused). The cloud numbers them 2, 1 and 3.
     */
    public static Observable<BaseResult<LoginResult>> login(int loginType, String account, String secret) {
        LoginParam param = new LoginParam();
        // The account goes into mobile for all three kinds, so for the one-click kind whatever the
        // caller passes is still sent.
        param.mobile = account;
        // Example: login(0, account, md5) sends loginType 2 with password set. Any loginType other
        // than 0 or 1, not only 2, takes the token branch.
        if (loginType == 0) {
            param.loginType = 2;
            param.password = secret;
        } else if (loginType == 1) {
            param.loginType = 1;
            param.code = secret;
        } else {
            param.loginType = 3;
            param.token = secret;
        }
        return ioMain(service().login(param));
    }

    public static Observable<BaseResult<Object>> sendVerificationCode(String mobile, String messageCode) {
        SendVeriParam param = new SendVeriParam();
        param.mobile = mobile;
        param.messageCode = messageCode;
        return ioMain(service().sendVerificationCode(param));
    }

    public static Observable<BaseResult<UserInfo>> getUserInfo() {
        return ioMain(service().getUserInfo());
    }

    /** spaceId 0: the user's homes; a home's id: its rooms. */
    public static Observable<BaseResult<List<Space>>> getHomeSpaces(long spaceId) {
        return ioMain(service().getHomeSpaces(spaceId));
    }

    /** Creates a home of this name. */
    public static Observable<BaseResult<Object>> addCalteRel(String spaceName) {
        SpaceActionParam param = new SpaceActionParam();
        param.spaceName = spaceName;
        // Parent 0 creates a home; AddSpacePresenter passes the current home's id to create a room
        // instead.
        param.parentSpaceId = 0L;
        return ioMain(service().addCalteRel(param));
    }

    public static Observable<BaseResult<Object>> deleteSpace(long spaceId, String spaceName) {
        SpaceActionParam param = new SpaceActionParam();
        param.spaceId = spaceId;
        param.spaceName = spaceName;
        // Both the id and the name are sent with the delete.
        return ioMain(service().deleteSpace(param));
    }

    public static Observable<BaseResult<Object>> removeMember(long spaceId, long userId) {
        return ioMain(service().removeMember(spaceId, userId));
    }

    /** The devices of the current home. */
    public static Observable<BaseResult<List<Device>>> getDeviceList() {
        // With no stored home the query goes out with spaceId 0.
        return ioMain(service().getDeviceList(PreferenceUtils.getLong("current_space_id", 0L)));
    }

    public static Observable<BaseResult<Object>> deviceControl(ControlBeanParam param) {
        return ioMain(service().deviceControl(param));
    }

    /** on arms the devices, off disarms them; deviceIds are the devices' ids. */
    @SuppressWarnings("unchecked")
    public static Observable<BaseResult<Object>> batchUpdateDeviceDefenceStatus(boolean on, List deviceIds) {
        BatchDeviceDefenceParam param = new BatchDeviceDefenceParam();
        param.deviceIds = deviceIds;
        // Example: on true sends DEFENCE_STATUS_ON for every id in the list, off sends
        // DEFENCE_STATUS_OFF; the list goes as given.
        param.bufangStatus = on ? BatchDeviceDefenceParam.DEFENCE_STATUS_ON : BatchDeviceDefenceParam.DEFENCE_STATUS_OFF;
        return ioMain(service().batchUpdateDeviceDefenceStatus(param));
    }

    public static Observable<BaseResult<Object>> updateDeviceSpace(long deviceId, String deviceName, long spaceId) {
        // Moving and renaming share one device/update request that always carries the name and the
        // space, so a move needs the device's current name and a rename its current space.
        return updateDeviceName(deviceId, deviceName, spaceId);
    }

    public static Observable<BaseResult<Object>> updateDeviceName(long deviceId, String deviceName, long spaceId) {
        UpdateDeviceParam param = new UpdateDeviceParam();
        param.deviceId = deviceId;
        param.deviceName = deviceName;
        param.spaceId = spaceId;
        return ioMain(service().updateDevice(param));
    }

    public static Observable<BaseResult<List<Category>>> getDeviceCategories() {
        return ioMain(service().getDeviceCategories());
    }

    /** The gateways of the current home, handed to callback. */
    public void getGatewayDevices(Observer<? super BaseResult<List<Device>>> callback) {
        // Unlike the static calls this subscribes at once; failures, including NoNetworkException
        // from the client's interceptor, reach callback as onError.
        ioMain(service().getGatewayDevices(PreferenceUtils.getLong("current_space_id", 0L))).subscribe(callback);
    }

    public static Observable<BaseResult<Object>> disableOrEnableStrategy(Long strategyId, long isEnable) {
        EnableStrategyParam param = new EnableStrategyParam();
        param.strategyId = strategyId;
        // isEnable is sent as the caller's number, with no mapping here.
        param.isEnable = isEnable;
        return ioMain(service().disableOrEnableStrategy(param));
    }

    /** Runs a scene by hand. */
    public static Observable<BaseResult<Object>> triggerStrategy(Long strategyId) {
        StrategyParam param = new StrategyParam();
        param.strategyId = strategyId;
        return ioMain(service().triggerStrategy(param));
    }

    public static Observable<BaseResult<Object>> deleteMessages(int type, List<Long> ids) {
        DeleteMsgParam param = new DeleteMsgParam();
        param.type = type;
        param.ids = ids;
        return ioMain(service().deleteMessages(param));
    }

    /**
     * Streams url into file on the io thread, reporting progress through ProgressInterceptor, then
     * hands the drained stream to callback, whose onComplete means the file is whole.
     */
    @SuppressWarnings("unchecked")
    public static SingleUseObserver<InputStream> downloadFile(String url, File file, SingleUseObserver<InputStream> callback) {
        // A separate client so the ProgressInterceptor sees only this download's response; the
        // @Url argument replaces the base URL for the request itself.
        ApiClient client = new ApiClient(ApiClient.baseUrl, new ProgressInterceptor(MultiCallback.progressListener));
        Function<ResponseBody, InputStream> byteStream = SplashCallbacks.byteStreamMapper;
        return client.create(HomeApiService.class).downloadFile(url)
                .subscribeOn(ServiceRegistry.secondaryService)
                .map(byteStream)
                .doOnNext(in -> {
                    // try-with-resources closes the stream even when the copy throws; an exception
                    // thrown here reaches callback as onError.
                    try (InputStream stream = in) {
                        // REPLACE_EXISTING overwrites an earlier file at the path; without it an
                        // existing file would make the copy throw FileAlreadyExistsException.
                        Files.copy(stream, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                })
                .subscribeWith(callback);
    }
}
