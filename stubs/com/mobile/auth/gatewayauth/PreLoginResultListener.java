// Stand-in for the carrier one-click sign-in SDK's PreLoginResultListener: receives the answer of accelerateLoginPage.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret, String msg);
}
