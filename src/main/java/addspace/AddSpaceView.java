package addspace;

import app.mvp.fragment.MvpView;

/**
 * The screen that creates a room in the current home.
 */
public interface AddSpaceView extends MvpView {
}
