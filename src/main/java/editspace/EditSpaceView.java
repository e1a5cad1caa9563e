package editspace;

import app.mvp.fragment.MvpView;

/**
 * The screen that renames a home or a room, or deletes a room.
 */
public interface EditSpaceView extends MvpView {
}
