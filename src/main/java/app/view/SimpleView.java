/*
 * MvpView subtype that declares no methods of its own.
 */
package app.view;

import app.mvp.fragment.MvpView;

public interface SimpleView extends MvpView {

}
