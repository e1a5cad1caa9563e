package scenes;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblatix.app.moudle.scene.SceneFragment;
import com.oblatix.app.moudle.sceneadd.SceneAddActivity;

import app.common.ItemFilter;
import io.reactivex.functions.Consumer;

/**
 * Kinds 0 (the empty view's add) and 1 (the add icon) open the manual/auto sheet, 2 is the pull to
 * refresh, 3 receives the sheet's choice (0 manual, 1 auto) and opens the add screen with it.
 */
public final class SceneClickListener implements Consumer, SwipeRefreshLayout.OnRefreshListener, ItemFilter {
    public final SceneFragment fragment;
    public final int kind;

    public SceneClickListener(SceneFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        fragment.showCreateDialog();
    }

    @Override
    public void onRefresh() {
        ((ScenePresenter) fragment.presenter).loadData();
    }

    @Override
    public boolean accept2(Object label, int position) {
        Intent intent = new Intent(fragment.getContext(), SceneAddActivity.class);
        intent.putExtra("strategy_mode", position);
        fragment.startActivity(intent);
        return false;
    }
}
