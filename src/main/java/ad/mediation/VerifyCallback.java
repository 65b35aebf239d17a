package ad.mediation;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * The server's answer on a purchase check.
 */
public interface VerifyCallback {

    void onVerifyError();

    void onVerifySuccess(List<Purchase> purchases);
}
