/*
 * Shows an error fragment full screen, without the drawer shell. onCreate adds the fragment built
 * by the intent's NetworkError to error_activity_root. The activity is that fragment's listener,
 * so a try-again click simply finishes it.
 */
package com.braretia.presentation.activity.error;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.braretia.R;
import com.braretia.infra.network.error.NetworkError;
import com.braretia.presentation.fragment.error.NetworkErrorFragment;

public class FullScreenErrorActivity extends AppCompatActivity implements NetworkErrorFragment.OnServerErrorFragmentListener {

    public static final String EXTRA_NETWORK_ERROR = "networkError";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_error);

        // The fragment is added only on first creation, since after re-creation the restored
        // fragment is already in the root.
        if(savedInstanceState == null && getIntent().hasExtra(EXTRA_NETWORK_ERROR)){
            // An extra of another type, or no extra at all, leaves the root empty, with no
            // fallback fragment.
            if(getIntent().getSerializableExtra(EXTRA_NETWORK_ERROR) instanceof NetworkError){
                NetworkError error = (NetworkError) getIntent().getSerializableExtra(EXTRA_NETWORK_ERROR);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.error_activity_root, error.getFragmentInstance(error));
                transaction.commit();
            }
        }
    }

    @Override
    public void onTryAgainClick() {
        finish();
    }
}
