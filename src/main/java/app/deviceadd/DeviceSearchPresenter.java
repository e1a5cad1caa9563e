/*
 * Holds the search screen's shared state: searchResults, which the search subscribers append to
 * without duplicates, and deviceModel, which supplies display names and brand fields for binding.
 */
package app.deviceadd;

import com.oblatix.app.entity.vo.DeviceModel;
import com.oblatix.app.entity.vo.SearchDevice;

import java.util.ArrayList;
import java.util.List;

public class DeviceSearchPresenter extends androidx.viewpager2.widget.d_2<SearchResultView> {

    public List<SearchDevice> searchResults = new ArrayList<>();
    public DeviceModel deviceModel;

    public DeviceSearchPresenter(SearchResultView searchResultView) {
        super(searchResultView);
    }

}
