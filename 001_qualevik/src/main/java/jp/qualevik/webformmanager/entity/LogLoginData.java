/*
 * JPA entity mapped to table login_log: operator id, success flag, timestamp, client IP and
 * session id per login attempt, with field-level mapping.
 */
package jp.qualevik.webformmanager.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name="login_log")
public class LogLoginData {
	@Column(name="operator_id")
	public String operatorId;
	
	/**
	 * Successful and failed attempts share this table and differ only in this flag.
	 */
	@Column(name="login_successful")
	public boolean loginSuccessful;
	
	@Column(name="login_date")
	@Temporal(TemporalType.TIMESTAMP)
	public Date loginDate;
	
	@Column(name="ip_address")
	public String ipAddress;
	
	@Column(name="session_id")
	public String sessionId;
}
