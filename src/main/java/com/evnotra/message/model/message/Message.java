/*
 * One row of a conversation. Gson fills the server fields, and MessageBuilder, in the same
 * package, fills the local ones through the package-private fields and constructor. getViewType
 * maps role plus local status to the adapter's view type by Role ordinals, the date helpers format
 * and compare the epoch millis in the device's time zone and locale, and the highlight methods
 * mark search hits in the shown text.
 */
package com.evnotra.message.model.message;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;

import com.evnotra.message.model.Image;
import com.evnotra.message.model.Interaction;
import com.evnotra.message.model.Role;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One message of a conversation, as the server sends it, or a message of the user not sent yet
 * (with a client id and a status).
 */
public class Message implements Serializable {

    @SerializedName("id")
    long id;

    @SerializedName("client_id")
    String clientId;

    @SerializedName("role")
    Role role;

    @SerializedName("text")
    String text;

    /**
     * Epoch milliseconds.
     */
    @SerializedName("date")
    long date;

    @SerializedName("read")
    boolean read;

    @SerializedName("image")
    Image image;

    @SerializedName("interactions")
    List<Interaction> interactions;

    @SerializedName("carousel")
    boolean carousel;

    @SerializedName("info")
    List<String> info;

    @SerializedName("order_resume")
    List<String> orderResume;

    @SerializedName("product")
    Interaction product;

    /**
     * Set only through MessageBuilder. It is null for server messages, which leaves getViewType on
     * the role alone.
     */
    MessageStatus messageStatus;

    Message() {
    }

    public long getId() {
        return id;
    }

    public String getClientId() {
        return clientId;
    }

    public String getText() {
        return text;
    }

    /**
     * The time of day, e.g. "14:03".
     */
    public String getDate() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(date));
    }

    /**
     * The day, e.g. "10/05/2019".
     */
    public String getDateDivider() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(date));
    }

    /**
     * Calendar.getInstance uses the default time zone, so the day boundary is local. For example,
     * 23:30 and 00:10 on the next local day are different days although they are under an hour
     * apart. Year plus day of year together identify the day.
     */
    public boolean areMessagesSameDay(Message other) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(date);
        Calendar otherDay = Calendar.getInstance();
        otherDay.setTimeInMillis(other.date);
        return day.get(Calendar.YEAR) == otherDay.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == otherDay.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The user's messages take the sending or error types while they have a status; an error
     * message with an image takes IMAGE_ERROR.
     */
    public int getViewType() {
        // The status checks come first and apply only to SENDER, so a RECEIVER message with a
        // status still gets its role's type.
        if (role == Role.SENDER && messageStatus == MessageStatus.SENDING) {
            return Role.SENDER_LOADING.ordinal();
        }
        if (role == Role.SENDER && messageStatus == MessageStatus.ERROR) {
            return isMessageWithImage() ? Role.IMAGE_ERROR.ordinal() : Role.SENDER_ERROR.ordinal();
        }
        // Gson leaves role null for a missing or unknown value, and such a message falls back to
        // SYSTEM, as Role.getEnum does.
        return role == null ? Role.SYSTEM.ordinal() : role.ordinal();
    }

    public TYPE getMessageType() {
        return isMessageWithImage() ? TYPE.IMAGE : TYPE.TEXT;
    }

    public boolean isAlreadyReadByOppositePersona() {
        return read;
    }

    public boolean isMessageWithImage() {
        return image != null;
    }

    public Image getMessageImage() {
        return image;
    }

    /**
     * Never null.
     */
    public List<Interaction> getInteractions() {
        // Returns a fresh list when there are no interactions, so adding to the result doesn't
        // reach the message.
        return interactions == null ? new ArrayList<Interaction>() : interactions;
    }

    public boolean hasInteraction() {
        return interactions != null && !interactions.isEmpty();
    }

    public boolean isCarousel() {
        return carousel;
    }

    public boolean hasInfo() {
        return info != null && !info.isEmpty();
    }

    public List<String> getInfo() {
        return info;
    }

    public boolean hasOrderResume() {
        return orderResume != null && !orderResume.isEmpty();
    }

    public List<String> getOrderResume() {
        return orderResume;
    }

    public boolean hasProduct() {
        return product != null;
    }

    public Interaction getProduct() {
        return product;
    }

    /**
     * True for the message the search opened the conversation at.
     */
    public boolean shouldHighlightText(String query, int queryMessageId) {
        return !TextUtils.isEmpty(query) && id == queryMessageId;
    }

    /**
     * The text (an image's caption for an image message) with every occurrence of the query, in
     * any case, highlighted.
     */
    public Spannable getHighlightText(String query) {
        // An image message shows its caption. A null text or caption becomes an empty string with
        // no highlights.
        String shownText = isMessageWithImage() ? image.getText() : text;
        if (shownText == null) {
            shownText = "";
        }
        shownText = shownText.trim();
        SpannableString highlightText = new SpannableString(shownText);
        // Both sides are lowercased for a case-insensitive search, and the spans go on the
        // original-case text at the same offsets. For example, query "Ord" in "My order, ORDER 2"
        // marks 3–6 and 10–13.
        String lowerText = shownText.toLowerCase(Locale.getDefault());
        String lowerQuery = query.toLowerCase(Locale.getDefault());
        int start = lowerText.indexOf(lowerQuery);
        // An empty query would match at every offset without ever advancing; the length check ends
        // the loop at once.
        while (start >= 0 && lowerQuery.length() > 0) {
            highlightText.setSpan(new BackgroundColorSpan(Color.YELLOW), start, start + lowerQuery.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts after the current hit, so hits never overlap: "aa" in "aaa"
            // marks only 0–2.
            start = lowerText.indexOf(lowerQuery, start + lowerQuery.length());
        }
        return highlightText;
    }
}
