/*
 * Screen for renaming a family or a room and, for a room, deleting it. initView reads the Space
 * and the space type from the intent and writes both into the EditSpacePresenter. It also picks
 * the title, label and delete-button strings. initData then puts those strings and the current
 * name into the views. Clicks and edits go to EditSpaceClickListener instances. initView casts and
 * writes to presenter, so the presenter must already exist when it runs.
 */
package com.oblatix.app.moudle.editspace;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.d_2;

import butterknife.BindView;

import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.shome.R;

import app.common.StringUtils;

import editspace.EditSpaceClickListener;
import editspace.EditSpacePresenter;
import editspace.EditSpaceView;

import java.util.concurrent.TimeUnit;

import app.util.shape.AppHelper;

public class EditSpaceActivity extends BaseActivity implements EditSpaceView {
    @BindView(R.id.tv_action_bar_title) public TextView tvActionBarTitle;
    @BindView(R.id.fl_action_bar_left) public FrameLayout flActionBarLeft;
    @BindView(R.id.tv_action_bar_func) public TextView tvActionBarFunc;
    @BindView(R.id.tv_space_name_title) public TextView tvSpaceNameTitle;
    @BindView(R.id.et_name) public EditText etName;
    @BindView(R.id.iv_clear) public ImageView ivClear;
    @BindView(R.id.tv_delete_space) public TextView tvDeleteSpace;
    /**
     * The Space being edited; null when the intent has no "space" extra.
     */
    public Space space;
    public int spaceType;
    public String titleText;
    public String nameTitle;
    public String deleteButtonText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_space;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        space = (Space) intent.getSerializableExtra("space");
        // space type 0 is a family, any other value a room
        spaceType = intent.getIntExtra("space_type", 0);
        ((EditSpacePresenter)presenter).spaceType = spaceType;
        // Example: space_type 0 picks modify_family_name, family_name and delete_family.
        // space_type 3 picks modify_space_name, space_name and delete_room.
        titleText = StringUtils.getString(spaceType == 0 ? R.string.modify_family_name : R.string.modify_space_name);
        nameTitle = StringUtils.getString(spaceType == 0 ? R.string.family_name : R.string.space_name);
        deleteButtonText = StringUtils.getString(spaceType == 0 ? R.string.delete_family : R.string.delete_room);
        // Without a Space, the presenter's space field is left as it was.
        if (space != null) {
            ((EditSpacePresenter)presenter).space = space;
        }
    }

    @Override
    public d_2 createPresenter() {
        return new EditSpacePresenter(this);
    }

    @Override
    public void initListener() {
        // the second argument selects the action the listener performs
        AppHelper.observeClicks(flActionBarLeft).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new EditSpaceClickListener(this, 0));
        AppHelper.observeClicks(tvActionBarFunc).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new EditSpaceClickListener(this, 1));
        // Delete clicks are throttled like the other buttons, so a double tap sends one action 2.
        AppHelper.observeClicks(tvDeleteSpace).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new EditSpaceClickListener(this, 2));
        AppHelper.observeClicks(ivClear).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new EditSpaceClickListener(this, 3));
        // Not throttled, so action 4 receives every change to the name.
        AppHelper.observeTextChanges(etName).subscribe(new EditSpaceClickListener(this, 4));
    }

    @Override
    public void initData() {
        tvActionBarTitle.setText(titleText);
        tvSpaceNameTitle.setText(nameTitle);
        tvDeleteSpace.setText(deleteButtonText);
        // The delete button is shown only for a room whose space has isCanDelete set; a family
        // never shows it.
        tvDeleteSpace.setVisibility(spaceType != 0 && space.isCanDelete ? View.VISIBLE : View.GONE);
        tvActionBarFunc.setVisibility(View.VISIBLE);
        tvActionBarFunc.setText(R.string.confirm);

        // With no Space, the name field keeps its inflated content.
        if (space != null) {
            etName.setText(space.spaceName);
            etName.setSelection(etName.length());
        }
    }
}
