package mqtt;

import android.content.Context;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import logging.AppInfo;

/**
 * The one MQTT session of the app. MqttInfoSubscriber fills config, client and options and calls
 * prepare() and connect(); after each connect the config's topics are subscribed and every message
 * goes to messageListener.
 */
public class MqttManager {
    public static Context appContext;

    public MqttConfig config;
    public IMqttMessageListener messageListener;
    public MqttAndroidClient client;
    public MqttCallbackExtended callback;
    public MqttConnectOptions options;

    public static class Holder {
        public static final MqttManager INSTANCE = new MqttManager();
    }

    /** Ends the session of an earlier config, if any, and makes the callback of the next one. */
    public void prepare() {
        disconnect();
        callback = new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                AppInfo.log("%s -> connected to %s", "MQTT", serverURI);
                subscribe();
            }

            @Override
            public void connectionLost(Throwable cause) {
                AppInfo.log("%s -> connection lost : %s", "MQTT", cause == null ? null : cause.getMessage());
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                if (messageListener != null) {
                    messageListener.messageArrived(topic, message);
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        };
    }

    /** Ends the session, if any: the user logged out or another config takes over. */
    public void disconnect() {
        if (client != null) {
            try {
                client.disconnect();
            } catch (MqttException e) {
                AppInfo.log("%s -> disconnect error : %s", "MQTT", e.getMessage());
            }
            client.unregisterResources();
            client = null;
        }
    }

    public void connect() {
        try {
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    AppInfo.log("%s -> connect %s failed : %s", "MQTT", config.host, exception == null ? null : exception.getMessage());
                }
            });
        } catch (MqttException e) {
            AppInfo.log("%s -> connect error : %s", "MQTT", e.getMessage());
        }
    }

    public void subscribe() {
        try {
            client.subscribe(config.topics, config.qos);
        } catch (MqttException e) {
            AppInfo.log("%s -> subscribe error : %s", "MQTT", e.getMessage());
        }
    }
}
