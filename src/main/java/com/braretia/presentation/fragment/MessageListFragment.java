/*
 * Shows one phase's message list with endless scrolling, pull-to-refresh, a status filter spinner
 * and three phase filter buttons, drawing whatever the ListMessagePresenter sends back through the
 * view callbacks. Phase and filter arrive in the arguments from newInstance, are read in onCreate
 * and passed to the presenter; onCreateView binds views, sets up the adapter and gives the
 * presenter this view, and onViewCreated starts the presenter. Each filter change clears the
 * adapter before asking the presenter to reload. Broadcast receivers for list events and filter
 * changes live only between onResume and onPause, where the adapter is also cleared and the
 * presenter stopped.
 */
package com.braretia.presentation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnotra.commons.ui.widget.CircularProgressView;
import com.evnotra.commons.ui.widget.ListDialogFragment;
import com.braretia.R;
import com.braretia.data.broadcast.MessageFilterBroadcastReceiver;
import com.braretia.data.broadcast.MessageListBroadcastReceiver;
import com.braretia.infra.network.error.NetworkError;
import com.braretia.infra.network.error.Talk7Error;
import com.braretia.internal.di.components.ComponentProvider;
import com.braretia.internal.di.components.Talk7Component;
import com.braretia.presentation.activity.message.Phase;
import com.braretia.presentation.adapter.EndlessScrollListener;
import com.braretia.presentation.adapter.FilterMessageAdapter;
import com.braretia.presentation.adapter.MessageListAdapter;
import com.braretia.presentation.model.MessageViewModel;
import com.braretia.presentation.model.filter.MessageFilter;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.presenter.ListMessagePresenter;
import com.braretia.presentation.view.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class MessageListFragment extends BaseFragment implements
        MessageListView<MessageViewModel>,
        SwipeRefreshLayout.OnRefreshListener,
        MessageListBroadcastReceiver.OnMessageListBroadcastReceived,
        ListDialogFragment.OnClickListItemListener, MessageFilterBroadcastReceiver.OnMessageFilterBroadcastReceived {

    public static final String PHASE = "Phase";
    public static final String MESSAGE_FILTER = "filter";

    /**
     * Positions in the extra-options dialog: getActionDialogList inserts items at these indices
     * and onClickItem switches on them, so both must change together.
     */
    private static final int ARCHIVED_DIALOG_ITEM = 0;
    private static final int MARK_AS_READ_DIALOG_ITEM = 1;

    @BindView(R.id.recycler_message) public RecyclerView recyclerMessage;
    @BindView(R.id.swipe_message) SwipeRefreshLayout swipeMessage;
    @BindView(R.id.progress_view) CircularProgressView progress;
    @BindView(R.id.conversation_status_filter) Spinner conversationStatusFilter;
    @BindViews(value = { R.id.all_conversations_filter, R.id.cart_conversations_filter, R.id.order_conversations_filter })
    List<Button> filterButtons;

    @Named("message") @Inject ListMessagePresenter presenter;
    @Inject MessageListAdapter messageListAdapter;
    @Inject Navigator navigator;

    private MessageListBroadcastReceiver messageListBroadcastReceiver;
    private ListDialogFragment listDialogFragment;

    private MessageFilterBroadcastReceiver messageFilterBroadcastReceiver;

    private Phase phase;
    private MessageFilter messageFilter;

    public static MessageListFragment newInstance(final Phase phase, final MessageFilter messageFilter) {
        MessageListFragment messageListFragment = new MessageListFragment();

        Bundle arguments = new Bundle();
        arguments.putSerializable(PHASE, phase);
        arguments.putSerializable(MESSAGE_FILTER, messageFilter);
        messageListFragment.setArguments(arguments);

        return messageListFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection happens only when the host provides a component; onCreate and onCreateView use
        // presenter and adapter straight away, so the host must implement ComponentProvider with a
        // Talk7Component.
        if (context instanceof ComponentProvider) {
            ((Talk7Component) ((ComponentProvider) context).getComponent()).inject(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values come from the Bundle filled by newInstance; a fragment created another way
        // has no arguments and getArguments returns null here.
        phase = (Phase) getArguments().getSerializable(PHASE);
        messageFilter = (MessageFilter) getArguments().getSerializable(MESSAGE_FILTER);
        presenter.setPhase(phase);
        presenter.setMessageFilter(messageFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the presenter before the receivers are registered; onPause undoes these three
        // steps, so each resume is matched by one unregister of each receiver.
        presenter.onStart();
        messageListBroadcastReceiver = MessageListBroadcastReceiver.register(phase, this);
        messageFilterBroadcastReceiver = MessageFilterBroadcastReceiver.register(this);
    }

    private ArrayList<String> getActionDialogList(MessageListBroadcastReceiver.ExtraOption type) {
        ArrayList<String> dialogList = new ArrayList<>();

        // Example: an unread message seen under ARCHIVED gives [reactivate, mark as read]; a read
        // one under any other filter gives just [archive], so position 1 is only offered for
        // unread messages.
        if (messageFilter == MessageFilter.ARCHIVED) {
            dialogList.add(ARCHIVED_DIALOG_ITEM, getString(R.string.reactivate));
        } else {
            dialogList.add(ARCHIVED_DIALOG_ITEM, getString(R.string.archive));
        }

        if (!type.isMessageRead()) {
            dialogList.add(MARK_AS_READ_DIALOG_ITEM, getString(R.string.mark_as_read));
        }

        return dialogList;
    }

    @Override
    public void onPause() {
        super.onPause();
        messageListBroadcastReceiver.unregister();
        messageFilterBroadcastReceiver.unregister();
        // The adapter is emptied on every pause, so what the list shows after resume depends on
        // what the presenter sends again.
        messageListAdapter.clearMessages();
        presenter.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_message, container, false);

        ButterKnife.bind(this, view);

        FilterMessageAdapter filterAdapter = new FilterMessageAdapter(getContext(), MessageFilter.values());
        conversationStatusFilter.setAdapter(filterAdapter);
        // The spinner's adapter and onItemSelected both use MessageFilter.values(), so a spinner
        // position maps straight to the filter at the same index.
        conversationStatusFilter.setSelection(0);
        conversationStatusFilter.setOnItemSelectedListener(spinnerOnItemSelectedListener);
        // The first filter button, all conversations, starts highlighted.
        setFilterButtonStyle(filterButtons.get(0));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerMessage.setLayoutManager(layoutManager);
        recyclerMessage.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // Scrolling is reported to the presenter through the callback it supplies.
        recyclerMessage.addOnScrollListener(new EndlessScrollListener(presenter.getEndlessCallback()));

        messageListAdapter.setPhase(phase);
        recyclerMessage.setAdapter(messageListAdapter);
        recyclerMessage.setContentDescription("RV: " + phase.toString());

        swipeMessage.setOnRefreshListener(this);
        // The presenter gets the view only after every field is bound, and onViewCreated calls
        // presenter.onCreate after this method returns, so the presenter can draw into the views
        // from its first callback.
        presenter.setView(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.onCreate();
    }

    @Override
    public void renderList(ArrayList<MessageViewModel> messageViewModel) {
        messageListAdapter.addMessages(messageViewModel);
    }

    @Override
    public void render(MessageViewModel messageViewModel) {
        messageListAdapter.updateMessage(messageViewModel);
    }

    @Override
    public void remove(MessageViewModel messageViewModel) {
        messageListAdapter.removeMessage(messageViewModel);
    }

    @Override
    public void renderEmptyState() {
        messageListAdapter.emptyState();
    }

    @Override
    public void showProgress() {
        // Progress during loading is shown as a loading row in the adapter, while hideProgress
        // hides the separate progress view and the swipe spinner.
        messageListAdapter.addLoading();
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
        swipeMessage.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Clearing first keeps reloaded results from being appended to the old ones, since
        // renderList adds to the adapter rather than replacing.
        messageListAdapter.clearMessages();
        presenter.reloadData();
    }

    @Override
    public void onNewMessageReceived() {
        // A new message triggers a full clear and reload instead of inserting one item.
        onRefresh();
    }

    @Override
    public void onOpenExtraOptions(MessageListBroadcastReceiver.ExtraOption extraOption) {
        listDialogFragment = new ListDialogFragment.Builder()
                .setList(getActionDialogList(extraOption))
                .build();
        listDialogFragment.show(getChildFragmentManager(), phase.toString());
        listDialogFragment.setTag(extraOption);
    }

    @Override
    public void onServerError(Talk7Error networkError) {
        hideProgress();
        // Server errors leave this screen for the error screen, while internal and connection
        // errors below are handed back to the presenter through onLoadError.
        navigator.navigateToError(getActivity(), NetworkError.SERVER_ERROR);
    }

    @Override
    public void serverError() {
    }

    @Override
    public void onInternalError(Talk7Error internalError) {
        hideProgress();
        presenter.onLoadError();
    }

    @Override
    public void onInternetConnectionError(Talk7Error internetConnectionError) {
        hideProgress();
        presenter.onLoadError();
    }

    @Override
    public void onClickItem(int position, Object object) {
        // The cast throws ClassCastException for anything but an ExtraOption; a click that arrives
        // with no dialog created does nothing.
        MessageListBroadcastReceiver.ExtraOption type = (MessageListBroadcastReceiver.ExtraOption) object;
        if (listDialogFragment != null) {
            listDialogFragment.dismiss();
            switch (position) {
                case ARCHIVED_DIALOG_ITEM:
                    // The same position means reactivate under ARCHIVED and archive otherwise,
                    // matching the label getActionDialogList chose; either way the row is removed
                    // locally by its stored index without waiting for the presenter.
                    if (messageFilter == MessageFilter.ARCHIVED) {
                        presenter.reactivate(type.getMatchWebcode());
                    } else {
                        presenter.archive(type.getMatchWebcode());
                    }
                    messageListAdapter.removeItemAtIndex(type.getMessageIndex());
                    break;
                case MARK_AS_READ_DIALOG_ITEM:
                    presenter.markAsRead(type.getMatchId());
                    break;
            }
        }
    }

    @Override
    public void onMessageFilter(MessageFilter messageFilter) {
        messageListAdapter.clearMessages();
        presenter.reloadData(messageFilter);
        // Stored so later dialogs pick archive or reactivate by the new filter.
        this.messageFilter = messageFilter;
    }

    private final AdapterView.OnItemSelectedListener spinnerOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            progress.setVisibility(View.VISIBLE);
            // Example: position 0 selects MessageFilter.values()[0]; the filter is stored both
            // here and in the presenter before the list is cleared and reloaded.
            final MessageFilter filter = MessageFilter.values()[position];
            messageFilter = filter;
            presenter.setMessageFilter(filter);
            messageListAdapter.clearMessages();
            presenter.reloadData();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    @OnClick({R.id.all_conversations_filter, R.id.cart_conversations_filter, R.id.order_conversations_filter})
    public void onFilterClick(Button filterButton) {
        filterButton.setSelected(true);
        setFilterButtonStyle(filterButton);
        progress.setVisibility(View.VISIBLE);
        // The button's tag must hold an integer as text, which Phase.getMessageType turns into the
        // phase; a missing tag throws NullPointerException and a non-numeric one
        // NumberFormatException. Only the presenter's phase changes, while the phase field used
        // for receivers, the adapter and dialog tags keeps its value from the arguments.
        Phase phase = Phase.getMessageType(Integer.parseInt(filterButton.getTag().toString()));
        presenter.setPhase(phase);
        messageListAdapter.clearMessages();
        presenter.reloadData();

    }

    private void setFilterButtonStyle(Button filterButton) {
        for (Button button : filterButtons) {
            // Buttons are compared by reference, so the button passed in gets white text and the
            // pressed and selected states, and every other button gets font_color and loses both.
            int color = button == filterButton ? R.color.white : R.color.font_color;
            button.setTextColor(getResources().getColor(color));
            button.setPressed(button == filterButton);
            button.setSelected(button == filterButton);
        }
    }
}
