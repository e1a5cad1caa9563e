// Stand-in for the carrier one-click sign-in SDK's view delegate: gets the app's custom layout once the sign-in page has inflated it.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    /** Called by the sign-in page with the inflated custom layout. */
    public final void attachView(View view) {
        rootView = view;
        onViewCreated(view);
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }
}
