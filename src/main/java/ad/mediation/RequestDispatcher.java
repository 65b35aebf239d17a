package ad.mediation;

import android.content.Context;

import com.start.game.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import b.a.ab.BusinessThreadExecutorProxy;

/**
 * Talks to the SDK's server: strategy requests here, and the small post helper that the event
 * and purchase-check requests share.
 */
final class RequestDispatcher {
    private static final int TIMEOUT_MS = 15000;
    private static volatile RequestDispatcher instance;
    private final Context context;

    /**
     * The server's address, ending in "/", from the sdk_server_url setting. Paths are appended.
     */
    String serverUrl;
    private String token;
    private String channel;
    private StrategyInitListener initListener;
    private boolean debugMode;

    /**
     * Read and set on the main thread only.
     */
    private boolean initNotified;

    private RequestDispatcher(Context context) {
        this.context = context.getApplicationContext();
        serverUrl = this.context.getString(R.string.sdk_server_url);
    }

    /**
     * The first caller's context is kept for the life of the process.
     */
    static RequestDispatcher getInstance(Context context) {
        if (instance == null) {
            synchronized (RequestDispatcher.class) {
                if (instance == null) {
                    instance = new RequestDispatcher(context);
                }
            }
        }
        return instance;
    }

    final void setToken(String token) {
        this.token = token;
    }

    final void setChannel(String channel) {
        this.channel = channel;
    }

    final void setInitListener(StrategyInitListener initListener) {
        this.initListener = initListener;
    }

    final void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Sends the request on the async thread; the config's callback gets the answer on the main
     * thread: onSuccess with the server's JSON on 200, else onFailure with the status (-1 when
     * the server could not be reached or its answer was not JSON).
     */
    final void submit(final StrategyConfig config) {
        BusinessThreadExecutorProxy.runOnAsyncThread(new Runnable() {
            @Override
            public void run() {
                request(config);
            }
        });
    }

    private void request(final StrategyConfig config) {
        int answerCode = -1;
        JSONObject json = null;
        StrategyStatus status = null;
        try {
            JSONArray groupIds = new JSONArray();
            for (int id : config.groupIds) {
                groupIds.put(id);
            }
            JSONObject body = new JSONObject()
                    .put("app_key", config.appKey)
                    .put("app_id", config.appId)
                    .put("group_ids", groupIds)
                    .put("token", token)
                    .put("channel", channel)
                    .put("package", AppInfoUtils.getPackageName(context))
                    .put("version_code", AppInfoUtils.getVersionCode(context))
                    .put("country", AppInfoUtils.getSimCountry(context));
            Response response = post("strategy", body);
            answerCode = response.code;
            if (response.code == 200) {
                json = new JSONObject(response.body);
            } else {
                status = new StrategyStatus(response.code, response.body);
            }
        } catch (IOException | JSONException e) {
            status = new StrategyStatus(-1, String.valueOf(e.getMessage()));
        }
        final int code = answerCode;
        final JSONObject result = json;
        final StrategyStatus error = status;
        BusinessThreadExecutorProxy.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (code != -1 && !initNotified && initListener != null) {
                    initNotified = true;
                    initListener.onInitFinished(code);
                }
                if (result != null) {
                    config.callback.onSuccess(result);
                } else {
                    config.callback.onFailure(error);
                }
            }
        });
    }

    /**
     * POSTs the body as JSON to serverUrl + path on the calling thread and returns the server's
     * answer, whatever its status. Throws when the server cannot be reached.
     */
    final Response post(String path, JSONObject body) throws IOException {
        if (debugMode) {
            LogUtil.log("post " + path + ": " + body);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + path).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            Response response = new Response(code,
                    read(code < 400 ? connection.getInputStream() : connection.getErrorStream()));
            if (debugMode) {
                LogUtil.log("answer " + path + ": " + code + " " + response.body);
            }
            return response;
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    /**
     * The server's answer to a post: the HTTP status and the body.
     */
    static final class Response {
        final int code;
        final String body;

        Response(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }
}
