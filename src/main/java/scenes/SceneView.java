package scenes;

import android.content.Context;

import com.oblatix.app.entity.vo.Strategy;

import java.util.List;

import app.mvp.fragment.MvpView;

/** The scene tab as its presenter and callbacks see it. */
public interface SceneView extends MvpView {
    void showFilterTabs(String[] tabs);

    void showStrategies(List<Strategy> strategies);

    Context getContext();
}
