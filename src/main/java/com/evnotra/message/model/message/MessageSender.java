/*
 * Sends the user's pending messages of one conversation strictly one at a time over Retrofit.
 * sendMessage builds the queue and stores each message from the index on. It then either starts
 * the chain or, when another sender is already active for the same match id, appends to that
 * sender's queue. sendNext sends the message at the index; on success it deletes the stored copy,
 * advances the index and recurses from the callback, while fail marks the rest and reports. The
 * static SENDING map is the only shared state.
 */
package com.evnotra.message.model.message;

import android.text.TextUtils;

import com.evnotra.commons.network.BaseCallback;
import com.evnotra.commons.network.RestAdapter;
import com.evnotra.message.MessageApplication;
import com.evnotra.message.broadcast.SendMessageBroadcastReceiver;
import com.evnotra.message.client.service.ConversationService;
import com.evnotra.message.database.ConversationDAO;
import com.evnotra.message.model.Image;
import com.evnotra.message.model.TempMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends the user's messages of a conversation one after the other, in order, from the index on. A
 * message with a path (or an image) goes as an image with its text as caption, the others as text.
 * Each one is stored with its client id before sending and deleted once the server has it. When one
 * fails, it and the ones after it are marked failed and SendMessageBroadcastReceiver.sendMessageFail
 * reports it; when all are sent, sendMessageSuccess.
 */
public class MessageSender {

    private static final String IMAGE_PART = "image";
    private static final MediaType IMAGE_MEDIA_TYPE = MediaType.parse("image/jpeg");
    private static final MediaType TEXT_MEDIA_TYPE = MediaType.parse("text/plain");
    /** Per conversation, the sender on its way; a later sender's messages go after its own. */
    private static final Map<String, MessageSender> SENDING = new HashMap<>();

    private final String matchId;
    private final List<TempMessage> messages;
    private final List<Image> images;
    /**
     * Shared with the caller through MessageToSendBuilder, so a resend can start partway: index 2
     * of a 5-message queue skips the first two, which are neither stored again nor sent.
     */
    private final AtomicInteger index;
    private final ConversationDAO conversationDAO = new ConversationDAO();
    /**
     * Built by sendMessage. Later senders for the same conversation append to it, and sendNext
     * sees them because it checks the size on each step.
     */
    private List<TempMessage> queue;

    public MessageSender(List<TempMessage> messages, String matchId) {
        this(matchId, messages, new ArrayList<Image>(), new AtomicInteger());
    }

    public MessageSender(String matchId, List<Image> images) {
        this(matchId, new ArrayList<TempMessage>(), images, new AtomicInteger());
    }

    MessageSender(String matchId, List<TempMessage> messages, List<Image> images, AtomicInteger index) {
        this.matchId = matchId;
        this.messages = messages;
        this.images = images;
        this.index = index;
    }

    public void sendMessage() {
        queue = buildQueue();
        // Each message is stored before any sending, so it stays stored until the server accepts
        // it and deleteTempMessage removes it.
        for (int position = index.get(); position < queue.size(); position++) {
            conversationDAO.saveTempMessage(matchId, queue.get(position));
        }
        final MessageSender sending = SENDING.get(matchId);
        if (sending != null) {
            // Only the part from this sender's index on joins the running queue. This sender then
            // sends nothing itself, and the running one reports the outcome.
            sending.queue.addAll(queue.subList(index.get(), queue.size()));
            return;
        }
        SENDING.put(matchId, this);
        sendNext();
    }

    /**
     * The messages in order, a message whose client id is an image's taking that image; then the
     * images no message names.
     */
    private List<TempMessage> buildQueue() {
        final List<TempMessage> tempMessages = new ArrayList<>();
        final List<Image> remainingImages = new ArrayList<>(images);
        for (TempMessage message : messages) {
            // Matches by client id. For example, messages [c1, c2] and images [c1, c3] give c1 as
            // an image, c2 as text and c3 as an image.
            final Image image = findImage(remainingImages, message.getClientId());
            if (image != null) {
                remainingImages.remove(image);
                tempMessages.add(toTempMessage(image));
            } else {
                tempMessages.add(message);
            }
        }
        for (Image image : remainingImages) {
            tempMessages.add(toTempMessage(image));
        }
        return tempMessages;
    }

    private Image findImage(List<Image> imageList, String clientId) {
        for (Image image : imageList) {
            if (image.getClientId() != null && image.getClientId().equals(clientId)) {
                return image;
            }
        }
        return null;
    }

    private TempMessage toTempMessage(Image image) {
        return new TempMessage(image.getSubtitle(), image.getClientId(), image.getUri());
    }

    private void sendNext() {
        final int position = index.get();
        // An index past the end means everything was sent. The map entry is cleared before success
        // is reported, so the next sendMessage starts its own chain.
        if (position >= queue.size()) {
            SENDING.remove(matchId);
            SendMessageBroadcastReceiver.sendMessageSuccess();
            return;
        }
        final TempMessage message = queue.get(position);
        send(message).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The body is closed whether or not the call succeeded, since only the status is
                // used.
                super.onResponse(call, response);
                if (response.body() != null) {
                    response.body().close();
                }
                if (response.isSuccessful()) {
                    conversationDAO.deleteTempMessage(message.getClientId());
                    // The index advances only after the server accepted the message and its stored
                    // copy was deleted, so after a failure the index still points at the failed
                    // message.
                    index.incrementAndGet();
                    sendNext();
                } else {
                    fail(position);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                fail(position);
            }
        });
    }

    private Call<ResponseBody> send(TempMessage message) {
        final ConversationService service = new RestAdapter.Builder()
                .withHeaderDelegate(MessageApplication.getHeaderDelegate())
                .withFactory(GsonConverterFactory.create())
                .build()
                .create(ConversationService.class);
        // An empty path means text, sent as the TempMessage JSON body; the path is transient, so
        // it is not serialized. Anything else goes as a multipart image with caption and client id
        // parts.
        if (getType(message) == TYPE.TEXT) {
            return service.sendMessage(matchId, message);
        }
        final File file = new File(message.getPath());
        final MultipartBody.Part image = MultipartBody.Part.createFormData(IMAGE_PART, file.getName(),
                RequestBody.create(IMAGE_MEDIA_TYPE, file));
        return service.sendImage(matchId, image,
                RequestBody.create(TEXT_MEDIA_TYPE, message.getMessage() == null ? "" : message.getMessage()),
                RequestBody.create(TEXT_MEDIA_TYPE, message.getClientId()));
    }

    private void fail(int position) {
        // Removing the entry first lets a later sendMessage start a new chain instead of appending
        // to this stopped queue.
        SENDING.remove(matchId);
        // Marks the failed message and every unsent one after it with their type; for example, a
        // failure at position 1 of 4 marks 1, 2 and 3.
        for (int next = position; next < queue.size(); next++) {
            conversationDAO.updateTempMessage(queue.get(next).getClientId(), getType(queue.get(next)));
        }
        final TempMessage message = queue.get(position);
        SendMessageBroadcastReceiver.sendMessageFail(getType(message), message.getClientId());
    }

    private TYPE getType(TempMessage message) {
        return TextUtils.isEmpty(message.getPath()) ? TYPE.TEXT : TYPE.IMAGE;
    }
}
