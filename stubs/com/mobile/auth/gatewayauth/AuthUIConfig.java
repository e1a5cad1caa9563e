// Stand-in for the carrier one-click sign-in SDK's page settings: the texts of the sign-in page.
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    final String logBtnText;
    final String sloganText;

    AuthUIConfig(Builder builder) {
        logBtnText = builder.logBtnText;
        sloganText = builder.sloganText;
    }

    public static class Builder {
        private String logBtnText = "本机号码一键登录";
        private String sloganText = "认证服务由运营商提供";

        public Builder setLogBtnText(String text) {
            logBtnText = text;
            return this;
        }

        public Builder setSloganText(String text) {
            sloganText = text;
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
