/*
 * Lists login history entries 50 per page, newest login_date first, for a logged-in user with the
 * user-manager role. logLogin and search run the same count query and page query through the
 * form's where clause and parameters and then derive hasPrev and hasNext. search is validated, and
 * on failure the framework uses logLogin2, which shows the page with no query.
 */
package jp.qualevik.webformmanager.action;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jp.qualevik.webformmanager.dto.LoginDataDto;
import jp.qualevik.webformmanager.entity.LogLoginData;
import jp.qualevik.webformmanager.form.LogLoginForm;

import org.seasar.extension.jdbc.JdbcManager;
import org.seasar.framework.util.IntegerConversionUtil;
import org.seasar.struts.annotation.ActionForm;
import org.seasar.struts.annotation.Execute;

/**
 * ログイン履歴表示画面のアクションクラスです。
 * @see jp.qualevik.webformmanager.form.LogLoginForm
 * @see jp.qualevik.webformmanager.entity.LogLoginData
 */
public class LogLoginAction {

    @Resource
    @ActionForm
    protected LogLoginForm logLoginForm;
    
    @Resource
    protected  JdbcManager jdbcManager;
    
    @Resource
    protected HttpSession session;
    
    @Resource
    protected HttpServletRequest request;
    
    /**
     * Both are false unless the paging checks below set them.
     */
    public boolean hasPrev = false;
    
    public boolean hasNext = false;
    
    /**
     * Total matching rows for the current filter, used to decide whether a next page exists.
     */
    public long total;

    public List<LogLoginData> dataList;
    
    /**
     * Page size; the offset is this value times the page number.
     */
    private static final int LOGIN_LOG_LIMIT = 50;

    public boolean roleRead;
    
    public boolean roleWrite;
    
    public boolean roleCSVDownload;
    
    public boolean roleUserManager;    
    
    /**
     * 権限チェック、データ取得、遷移
     * @return 遷移先
     */
    @Execute(validator=false)
    public String logLogin() {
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
        
        // Zero-based page index from the form.
        int page = IntegerConversionUtil.toPrimitiveInt(logLoginForm.page);
        
        // TODO: entityに専用named queryを作成すべき
        total = jdbcManager.from(LogLoginData.class).where(logLoginForm.getSearchString(), logLoginForm.getSearchParams()).getCount();
        // Both queries share the form's filter so the count and the listed rows agree; page 0
        // returns rows 1 to 50, page 1 rows 51 to 100.
        dataList = jdbcManager.from(LogLoginData.class).where(logLoginForm.getSearchString(), logLoginForm.getSearchParams()).orderBy("login_date desc").limit(LOGIN_LOG_LIMIT).offset(page * LOGIN_LOG_LIMIT).getResultList();

        // Any page other than the first has a previous page.
        if (page != 0) {
            hasPrev = true;
        }
        // With total 120: page 1 gives 100 < 120, so hasNext is true; page 2 gives 150, so it
        // stays false.
        if ((page+1) * LOGIN_LOG_LIMIT < total) {
            hasNext = true;
        }
        
        return "logLogin.jsp";
    }
    
    /**
     * 権限チェック、遷移
     * @return 遷移先
     */
    @Execute(validator=false)
    public String logLogin2() {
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
        
        // No query runs, so dataList is null and total is 0 when this page is shown.
        return "logLogin.jsp";
    }
    
    /**
     * 検索実行、遷移
     * @return 遷移先
     */
    @Execute(validator=true, input="logLogin2")
    public String search() {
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
        
        int page = IntegerConversionUtil.toPrimitiveInt(logLoginForm.page);
        
        // TODO: entityに専用named queryを作成すべき
        total = jdbcManager.from(LogLoginData.class).where(logLoginForm.getSearchString(), logLoginForm.getSearchParams()).getCount();
        // Identical to the query in logLogin, run here after the form passed validation.
        dataList = jdbcManager.from(LogLoginData.class).where(logLoginForm.getSearchString(), logLoginForm.getSearchParams()).orderBy("login_date desc").limit(LOGIN_LOG_LIMIT).offset(page * LOGIN_LOG_LIMIT).getResultList();

        if (page != 0) {
            hasPrev = true;
        }
        if ((page+1) * LOGIN_LOG_LIMIT < total) {
            hasNext = true;
        }
        
        return "logLogin.jsp";
    }
}
