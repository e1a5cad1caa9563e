// Stand-in for the carrier one-click sign-in SDK's custom-page setting: an app layout shown on the sign-in page and the delegate that wires its views.
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public class AuthRegisterXmlConfig {
    final int layoutResId;
    final AbstractPnsViewDelegate delegate;

    AuthRegisterXmlConfig(Builder builder) {
        layoutResId = builder.layoutResId;
        delegate = builder.delegate;
    }

    public static class Builder {
        private int layoutResId;
        private AbstractPnsViewDelegate delegate;

        public Builder setLayout(int layoutResId, AbstractPnsViewDelegate delegate) {
            this.layoutResId = layoutResId;
            this.delegate = delegate;
            return this;
        }

        public AuthRegisterXmlConfig build() {
            return new AuthRegisterXmlConfig(this);
        }
    }
}
