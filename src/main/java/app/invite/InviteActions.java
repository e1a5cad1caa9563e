/*
 * Acts as one of three handlers picked by actionId: 0 finishes the activity, 1 copies incoming
 * text into the form, and any other value submits the invite. The form is the activity's presenter
 * cast to InviteForm, so the text handler and the submit handler share its mobile field, and
 * submit checks whatever text action 1 stored last.
 */
package app.invite;

import androidx.appcompat.widget.g_2;

import app.api.HomeApi;
import app.api.HomeApiService;
import app.common.StringUtils;
import app.observer.IoMainTransformer;

import app.api.ApiClient;

import com.oblatix.app.moudle.invitemember.InviteMemberActivity;
import com.oblatix.shome.R;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;


public final class InviteActions implements Consumer {

    public final int actionId;

    public final InviteMemberActivity activity;

    @Override
    public final void accept(Object obj) {
        switch (this.actionId) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                CharSequence it = (CharSequence) obj;
                InviteForm form = (InviteForm) this.activity.presenter;
                // Stored trimmed, so " 123 " becomes "123" before the phone check.
                form.mobile = it.toString().trim();
                return;
            default:
                InviteForm form2 = (InviteForm) this.activity.presenter;
                // An invalid number stops here, and no request is sent.
                if (!StringUtils.isValidPhone(form2.mobile)) {
                    g_2.I(R.string.plz_input_correct_mobile);
                    return;
                }
                long targetId = form2.targetId;
                String mobile = form2.mobile;
                Observable compose;
                synchronized (HomeApi.class) {
                    compose = ApiClient.getInstance().create(HomeApiService.class)
                            .addHomeUser(targetId, mobile).compose(IoMainTransformer.INSTANCE);
                }
                InviteCallback inviteCallback = new InviteCallback(form2);
                compose.subscribe(inviteCallback);
                // The same callback instance that was just subscribed is also handed to the form's
                // b.
                form2.b(inviteCallback);
                return;
        }
    }

    public InviteActions(InviteMemberActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }
}
