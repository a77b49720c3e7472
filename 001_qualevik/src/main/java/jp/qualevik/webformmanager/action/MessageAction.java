/*
 * Shows the result page after a save, requiring only that login data be present in the session;
 * unlike the other actions it does not require the user-manager role.
 */
package jp.qualevik.webformmanager.action;

import javax.annotation.Resource;
import javax.servlet.http.HttpSession;

import jp.qualevik.webformmanager.dto.LoginDataDto;

import org.seasar.struts.annotation.Execute;

/**
 * 結果画面のアクションクラスです。
 */
public class MessageAction {
    
    @Resource
    protected HttpSession session;
    
    public boolean roleRead;
    
    public boolean roleWrite;
    
    public boolean roleCSVDownload;
    
    public boolean roleUserManager;
    
    /**
     * 権限チェック、遷移
     * @return 遷移先
     */
    @Execute(validator=false)
    public String message() {
        LoginDataDto login = (LoginDataDto)session.getAttribute("loginData");
        if (login == null) {
            return "/maintenance/maintenance/";
        }
        
        // Role flags are copied for the page whatever roles the user holds.
        roleRead = login.roleRead;
        roleWrite = login.roleWrite;
        roleCSVDownload = login.roleCSVDownload;
        roleUserManager = login.roleUserManager;
        
        return "message.jsp";
    }
}
