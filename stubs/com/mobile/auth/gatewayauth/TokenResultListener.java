// Stand-in for the carrier one-click sign-in SDK's TokenResultListener: receives the SDK's answers as JSON (see model.TokenRet).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
