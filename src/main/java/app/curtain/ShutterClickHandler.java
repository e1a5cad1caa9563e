/*
 * Handles the curtain dialog's open-all and close-all clicks. The slider jumps to one end, and for
 * an online device with a percentage attribute and a listener, that value is sent as the shutter
 * attribute.
 */
package app.curtain;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.oblatix.app.entity.vo.DeviceAttr;

import app.device.DeviceStatusText;
import io.reactivex.functions.Consumer;

import java.util.Collections;

public final class ShutterClickHandler implements Consumer {
    /**
     * 0 is the open button, which moves the slider to 100 and uses ShutterCallback code 3. Any
     * other value is close, which moves it to 0 and uses code 2.
     */
    public final int kind;
    
    public final CurtainControlDialog dialog;
    
    public final AppCompatSeekBar seekBar;
    
    public final TextView valueView;

    public ShutterClickHandler(CurtainControlDialog dialog, AppCompatSeekBar seekBar, TextView valueView, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.seekBar = seekBar;
        this.valueView = valueView;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0: {
                CurtainControlDialog dialog = this.dialog;
                SeekBar bar = this.seekBar;
                TextView textView = this.valueView;
                // The slider moves before the online check, so the image resizes through the
                // dialog's seek bar listener even when nothing is sent. The attribute value is
                // written only for an online device.
                bar.setProgress(100);
                if (DeviceStatusText.checkDeviceOnline(dialog.device)) {
                    DeviceAttr shutterAttr = dialog.shutterAttr;
                    if (shutterAttr != null) {
                        shutterAttr.value = String.valueOf(100);
                        DeviceAttrListener listener = dialog.listener;
                        if (listener != null) {
                            // The value written to the dialog's shared shutterAttr is also what
                            // onDismiss sends again later.
                            listener.applyAttrsWithCallback(dialog.device, Collections.singletonList(dialog.shutterAttr), new ShutterCallback(textView, 3));
                        }
                    }
                }
                break;
            }
            default: {
                CurtainControlDialog dialog = this.dialog;
                SeekBar bar = this.seekBar;
                TextView textView = this.valueView;
                // Same steps as the open branch, with 0 in place of 100.
                bar.setProgress(0);
                if (DeviceStatusText.checkDeviceOnline(dialog.device)) {
                    DeviceAttr shutterAttr = dialog.shutterAttr;
                    if (shutterAttr != null) {
                        shutterAttr.value = String.valueOf(0);
                        DeviceAttrListener listener = dialog.listener;
                        if (listener != null) {
                            listener.applyAttrsWithCallback(dialog.device, Collections.singletonList(dialog.shutterAttr), new ShutterCallback(textView, 2));
                        }
                    }
                }
                break;
            }
        }
    }
}
