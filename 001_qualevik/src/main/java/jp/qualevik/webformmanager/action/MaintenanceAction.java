/*
 * Invalidates the current session and shows the maintenance page; other actions route here on a
 * failed login check or an error, so those paths also log the user out.
 */
package jp.qualevik.webformmanager.action;

import javax.annotation.Resource;
import javax.servlet.http.HttpSession;

import org.seasar.struts.annotation.Execute;

/**
 * メンテナンス画面のアクションクラスです。
 */
public class MaintenanceAction {

    @Resource
    protected HttpSession session;
    
    /**
     * セッションの無効化、遷移
     * @return 遷移先
     */
    @Execute(validator=false)
    public String maintenance() {
        session.invalidate();
        return "maintenance.jsp";
    }
}
