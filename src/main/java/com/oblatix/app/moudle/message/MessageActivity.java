package com.oblatix.app.moudle.message;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.d_2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.Message;
import com.oblatix.shome.R;
import com.oblatix.widget.CustomViewpager;

import compat.ColorCompat;
import functions.Functions;
import app.mesh.ListenerAdapter;
import messaging.MessagePagerAdapter;
import messaging.MessagePresenter;
import messaging.MessageView;
import app.util.shape.AppHelper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class MessageActivity extends BaseActivity implements MessageView {
    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.tl_message_type)
    public TabLayout tlMessageTab;
    @BindView(R.id.vp_message_content)
    public CustomViewpager vpMessage;

    public int messageType = 1;
    public static final int REQUEST_CODE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public d_2 createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    public void afterInit() {
        ((MessagePresenter) presenter).refreshUnreadCount();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            messageType = intent.getIntExtra("message_type", 1);
        }
    }

    @Override
    public void initListener() {
        AppHelper.observeClicks(flActionBarLeft).
                debounce(1000, TimeUnit.MICROSECONDS)
                .subscribe(new ListenerAdapter(this), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION,
                        Functions.EMPTY_CONSUMER);
        tlMessageTab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpMessage){
            @Override
            public void a(TabLayout.Tab tab) {
                if (tab.e == null) {
                    tab.a(R.layout.view_tab);
                }
                TextView tvTitle = tab.e.findViewById(R.id.tv_tab_title);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvTitle.setTextColor(ColorCompat.getColor(context, R.color.black));
            }

            @Override
            public void b(TabLayout.Tab tab) {
                if (tab.e == null) {
                    tab.a(R.layout.view_tab);
                }
                TextView tvTitle = tab.e.findViewById(R.id.tv_tab_title);
                tvTitle.setTypeface(Typeface.DEFAULT);
                tvTitle.setTextColor(ColorCompat.getColor(context, R.color.c_999999));
            }

            @Override
            public void c(TabLayout.Tab tab) {
                a.setCurrentItem(tab.d);
                if (tab.e == null) {
                    tab.a(R.layout.view_message_tab);
                }
                TextView tvTitle = tab.e.findViewById(R.id.tv_tab_title);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvTitle.setTextColor(ColorCompat.getColor(context, R.color.black));
            }
        });
        tlMessageTab.k(tlMessageTab.g(0), true);

        vpMessage.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlMessageTab));
    }

    @Override
    public void initData() {
        tvActionBarTitle.setText(R.string.message_list);
        MessagePresenter messagePresenter = (MessagePresenter) presenter;
        int[] messageTypes = messagePresenter.messageTypes;

        tlMessageTab.j();
        for (int type :
                messageTypes) {
            TabLayout.Tab tab = tlMessageTab.h();
            View view = View.inflate(context, R.layout.view_message_tab, null);
            TextView tvTab = view.findViewById(R.id.tv_tab_title);
            tvTab.setText(Message.getTitle(type));
            tab.e = view;
            tab.c();
            tlMessageTab.a(tab, tlMessageTab.a_5.isEmpty());
        }

        vpMessage.setPagingEnabled(false);
        vpMessage.setSmoothScroll(false);
        vpMessage.setOffscreenPageLimit(3);
        vpMessage.setAdapter(new MessagePagerAdapter(this, z0(), 1, messageTypes));
        vpMessage.setCurrentItem(Arrays.binarySearch(messageTypes, messageType));
    }

    @Override
    public void updateUnreadCount(int unreadCount) {
        TextView tvMessageCount = tlMessageTab.g(0).e.findViewById(R.id.tv_message_count);
        if (unreadCount > 0) {
            tvMessageCount.setVisibility(View.VISIBLE);
            tvMessageCount.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
        } else {
            tvMessageCount.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onReceive(BusEvent busEvent) {
        switch (busEvent.eventType) {
            case 8:
                ((MessagePresenter) presenter).refreshUnreadCount();
                break;
        }
    }
}
