/*
 * Runs a password reset for one operator in three steps, open only to a logged-in user whose
 * session login data has the user-manager role. editPassword takes the target id from the request
 * and keeps it in the session as operatorId. next copies that id and the validated new password
 * into a DTO held in the session and shows a masked confirmation, and back2 reloads the form from
 * that DTO. save hashes the password, runs the update_password procedure and drops the DTO. A
 * failed guard or an error routes to the maintenance action, which ends the session.
 */
package jp.qualevik.webformmanager.action;

import java.security.MessageDigest;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jp.qualevik.webformmanager.dto.EditPasswordDto;
import jp.qualevik.webformmanager.dto.LoginDataDto;
import jp.qualevik.webformmanager.form.PasswordEditForm;
import jp.qualevik.webformmanager.lib.CommonUtil;

import org.seasar.extension.jdbc.JdbcManager;
import org.seasar.struts.annotation.ActionForm;
import org.seasar.struts.annotation.Execute;

/**
 * 管理者パスワード再設定画面のアクションクラスです。
 * @see jp.qualevik.webformmanager.form.PasswordEditForm
 * @see jp.qualevik.webformmanager.dto.EditPasswordDto
 */
public class EditPasswordAction {
    
    /**
     * Form bound to the request; these methods write only its id, and next reads password1 from
     * it.
     */
    @Resource
    @ActionForm
    protected PasswordEditForm passwordEditForm;
    
    @Resource
    protected JdbcManager jdbcManager;
    
    @Resource
    protected HttpSession session;
    
    @Resource
    protected HttpServletRequest request;
    
    /**
     * Role flags copied from the session login data on each request for the rendered page; the
     * guards themselves test login.roleUserManager, not these fields.
     */
    public boolean roleRead;
    
    public boolean roleWrite;
    
    public boolean roleCSVDownload;
    
    public boolean roleUserManager;
    
    /**
     * Pending change between confirmation and save: next fills it and stores it in the session
     * under editPasswordDto, and back2 and save read it back from there.
     */
    public EditPasswordDto editPasswordDto;
    
    /**
     * Set only by next, from CommonUtil.getMaskPassword applied to password1, for the confirmation
     * page.
     */
    public String maskedPassword;
    
    /**
     * 権限チェック、ID取得、セッション保存、遷移
     * @return 遷移先
     */
    @Execute(validator=false)
    public String editPassword() {
        // The session's loginData entry marks a logged-in user; a missing entry or one without
        // roleUserManager sends the request to maintenance.
        LoginDataDto login = (LoginDataDto)session.getAttribute("loginData");
        if (login == null) {
            return "/maintenance/maintenance/";
        }

        if (login.roleUserManager == false) {
            return "/maintenance/maintenance/";
        }
        
        roleRead = login.roleRead;
        roleWrite = login.roleWrite;
        roleCSVDownload = login.roleCSVDownload;
        roleUserManager = login.roleUserManager;
        
        // Taken as is from the request parameter, so it is null when the parameter is absent.
        String id = request.getParameter("id");
        
        // Kept in the session because editPassword2 and next read the target id from there, not
        // from the request.
        session.setAttribute("operatorId", id);

        passwordEditForm.id = id;
        
        return "editPassword.jsp";
    }
    
    /**
     * ユーザ管理画面へ戻ります。
     * @return ユーザ管理画面
     */
    @Execute(validator=false)
    public String back() {
        return "/user/userManager/";
    }
    
    /**
     * セッションから値を復元し、遷移します。
     * @return 遷移先
     */
    @Execute(validator=false)
    public String editPassword2() {
        // Used by next as its input when validation fails; it re-shows the form with the id kept
        // in the session.
        LoginDataDto login = (LoginDataDto)session.getAttribute("loginData");
        if (login == null) {
            return "/maintenance/maintenance/";
        }

        if (login.roleUserManager == false) {
            return "/maintenance/maintenance/";
        }
        
        
        roleRead = login.roleRead;
        roleWrite = login.roleWrite;
        roleCSVDownload = login.roleCSVDownload;
        roleUserManager = login.roleUserManager;

        // String.valueOf turns a missing operatorId attribute into the text "null" rather than a
        // null id.
        passwordEditForm.id = String.valueOf(session.getAttribute("operatorId"));
        
        return "editPassword.jsp";
    }
    
    /**
     * パスワード再設定確認画面へ遷移します。
     * @return パスワード再設定確認画面
     */
    @Execute(validate="validate", input="editPassword2")
    public String next() {
        LoginDataDto login = (LoginDataDto)session.getAttribute("loginData");
        if (login == null) {
            return "/maintenance/maintenance/";
        }

        if (login.roleUserManager == false) {
            return "/maintenance/maintenance/";
        }
        
        roleRead = login.roleRead;
        roleWrite = login.roleWrite;
        roleCSVDownload = login.roleCSVDownload;
        roleUserManager = login.roleUserManager;
        
        // The target comes from the session, so an id posted with the form does not choose the
        // operator here.
        editPasswordDto.id = String.valueOf(session.getAttribute("operatorId"));
        // A password set through this screen always has initialPassword set to true.
        editPasswordDto.initialPassword = true;
        editPasswordDto.password = passwordEditForm.password1;
        
        // sessionに保存
        session.setAttribute("editPasswordDto", editPasswordDto);
        
        // MaskPasswordを生成
        maskedPassword = CommonUtil.getMaskPassword(passwordEditForm.password1);
        
        return "editPasswordConfirm.jsp";
    }
    
    /**
     * パスワード再設定画面に戻ります。
     * @return パスワード再設定画面
     */
    @Execute(validator=false)
    public String back2() {
        LoginDataDto login = (LoginDataDto)session.getAttribute("loginData");
        if (login == null) {
            return "/maintenance/maintenance/";
        }

        if (login.roleUserManager == false) {
            return "/maintenance/maintenance/";
        }
        
        roleRead = login.roleRead;
        roleWrite = login.roleWrite;
        roleCSVDownload = login.roleCSVDownload;
        roleUserManager = login.roleUserManager;
        
        // Requires next to have stored the DTO in this session; if it is absent the cast yields
        // null and reading id on the next line throws.
        editPasswordDto = (EditPasswordDto)session.getAttribute("editPasswordDto");
        
        passwordEditForm.id = editPasswordDto.id;
        
        return "editPassword.jsp";
    }
    
    /**
     * 結果画面へ遷移します。
     * @return 結果画面
     */
    @Execute(validator=false)
    public String save() {
        LoginDataDto login = (LoginDataDto)session.getAttribute("loginData");
        if (login == null) {
            return "/maintenance/maintenance/";
        }
        
        if (login.roleUserManager == false) {
            return "/maintenance/maintenance/";
        }
        
        roleRead = login.roleRead;
        roleWrite = login.roleWrite;
        roleCSVDownload = login.roleCSVDownload;
        roleUserManager = login.roleUserManager;
        
        editPasswordDto = (EditPasswordDto)session.getAttribute("editPasswordDto");
        
        // ハッシュ化
        byte[] data = editPasswordDto.password.getBytes();
        
        try {
            // getBytes encodes the password with the platform default charset; the 32-byte SHA-256
            // digest is turned into a hex string by CommonUtil.bytesToHexString and replaces the
            // plain password in the DTO before the database call.
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] sha = md.digest(data);
            
            editPasswordDto.password = CommonUtil.bytesToHexString(sha);
        } catch (Exception e) {
            // Any exception while hashing ends at maintenance before the procedure is called.
            return "/maintenance/maintenance/";
        }
        
        // ストアドプロシージャ実行
        try {
            // The DTO is the parameter object for the update_password stored procedure; on any
            // exception control goes to maintenance without reaching the removal below.
            jdbcManager.call("update_password", editPasswordDto).execute();
        } catch (Exception e) {
            return "/maintenance/maintenance/";
        }
        
        // sessionから削除
        session.removeAttribute("editPasswordDto");
        
        // The DTO has been removed only after the procedure returned normally; control then passes
        // to the message action.
        return "/message/message/";
    }
}
