/*
 * Backs a RecyclerView of conversation rows kept in one ArrayList of MessageViewModel, where null
 * entries act as markers for the loading row and the banner slot. getItemViewType maps each
 * position to a text row, image row, loading row, promotional banner or the base class's empty
 * state. onCreateViewHolder inflates a layout for that type, and onBindViewHolder fills message
 * rows only. Mutators edit the list, realign the banner and call notifyDataSetChanged. Row holders
 * report taps through static broadcast helpers, while the banner holder acts through the Navigator
 * and then removes itself.
 */
package com.braretia.presentation.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braretia.R;
import com.braretia.analyzer.PromotionalMessageAnalyzer;
import com.braretia.broadcast.MessageItemSenderBroadcastReceiver;
import com.braretia.data.broadcast.MessageListBroadcastReceiver;
import com.braretia.data.client.PromotionMessageRepository;
import com.braretia.model.message.MessageResultViewModel;
import com.braretia.presentation.activity.message.Phase;
import com.braretia.presentation.model.MessageViewModel;
import com.braretia.presentation.navigation.Navigator;

import java.util.ArrayList;
import java.util.ListIterator;

import javax.inject.Inject;

public class MessageListAdapter extends EmptyStateRecyclerViewAdapter {

    /**
     * Positive ids select message rows; the negative ones mark the loading and banner rows chosen
     * in getItemViewType.
     */
    private static final int VIEW_ITEM_TEXT = 1;
    private static final int VIEW_ITEM_IMAGE = 2;
    private static final int LOADING = -1;
    private static final int PROMOTIONAL_MESSAGE_INVITE = -2;
    private final ArrayList<MessageViewModel> messages = new ArrayList<>();
    private final Navigator navigator;
    /**
     * When true, getItemCount reports a single empty-state row whatever the list holds. Only
     * addMessages with a non-empty batch and updateMessage set it back to false.
     */
    private boolean isEmpty = false;
    /**
     * Sent along with long-press options so the receiver knows the list's phase; it stays null
     * until setPhase is called.
     */
    private Phase phase;
    /**
     * Index where updateBannerPosition reinserts the marker, and where isInstalmentInvite and the
     * banner's onClick expect it.
     */
    private static final int BANNER_POSITION = 1;

    @Inject public MessageListAdapter(Navigator navigator) {
        this.navigator = navigator;
    }

    public void addMessages(ArrayList<MessageViewModel> messages) {
        // A trailing loading marker is dropped first, so the new page is appended after real rows
        // and not after the spinner.
        removeLoading();
        // An empty batch leaves isEmpty unchanged, so an empty-state screen stays up when nothing
        // new arrived.
        if (!messages.isEmpty()) {
            isEmpty = false;
        }
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * Moves a message to the top: an entry with the same match id is removed by position and the
     * new object inserted at index 0; otherwise the object is only inserted. Both paths notify
     * once.
     */
    public void updateMessage(MessageViewModel message) {
        final MessageViewModel messageViewModel = getMessageViewModel(message);
        boolean isAlreadyInList = false;
        if (messageViewModel != null) {
            final int index = messages.indexOf(messageViewModel);
            messages.remove(index);
            addUpdatedMessage(message);
            notifyDataSetChanged();
            isAlreadyInList = true;
        }

        if (!isAlreadyInList) {
            addUpdatedMessage(message);
            notifyDataSetChanged();
        }
    }

    /**
     * Linear scan that matches on the wrapped message's match id, skipping null marker entries and
     * entries without a message. Returns the first match or null.
     */
    private MessageViewModel getMessageViewModel(MessageViewModel message) {
        for (ListIterator iterator = messages.listIterator(); iterator.hasNext(); ) {
            MessageViewModel item = (MessageViewModel) iterator.next();
            if (item != null && item.getMessage() != null && item.getMessage()
                    .isTheSameMatchId(message.getMatchId())) {
                return item;
            }
        }
        return null;
    }

    public void removeMessage(MessageViewModel message) {
        // Does nothing when no entry shares the match id.
        final MessageViewModel messageViewModel = getMessageViewModel(message);
        if (messageViewModel != null) {
            final int index = messages.indexOf(messageViewModel);
            messages.remove(index);
            updateBannerPosition();
            notifyDataSetChanged();
        }
    }

    private void addUpdatedMessage(MessageViewModel message) {
        messages.add(0, message);
        isEmpty = false;
        updateBannerPosition();
    }

    // The promotional banner is stored as a null entry; keep it at BANNER_POSITION after the list shifts.
    private void updateBannerPosition() {
        // Only index 0 or 2 triggers a move. Example insert: [A, null, B] plus X at 0 gives [X, A,
        // null, B], so the marker at 2 is moved, giving [X, null, A, B]. Example removal: [B,
        // null, A] minus B gives [null, A], so the marker at 0 is moved, giving [A, null].
        int index = messages.indexOf(null);
        if (index == 2 || index == 0) {
            messages.remove(index);
            // If the marker was the only entry, no row is left for it to follow, so the list
            // switches to the empty state instead.
            if (messages.size() > 0) {
                messages.add(BANNER_POSITION, null);
            } else {
                emptyState();
            }
        }
    }

    public void setPhase(Phase phase) {
        this.phase = phase;
    }

    /**
     * Removes markers too, but leaves isEmpty as it is.
     */
    public void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }

    private void removeLoading() {
        final int lastIndex = messages.size() - 1;
        // The isEmpty check keeps lastIndex, which is -1 on an empty list, from being used.
        if (!messages.isEmpty() && messages.get(lastIndex) == null) {
            messages.remove(lastIndex);
        }
    }

    public void addLoading() {
        // No loading row is added under an empty list.
        if (!messages.isEmpty()) {
            messages.add(null);
            notifyDataSetChanged();
        }
    }

    public void removeItemAtIndex(int position) {
        // A position outside the list makes ArrayList.remove throw IndexOutOfBoundsException.
        messages.remove(position);
        // When the last row goes, emptyState notifies on its own; otherwise the banner is
        // realigned before notifying.
        if (messages.size() == 0) {
            emptyState();
        } else {
            updateBannerPosition();
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isEmptyList() {
        return messages.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyList()) {
            return super.getItemViewType(position);
        } else if (isInstalmentInvite(position)) {
            return PROMOTIONAL_MESSAGE_INVITE;
        }
        MessageViewModel messageViewModel = getItem(position);
        if (messageViewModel == null) {
            return LOADING;
        } else if (messageViewModel.isLastMessageImage()) {
            return VIEW_ITEM_IMAGE;
        } else {
            return VIEW_ITEM_TEXT;
        }
    }

    private boolean isInstalmentInvite(final int position) {
        // Compares by reference with the shared invite item, not with equals.
        return position == 1 && getItem(position)
                == MessageResultViewModel.INSTALLMENT_INVITE_ITEM;
    }

    private MessageViewModel getItem(final int position) {
        return messages.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == VIEW_ITEM_TEXT) {
            viewHolder = new MessageTextViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.cell_order, parent, false));
        } else if (viewType == VIEW_ITEM_IMAGE) {
            viewHolder = new MessageImageViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.cell_order_image, parent, false));
        } else if (viewType == LOADING) {
            viewHolder = new LoadingViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.cell_loading, parent, false));
        } else if(viewType == PROMOTIONAL_MESSAGE_INVITE) {
            // Uses the first analyzer whose canShow(false) is true and inflates its layout; if
            // none qualifies, the empty-state cell is returned so a holder always exists.
            PromotionalMessageViewHolder pmViewHolder = null;
            for (final PromotionalMessageAnalyzer analyzer : MessageResultViewModel.promotionalMessageAnalyzers) {
                if (analyzer.canShow(false)) {
                    pmViewHolder = new PromotionalMessageViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(analyzer.getLayoutId(), parent, false));
                    break;
                }
            }
            viewHolder = pmViewHolder != null ? pmViewHolder : new EmptyViewViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.cell_empty_state, parent, false));
        } else {
            viewHolder = new EmptyViewViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.cell_empty_state, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Loading, banner and empty-state holders need no data; a message holder that is not the
        // text kind is treated as the image kind.
        if (viewHolder instanceof MessageViewHolder) {
            MessageViewModel messageViewModel = messages.get(position);
            applyMessageHolder((MessageViewHolder) viewHolder, messageViewModel);
            if (viewHolder instanceof MessageTextViewHolder) {
                applyMessageTextHolder((MessageTextViewHolder) viewHolder, messageViewModel);
            } else {
                applyMessageImageHolder((MessageImageViewHolder) viewHolder, messageViewModel);
            }
        }
    }

    private void applyMessageImageHolder(MessageImageViewHolder messageImageViewHolder,
            MessageViewModel messageViewModel) {
        messageImageViewHolder.simpleDraweeViewLastMessageImage
                .setImageURI(messageViewModel.getLastMessageImageUri());
        messageImageViewHolder.imageViewSource.setBackgroundResource(R.drawable.ic_anexo);
    }

    private void applyMessageTextHolder(
            MessageTextViewHolder messageTextViewHolder, MessageViewModel messageViewModel) {
        messageTextViewHolder.textViewLastMessage.setText(messageViewModel.getLastMessageText());
        messageTextViewHolder.imageViewSource.setBackgroundResource(messageViewModel.getSourceImage());
    }

    private void applyMessageHolder(MessageViewHolder messageViewHolder,
            MessageViewModel messageViewModel) {
        // Kept on the holder so its click handlers can act on this row's model later.
        messageViewHolder.messageViewModel = messageViewModel;
        messageViewHolder.textViewBuyerName.setText(messageViewModel.getBuyerName());
        messageViewHolder.textViewLastMessageDate
                .setText(messageViewModel.getLastMessageDate());
        messageViewHolder.simpleDraweeViewBuyerAvatar
                .setImageURI(Uri.parse(messageViewModel.getBuyerAvatar()));
        messageViewHolder.simpleDraweeViewProductPicture
                .setImageURI(Uri.parse(messageViewModel.getProductPicture()));
        // INVISIBLE rather than GONE keeps the status icon's space, so read and unread rows have
        // the same layout.
        messageViewHolder.imageViewStatus.setVisibility(
                messageViewModel.isRead() ? View.INVISIBLE : View.VISIBLE);
        applyLeadOwner(messageViewHolder);
    }

    private void applyLeadOwner(final MessageViewHolder messageViewHolder) {
        // Exactly one of the two sale views is shown, depending on the model's sale flag.
        if (messageViewHolder.messageViewModel.isTalk7Sale()) {
            messageViewHolder.elo7Sale.setVisibility(View.GONE);
            messageViewHolder.directSale.setVisibility(View.VISIBLE);
        } else {
            messageViewHolder.elo7Sale.setVisibility(View.VISIBLE);
            messageViewHolder.directSale.setVisibility(View.GONE);
        }
    }

    public void emptyState() {
        isEmpty = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return isEmpty ? 1 : messages.size();
    }

    public class PromotionalMessageViewHolder extends RecyclerView.ViewHolder {

        PromotionalMessageViewHolder(View itemView) {
            super(itemView);
            // Every banner shares one view type, so a holder must not come back for another banner.
            setIsRecyclable(false);
            ButterKnife.bind(this, itemView);
        }

        /**
         * All four banner button ids share this handler. Dismiss buttons and one call-to-action
         * postpone the matching promotion by its repository key, while the installment
         * call-to-action only navigates. Whatever was tapped, the row at BANNER_POSITION is then
         * removed, which also realigns the marker or empties the list.
         */
        public void onClick(View view) {
            int viewId = view.getId();
            switch (viewId) {
                case R.id.button_call_to_action:
                    navigator.navigateToInstallmentWebView(view.getContext());
                    break;
                case R.id.button_dismiss:
                    new PromotionMessageRepository("InstallmentPromotionalMessage").postpone();
                    break;
                case R.id.elo7_day_call_to_action:
                    navigator.navigateToBrowser(view.getContext(), "https://day.shop.example/11edicao/");
                    new PromotionMessageRepository("Elo7DayPromotionalMessage").postpone();
                    break;
                case R.id.elo7_day_dismiss:
                    new PromotionMessageRepository("Elo7DayPromotionalMessage").postpone();
                    break;
            }
            removeItemAtIndex(BANNER_POSITION);
        }
    }

    class MessageViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        TextView textViewBuyerName;
        TextView textViewLastMessageDate;
        SimpleDraweeView simpleDraweeViewBuyerAvatar;
        SimpleDraweeView simpleDraweeViewProductPicture;
        ImageView imageViewStatus;
        TextView directSale;
        ImageView elo7Sale;
        MessageViewModel messageViewModel;

        MessageViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A tap hands the wrapped message to a static broadcast helper instead of navigating from
         * here.
         */
        @Override public void onClick(View view) {
            if (messageViewModel != null) {
                MessageItemSenderBroadcastReceiver.messageReceived(messageViewModel.getMessage());
            }
        }

        @Override public boolean onLongClick(View v) {
            if (messageViewModel != null) {
                // The index is looked up at tap time because rows may have moved since binding; it
                // is -1 if the model has left the list.
                final int index = messages.indexOf(messageViewModel);
                MessageListBroadcastReceiver.openExtraOptions(
                        new MessageListBroadcastReceiver.ExtraOption(phase, messageViewModel, index)
                );
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }

    class MessageTextViewHolder extends MessageViewHolder {
        TextView textViewLastMessage;
        ImageView imageViewSource;

        MessageTextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class MessageImageViewHolder extends MessageViewHolder {
        SimpleDraweeView simpleDraweeViewLastMessageImage;
        ImageView imageViewSource;

        MessageImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the spinner layout with no bound data; onBindViewHolder skips it.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {
        LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
