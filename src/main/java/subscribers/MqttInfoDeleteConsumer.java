package subscribers;

import com.oblatix.app.SMApplication;

import io.reactivex.functions.Consumer;

/**
 * Deletes the stored MQTT info of the user whose id arrives (MQTTInfo takes the user's id).
 */
public class MqttInfoDeleteConsumer implements Consumer<Long> {

    @Override
    public void accept(Long userId) {
        SMApplication.daoSession.mqttInfoDao.deleteByKey(userId);
    }
}
