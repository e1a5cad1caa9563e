/*
 * Marker view interface that adds nothing to MvpView; MainPagerAdapter takes it.
 */
package app.ui.space;

import app.mvp.fragment.MvpView;

public interface MainView extends MvpView {
}
