/*
 * Observer for the update request sent by SceneActionListener's save path. On success it passes a
 * fixed text to g_2.J and calls setEditing(false) on presenter.b.
 */
package app.scenedetail;

import androidx.appcompat.widget.g_2;

import app.observer.BaseObserver;

public class SaveStrategyCallback extends BaseObserver {
    public final SceneDetailPresenter presenter;

    public SaveStrategyCallback(SceneDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object value) {
        g_2.J("保存成功");
        presenter.b.setEditing(false);
    }
}
