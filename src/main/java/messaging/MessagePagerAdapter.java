/*
 * Gives a pager one MessageListFragment per entry of messageTypes, so the page order and count
 * follow that array.
 */
package messaging;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.oblatix.app.moudle.message.MessageListFragment;

/**
 * One MessageListFragment per message type; each page gets its type as "message_type".
 */
public class MessagePagerAdapter extends FragmentPagerAdapter {
    public final Context context;
    public final int[] messageTypes;

    public MessagePagerAdapter(Context context, FragmentManager fm, int behavior, int[] messageTypes) {
        super(fm, behavior);
        this.context = context;
        this.messageTypes = messageTypes;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call. FragmentPagerAdapter asks for one only when it
        // holds none for that position.
        MessageListFragment fragment = new MessageListFragment();
        Bundle args = new Bundle();
        // The fragment reads its type from this argument, taken from the same index as the page.
        args.putInt("message_type", messageTypes[position]);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return messageTypes.length;
    }
}
