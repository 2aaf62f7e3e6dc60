/*
 * Serializable holder for a previous login's IP address, start time and session duration, each
 * with a plain getter and setter; sessionDuration is a primitive int, so it reads 0 when never
 * set.
 */
package br.com.melbenix.gace.client.entity;

import java.io.Serializable;
import java.util.Date;

public class LastLogin implements Serializable {
	private static final long serialVersionUID = 1L;

	private String ip;
	private Date startedAt;
	private int sessionDuration;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Date getStartedAt() {
		return startedAt;
	}

	public void setStartedAt(Date startedAt) {
		this.startedAt = startedAt;
	}

	public int getSessionDuration() {
		return sessionDuration;
	}

	public void setSessionDuration(int sessionDuration) {
		this.sessionDuration = sessionDuration;
	}
}
