/*
 * Base fragment that ties a layout, ButterKnife view binding and a presenter to the fragment
 * lifecycle. onCreateView inflates getLayoutId(), binds the views, creates the presenter, then
 * runs initView, initData, initListener and afterInit in that order. onDestroyView undoes the
 * presenter, registration and binding steps.
 */
package app.mvp.fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.g_2;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.d_2;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.basic.mvp.MVPActivity;

public abstract class MvpFragment<P extends d_2> extends Fragment implements MvpView {
    public Context context;
    public MVPActivity activity;
    public View rootView;
    public Unbinder unbinder;
    public P presenter;
    public boolean eventBusEnabled;

    public MvpFragment() {
        eventBusEnabled = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must be an MVPActivity, or this cast throws ClassCastException while attaching.
        activity = (MVPActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        new RxPermissions(this).setLogging(true);
        // Binding comes before createPresenter and the init hooks, so bound view fields are ready
        // when those run.
        unbinder = ButterKnife.bind(this, rootView);
        presenter = createPresenter();
        initView();
        initData();
        initListener();
        afterInit();
        // The constructor sets eventBusEnabled to true. A subclass that clears it before
        // onCreateView skips this step and the matching one in onDestroyView.
        if(eventBusEnabled)
            g_2.H(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(presenter != null)
            presenter.c();
        if(eventBusEnabled)
            g_2.L(this);
        // unbinder is set only in onCreateView, so this relies on that method having run.
        unbinder.unbind();
    }

    @Override
    public MVPActivity getHostActivity() {
        return activity;
    }

    /** A page of a host screen closes with its host. */
    @Override
    public void close() {
        // activity is set in onAttach, so close works only after the fragment is attached.
        activity.close();
    }

    public void afterInit() {

    }

    public abstract P createPresenter();

    public abstract int getLayoutId();

    public abstract void initListener();

    public abstract void initData();

    public abstract void initView();
}
