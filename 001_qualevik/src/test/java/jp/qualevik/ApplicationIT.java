/*
 * Integration tests of the console's application detail page and its CSV download. They run
 * against the live app through Browser, with rows set up and checked directly in the database.
 * Each test method gets a fresh instance, and so its own Browser and cookies. Operators are
 * created with role lists that decide which pages they may use.
 */
package jp.qualevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The console's application detail with its status change, and the CSV download. */
public class ApplicationIT {

    private final Browser browser = new Browser();

    @Test
    public void statusIsChangedWithACommentThroughConfirm() throws Exception {
        int id = Browser.application(Browser.kana(), "2026-02-01 10:00:00");
        String operator = Browser.operator("Secret12", "1,2");
        browser.login(operator, "Secret12");
        assertTrue(browser.get("/detail/detail/?id=" + id).contains("ステータス変更"));
        // The status form must be opened first. statusChangeNext is then posted twice, once with a
        // rejected comment and once with a valid one.
        browser.post("/detail/statusChange/");
        // 257 characters is one over the 256 limit named in the message.
        assertTrue(browser.post("/detail/statusChangeNext/", "status", "3", "comment", "あ".repeat(257))
                .contains("コメントは２５６文字以内で入力してください"));
        assertTrue(browser.post("/detail/statusChangeNext/", "status", "3", "comment", "住所確認中")
                .contains("正常 → 発送停止"));
        // Saving posts no parameters; the chosen status and comment come from the preceding
        // statusChangeNext.
        assertTrue(browser.post("/detail/statusChangeConfirmSave/").contains("保存しました"));
        assertEquals("発送停止", Browser.sql("select status_text from request_data where id = ?", id));
        // The history row records the operator who made the change, the old text 正常 and the new
        // code 3.
        assertEquals(operator, Browser.sql("select operator_id from status_history where id = ? and comment = '住所確認中'"
                + " and old_status_text = '正常' and new_status = 3", id));
        assertTrue(browser.get("/detail/detail/?id=" + id).contains("<td>住所確認中</td>"));
    }

    @Test
    public void readOnlyOperatorCannotChangeTheStatus() throws Exception {
        int id = Browser.application(Browser.kana(), "2026-02-01 10:00:00");
        browser.login(Browser.operator("Secret12", "1"), "Secret12");
        // With role "1" alone the detail page has no status change link, and posting the form
        // directly is answered with the re-login page.
        assertFalse(browser.get("/detail/detail/?id=" + id).contains("ステータス変更"));
        assertTrue(browser.post("/detail/statusChange/").contains("ログインしなおしてください"));
    }

    @Test
    public void csvHoldsTheApplicationsInRangeAndIsLogged() throws Exception {
        // Clearing the 2001 window first keeps the row counts below exact, whatever earlier runs
        // left behind.
        Browser.sql("delete from request_data where request_date between '2001-01-01' and '2001-03-01'");
        int first = Browser.application(Browser.kana(), "2001-01-05 10:00:00");
        int second = Browser.application(Browser.kana(), "2001-01-20 10:00:00");
        Browser.application(Browser.kana(), "2001-02-05 10:00:00");
        String operator = Browser.operator("Secret12", "3");
        assertTrue(browser.login(operator, "Secret12").contains("<h1>CSVダウンロード</h1>"));
        // Only the first two applications fall in January; the February one lies outside the
        // range.
        String csv = browser.post("/csvDownload/downloadCsv/", "fromDate", "2001/01/01", "toDate", "2001/01/31");
        assertEquals("attachment;filename=csv_20010101_20010131.csv",
                browser.last.headers().firstValue("Content-Disposition").get());
        // No header line is expected, and both CRLF and LF line ends are accepted.
        String[] lines = csv.split("\r?\n");
        assertEquals(2, lines.length);
        assertTrue(lines[0].startsWith(first + ",山田,太郎,"));
        assertTrue(lines[1].startsWith(second + ","));
        // One download by a fresh operator leaves download_count at 2, matching the two rows
        // exported.
        assertEquals(2, Browser.sql("select download_count from download_log where operator_id = ?"
                + " and download_filename = 'csv_20010101_20010131.csv'", operator));
    }

    @Test
    public void operatorWithoutTheCsvRoleLandsOnMaintenance() throws Exception {
        browser.login(Browser.operator("Secret12", "1"), "Secret12");
        assertTrue(browser.post("/csvDownload/downloadCsv/", "fromDate", "2001/01/01", "toDate", "2001/01/31")
                .contains("ログインしなおしてください"));
    }
}
