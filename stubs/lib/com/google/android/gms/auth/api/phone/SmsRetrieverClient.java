/* Stand-in for the SMS Retriever API (com.google.android.gms:play-services-auth-api-phone), not
 * used here because the real AAR needs the Play services app and AndroidX: starting the
 * retriever always succeeds; the SMS then comes as the SmsRetriever.SMS_RETRIEVED_ACTION broadcast. */
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class SmsRetrieverClient {

    SmsRetrieverClient() {
    }

    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
