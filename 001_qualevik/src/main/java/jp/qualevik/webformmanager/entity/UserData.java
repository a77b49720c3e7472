/*
 * JPA entity mapped to table mst_user, one row per operator. It holds the id, stored password
 * value, name, role code and text, the last password change, an initial-password flag, a lock flag
 * with a failed-login count, lastLoginDate and lastLoginDate2, the creation time and a disabled
 * flag.
 */
package jp.qualevik.webformmanager.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name="mst_user")
public class UserData {
	@Column(name="id")
	public String id;
	
	@Column(name="password")
	public String password;
	
	@Column(name="operator_name")
	public String operatorName;
	
	@Column(name="role")
	public String role;
	
	@Column(name="role_text")
	public String roleText;
	
	@Column(name="last_password_change")
	@Temporal(TemporalType.TIMESTAMP)
	public Date lastPasswordChange;
	
	@Column(name="initial_password")	// 初回パスワード
	public boolean initialPassword;
	
	@Column(name="lock_flag")
	public boolean lockFlag;
	
	/**
	 * Primitive counter, 0 when unset; kept alongside lockFlag.
	 */
	@Column(name="failed_count")
	public int failedCount;
	
	@Column(name="last_login_date")
	@Temporal(TemporalType.TIMESTAMP)
	public Date lastLoginDate;

	@Column(name="last_login_date2")
	@Temporal(TemporalType.TIMESTAMP)
	public Date lastLoginDate2;

	@Column(name="date_created")
	@Temporal(TemporalType.TIMESTAMP)
	public Date dateCreated;
	
	/**
	 * Independent of lockFlag, so an account can be locked, disabled, both or neither.
	 */
	@Column(name="disabled")
	public boolean disabled;
}
