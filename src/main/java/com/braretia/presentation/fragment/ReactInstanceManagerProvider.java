/*
 * Implemented by host contexts so that attached fragments can fetch their React instance manager.
 */
package com.braretia.presentation.fragment;

import com.facebook.react.ReactInstanceManager;

public interface ReactInstanceManagerProvider {
  ReactInstanceManager getReactInstanceManager();
}
