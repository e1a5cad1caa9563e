/*
 * RxJava click consumer that reports a mode choice to a callback. Kind 0 sends one fixed label
 * with index 0, and every other kind sends the second label with index 1. The event object is
 * ignored, and a null callback makes it a no-op.
 */
package app.device;

import app.common.ItemFilter;
import io.reactivex.functions.Consumer;

public final class ModeSelectAction implements Consumer {
    public final int kind;

    public final ItemFilter listener;

    public ModeSelectAction(final ItemFilter filter, final int kind) {
        this.kind = kind;
        listener = filter;
    }

    @Override
    public final void accept(final Object obj) {
        switch(kind) {
            case 0: {
                final ItemFilter filter = listener;
                if (filter != null) {
                    filter.accept2("手动", 0);
                }
                return;
            }
            default: {
                final ItemFilter filter = listener;
                if (filter != null) {
                    filter.accept2("自动", 1);
                }
            }
        }
    }
}
