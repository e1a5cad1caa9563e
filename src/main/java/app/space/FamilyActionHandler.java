/*
 * Handles actions from a FamilyManagementActivity, choosing the behavior by kind. As a Consumer,
 * kind 0 finishes the activity, and any other kind opens the create-home dialog with a new kind 3
 * handler. As an ItemFilter, kind 2 stores the chosen space as current. Any other kind validates a
 * typed name, submits it to HomeApi and reloads spaces through SpaceLoadCallback.
 */
package app.space;

import android.text.TextUtils;

import androidx.appcompat.widget.g_2;

import app.api.HomeApi;
import app.common.ItemFilter;
import app.common.StringUtils;
import app.device.DialogUtils;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import app.util.shape.AppHelper;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.vo.CalteRel;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.moudle.familymanage.FamilyManagementActivity;
import com.oblatix.shome.R;

import java.util.Objects;

public final class FamilyActionHandler implements Consumer, ItemFilter {
    public final FamilyManagementActivity owner;
    /**
     * Selects the branch in both accept methods; only 0 and 2 have cases of their own.
     */
    public final int kind;

    public FamilyActionHandler(FamilyManagementActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void accept(Object v) {
        switch (kind) {
            case 0: {
                FamilyManagementActivity $this = owner;
                $this.finish();

                break;
            }
            default: {
                FamilyManagementActivity $this = owner;
                // The kind 3 handler falls into the default branch of both methods, so its accept2
                // runs the name validation.
                DialogUtils.showCreateHomeDialog($this.context, new FamilyActionHandler($this, 3));

                break;
            }
        }
    }

    @Override
    public boolean accept2(Object v, int position) {
        switch (kind) {
            case 2: {
                FamilyManagementActivity $this = owner;
                Space $item = (Space) v;
                SpacePresenter presenter = (SpacePresenter) $this.presenter;
                // The current space changes only when g_2.v returns false for the list. The
                // position must be in range, or get throws.
                if (!g_2.v(presenter.spaces)) {
                    CalteRel space = presenter.spaces.get(position);
                    AppHelper.setCurrentSpaceId(space.spaceId);
                    AppHelper.setCurrentSpaceName(space.spaceName);
                }

                return false;
            }
            default: {
                FamilyManagementActivity $this = owner;
                String content = (String) v;
                SpacePresenter presenter = (SpacePresenter) $this.presenter;
                // Fails with NullPointerException when the activity has no presenter, before any
                // input check.
                Objects.requireNonNull(presenter);
                if (TextUtils.isEmpty(content.trim())) {
                    g_2.I(R.string.space_name_not_empty);
                } else if (!StringUtils.isValidName(content)) {
                    g_2.I(R.string.name_format_notice);
                } else {
                    Observable<BaseResult<Object>> observable = HomeApi.addCalteRel(content);
                    SpaceLoadCallback listener = new SpaceLoadCallback(presenter);
                    observable.subscribe(listener);
                    presenter.b(listener);
                }

                // Returns true for every name input, valid or not, while the kind 2 branch returns
                // false.
                return true;
            }
        }
    }
}
