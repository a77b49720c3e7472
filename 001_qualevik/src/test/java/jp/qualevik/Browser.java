/*
 * Test helper that acts as a browser against the web app and as a direct client of its MariaDB
 * database. Each instance keeps cookies in its own CookieManager, so the session from a login
 * carries over to the following get and post calls. It also keeps the last response for header
 * checks, and separate instances are separate sessions. The static methods insert operators and
 * applications straight into the tables and run single-value queries for assertions.
 */
package jp.qualevik;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Random;
import java.util.StringJoiner;

/** A browser-like client of the running web app (cookies kept), and the database behind it. */
public class Browser {

    /**
     * The port comes from the "port" system property and defaults to 18080.
     */
    private static final String BASE = "http://localhost:" + System.getProperty("port", "18080");

    private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    /**
     * Every get and post replaces this, so tests can read the headers of the most recent response
     * only.
     */
    public HttpResponse<String> last;

    public String get(String path) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(BASE + path)).GET());
    }

    /** Posts name, value pairs as a form. */
    public String post(String path, String... params) throws Exception {
        StringJoiner body = new StringJoiner("&");
        // Parameters come in name, value pairs. Only values are URL-encoded, so names must already
        // be form-safe, and an odd count makes params[i + 1] throw.
        for (int i = 0; i < params.length; i += 2) {
            body.add(params[i] + "=" + URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        return send(HttpRequest.newBuilder(URI.create(BASE + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString())));
    }

    private String send(HttpRequest.Builder request) throws Exception {
        last = client.send(request.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        return last.body();
    }

    public String login(String id, String password) throws Exception {
        return post("/account/doLogin/", "operatorId", id, "password", password);
    }

    /** A new operator with a unique id, the given password and roles ("1,2"), not initial. */
    public static String operator(String password, String roles) throws Exception {
        String id = "op" + unique();
        // The roles string is stored as both role and role_text, and the password is hashed with
        // sha2 inside the database.
        sql("insert into mst_user (id, password, operator_name, role, role_text, last_password_change, date_created)"
                + " values (?, sha2(?, 256), 'テスト', ?, ?, now(), now())", id, password, roles, roles);
        return id;
    }

    /** A new application in request_data, status 正常; answers its id. */
    public static int application(String seiKana, String requestDate) throws Exception {
        sql("insert into request_data (sei_kanji, mei_kanji, sei_kana, mei_kana, birth_date, gender, gender_text, zip1, zip2,"
                + " address1, address2, address3, tel1, tel2, tel3, e_tel1, e_tel2, e_tel3, e_mail, occupation, occupation_text,"
                + " request_date, ip_address, session_id, status, status_text) values ('山田', '太郎', ?, 'タロウ', '19800101', 1,"
                + " '男', '100', '0001', '東京都', '千代田区', '一丁目', '03', '1234', '5678', '090', '1234', '5678', 'a@example.com',"
                + " 1, '会社員', ?, '127.0.0.1', 's', 0, '正常')", seiKana, requestDate);
        // The largest id is taken as the new row's id, which holds only while no other insert
        // lands in between.
        return ((Number) sql("select max(id) from request_data")).intValue();
    }

    /** Random katakana, for a kana name that no other row has. */
    public static String kana() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            // Eight characters are drawn from the 60 code points starting at ア, so a repeat across
            // test runs is unlikely.
            s.append((char) ('ア' + new Random().nextInt(60)));
        }
        return s.toString();
    }

    public static String unique() {
        // The last nine digits of nanoTime get a random 0 to 99 appended: 123456789012 and 7 give
        // "4567890127".
        return Long.toString(System.nanoTime() % 1000000000L) + new Random().nextInt(100);
    }

    /** Runs SQL on the database; a query answers its first row's first column, an update null. */
    public static Object sql(String sql, Object... params) throws Exception {
        try (Connection con = DriverManager.getConnection("jdbc:mariadb://localhost:3306/qualevik", "qualevik", "qualevik");
                PreparedStatement ps = con.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            // execute returns false for an insert or update, so those answer null.
            if (!ps.execute()) {
                return null;
            }
            try (ResultSet rs = ps.getResultSet()) {
                // Only the first row's first column is read; an empty result also answers null.
                return rs.next() ? rs.getObject(1) : null;
            }
        }
    }
}
