/*
 * Adds removing or rendering a single message view model to the generic list view contract.
 */
package com.braretia.presentation.fragment;

import com.braretia.presentation.model.MessageViewModel;

public interface MessageListView<T> extends ListView<T> {
  void remove(MessageViewModel messageViewModel);
  void render(MessageViewModel messageViewModel);
}
