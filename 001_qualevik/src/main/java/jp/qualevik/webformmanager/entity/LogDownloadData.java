/*
 * JPA entity mapped to table download_log, one row per download with operator id, file name,
 * count, timestamp, client IP and session id. The annotations sit on public fields, so JPA reads
 * and writes the fields directly.
 */
package jp.qualevik.webformmanager.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name="download_log")
public class LogDownloadData {
	@Column(name="operator_id")
	public String operatorId;
	
	@Column(name="download_filename")
	public String downloadFilename;
	
	@Column(name="download_count")
	public int downloadCount;
	
	/**
	 * TIMESTAMP keeps the time of day as well as the date.
	 */
	@Column(name="download_date")
	@Temporal(TemporalType.TIMESTAMP)
	public Date downloadDate;
	
	@Column(name="ip_address")
	public String ipAddress;
	
	@Column(name="session_id")
	public String sessionId;
}
