/*
 * Plain holder for a user's display name, chat id, avatar, uid and sex, with one getter and setter
 * each. None of the setters checks its value.
 */
package com.zalmelio.zmkm.model;

public class Agent {
	private String show_name;
	private String easeId;
	private String avatar;
	private long uid;
	private int sex;
	public String getAvatar() {
		return avatar;
	}
	public String getEaseId() {
		return easeId;
	}
	public int getSex() {
		return sex;
	}
	public String getShow_name() {
		return show_name;
	}
	public long getUid() {
		return uid;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setEaseId(String easeId) {
		this.easeId = easeId;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public void setShow_name(String show_name) {
		this.show_name = show_name;
	}
	public void setUid(long uid) {
		this.uid = uid;
	}
}
