/*
 * Shows an error screen inside the navigation-drawer shell. initializeContentView sets the layout
 * and then calls loadError, which reads the serialized NetworkError from the intent and adds the
 * fragment that error supplies, or the server-error fragment when the extra is absent.
 */
package com.braretia.presentation.activity.error;

import android.support.v4.app.Fragment;

import com.braretia.R;
import com.braretia.infra.network.error.NetworkError;
import com.braretia.presentation.activity.NavigationDrawerActivity;
import com.braretia.presentation.fragment.error.ServerErrorFragment;

public class ErrorActivity extends NavigationDrawerActivity {

    public static final String EXTRA_NETWORK_ERROR = "networkError";

    private NetworkError networkError;

    @Override
    public void initializeContentView() {
        // The layout must be set before loadError, because the fragment is added into
        // frame_container, which this layout provides.
        setContentView(R.layout.activity_error);
        loadError();
    }

    /**
     * Shows the fragment of the error extra; without one, the server-error fragment.
     */
    private void loadError() {
        networkError = (NetworkError) getIntent().getSerializableExtra(EXTRA_NETWORK_ERROR);

        // A re-created activity keeps its restored fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_container) == null) {
            loadFragment(networkError != null ? networkError.getFragmentInstance(networkError) : ServerErrorFragment.newInstance());
        }
    }

    private void loadFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.frame_container, fragment).commit();
    }

    @Override
    public int getCurrentMenuItemId() {
        return 0;
    }
}
