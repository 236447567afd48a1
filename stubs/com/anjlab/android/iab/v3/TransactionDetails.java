/* Stand-in for anjlab's Android in-app billing library (Play billing is not served here): a local store that answers unpaid. */
package com.anjlab.android.iab.v3;

/**
 * Holds nothing, unlike the library's purchase details.
 */
public class TransactionDetails {
}
