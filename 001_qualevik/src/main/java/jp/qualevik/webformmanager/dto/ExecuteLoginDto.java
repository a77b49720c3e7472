/*
 * Serializable outcome of one login attempt for an operator id: success flag, failed-attempt
 * count, lock flag, and the client IP and session id.
 */
package jp.qualevik.webformmanager.dto;

import java.io.Serializable;

public class ExecuteLoginDto implements Serializable{
	private static final long serialVersionUID = 1L;
	public String id;
	public boolean successful;
	public int failedCount;
	public boolean lockFlag;
	public String ipAddress;
	public String sessionId;
}
