package messaging;

import android.widget.CompoundButton;

import com.oblatix.app.entity.vo.Message;

/**
 * Keeps a row's check box and its message's checkStatus together in select mode.
 */
public class MessageItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Message message;

    public MessageItemCheckListener(Message message) {
        this.message = message;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        message.checkStatus = isChecked;
    }
}
