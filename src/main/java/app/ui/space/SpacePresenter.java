package app.ui.space;

import androidx.viewpager2.widget.d_2;

/**
 * Adds only a constructor that binds a SpaceNameView.
 */
public class SpacePresenter extends d_2 {

    public SpacePresenter(SpaceNameView view){
        super(view);
    }
}
