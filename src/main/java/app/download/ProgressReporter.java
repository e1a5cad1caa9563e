/*
 * Gives each reporter a ProgressHandler bound to the main looper, so progress messages are handled
 * on the main thread.
 */
package app.download;

import android.os.Looper;

public abstract class ProgressReporter extends DownloadProgressBase {

    public ProgressHandler handler = new ProgressHandler(this, Looper.getMainLooper());

}
