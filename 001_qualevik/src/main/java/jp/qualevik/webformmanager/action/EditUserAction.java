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
    
    public UserData userData;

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
        
        session.setAttribute("operatorId", id);
        
        userData = jdbcManager.from(UserData.class).where("id = ?", id).getResultList().get(0);
        
        userEditForm.id = id;
        userEditForm.operatorName = userData.operatorName;
        StringTokenizer st1 = new StringTokenizer(userData.role, ",");
        userEditForm.roleRead = false;
        userEditForm.roleWrite = false;
        userEditForm.roleCSVDownload = false;
        userEditForm.roleUserManager = false;
        while (st1.hasMoreTokens()) {
            String tmp = st1.nextToken();
            if (tmp.equals("1")) userEditForm.roleRead = true;
            if (tmp.equals("2")) userEditForm.roleWrite = true;
            if (tmp.equals("3")) userEditForm.roleCSVDownload = true;
            if (tmp.equals("4")) userEditForm.roleUserManager = true;
        }
        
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
        
        editUserDto.id = String.valueOf(session.getAttribute("operatorId"));
        editUserDto.operatorName = userEditForm.operatorName;
        String tmp = "";
        String tmp2 = "";
        if (userEditForm.roleRead) {
            tmp += "1,";
            tmp2 += "Read,";
        }
        if (userEditForm.roleWrite) {
            tmp += "2,";
            tmp2 += "Write,";
        }
        if (userEditForm.roleCSVDownload) {
            tmp += "3,";
            tmp2 += "CSV Download,";
        }
        if (userEditForm.roleUserManager) {
            tmp += "4,";
            tmp2 += "User Manager,";
        }
        tmp = tmp.substring(0, tmp.length()-1);
        tmp2 = tmp2.substring(0, tmp2.length()-1);
        editUserDto.role = tmp;
        editUserDto.roleText = tmp2;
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
        
        editUserDto = (EditUserDto)session.getAttribute("editUserDto");
        
        userEditForm.id = editUserDto.id;
        userEditForm.operatorName = editUserDto.operatorName;
        StringTokenizer st1 = new StringTokenizer(editUserDto.role, ",");
        userEditForm.roleRead = false;
        userEditForm.roleWrite = false;
        userEditForm.roleCSVDownload = false;
        userEditForm.roleUserManager = false;
        while (st1.hasMoreTokens()) {
            String tmp = st1.nextToken();
            if (tmp.equals("1")) userEditForm.roleRead = true;
            if (tmp.equals("2")) userEditForm.roleWrite = true;
            if (tmp.equals("3")) userEditForm.roleCSVDownload = true;
            if (tmp.equals("4")) userEditForm.roleUserManager = true;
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
            jdbcManager.call("update_mst_user", editUserDto).execute();
        } catch (Exception e) {
            return "/maintenance/maintenance/";
        }
        
        // sessionから削除
        session.removeAttribute("editUserDto");
        
        return "/message/message/";
    }
}
