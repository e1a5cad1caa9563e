/*
 * Base LoadListener whose load hook does nothing, for subclasses to extend.
 */
package app.listener;

import android.content.Context;

public abstract class EmptyLoadListener implements LoadListener {
    @Override
    public void load(Context context, com.bumptech.glide.Glide loader, com.bumptech.glide.Registry target) {
    }
}
