/*
 * Routes the events of the nickname edit screen through one Consumer whose fixed kind picks the
 * branch. Every branch reads or changes fields of the UserNameEditActivity it was built with. The
 * save branch checks the typed name before it closes the screen, and the text-change branch
 * receives the new text as obj.
 */
package nickname;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.g_2;

import com.oblatix.app.moudle.usernameedit.UserNameEditActivity;
import com.oblatix.shome.R;

import app.common.StringUtils;
import io.reactivex.functions.Consumer;

/**
 * The kind picks the event: 0 back, 1 save (hands the name back with result code 5 under
 * "nick_name"), 2 clears the name, 3 a change of the text (shows the clear button).
 */
public final class UserNameEditActionHandler implements Consumer<Object> {

    public final int kind;
    public final UserNameEditActivity activity;

    public UserNameEditActionHandler(UserNameEditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1: {
                // Trimming means surrounding spaces count toward neither the empty check nor the
                // validity check, and they are not returned. For example, "  ab  " is checked and
                // handed back as "ab", and "   " counts as empty.
                String name = activity.etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    g_2.I(R.string.name_cannt_empty);
                } else if (!StringUtils.isValidName(name)) {
                    g_2.J("昵称长度为2-20个字符");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("nick_name", name);
                    // The caller reads the name only from this custom result code 5 under the
                    // "nick_name" key, so both values must match what the caller expects.
                    activity.setResult(5, intent);
                    activity.finish();
                }
                return;
            }
            case 2:
                activity.etName.setText("");
                return;
            // Kind 3 and any other unlisted kind land here, so obj must be a CharSequence. Empty
            // text hides the clear button, and any text shows it.
            default:
                activity.ivClear.setVisibility(TextUtils.isEmpty((CharSequence) obj) ? View.GONE : View.VISIBLE);
        }
    }
}
