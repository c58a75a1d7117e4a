/*
 * Declares what an account presenter can ask of its listener: passing on an image Uri and reading
 * a name, an avatar, a placeholder int and one boolean flag.
 */
package com.braretia.presentation.presenter;

import android.net.Uri;

public interface OnAccountPresenterListener {

    void sendPath(Uri accountImage);

    String getUserName();

    String getAvatar();

    int getHeaderAvatarPlaceholder();

    boolean canShowEnableTalk7OnWhatsApp();
}
