/*
 * Base for request observers: subclasses implement onResult, which runs for each successful item,
 * while loading events and error messages are handled here. Two flags set at construction, both
 * true by default, control this: loading events go out only when showError and showLoading are
 * both true, and error handling shows nothing when showError is false. Errors are split by type
 * into ApiException, TokenInvalidExcetion and everything else.
 */
package app.observer;

import androidx.appcompat.widget.g_2;

import app.event.ShowLoadingEvent;
import app.event.ShowToastEvent;

import app.common.StringUtils;

import com.common.basic.R;
import com.common.basic.protocol.exception.ApiException;
import com.common.basic.protocol.exception.NoNetworkException;
import com.common.basic.protocol.exception.TokenInvalidExcetion;

import rx.observer.SingleUseObserver;

import logging.AppInfo;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public abstract class BaseObserver<T> extends SingleUseObserver<T> {
    public boolean showError = true;

    public boolean showLoading = true;

    public BaseObserver() {
    }

    public BaseObserver(boolean showError) {

        this.showError = showError;
    }

    public BaseObserver(boolean showError, boolean showLoading) {
        this.showError = showError;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart() {
        // The matching ShowLoadingEvent(false) in onNext and the error handlers is gated on the
        // same flag combination.
        if (showError && showLoading) {
            g_2.G(new ShowLoadingEvent(true));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            handleApiError(apiException);
        } else if (e instanceof TokenInvalidExcetion) {
            // This branch ignores showError for the message: the toast event is sent even when
            // showError is false.
            TokenInvalidExcetion te = (TokenInvalidExcetion) e;
            g_2.G(new ShowToastEvent(te.msg()));
            if (showError && showLoading) {
                g_2.G(new ShowLoadingEvent(false));
            }
        } else {
            handleGenericError(e);
        }
    }



    public void handleGenericError(Throwable e) {

        // With showError false nothing is logged or shown, and the loading hide is skipped too.
        if (!showError) {
            return;
        }
        AppInfo.logError("BaseObserver",e);
        // Each exception type gets its own text; any other Throwable, including unexpected runtime
        // exceptions, maps to the generic request_error text.
        if (e instanceof NoNetworkException) {
            g_2.J(StringUtils.getString(R.string.no_net_work));
        } else if (e instanceof SocketTimeoutException) {
            g_2.J(StringUtils.getString(R.string.network_out_time));
        } else if (e instanceof ConnectException) {
            g_2.J(StringUtils.getString(R.string.connect_error));
        } else {
            g_2.J(StringUtils.getString(R.string.request_error));
        }
        if (showLoading) {
            g_2.G(new ShowLoadingEvent(false));
        }
    }

    public void handleApiError(ApiException e) {

        if (!showError) {
            return;
        }
        g_2.J(e.msg());
        if (showLoading) {
            g_2.G(new ShowLoadingEvent(false));
        }
    }


    public abstract void onResult(T result);

    @Override
    public void onNext(T result) {
        // The loading hide is sent before onResult, so it still goes out if a subclass throws
        // inside onResult.
        if (showError && showLoading) {
            g_2.G(new ShowLoadingEvent(false));
        }
        onResult(result);
    }

    @Override
    public void onComplete() {

    }
}
