/*
 * Shows the signed-in user's account screen: avatar, name, app version, and buttons that open
 * account web views, a configuration activity and a Talk7 screen. Changing the avatar is a chain
 * of steps. onSendImageClick opens an attach dialog. The chosen option goes through
 * AccountFragmentPermissionsDispatcher, which calls requestCamera or chooseImageFromGallery once
 * the permission is held. onActivityResult then picks the image Uri, and sendAvatar passes it to
 * the presenter while a progress dialog shows. The outcome arrives through AvatarBroadcastReceiver
 * as onUpdateAvatar or onUpdateAvatarError. The error path offers a retry with the last Uri, which
 * is kept in path.
 */
package com.braretia.presentation.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnotra.commons.model.Permission;
import com.evnotra.commons.ui.widget.NeverAskPermissionDialogFragment;
import com.evnotra.commons.ui.widget.ProgressDialogFragment;
import com.evnotra.commons.ui.widget.RationaleDialogFragment;
import com.evnotra.commons.ui.widget.gallery.GalleryPhoto;
import com.evnotra.commons.ui.widget.gallery.PhotoGalleryActivity;
import com.evnotra.commons.util.AppPermissionsUtil;
import com.evnotra.commons.util.DialogUtils;
import com.evnotra.commons.util.ImageBuilder;
import com.evnotra.message.ui.fragment.AttachDialogFragment;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braretia.R;
import com.braretia.infra.config.CustomConfigurationRule;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.ConfigurableDataActivity;
import com.braretia.presentation.broadcast.AvatarBroadcastReceiver;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.presenter.OnAccountPresenterListener;
import com.braretia.utils.SharedPreferencesAuthentication;
import com.braretia.utils.analytics.TrackerManager;
import com.braretia.utils.analytics.TrackerWidget;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import permissions.dispatcher.PermissionRequest;

public class AccountFragment extends Fragment implements AttachDialogFragment.OnAttachClickListener,
    NeverAskPermissionDialogFragment.OnNeverAskPermissionDialogListener, AvatarBroadcastReceiver.OnAvatarListener {

  /**
   * The two request codes only need to differ from each other, so that onActivityResult can tell
   * camera results from gallery results.
   */
  private static final int REQUEST_IMAGE_CAPTURE = 1987;
  private static final int REQUEST_IMAGE_GALLERY = 7891;
  /**
   * This is the Bundle key for photoLocalUri, so the camera target survives the fragment being
   * recreated while the camera app is in front.
   */
  private static final String STATE_LOCAL_URI = "STATE_LOCAL_URI";

  SimpleDraweeView avatar;

  TextView name;

  LinearLayout content;

  TextView appVersion;

  /**
   * debugConfig and resetConfig are made visible only in onCreateView, when
   * customConfigurationRule allows the logged-in email. Otherwise they keep the visibility set by
   * the layout.
   */
  Button debugConfig;

  Button resetConfig;

  Button enableTalk7OnWhatsApp;

  /**
   * The presenter supplies the avatar Uri string, the placeholder and the user name, and it
   * receives the chosen Uri to upload.
   */
  @Inject
  OnAccountPresenterListener presenter;

  @Inject
  SharedPreferencesAuthentication sharedPreferencesAuthentication;

  @Inject
  Navigator navigator;

  @Inject
  CustomConfigurationRule customConfigurationRule;

  private ProgressDialogFragment progressDialogFragment;

  private AttachDialogFragment attachDialogFragment;

  /**
   * Built in onCreate. Its title and messages fill both the rationale dialog and the
   * never-ask-again dialog.
   */
  private Permission permission;

  /**
   * Kept in a field so onPause can dismiss the snackbar, which has indefinite length.
   */
  private Snackbar tryAgain;

  /**
   * Registered on the first upload and unregistered in onDestroy. The null check in sendAvatar
   * keeps retries from registering a second receiver.
   */
  private AvatarBroadcastReceiver avatarBroadcastReceiver;

  /**
   * Parsed from the plain absolute file path, not from the content Uri handed to the camera. It is
   * set just before the camera launches.
   */
  private Uri photoLocalUri;

  private String photoFilePath;

  // Last avatar uri sent, used by the "try again" action
  private Uri path = null;

  @Inject
  protected TrackerManager trackerManager;

  @Inject
  TrackerWidget trackerWidget;

  public static AccountFragment newInstance() {
    return new AccountFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must happen before onCreateView, which reads sharedPreferencesAuthentication,
    // customConfigurationRule and presenter.
    Talk7Application.getApplication().getComponent().inject(this);

    // The permission texts are built once here with getText, and the permission dialogs read them
    // later.
    permission =
        new Permission.Builder().withTitle(getText(R.string.title_rationale)).withRationaleMessage(getText(R.string.message_rationale))
            .withNeverAskAgainMessage(getText(R.string.message_never_ask_again)).build();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.account_fragment, container, false);
    // Binding fills the view fields before the visibility changes below use them.
    ButterKnife.bind(this, view);
    String email = sharedPreferencesAuthentication.getLoggedUser().getEmail();
    // This check can only reveal the two config buttons. If the rule rejects the email, nothing
    // changes their visibility.
    if (customConfigurationRule.canCustomConfiguration(email)) {
      debugConfig.setVisibility(View.VISIBLE);
      resetConfig.setVisibility(View.VISIBLE);
    }
    // Unlike the config buttons, this button's visibility is set both ways on every view creation.
    enableTalk7OnWhatsApp.setVisibility(presenter.canShowEnableTalk7OnWhatsApp() ? View.VISIBLE : View.GONE);

    return view;
  }

  public void debugConfig() {
    startActivity(new Intent(getContext(), ConfigurableDataActivity.class));
  }

  public void resetConfig() {
    Intent intent = new Intent(getContext(), ConfigurableDataActivity.class);
    // The only difference from debugConfig is the boolean "reset" extra. How it is handled depends
    // on ConfigurableDataActivity.
    intent.putExtra("reset", true);
    startActivity(intent);
  }

  @Override
  public void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saving the camera target lets onActivityResult find it even if the fragment was rebuilt
    // while the camera app was open.
    outState.putParcelable(STATE_LOCAL_URI, photoLocalUri);
  }

  @Override
  public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    // The photoLocalUri == null check keeps a value already set in this instance from being
    // overwritten by older saved state.
    if (savedInstanceState != null && photoLocalUri == null && savedInstanceState.containsKey(STATE_LOCAL_URI)) {
      photoLocalUri = savedInstanceState.getParcelable(STATE_LOCAL_URI);
    }
  }

  @Override
  public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setAvatar();
    appVersion.setText(getString(R.string.version, "1.17.23.687"));
  }

  private void setAvatar() {
    avatar.setImageURI(Uri.parse(presenter.getAvatar()));
    // The hierarchy is read, changed and set back, so the presenter's placeholder shows while the
    // avatar Uri loads.
    GenericDraweeHierarchy hierarchy = avatar.getHierarchy();
    hierarchy.setPlaceholderImage(presenter.getHeaderAvatarPlaceholder());
    avatar.setHierarchy(hierarchy);
    name.setText(presenter.getUserName());
  }

  public void onSendImageClick() {
    // Kept in a field so onAttachClickListener can dismiss this same dialog after a choice.
    attachDialogFragment = AttachDialogFragment.newInstance(this);
    attachDialogFragment.show(getChildFragmentManager(), AttachDialogFragment.class.getCanonicalName());
  }

  @Override
  public void onAttachClickListener(final View view) {
    // Any id other than the two options starts nothing, but the dialog is still dismissed below.
    int viewId = view.getId();
    if (viewId == R.id.take_a_picture) {
      AccountFragmentPermissionsDispatcher.requestCameraWithCheck(this);
    } else if (viewId == R.id.take_from_gallery) {
      AccountFragmentPermissionsDispatcher.chooseImageFromGalleryWithCheck(this);
    }
    DialogUtils.dismissAllowingStateLoss(attachDialogFragment);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarding the result lets the dispatcher resume requestCamera or chooseImageFromGallery
    // once the user grants the permission.
    AccountFragmentPermissionsDispatcher.onRequestPermissionsResult(AccountFragment.this, requestCode, grantResults);
  }

  void chooseImageFromGallery() {
    Intent intent = new Intent(getActivity(), PhotoGalleryActivity.class);
    // The picker is limited to one image; getUris reads only the first one in any case.
    intent.putExtra("maxImages", 1);
    startActivityForResult(intent, REQUEST_IMAGE_GALLERY);
  }

  void requestCamera() {
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // If no file can be created, nothing is launched and photoLocalUri keeps its earlier value.
    File photoFile = ImageBuilder.createExternalFile();
    if (photoFile != null) {
      photoFilePath = photoFile.getAbsolutePath();
      photoLocalUri = Uri.parse(photoFilePath);
      Uri photoUri;
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
        photoUri = FileProvider.getUriForFile(getContext(), "com.braretia.provider", photoFile);
      } else {
        photoUri = Uri.fromFile(photoFile);
      }
      // With EXTRA_OUTPUT the camera writes its image to the file and returns no image data. This
      // is why onActivityResult reads photoLocalUri instead of the result intent.
      takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
      startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
    }
  }

  /**
   * The dispatcher calls this when a rationale should be shown. Allow resumes the system request
   * through proceed, and Deny calls cancel.
   */
  void showRationaleDialog(final PermissionRequest request) {
    new RationaleDialogFragment.Builder().setTitle(permission.getTitle()).setMessage(permission.getRationaleMessage())
        .setDialogListener(new RationaleDialogFragment.OnRationaleDialogListener() {
          @Override
          public void onAllowClick() {
            request.proceed();
          }

          @Override
          public void onDenyClick() {
            request.cancel();
          }
        }).build().show(getChildFragmentManager(), RationaleDialogFragment.class.getCanonicalName());
  }

  /**
   * Shown after a denial when the system no longer offers a rationale. The dialog's settings
   * action arrives at onGoToSettingsClick.
   */
  void showNeverAskAgainDialog() {
    new NeverAskPermissionDialogFragment.Builder().setTitle(permission.getTitle()).setMessage(permission.getNeverAskAgainMessage())
        .setDialogListener(AccountFragment.this).build().show(getChildFragmentManager(), NeverAskPermissionDialogFragment.class.getCanonicalName
        ());
  }

  @Override
  public void onGoToSettingsClick() {
    AppPermissionsUtil.navigateToAppSettings(getContext());
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results are ignored silently. Only RESULT_OK can lead to an upload or to the error
    // snackbar.
    if (resultCode == Activity.RESULT_OK) {
      Uri photoUri = null;
      if (requestCode == REQUEST_IMAGE_CAPTURE) {
        photoUri = photoLocalUri;
      } else if (requestCode == REQUEST_IMAGE_GALLERY && data.hasExtra("selectedImages")) {
        Uri galleryUri = getUris(data);
        if (galleryUri != null) {
          photoUri = galleryUri;
        }
      }
      sendAvatar(photoUri);
    }
  }

  /**
   * path is set only for a non-null Uri, so a retry resends the last real Uri. For example, if an
   * upload of a gallery image fails, "try again" sends that same Uri. If nothing was ever sent,
   * path is null and the retry shows the error again.
   */
  private void sendAvatar(Uri photoUri) {
    if (photoUri != null) {
      path = photoUri;
      progressDialogFragment = new ProgressDialogFragment.Builder(getContext()).setMessage(getString(R.string.updating_avatar)).build();
      // The progress dialog stays up until onUpdateAvatar or onUpdateAvatarError dismisses it.
      progressDialogFragment.show(getFragmentManager(), ProgressDialogFragment.class.getCanonicalName());
      if (avatarBroadcastReceiver == null) {
        avatarBroadcastReceiver = AvatarBroadcastReceiver.register(this);
      }
      presenter.sendPath(photoUri);
    } else {
      onUpdateAvatarError();
    }
  }

  private Uri getUris(final Intent data) {
    // Only the first selected photo is used. A null or empty list returns null.
    ArrayList<GalleryPhoto> selectedPhotos = data.getExtras().getParcelableArrayList("selectedImages");
    if (selectedPhotos != null && selectedPhotos.size() > 0) {
      return Uri.parse(selectedPhotos.get(0).imageUri);
    }
    return null;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters only if an upload ever registered the receiver.
    if (avatarBroadcastReceiver != null) {
      avatarBroadcastReceiver.unregister();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Without this dismissal, the indefinite snackbar and its retry action would remain on screen.
    if (tryAgain != null && tryAgain.isShown()) {
      tryAgain.dismiss();
    }
  }

  @Override
  public void onUpdateAvatar() {
    DialogUtils.dismissAllowingStateLoss(progressDialogFragment);
    // On success the new avatar is read from the stored logged-in user, not from
    // presenter.getAvatar.
    avatar.setImageURI(Uri.parse(sharedPreferencesAuthentication.getLoggedUser().getAvatar()));
  }

  @Override
  public void onUpdateAvatarError() {
    DialogUtils.dismissAllowingStateLoss(progressDialogFragment);
    // The snackbar has indefinite length, so it stays until the user taps retry or onPause
    // dismisses it.
    tryAgain = Snackbar.make(content, R.string.avatar_error, Snackbar.LENGTH_INDEFINITE).setAction(R.string.try_again, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        sendAvatar(path);
      }
    });
    tryAgain.show();
  }

  public void myAccountClick() {
    navigator.navigateToMyAccountWebView(getActivity());
  }

  public void addressClick() {
    navigator.navigateToAddressWebView(getContext());
  }

  public void changePasswordClick() {
    navigator.navigateToChangePasswordWebView(getContext());
  }

  public void onTalk7OnWhatsappClick() {
    navigator.navigateToTalk7OnWhatsAppActivity(getContext());
    // The tracking event is sent after navigating, with ACCOUNT as the screen origin.
    trackerManager.send(trackerWidget.trackOpenTalk7PermissionScreenFrom(TrackerWidget.ScreenOrigin.ACCOUNT));
  }
}
