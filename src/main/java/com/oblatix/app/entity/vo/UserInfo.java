/*
 * User account record carrying profile fields, login details, timestamps and MQTT connection
 * settings. Every field is public, and each of the 36 non-MQTT fields also has a getter and setter
 * that read and write the field directly, so both routes see the same value. The full constructor
 * fills those same 36 fields in declaration order. The MQTT fields are set by neither constructor
 * nor any accessor and must be assigned directly.
 */
package com.oblatix.app.entity.vo;

import java.io.Serializable;
import java.util.List;

//用户
public class UserInfo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps stored instances readable after compatible field changes.
	 * Without it, Java derives the ID from the class shape, and a mismatch makes deserialization
	 * fail.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Primitive, so an instance never given an ID reads as 0 rather than null.
	 */
	public long id;
	public String account;
	public String mobile;
	public String email;
	public String password;
	public String salt;
	public String md5Password;// md5加密密码
	public String alipay;
	public String wechat;
	public String relaname;
	/**
	 * Stored as an int, unlike age and most other profile values, which are strings. An unset
	 * value is 0.
	 */
	public int sex;
	public String age;
	public String high;
	public String invitation;
	public String idcare;
	public String address;
	public String residence;
	public String birthday;
	public String marital;
	public String nationa;
	public String avatar;
	public String createtime;
	public String updatetime;
	public String createname;
	public String updatename;
	public String orgpath;
	public String party;
	/**
	 * Kept as a string even though id is a long, so comparing it with numeric IDs needs a
	 * conversion.
	 */
	public String defaultHome;// 默认家庭id
	public String rootid;// 用户组织结构
	public String studentNum;
	public String userType;
	public String beginTime;
	public String endTime;
	public String faceCode; // 人脸码
	public String lastLoginIp;
	public String bucketUrl;

	// mqtt
	public String mqttServerUri; // mqtt,MQTT连接地址
	/**
	 * The port is kept as a string, separate from the server URI; nothing in this class joins the
	 * two.
	 */
	public String mqttPort; //mqtt端口
	public String mqttUserName; //mqtt用户名
	public String userMqttPwd; // mqtt 用户登录密码
	public String mqttClientId;//mqtt clientId
	/**
	 * mqttSubTopics and mqttQos are separate lists, and nothing in this class keeps their lengths
	 * in step.
	 */
	public List<String> mqttSubTopics;//mqtt,MQTT连接订阅的topic
	public List<String> mqttQos;     //mqtt,qos列表

	/**
	 * Leaves every field at its default, 0 or null, so it can be filled later through the setters
	 * or by direct assignment.
	 */
	public UserInfo() {
	}

	/**
	 * Assigns each argument to the field of the same name with no checks, so null strings are
	 * stored as given. The long positional list means that swapping two adjacent String arguments
	 * still compiles and silently fills the wrong fields.
	 */
	public UserInfo(long id, String account, String mobile, String email, String password, String salt, String md5Password, String alipay, String wechat, String relaname, int sex, String age, String high, String invitation, String idcare, String address, String residence,String birthday, String marital, String nationa, String avatar, String createtime, String updatetime, String createname, String updatename, String orgpath, String party, String defaultHome, String rootid, String studentNum, String userType,String beginTime,String endTime,String faceCode,String lastLoginIp,String bucketUrl) {
		this.id = id;
		this.account = account;
		this.mobile = mobile;
		this.email = email;
		this.password = password;
		this.salt = salt;
		this.md5Password = md5Password;
		this.alipay = alipay;
		this.wechat = wechat;
		this.relaname = relaname;
		this.sex = sex;
		this.age = age;
		this.high = high;
		this.invitation = invitation;
		this.idcare = idcare;
		this.address = address;
		this.residence = residence;
		this.birthday = birthday;
		this.marital = marital;
		this.nationa = nationa;
		this.avatar = avatar;
		this.createtime = createtime;
		this.updatetime = updatetime;
		this.createname = createname;
		this.updatename = updatename;
		this.orgpath = orgpath;
		this.party = party;
		this.defaultHome = defaultHome;
		this.rootid = rootid;
		this.studentNum = studentNum;
		this.userType = userType;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.faceCode = faceCode;
		this.lastLoginIp = lastLoginIp;
		this.bucketUrl = bucketUrl;
	}

	/**
	 * The getters and setters below pass straight through to the public fields, with no
	 * validation, trimming or null handling.
	 */
	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getMobile() {
		return mobile;
	}

	/**
	 * The parameter is named phone, but it writes the mobile field.
	 */
	public void setMobile(String phone) {
		this.mobile = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSalt() {
		return salt;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}

	public String getMd5Password() {
		return md5Password;
	}

	/**
	 * Stores whatever string it is given; nothing in this class derives this value from password.
	 */
	public void setMd5Password(String md5Password) {
		this.md5Password = md5Password;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getDefaultHome() {
		return defaultHome;
	}

	public void setDefaultHome(String defaultHome) {
		this.defaultHome = defaultHome;
	}

	public String getAlipay() {
		return alipay;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

	public String getWechat() {
		return wechat;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public String getRelaname() {
		return relaname;
	}

	public void setRelaname(String relaname) {
		this.relaname = relaname;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getHigh() {
		return high;
	}

	public void setHigh(String high) {
		this.high = high;
	}

	public String getInvitation() {
		return invitation;
	}

	public void setInvitation(String invitation) {
		this.invitation = invitation;
	}

	public String getIdcare() {
		return idcare;
	}

	public void setIdcare(String idcare) {
		this.idcare = idcare;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getResidence() {
		return residence;
	}

	public void setResidence(String residence) {
		this.residence = residence;
	}

	public String getMarital() {
		return marital;
	}

	public void setMarital(String marital) {
		this.marital = marital;
	}

	public String getNationa() {
		return nationa;
	}

	public void setNationa(String nationa) {
		this.nationa = nationa;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public String getCreatename() {
		return createname;
	}

	public void setCreatename(String createname) {
		this.createname = createname;
	}

	public String getUpdatename() {
		return updatename;
	}

	public void setUpdatename(String updatename) {
		this.updatename = updatename;
	}

	public String getOrgpath() {
		return orgpath;
	}

	public void setOrgpath(String orgpath) {
		this.orgpath = orgpath;
	}

	public String getParty() {
		return party;
	}

	public void setParty(String party) {
		this.party = party;
	}

	public String getRootid() {
		return rootid;
	}

	public void setRootid(String rootid) {
		this.rootid = rootid;
	}

	public String getStudentNum() {
		return studentNum;
	}

	public void setStudentNum(String studentNum) {
		this.studentNum = studentNum;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	/**
	 * beginTime and endTime are plain strings. Nothing here parses them or checks that the begin
	 * comes before the end.
	 */
	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getFaceCode() {
		return faceCode;
	}

	public void setFaceCode(String faceCode) {
		this.faceCode = faceCode;
	}

	public String getLastLoginIp() {
		return lastLoginIp;
	}

	public void setLastLoginIp(String lastLoginIp) {
		this.lastLoginIp = lastLoginIp;
	}

	public String getBucketUrl() {
		return bucketUrl;
	}

	public void setBucketUrl(String bucketUrl) {
		this.bucketUrl = bucketUrl;
	}

}
