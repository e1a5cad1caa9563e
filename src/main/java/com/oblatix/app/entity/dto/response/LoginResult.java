/*
 * Login response pairing the member's UserInfo with its TokenInfo.
 */
package com.oblatix.app.entity.dto.response;

import com.oblatix.app.entity.vo.UserInfo;

public class LoginResult {
    public UserInfo member;
    public TokenInfo token;
}
