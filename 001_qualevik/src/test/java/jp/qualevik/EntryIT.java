/*
 * Integration tests of the applicants' form. One test runs input, confirm and complete, then finds
 * the stored row in the database and in the console. The other breaks single rules and checks the
 * messages on the returned form. Each confirm uses a fresh random surname kana so the row can be
 * found again.
 */
package jp.qualevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The applicants' web form: input, confirm, complete. */
public class EntryIT {

    private final Browser browser = new Browser();

    private String confirm(String... changes) throws Exception {
        // A complete, valid set of name, value pairs; email1 and email2 match and address4 is left
        // empty.
        String[] fields = {"seiKanji", "山田", "meiKanji", "花子", "seiKana", Browser.kana(), "meiKana", "ハナコ",
            "birthDate", "19900215", "gender", "2", "zip1", "100", "zip2", "0001", "address1", "東京都",
            "address2", "千代田区", "address3", "千代田１－１", "address4", "", "tel1", "03", "tel2", "1234",
            "tel3", "5678", "eTel1", "090", "eTel2", "1111", "eTel3", "2222", "email1", "hanako@example.com",
            "email2", "hanako@example.com", "occupation", "4"};
        for (int i = 0; i < changes.length; i += 2) {
            // Each change looks up the field name's index and replaces the value that follows it.
            fields[Arrays.asList(fields).indexOf(changes[i]) + 1] = changes[i + 1];
        }
        return browser.post("/entry/confirm/", fields);
    }

    @Test
    public void applicationIsStoredAndListedInTheConsole() throws Exception {
        assertTrue(browser.get("/entry/index/").contains("name=\"email2\""));
        String kana = Browser.kana();
        String confirm = confirm("seiKana", kana);
        assertTrue(confirm.contains("<td>女</td>") && confirm.contains("<td>03-1234-5678</td>")
                && confirm.contains("<td>自営業</td>"));
        // The application number is read from the complete page, which needs the confirm above in
        // the same session.
        Matcher number = Pattern.compile("お申込み番号は (\\d+) です").matcher(browser.post("/entry/complete/"));
        assertTrue(number.find());
        int id = Integer.parseInt(number.group(1));
        // Checks the stored display texts, the loopback address as client IP and a non-empty
        // session id.
        assertEquals(id, Browser.sql("select id from request_data where sei_kana = ? and gender_text = '女'"
                + " and occupation_text = '自営業' and ip_address = '127.0.0.1' and session_id <> ''"
                + " and status_text = '正常'", kana));
        // A second Browser is a separate session, so the console login does not disturb the
        // applicant's.
        Browser console = new Browser();
        console.login(Browser.operator("Secret12", "1"), "Secret12");
        assertTrue(console.post("/status/search/", "seiKana", kana).contains("?id=" + id + "\""));
    }

    @Test
    public void brokenRulesBringTheFormBackWithTheirMessages() throws Exception {
        assertTrue(confirm("seiKanji", "").contains("姓（漢字）は必須です"));
        assertTrue(confirm("seiKana", "やまだ").contains("姓（カナ）はカタカナで入力してください"));
        assertTrue(confirm("address1", "Tokyo").contains("都道府県に使用できない文字です"));
        assertTrue(confirm("email2", "other@example.com").contains("メールアドレスとメールアドレス（確認）が異なります"));
    }
}
