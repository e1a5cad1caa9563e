/*
 * Callback that receives a Context, a Glide instance and its Registry.
 */
package app.listener;

import android.content.Context;

@Deprecated
public interface LoadListener {
    void load(Context context, com.bumptech.glide.Glide loader, com.bumptech.glide.Registry target);
}
