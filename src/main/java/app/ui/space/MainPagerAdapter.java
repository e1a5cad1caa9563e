/*
 * Subclass of d_2 whose only content is a constructor that passes a MainView to super.
 */
package app.ui.space;

import androidx.viewpager2.widget.d_2;

public class MainPagerAdapter extends d_2 {

    public MainPagerAdapter(MainView view){
        super(view);
    }
}
