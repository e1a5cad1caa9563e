/*
 * Adds nothing to MvpView; InviteCallback casts the form's view to it before calling close.
 */
package app.invite;

import app.mvp.fragment.MvpView;

public interface InviteView extends MvpView {
}
