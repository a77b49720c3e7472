/*
 * Serializable record of one download event: operator id, downloaded file name, a count, and the
 * client IP and session id. It carries the same values as LogDownloadData except the timestamp.
 */
package jp.qualevik.webformmanager.dto;

import java.io.Serializable;

public class DownloadLogDto implements Serializable{
	private static final long serialVersionUID = 1L;
	public String operatorId;
	public String downloadFilename;
	public int downloadCount;
	public String ipAddress;
	public String sessionId;
}
