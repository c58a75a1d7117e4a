/*
 * Names the app screens, each with the string key that feature maps use, plus optional
 * string-resource ids for a title and a URL path. A resource id of 0 means none, and only
 * INSTALLMENT_CONFIG carries nonzero ids.
 */
package com.braretia.model.infra;

import android.content.Context;

import com.braretia.R;
import com.braretia.infra.Talk7Domain;

public enum Screen {
  CONVERSATION_LIST("conversation_list"),
  INSTALLMENT_CONFIG("installment_config", R.string.installment, R.string.url_installment),
  CONVERSATIONS("conversations"),
  GIVE_OPINION("give_opnion"),
  HELP("help"),
  MY_ACCOUNT("my_account"),
  ORDERS("orders"),
  PRODUCTS("products"),
  REGISTER_PRODUCT("register_product"),
  TALK_1_5("talk_1_5"),
  TEMPLATE_CARTS("template_carts"),
  TERMS("terms"),
  PREDEFINED_MESSAGES("predefined_messages");

  private final String screen;
  private final int title;
  private final int url;

  /**
   * Passing 0 for both ids marks the screen as having no title and no URL path.
   */
  Screen(String screen) {
    this(screen, 0, 0);
  }

  Screen(String screen, int title, int url) {
    this.screen = screen;
    this.title = title;
    this.url = url;
  }

  public String getScreenName() {
    return this.screen;
  }

  /**
   * Resolves the title string through the Context, or returns null when the id is 0.
   */
  public String getTitle(Context context) {
    if (this.title != 0) {
      return context.getString(title);
    }

    return null;
  }

  public String getUrl(Context context, Talk7Domain talk7Domain) {
    String urlFormatted = talk7Domain.getUrlWithHttpsProtocol();
    String urlPath = context.getString(this.url);

    return String.format("%s%s", urlFormatted, urlPath);
  }
}
