/*
 * Integration tests of the registry's Struts pages over HTTP against the running web app. They
 * check the pages' links and form targets, and that a registration lands as a row in the maverick
 * database. Each request uses a new HttpClient without cookies, and every response must have
 * status 200.
 */
package org.quasavex.maverick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

/** The registry's pages through the ActionServlet, against the running web app and its database. */
public class MaverickIT {

    /**
     * The port comes from the "port" system property, 18081 by default.
     */
    private static final String BASE = "http://localhost:" + System.getProperty("port", "18081");

    private static String send(HttpRequest.Builder request) throws Exception {
        HttpResponse<String> response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode());
        return response.body();
    }

    @Test
    public void menuAndInputPagesOpen() throws Exception {
        assertTrue(send(HttpRequest.newBuilder(URI.create(BASE + "/menu.do"))).contains("href=\"registInput.do\""));
        assertTrue(send(HttpRequest.newBuilder(URI.create(BASE + "/registInput.do"))).contains("action=\"regist.do\""));
    }

    @Test
    public void registeredProjectIsARowAndIsShown() throws Exception {
        // nanoTime keeps the project id unique across runs.
        String id = "p" + System.nanoTime();
        // The body is built by hand: the directory's slashes are written as %2F, and the Japanese
        // name is URL-encoded as UTF-8.
        String form = "id=" + id + "&dir=%2Ftmp%2F" + id + "&type=default&name=" + URLEncoder.encode("試験", StandardCharsets.UTF_8)
                + "&packageName=org.example&user=taro";
        String page = send(HttpRequest.newBuilder(URI.create(BASE + "/regist.do"))
                .header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form)));
        assertTrue(page.contains("<td>" + id + "</td>") && page.contains("<td>試験</td>") && page.contains("<td>org.example</td>"));
        try (Connection con = DriverManager.getConnection("jdbc:mariadb://localhost:3306/maverick", "maverick", "maverick");
                ResultSet rs = con.createStatement().executeQuery("select concat_ws('|', dir, type, name, package_name, usr)"
                        + " from Maven_Project where id = '" + id + "'")) {
            assertTrue(rs.next());
            // concat_ws joins the stored columns with "|", so one string check covers dir, type,
            // name, package and user.
            assertEquals("/tmp/" + id + "|default|試験|org.example|taro", rs.getString(1));
        }
    }
}
