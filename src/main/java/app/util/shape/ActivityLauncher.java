/*
 * Starts an activity of the given class from any kind of Context.
 */
package app.util.shape;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Starts an activity by its class. */
public class ActivityLauncher {
    public static void launch(Context context, Class<? extends Activity> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            // A context that is not an activity has no task to start into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
