package server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;

/** One flow through the stand-in server over HTTP: register, log in, publish, see it in the feed. */
public class DreamServerTest {
    String base;

    JsonObject post(String code, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "v32").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"code\":\"" + code + "\",\"body\":" + body + "}").getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @After
    public void stop() {
        DreamServer.stop();
    }

    @Test
    public void publishedDreamShowsInTheFeed() throws Exception {
        base = DreamServer.start();
        post("10005", "{\"account\":\"ann@mail.example\"}", null);
        String code = DreamServer.issuedCode("ann@mail.example");
        assertEquals(1, post("10001", "{\"account\":\"ann@mail.example\",\"password\":\"pw123456\",\"vcode\":\"0\"}", null).get("code").getAsInt());
        post("10001", "{\"account\":\"ann@mail.example\",\"password\":\"pw123456\",\"vcode\":\"" + code + "\"}", null);
        String token = post("10002", "{\"account\":\"ann@mail.example\",\"password\":\"pw123456\"}", null)
                .getAsJsonObject("data").get("token").getAsString();
        post("20001", "{\"content\":\"I could fly\",\"publish\":1}", token);
        post("20001", "{\"content\":\"kept to myself\",\"publish\":2}", token);
        JsonObject feed = post("21001", "{\"startIndex\":1,\"pageSize\":10,\"mode\":1}", null);
        assertEquals(1, feed.getAsJsonArray("data").size());
        assertEquals("I could fly", feed.getAsJsonArray("data").get(0).getAsJsonObject().get("content").getAsString());
    }
}
