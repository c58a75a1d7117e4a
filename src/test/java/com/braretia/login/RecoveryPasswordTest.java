/*
 * Checks the password-recovery flow: tapping the login screen's link starts
 * RecoveryPasswordActivity, whose WebView loads the server's forgot-password page with an
 * App-Version header. The test then drives the page's WebViewClient by hand, as if the site
 * navigated. A deeper path stays in the view, while the site root finishes the screen with a
 * toast.
 */
package com.braretia.login;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braretia.R;
import com.braretia.presentation.activity.LoginActivity;
import com.braretia.presentation.activity.login.RecoveryPasswordActivity;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3: "forgot password" opens the recovery page, which closes when the site goes back to its root. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryPasswordTest {

    private static Marketplace marketplace;

    @BeforeClass
    public static void startMarketplace() throws Exception {
        marketplace = Marketplace.start();
    }

    @Test
    public void forgotPasswordShowsTheRecoveryPageUntilTheSiteReturnsToItsRoot() {
        // The root ends in "/", so appending "seller/forgot-password" gives the page's full URL.
        String root = marketplace.url("/");
        LoginActivity login = Host.loginScreen();

        login.findViewById(R.id.txt_forgot_password).performClick();
        Activity recovery = Host.next();

        assertTrue(recovery instanceof RecoveryPasswordActivity);
        assertEquals(login.getString(R.string.forgot_password), recovery.getIntent().getStringExtra("title"));
        WebView page = Host.find(recovery.getWindow().getDecorView(), WebView.class);
        assertEquals(root + "seller/forgot-password", shadowOf(page).getLastLoadedUrl());
        assertEquals("1.17.23.687", shadowOf(page).getLastAdditionalHttpHeaders().get("App-Version"));
        WebViewClient client = shadowOf(page).getWebViewClient();

        // The page's next step (e.g. "e-mail sent") stays on the screen.
        assertTrue(client.shouldOverrideUrlLoading(page, root + "seller/forgot-password/sent"));
        // A true from the call above means the client handled the URL itself; the last loaded URL
        // shows it kept it in the same view.
        assertEquals(root + "seller/forgot-password/sent", shadowOf(page).getLastLoadedUrl());
        assertFalse(recovery.isFinishing());
        // No toast yet: the toast must appear only once the root is reached.
        assertNull(ShadowToast.getTextOfLatestToast());

        // The return value is not checked here, only that the screen finishes and shows its toast.
        client.shouldOverrideUrlLoading(page, root);
        assertTrue(recovery.isFinishing());
        assertEquals(login.getString(R.string.toast_password_recovery), ShadowToast.getTextOfLatestToast());
    }
}
