/*
 * Drives a chat screen that shows one Conversation in a RecyclerView and lets the user type,
 * attach photos, pick shortcuts and retry failed messages. Loading, sending and storage go through
 * a ConversationPresenter built in onCreateView from the fragment arguments, and the results come
 * back through the View callbacks such as setAdapter, scrollToBottom and hideProgressLoading.
 * onAttach requires the host activity to implement several listener interfaces, onStart loads the
 * conversation and draft, onStop marks the arguments for an update, and onDestroy saves the draft
 * and unregisters the receivers. The photo flow runs from the attach dialog to ChoosePhotoHelper,
 * then to the camera or picker, then to GalleryActivity, and ends in onActivityResult, which sends
 * the chosen images. A static flag is cleared before leaving for the camera or picker so that the
 * next start skips one reload.
 */
package com.evnotra.message.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnotra.commons.model.Permission;
import com.evnotra.commons.model.PhotoPermissionResult;
import com.evnotra.commons.ui.widget.BounceRecyclerViewTouchListener;
import com.evnotra.commons.ui.widget.gallery.GalleryPhoto;
import com.evnotra.commons.ui.widget.gallery.PhotoGalleryActivity;
import com.evnotra.commons.util.AppPermissionsUtil;
import com.evnotra.commons.util.DialogUtils;
import com.evnotra.commons.util.MeasureUtils;
import com.evnotra.commons.util.MyLog;
import com.evnotra.commons.util.NetworkUtils;
import com.evnotra.commons.util.helper.ChoosePhotoHelper;
import com.evnotra.message.R;
import com.evnotra.message.broadcast.ConversationViewBroadcastReceiver;
import com.evnotra.message.broadcast.TagInteractionBroadcastReceiver;
import com.evnotra.message.broadcast.TagInteractionDelegate;
import com.evnotra.message.database.ConversationDAO;
import com.evnotra.message.database.DraftMessageDAO;
import com.evnotra.message.delegate.OnShortcutsItemClickListener;
import com.evnotra.message.infra.ConversationSource;
import com.evnotra.message.interfaces.OnChangeTitleToolbarListener;
import com.evnotra.message.interfaces.OnConversationClientListener;
import com.evnotra.message.model.Conversation;
import com.evnotra.message.model.ConversationHeader;
import com.evnotra.message.model.Image;
import com.evnotra.message.model.Interaction;
import com.evnotra.message.model.Shortcut;
import com.evnotra.message.model.TagInteraction;
import com.evnotra.message.model.Version;
import com.evnotra.message.model.message.Message;
import com.evnotra.message.model.message.TYPE;
import com.evnotra.message.ui.GalleryActivity;
import com.evnotra.message.ui.adapter.ConversationAdapter;
import com.evnotra.message.ui.adapter.InteractionDelegate;
import com.evnotra.message.ui.adapter.OnProductClickListener;
import com.evnotra.message.ui.adapter.OnRetryMessageListener;
import com.evnotra.message.ui.presenter.ConversationPresenter;
import com.evnotra.message.ui.widgets.ConversationRecyclerView;
import com.evnotra.message.ui.widgets.ShortcutsDialogFragment;
import com.evnotra.message.utils.Drawable;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Besides being a Fragment, the class is the callback target for the presenter, both broadcast
 * receivers, the draft DAO, the attach, retry and shortcut dialogs, and the photo helper.
 */
public class ConversationFragment extends Fragment
        implements TagInteractionDelegate,
        AttachDialogFragment.OnAttachClickListener,
        OnRetryMessageListener,
        RetryMessageDialogFragment.OnRetryClickListener,
        ConversationViewBroadcastReceiver.OnConversationViewBroadcastListener,
        DraftMessageDAO.OnDraftMessageListener,
        ConversationPresenter.OnConversationActionsListener.View,
        ShortcutsDialogFragment.OnShortcutDialogClickListener,
        ChoosePhotoHelper.OnPermissionHelperListener {

    /**
     * Key stored in the fragment's own arguments, not in an intent. onStop puts true under it, and
     * startConversation reads it with a default of true before passing it to the presenter.
     */
    public static final String UPDATE_CONVERSATION = "UPDATE_CONVERSATION";
    /**
     * The extras from 90 to 93 are read from result intents in onActivityResult: the text and
     * products list for the product request, and the message text and id for the template request.
     */
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_PRODUCTS_URL = "products_url";
    public static final String EXTRA_TEMPLATE_MESSAGE_TEXT = "message";
    public static final String EXTRA_TEMPLATE_MESSAGE_ID = "message_id";
    /**
     * onActivityResult branches on these three request codes. Camera and picker results use the
     * codes carried by PhotoPermissionResult instead, so they fall outside these branches.
     */
    public static final int REQUEST_CODE_TEMPLATE_MESSAGE = 1991;
    public static final int REQUEST_CODE_PRODUCT_LIST = 1206;
    private static final int REQUEST_IMAGE_SEND = 9187;
    /**
     * Argument keys written by newInstance and read back in onCreateView and onActivityResult.
     */
    private static final String MATCH_ID_KEY = "MATCH_ID";
    private static final String VERSION_KEY = "VERSION";
    private static final String ARG_CONVERSATION_CLIENT = "arg_conversation_client";
    private static final String STATE_CONVERSATION = "STATE_CONVERSATION";
    private static final String FETCH_SHORTCUTS = "FETCH_SHORTCUTS";

    /**
     * These four listeners are the activity cast in onAttach, and onAttach throws when any of them
     * is missing, so they are non-null once the fragment is attached.
     */
    private OnConversationListener mConversationListener;
    private OnChangeTitleToolbarListener mTitledToolbarListener;
    private OnOrderMathIdListener mOrderMathIdListener;
    private OnScrollToInteractionListener scrollToInteractionListener;
    /**
     * Optional listener that stays null when the activity does not implement it. The shortcuts
     * button checks it before calling.
     */
    private OnShortcutsClickListener onShortcutsClickListener;
    private ShortcutsDialogFragment shortcutsDialogFragment;
    private ConversationRecyclerView conversationList;
    private ImageButton mViewSend;
    private ImageButton mViewAttachment;
    private ImageButton shortcutsButton;
    private SimpleDraweeView avatarStore;
    private ProgressBar mProgressLoading;
    private EditText mViewMessage;

    private TagInteraction mTagInteraction;
    private TextView mViewInteractionText;
    private ImageView mViewTagArrow;
    private RelativeLayout mViewInteraction;
    private ConversationAdapter mConversationAdapter;
    /**
     * Makes the jump to the searched message happen only once, even though setAdapter runs again
     * on every reload.
     */
    private boolean mDidScrollToMessageId = false;
    /**
     * Search text and message id taken from the activity in onAttach. A non-null mQuery turns on
     * the one-time scroll in setAdapter.
     */
    private String mQuery;
    private int mQueryMessageId;
    /**
     * Filled from a template result and cleared by sendTextMessage.
     */
    private String templateMessageId;
    private View footer;
    /**
     * Overscroll distance in pixels, half the footer height, that must be passed before the footer
     * starts to fade in.
     */
    private int minStartAnimationPoint;
    private int footerHeight;
    private ChoosePhotoHelper choosePhotoHelper;

    /**
     * List handed to the shortcuts dialog each time it opens; enableShortcuts sets it.
     */
    private ArrayList<Shortcut> shortcuts;

    private ConversationViewBroadcastReceiver mConversationViewBroadcastReceiver;
    private TagInteractionBroadcastReceiver mTagInteractionBroadcastReceiver;

    /**
     * Holds whichever dialog was shown last, either attach or retry, so that onPause and the
     * dialog callbacks can dismiss it.
     */
    private AppCompatDialogFragment mDialogFragment;

    /**
     * Null until the presenter calls setAdapter or saved state is restored. Several methods check
     * it for null before use.
     */
    private Conversation conversation;

    private ConversationPresenter mConversationPresenter;

    private OnProductClickListener onProductClickListener;
    private OnShortcutsItemClickListener onShortcutsItemClickListener;
    /**
     * Static, so every instance of this fragment shares it. It is false only between
     * navigateToGallery or navigateToCamera and the next startConversation, which sets it back to
     * true.
     */
    private static boolean mShouldUpdate = true;
    private String textToSendInQueue;

    /**
     * Same as the full factory, but with shortcut fetching turned off.
     */
    public static ConversationFragment newInstance(String matchId, OnConversationClientListener
            onConversationClientListener, ConversationSource conversationSource, Version version) {
        return ConversationFragment.newInstance(matchId, onConversationClientListener, false, conversationSource, version);
    }

    /**
     * The client listener is cast to Serializable so it can go into the Bundle. A listener that
     * does not implement Serializable throws ClassCastException here.
     */
    public static ConversationFragment newInstance(String matchId, OnConversationClientListener
            onConversationClientListener, boolean shouldFetchShortcuts,
                                                   ConversationSource conversationSource, Version version) {
        final ConversationFragment mConversationFragment = new ConversationFragment();

        final Bundle args = new Bundle();
        args.putString(MATCH_ID_KEY, matchId);
        args.putSerializable(VERSION_KEY, version);
        args.putSerializable(ARG_CONVERSATION_CLIENT, (Serializable) onConversationClientListener);
        args.putBoolean(FETCH_SHORTCUTS, shouldFetchShortcuts);
        args.putSerializable(ConversationSource.CONVERSATION_SOURCE_NAME, conversationSource);
        mConversationFragment.setArguments(args);
        return mConversationFragment;
    }

    /**
     * Casts the context to Activity and checks it against the required interfaces, throwing
     * IllegalArgumentException for the first one that is missing. The last three listeners are
     * optional and stay null when they are not implemented.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final Activity activity = (Activity) context;

        if (activity instanceof InteractionDelegate &&
                activity instanceof OnOrderMathIdListener) {
            mOrderMathIdListener = (OnOrderMathIdListener) activity;

            // Query and message id are read once per attach. setAdapter passes them to every
            // adapter it builds and uses them for the one-time scroll.
            mQuery = mOrderMathIdListener.getQuery();
            mQueryMessageId = mOrderMathIdListener.getQueryMessageId();
        } else {
            throw new IllegalArgumentException("You must implement InteractionDelegate and " +
                    "OnOrderMathIdListener");
        }

        if (activity instanceof OnConversationListener) {
            mConversationListener = (OnConversationListener) activity;
        } else {
            throw new IllegalArgumentException("You must implement ConversationFragment.OnConversationListener");
        }

        if (activity instanceof OnChangeTitleToolbarListener) {
            mTitledToolbarListener = (OnChangeTitleToolbarListener) activity;
        } else {
            throw new IllegalArgumentException("You must implement OnChangeTitleToolbarListener");
        }


        if (activity instanceof OnScrollToInteractionListener) {
            scrollToInteractionListener = (OnScrollToInteractionListener) activity;
        } else {
            throw new IllegalArgumentException("You must implement OnScrollToInteractionListener");
        }

        if (activity instanceof OnProductClickListener) {
            onProductClickListener = (OnProductClickListener) activity;
        }

        if (activity instanceof OnShortcutsItemClickListener) {
            onShortcutsItemClickListener = (OnShortcutsItemClickListener) activity;
        }

        if (activity instanceof OnShortcutsClickListener) {
            onShortcutsClickListener = (OnShortcutsClickListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The photo helper and the views are set up before the presenter, so the view fields exist
        // before the presenter is built with this fragment as its View.
        final View conversationView = inflater.inflate(R.layout.fragment_conversation, container, false);
        choosePhotoHelper = ChoosePhotoHelper.attach(this);
        loadUI(conversationView);

        final ConversationDAO conversationDAO = new ConversationDAO();
        final DraftMessageDAO draftMessageDAO = new DraftMessageDAO(this);

        setUpConversationList(conversationView);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            final OnConversationClientListener conversationClientListener =
                    (OnConversationClientListener) arguments.getSerializable(ARG_CONVERSATION_CLIENT);
            mConversationPresenter = new ConversationPresenter(conversationClientListener,
                    this,
                    conversationDAO,
                    draftMessageDAO,
                    arguments.getString(MATCH_ID_KEY),
                    (Version) arguments.getSerializable(VERSION_KEY),
                    (ConversationSource) arguments.getSerializable(ConversationSource.CONVERSATION_SOURCE_NAME));

        }

        // Both receivers are created here and unregistered in onDestroy.
        mTagInteractionBroadcastReceiver = new TagInteractionBroadcastReceiver(this);
        mConversationViewBroadcastReceiver = new ConversationViewBroadcastReceiver(this);

        // Shortcuts are fetched only when the factory was called with shouldFetchShortcuts true.
        // Otherwise the button keeps its layout visibility until enableShortcuts or
        // disableShortcuts is called.
        boolean shouldFetchShortcuts = arguments.getBoolean(FETCH_SHORTCUTS);
        if (shouldFetchShortcuts) mConversationPresenter.fetchShortcuts();

        return conversationView;
    }

    private void setUpConversationList(View conversationView) {
        conversationList = (ConversationRecyclerView) conversationView.findViewById(R.id.recycler_conversation);
        // Adds 20dp of vertical space between conversation items.
        final RecyclerView.ItemDecoration itemDecoration = new VerticalSpaceItemDecoration(MeasureUtils.convertDPToPX(20));
        conversationList.addItemDecoration(itemDecoration);


        footerHeight = (int) getResources().getDimension(R.dimen.footer_conversation_height);
        minStartAnimationPoint = footerHeight / 2;
        // Fades the footer in while the list is pulled past its end. For example, with a 100px
        // footer the threshold is 50: a translate of -50 shows nothing, -100 gives alpha
        // (100-50)/100 = 0.5, and -200 gives 1.5, which is clamped to 1. Releasing the touch hides
        // the footer again.
        final BounceRecyclerViewTouchListener bounceRecyclerViewTouchListener = new
                BounceRecyclerViewTouchListener(conversationList, new
                BounceRecyclerViewTouchListener.OnTranslateListener() {

            @Override
            public void onTranslate(float translate) {
                if (shouldShowFooter(translate)) {
                    footer.setAlpha(Math.min(1, (-translate - minStartAnimationPoint) / footerHeight));
                }
            }

            private boolean shouldShowFooter(float translate) {
                return translate < 0 && -translate > minStartAnimationPoint;
            }

            @Override
            public void onActionUp() {
                footer.setAlpha(0);
            }
        });

        conversationList.setOnTouchListener(bounceRecyclerViewTouchListener);

        // footer is looked up after the listener is created. This works because the callbacks only
        // run on later touches, by which time the field is set.
        footer = conversationView.findViewById(R.id.footer);
    }

    /**
     * Finds the input bar views and wires their clicks. The text watcher switches the bar between
     * the send state and the attach state.
     */
    private void loadUI(View conversationView) {
        avatarStore = (SimpleDraweeView) conversationView.findViewById(R.id.avatar_store);

        mViewSend = (ImageButton) conversationView.findViewById(R.id.btn_send);
        mViewSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is only visible when the trimmed text is non-empty, so a click sends
                // text that holds at least one non-space character.
                sendTextMessage(mViewMessage.getText().toString());
            }
        });

        shortcutsButton = (ImageButton) conversationView.findViewById(R.id.btn_shortcuts);
        shortcutsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is told about the click before the dialog opens.
                if (onShortcutsClickListener != null) onShortcutsClickListener.onShortcutsClick();
                openShortcuts(v);
            }
        });

        mViewAttachment = (ImageButton) conversationView.findViewById(R.id.btn_attach_file);
        mViewAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before the attach dialog opens. When offline, the user
                // only gets a snackbar error.
                if (NetworkUtils.isOnline()) {
                    newImage();
                } else {
                    showSnackbarWithError(getResources().getString(R.string
                            .error_on_try_send_image_offline));
                }
            }
        });
        mProgressLoading = (ProgressBar) conversationView.findViewById(R.id.progressBar);

        mViewMessage = (EditText) conversationView.findViewById(R.id.edt_message);
        mViewMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text made only of spaces, such as "   ", trims to length 0, so it keeps the
                // attach button and hides send.
                if (s.toString().trim().length() > 0) {
                    mViewSend.setVisibility(View.VISIBLE);
                    mViewAttachment.setVisibility(View.INVISIBLE);
                    avatarStore.setVisibility(View.GONE);
                } else {
                    mViewSend.setVisibility(View.INVISIBLE);
                    mViewAttachment.setVisibility(View.VISIBLE);
                    // The store avatar comes back only when the loaded conversation has a store
                    // image. It is hidden while text is being typed.
                    if (canShowStoreImage()) avatarStore.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        mViewInteractionText = (TextView) conversationView.findViewById(R.id.tag_interaction);
        mViewTagArrow = (ImageView) conversationView.findViewById(R.id.tag_arrow);
        mViewInteraction = (RelativeLayout) conversationView.findViewById(R.id.container_tag_interaction);
        mViewInteraction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToInteraction();
            }
        });
    }

    /**
     * False before any conversation has loaded.
     */
    private boolean canShowStoreImage() {
        return conversation != null && conversation.hasStoreImage();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses both dialogs with state loss allowed, so nothing is shown through a pause and
        // no state-save exception is thrown.
        DialogUtils.dismissAllowingStateLoss(shortcutsDialogFragment);
        DialogUtils.dismissAllowingStateLoss(mDialogFragment);
    }

    /**
     * Hands the raw text to the presenter, then clears the template id and the input. Clearing the
     * input runs the text watcher, which brings back the attach button.
     */
    public void sendTextMessage(String text) {
        mConversationPresenter.sendMessage(text, (String) null);
        templateMessageId = null;
        mViewMessage.setText("");
    }

    public void sendMessageInBlock(String text, List<String> urls) {
        // Non-empty text is inserted at index 0 of the caller's list, so it goes ahead of the
        // product URLs in one block. Null or empty text is left out.
        if (!TextUtils.isEmpty(text)) urls.add(0, text);
        mConversationPresenter.sendMessage(urls);
    }

    private void openShortcuts(View v) {
        // A new dialog is built on each open with the current shortcuts list, and it is shown
        // through the child fragment manager.
        shortcutsDialogFragment = new ShortcutsDialogFragment.Builder().setShortcuts(shortcuts).build();
        shortcutsDialogFragment.show(getChildFragmentManager(), ConversationFragment.class.getCanonicalName());
    }

    public void newImage() {
        mDialogFragment = AttachDialogFragment.newInstance(this);
        // Shown on the activity's fragment manager, unlike the shortcuts dialog, which uses the
        // child manager.
        mDialogFragment.show(getFragmentManager(), "dialog");
    }

    /**
     * Hides the keyboard first so the bar is not covered, then shows a long snackbar with black
     * background, white text and a primary-coloured close action. The action handler is empty, and
     * the dismissal comes from Snackbar itself when the action is tapped.
     */
    private void showSnackbarWithError(String error) {
        hideKeyboard();
        final Snackbar snackbar = Snackbar
                .make(conversationList, error, Snackbar.LENGTH_LONG)
                .setAction(getResources().getString(R.string.close), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        final View sbView = snackbar.getView();
        sbView.setBackgroundColor(Color.BLACK);
        final TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * Uses the window token of the focused view. When nothing has focus, nothing happens.
     */
    private void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Smooth-scrolls to the message the tag interaction points at, then hides the banner.
     */
    private void scrollToInteraction() {
        conversationList.smoothScrollToPosition(mTagInteraction.getMessagePosition());
        setTagInteractionVisibility(View.GONE);
    }

    @Override
    public void onConnectionError() {
        // The activity hears about the error only when there is nothing to show; when messages are
        // already loaded, the error is ignored here.
        if (conversation == null || conversation.getMessages().isEmpty()) {
            ((OnOrderMathIdListener) getActivity()).onConnectionError();
        }
    }

    private boolean hasQuery() {
        return mQuery != null;
    }

    /**
     * Sends the list's current visible range to the adapter after an item is appended.
     */
    @Override
    public void lastItemAddedEvent() {
        if (mConversationAdapter != null) {
            mConversationAdapter.visibleBounds(getLayoutManager()
                            .findFirstVisibleItemPosition(),
                    getLayoutManager().findLastVisibleItemPosition());
        }
    }

    /**
     * Records the visible range on every scroll step but reports it to the adapter only once
     * scrolling goes idle, so the adapter is not updated on each frame.
     */
    private class RecycleViewTagInteraction extends RecyclerView.OnScrollListener {
        private int lastVisibleItem;
        private int firstVisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                mConversationAdapter.visibleBounds(firstVisibleItem, lastVisibleItem);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            firstVisibleItem = getLayoutManager().findFirstVisibleItemPosition();
            lastVisibleItem = getLayoutManager().findLastVisibleItemPosition();
        }
    }

    /**
     * Logs when the list has no layout manager but still returns the cast result, which is null in
     * that case.
     */
    private LinearLayoutManager getLayoutManager() {
        final RecyclerView.LayoutManager layoutManager = conversationList.getLayoutManager();
        if (layoutManager == null) {
            MyLog.error("LayoutManager in " + ConversationFragment.class.getCanonicalName() + " is " +
                    "null");
        }
        return (LinearLayoutManager) conversationList.getLayoutManager();
    }

    @Override
    public void updateTagInteractionStatus(TagInteraction tagInteractionReceived) {
        // Ignores broadcasts that arrive while the fragment is not added, since getString and the
        // views need an attached fragment.
        if (!isAdded()) return;
        mTagInteraction = tagInteractionReceived;

        if (mTagInteraction.shouldShow()) {
            setTagInteractionVisibility(View.VISIBLE);
            mViewInteractionText.setText(getString(R.string.pending_interaction));
        } else {
            setTagInteractionVisibility(View.GONE);
        }

        // The activity decides whether the list should also jump to the interaction straight away,
        // which hides the banner again.
        if (scrollToInteractionListener.isScrollToInteraction()) {
            scrollToInteraction();
        }
    }

    /**
     * Showing updates the arrow every time but animates only when the banner is not already
     * visible. Pivot 0 makes the scale grow from and shrink to the top edge. Hiding animates alpha
     * and scale to 0 over 200ms and then changes visibility.
     */
    private void setTagInteractionVisibility(final int visibility) {
        if (visibility == View.VISIBLE) {
            setArrowDirection();
            if (mViewInteraction.getVisibility() != View.VISIBLE) {
                mViewInteraction.setPivotY(0);
                mViewInteraction.setAlpha(0);
                mViewInteraction.setVisibility(visibility);
                final ViewPropertyAnimator animate = mViewInteraction.animate()
                        .alpha(1)
                        .scaleY(1)
                        .setDuration(200L);
                // A listener set on a ViewPropertyAnimator stays for later animations, so this
                // clears the listener left by the old-API hide path. Without it, that listener
                // would make the banner invisible again at the end of this fade-in.
                animate.setListener(null);
            }
        } else {
            mViewInteraction.setPivotY(0);
            // withEndAction exists only from Jelly Bean on. Older APIs use a listener and always
            // end INVISIBLE, while newer ones apply the visibility that was passed in, such as
            // GONE.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                mViewInteraction.animate()
                        .alpha(0)
                        .scaleY(0)
                        .setDuration(200L)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                mViewInteraction.setVisibility(View.INVISIBLE);
                            }
                        });
            } else {
                mViewInteraction.animate()
                        .alpha(0)
                        .scaleY(0)
                        .setDuration(200L)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                mViewInteraction.setVisibility(visibility);
                            }
                        });
            }
        }
    }

    private void setArrowDirection() {
        if (mTagInteraction.isInteractionUp()) {
            mViewTagArrow.setBackgroundResource(R.drawable.arrow_tag_up);
        } else {
            mViewTagArrow.setBackgroundResource(R.drawable.arrow_tag_down);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start goes through startConversation, which may skip the reload once after the
        // camera or picker.
        startConversation();
    }

    @Override
    public void onDraftMessage(final String draftMessage) {
        // Setting the text runs the watcher, which switches on the send state. The cursor then
        // moves to the end of the restored draft.
        mViewMessage.setText(draftMessage);
        mViewMessage.setSelection(mViewMessage.getText().length());
    }

    private void saveDraftMessage() {
        final String textToSave = mViewMessage.getText().toString();
        // An empty input deletes the stored draft instead of saving an empty one.
        if (!textToSave.isEmpty()) {
            mConversationPresenter.saveDraftMessage(textToSave);
        } else {
            mConversationPresenter.deleteDraftMessage();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stores true so that the next startConversation asks the presenter to update the
        // conversation.
        getArguments().putBoolean(UPDATE_CONVERSATION, true);
        mConversationPresenter.onStop();
    }

    public void fetchLastMessage(final String topic, final int versionNumber) {
        // Wraps the plain version number into a Version before it is passed on.
        mConversationPresenter.fetchLastMessage(topic, Version.of(versionNumber));
    }


    @Override
    public void updateRecyclerAndScrollToBottom(final List<Message> messages) {
        // Only appends to the model list without refreshing the adapter, and drops the messages
        // when no conversation is loaded. scrollToBottom does the notifyDataSetChanged.
        if (conversation != null) {
            conversation.getMessages().addAll(messages);
        }
    }

    @Override
    public void didSuccessfulSave(final Conversation c) {
        // A successful save rebuilds the whole list through setAdapter.
        setAdapter(c);
    }

    private void updateTitledToolbar(final Conversation c) {
        final String title = c.getHeader().getTitle();
        final String subTitle = c.getHeader().getSubtitle();
        final Uri pictureUri = c.getHeader().getPictureUri();
        // Passes the header's title, subtitle and picture to the activity's toolbar.
        mTitledToolbarListener.setUpTitleToolbar(title, subTitle, pictureUri);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The draft is saved before the receivers and the real-time topic are released.
        saveDraftMessage();

        mTagInteractionBroadcastReceiver.unregister();
        mConversationViewBroadcastReceiver.unregister();
        mConversationPresenter.unregisterRealTimeTopic(conversation);
    }

    @Override
    public void setAdapter(final Conversation c) {
        // Returns early when the fragment is not added, since getActivity and the resources would
        // be missing.
        if (!isAdded()) return;
        updateTitledToolbar(c);
        conversation = c;
        // A new adapter is built on each call. The scroll listeners are cleared first so that only
        // one RecycleViewTagInteraction reports to the current adapter.
        mConversationAdapter = new ConversationAdapter(c, getActivity(),
                (InteractionDelegate) getActivity(), onProductClickListener, this, mQuery, mQueryMessageId);
        final RecycleViewTagInteraction scrollListener = new RecycleViewTagInteraction();
        conversationList.clearOnScrollListeners();
        conversationList.addOnScrollListener(scrollListener);
        conversationList.setAdapter(mConversationAdapter);
        mConversationAdapter
                .visibleBounds(getLayoutManager().findFirstVisibleItemPosition(),
                        getLayoutManager().findLastVisibleItemPosition());
        // Jumps once to the searched message, leaving a 65dp offset from the top.
        if (hasQuery() && !mDidScrollToMessageId) {
            getLayoutManager().scrollToPositionWithOffset(conversation.getMessagePosition(mQueryMessageId),
                    Drawable.dpToPX(getActivity(), 65));
            mDidScrollToMessageId = true;
        }

        // Sends the conversation's details to the activity after the list is set.
        mConversationListener.setConversationDetailInteraction(conversation.getOrderDetailInteraction());
        mConversationListener.setCartUrl(conversation.detailsUrl);
        mConversationListener.setConversationHeader(conversation.getHeader());
        mConversationListener.setConversationHeaderDetails(conversation.getHeaderDetails());
        mConversationListener.setPhase(conversation.phase);
    }

    @Override
    public void hideProgressLoading() {
        // Counterpart of the progress bar shown in startConversation.
        mProgressLoading.setVisibility(View.GONE);
    }

    @Override
    public void scrollToBottom() {
        if (conversation == null) return;

        // Refreshes the adapter so that messages appended by updateRecyclerAndScrollToBottom are
        // drawn.
        if (mConversationAdapter != null) {
            mConversationAdapter.notifyDataSetChanged();
        }

        final int lastMessagePosition = conversation.getLastMessagePosition();

        // Only scrolls when the last position is above 0. With a single message at position 0, the
        // list stays where it is.
        if (conversationList != null && lastMessagePosition > 0) {
            conversationList.scrollToPosition(lastMessagePosition);
        }
    }

    @Override
    public void removeMessage(Message message) {
    }

    /**
     * For each message being retried, removes the first saved message with the same non-empty
     * client id, then tells the activity its type. The retried messages are then appended to the
     * end and the list is refreshed and scrolled. For example, retrying A and B removes their old
     * copies and shows them again as the last two items.
     */
    @Override
    public void onTapToRetry(final List<Message> messages) {
        for (Message messageToSend : messages) {
            for (Message currentSavedMessage : conversation.getMessages()) {
                if (TextUtils.isEmpty(currentSavedMessage.getClientId())
                        || !currentSavedMessage.getClientId().equals(messageToSend.getClientId())) {
                    continue;
                }
                conversation.getMessages().remove(currentSavedMessage);
                // Breaks right after the removal, so the loop over the list it just changed does
                // not continue.
                break;
            }
            mConversationListener.onTapToRetry(messageToSend.getMessageType());
        }

        updateRecyclerAndScrollToBottom(messages);
        scrollToBottom();
    }

    @Override
    public void setStoreImage(final Uri uri) {
        avatarStore.setImageURI(uri);
        // An explicit set makes the avatar visible even if the text watcher had hidden it.
        avatarStore.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttachClickListener(final View view) {
        final int id = view.getId();
        // Both options go through the helper's permission check. The dialog is dismissed whichever
        // option was clicked.
        if (id == R.id.take_a_picture) {
            choosePhotoHelper.requestCameraWithCheck();
        } else if (id == R.id.take_from_gallery) {
            choosePhotoHelper.chooseImageFromGalleryWithCheck();
        }
        DialogUtils.dismissAllowingStateLoss(mDialogFragment);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Conversation is stored as a Serializable, and it may be null before the first load.
        outState.putSerializable(STATE_CONVERSATION, conversation);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores only when no conversation is held yet, so a conversation set by setAdapter
            // is kept.
            if (conversation == null && savedInstanceState.containsKey(STATE_CONVERSATION)) {
                conversation = (Conversation) savedInstanceState.getSerializable(STATE_CONVERSATION);
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every child fragment gets the result first, null entries skipped, before this fragment
        // handles its own codes.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
        }

        // On OK, only the three own request codes act. A cancel with any other code restarts the
        // conversation, and other outcomes do nothing here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_SEND) {

                // GalleryActivity returns the chosen images as an ArrayList of Image under this
                // key. A missing value, a wrong type or an empty list sends nothing.
                final Serializable extra = data.getSerializableExtra("extra_selected_images");

                if (extra != null && extra instanceof ArrayList) {
                    List<Image> uris = (ArrayList<Image>) extra;

                    if (!uris.isEmpty()) {
                        // Images are sent with the match id from the arguments, and the activity
                        // is told after the send is handed off.
                        mConversationPresenter.sendMessage(getArguments().getString(MATCH_ID_KEY), uris);
                        mOrderMathIdListener.onSendImage();
                    }
                }
            } else if (requestCode == REQUEST_CODE_PRODUCT_LIST) {
                if (data.hasExtra(EXTRA_PRODUCTS_URL)) {
                    final ArrayList<String> productsUrl =
                            (ArrayList<String>) data.getSerializableExtra(EXTRA_PRODUCTS_URL);
                    final String message = data.getStringExtra(EXTRA_TEXT);
                    // The optional text may be null; sendMessageInBlock then sends just the URLs.
                    sendMessageInBlock(message, productsUrl);
                }
            } else if (requestCode == REQUEST_CODE_TEMPLATE_MESSAGE) {
                templateMessageId = getTemplateMessageId(data);
                // Fills the input with the template text, which runs the watcher and shows the
                // send button. The template id is kept until the next send.
                mViewMessage.setText(data.getStringExtra(EXTRA_TEMPLATE_MESSAGE_TEXT));
            }
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode != REQUEST_IMAGE_SEND
                && requestCode != REQUEST_CODE_PRODUCT_LIST && requestCode != REQUEST_CODE_TEMPLATE_MESSAGE) {
            // Only the camera and the photo gallery come back to a start that skipped the reload.
            startConversation();
        }

    }

    private String getTemplateMessageId(final Intent data) {
        return data.getStringExtra(EXTRA_TEMPLATE_MESSAGE_ID);
    }

    private void startConversation() {
        // Skipped once after returning from the camera or the photo gallery
        if (mShouldUpdate) {
            mProgressLoading.setVisibility(View.VISIBLE);
            // The UPDATE_CONVERSATION argument defaults to true when it is missing, so the first
            // start also asks for an update.
            mConversationPresenter.updateConversation(getArguments().getBoolean(UPDATE_CONVERSATION, true));
            mConversationPresenter.onStart();
        }
        // Reset after the check so that a skip applies to one start only.
        mShouldUpdate = true;
        // The draft is requested on every start, reloaded or not. It arrives through
        // onDraftMessage.
        mConversationPresenter.getDraftMessage();
    }

    /**
     * Maps each GalleryPhoto under "selectedImages" to its imageUri, keeping the order. It returns
     * an empty list when that extra is absent.
     */
    private ArrayList<String> getUris(final Intent data) {
        final Bundle extras = data.getExtras();
        ArrayList<GalleryPhoto> selectedImages = extras
                .getParcelableArrayList("selectedImages");
        ArrayList<String> uris = new ArrayList<String>();
        if (selectedImages != null) {
            for (int i = 0; i < selectedImages.size(); i++) {
                uris.add(i, selectedImages.get(i).imageUri);
            }
        }
        return uris;
    }

    @Override
    public void retryAll() {
        // Asks the presenter to resend the conversation's cached messages, then closes the retry
        // dialog.
        mConversationPresenter.sendCachedMessage(conversation);
        DialogUtils.dismissAllowingStateLoss(mDialogFragment);
    }

    @Override
    public void onRetry() {
        // Opens the retry dialog, whose buttons call back into retryAll or deleteAll.
        mDialogFragment = RetryMessageDialogFragment.newInstance(this);
        mDialogFragment.show(getFragmentManager(), RetryMessageDialogFragment.class.getCanonicalName());
    }

    @Override
    public void deleteAll() {
        // Asks the presenter to drop the conversation's cached messages, then closes the dialog.
        mConversationPresenter.deleteCachedMessage(conversation);
        DialogUtils.dismissAllowingStateLoss(mDialogFragment);
    }

    @Override
    public void enableShortcuts(ArrayList<Shortcut> shortcuts) {
        // Stores the list for the next openShortcuts and shows the button.
        this.shortcuts = shortcuts;
        shortcutsButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableShortcuts() {
        shortcutsButton.setVisibility(View.GONE);
    }

    @Override
    public void onProductSuggestionClick() {
        // Both shortcut callbacks pass straight to the activity's optional item listener.
        onShortcutsItemClickListener.navigateToSuggestProduct();
    }

    @Override
    public void onShortcutClick(Shortcut shortcut) {
        onShortcutsItemClickListener.navigateToShortcut(shortcut);
    }

    @Override
    public void sendMessageFail(TYPE messageType) {
        mConversationListener.onMessageFailed(messageType);
    }

    @Override
    public void onShortcutSelected(Shortcut shortcut) {
        // The presenter handles the chosen shortcut before the dialog closes.
        mConversationPresenter.onShortcutSelected(shortcut);
        shortcutsDialogFragment.dismiss();
    }

    @Override
    public Permission getPermission() {
        // The permission rationale comes from the activity.
        return mConversationListener.getPermissionRationale();
    }

    @Override
    public void navigateToGallery(PhotoPermissionResult photoPermissionResult) {
        // Cleared before leaving so that onStart on return skips the reload. The picker gets 3
        // under its maxImages extra.
        mShouldUpdate = false;
        final Intent photoGalleryIntent = new Intent(getActivity(), PhotoGalleryActivity.class);
        photoGalleryIntent.putExtra("maxImages", 3);
        startActivityForResult(photoGalleryIntent, photoPermissionResult.getRequestCode());
    }

    @Override
    public void navigateToCamera(PhotoPermissionResult photoPermissionResult) {
        // Same skip as the picker path. The camera writes to the photo URI prepared by the helper.
        mShouldUpdate = false;
        AppPermissionsUtil.navigateToCamera(getActivity(), photoPermissionResult
                .getPhotoUri(), photoPermissionResult.getRequestCode());
    }

    @Override
    public void onImageCaptureResultReceived(PhotoPermissionResult photoPermissionResult) {
        // Builds the GalleryActivity intent with a title that includes the receiver's name. Its
        // result comes back as REQUEST_IMAGE_SEND.
        final Intent galleryActivity =
                GalleryActivity.getCallingIntent(getContext(), getString(R.string.seller_title_gallery,
                        conversation.getReceiverName()));
        final Bundle bundle = new Bundle();
        final String photoUriString = photoPermissionResult.getPhotoFilePath();
        // From Android N on, the file path is used when present; otherwise the photo URI string is
        // used. Either way the "file:" scheme is removed, so "file:/a/b.jpg" becomes "/a/b.jpg".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && photoUriString != null) {
            bundle.putString("extra_camera", photoUriString.replace("file:", ""));
        } else {
            final String mPhotoPath = photoPermissionResult.getPhotoUri().toString();
            if (mPhotoPath != null) {
                bundle.putString("extra_camera", mPhotoPath
                        .replace("file:", ""));
            }
        }
        galleryActivity.putExtras(bundle);
        startActivityForResult(galleryActivity, REQUEST_IMAGE_SEND);
    }

    @Override
    public void onImageGalleryResultReceived(PhotoPermissionResult photoPermissionResult) {
        // Goes on only when the picker returned "selectedImages". Those images are turned into URI
        // strings and sent to GalleryActivity under the same key.
        if (photoPermissionResult.getData().hasExtra("selectedImages")) {
            final Intent galleryActivity =
                    GalleryActivity.getCallingIntent(getContext(), getString(R.string.seller_title_gallery, conversation.getReceiverName()));
            galleryActivity.putStringArrayListExtra("selectedImages",
                    getUris(photoPermissionResult.getData()));
            startActivityForResult(galleryActivity, REQUEST_IMAGE_SEND);
        }
    }

    /**
     * Host callbacks for retry and failure events, permission rationale, and the details pushed by
     * setAdapter. onAttach requires the activity to implement it.
     */
    public interface OnConversationListener {
        void onTapToRetry(TYPE type);

        void onMessageFailed(TYPE messageType);

        void setConversationDetailInteraction(Interaction orderDetailInteraction);

        void setCartUrl(String cartUrl);

        Permission getPermissionRationale();

        void setConversationHeader(final ConversationHeader conversationHeader);

        void setConversationHeaderDetails(final ConversationHeader conversationHeaderDetails);

        void setPhase(Conversation.Phase phase);
    }

    /**
     * Supplies the search query and message id, and receives connection error and image-sent
     * events. It extends Serializable.
     */
    public interface OnOrderMathIdListener extends Serializable {
        String getQuery();

        int getQueryMessageId();

        void onConnectionError();

        void onSendImage();
    }

    /**
     * onAttach requires it. updateTagInteractionStatus asks it whether to jump to the interaction.
     */
    public interface OnScrollToInteractionListener {
        boolean isScrollToInteraction();
    }

    /**
     * Optional notice fired before the shortcuts dialog opens.
     */
    public interface OnShortcutsClickListener {
        void onShortcutsClick();
    }

}
