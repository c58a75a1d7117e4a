/*
 * Reply envelope read by BadgesClient; result is null when the reply lacks it.
 */
package com.braretia.data.client.badge;

class BadgesResponse {

    private BadgesResult result;

    public BadgesResult getResult() {
        return result;
    }
}
