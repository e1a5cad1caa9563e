/*
 * Binds the create-home layout of NoSpaceFragment from the inflated root by id, failing at once if
 * it is missing or not a ConstraintLayout, and clears it again in unbind.
 */
package com.oblatix.app.moudle.main;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class NoSpaceFragment_ViewBinding implements Unbinder {
  public NoSpaceFragment target;

  public NoSpaceFragment_ViewBinding(NoSpaceFragment target, View source) {
    this.target = target;

    target.clCreateHome = Utils.findRequiredViewAsType(source, R.id.cl_create_home, "field 'clCreateHome'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    NoSpaceFragment target = this.target;
    // A second unbind call throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clCreateHome = null;
  }
}
