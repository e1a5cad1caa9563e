/*
 * Connects the home screen's HomeFragment to its views. The constructor takes the inflated root
 * and looks up each view by id, storing it in the matching fragment field; all but emptyView are
 * checked against the expected widget type. unbind reverses this by nulling every field. The
 * constructor must run before the fragment touches these fields, and unbind may run only once per
 * binding.
 */
package com.oblatix.app.moudle.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.oblatix.shome.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  /**
   * Utils.findRequiredViewAsType fails with an exception naming the quoted field if the id is
   * absent from source or the view has another type, so a layout that lacks any of these ids fails
   * here rather than later with a null field.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.clFamily = Utils.findRequiredViewAsType(source, R.id.cl_family, "field 'clFamily'", ConstraintLayout.class);
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'tvFamilyName'", TextView.class);
    target.ivFamilyMore = Utils.findRequiredViewAsType(source, R.id.iv_family_more, "field 'ivFamilyMore'", ImageView.class);
    target.tvFamilyStatus = Utils.findRequiredViewAsType(source, R.id.tv_family_status, "field 'tvFamilyStatus'", TextView.class);
    target.rvStrategys = Utils.findRequiredViewAsType(source, R.id.rv_strategys, "field 'rvStrategys'", RecyclerView.class);
    target.tlRooms = Utils.findRequiredViewAsType(source, R.id.tl_rooms, "field 'tlRooms'", TabLayout.class);
    target.ivRoomMore = Utils.findRequiredViewAsType(source, R.id.iv_room_more, "field 'ivRoomMore'", ImageView.class);
    target.flRoomMore = Utils.findRequiredViewAsType(source, R.id.fl_room_more, "field 'flRoomMore'", FrameLayout.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SwipeRefreshLayout.class);
    // emptyView is looked up as a plain View with no type check, because the field only needs
    // visibility control.
    target.emptyView = Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'");
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.flAddDevice = Utils.findRequiredViewAsType(source, R.id.fl_add_device, "field 'flAddDevice'", FrameLayout.class);
    target.flDefence = Utils.findRequiredViewAsType(source, R.id.fl_defence, "field 'flDefence'", FrameLayout.class);
    target.ivDefence = Utils.findRequiredViewAsType(source, R.id.iv_defence, "field 'ivDefence'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call fails loudly here, because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the fragment.
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment keeps no view references after
    // its view is gone.
    target.clFamily = null;
    target.tvFamilyName = null;
    target.ivFamilyMore = null;
    target.tvFamilyStatus = null;
    target.rvStrategys = null;
    target.tlRooms = null;
    target.ivRoomMore = null;
    target.flRoomMore = null;
    target.rvDevices = null;
    target.srlContent = null;
    target.emptyView = null;
    target.tvEmpty = null;
    target.flAddDevice = null;
    target.flDefence = null;
    target.ivDefence = null;
  }
}
