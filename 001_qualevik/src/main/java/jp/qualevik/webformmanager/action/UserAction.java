/*
 * Shows the operator list from UserData, 50 rows per page ordered by id, to logins with the
 * user-manager role. The filter comes from UserForm's search string for the current request only,
 * because nothing is kept in the session. search() simply reruns the same listing, and newUser()
 * moves on to the account creation path.
 */
package jp.qualevik.webformmanager.action;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jp.qualevik.webformmanager.dto.LoginDataDto;
import jp.qualevik.webformmanager.entity.UserData;
import jp.qualevik.webformmanager.form.UserForm;

import org.seasar.extension.jdbc.JdbcManager;
import org.seasar.framework.util.IntegerConversionUtil;
import org.seasar.struts.annotation.ActionForm;
import org.seasar.struts.annotation.Execute;

public class UserAction {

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
	protected UserForm userForm;

	public boolean hasPrev = false;

	public boolean hasNext = false;

	public long total;

	public List<UserData> dataList;

	/**
	 * Rows per page; the row offset is page * 50.
	 */
	private final static int USER_COUNT_LIMIT = 50;

	public boolean roleRead;

	public boolean roleWrite;

	public boolean roleCSVDownload;

	public boolean roleUserManager;

	// ////////////////////////////////////////////////////////////////
	// ユーザー管理画面初期化
	// ////////////////////////////////////////////////////////////////

	@Execute(validator = false)
	public String userManager() {

		LoginDataDto login = (LoginDataDto) session.getAttribute("loginData");

		if (login == null) {
			return "/maintenance/maintenance/";
		}

		if (!login.roleUserManager) {
			return "/maintenance/maintenance/";
		}

		this.roleRead = login.roleRead;
		this.roleWrite = login.roleWrite;
		this.roleCSVDownload = login.roleCSVDownload;
		this.roleUserManager = login.roleUserManager;

		// Paging follows the status list rule: hasPrev on any page but 0, and hasNext when
		// (page+1)*50 is below total. For example, exactly 50 rows fit on page 0 and give no next
		// page.
		int page = IntegerConversionUtil.toPrimitiveInt(userForm.page);

		// 取得対象の全件数を取得
		this.total = jdbcManager.from(UserData.class).where(userForm.getSearchString()).getCount();

		// ユーザーの一覧を取得
		this.dataList = jdbcManager.from(UserData.class).where(userForm.getSearchString()).orderBy("id asc").limit(USER_COUNT_LIMIT)
				.offset(page * USER_COUNT_LIMIT).getResultList();

		// 0ページ目でなければ前ページボタンを表示するフラグ
		if (page != 0) {
			this.hasPrev = true;
		}

		// 次ページがあるか否かの判定（ひとつ次のページに表示すべきデータが存在するか否か）
		if ((page + 1) * USER_COUNT_LIMIT < this.total) {
			this.hasNext = true;
		}

		return "userManager.jsp";
	}

	// ////////////////////////////////////////////////////////////////
	// 検索押下
	// ////////////////////////////////////////////////////////////////

	@Execute(validator = false)
	public String search() {

		// No criteria are saved in the session, so later page requests filter only by what they
		// carry themselves.
		return userManager();
	}

	// ////////////////////////////////////////////////////////////////
	// 新しいユーザー押下
	// ////////////////////////////////////////////////////////////////

	@Execute(validator = false)
	public String newUser() {

		return "/newUser/newUser/";
	}

}
