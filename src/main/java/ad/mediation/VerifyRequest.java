package ad.mediation;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * The purchases to check with the server, and who hears the answer.
 */
public final class VerifyRequest {
    final VerifyCallback callback;
    final List<Purchase> purchases;

    public VerifyRequest(VerifyCallback callback, List<Purchase> purchases) {
        this.callback = callback;
        this.purchases = purchases;
    }
}
