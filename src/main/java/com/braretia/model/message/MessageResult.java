/*
 * One page of conversation summaries read by Gson, with pagination, an unread count and a version
 * number. toViewModel hands the page to MessageResultViewModel, which reads the list through the
 * package-private getter. clone gives a shallow copy.
 */
package com.braretia.model.message;

import com.evnotra.commons.util.MyLog;
import com.evnotra.message.model.Version;
import com.google.gson.annotations.SerializedName;
import com.braretia.model.ViewModelTemplate;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("unused")
public class MessageResult implements Serializable, ViewModelTemplate, Cloneable {

  @SerializedName("conversation_summaries")
  private ArrayList<Message> messages;

  @SerializedName("pagination")
  private Pagination pagination;

  @SerializedName("unread_conversations")
  private int unreadMessagesCount;

  @SerializedName("version")
  private int version;

  /**
   * Returns a fresh empty list when none was sent, without storing it, so a later assignment
   * cannot affect this object.
   */
  ArrayList<Message> getMessageList() {
    return messages == null ? new ArrayList<>() : messages;
  }

  public Pagination getPagination() {
    return pagination;
  }

  public void setPagination(final Pagination pagination) {
    this.pagination = pagination;
  }

  @Override
  public MessageResultViewModel toViewModel() {
    return new MessageResultViewModel(this);
  }

  public int getUnreadMessagesCount() {
    return unreadMessagesCount;
  }

  public Version getVersion() {
    return Version.of(this.version);
  }

  /**
   * Object.clone copies the fields shallowly, so the copy shares the same message list and
   * Pagination instance.
   */
  @Override
  public MessageResult clone() {
    try {
      return (MessageResult) super.clone();
    } catch (CloneNotSupportedException e) {
      MyLog.error(e);
      throw new RuntimeException();
    }
  }
}
