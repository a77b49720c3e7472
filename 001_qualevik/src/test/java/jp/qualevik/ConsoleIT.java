/*
 * Integration tests of the console's login rules, an operator's own password change, the
 * applications search and the maintenance page, run through Browser against the live app. Each
 * test either creates its operators or uses the built-in admin account. Each test instance has its
 * own Browser and session.
 */
package jp.qualevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The console's login, own password change, applications list, result and maintenance pages. */
public class ConsoleIT {

    private final Browser browser = new Browser();

    @Test
    public void adminLogsInAndLandsOnTheApplicationsList() throws Exception {
        // Empty credentials fail the required check before any account lookup.
        assertTrue(browser.login("", "").contains("オペレータIDは必須です"));
        assertTrue(browser.login("admin", "Admin123").contains("<h1>申込一覧</h1>"));
        // A successful login answers with a new JSESSIONID cookie rather than keeping the one from
        // the failed attempt.
        assertTrue(browser.last.headers().firstValue("Set-Cookie").orElse("").startsWith("JSESSIONID=")); // a new session id
        assertTrue(browser.get("/message/message/").contains("保存しました"));
    }

    @Test
    public void wrongPasswordsCountAndTheSeventhLocks() throws Exception {
        String id = Browser.operator("Secret12", "1");
        // Each failure raises failed_count by one, 1 through 7. After the seventh, even the right
        // password reports a lock.
        for (int i = 1; i <= 7; i++) {
            assertTrue(browser.login(id, "Wrong123").contains("オペレータIDまたはパスワードがエラーです"));
            assertEquals(i, ((Number) Browser.sql("select failed_count from mst_user where id = ?", id)).intValue());
        }
        assertTrue(browser.login(id, "Secret12").contains("ロックされています"));
    }

    @Test
    public void unknownDisabledAndExpiredOperatorsAreRefused() throws Exception {
        // An unknown id gets the same message as a wrong password.
        assertTrue(browser.login("nobody" + Browser.unique(), "Secret12").contains("オペレータIDまたはパスワードがエラーです"));
        String disabled = Browser.operator("Secret12", "1");
        Browser.sql("update mst_user set disabled = true where id = ?", disabled);
        assertTrue(browser.login(disabled, "Secret12").contains("無効化されています"));
        String expired = Browser.operator("Secret12", "1");
        // A last change 121 days back is past the expiry the app enforces.
        Browser.sql("update mst_user set last_password_change = now() - interval 121 day where id = ?", expired);
        assertTrue(browser.login(expired, "Secret12").contains("パスワードの有効期限が過ぎています"));
    }

    @Test
    public void passwordIsChangedThroughConfirm() throws Exception {
        String id = Browser.operator("Secret12", "1");
        // The change is posted without logging in first; the operator id and old password in the
        // form identify the account.
        assertTrue(browser.post("/changePassword/next/", "operatorId", id, "oldPassword", "Secret12",
                "newPassword", "weak", "newPassword2", "weak").contains("英大文字、英小文字、数字の3種類"));
        String confirm = browser.post("/changePassword/next/", "operatorId", id, "oldPassword", "Secret12",
                "newPassword", "Better34", "newPassword2", "Better34");
        // Better34 has eight characters, so the confirm page masks it as eight asterisks.
        assertTrue(confirm.contains("********"));
        assertTrue(browser.post("/changePassword/save/").contains("パスワードを変更しました"));
        assertTrue(browser.login(id, "Secret12").contains("パスワードがエラーです"));
        assertTrue(browser.login(id, "Better34").contains("<h1>申込一覧</h1>"));
    }

    @Test
    public void applicationsAreSearchedByKanaUntilCleared() throws Exception {
        String kana = Browser.kana();
        int found = Browser.application(kana, "2026-01-02 10:00:00");
        int other = Browser.application(Browser.kana(), "2026-01-02 11:00:00");
        browser.login(Browser.operator("Secret12", "1"), "Secret12");
        String list = browser.post("/status/search/", "seiKana", kana);
        // The closing quote keeps id 12 from matching a link to 123.
        assertTrue(list.contains("?id=" + found + "\""));
        assertFalse(list.contains("?id=" + other + "\""));
        // The status page without parameters still shows the earlier search; only clear drops it.
        assertTrue(browser.get("/status/status/").contains("?id=" + found + "\""));
        assertTrue(browser.get("/status/clear/").contains("?id=" + other + "\""));
    }

    @Test
    public void maintenanceEndsTheSession() throws Exception {
        browser.login("admin", "Admin123");
        // Opening the maintenance page ends the session, so the next page asks for a new login.
        browser.get("/maintenance/maintenance/");
        assertTrue(browser.get("/status/status/").contains("ログインしなおしてください"));
    }
}
