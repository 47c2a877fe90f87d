package stubserver;

import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AppServerTest {
    private AppServer server;

    @Before
    public void start() throws Exception {
        server = AppServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private HttpURLConnection open(String path) throws Exception {
        return (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
    }

    private String postCategory(String category) throws Exception {
        HttpURLConnection connection = open("/appservices/webservice/get_appimages.php");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("subcat_id=" + category).getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void unknownAppIdIsNotFound() throws Exception {
        assertEquals(200, open("/api/apps/79").getResponseCode());
        assertEquals(404, open("/api/apps/80").getResponseCode());
    }

    @Test
    public void imageListComesFromTheCategoryFolder() throws Exception {
        String url = "http://127.0.0.1:" + server.port() + "/images/1/";
        assertEquals("{\"app_images\":[{\"thumb\":\"" + url + "green.png\",\"image\":\"" + url + "green.png\"},"
                + "{\"thumb\":\"" + url + "red.png\",\"image\":\"" + url + "red.png\"}]}", postCategory("1"));
        assertEquals("{\"app_images\":[]}", postCategory("99"));
        assertEquals(200, open("/images/1/red.png").getResponseCode());
    }
}
