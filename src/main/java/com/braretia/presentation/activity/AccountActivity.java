package com.braretia.presentation.activity;

import android.os.Bundle;

import com.braretia.R;
import com.braretia.presentation.fragment.AccountFragment;

/**
 * "My account" drawer screen; the account itself is shown by AccountFragment.
 */
public class AccountActivity extends NavigationDrawerActivity {

    @Override
    public void initializeContentView() {
        setContentView(R.layout.activity_account);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackerManager.trackOpenMyAccount();
        toolbar.setTitle(R.string.my_account);
        // After recreation the fragment manager already holds the fragment under this tag.
        replaceFragmentIfNotFoundByTag(AccountFragment.class.getCanonicalName(), AccountFragment.newInstance());
    }

    @Override
    public int getCurrentMenuItemId() {
        return R.id.nav_my_account;
    }
}
