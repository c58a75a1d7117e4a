/* Stand-in for the SMS Retriever API (com.google.android.gms:play-services-auth-api-phone), not
 * used here because the real AAR needs the Play services app and AndroidX: the broadcast names.
 * The SMS arrives as a broadcast with action SMS_RETRIEVED_ACTION, the message text under
 * EXTRA_SMS_MESSAGE and a Status under EXTRA_STATUS; on this machine a run or test sends it. */
package com.google.android.gms.auth.api.phone;

import android.content.Context;

public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient();
    }
}
