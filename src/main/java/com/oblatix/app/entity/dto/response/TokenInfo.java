/*
 * Token details from login: the token string, its expire number and the time unit that goes with
 * it.
 */
package com.oblatix.app.entity.dto.response;

public class TokenInfo {
    public String token;
    public long expire;
    public String timeUnit;
}
