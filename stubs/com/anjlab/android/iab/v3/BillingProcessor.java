/* Stand-in for anjlab's Android in-app billing library (Play billing is not served here): a local store that answers unpaid. */
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Every purchase is answered unpaid through onBillingError unless a test has put the product in
 * PAID. No licence key is checked or made.
 */
public class BillingProcessor {
	/** The stand-in store's subscriptions and their price texts. */
	private static final Map<String, String> STORE = new HashMap<String, String>();

	static {
		STORE.put("weekly_subscription", "$4.49");
		STORE.put("monthly_subscription", "$14.99");
	}

	/** Products the store reports as paid; only a test's own call adds to it. */
	public static final Set<String> PAID = new HashSet<String>();

	/** Play's result code for a purchase the user did not complete. */
	private static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

	private final IBillingHandler mHandler;

	public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
		mHandler = handler;
	}

	public boolean subscribe(Activity activity, String productId) {
		// The handler is answered at once inside this call, unlike the library, where the result
		// arrives after the Play purchase screen.
		if (PAID.contains(productId)) {
			mHandler.onProductPurchased(productId, new TransactionDetails());
		} else {
			mHandler.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, null);
		}
		return true;
	}

	public boolean isSubscribed(String productId) {
		return PAID.contains(productId);
	}

	public SkuDetails getSubscriptionListingDetails(String productId) {
		String price = STORE.get(productId);
		return price == null ? null : new SkuDetails(price);
	}

	public interface IBillingHandler {
		void onProductPurchased(String productId, TransactionDetails details);

		void onBillingError(int errorCode, Throwable error);
	}
}
