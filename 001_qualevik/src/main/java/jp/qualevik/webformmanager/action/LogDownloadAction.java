/*
 * Lists download log entries 50 per page, newest download_date first, for a logged-in user with
 * the user-manager role. logDownload and search run the same count and page query with the where
 * clause and parameters the form builds, then set hasPrev and hasNext for the paging links. search
 * runs after validation, and on failure the framework uses logDownload2, which re-shows the page
 * without querying.
 */
package jp.qualevik.webformmanager.action;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jp.qualevik.webformmanager.dto.LoginDataDto;
import jp.qualevik.webformmanager.entity.LogDownloadData;
import jp.qualevik.webformmanager.form.LogDownloadForm;

import org.seasar.extension.jdbc.JdbcManager;
import org.seasar.framework.util.IntegerConversionUtil;
import org.seasar.struts.annotation.ActionForm;
import org.seasar.struts.annotation.Execute;

/**
 * ダウンロードログ表示画面のアクションクラスです。
 * @see jp.qualevik.webformmanager.form.LogDownloadForm
 * @see jp.qualevik.webformmanager.entity.LogDownloadData
 */
public class LogDownloadAction {

    @Resource
    @ActionForm
    protected LogDownloadForm logDownloadForm;
    
    @Resource
    protected  JdbcManager jdbcManager;
    
    @Resource
    protected HttpSession session;
    
    @Resource
    protected HttpServletRequest request;
    
    /**
     * Start false and are only ever set to true below.
     */
    public boolean hasPrev = false;
    
    public boolean hasNext = false;
    
    /**
     * Number of rows matching the filter across all pages, not only the current one.
     */
    public long total;

    public List<LogDownloadData> dataList;
    
    /**
     * Rows per page, also the factor that turns the page number into a row offset.
     */
    private static final int DOWNLOAD_LOG_LIMIT = 50;

    public boolean roleRead;
    
    public boolean roleWrite;
    
    public boolean roleCSVDownload;
    
    public boolean roleUserManager;    
    
    /**
     * 権限チェック、データ取得、遷移
     * @return 遷移先
     */
    @Execute(validator=false)
    public String logDownload() {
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
        
        // Zero-based page number taken from the form.
        int page = IntegerConversionUtil.toPrimitiveInt(logDownloadForm.page);
        
        // Count and list use the same where clause and parameters, so total describes the same
        // filtered set the list pages through.
        total = jdbcManager.from(LogDownloadData.class).where(logDownloadForm.getSearchString(), logDownloadForm.getSearchParams()).getCount();
        // Offset is page times 50: page 2 skips 100 rows and returns rows 101 to 150.
        dataList = jdbcManager.from(LogDownloadData.class).where(logDownloadForm.getSearchString(), logDownloadForm.getSearchParams()).orderBy("download_date desc").limit(DOWNLOAD_LOG_LIMIT).offset(page * DOWNLOAD_LOG_LIMIT).getResultList();

        if (page != 0) {
            hasPrev = true;
        }
        // A next page exists when rows lie beyond this one: on page 2, (2+1)*50 = 150, so hasNext
        // is true only when total exceeds 150.
        if ((page+1) * DOWNLOAD_LOG_LIMIT < total) {
            hasNext = true;
        }
        
        return "logDownload.jsp";
    }
    
    /**
     * 権限チェック、遷移
     * @return 遷移先
     */
    @Execute(validator=false)
    public String logDownload2() {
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
        
        // Re-renders without querying, so dataList stays null and total stays 0 on this path.
        return "logDownload.jsp";
    }
    
    /**
     * 検索実行、遷移
     * @return 遷移先
     */
    @Execute(validator=true, input="logDownload2")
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
        
        int page = IntegerConversionUtil.toPrimitiveInt(logDownloadForm.page);
        
        // TODO: entityに専用named queryを作成すべき
        total = jdbcManager.from(LogDownloadData.class).where(logDownloadForm.getSearchString(), logDownloadForm.getSearchParams()).getCount();
        // Same query and paging as logDownload; search differs only in running after the form's
        // validation.
        dataList = jdbcManager.from(LogDownloadData.class).where(logDownloadForm.getSearchString(), logDownloadForm.getSearchParams()).orderBy("download_date desc").limit(DOWNLOAD_LOG_LIMIT).offset(page * DOWNLOAD_LOG_LIMIT).getResultList();

        if (page != 0) {
            hasPrev = true;
        }
        if ((page+1) * DOWNLOAD_LOG_LIMIT < total) {
            hasNext = true;
        }
        
        return "logDownload.jsp";
    }
}
