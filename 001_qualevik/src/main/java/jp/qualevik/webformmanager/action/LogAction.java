/*
 * Shows the log menu page to a logged-in user with the user-manager role, reading no data; any
 * other caller is routed to maintenance, which ends the session.
 */
package jp.qualevik.webformmanager.action;

import javax.annotation.Resource;
import javax.servlet.http.HttpSession;

import jp.qualevik.webformmanager.dto.LoginDataDto;

import org.seasar.struts.annotation.Execute;

/**
 * ログ一覧画面のアクションクラスです。
 * @see jp.qualevik.webformmanager.entity.LogLoginData
 * @see jp.qualevik.webformmanager.entity.LogDownloadData
 */
public class LogAction {
    
    @Resource
    protected HttpSession session;
    
    /**
     * Copied from the session login data so the page can reflect which roles the user holds.
     */
    public boolean roleRead;
    
    public boolean roleWrite;
    
    public boolean roleCSVDownload;
    
    public boolean roleUserManager;
    
    /**
     * 権限チェック、遷移
     * @return 遷移先
     */
    @Execute(validator=false)
    public String logManager() {
        LoginDataDto login = (LoginDataDto)session.getAttribute("loginData");
        if (login == null) {
            return "/maintenance/maintenance/";
        }

        // Only the user-manager role opens this page; the other three flags do not matter here.
        if (login.roleUserManager == false) {
            return "/maintenance/maintenance/";
        }

        roleRead = login.roleRead;
        roleWrite = login.roleWrite;
        roleCSVDownload = login.roleCSVDownload;
        roleUserManager = login.roleUserManager;
        
        return "logManager.jsp";
    }
}
