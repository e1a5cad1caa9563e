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

import androidx.core.content.ContextCompat;
import io.reactivex.internal.functions.Functions;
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
                debounce(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ListenerAdapter(this), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
        tlMessageTab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpMessage){
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.view_tab);
                }
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.view_tab);
                }
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                tvTitle.setTypeface(Typeface.DEFAULT);
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.c_999999));
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.view_message_tab);
                }
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
        });
        tlMessageTab.selectTab(tlMessageTab.getTabAt(vpMessage.getCurrentItem()), true);

        vpMessage.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlMessageTab));
    }

    @Override
    public void initData() {
        tvActionBarTitle.setText(R.string.message_list);
        MessagePresenter messagePresenter = (MessagePresenter) presenter;
        int[] messageTypes = messagePresenter.messageTypes;

        tlMessageTab.removeAllTabs();
        for (int type :
                messageTypes) {
            TabLayout.Tab tab = tlMessageTab.newTab();
            View view = View.inflate(context, R.layout.view_message_tab, null);
            TextView tvTab = view.findViewById(R.id.tv_tab_title);
            tvTab.setText(Message.getTitle(type));
            tab.setCustomView(view);
            tlMessageTab.addTab(tab);
        }

        vpMessage.setPagingEnabled(false);
        vpMessage.setSmoothScroll(false);
        vpMessage.setOffscreenPageLimit(3);
        vpMessage.setAdapter(new MessagePagerAdapter(this, getSupportFragmentManager(), 1, messageTypes));
        vpMessage.setCurrentItem(Arrays.binarySearch(messageTypes, messageType));
    }

    @Override
    public void updateUnreadCount(int unreadCount) {
        TextView tvMessageCount = tlMessageTab.getTabAt(0).getCustomView().findViewById(R.id.tv_message_count);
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
