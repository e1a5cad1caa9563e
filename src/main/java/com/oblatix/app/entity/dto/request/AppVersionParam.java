/*
 * Request carrying the app version number as a nullable Integer.
 */
package com.oblatix.app.entity.dto.request;

public class AppVersionParam {
    public Integer appVersion;
}
