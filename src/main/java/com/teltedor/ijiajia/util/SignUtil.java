/*
 * Produces the request signature as 32 lowercase hex characters.
 */
package com.teltedor.ijiajia.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：参数加上 key 按名字排序，拼成 k1=v1&k2=v2 后取 MD5
 */
public class SignUtil {

    public static String sign(Map<String, Object> params, String key) throws NoSuchAlgorithmException {
        // Writes the key into the caller's map, so the map passed in holds a key entry after the
        // call, and any parameter already named key is replaced.
        params.put("key", key);
        StringBuilder builder = new StringBuilder();
        // The TreeMap copy sorts names in case-sensitive String order, uppercase before lowercase.
        for (Map.Entry<String, Object> item : new TreeMap<>(params).entrySet()) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            // Values go in through String.valueOf, so null becomes the text null, and nothing is
            // URL-encoded.
            builder.append(item.getKey()).append("=").append(item.getValue());
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff keeps negative bytes as two hex digits; example: byte -1 becomes
            // ff.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
