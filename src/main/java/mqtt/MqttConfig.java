package mqtt;

/**
 * Where and as whom the app listens for live device state: the broker URI ("tcp://host:port"),
 * the client id, the topics with their QoS, and the credentials.
 */
public class MqttConfig {
    public String host;
    public String clientId;
    public String[] topics;
    public int[] qos;
    public String userName;
    public String password;

    public MqttConfig(String host, String clientId, String[] topics, int[] qos, String userName, String password) {
        this.host = host;
        this.clientId = clientId;
        this.topics = topics;
        this.qos = qos;
        this.userName = userName;
        this.password = password;
    }
}
