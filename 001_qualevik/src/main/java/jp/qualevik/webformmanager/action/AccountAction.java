/*
 * Authenticates an operator by loading the UserData row for the form's ID and comparing its stored
 * password with the SHA-256 hex digest of the typed password. A fixed chain of checks picks one
 * outcome: unknown ID, locked, disabled, wrong password, initial password, expired password, or
 * success. Only success renews the session ID, records the attempt through the execute_login
 * procedure and stores a LoginDataDto under "loginData", which the other actions read for their
 * role checks. Rejections save one global message and redisplay login.jsp, while hashing or
 * database errors route to the maintenance page.
 */
package jp.qualevik.webformmanager.action;

import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jp.qualevik.webformmanager.dto.ExecuteLoginDto;
import jp.qualevik.webformmanager.dto.LoginDataDto;
import jp.qualevik.webformmanager.entity.UserData;
import jp.qualevik.webformmanager.form.LoginForm;
import jp.qualevik.webformmanager.lib.CommonUtil;

import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.seasar.extension.jdbc.JdbcManager;
import org.seasar.struts.annotation.ActionForm;
import org.seasar.struts.annotation.Execute;
import org.seasar.struts.util.ActionMessagesUtil;

public class AccountAction {
	@Resource
	protected HttpServletRequest request;
	
	@Resource
	protected JdbcManager jdbcManager;
	
	@Resource
	protected HttpSession session;
	
	@Resource
	@ActionForm
	public LoginForm loginForm;
	
	/**
	 * Rows matching the submitted operator ID; every check below reads only the first element.
	 */
	public List<UserData> userData;

	@Execute(validator = false)
	public String login() {
		return "login.jsp";
	}
	/**
	 * ログイン処理
	 * @return　メニュー画面
	 */
	@Execute(validator = true, input = "login.jsp")
	public String doLogin() {
		// An unknown ID gives an empty list rather than an error, which the first branch handles.
		userData = jdbcManager.from(UserData.class)
							  .where("id = ?", loginForm.operatorId)
							  .getResultList();
		String encryptedPassword = "";
		// getBytes() uses the platform default charset, so a stored hash only matches if it was
		// produced from bytes in that same charset.
		byte [] binary  = loginForm.password.getBytes();
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("SHA-256"); 
			byte[] digest = md.digest(binary);
			encryptedPassword = CommonUtil.bytesToHexString(digest);
	    } catch(Exception e) {
			// Any failure to obtain or run the digest abandons the login and goes to maintenance.
			return "/maintenance/maintenance/";
		}		
		// d becomes the cutoff of now minus 120 days: a password changed 119 days ago is not
		// before it and may log in, one changed 121 days ago falls to the expiry branch.
		Date d = new Date();		
		Calendar cal = Calendar.getInstance();
	    cal.setTime(d);
		cal.add(Calendar.DATE,  -120);
	    d = cal.getTime();
		// Branch order matters: lock and disabled states are reported whatever password was typed,
		// and the initial-password and expiry checks are reached only after the password has
		// matched.
		if(userData.size() == 0) {
			ActionMessages lMessages = new ActionMessages();
			lMessages.add(ActionMessages.GLOBAL_MESSAGE,
	 			 		  new ActionMessage("オペレータIDまたはパスワードがエラーです",
	 				 							false));
			ActionMessagesUtil.saveErrors(request, lMessages);
		}else if(userData.get(0).lockFlag){
			ActionMessages lMessages = new ActionMessages();
			lMessages.add(ActionMessages.GLOBAL_MESSAGE,
	 			 		  new ActionMessage("オペレータID（" + loginForm.operatorId +"）はロックされています",
	 				 							false));
			ActionMessagesUtil.saveErrors(request, lMessages);
		}else if(userData.get(0).disabled){
			ActionMessages lMessages = new ActionMessages();
			lMessages.add(ActionMessages.GLOBAL_MESSAGE,
	 			 		  new ActionMessage("オペレータID（" + loginForm.operatorId +"）は無効化されています",
	 				 							false));
			ActionMessagesUtil.saveErrors(request, lMessages);
		}else if(!userData.get(0).password.equals(encryptedPassword)) {
			ActionMessages lMessages = new ActionMessages();
			lMessages.add(ActionMessages.GLOBAL_MESSAGE,
	 			 		  new ActionMessage("オペレータIDまたはパスワードがエラーです",
	 				 							false));
			ActionMessagesUtil.saveErrors(request, lMessages);
			// The stored count is raised by one and the account locks once it exceeds 6, so a
			// stored 6 becomes 7 and locks on this attempt; a successful login below writes 0.
			int failedCount = userData.get(0).failedCount;
			failedCount ++;
			boolean lockFlag  = false;
			if(failedCount > 6) {
				lockFlag = true;
			}
			// The failed attempt is recorded with the new count and lock state, then control falls
			// through to login.jsp with the error already saved.
			ExecuteLoginDto dto = new ExecuteLoginDto();
			dto.id = loginForm.operatorId;
			dto.successful = false;
			dto.failedCount = failedCount;
			dto.lockFlag = lockFlag;
			dto.ipAddress = request.getRemoteAddr();
			dto.sessionId = session.getId();
			try {
				jdbcManager.call("execute_login", dto).execute();
			} catch(Exception e) {
				return "/maintenance/maintenance/";
			}
		}else if(userData.get(0).initialPassword){
			ActionMessages lMessages = new ActionMessages();
			lMessages.add(ActionMessages.GLOBAL_MESSAGE,
	 			 		  new ActionMessage("初期化されたパスワードです。パスワードを更新してください",
	 				 							false));
			ActionMessagesUtil.saveErrors(request, lMessages);
		} else if(!userData.get(0).lastPasswordChange.before(d)) {			
			// ログイン前のセッションIDは引き継がない
			request.changeSessionId();
			ExecuteLoginDto dto = new ExecuteLoginDto();
			dto.id = loginForm.operatorId;
			dto.successful = true;
			dto.failedCount = 0;
			dto.lockFlag = false;
			dto.ipAddress = request.getRemoteAddr();
			dto.sessionId = session.getId();
			try {
				jdbcManager.call("execute_login", dto).execute();
			} catch(Exception e) {
				return "/maintenance/maintenance/";
			}
			LoginDataDto login = new LoginDataDto();
			login.operatorId = userData.get(0).id;
			login.operatorName = userData.get(0).operatorName;
			// The role column is a comma-separated list of codes; each of 1 to 4 sets one flag,
			// others are ignored, so "1,3" gives read and CSV download.
			StringTokenizer st = new StringTokenizer(userData.get(0).role, ",");
			login.roleRead = false;
			login.roleWrite = false;
			login.roleCSVDownload = false;
			login.roleUserManager = false;
			while(st.hasMoreTokens()) {
				String role = st.nextToken();
				if(role.equals("1")) {
					login.roleRead = true;
				}
				if(role.equals("2")) {
					login.roleWrite = true;
				}
				if(role.equals("3")) {
					login.roleCSVDownload = true;
				}
				if(role.equals("4")) {
					login.roleUserManager = true;
				}
			}
			// Stored before choosing the landing page so every target page finds it.
			session.setAttribute("loginData", login);
			// Landing page precedence: read or write goes to status, else CSV download, else user
			// management, and no recognised role goes to maintenance.
			if(login.roleRead == true || login.roleWrite == true) {
				return "/status/status/";
			}  else if(login.roleCSVDownload) {
				return "/csvDownload/download/";
			} else if(login.roleUserManager) {
				return "/user/userManager/";
			} else {
				return "/maintenance/maintenance/";
			}

		} else  { //lastPasswordChange.before(d)
			ActionMessages lMessages = new ActionMessages();
			lMessages.add(ActionMessages.GLOBAL_MESSAGE,
	 			 		  new ActionMessage("パスワードの有効期限が過ぎています。パスワードを更新してください",
	 				 							false));
			ActionMessagesUtil.saveErrors(request, lMessages);
		}
		// Every rejecting branch ends here, with its message saved on the request.
		return "login.jsp";
	}
}
