/*
 * Consumer bound to one MainActivity and one tab index. When it accepts a value, it moves the
 * activity's vpContent pager to that tab; the received value itself is ignored.
 */
package app.ui.space;

import com.oblatix.app.moudle.main.MainActivity;

import io.reactivex.functions.Consumer;


public final class TabSwitchConsumer implements Consumer {
    public final int tabIndex;

    public final MainActivity activity;

    @Override
    public final void accept(Object obj) {
        switch (this.tabIndex) {
            case 0:
                MainActivity activity = this.activity;
                activity.vpContent.setCurrentItem(0);
                return;
            case 1:
                MainActivity activity2 = this.activity;
                activity2.vpContent.setCurrentItem(1);
                return;
            // Any index other than 0 or 1, such as -1 or 5, selects page 2.
            default:
                MainActivity activity3 = this.activity;
                activity3.vpContent.setCurrentItem(2);
                return;
        }
    }

    public TabSwitchConsumer(MainActivity mainActivity, int i) {
        this.tabIndex = i;
        this.activity = mainActivity;
    }
}
