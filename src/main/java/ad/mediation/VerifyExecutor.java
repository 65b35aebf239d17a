/*
 * Checks purchases with the server. On the async thread it builds a JSON body from each purchase's
 * original JSON and signature plus the stored app key. It then posts that body through
 * RequestDispatcher and reads the answer. The result is handed to the request's callback on the
 * main thread.
 */
package ad.mediation;

import android.content.Context;

import b.a.ab.BusinessThreadExecutorProxy;

import com.android.billingclient.api.Purchase;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Checks purchases with the server's "verify". Only an answer that confirms them counts as a
 * success; a refusal or an I/O error is a verify error. The callback runs on the main thread.
 */
public final class VerifyExecutor {
    private final Context context;
    private final VerifyRequest request;

    public VerifyExecutor(Context context, VerifyRequest request) {
        this.context = context;
        this.request = request;
    }

    public final void execute() {
        BusinessThreadExecutorProxy.runOnAsyncThread(new Runnable() {
            @Override
            public void run() {
                // This stays false unless the post returns 200 with a true verified field; any
                // exception, I/O or JSON, leaves it false.
                boolean verified = false;
                try {
                    JSONArray purchases = new JSONArray();
                    for (Purchase purchase : request.purchases) {
                        JSONObject item = new JSONObject();
                        item.put("original_json", purchase.getOriginalJson());
                        item.put("signature", purchase.getSignature());
                        purchases.put(item);
                    }
                    JSONObject body = new JSONObject();
                    // Recorded by StrategyRequester.
                    body.put("app_key", context.getSharedPreferences("save_verify_appkey", Context.MODE_PRIVATE)
                            .getString("verify_appkey", ""));
                    body.put("purchases", purchases);
                    RequestDispatcher.Response answer = RequestDispatcher.getInstance(context).post("verify", body);
                    // optBoolean gives false when the field is missing, so a 200 without it counts
                    // as an error; a body that is not JSON throws into the catch.
                    verified = answer.code == 200 && new JSONObject(answer.body).optBoolean("verified");
                } catch (Exception e) {
                    LogUtil.error("verify failed: " + e);
                }
                // The value is copied to a final local so the main-thread runnable can capture it.
                final boolean result = verified;
                BusinessThreadExecutorProxy.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result) {
                            // The success callback gets the same purchase list that was sent.
                            request.callback.onVerifySuccess(request.purchases);
                        } else {
                            request.callback.onVerifyError();
                        }
                    }
                });
            }
        });
    }
}
