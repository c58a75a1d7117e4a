/*
 * Callback that MessageListResultBroadcast invokes with each MessageResult it receives.
 */
package com.braretia.data.broadcast;

import com.braretia.model.message.MessageResult;

public interface MessageListBroadcastDelegate {

    void success(MessageResult messageResult);
}
