package app.ui.space;

import app.mvp.fragment.MvpView;

/**
 * View contract for SpacePresenter; adds nothing to MvpView.
 */
public interface SpaceNameView extends MvpView {
}
