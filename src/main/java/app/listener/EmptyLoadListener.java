package app.listener;

import android.content.Context;

public abstract class EmptyLoadListener implements LoadListener {
    @Override
    public void load(Context context, com.bumptech.glide.b_2 loader, com.bumptech.glide.f_2 target) {
    }
}
