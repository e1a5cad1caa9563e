/*
 * View callback that DnkSearchSubscriber and MliSearchSubscriber call with the full result list
 * after each new device.
 */
package app.deviceadd;

import com.oblatix.app.entity.vo.SearchDevice;

import app.mvp.fragment.MvpView;

import java.util.List;

public interface SearchResultView extends MvpView {

    void showSearchResults(List<SearchDevice> devices);
}
