/*
 * Runs a two-step password change. next verifies the operator ID and current password, parks the
 * new plain password in a ChangePasswordDto under the session key "changePasswordDto" and shows a
 * masked confirmation page. save reads that DTO back, replaces the password with its SHA-256 hex
 * digest and passes it to the update_password procedure, while prev returns to the input form
 * using the parked ID. The session attribute links the confirmation page to the final write and is
 * removed only after a successful save.
 */
package jp.qualevik.webformmanager.action;

import java.security.MessageDigest;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jp.qualevik.webformmanager.dto.ChangePasswordDto;
import jp.qualevik.webformmanager.entity.UserData;
import jp.qualevik.webformmanager.form.PasswordChangeForm;
import jp.qualevik.webformmanager.lib.CommonUtil;

import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.seasar.extension.jdbc.JdbcManager;
import org.seasar.struts.annotation.ActionForm;
import org.seasar.struts.annotation.Execute;
import org.seasar.struts.util.ActionMessagesUtil;

public class ChangePasswordAction {
	@Resource
	protected HttpServletRequest request;
	
	@Resource
	protected JdbcManager jdbcManager;
	
	@Resource
	protected HttpSession session;
	
	@Resource
	@ActionForm
	protected PasswordChangeForm passwordChangeForm;
	
	public ChangePasswordDto changePasswordDto;
	
	/**
	 * Masked form of the new password, the only version of it the confirmation page gets from this
	 * action.
	 */
	public String maskedPassword;
	
	public List<UserData> userData;
	

	@Execute(validator = false)
	public String changePassword() {
		return "changePassword.jsp";
	}
	
	@Execute(validator = false)
	public String back() {
		return "/account/login/";
	}

	/**
	 * Fields are checked by the form's validate method; failures redisplay changePassword.jsp.
	 */
	@Execute(validate = "validate", input = "changePassword.jsp")
	public String next() {
		userData = jdbcManager.from(UserData.class)
				  .where("id = ?", passwordChangeForm.operatorId)
				  .getResultList();		
		// The current password is hashed the same way as at login so it can be compared with the
		// stored digest.
		String encryptedPassword = "";
		byte [] binary  = passwordChangeForm.oldPassword.getBytes();
		MessageDigest md;
	    try {
			md = MessageDigest.getInstance("SHA-256"); 			
			byte[] digest = md.digest(binary);
			encryptedPassword = CommonUtil.bytesToHexString(digest);
	    } catch(Exception e) {
	    	return "/maintenance/maintenance/";
	    }
		// Unknown ID and wrong current password each redisplay the form with an error and leave
		// the session untouched.
		if(userData.size() == 0) {
			ActionMessages lMessages = new ActionMessages();
			lMessages.add(ActionMessages.GLOBAL_MESSAGE,
	 			 		  new ActionMessage("オペレータIDが見つかりません",
	 				 							false));
			ActionMessagesUtil.saveErrors(request, lMessages);
			return "changePassword.jsp";
		} else if(!userData.get(0).password.equals(encryptedPassword)) {
			ActionMessages lMessages = new ActionMessages();
			lMessages.add(ActionMessages.GLOBAL_MESSAGE,
	 			 		  new ActionMessage("現在のパスワードが間違っています",
	 				 							false));
			ActionMessagesUtil.saveErrors(request, lMessages);
			return "changePassword.jsp";
		}
	    changePasswordDto.id = passwordChangeForm.operatorId;
	    // Saving with initialPassword false clears the state that makes login demand a password
	    // update.
	    changePasswordDto.initialPassword = false;
	    // Kept in plain text until save, which hashes it just before the database call.
	    changePasswordDto.password = passwordChangeForm.newPassword;
	    session.setAttribute("changePasswordDto", changePasswordDto);
		maskedPassword = CommonUtil.getMaskPassword(passwordChangeForm.newPassword);
		return "changePasswordConfirm.jsp";
	}
	@Execute(validator = false)
	public String prev() {
		// Null when the session was lost or save already removed the attribute.
		changePasswordDto = (ChangePasswordDto)session.getAttribute("changePasswordDto");
		if(changePasswordDto == null) {
	    	return "/maintenance/maintenance";
	    }
		passwordChangeForm.operatorId = changePasswordDto.id;
		return "changePassword.jsp";
	}
	@Execute(validator = false)
	public String save() {
		changePasswordDto = (ChangePasswordDto)session.getAttribute("changePasswordDto");
		if(changePasswordDto == null) {
	    	return "/maintenance/maintenance";
	    }
		byte [] binary  = changePasswordDto.password.getBytes();
		MessageDigest md;
	    try {
			md = MessageDigest.getInstance("SHA-256"); 			
			byte[] digest = md.digest(binary);
			// The digest overwrites the plain password on the same session object before the
			// procedure call.
			changePasswordDto.password = CommonUtil.bytesToHexString(digest);
	    } catch(Exception e) {
	    	return "/maintenance/maintenance";
	    }
	    try {
			jdbcManager.call("update_password", changePasswordDto).execute();
		} catch (Exception e) {
			return "/maintenance/maintenance";
		}
		// After removal a repeated save finds no DTO and goes to maintenance instead of writing
		// again.
		session.removeAttribute("changePasswordDto");
		return "message.jsp";
	}
}
