/*
 * Supplies EventBus with a prebuilt table of which classes receive which events, so registration
 * can look handlers up instead of scanning each class by reflection. A static block fills one
 * shared map, keyed by subscriber class, once when the class loads, and getSubscriberInfo reads
 * from it. Most entries declare a single onReceive(BusEvent) handler, while BaseActivity and
 * BaseDialogFragment declare onReceiveEvent overloads for loading, toast and warning events. The
 * index takes effect only when an EventBus builder is given an instance of it.
 */
package app.eventbus;

import app.base.dialog.BaseDialogFragment;
import app.curtain.CurtainMotorControlDialog;
import app.curtain.CurtainControlDialog;
import app.curtain.DeviceControlDialog;
import app.curtain.ClimateControlDialog;
import app.curtain.GatewayControlDialog;
import app.curtain.SwitchDeviceControlDialog;
import app.curtain.ThsDeviceControlDialog;
import app.event.ShowLoadingEvent;
import app.event.ShowToastEvent;

import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.pojo.event.WarnMessageEvent;
import com.oblatix.app.moudle.familymanage.FamilyManagementActivity;
import com.oblatix.app.moudle.home.HomeFragment;
import com.oblatix.app.moudle.homedetail.HomeDetailActivity;
import com.oblatix.app.moudle.main.MainActivity;
import com.oblatix.app.moudle.message.MessageActivity;
import com.oblatix.app.moudle.profile.ProfileFragment;
import com.oblatix.app.moudle.roommanage.RoomManagementActivity;
import com.oblatix.app.moudle.scene.SceneFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Index of event subscriber classes and their handler methods. */
public class SubscriberIndex implements SubscriberInfoIndex {
    /**
     * Filled in the static initializer below; each put uses the subscriber class as key, so a
     * second entry for the same class would replace the first rather than add handlers to it.
     */
    public static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

    static {

        // Each SubscriberMethodInfo names a handler and the type of its single event parameter,
        // and EventBus looks that exact method up on the class when it reads the entry, so
        // renaming a handler or changing its parameter type means updating the matching entry
        // here.
        SimpleSubscriberInfo info = new SimpleSubscriberInfo(CurtainMotorControlDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceive", BusEvent.class),
        });
        subscriberInfos.put(info.getSubscriberClass(), info);

        SimpleSubscriberInfo info1 = new SimpleSubscriberInfo(FamilyManagementActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceive", BusEvent.class),
        });
        subscriberInfos.put(info1.getSubscriberClass(), info1);

        SimpleSubscriberInfo info2 = new SimpleSubscriberInfo(ClimateControlDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceive", BusEvent.class),
        });
        subscriberInfos.put(info2.getSubscriberClass(), info2);

        SimpleSubscriberInfo info3 = new SimpleSubscriberInfo(SceneFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceive", BusEvent.class),
        });
        subscriberInfos.put(info3.getSubscriberClass(), info3);

        SimpleSubscriberInfo info4 = new SimpleSubscriberInfo(RoomManagementActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceive", BusEvent.class),
        });
        subscriberInfos.put(info4.getSubscriberClass(), info4);

        SimpleSubscriberInfo info5 = new SimpleSubscriberInfo(HomeDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceive", BusEvent.class),
        });
        subscriberInfos.put(info5.getSubscriberClass(), info5);

        SimpleSubscriberInfo info6 = new SimpleSubscriberInfo(ProfileFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceive", BusEvent.class),
        });
        subscriberInfos.put(info6.getSubscriberClass(), info6);

        SimpleSubscriberInfo info7 = new SimpleSubscriberInfo(GatewayControlDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceive", BusEvent.class),
        });
        subscriberInfos.put(info7.getSubscriberClass(), info7);

        // Three overloads share one method name and are told apart only by parameter type, so each
        // event type needs its own entry to be delivered to this class.
        SimpleSubscriberInfo info8 = new SimpleSubscriberInfo(BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveEvent", ShowLoadingEvent.class),
            new SubscriberMethodInfo("onReceiveEvent", ShowToastEvent.class),
            new SubscriberMethodInfo("onReceiveEvent", WarnMessageEvent.class),
        });
        subscriberInfos.put(info8.getSubscriberClass(), info8);

        // Unlike BaseActivity, this entry covers loading events only, so toast and warning events
        // are not delivered through it.
        SimpleSubscriberInfo info9 = new SimpleSubscriberInfo(BaseDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveEvent", ShowLoadingEvent.class),
        });
        subscriberInfos.put(info9.getSubscriberClass(), info9);

        SimpleSubscriberInfo info10 = new SimpleSubscriberInfo(SwitchDeviceControlDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceive", BusEvent.class),
        });
        subscriberInfos.put(info10.getSubscriberClass(), info10);

        SimpleSubscriberInfo info11 = new SimpleSubscriberInfo(ThsDeviceControlDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceive", BusEvent.class),
        });
        subscriberInfos.put(info11.getSubscriberClass(), info11);

        SimpleSubscriberInfo info12 = new SimpleSubscriberInfo(MessageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceive", BusEvent.class),
        });
        subscriberInfos.put(info12.getSubscriberClass(), info12);

        SimpleSubscriberInfo info13 = new SimpleSubscriberInfo(DeviceControlDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceive", BusEvent.class),
        });
        subscriberInfos.put(info13.getSubscriberClass(), info13);

        SimpleSubscriberInfo info14 = new SimpleSubscriberInfo(CurtainControlDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceive", BusEvent.class),
        });
        subscriberInfos.put(info14.getSubscriberClass(), info14);

        SimpleSubscriberInfo info15 = new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceive", BusEvent.class),
        });
        subscriberInfos.put(info15.getSubscriberClass(), info15);

        SimpleSubscriberInfo info16 = new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceive", BusEvent.class),
        });
        subscriberInfos.put(info16.getSubscriberClass(), info16);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class that is not in the map yields null, and EventBus then finds that class's
        // handlers by reflection instead.
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
