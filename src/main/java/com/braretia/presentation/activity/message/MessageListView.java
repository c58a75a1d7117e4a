/*
 * Combines eight listener and provider interfaces into one type that declares no methods of its
 * own. MessageListBackupActivity implements it, so its callbacks for item selection, the beta
 * banner, back handling, React instance access, dialogs and advertisements all belong to this
 * single contract.
 */
package com.braretia.presentation.activity.message;

import com.evnotra.commons.ui.widget.ConfirmDialogFragment;
import com.evnotra.commons.ui.widget.SimpleDialogFragment;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.braretia.broadcast.OnMessageSelectedItemListener;
import com.braretia.presentation.fragment.OnTalk7BetaListener;
import com.braretia.presentation.fragment.ReactInstanceManagerProvider;
import com.braretia.presentation.module.OnAdvertisementListener;
import com.braretia.presentation.module.ReactEventsListener;

public interface MessageListView extends OnMessageSelectedItemListener, OnTalk7BetaListener,
        ReactEventsListener, DefaultHardwareBackBtnHandler, ReactInstanceManagerProvider,
        SimpleDialogFragment.OnSimpleDialogListener,
        ConfirmDialogFragment.OnConfirmDialogListener,
        OnAdvertisementListener {
}
