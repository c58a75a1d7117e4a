/*
 * Factory that returns a brand-new TutorialWidgetFragment from MessageListModule on every get; it
 * has no dependencies, so the module is its only state.
 */
package com.braretia.internal.di.modules;

import com.braretia.presentation.fragment.widget.TutorialWidgetFragment;

import dagger.internal.Factory;

public final class MessageListModule_ProvidesTutorialWidgetFragmentFactory
    implements Factory<TutorialWidgetFragment> {
  private final MessageListModule module;

  public MessageListModule_ProvidesTutorialWidgetFragmentFactory(MessageListModule module) {  
    this.module = module;
  }

  @Override 
  public TutorialWidgetFragment get() {  
    TutorialWidgetFragment provided = module.providesTutorialWidgetFragment();
    // Null is turned into NullPointerException, matching the non-@Nullable provider method.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut to the constructor.
   */
  public static Factory<TutorialWidgetFragment> create(MessageListModule module) {  
    return new MessageListModule_ProvidesTutorialWidgetFragmentFactory(module);
  }
}
