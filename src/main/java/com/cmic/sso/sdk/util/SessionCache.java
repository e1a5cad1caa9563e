/*
 * Static concurrent maps keyed by operator string hold the latest AuthToken and AuthResult for
 * each operator. A put with a null key or value is ignored. remove clears both maps together,
 * while isEmpty and isMissing check only the token map.
 */
package com.cmic.sso.sdk.util;

import com.cmic.sso.sdk.AuthResult;
import com.mobile.auth.token.AuthToken;

import java.util.concurrent.ConcurrentHashMap;

public class SessionCache {
    private static ConcurrentHashMap<String, AuthToken> authCache = new ConcurrentHashMap<>();
    private static ConcurrentHashMap<String, AuthResult> resultCache = new ConcurrentHashMap<>();


    public static void putResult(String operator, AuthResult authResult) {
        if (operator != null && authResult != null) {
            resultCache.put(operator, authResult);
        }
    }

    public static void putAuth(String operator, AuthToken authToken) {
        if (operator != null && authToken != null) {
            authCache.put(operator, authToken);
        }
    }

    public static boolean isEmpty() {
        return authCache.isEmpty();
    }

    public static boolean isMissing(String operator) {
        // A null operator always counts as missing.
        return operator != null ? !authCache.containsKey(operator) : true;
    }

    public static void remove(String operator) {
        if (operator != null) {
            authCache.remove(operator);
            resultCache.remove(operator);
        }
    }

    public static AuthToken getAuth(String operator) {
        return operator != null ? authCache.get(operator) : null;
    }

    public static AuthResult getResult(String operator) {
        if (operator != null) {
            return resultCache.get(operator);
        } else {
            // A null operator yields a new AuthResult(0) instead of null, unlike getAuth.
            return new AuthResult(0);
        }
    }

}
