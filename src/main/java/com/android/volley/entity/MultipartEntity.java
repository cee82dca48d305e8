/*
 * Builds a multipart/form-data request body in memory. Each add call appends one finished part to
 * a shared byte buffer through writePart: the boundary line, the headers, a blank line, the
 * content and a CRLF. writeTo then copies that buffer and appends the closing boundary. The
 * boundary is fixed per instance, so the header from getContentType must be sent with the body
 * from the same instance. Parts appear in the order they were added.
 */
package com.android.volley.entity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/**
 * multipart/form-data 请求体：文本段和文件段，以 boundary 分隔
 */
public class MultipartEntity {
    /**
     * Fixed once per instance, so getContentType and every part delimiter use the same value.
     */
    private final String boundary = "----ijiajia" + Long.toHexString(System.nanoTime());
    /**
     * Holds every part added so far. The closing boundary is never stored here, because writeTo
     * only writes it to the output stream.
     */
    private final ByteArrayOutputStream parts = new ByteArrayOutputStream();

    public void addStringPart(String name, String value) {
        writePart("Content-Disposition: form-data; name=\"" + name + "\"\r\n"
                + "Content-Type: text/plain; charset=UTF-8\r\n", value.getBytes(StandardCharsets.UTF_8));
    }

    public void addFilePart(String name, File file) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, and the loop also stops if it returns 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                data.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // 文件读不到时不加这一段
            e.printStackTrace();
            return;
        }
        // The guess comes from the file name alone. An unknown extension gives null, and the part
        // then falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        writePart("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"\r\n"
                + "Content-Type: " + (type != null ? type : "application/octet-stream") + "\r\n", data.toByteArray());
    }

    private void writePart(String headers, byte[] content) {
        // The blank line after the headers is what separates them from the content.
        byte[] head = ("--" + boundary + "\r\n" + headers + "\r\n").getBytes(StandardCharsets.UTF_8);
        parts.write(head, 0, head.length);
        parts.write(content, 0, content.length);
        parts.write('\r');
        parts.write('\n');
    }

    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    public void writeTo(OutputStream out) throws IOException {
        parts.writeTo(out);
        // The boundary followed by "--" ends the body. With no parts added, the body is only this
        // line.
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }
}
