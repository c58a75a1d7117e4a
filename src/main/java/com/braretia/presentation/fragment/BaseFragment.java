/*
 * Base for fragments that react to network errors. While the fragment is started it is registered
 * with the error broadcast. An unauthorized error records the lost session, shows a login-required
 * toast and navigates through Navigator with MessageListActivity as the target. onStart and onStop
 * must stay paired, since onStop unregisters the object that onStart stored.
 */
package com.braretia.presentation.fragment;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.braretia.R;
import com.braretia.infra.CookieManager;
import com.braretia.infra.network.error.OnNetworkErrorListener;
import com.braretia.infra.network.error.Talk7Error;
import com.braretia.presentation.activity.message.MessageListActivity;
import com.braretia.presentation.broadcast.Talk7ErrorBroadcast;
import com.braretia.presentation.fragment.error.ServerErrorFragment;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.utils.analytics.TrackerManager;

import javax.inject.Inject;

public abstract class BaseFragment extends Fragment implements OnNetworkErrorListener {

    @Inject CookieManager cookieManager;
    @Inject TrackerManager trackerManager;

    protected Talk7ErrorBroadcast talk7ErrorBroadcast;

    @Override
    public void onStart() {
        super.onStart();
        // A fresh registration is stored on each start, replacing the one that onStop already
        // unregistered.
        talk7ErrorBroadcast = Talk7ErrorBroadcast.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        talk7ErrorBroadcast.unregister();
    }

    @Override
    public void onUnauthorized(Talk7Error error) {
        // Reads the session id and its creation date from the injected cookieManager, so the
        // fragment must have been injected before an unauthorized error arrives.
        trackerManager.trackSessionLost(cookieManager.getJSESSIONID(), cookieManager.getJSESSIONIDCreatedDate());
        Toast.makeText(getContext(), R.string.login_required, Toast.LENGTH_SHORT).show();
        Navigator.navigateToActivityAfterDidLogin(getContext(), MessageListActivity.class, null);
    }

    public ServerErrorFragment getInternalErrorFragment() {
        return ServerErrorFragment.newInstance();
    }
}
