/*
 * Dialog fragment shown when there is no space, with a single create-home area as its only bound
 * view. Its presenter is a SpacePresenter built with this fragment as the view. Clicks on the
 * create-home area are debounced by one second and then passed to SpaceNameCallback with index 0;
 * view setup and data loading do nothing.
 */
package com.oblatix.app.moudle.main;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.d_2;

import butterknife.BindView;

import com.oblatix.shome.R;

import app.base.dialog.BaseDialogFragment;
import io.reactivex.internal.functions.Functions;
import app.ui.space.SpaceNameCallback;
import app.ui.space.SpaceNameView;
import app.ui.space.SpacePresenter;
import app.util.shape.AppHelper;

import java.util.concurrent.TimeUnit;

public class NoSpaceFragment extends BaseDialogFragment implements SpaceNameView{
    @BindView(R.id.cl_create_home)
    public ConstraintLayout clCreateHome;

    public static final int REQUEST_CODE = 0;

    @Override
    public d_2 createPresenter() {
        return new SpacePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_no_space;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // debounce lets a click through only after 1000 ms without another, so repeated taps
        // produce one callback a second after the last tap.
        AppHelper.observeClicks(clCreateHome)
                .debounce(1000, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SpaceNameCallback(this, 0), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
    }

    @Override
    public void initData() {

    }
}
