package com.android.volley.entity;

import static org.junit.Assert.assertEquals;

import com.teltedor.ijiajia.stubserver.StubServer;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultipartEntityTest {

    @Test
    public void serverParsesTheTextAndFilePartsTheEntityBuilds() throws Exception {
        File image = File.createTempFile("feedback", ".png");
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0, '-', '-'});
        MultipartEntity entity = new MultipartEntity();
        entity.addFilePart("file1", image);
        entity.addFilePart("file2", new File(image.getPath() + ".missing"));
        entity.addStringPart("user_id", "7");
        entity.addStringPart("content", "图片打不开");
        entity.addStringPart("phone", "13900000000");

        HttpURLConnection connection = (HttpURLConnection) new URL(StubServer.start(0) + "/measure/open/feedback/").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", entity.getContentType());
        try (OutputStream out = connection.getOutputStream()) {
            entity.writeTo(out);
        }
        JSONObject answer = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        assertEquals("10000", answer.getString("code"));
        assertEquals(1, answer.getJSONObject("data").getInt("images"));
    }
}
