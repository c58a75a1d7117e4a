/*
 * Adapts a Conversation's messages to a RecyclerView of chat bubbles. Each message's view type
 * maps through Role to a layout and a holder class. onBindViewHolder clears any child views left
 * over from a reused holder, then applies text (highlighted when it matches the search query), the
 * date divider, the first-row banner, order resume, image, product, read status and interactions.
 * Last comes bubble styling chosen by holder class. As a TagInteractionListener, visibleBounds
 * checks whether the conversation's interaction item is off screen and in which direction, then
 * broadcasts one shared TagInteraction. Binding the last row also notifies the same receiver.
 */
package com.evnotra.message.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnotra.commons.presentation.view.activity.ZoomActivity;
import com.evnotra.commons.ui.widget.CircularProgressView;
import com.evnotra.commons.util.DrawableUtils;
import com.evnotra.commons.util.lib.Blur;
import com.evnotra.message.R;
import com.evnotra.message.broadcast.TagInteractionBroadcastReceiver;
import com.evnotra.message.delegate.TagInteractionListener;
import com.evnotra.message.model.Conversation;
import com.evnotra.message.model.Role;
import com.evnotra.message.model.TagInteraction;
import com.evnotra.message.model.message.Message;
import com.evnotra.message.ui.widgets.ProgressDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;

public class ConversationAdapter extends RecyclerView.Adapter<MessageViewHolder> implements TagInteractionListener {

	/**
	 * Positions index straight into this conversation's message list, so item count and bound
	 * messages come from the same source.
	 */
	private final Conversation conversation;
	private final Context context;
    private final LayoutInflater inflater;
	private final InteractionDelegate interactionDelegate;
	private final OnProductClickListener onProductClickListener;
	private final OnRetryMessageListener onRetryMessageListener;
    /**
     * Search term passed to Message.shouldHighlightText together with queryMessageId to decide
     * whether a message shows highlighted text.
     */
    private String query;
    private int queryMessageId;

	/**
	 * Holds the most recent parent passed to onCreateViewHolder.
	 */
	private ViewGroup parent;
	/**
	 * A single instance is reused for every broadcast, so values from earlier calls persist; for
	 * example, isInteractionUp keeps its last value when show is false.
	 */
	private TagInteraction tagInteraction = new TagInteraction();

	@SuppressWarnings("PMD.ExcessiveParameterList")
	public ConversationAdapter(Conversation conversation, Context context, InteractionDelegate interactionDelegate,
	                           OnProductClickListener onProductClickListener, OnRetryMessageListener onRetryMessageListener,
                               String query, int queryMessageId) {
		this.conversation = conversation;
		this.context = context;
        this.inflater = LayoutInflater.from(context);
		this.interactionDelegate = interactionDelegate;
		this.onProductClickListener = onProductClickListener;
		this.onRetryMessageListener = onRetryMessageListener;
        this.query = query;
        this.queryMessageId = queryMessageId;
    }

	@Override
	public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		this.parent = parent;
		// viewType comes from Message.getViewType through getItemViewType and is mapped back to a
		// Role. SENDER and SENDER_LOADING share a holder class with different layouts. ACTION,
		// INFO and other roles share one layout but get different holder classes, so binding can
		// style them by instanceof.
		switch (Role.getEnum(viewType)) {
			case SENDER:
				return new SenderViewHolder(inflate(R.layout.cell_ingoing_message, parent), parent);
			case SENDER_LOADING:
				return new SenderViewHolder(inflate(R.layout.cell_sending_message, parent), parent);
			case SENDER_ERROR:
				return new SenderErrorViewHolder(inflate(R.layout.cell_error_sending_message, parent));
			case IMAGE_ERROR:
				return new SenderImageErrorViewHolder(inflate(R.layout.cell_image_error_sending_message, parent));
			case RECEIVER:
				return new ReceiverViewHolder(inflate(R.layout.cell_outgoing_message, parent));
			case ACTION:
				return new ActionViewHolder(inflate(R.layout.cell_outgoing_message, parent));
			case INFO:
				return new InfoViewHolder(inflate(R.layout.cell_outgoing_message, parent));
			default:
				return new SystemViewHolder(inflate(R.layout.cell_outgoing_message, parent));
		}
	}

	private View inflate(int layout, ViewGroup parent) {
		// attachToRoot is false because the RecyclerView attaches the row itself; parent only
		// supplies layout params.
		return inflater.inflate(layout, parent, false);
	}

	private Message getMessage(int position) {
		return conversation.getMessageAtPosition(position);
	}

	@Override
	public int getItemViewType(int position) {
		return getMessage(position).getViewType();
	}

	@SuppressWarnings("PMD.ImmutableField")
	@Override
	public void onBindViewHolder(MessageViewHolder holder, int position) {
		Message message = getMessage(position);

		int lastPosition = conversation.getMessages().size() - 1;
		// Binding the final row tells the broadcast receiver that the newest message is on screen.
		if (lastPosition == position) {
			TagInteractionBroadcastReceiver.lastItemAdded();
		}

        // Recycled holders still contain action and image views added for their previous message;
        // without clearing, they would pile up on each bind.
        if (holder.viewAction != null) holder.viewAction.removeAllViews();
        if (holder.imageView != null) holder.imageView.removeAllViews();

		// Reset to visible because applyImage hides the text for image messages, and this holder
		// may have shown one before.
		holder.message.setVisibility(View.VISIBLE);
		holder.date.setText(message.getDate());
		ConversationAdapterHelper helper = new ConversationAdapterHelper(inflater, interactionDelegate, context, onProductClickListener);
        // When the search matches, the highlighted text replaces the helper's normal formatting.
        if (message.shouldHighlightText(query, queryMessageId)) {
            holder.message.setText(message.getHighlightText(query));
        } else {
            helper.applyMessageText(holder, message.getText());
        }

        applySecureBuy(position, holder);
        applyDateDivider(message, position, holder);
        helper.applyOrderResume(message, holder);
        applyImage(message, holder);
        helper.applyProduct(message, holder);

		// Only holders whose layout has a status icon show it: a double check when the other party
		// has read the message, otherwise the delivered icon.
		if(holder.sendMessageStatus != null ){
			if (message.isAlreadyReadByOppositePersona()) {
				holder.sendMessageStatus.setImageResource(R.drawable.double_check_selector);
			} else {
				holder.sendMessageStatus.setImageResource(R.drawable.mensagem_entregue);
			}
		}

		if (message.hasInteraction()) {
			// Interactions render as a carousel or as a plain list, never both.
			if (message.isCarousel()) {
				helper.applyCarousel(message, holder);
			} else {
				helper.applyInteractions(message, holder);
			}
		}

		// Received messages get a circular avatar with a store placeholder and the seller bubble
		// background.
		if (holder instanceof ReceiverViewHolder) {
			ReceiverViewHolder receiverViewHolder = (ReceiverViewHolder) holder;
			GenericDraweeHierarchy hierarchy = ((ReceiverViewHolder) holder).imgAvatar.getHierarchy();
			hierarchy.setPlaceholderImage(R.drawable.placeholder_loja_mensagem);
			receiverViewHolder.imgAvatar.setHierarchy(hierarchy);
			hierarchy.setRoundingParams(RoundingParams.asCircle());
			receiverViewHolder.imgAvatar.setImageURI(conversation.getReceiverImageUri());
			DrawableUtils.setDrawable(holder.viewBubble, R.drawable.msg_seller);
		} else if (holder instanceof SystemViewHolder) {
			// Action and info styling is reached only for holders that are also SystemViewHolder
			// instances; info messages additionally render their info block.
			if (holder instanceof ActionViewHolder) {
				DrawableUtils.setDrawable(holder.viewBubble, R.drawable.msg_system_action);
			} else if (holder instanceof InfoViewHolder) {
				DrawableUtils.setDrawable(holder.viewBubble, R.drawable.msg_system);
				if (message.hasInfo()) {
					helper.applyInfo(message, holder);
				}
			} else {
				DrawableUtils.setDrawable(holder.viewBubble, R.drawable.msg_system);
			}
		} else if (holder instanceof SenderErrorViewHolder) {
			((SenderErrorViewHolder) holder).frameLayoutSendMessageStatus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The listener is set again on each bind; onRetry takes no argument, so the
					// message is not passed to it.
					onRetryMessageListener.onRetry();
				}
			});
		} else if (holder instanceof SenderImageErrorViewHolder) {
			((SenderImageErrorViewHolder) holder).tryAgain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onRetryMessageListener.onRetry();
				}
			});
		}
	}

    private void applySecureBuy(int position, MessageViewHolder holder) {
        // The banner appears only above the first message.
        holder.secureBuy.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    private void applyDateDivider(Message message, int position, MessageViewHolder holder) {
        // Checking position 0 first avoids reading message -1; for example, if message 4 and
        // message 5 fall on different days, the divider shows above message 5.
        if (position == 0 || !message.areMessagesSameDay(getMessage(position - 1))) {
            holder.dateDivider.setText(message.getDateDivider());
            holder.dateDivider.setVisibility(View.VISIBLE);
        } else {
            holder.dateDivider.setVisibility(View.GONE);
        }
    }

    private void applyImage(final Message message, MessageViewHolder holder) {
        if (message.isMessageWithImage()) {
            // Inflated with viewBubble only to get layout params; the view is added to imageView
            // at the end of this method.
            View inflatedView = inflater.inflate(R.layout.conversation_view_image, holder.viewBubble, false);

            // The plain text view is hidden and any text is shown as a subtitle under the image
            // instead.
            holder.message.setVisibility(View.GONE);
            TextView textViewSubtitle = (TextView) inflatedView.findViewById(R.id.subtitle);
            if (message.getMessageImage().hasText()) {
                textViewSubtitle.setVisibility(View.VISIBLE);
                if (message.shouldHighlightText(query, queryMessageId)) {
                    textViewSubtitle.setText(message.getHighlightText(query));
                } else {
                    textViewSubtitle.setText(message.getMessageImage().getText().trim());
                }
            }

            final ProgressDraweeView progressDraweeView = (ProgressDraweeView) inflatedView.findViewById(R.id.image);

            // Local images get a blurred background built from their local path; the API check is
            // needed because View.setBackground exists only from Jelly Bean.
            if (message.getMessageImage().isLocalImage() && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                BitmapDrawable copyBitmapDrawable = Blur.blur(context, message.getMessageImage().getImagePathForList(), Blur.BLUR_MAX_RADIUS);
                if (copyBitmapDrawable != null) {
                    progressDraweeView.setBackground(copyBitmapDrawable);
                } else {
                    // If blurring returns null, an empty-photo placeholder is shown, cropped to
                    // fill.
                    progressDraweeView.getHierarchy().setPlaceholderImage(ContextCompat.getDrawable(context, R.drawable.empty_photo),
                            ScalingUtils.ScaleType.CENTER_CROP);
                }
            } else {
                // Remote images show a circular progress view while loading and respond to taps.
                CircularProgressView circularProgressView = (CircularProgressView) inflatedView.findViewById(R.id.progressbar);
                circularProgressView.setVisibility(View.VISIBLE);

                progressDraweeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the first interaction suggests a cart, a tap runs that interaction;
                        // otherwise, including when there are no interactions, it opens the zoom
                        // screen with the original image URL.
                        if (message.getInteractions().isEmpty() || !message.getInteractions().get(0).isSuggestCart()) {
                            Intent intent = new Intent(context, ZoomActivity.class);
                            intent.putExtra("imageUrl", message.getMessageImage().getImageOriginalForZoom());
                            context.startActivity(intent);
                        } else {
                            interactionDelegate.doAction(message.getInteractions().get(0));
                        }
                    }
                });
                progressDraweeView.setUriWithProgress(message.getMessageImage().getImageFileUriForList(), circularProgressView, new ProgressDraweeView.OnFailureListener() {
                    @Override
                    public void onFailure() {
                        // If loading fails, the message's failure image is shown in the same view.
                        progressDraweeView.setImageURI(message.getMessageImage().getFailureImage());
                    }
                });
            }

            holder.imageView.addView(inflatedView, getLayoutParams());
        }
    }

	private LinearLayout.LayoutParams getLayoutParams() {
		return new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}



    @Override
	public int getItemCount() {
		// Counts the same message list that getMessage reads, so every bound position is in range.
		return conversation.getMessages().size();
	}

	@Override
	public void visibleBounds(int minBounds, int maxBounds) {
		// A minBounds of -1 means no visible range was reported, so nothing is computed or
		// broadcast; a conversation without an interaction is skipped too.
		if (conversation.hasInteraction() && minBounds != -1) {
			int interactionPosition = conversation.getInteractionPosition();
			tagInteraction.setInteractionPosition(interactionPosition);
			// The tag shows only when the interaction lies outside the visible range and the list
			// is not at its top row; for example, bounds 5 to 12 with the interaction at 2 give
			// show true and up true, and the interaction at 20 gives show true and up false.
			boolean showTagInteraction = !isInteractionAtScreen(minBounds, maxBounds, interactionPosition) && minBounds != 0;
			if (showTagInteraction) {
				boolean isInteractionUp = isInteractionUp(minBounds, interactionPosition);
				tagInteraction.setIsInteractionUp(isInteractionUp);
			}
			tagInteraction.setShow(showTagInteraction);
			// Broadcast on every qualifying call, even when show is false, so the receiver can
			// hide the tag.
			TagInteractionBroadcastReceiver.conversationReceived(tagInteraction);
		}
	}

	private boolean isInteractionAtScreen(int minBounds, int maxBounds, int interactionPosition) {
		// Both bounds are inclusive, so an interaction at exactly minBounds or maxBounds counts as
		// on screen.
		return (interactionPosition >= minBounds && interactionPosition <= maxBounds);
	}

	private boolean isInteractionUp(int minBounds, int interactionPosition) {
		return (interactionPosition < minBounds);
	}
}
