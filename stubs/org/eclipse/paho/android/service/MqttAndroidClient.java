// Stand-in for Paho's Android service client (org.eclipse.paho.android.service), whose MqttService cannot be bound under Robolectric: hands on to Paho's mqttv3 MqttAsyncClient and calls back on the main thread, as the service does.
package org.eclipse.paho.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAndroidClient {
    private final MqttAsyncClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile MqttCallback callback;

    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        try {
            // The service client keeps in-flight messages in file persistence by default, but this
            // stub keeps them only in memory, so they are lost with the process.
            client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException(e);
        }
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                mainHandler.post(() -> {
                    if (callback instanceof MqttCallbackExtended) {
                        ((MqttCallbackExtended) callback).connectComplete(reconnect, serverURI);
                    }
                });
            }

            @Override
            public void connectionLost(Throwable cause) {
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.connectionLost(cause);
                    }
                });
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                mainHandler.post(() -> {
                    if (callback != null) {
                        try {
                            callback.messageArrived(topic, message);
                        } catch (Exception e) {
                            // a listener's failure does not end the session
                        }
                    }
                });
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.deliveryComplete(token);
                    }
                });
            }
        });
    }

    public void setCallback(MqttCallback callback) {
        this.callback = callback;
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener listener) throws MqttException {
        return client.connect(options, userContext, listener == null ? null : new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                mainHandler.post(() -> listener.onSuccess(token));
            }

            @Override
            public void onFailure(IMqttToken token, Throwable exception) {
                mainHandler.post(() -> listener.onFailure(token, exception));
            }
        });
    }

    public IMqttToken subscribe(String[] topics, int[] qos) throws MqttException {
        return client.subscribe(topics, qos);
    }

    public IMqttToken disconnect() throws MqttException {
        return client.disconnect();
    }

    /** Calls the app back no more, as the service client does once its receiver is unregistered. */
    public void unregisterResources() {
        callback = null;
    }
}
