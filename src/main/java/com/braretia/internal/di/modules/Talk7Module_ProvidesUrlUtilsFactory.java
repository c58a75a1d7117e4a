/*
 * Dagger factory that returns Talk7Module's providesUrlUtils result as the UrlHelper binding,
 * calling the module once per get.
 */
package com.braretia.internal.di.modules;

import com.braretia.utils.UrlHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Talk7Module_ProvidesUrlUtilsFactory implements Factory<UrlHelper> {
  private final Talk7Module module;

  public Talk7Module_ProvidesUrlUtilsFactory(Talk7Module module) {
    this.module = module;
  }

  @Override
  public UrlHelper get() {
    // A null is refused with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providesUrlUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UrlHelper> create(Talk7Module module) {
    return new Talk7Module_ProvidesUrlUtilsFactory(module);
  }
}
