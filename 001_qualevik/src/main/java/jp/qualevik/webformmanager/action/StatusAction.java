/*
 * Lists RequestData rows 50 at a time, newest request_date first, filtered by the criteria in
 * StatusForm. search() saves the submitted form in the session under "searchConditionStatus" and
 * then runs status(). status() refills the form's criteria from that session copy, so paging
 * requests keep the last search. clear() empties the criteria, drops the session entry and shows
 * the list again.
 */
package jp.qualevik.webformmanager.action;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jp.qualevik.webformmanager.dto.LoginDataDto;
import jp.qualevik.webformmanager.entity.RequestData;
import jp.qualevik.webformmanager.form.StatusForm;

import org.seasar.extension.jdbc.JdbcManager;
import org.seasar.framework.util.IntegerConversionUtil;
import org.seasar.struts.annotation.ActionForm;
import org.seasar.struts.annotation.Execute;

public class StatusAction {

	// ////////////////////////////////////////////////////////////////
	// フィールド
	// ////////////////////////////////////////////////////////////////

	@Resource
	protected HttpServletRequest request;

	@Resource
	protected JdbcManager jdbcManager;

	@Resource
	protected HttpSession session;

	@Resource
	@ActionForm
	protected StatusForm statusForm;

	public boolean hasPrev = false;

	public boolean hasNext = false;

	public long total;

	public List<RequestData> dataList;

	/**
	 * Page size; page n starts at row offset n*50.
	 */
	private final static int STATUS_LIMIT = 50;

	public boolean roleRead;

	public boolean roleWrite;

	public boolean roleCSVDownload;

	public boolean roleUserManager;

	// ////////////////////////////////////////////////////////////////
	// 検索押下
	// ////////////////////////////////////////////////////////////////

	@Execute(validator = true, input = "status")
	public String search() {

		// 検索条件をセッションに格納
		session.setAttribute("searchConditionStatus", this.statusForm);

		return status();
	}

	// ////////////////////////////////////////////////////////////////
	// 照会画面初期化
	// ////////////////////////////////////////////////////////////////

	@Execute(validator = false)
	public String status() {

		LoginDataDto login = (LoginDataDto) session.getAttribute("loginData");

		if (login == null) {
			return "/maintenance/maintenance/";
		}

		// Either the read right or the write right is enough for this screen.
		if (!(login.roleRead || login.roleWrite)) {
			return "/maintenance/maintenance/";
		}

		this.roleRead = login.roleRead;
		this.roleWrite = login.roleWrite;
		this.roleCSVDownload = login.roleCSVDownload;
		this.roleUserManager = login.roleUserManager;

		int page = IntegerConversionUtil.toPrimitiveInt(statusForm.page);

		// セッションから検索ワードを取得し、抽出条件に追加（表示時のみ）
		StatusForm searchCondition = (StatusForm) session.getAttribute("searchConditionStatus");

		// Only the criteria come from the session. The page stays as sent with this request, so
		// one search can be paged through.
		if (searchCondition != null) {
			statusForm.id = searchCondition.id;
			statusForm.seiKanji = searchCondition.seiKanji;
			statusForm.meiKanji = searchCondition.meiKanji;
			statusForm.seiKana = searchCondition.seiKana;
			statusForm.meiKana = searchCondition.meiKana;
			statusForm.zip = searchCondition.zip;
			statusForm.email = searchCondition.email;
			statusForm.fromDate = searchCondition.fromDate;
			statusForm.toDate = searchCondition.toDate;
		}

		// 取得対象の全件数を取得
		this.total = jdbcManager.from(RequestData.class).where(statusForm.getSearchString()).getCount();

		// statusの一覧を取得
		this.dataList = jdbcManager.from(RequestData.class).where(statusForm.getSearchString()).orderBy("request_date desc").limit(STATUS_LIMIT)
				.offset(page * STATUS_LIMIT).getResultList();

		// 0ページ目でなければ前ページボタンを表示するフラグ
		if (page != 0) {
			this.hasPrev = true;
		}

		// 次ページがあるか否かの判定（ひとつ次のページに表示すべきデータが存在するか否か）
		if ((page + 1) * STATUS_LIMIT < this.total) {
			// With total 120, page 1 shows rows 50 to 99 and sets this flag because 100 < 120.
			// Page 2 shows rows 100 to 119 and does not, since 150 is not below 120.
			this.hasNext = true;
		}

		return "status.jsp";
	}

	// ////////////////////////////////////////////////////////////////
	// 解除押下
	// ////////////////////////////////////////////////////////////////

	@Execute(validator = false)
	public String clear() {

		// Resets to the first page with every criterion empty. Removing the session entry stops
		// status() from restoring the old search.
		statusForm.page = "0";
		statusForm.id = "";
		statusForm.seiKanji = "";
		statusForm.meiKanji = "";
		statusForm.seiKana = "";
		statusForm.meiKana = "";
		statusForm.zip = "";
		statusForm.email = "";
		statusForm.fromDate = "";
		statusForm.toDate = "";
		session.removeAttribute("searchConditionStatus");

		return status();
	}
}
