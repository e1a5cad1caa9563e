/*
 * Handles the events of the scene name screen through a single Consumer whose kind picks the
 * branch. The confirm branch validates the typed name before it returns the name to the caller.
 * The text branch receives each new text as obj, copies it into the activity's strategyName and
 * sets the visibility of the clear icon.
 */
package scenenamemvp;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.g_2;

import com.oblatix.app.moudle.scenename.SceneNameActivity;
import com.oblatix.shome.R;

import app.common.StringUtils;
import io.reactivex.functions.Consumer;

/**
 * Kind 0 closes, 1 returns the name under "strategy_name" (RESULT_OK), 2 clears the field, 3
 * follows the text: it keeps the name and shows the clear icon while there is text.
 */
public final class SceneNameClickHandler implements Consumer {
    public final SceneNameActivity activity;
    public final int kind;

    public SceneNameClickHandler(SceneNameActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                // The name is not trimmed, so surrounding spaces are checked and returned as
                // typed, and a name of only spaces is not counted as empty.
                String name = activity.etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    g_2.J("请输入场景名称");
                } else if (!StringUtils.isShortName(name)) {
                    g_2.I(R.string.user_name_format_notice);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("strategy_name", name);
                    // The result uses RESULT_OK under the "strategy_name" key, which is where the
                    // caller reads it.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
                break;
            case 2:
                activity.etName.setText("");
                break;
            // Kind 3 and any other unlisted kind come here, and obj must be a CharSequence. For
            // example, typing "a" stores "a" and shows the icon, while clearing to "" stores ""
            // and hides it.
            default:
                CharSequence text = (CharSequence) obj;
                activity.strategyName = text.toString();
                activity.ivClear.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
