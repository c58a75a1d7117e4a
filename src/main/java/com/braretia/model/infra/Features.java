/*
 * Tells which app screens are enabled by keeping a map whose keys are screen names and whose
 * values are never read. Every availability check is a key lookup against the name held by the
 * matching Screen constant. Instances come from Gson, from a map passed in, or from all(), which
 * enables a fixed set of screens.
 */
package com.braretia.model.infra;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class Features {

  /**
   * The no-argument constructor leaves this unset, and Gson fills it from the main_urls object.
   */
  @SerializedName("main_urls") private Map<String, Object> features;

  public Features() { }

  /**
   * Copies the caller's map, so later changes to it do not alter these features.
   */
  public Features(Map<String, ? extends Object> features) {
    this.features = new HashMap<>(features);
  }

  /**
   * Only the presence of the key counts; a value of false still reports the feature as available.
   */
  public boolean contains(String name) {
    return this.features.containsKey(name);
  }

  public boolean isConversationAvailable() {
    return this.features.containsKey(Screen.CONVERSATIONS.getScreenName());
  }

  public boolean isGiveOpinionAvailable() {
    return this.features.containsKey(Screen.GIVE_OPINION.getScreenName());
  }

  public boolean isHelpAvailable() {
    return this.features.containsKey(Screen.HELP.getScreenName());
  }

  public boolean isMyAccountAvailable() {
    return this.features.containsKey(Screen.MY_ACCOUNT.getScreenName());
  }

  public boolean isOrdersAvailable() {
    return this.features.containsKey(Screen.ORDERS.getScreenName());
  }

  public boolean isProductListAvailable() {
    return this.features.containsKey(Screen.PRODUCTS.getScreenName());
  }

  public boolean isRegisterProductAvailable() {
    return this.features.containsKey(Screen.REGISTER_PRODUCT.getScreenName());
  }

  public boolean isTalk715Available() {
    return this.features.containsKey(Screen.TALK_1_5.getScreenName());
  }

  public boolean isTemplateCartAvailable() {
    return this.features.containsKey(Screen.TEMPLATE_CARTS.getScreenName());
  }

  public boolean isPredefinedMessagesAvailable() {
    return this.features.containsKey(Screen.PREDEFINED_MESSAGES.getScreenName());
  }

  public boolean isTermsAvailable() {
    return this.features.containsKey(Screen.TERMS.getScreenName());
  }

  /**
   * Returns the map's live key set view rather than a copy.
   */
  public Collection<String> allAvailable() {
    return this.features.keySet();
  }

  /**
   * Enables every Screen except CONVERSATION_LIST and INSTALLMENT_CONFIG by mapping each screen
   * name to true.
   */
  public static Features all() {
    Map<String, Object> features = new HashMap<>();
    features.put(Screen.CONVERSATIONS.getScreenName(), true);
    features.put(Screen.GIVE_OPINION.getScreenName(), true);
    features.put(Screen.HELP.getScreenName(), true);
    features.put(Screen.MY_ACCOUNT.getScreenName(), true);
    features.put(Screen.ORDERS.getScreenName(), true);
    features.put(Screen.PRODUCTS.getScreenName(), true);
    features.put(Screen.REGISTER_PRODUCT.getScreenName(), true);
    features.put(Screen.TALK_1_5.getScreenName(), true);
    features.put(Screen.TEMPLATE_CARTS.getScreenName(), true);
    features.put(Screen.PREDEFINED_MESSAGES.getScreenName(), true);
    features.put(Screen.TERMS.getScreenName(), true);
    return new Features(features);
  }
}
