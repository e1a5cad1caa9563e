/*
 * Calls each MVP screen answers, including closing and returning its host activity.
 */
package app.mvp.fragment;

import com.common.basic.mvp.MVPActivity;

public interface MvpView {

    void refresh();

    void close();

    MVPActivity getHostActivity();

    void hideContent();
}
