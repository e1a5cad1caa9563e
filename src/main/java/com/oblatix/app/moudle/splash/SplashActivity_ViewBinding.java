/*
 * Binds SplashActivity's ViewPager and version label to views in a layout and clears them in
 * unbind. Each lookup fails if its id is missing or the view has another type. unbind may run only
 * once: it drops the target first, so a second call throws IllegalStateException.
 */
package com.oblatix.app.moudle.splash;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.vpSplash = Utils.findRequiredViewAsType(source, R.id.vp_splash, "field 'vpSplash'", ViewPager.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersionName'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpSplash = null;
    target.tvVersionName = null;
  }
}
