/*
 * Observer that turns one MQTTInfo value into a live MQTT connection through the shared
 * MqttManager instance. onNext requires host, client id, topics, QoS levels, user name and
 * password to be present; if any is missing, it does nothing. It then sets the manager's context,
 * config and message listener, and calls prepare. Only if config is still set does it build the
 * Paho client and connect options and call connect. onComplete and onError do nothing, and the
 * constructor ignores its argument.
 */
package app.ui.space;

import android.text.TextUtils;

import com.oblatix.app.entity.po.MQTTInfo;

import org.eclipse.paho.android.service.MqttAndroidClient;

import app.common.AppContext;
import app.download.MultiCallback;

import mqtt.MqttConfig;
import mqtt.MqttManager;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

import rx.observer.SingleUseObserver;

public class MqttInfoSubscriber extends SingleUseObserver {

    public MqttInfoSubscriber(MainPagerAdapter presenter) {

    }

    @Override
    public void onNext(Object obj) {
        MQTTInfo cloud =(MQTTInfo)obj;
        String host = cloud.getHost();
        String clientId = cloud.getClientId();
        String[] topics = cloud.getMqttTopics();
        int[] qos = cloud.getMqttQos();
        String userName = cloud.getUserName();
        String pwd = cloud.getPassword();
        // Only empty strings fail here, so a user name made of blanks such as "  " passes and
        // reaches the later trim check, which throws.
        if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(clientId)
                && topics != null && topics.length > 0 && qos != null && qos.length > 0
                && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd)) {
            MqttManager.appContext = AppContext.context;
            MqttManager mqtt = MqttManager.Holder.INSTANCE;
            // config has to be set before prepare and before the client is built, because the
            // client takes its host and client id from it.
            mqtt.config = new MqttConfig(host,clientId,topics,qos,userName,pwd);
            mqtt.messageListener = MultiCallback.INSTANCE;
            mqtt.prepare();
            if(mqtt.config != null) {
                MqttConfig config = mqtt.config;
                mqtt.client = new MqttAndroidClient(MqttManager.appContext, config.host, config.clientId);
                mqtt.client.setCallback(mqtt.callback);
                MqttConnectOptions options = new MqttConnectOptions();
                mqtt.options = options;
                // Paho reads both values in seconds: a 10-second connect timeout and a 20-second
                // keep-alive. A clean session asks the broker to drop earlier subscriptions and
                // queued messages for this client id.
                options.setConnectionTimeout(10);
                options.setKeepAliveInterval(20);
                options.setCleanSession(true);
                // a user name made only of blanks is rejected
                String name = mqtt.config.userName;
                if (name != null && name.trim().equals("")) {
                    throw new IllegalArgumentException();
                }
                options.setUserName(name);
                mqtt.options.setPassword(mqtt.config.password.toCharArray());
                mqtt.connect();
            }
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable throwable) {

    }
}
