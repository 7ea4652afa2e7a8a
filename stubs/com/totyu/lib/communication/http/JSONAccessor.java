/*
 * Stand-in for the totyu library's JSONAccessor, which no registry serves: only what the app calls,
 * written from its callers.
 */
package com.totyu.lib.communication.http;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a parameter object as JSON and maps the JSON reply to the given class. Field names go
 * over the wire in the server's form (pageIndex as PageIndex). Any failure returns null.
 */
public class JSONAccessor {

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();

    /**
     * The callers pass 2, a JSON post, the only form there is here.
     */
    public JSONAccessor(Context context, int method) {
    }

    public <T> T execute(String url, Object param, Class<T> resultClass) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(GSON.toJson(param).getBytes(StandardCharsets.UTF_8));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8);
            try {
                return GSON.fromJson(in, resultClass);
            } finally {
                in.close();
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
