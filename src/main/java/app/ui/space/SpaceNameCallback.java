/*
 * Handles naming a new space from NoSpaceFragment in two roles. As a Consumer, accept opens the
 * create-home dialog and gives it a fresh SpaceNameCallback as its ItemFilter. As that filter,
 * accept2 checks a typed name. A blank or badly formatted name shows a string resource and returns
 * false. A valid name sends the add request, subscribes an AddSpaceSubscriber, passes the
 * subscriber to the presenter's b method and returns true.
 */
package app.ui.space;

import android.text.TextUtils;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.moudle.main.NoSpaceFragment;
import com.oblatix.shome.R;

import app.common.ItemFilter;
import app.common.StringUtils;
import app.device.DialogUtils;
import app.api.HomeApi;

import io.reactivex.functions.Consumer;


import io.reactivex.Observable;

import java.util.Objects;

public final class SpaceNameCallback implements Consumer, ItemFilter {
    public final NoSpaceFragment fragment;

    @Override
    public void accept(Object obj) {
        NoSpaceFragment settingsFragment = this.fragment;
        DialogUtils.showCreateHomeDialog(settingsFragment.context, new SpaceNameCallback(settingsFragment,1));
    }

    @Override
    public boolean accept2(Object obj, int i) {
        NoSpaceFragment settingsFragment = this.fragment;
        String name = (String) obj;
        SpacePresenter presenter = (SpacePresenter) settingsFragment.presenter;
        // The fragment's presenter must be a non-null SpacePresenter; otherwise this throws before
        // the name is examined.
        Objects.requireNonNull(presenter);
        // The blank test trims first, so "   " gets the empty-name message. A null name throws
        // here.
        if (TextUtils.isEmpty(name.trim())) {
            g_2.I(R.string.space_name_not_empty);
        } else if (StringUtils.isValidName(name)) {
            Observable<BaseResult<Object>> observable = HomeApi.addCalteRel(name);
            AddSpaceSubscriber subscriber = new AddSpaceSubscriber(presenter);
            observable.subscribe(subscriber);
            presenter.b(subscriber);
            return true;
        } else {
            g_2.I(R.string.name_format_notice);
        }
        return false;
    }

    /**
     * The int argument is ignored.
     */
    public SpaceNameCallback(NoSpaceFragment settingsFragment, int i) {
        this.fragment = settingsFragment;
    }
}
