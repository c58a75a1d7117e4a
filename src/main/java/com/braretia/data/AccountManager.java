/*
 * Supplies the user's email. A value saved through setEmail in the private "AccountManager"
 * preferences file wins. Otherwise it uses the name of the first account of type "com.google", and
 * an empty string when there is none.
 */
package com.braretia.data;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;

import com.braretia.presentation.Talk7Application;

public class AccountManager {
    public static final String USERNAME_KEY = "email";
    private SharedPreferences sharedPreferences;

    public AccountManager() {
        Talk7Application app = Talk7Application.getApplication();
        sharedPreferences = app.getSharedPreferences("AccountManager", Context.MODE_PRIVATE);
    }

    public String getDefaultEmail() {
        // An empty stored value counts as unset, so after setEmail("") later lookups fall back to
        // the device account again.
        String email = sharedPreferences.getString(USERNAME_KEY, "");
        boolean hasEmail = !email.isEmpty();
        if (hasEmail) {
            return email;
        }
        return getEmailFromAccountManager();
    }

    private String getEmailFromAccountManager() {
        android.accounts.AccountManager accountManager = android.accounts.AccountManager.get(Talk7Application.getApplication());
        Account account = getAccount(accountManager);

        if (account == null) {
            return "";
        }
        return account.name;
    }

    private Account getAccount(android.accounts.AccountManager accountManager) {
        Account[] accounts = accountManager.getAccountsByType("com.google");
        Account account = null;
        // Only the first account in the array is used. With zero accounts, null is returned and
        // the caller turns it into "".
        if (accounts.length > 0) {
            account = accounts[0];
        }
        return account;
    }

    public void setEmail(String email) {
        // commit writes synchronously on the calling thread, so the new value is stored before
        // setEmail returns.
        sharedPreferences.edit().putString(USERNAME_KEY, email).commit();
    }

}
