/*
 * Edits one operator's name, role set, lock flag and disabled flag through edit, confirm and save
 * steps, guarded by the user-manager role in the session's login data. editUser loads the operator
 * row for the request id, keeps that id in the session as operatorId and decodes the
 * comma-separated role codes 1 to 4 into four form flags. next encodes the flags back into codes
 * and display text in an EditUserDto kept in the session, and back2 decodes that DTO into the form
 * again. save passes the DTO to the update_mst_user procedure and removes it from the session.
 */
package jp.qualevik.webformmanager.action;

import java.util.StringTokenizer;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jp.qualevik.webformmanager.dto.EditUserDto;
import jp.qualevik.webformmanager.dto.LoginDataDto;
import jp.qualevik.webformmanager.entity.UserData;
import jp.qualevik.webformmanager.form.UserEditForm;

import org.seasar.extension.jdbc.JdbcManager;
import org.seasar.struts.annotation.ActionForm;
import org.seasar.struts.annotation.Execute;

/**
 * 管理者編集画面のアクションクラスです。
 * @see jp.qualevik.webformmanager.form.UserEditForm
 * @see jp.qualevik.webformmanager.entity.UserData
 * @see jp.qualevik.webformmanager.dto.EditUserDto
 */
public class EditUserAction {

    @Resource
    @ActionForm
    protected UserEditForm userEditForm;

    @Resource
    protected JdbcManager jdbcManager;

    @Resource
    protected HttpSession session;
    
    @Resource
    protected HttpServletRequest request;
    
    /**
     * Operator row loaded by editUser; no other method sets it.
     */
    public UserData userData;

    /**
     * Pending edit carried in the session under editUserDto between next, back2 and save.
     */
    public EditUserDto editUserDto;
    
    public boolean roleRead;
    
    public boolean roleWrite;
    
    public boolean roleCSVDownload;
    
    public boolean roleUserManager;

    /**
     * 権限チェック、ID取得、セッション保存、遷移
     * @return 遷移先
     */
    @Execute(validator=false)
    public String editUser() {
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
        
        String id = request.getParameter("id");
        
        // Stored so that editUser2 and next take the target id from the session instead of the
        // request.
        session.setAttribute("operatorId", id);
        
        // Uses the first row whose id matches; when none match, get(0) throws
        // IndexOutOfBoundsException.
        userData = jdbcManager.from(UserData.class).where("id = ?", id).getResultList().get(0);
        
        userEditForm.id = id;
        userEditForm.operatorName = userData.operatorName;
        // role holds codes separated by commas, e.g. "1,3" sets roleRead and roleCSVDownload; all
        // four flags are cleared first so codes absent from the string stay false, and unknown or
        // repeated codes have no further effect.
        StringTokenizer st = new StringTokenizer(userData.role, ",");
        userEditForm.roleRead = false;
        userEditForm.roleWrite = false;
        userEditForm.roleCSVDownload = false;
        userEditForm.roleUserManager = false;
        while (st.hasMoreTokens()) {
            String role = st.nextToken();
            if (role.equals("1")) userEditForm.roleRead = true;
            if (role.equals("2")) userEditForm.roleWrite = true;
            if (role.equals("3")) userEditForm.roleCSVDownload = true;
            if (role.equals("4")) userEditForm.roleUserManager = true;
        }
        
        // Lock and disabled flags are copied straight from the stored row.
        userEditForm.lock = userData.lockFlag;
        userEditForm.disabled = userData.disabled;
        
        return "editUser.jsp";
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
    public String editUser2() {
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

        // Validation-failure input of next: only the id is restored from the session, the other
        // form fields are not reset here.
        userEditForm.id = String.valueOf(session.getAttribute("operatorId"));
        
        return "editUser.jsp";
    }
    
    /**
     * 管理者編集確認画面へ遷移します。
     * @return 管理者編集確認画面
     */
    @Execute(validate="validate", input="editUser2")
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
        
        // The id again comes from the session, not from the posted form.
        editUserDto.id = String.valueOf(session.getAttribute("operatorId"));
        editUserDto.operatorName = userEditForm.operatorName;
        // Each set flag appends its code and its label with a trailing comma, and the last comma
        // is cut below; e.g. Read and User Manager give role "1,4" and roleText "Read,User
        // Manager".
        String role = "";
        String roleText = "";
        if (userEditForm.roleRead) {
            role += "1,";
            roleText += "Read,";
        }
        if (userEditForm.roleWrite) {
            role += "2,";
            roleText += "Write,";
        }
        if (userEditForm.roleCSVDownload) {
            role += "3,";
            roleText += "CSV Download,";
        }
        if (userEditForm.roleUserManager) {
            role += "4,";
            roleText += "User Manager,";
        }
        // Requires at least one flag to be set: with none, role is empty and substring(0, -1)
        // throws StringIndexOutOfBoundsException.
        role = role.substring(0, role.length()-1);
        roleText = roleText.substring(0, roleText.length()-1);
        editUserDto.role = role;
        editUserDto.roleText = roleText;
        editUserDto.lock = userEditForm.lock;
        editUserDto.disabled = userEditForm.disabled;
        
        // sessionに保存
        session.setAttribute("editUserDto", editUserDto);
        
        return "editUserConfirm.jsp";
    }
    
    /**
     * 管理者編集画面に戻ります。
     * @return 管理者編集画面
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
        
        // Requires next to have stored the DTO in this session; a null here makes the next line
        // throw.
        editUserDto = (EditUserDto)session.getAttribute("editUserDto");
        
        userEditForm.id = editUserDto.id;
        userEditForm.operatorName = editUserDto.operatorName;
        // Same decoding of role codes as in editUser, read here from the DTO that next built.
        StringTokenizer st = new StringTokenizer(editUserDto.role, ",");
        userEditForm.roleRead = false;
        userEditForm.roleWrite = false;
        userEditForm.roleCSVDownload = false;
        userEditForm.roleUserManager = false;
        while (st.hasMoreTokens()) {
            String role = st.nextToken();
            if (role.equals("1")) userEditForm.roleRead = true;
            if (role.equals("2")) userEditForm.roleWrite = true;
            if (role.equals("3")) userEditForm.roleCSVDownload = true;
            if (role.equals("4")) userEditForm.roleUserManager = true;
        }
        userEditForm.lock = editUserDto.lock;
        userEditForm.disabled = editUserDto.disabled;
        
        return "editUser.jsp";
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
        
        editUserDto = (EditUserDto)session.getAttribute("editUserDto");
        
        // ストアドプロシージャ実行
        try {
            // The DTO is the parameter object for the update_mst_user stored procedure; on any
            // exception the DTO stays in the session and control goes to maintenance.
            jdbcManager.call("update_mst_user", editUserDto).execute();
        } catch (Exception e) {
            return "/maintenance/maintenance/";
        }
        
        // sessionから削除
        session.removeAttribute("editUserDto");
        
        // Reached only after the procedure call returned without an exception and the DTO was
        // removed.
        return "/message/message/";
    }
}
