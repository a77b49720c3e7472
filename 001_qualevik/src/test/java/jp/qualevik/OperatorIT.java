/*
 * Integration tests of the operator management pages and the activity logs. JUnit gives every test
 * method a new instance, so the field initializer creates a fresh operator with role "4" and the
 * constructor logs it in before the test runs. Operators created inside a test log in through
 * their own Browser, which keeps the sessions apart. Role "4" opens the management pages, while a
 * role "1" operator is sent to the re-login page.
 */
package jp.qualevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

/** The console's operators (list, new, edit, password reset) and its logs. */
public class OperatorIT {

    private final Browser browser = new Browser();

    /**
     * Field initializers run before the constructor body, so this operator exists when the login
     * below runs.
     */
    private final String manager = Browser.operator("Secret12", "4");

    public OperatorIT() throws Exception {
        browser.login(manager, "Secret12");
    }

    @Test
    public void newOperatorIsListedAndLogsInWithItsRolesAfterTheInitialPassword() throws Exception {
        // Reusing the logged-in manager's id trips the duplicate check.
        assertTrue(browser.post("/newUser/next/", "id", manager, "operatorName", "既存", "roleRead", "true",
                "password1", "Initial1", "password2", "Initial1").contains("指定のオペレータIDはすでに登録されています"));
        // No role field is sent, so the missing-role message comes up.
        assertTrue(browser.post("/newUser/next/", "id", "n" + Browser.unique(), "operatorName", "新人",
                "password1", "initial", "password2", "Initial1").contains("ロールはひとつは選択してください"));
        String id = "n" + Browser.unique();
        String confirm = browser.post("/newUser/next/", "id", id, "operatorName", "新人", "roleCSVDownload", "true",
                "password1", "Initial1", "password2", "Initial1");
        // The confirm page names the chosen role and masks the eight-character password.
        assertTrue(confirm.contains("CSV Download") && confirm.contains("********"));
        browser.post("/newUser/save/");
        assertTrue(browser.post("/user/search/", "operatorId", id).contains("?id=" + id + "\""));

        Browser operator = new Browser();
        // A password set by a manager is flagged as initial, so the first login asks for a change.
        assertTrue(operator.login(id, "Initial1").contains("初期化されたパスワードです"));
        operator.post("/changePassword/next/", "operatorId", id, "oldPassword", "Initial1", "newPassword", "Mine1234",
                "newPassword2", "Mine1234");
        operator.post("/changePassword/save/");
        // With only the CSV role, the operator lands on the CSV download page.
        assertTrue(operator.login(id, "Mine1234").contains("<h1>CSVダウンロード</h1>"));
    }

    @Test
    public void editedRolesAndLockAreSaved() throws Exception {
        String id = Browser.operator("Secret12", "1,2,3");
        assertTrue(browser.get("/editUser/editUser/?id=" + id).contains("name=\"roleWrite\" value=\"true\" checked"));
        // The target operator's id is not posted; it comes from the edit page opened earlier in
        // this session. Unchecked roles are simply left out of the form.
        browser.post("/editUser/next/", "operatorName", "変更後", "roleRead", "true", "lock", "true");
        assertTrue(browser.post("/editUser/save/").contains("保存しました"));
        // Only roleRead was kept, so role becomes "1", and lock_flag is set.
        assertEquals("1", Browser.sql("select role from mst_user where id = ? and operator_name = '変更後' and lock_flag", id));
        assertTrue(new Browser().login(id, "Secret12").contains("ロックされています"));
    }

    @Test
    public void resetPasswordIsAnInitialOne() throws Exception {
        String id = Browser.operator("Secret12", "1");
        browser.get("/editPassword/editPassword/?id=" + id);
        browser.post("/editPassword/next/", "password1", "Reset123", "password2", "Reset123");
        assertTrue(browser.post("/editPassword/save/").contains("保存しました"));
        assertTrue(new Browser().login(id, "Reset123").contains("初期化されたパスワードです"));
    }

    @Test
    public void logsListTheActivityAndFilterByDate() throws Exception {
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        String id = Browser.operator("Secret12", "3");
        Browser operator = new Browser();
        operator.login(id, "Secret12");
        operator.post("/csvDownload/downloadCsv/", "fromDate", "2001/01/01", "toDate", "2001/01/31");
        assertTrue(browser.get("/log/logManager/").contains("ダウンロード履歴"));
        for (String log : new String[] {"logLogin", "logDownload"}) {
            // A fresh operator has one login and one download today. The searches find them from
            // today on, but not up to today.
            assertTrue(browser.post("/" + log + "/search/", "operatorId", id, "fromDate", today).contains("<p>1件</p>"));
            assertTrue(browser.post("/" + log + "/search/", "operatorId", id, "toDate", today).contains("<p>0件</p>"));
            // A trailing backslash makes the id match nothing.
            assertTrue(browser.post("/" + log + "/search/", "operatorId", id + "\\").contains("<p>0件</p>"));
        }
        // The download history lists the file named after the date range.
        assertTrue(browser.get("/logDownload/logDownload/").contains("csv_20010101_20010131.csv"));
    }

    @Test
    public void operatorWithoutTheUserManagerRoleLandsOnMaintenance() throws Exception {
        Browser reader = new Browser();
        reader.login(Browser.operator("Secret12", "1"), "Secret12");
        assertTrue(reader.get("/log/logManager/").contains("ログインしなおしてください"));
    }
}
