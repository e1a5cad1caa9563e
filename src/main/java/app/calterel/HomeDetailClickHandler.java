/*
 * Routes click events for HomeDetailActivity. Each instance carries a kind fixed at construction,
 * and accept branches on it to finish the screen, show the member-role dialog, open space editing,
 * request removal of the space, or open member invitation. Branches 2 onwards cast the activity's
 * presenter to SpacePresenter and read its current space field, which loadSpace replaces after
 * each reply.
 */
package app.calterel;

import io.reactivex.functions.Consumer;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblatix.app.entity.vo.CalteRel;
import com.oblatix.app.moudle.editspace.EditSpaceActivity;
import com.oblatix.app.moudle.homedetail.HomeDetailActivity;
import com.oblatix.app.moudle.invitemember.InviteMemberActivity;
import com.oblatix.shome.R;

import java.util.concurrent.TimeUnit;

import app.device.DialogDismissAction;
import app.util.shape.AppHelper;

public final class HomeDetailClickHandler implements Consumer {
    /**
     * Branch selector: 0, 1, 2 and 3 pick their own cases, and any other value takes the
     * invite-member default.
     */
    public final int kind;
    public final HomeDetailActivity activity;

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                // explains the member roles in a centered dialog, 80% of the screen wide
                Context ctx = activity.context;
                Dialog dialog = new Dialog(ctx, R.style.Common_Dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_home_member_desc, null);
                // throttleFirst passes only the first confirm tap in each 1000 ms window on to the
                // DialogDismissAction, so quick repeated taps are dropped.
                AppHelper.observeClicks((TextView) view.findViewById(R.id.tv_confirm)).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new DialogDismissAction(dialog, 0));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Back-key presses and taps outside are both disabled, so the dialog ends through
                // the confirm-button subscription.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setGravity(Gravity.CENTER);
                int screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
                // The cast truncates: a 1080-pixel screen gives 864, and a 1081-pixel one also
                // gives 864 (864.8 rounded down).
                int width = (int) (screenWidth * 0.8);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(width,RelativeLayout.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(view, layoutParams);
                dialog.show();
                return;
            case 2:
                SpacePresenter presenter = (SpacePresenter) activity.presenter;
                Context c = presenter.b.getHostActivity();
                CalteRel space = presenter.space;
                Intent intent = new Intent(c, EditSpaceActivity.class);
                // The current space object and a space_type of 0 travel as extras to
                // EditSpaceActivity.
                intent.putExtra("space", space);
                intent.putExtra("space_type", 0);
                c.startActivity(intent);
                return;
            case 3:
                SpacePresenter p = (SpacePresenter) activity.presenter;
                // Nothing happens while the presenter has no space yet.
                if (p.space != null) {
                    p.b.removeSpace(p.space);
                }
                return;
            default:
                p = (SpacePresenter) activity.presenter;
                if (p.space != null) {
                    Context x = p.b.getHostActivity();
                    Intent it = new Intent(x,InviteMemberActivity.class);
                    // Only the id is passed, not the whole space object as in branch 2.
                    it.putExtra("space_id", p.space.spaceId);
                    x.startActivity(it);
                }
                return;
        }
    }

    /**
     * The activity comes first and the kind second.
     */
    public HomeDetailClickHandler(HomeDetailActivity homeDetailActivity, int n) {
        this.kind = n;
        this.activity = homeDetailActivity;
    }
}
