// Stand-in for the carrier SDK's AuthToken: a cached sign-in token of one operator (first-commit com.cmic.sso.sdk.util.SessionCache keeps them; nothing reads its members).
package com.mobile.auth.token;

public class AuthToken {
}
