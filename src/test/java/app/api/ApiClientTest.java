/*
 * Sends the sign-in calls through ApiClient to a local CloudServer seeded with one account, under
 * Robolectric. Most tests first read the raw error through error() and then subscribe a Recorder
 * to see what the user gets: a toast, a ShowToastEvent on the EventBus, or no result. setUp points
 * ApiClient.baseUrl at the new server and clears g_2.a before every test. tearDown unregisters
 * from the EventBus so that events never reach an earlier test instance.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.appcompat.widget.g_2;

import com.common.basic.R;
import com.common.basic.protocol.bean.BaseResult;
import com.common.basic.protocol.exception.ApiException;
import com.common.basic.protocol.exception.NoNetworkException;
import com.common.basic.protocol.exception.TokenInvalidExcetion;
import com.oblatix.app.entity.dto.request.LoginParam;
import com.oblatix.app.entity.dto.response.LoginResult;
import com.oblatix.app.entity.vo.UserInfo;
import com.oblatix.standin.cloud.CloudServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.common.AppContext;
import app.event.ShowToastEvent;
import app.observer.BaseObserver;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import static org.robolectric.Shadows.shadowOf;

/** The cloud API's error rules, through ApiClient and BaseObserver, against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /** The sign-in calls of HomeApiService, as declared there. */
    interface SignIn {
        @POST("user/login")
        Observable<BaseResult<LoginResult>> login(@Body LoginParam param);

        @GET("user/info")
        Observable<BaseResult<UserInfo>> getUserInfo();
    }

    private CloudServer cloud;
    private SignIn api;
    private final List<ShowToastEvent> logouts = new ArrayList<>();

    /**
     * Collects every ShowToastEvent posted on the default EventBus while this instance is
     * registered; the token test expects exactly one.
     */
    @Subscribe
    public void onLogout(ShowToastEvent event) {
        logouts.add(event);
    }

    @Before
    public void setUp() throws Exception {
        AppContext.context = RuntimeEnvironment.getApplication();
        cloud = new CloudServer(0);
        // The stored password is the MD5 of "123456", the same hashing password() applies, so
        // password("123456") signs in and any other string fails.
        cloud.seed("13800000000", CloudServer.md5("123456"));
        cloud.start();
        ApiClient.baseUrl = cloud.baseUrl;
        api = ApiClient.getInstance().create(SignIn.class);
        g_2.a = null;
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        cloud.stop();
    }

    private static LoginParam password(String password) {
        LoginParam param = new LoginParam();
        param.loginType = 2;
        param.mobile = "13800000000";
        param.password = CloudServer.md5(password);
        return param;
    }

    private static Throwable error(Observable<?> request) {
        // ignoreElements drops any data. blockingGet on the resulting Completable returns the
        // error the call ended with, or null on success, which assertNotNull then rejects.
        Throwable error = request.ignoreElements().blockingGet();
        assertNotNull(error);
        return error;
    }

    /** A BaseObserver that records what reaches onResult. */
    static class Recorder<T> extends BaseObserver<T> {
        /**
         * The failure tests expect this to stay empty, since only onResult adds to it.
         */
        final List<T> results = new ArrayList<>();

        Recorder() {
        }

        Recorder(boolean showError) {
            super(showError);
        }

        @Override
        public void onResult(T result) {
            results.add(result);
        }
    }

    @Test
    public void successCarriesDataAndTheTokenIsSentAfterwards() {
        BaseResult<LoginResult> login = api.login(password("123456")).blockingFirst();
        assertEquals(0, login.retcode);
        // The token from the login reply goes into g_2.a before the next call. getUserInfo
        // returning the seeded mobile is the test's sign that the token went along.
        g_2.a = login.data.token.token;

        Recorder<BaseResult<UserInfo>> observer = new Recorder<>();
        api.getUserInfo().subscribe(observer);
        assertEquals("13800000000", observer.results.get(0).data.mobile);
    }

    @Test
    public void failedRetcodeBecomesApiExceptionAndItsMessageIsShown() {
        ApiException e = (ApiException) error(api.login(password("wrong")));
        assertEquals("账号或密码错误", e.msg());

        Recorder<BaseResult<LoginResult>> observer = new Recorder<>();
        // The same failure as seen by a subscriber: no result is recorded and the server's message
        // shows as a toast.
        api.login(password("wrong")).subscribe(observer);
        assertTrue(observer.results.isEmpty());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invalidTokenBecomesTokenInvalidExcetionAndLogsOut() {
        // A token the server never issued should make getUserInfo fail with TokenInvalidExcetion.
        g_2.a = "expired";
        assertTrue(error(api.getUserInfo()) instanceof TokenInvalidExcetion);

        // Built with BaseObserver's showError flag set to false, yet one ShowToastEvent carrying
        // the re-login message must still arrive on the EventBus.
        Recorder<BaseResult<UserInfo>> observer = new Recorder<>(false);
        api.getUserInfo().subscribe(observer);
        assertEquals(1, logouts.size());
        assertEquals("登录已失效，请重新登录", logouts.get(0).content);
    }

    @Test
    public void noNetworkFailsBeforeSendingAndSaysSo() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric then reports no active network, so the request should fail with
        // NoNetworkException.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertTrue(error(api.login(password("123456"))) instanceof NoNetworkException);

        api.login(password("123456")).subscribe(new Recorder<>());
        assertEquals(AppContext.context.getString(R.string.no_net_work), ShadowToast.getTextOfLatestToast());
        // Both logins used the right password, so an empty token set is what the test takes as
        // proof that neither request reached the server.
        assertTrue(cloud.tokens.isEmpty());
    }
}
