/*
 * Supplies the signed-in user's avatar, name and header placeholder to the account screen, and
 * uploads a new avatar. An upload compresses the chosen image and sends it through an
 * AccountClient with this presenter as listener. On success it stores the returned avatar URL and
 * signals the broadcast receiver; on failure it only signals the error.
 */
package com.braretia.presentation.presenter;

import android.net.Uri;

import com.evnotra.commons.util.ImageUtils;
import com.braretia.data.client.user.AccountClient;
import com.braretia.infra.system.SystemPermissions;
import com.braretia.model.UserAvatar;
import com.braretia.model.user.User;
import com.braretia.presentation.broadcast.AvatarBroadcastReceiver;
import com.braretia.utils.SharedPreferencesAuthentication;

import java.io.File;

import javax.inject.Inject;

public class AccountPresenter implements OnAccountPresenterListener, AccountClient.OnAccountClientListener {

  private final SharedPreferencesAuthentication sharedPreferencesAuthentication;
  private final SystemPermissions permissions;
  /**
   * Read once in the constructor and never reassigned here, so the getters return that snapshot.
   */
  private User loggedUser;

  @Inject
  public AccountPresenter(SharedPreferencesAuthentication sharedPreferencesAuthentication,
                          SystemPermissions permissions) {
    this.sharedPreferencesAuthentication = sharedPreferencesAuthentication;
    this.loggedUser = sharedPreferencesAuthentication.getLoggedUser();
    this.permissions = permissions;
  }

  @Override
  public void sendPath(Uri uri) {
    // The URI's string form is used as a file path; if no file exists there, nothing is sent and
    // neither callback runs.
    File file = new File(uri.toString());
    if (file.exists()) {
      AccountClient accountClient = new AccountClient(this);
      // Passes 1920 by 1080 and 80 to the compressor and wraps the path it returns.
      File compressedFile = new File(ImageUtils.compressImage(file.getAbsolutePath(),
          1920.0F, 1080.0F, 80));
      accountClient.sendAvatar(compressedFile);
    }
  }

  @Override
  public void onSuccess(UserAvatar userAvatar) {
    sharedPreferencesAuthentication.updateAvatar(userAvatar.getAvatarUrl());
    AvatarBroadcastReceiver.updateAvatar();
  }

  @Override
  public void onError() {
    AvatarBroadcastReceiver.updateAvatarError();
  }

  @Override
  public String getAvatar() {
    return loggedUser.getAvatar();
  }

  @Override
  public int getHeaderAvatarPlaceholder() {
    return loggedUser.getHeaderAvatarPlaceholder();
  }

  @Override
  public String getUserName() {
    return loggedUser.getName();
  }

  @Override
  public boolean canShowEnableTalk7OnWhatsApp() {
    return permissions.IsHigherOrEqualToAndroidM();
  }

}
