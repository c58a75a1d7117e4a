/*
 * Callback for a selected message item; it adds messageItemSelected to the inherited
 * OnTalk7BetaListener callbacks, among them onMoreInformationClick.
 */
package com.braretia.broadcast;

import com.braretia.model.message.Message;
import com.braretia.presentation.fragment.OnTalk7BetaListener;

public interface OnMessageSelectedItemListener extends OnTalk7BetaListener {
    void messageItemSelected(Message message);

}
