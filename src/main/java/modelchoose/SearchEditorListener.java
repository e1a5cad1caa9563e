/*
 * Starts a model search from the keyboard on either model screen. The constructor that was used
 * fixes kind and the activity whose presenter gets the typed text.
 */
package modelchoose;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.oblatix.app.moudle.devicemodelchoose.DeviceModelChooseActivity;
import com.oblatix.app.moudle.devicemodelsearch.DeviceModelSearchActivity;

import modelsearch.DeviceModelSearchPresenter;

/**
 * The keyboard's search key searches the models for the typed text: kind 0 on the choose screen,
 * 1 on the search screen.
 */
public final class SearchEditorListener implements TextView.OnEditorActionListener {

    public final int kind;
    public final Object activity;

    public SearchEditorListener(DeviceModelChooseActivity activity) {
        this.kind = 0;
        this.activity = activity;
    }

    public SearchEditorListener(DeviceModelSearchActivity activity) {
        this.kind = 1;
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Acts on the IME search action or on a hardware Enter key event. Anything else returns
        // false and is left to the default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH
                && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        // The text is trimmed, so surrounding spaces do not change the query. An empty string is
        // still searched.
        String keyword = v.getText().toString().trim();
        switch (kind) {
            case 0:
                ((DeviceModelChoosePresenter) ((DeviceModelChooseActivity) activity).presenter).search(keyword);
                break;
            default:
                ((DeviceModelSearchPresenter) ((DeviceModelSearchActivity) activity).presenter).search(keyword);
                break;
        }
        // Returning true marks the action as consumed.
        return true;
    }
}
