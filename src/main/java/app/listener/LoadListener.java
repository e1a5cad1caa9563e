package app.listener;

import android.content.Context;

@Deprecated
public interface LoadListener {
    void load(Context context, com.bumptech.glide.b_2 loader, com.bumptech.glide.f_2 target);
}
