package scenes;

import com.oblatix.app.entity.pojo.event.BusEvent;

import androidx.appcompat.widget.g_2;

import app.observer.BaseObserver;

/** The server keeps the new order; the home tab's commonly used scenes (event 3) reload in it. */
public class SceneSortCallback extends BaseObserver {
    public final ScenePresenter presenter;

    public SceneSortCallback(ScenePresenter presenter) {
        super(true, false);
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        g_2.G(new BusEvent<Object>(3));
    }
}
