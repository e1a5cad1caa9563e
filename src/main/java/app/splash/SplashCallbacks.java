/*
 * One class provides several RxJava callbacks, an OkHttp authenticator and a DNS resolver. The
 * index given to each static instance selects the branch that accept and apply run. authenticate
 * and lookup ignore the index.
 */
package app.splash;

import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.vo.UserInfo;

import java.io.InputStream;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;

import app.download.MultiCallback;
import logging.AppInfo;
import app.observer.IoMainTransformer;
import app.sync.DefaultObserver;
import app.util.shape.AppHelper;

import okhttp3.Authenticator;
import okhttp3.Dns;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;

// Shared stateless callbacks (consumers, mappers, authenticator, DNS); the index selects
// what each static instance does.
public final class SplashCallbacks implements Consumer, Function, Authenticator, Dns {
    @Override
    public void accept(Object arg) {
        // Indices 0, 2 and 4 have their own branches. Every other index, 5 included, reaches
        // default and logs the argument as a picture-choosing error.
        switch (index) {
        case 0: {
            final List p = (List) arg;
            // A null list is rejected here with "item is null" before any work is scheduled.
            Objects.requireNonNull(p, "item is null");
            // The list is re-emitted through IoMainTransformer, handed to
            // MultiCallback.startImgConfigInsert in doOnNext, and subscribed with DefaultObserver.
            Observable.just(p).compose(IoMainTransformer.INSTANCE)
                    .doOnNext(MultiCallback.startImgConfigInsert)
                    .subscribe(new DefaultObserver());
            break;
        }
        case 2: {
            final UserInfo userInfo = (UserInfo) arg;
            AppHelper.saveUserInfo(userInfo);
            break;
        }
        case 4: {
            final Throwable e = (Throwable) arg;
            AppInfo.logError("%s -> take photo error : %s", "m", e.getMessage());
            break;
        }
        default: {
            final Throwable e = (Throwable) arg;
            AppInfo.logError("%s -> choose picture error : %s", "m", e.getMessage());
            break;
        }
        }
    }

    /**
     * Resolution always goes to the platform resolver, whatever this instance's index is.
     */
    @Override
    public List lookup(String hostname) throws java.net.UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }

    /**
     * Meant for accept, where index 0 takes the start-image list branch.
     */
    public static final SplashCallbacks startImgListConsumer = new SplashCallbacks(0);

    /**
     * Meant for apply, where index 1 unwraps BaseResult.data.
     */
    public static final SplashCallbacks userInfoMapper = new SplashCallbacks(1);

    public static final SplashCallbacks userInfoConsumer = new SplashCallbacks(2);

    /**
     * Meant for apply, where index 3 falls to default and returns the body's byte stream.
     */
    public static final SplashCallbacks byteStreamMapper = new SplashCallbacks(3);

    public static final SplashCallbacks takePhotoErrorConsumer = new SplashCallbacks(4);

    public static final SplashCallbacks choosePictureErrorConsumer = new SplashCallbacks(5);

    public static final SplashCallbacks noAuthenticator = new SplashCallbacks(6);

    public static final SplashCallbacks systemDns = new SplashCallbacks(7);

    /**
     * Returning null tells OkHttp not to retry, so a 401 challenge is handed back to the caller as
     * is.
     */
    @Override
    public Request authenticate(Route route, Response response) {
        return null;
    }

    public SplashCallbacks(int index) { this.index = index; }

    public final int index;

    @Override
    public Object apply(Object arg) {
        // Only index 1 has its own branch. Any other index treats the argument as a ResponseBody.
        switch (index) {
        case 1: {
            final BaseResult<UserInfo> baseResult = (BaseResult<UserInfo>) arg;
            return baseResult.data;
        }
        default: {
            final ResponseBody responseBody = (ResponseBody) arg;
            // The stream is returned unread and not closed, so whoever consumes it must close it.
            InputStream is = responseBody.byteStream();
            return is;
        }
        }
    }
}
