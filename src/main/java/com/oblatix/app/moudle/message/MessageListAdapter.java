/*
 * Binds Message rows for a RecyclerView list. Two fields apply to every row: messageType picks the
 * icon and the fallback title, and editMode decides whether checkboxes show; rows already bound
 * keep the old look until they are bound again. Each bind resets the top margin, checkbox and read
 * dot, because holders are reused across items.
 */
package com.oblatix.app.moudle.message;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.entity.vo.Message;
import com.oblatix.shome.R;

import app.common.DensityUtils;

import java.util.List;

import messaging.MessageItemCheckListener;

public class MessageListAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    public int messageType;
    public boolean editMode;

    public MessageListAdapter(List<Message> data) {
        super(R.layout.item_message, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Message item) {
        ImageView ivMessageIcon = holder.getView(R.id.iv_message_icon);
        TextView tvMessageTitle = holder.getView(R.id.tv_message_title);
        TextView tvMessageContent = holder.getView(R.id.tv_message_content);
        TextView tvMessageDate = holder.getView(R.id.tv_message_date);
        View viewDot = holder.getView(R.id.view_dot);
        CheckBox cbCheck = holder.getView(R.id.cb_check);

        // Clicks on the delete view and the content view are reported as child clicks through the
        // BaseQuickAdapter child-click listener.
        holder.addOnClickListener(R.id.tv_delete, R.id.sl_content);

        // Only the first row gets a 10 dp top margin; every other row is set back to 0 so a reused
        // holder that was once first loses it.
        if (holder.getLayoutPosition() == 0) {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dpToPx(10.0F);
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.topMargin = 0;
            holder.itemView.setLayoutParams(layoutParams);
        }

        cbCheck.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The old listener is removed before setChecked so a reused holder does not report the new
        // item's state to the previous item's listener.
        cbCheck.setOnCheckedChangeListener(null);
        cbCheck.setChecked(item.checkStatus);

        ivMessageIcon.setImageResource(Message.getIcon(messageType));
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the title for
        // messageType.
        tvMessageTitle.setText(TextUtils.isEmpty(item.title) ? Message.getTitle(messageType) : item.title);
        tvMessageContent.setText(item.content);
        tvMessageDate.setText(item.createTime);
        // The dot shows only when isRead equals MESSAGE_ISREAD_FALSE; any other value hides it.
        viewDot.setVisibility(item.isRead == Message.MESSAGE_ISREAD_FALSE ? View.VISIBLE : View.GONE);

        // Attached last, so only user toggles reach the listener for this item.
        cbCheck.setOnCheckedChangeListener(new MessageItemCheckListener(item));
    }
}
