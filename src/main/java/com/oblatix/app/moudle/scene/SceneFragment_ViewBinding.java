/*
 * Wires the four view fields of SceneFragment to the inflated layout and nulls them on unbind.
 * Every lookup is required, so a missing id or a wrong view type fails at bind time, with the
 * field named in the message.
 */
package com.oblatix.app.moudle.scene;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.oblatix.shome.R;

public class SceneFragment_ViewBinding implements Unbinder {
    public SceneFragment target;

    /**
     * source must be the fragment's inflated root so that every id resolves.
     */
    public SceneFragment_ViewBinding(SceneFragment target, View source) {
        this.target = target;

        target.ivSceneAdd = Utils.findRequiredViewAsType(source, R.id.iv_scene_add, "field 'ivSceneAdd'", ImageView.class);
        target.tlSceneFilter = Utils.findRequiredViewAsType(source, R.id.tl_scene_filter, "field 'tlSceneFilter'", TabLayout.class);
        target.rvScenes = Utils.findRequiredViewAsType(source, R.id.rv_scenes, "field 'rvScenes'", RecyclerView.class);
        target.srlScenes = Utils.findRequiredViewAsType(source, R.id.srl_scenes, "field 'srlScenes'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SceneFragment target = this.target;
        // A second unbind finds target null and throws IllegalStateException, so each binding can
        // be released only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivSceneAdd = null;
        target.tlSceneFilter = null;
        target.rvScenes = null;
        target.srlScenes = null;
    }
}
