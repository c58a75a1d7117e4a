/*
 * Builds the inner views of a conversation cell from a Message: text with web links, order-resume
 * and info lines, a product card, interaction buttons, or a horizontal carousel of cards. The
 * product card goes into the holder's imageView; every other added view is appended to its
 * viewAction. Each call only appends, so the order in which the adapter calls these methods sets
 * the order of the rows. Taps go out through two callbacks. InteractionDelegate receives button
 * and carousel taps. OnProductClickListener receives product-card taps and may be null.
 */
package com.evnotra.message.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnotra.message.R;
import com.evnotra.message.model.Interaction;
import com.evnotra.message.model.message.Message;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fills the parts of a message cell: its text, order resume, product, interactions (buttons or a
 * carousel of cards) and information lines. Added views go into the cell's imageView and viewAction
 * containers, which the adapter empties before each bind.
 */
public class ConversationAdapterHelper {

    /**
     * One inflater creates every button, card, carousel and text line this helper adds.
     */
    private final LayoutInflater inflater;
    /**
     * It is called on every button or carousel tap without a null check, so it must be non-null.
     */
    private final InteractionDelegate interactionDelegate;
    /**
     * This listener may be null. In that case product cards are still shown, and tapping them does
     * nothing.
     */
    private final OnProductClickListener onProductClickListener;

    public ConversationAdapterHelper(LayoutInflater inflater, InteractionDelegate interactionDelegate, Context context,
                                     OnProductClickListener onProductClickListener) {
        this.inflater = inflater;
        this.interactionDelegate = interactionDelegate;
        this.onProductClickListener = onProductClickListener;
    }

    /**
     * A message without text hides its text view; links in the text open when tapped.
     */
    public void applyMessageText(MessageViewHolder holder, String text) {
        // TextUtils.isEmpty treats null and "" alike. Either one hides the text view and skips
        // setting the text and adding links.
        if (TextUtils.isEmpty(text)) {
            holder.message.setVisibility(View.GONE);
            return;
        }
        holder.message.setText(text);
        // Runs after setText because addLinks scans the text the view already holds. Only web URLs
        // become tappable spans.
        Linkify.addLinks(holder.message, Linkify.WEB_URLS);
    }

    public void applyOrderResume(Message message, MessageViewHolder holder) {
        if (message.hasOrderResume()) {
            // Each line of the order resume becomes its own TextView, appended to viewAction in
            // the order it is iterated.
            addTextLines(message.getOrderResume(), holder.viewAction);
        }
    }

    /**
     * The product's card; tapping it opens the product when the activity listens for it.
     */
    public void applyProduct(Message message, MessageViewHolder holder) {
        if (!message.hasProduct()) {
            return;
        }
        final Interaction product = message.getProduct();
        // The card takes its layout params from imageView but is attached only after its click
        // listener is set.
        final View card = createCard(product, holder.imageView);
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onProductClickListener != null) {
                    // The interaction value of the product is what the listener receives as its
                    // productUrl argument.
                    onProductClickListener.onProductClick(product.getInteractionValue());
                }
            }
        });
        holder.imageView.addView(card);
    }

    /**
     * One button per interaction.
     */
    public void applyInteractions(Message message, MessageViewHolder holder) {
        // An empty interaction list adds no buttons. getInteractions must not return null.
        for (final Interaction interaction : message.getInteractions()) {
            // Inflated with attachToRoot false, so the inflater returns the Button itself rather
            // than the parent, and addView attaches it below.
            final Button button = (Button) inflater.inflate(R.layout.conversation_view_interaction, holder.viewAction, false);
            button.setText(interaction.getLabel());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures its own final interaction from the loop, so each
                    // button runs the interaction it is labelled with.
                    interactionDelegate.doAction(interaction);
                }
            });
            holder.viewAction.addView(button);
        }
    }

    /**
     * The interactions as a horizontal row of cards.
     */
    public void applyCarousel(Message message, MessageViewHolder holder) {
        // The carousel frame is inflated and added even if there are no interactions. In that case
        // an empty row is appended.
        final View carousel = inflater.inflate(R.layout.conversation_view_carousel, holder.viewAction, false);
        final LinearLayout items = (LinearLayout) carousel.findViewById(R.id.carousel_items);
        for (final Interaction interaction : message.getInteractions()) {
            // The cards are inflated against the carousel's LinearLayout so that they get that
            // layout's params.
            final View card = createCard(interaction, items);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    interactionDelegate.doAction(interaction);
                }
            });
            items.addView(card);
        }
        holder.viewAction.addView(carousel);
    }

    public void applyInfo(Message message, MessageViewHolder holder) {
        // Works like the order resume: one TextView per info line, appended to viewAction.
        addTextLines(message.getInfo(), holder.viewAction);
    }

    /**
     * Fills a card with the interaction's picture, loaded by the Fresco drawee, and its label. The
     * caller attaches the card and sets its click behaviour.
     */
    private View createCard(Interaction interaction, ViewGroup parent) {
        final View card = inflater.inflate(R.layout.conversation_view_card, parent, false);
        ((SimpleDraweeView) card.findViewById(R.id.card_picture)).setImageURI(interaction.getPictureUri());
        ((TextView) card.findViewById(R.id.card_label)).setText(interaction.getLabel());
        return card;
    }

    /**
     * The parent is used both for the layout params of each inflated line and as the container the
     * line is added to.
     */
    private void addTextLines(Iterable<String> lines, ViewGroup parent) {
        for (String line : lines) {
            final TextView textLine = (TextView) inflater.inflate(R.layout.conversation_view_text, parent, false);
            textLine.setText(line);
            parent.addView(textLine);
        }
    }
}
