package com.ap.astronomy.base.retrofit;

import android.util.Base64;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one place of the server settings: API base URL, LeanCloud server URL and the request body key.
 */
public class RetrofitHelper {

    /**
     * AES key of the request body, shared with the server.
     */
    public static final String AES_KEY = "astronomy-aes-16";

    /**
     * Server address, read at each call so it can be set (System property "astronomy.server") before use.
     */
    public static String server() {
        // Falls back to the local address when the property is unset.
        return System.getProperty("astronomy.server", "http://127.0.0.1:8080");
    }

    public static <T> T createApi(Class<T> service) {
        // Builds a new Retrofit on every call. The trailing "/" is required for relative paths
        // like "order/list" to resolve under the server.
        return new Retrofit.Builder()
                .baseUrl(server() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    /**
     * Request body of every API method: JSON of the map (nulls dropped, dates "yyyy-MM-dd HH:mm:ss" in GMT+8,
     * the zone the screens build them in), AES/ECB/PKCS5Padding with AES_KEY, then Base64 without line breaks.
     */
    public static String createAesBody(Map<String, ?> params) {
        // A fresh formatter per call, because SimpleDateFormat is not thread-safe and this may run
        // on any thread.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Gson drops null map values by default; only values of exactly java.util.Date use this
        // adapter.
        String json = new GsonBuilder().registerTypeAdapter(Date.class,
                (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(format.format(date))).create().toJson(params);
        try {
            // Must match the mode and padding the server decrypts with. PKCS5 pads to whole
            // 16-byte blocks, so a 20-byte JSON becomes 32 bytes.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key must encode to 16, 24 or 32 bytes, or init throws.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // NO_WRAP keeps the value on one line for the form field; 32 encrypted bytes give 44
            // Base64 characters.
            return Base64.encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Failures are thrown to the caller here and never reach a subscriber's onFail.
            throw new RuntimeException(e);
        }
    }
}
