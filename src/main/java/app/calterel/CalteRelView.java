/*
 * View contract for showing a loaded CalteRel space or removing one.
 */
package app.calterel;

import com.oblatix.app.entity.vo.CalteRel;

import app.mvp.fragment.MvpView;

public interface CalteRelView extends MvpView {
    void showSpace(CalteRel space);

    void removeSpace(CalteRel space);
}
