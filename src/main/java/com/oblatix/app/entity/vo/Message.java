/*
 * Message record with a read flag, plus static helpers that map a message type code to an icon
 * resource and a Chinese title.
 */
package com.oblatix.app.entity.vo;

import com.oblatix.shome.R;

public class Message {
    public static final int MESSAGE_TYPE_SYS = 1;
    public static final int MESSAGE_TYPE_WARN = 2;
    public static final int MESSAGE_TYPE_ACTION_RECORD = 3;

    /**
     * isRead is compared with these values: 0 for unread and 1 for read.
     */
    public static int MESSAGE_ISREAD_FALSE = 0;
    public static int MESSAGE_ISREAD_TRUE = 1;

    public long id;
    public String content;
    public int isRead;
    public String createTime;
    public String title;

    public boolean checkStatus;

    /**
     * Types 2 and 3 get their own icons; type 1 and any unknown code fall through to the system
     * icon, so every input returns a drawable id.
     */
    public static int getIcon(int type) {
        switch (type) {
            case MESSAGE_TYPE_WARN:
                return R.drawable.ic_message_warn;
            case MESSAGE_TYPE_ACTION_RECORD:
                return R.drawable.ic_message_action_record;
            case MESSAGE_TYPE_SYS:
            default:
                return R.drawable.ic_message_sys;
        }
    }

    /**
     * Follows the same mapping as getIcon, giving the system title for type 1 and for any code not
     * listed.
     */
    public static String getTitle(int type) {
        switch (type) {
            case MESSAGE_TYPE_WARN:
                return "报警消息";
            case MESSAGE_TYPE_ACTION_RECORD:
                return "操作记录";
            case MESSAGE_TYPE_SYS:
            default:
                return "系统消息";
        }
    }
}
