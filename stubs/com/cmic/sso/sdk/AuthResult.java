// Stand-in for the carrier SDK's AuthResult: the result code of one operator's sign-in (first-commit com.cmic.sso.sdk.util.SessionCache keeps them).
package com.cmic.sso.sdk;

public class AuthResult {
    public final int resultCode;

    public AuthResult(int resultCode) {
        this.resultCode = resultCode;
    }
}
