/*
 * Turns a MessageResult page into the list the screen shows. Summaries that have a latest message
 * are wrapped in MessageViewModel. On the first page, getMessages may also insert one promotional
 * entry at index 1 when a registered analyzer allows it. The analyzer list is static and shared by
 * every instance.
 */
package com.braretia.model.message;

import com.braretia.analyzer.Elo7DayAnalyzer;
import com.braretia.analyzer.InstallmentAnalyzer;
import com.braretia.analyzer.PromotionalMessageAnalyzer;
import com.braretia.presentation.model.MessageViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class MessageResultViewModel implements Serializable {
  private final ArrayList<MessageViewModel> messages;
  public static final int FIRST_PAGE = 1;
  public static final int PROMOTIONAL_MESSAGE_POSITION = 1;

  /**
   * Holds null, so the inserted promotional entry is a null slot in the list.
   */
  public static final MessageViewModel INSTALLMENT_INVITE_ITEM = null;

  /**
   * Static and mutable, so it is filled once and then shared by every view model in the process.
   */
  public static List<PromotionalMessageAnalyzer> promotionalMessageAnalyzers = new ArrayList<>();

  private final Pagination pagination;

  public MessageResultViewModel(final MessageResult result) {
    this.pagination = result.getPagination();
    this.messages = toMessageViewModel(result.getMessageList());
    loadPromotionalMessageAnalyzers();
  }

  /**
   * Adds the two analyzers only while the list is empty, so later constructions do not add them
   * again.
   */
  private void loadPromotionalMessageAnalyzers() {
    if (promotionalMessageAnalyzers.isEmpty()) {
      promotionalMessageAnalyzers.addAll(Arrays.asList(new Elo7DayAnalyzer(), new InstallmentAnalyzer()));
    }
  }

  /**
   * Summaries without a latest message are skipped because MessageViewModel reads from it.
   */
  private ArrayList<MessageViewModel> toMessageViewModel(final ArrayList<Message> messages) {
    ArrayList<MessageViewModel> messagesViewModel = new ArrayList<>();

    for (Message message : messages) {
      if (message.hasLastMessage()) {
        messagesViewModel.add(new MessageViewModel(message));
      }
    }

    return messagesViewModel;
  }

  public Pagination getPagination() {
    return pagination;
  }

  /**
   * Mutates and returns the same list, not a copy. Analyzers are tried in order, and the first
   * whose canShow(false) is true inserts the entry. For example, page 1 with three messages
   * becomes four, with the entry at index 1.
   */
  public ArrayList<MessageViewModel> getMessages() {
    if (canShowPromotionalMessage()) {
      for (PromotionalMessageAnalyzer analyzer : promotionalMessageAnalyzers) {
        if (analyzer.canShow(false)) {
          addPromotionalMessage();
          return messages;
        }
      }
    }

    return messages;
  }

  /**
   * The contains check looks for the inserted null entry, so repeated calls insert it at most
   * once. Requiring at least one message keeps index 1 in range; with a single message, the insert
   * appends at the end.
   */
  private boolean canShowPromotionalMessage() {
    return pagination != null && pagination.getCurrentPage() == FIRST_PAGE &&
      messages.size() >= 1 && !messages.contains(INSTALLMENT_INVITE_ITEM);
  }

  /**
   * Shifts the element at index 1 and everything after it one place right.
   */
  private void addPromotionalMessage() {
    messages.add(PROMOTIONAL_MESSAGE_POSITION, INSTALLMENT_INVITE_ITEM);
  }
}
