/*
 * Holds a user's MQTT connection settings and turns them into the forms a client connection needs:
 * client id, credentials, server and port, topics and QoS levels. An instance comes from the full
 * constructor or from instance(UserInfo), which copies the user's MQTT fields across. Topics and
 * QoS are kept in two forms: as comma-separated strings, and as lists when the list setters were
 * used. The list setters also rewrite the string form. getMqttTopics and getMqttQos check the
 * lists first and otherwise split the strings, while getHost joins server and port behind a tcp
 * scheme.
 */
package com.oblatix.app.entity.po;

import android.text.TextUtils;

import androidx.appcompat.widget.g_2;

import app.common.StringUtils;

import com.oblatix.app.entity.vo.UserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * MQTT服务器信息
 */
public class MQTTInfo implements Serializable {
    /**
     * Pins the serialization version so Java serialization does not derive one from the class
     * shape.
     */
    private static final long serialVersionUID = 602229172359425607L;
    private long id;
    private String clientId;
    private String userName;
    private String password;
    /**
     * Comma-separated form of the topics; setTopics(List) rewrites it, and getMqttTopics splits it
     * when the list branch is not taken.
     */
    private String topics;
    private String qos;
    private String serverUrl;
    private String port;

    /**
     * Set only through setQos(List) and setTopics(List); otherwise these stay null, and the array
     * getters read the comma strings instead.
     */
    private List<String> mqttQos;
    private List<String> mqttSubTopics;


    public MQTTInfo(long id,String clientId, String userName, String password, String topics, String qos, String serverUrl, String port) {
        this.id=id;
        this.clientId = clientId;
        this.userName = userName;
        this.password = password;
        this.topics = topics;
        this.qos = qos;
        this.serverUrl = serverUrl;
        this.port = port;
    }
    public MQTTInfo(){
    }

    /**
     * Returns null for a null user. Whether the String or List overloads of setTopics and setQos
     * run depends on the declared types of the UserInfo fields.
     */
    public static MQTTInfo instance(UserInfo info){
        if(info==null){
            return null;
        }
        MQTTInfo mqttInfo=new MQTTInfo();
        mqttInfo.setId(info.id);
        mqttInfo.setClientId(info.mqttClientId);
        mqttInfo.setUserName(info.mqttUserName);
        mqttInfo.setPassword(info.userMqttPwd);
        mqttInfo.setServerUrl(info.mqttServerUri);
        mqttInfo.setPort(info.mqttPort);
        mqttInfo.setTopics(info.mqttSubTopics);
        mqttInfo.setQos(info.mqttQos);
        return mqttInfo;
    }

    public String getClientId() {
        return clientId;
    }
    /**
     * A null server or port appears as the text null in the result, since String.format prints
     * null that way.
     */
    public String getHost(){
        return String.format("tcp://%s:%s",serverUrl,port);
    }

    public long getId() {
        return id;
    }

    /**
     * Each entry goes through StringUtils.parseInt with 0 as its default. Example: with the list
     * branch not taken and qos "0,1", the split gives {"0","1"} and the result {0,1}. Returns null
     * when neither branch yields an array; for example, qos "," splits into an empty array.
     */
    public int[] getMqttQos() {
        if(!g_2.v(mqttQos)){
            int[] qosArr=new int[mqttQos.size()];
            for (int i = 0; i <mqttQos.size() ; i++) {
                qosArr[i]= (StringUtils.parseInt(mqttQos.get(i),0));
            }
            return qosArr;
        }else if(!TextUtils.isEmpty(qos)){
            try{
                String[] arr =qos.split(",");
                if(arr.length>0){
                    int[] qosArr=new int[arr.length];
                    for (int i = 0; i <arr.length ; i++) {
                        qosArr[i]= (StringUtils.parseInt(arr[i],0));
                    }
                    return qosArr;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return null;

    }

    /**
     * Follows the same order as getMqttQos. The list is copied into a new array; otherwise topics
     * "a,b" splits to {"a","b"}. Returns null when neither branch applies.
     */
    public String[] getMqttTopics() {
        if(!g_2.v(mqttSubTopics)){
            String[] topicsArr=new String[mqttSubTopics.size()];
            for (int i = 0; i <mqttSubTopics.size() ; i++) {
                topicsArr[i]= mqttSubTopics.get(i);
            }
            return topicsArr;
        }else if(!TextUtils.isEmpty(topics)){
            try{
                return topics.split(",");
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return null;
    }

    public String getPassword() {
        return password;
    }

    public String getPort() {
        return port;
    }

    public String getQos() {
        return qos;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getTopics() {
        return topics;
    }
    public String getUserName() {
        return userName;
    }
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPort(String port) {
        this.port = port;
    }

    /**
     * Replaces only the string form; a list set earlier through setQos(List) is still checked
     * first by getMqttQos.
     */
    public void setQos(String qos) {
        this.qos = qos;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Keeps the list and rebuilds qos by joining its entries with commas, e.g. ["0","1"] gives
     * "0,1". A null list leaves qos as the empty string. A comma is added only once the builder
     * already holds text, so no leading separator appears.
     */
    public void setQos(List<String> mqttQos) {
        this.mqttQos = mqttQos;
        StringBuilder builder=new StringBuilder();
        if(mqttQos!=null) for (String s : mqttQos) {
            if(!TextUtils.isEmpty(builder)){
                builder.append(",");
            }
            builder.append(s);
        }
        qos=builder.toString();

    }

    /**
     * Mirrors setQos(List) for topics, so the joined string stays in step with the list.
     */
    public void setTopics(List<String> mqttSubTopics) {
        this.mqttSubTopics = mqttSubTopics;
        StringBuilder builder=new StringBuilder();
        if(mqttSubTopics!=null) for (String s : mqttSubTopics) {
            if(!TextUtils.isEmpty(builder)){
                builder.append(",");
            }
            builder.append(s);
        }
        topics=builder.toString();
    }
}
