/*
 * Extends the list presenter contract for messages with filter and phase setters, a filtered
 * reload, per-message read, archive and reactivate actions, and a page-load error hook.
 */
package com.braretia.presentation.presenter;

import com.braretia.presentation.activity.message.Phase;
import com.braretia.presentation.model.filter.MessageFilter;

public interface ListMessagePresenter extends ListPresenter {

  void setMessageFilter(MessageFilter messageFilter);

  void setPhase(Phase phase);

  void reloadData(MessageFilter messageFilter);

  void markAsRead(String messageId);

  void archive(String messageId);

  void reactivate(String messageId);

  /**
   * A page failed to load.
   */
  void onLoadError();
}
