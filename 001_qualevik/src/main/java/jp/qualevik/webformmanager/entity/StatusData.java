/*
 * JPA entity mapped to table status_history: one row per status change of the record whose int id
 * it stores, with old and new codes and texts, a comment, a creation timestamp and the operator
 * id.
 */
package jp.qualevik.webformmanager.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name="status_history")
public class StatusData {
	@Column(name="id")
	public int id;
	
	@Column(name="old_status")
	public int oldStatus;
	
	@Column(name="old_status_text")
	public String oldStatusText;
	
	@Column(name="new_status")
	public int newStatus;
	
	@Column(name="new_status_text")
	public String newStatusText;
	
	@Column(name="comment")
	public String comment;
	
	/**
	 * StatusChangeDto has no matching field, so this timestamp has to be filled in when the entity
	 * is built.
	 */
	@Column(name="create_date")
	@Temporal(TemporalType.TIMESTAMP)
	public Date createDate;
	
	@Column(name="operator_id")
	public String operatorId;
}
