/*
 * Base fragment for MVP screens that shows one lazily created loading dialog from refresh and
 * dismisses it from hideContent. An EventBus ShowLoadingEvent chooses between the two by its
 * isShow flag. onPause also dismisses the dialog, so a paused fragment leaves no dialog showing.
 */
package app.base.dialog;

import androidx.viewpager2.widget.d_2;

import org.greenrobot.eventbus.Subscribe;

import app.mvp.fragment.MvpFragment;

import app.event.ShowLoadingEvent;

import app.dialog.LoadingDialog;

public abstract class BaseDialogFragment<P extends d_2> extends MvpFragment<P> {

    public LoadingDialog loadingDialog;

    @Override
    public void onPause() {
        super.onPause();
        hideContent();
    }

    @Override
    public void refresh() {
        // The dialog is built on first use and kept for reuse. The isShowing check keeps repeated
        // calls or events from showing it twice.
        if(loadingDialog==null){
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if(!loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void hideContent() {
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    @Subscribe
    public void onReceiveEvent(ShowLoadingEvent event) {
            if (event.isShow) {
                refresh();
            } else {
                hideContent();
            }
    }

}
