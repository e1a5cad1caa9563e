/*
 * Declares the cloud's endpoints for Retrofit, which turns each method into a request relative to
 * ApiClient's base URL. @Body parameters go as JSON through the Gson converter, while @Query
 * parameters go in the query string. Every method except downloadFile returns a BaseResult, so a
 * failing retcode surfaces as an error on the Observable rather than as a value. Each Observable
 * issues a new HTTP call per subscription.
 */
package app.api;

import com.oblatix.app.entity.vo.VersionInfo;
import com.oblatix.app.entity.dto.request.AppVersionParam;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.dto.request.AddDeviceParam;
import com.oblatix.app.entity.dto.request.BatchDeviceDefenceParam;
import com.oblatix.app.entity.dto.request.BindMobileParam;
import com.oblatix.app.entity.dto.request.ControlBeanParam;
import com.oblatix.app.entity.dto.request.DeleteMsgParam;
import com.oblatix.app.entity.dto.request.EnableStrategyParam;
import com.oblatix.app.entity.dto.request.GatewayQueryParam;
import com.oblatix.app.entity.dto.request.LoginParam;
import com.oblatix.app.entity.dto.request.MessageListParam;
import com.oblatix.app.entity.dto.request.ReadMsgParam;
import com.oblatix.app.entity.dto.request.ResetPwdParam;
import com.oblatix.app.entity.dto.request.SendVeriParam;
import com.oblatix.app.entity.dto.request.SpaceActionParam;
import com.oblatix.app.entity.dto.request.SpaceParam;
import com.oblatix.app.entity.dto.request.StrategyParam;
import com.oblatix.app.entity.dto.request.StrategySortParam;
import com.oblatix.app.entity.dto.request.UpdateDeviceParam;
import com.oblatix.app.entity.dto.request.UserParam;
import com.oblatix.app.entity.dto.response.CommonlyVerification;
import com.oblatix.app.entity.dto.response.LoginResult;
import com.oblatix.app.entity.vo.CalteRel;
import com.oblatix.app.entity.vo.Category;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceDetail;
import com.oblatix.app.entity.vo.DevicesWithTag;
import com.oblatix.app.entity.vo.Message;
import com.oblatix.app.entity.vo.SceneIconConfig;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.entity.vo.StartImgConfig;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.entity.vo.StrategyDetail;
import com.oblatix.app.entity.vo.UserInfo;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/** The cloud's HTTP API. */
public interface HomeApiService {

    // user

    @POST("user/login")
    Observable<BaseResult<LoginResult>> login(@Body LoginParam param);

    /**
     * The mobile and message code travel in the SendVeriParam body.
     */
    @POST("user/sendCode")
    Observable<BaseResult<Object>> sendVerificationCode(@Body SendVeriParam param);

    @GET("user/info")
    Observable<BaseResult<UserInfo>> getUserInfo();

    /**
     * Posts a UserParam with the fields to change.
     */
    @POST("user/update")
    Observable<BaseResult<Object>> updateAppCommonInfo(@Body UserParam param);

    /**
     * Takes no parameters; only the token header that ApiClient adds tells the cloud whose session
     * to end.
     */
    @POST("user/logout")
    Observable<BaseResult<Object>> logout();

    /** Closes the account for good. */
    @POST("user/cancel")
    Observable<BaseResult<Object>> logoutUser();

    @POST("user/bindMobile")
    Observable<BaseResult<Object>> bindMobile(@Body BindMobileParam param);

    /**
     * The new password and its verification go in ResetPwdParam.
     */
    @POST("user/resetPassword")
    Observable<BaseResult<Object>> updateResetByMobilePassword(@Body ResetPwdParam param);

    /** Returns the URL of the stored file. */
    @Multipart
    @POST("file/upload")
    Observable<BaseResult<String>> uploadFile(@Part MultipartBody.Part file);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    // homes and rooms: spaceId 0 lists the user's homes, a home's id lists its rooms

    @GET("space/list")
    Observable<BaseResult<List<Space>>> getHomeSpaces(@Query("spaceId") long spaceId);

    /** The user's homes with their members. */
    @GET("space/homes")
    Observable<BaseResult<List<CalteRel>>> getHomeSpaces();

    /**
     * Returns one home as a CalteRel, the same shape space/homes lists.
     */
    @GET("space/detail")
    Observable<BaseResult<CalteRel>> getCalteRelDetails(@Query("spaceId") long spaceId);

    /**
     * parentSpaceId selects what is created: 0 gives a home, a home's id gives a room in it, as
     * the two callers show.
     */
    @POST("space/add")
    Observable<BaseResult<Object>> addCalteRel(@Body SpaceActionParam param);

    @POST("space/delete")
    Observable<BaseResult<Object>> deleteSpace(@Body SpaceActionParam param);

    /**
     * The whole new order goes in one body as a JSON array of SpaceParam.
     */
    @POST("space/sort")
    Observable<BaseResult<Object>> updateSpaceOrder(@Body List<SpaceParam> params);

    /**
     * A POST whose parameters travel in the query string, not a JSON body.
     */
    @POST("space/addUser")
    Observable<BaseResult<Object>> addHomeUser(@Query("spaceId") long spaceId, @Query("mobile") String mobile);

    /**
     * Like addHomeUser, both ids go in the query string.
     */
    @POST("space/removeUser")
    Observable<BaseResult<Object>> removeMember(@Query("spaceId") long spaceId, @Query("userId") long userId);

    /**
     * The reply reuses BatchDeviceDefenceParam, the shape the defence update sends.
     */
    @GET("space/defence")
    Observable<BaseResult<BatchDeviceDefenceParam>> querySpaceDefenceStatus(@Query("spaceId") long spaceId);

    // devices

    @GET("device/list")
    Observable<BaseResult<List<Device>>> getDeviceList(@Query("spaceId") long spaceId);

    /** A short text of the home's devices, e.g. "3个设备". */
    @GET("device/summary")
    Observable<BaseResult<String>> getDeviceSummary(@Query("spaceId") long spaceId);

    /**
     * Filtered by home through the spaceId query, like device/list.
     */
    @GET("device/defenceList")
    Observable<BaseResult<List<Device>>> getDefenceDevices(@Query("spaceId") long spaceId);

    /**
     * Takes the ids and the status together, so one request sets the same status on every listed
     * device.
     */
    @POST("device/defence")
    Observable<BaseResult<Object>> batchUpdateDeviceDefenceStatus(@Body BatchDeviceDefenceParam param);

    @GET("device/detail")
    Observable<BaseResult<DeviceDetail>> getDeviceDetail(@Query("deviceId") long deviceId);

    @POST("device/control")
    Observable<BaseResult<Object>> deviceControl(@Body ControlBeanParam param);

    /**
     * Name and space always go together; HomeApi routes both renaming and moving through this
     * call.
     */
    @POST("device/update")
    Observable<BaseResult<Object>> updateDevice(@Body UpdateDeviceParam param);

    /**
     * The body is a bare JSON array of device ids.
     */
    @POST("device/delete")
    Observable<BaseResult<Object>> deleteDevices(@Body List<Long> deviceIds);

    @POST("device/add")
    Observable<BaseResult<Object>> addDevice(@Body AddDeviceParam param);

    /**
     * Takes the same AddDeviceParam as device/add and returns a single Device.
     */
    @POST("device/queryByCode")
    Observable<BaseResult<Device>> queryDeviceByCode(@Body AddDeviceParam param);

    /**
     * A POST with a GatewayQueryParam body, unlike the spaceId query that device/gateways takes.
     */
    @POST("device/gatewayDevices")
    Observable<BaseResult<List<Device>>> queryGatewayDevices(@Body GatewayQueryParam param);

    @GET("device/categories")
    Observable<BaseResult<List<Category>>> getDeviceCategories();

    @GET("device/tags")
    Observable<BaseResult<List<DevicesWithTag>>> getDeviceTags();

    /** The home's devices that were added on their own (gateways); the app keeps the gateways. */
    @GET("device/gateways")
    Observable<BaseResult<List<Device>>> getGatewayDevices(@Query("spaceId") long spaceId);

    // scenes

    @POST("strategy/list")
    Observable<BaseResult<List<Strategy>>> getStrategyList(@Body StrategyParam param);

    /**
     * Strategy calls pass ids in a StrategyParam body rather than the query string.
     */
    @POST("strategy/detail")
    Observable<BaseResult<StrategyDetail>> getStrategyDetail(@Body StrategyParam param);

    /**
     * Add and update both send a full StrategyDetail, the shape strategy/detail returns.
     */
    @POST("strategy/add")
    Observable<BaseResult<Object>> addStrategy(@Body StrategyDetail param);

    @POST("strategy/update")
    Observable<BaseResult<Object>> updateStrategy(@Body StrategyDetail param);

    @POST("strategy/delete")
    Observable<BaseResult<Object>> deleteStrategy(@Body StrategyParam param);

    @POST("strategy/commonly")
    Observable<BaseResult<Object>> updateCommonlyUsed(@Body StrategyParam param);

    /**
     * Posts AppVersionParam and returns a VersionInfo.
     */
    @POST("app/version")
    Observable<BaseResult<VersionInfo>> getNewestVersion(@Body AppVersionParam param);

    /**
     * Takes a SpaceActionParam body, the type the space endpoints use.
     */
    @POST("strategy/checkCommonly")
    Observable<BaseResult<CommonlyVerification>> checkCommonly(@Body SpaceActionParam param);

    @POST("strategy/sort")
    Observable<BaseResult<Object>> sortStrategy(@Body StrategySortParam param);

    /**
     * One endpoint for both directions; HomeApi sends the caller's isEnable number as it is.
     */
    @POST("strategy/enable")
    Observable<BaseResult<Object>> disableOrEnableStrategy(@Body EnableStrategyParam param);

    /**
     * HomeApi sends only the strategy id for a manual run.
     */
    @POST("strategy/trigger")
    Observable<BaseResult<Object>> triggerStrategy(@Body StrategyParam param);

    // messages

    @POST("message/list")
    Observable<BaseResult<List<Message>>> getMessageList(@Body MessageListParam param);

    /**
     * The reply is a bare Integer count, with the same MessageListParam body as message/list.
     */
    @POST("message/unread")
    Observable<BaseResult<Integer>> getUnreadMessageCount(@Body MessageListParam param);

    @POST("message/read")
    Observable<BaseResult<Object>> readMessages(@Body ReadMsgParam param);

    /**
     * DeleteMsgParam carries a message type together with the list of ids.
     */
    @POST("message/delete")
    Observable<BaseResult<Object>> deleteMessages(@Body DeleteMsgParam param);

    // start images and scene icons

    @GET("config/startImg")
    Observable<BaseResult<List<StartImgConfig>>> loadStartImgConfig();

    /**
     * Like config/startImg, a parameterless GET returning a list.
     */
    @GET("config/sceneIcon")
    Observable<BaseResult<List<SceneIconConfig>>> loadSceneIconConfig();
}
