/*
 * Wraps a Facebook access token in a one-entry map under the key accessToken.
 */
package com.braretia.model.login;

import java.util.HashMap;
import java.util.Map;

public class FacebookToken {

  private final Map<String, String> map;

  public FacebookToken(String tokenFacebook) {
    this.map = new HashMap<>();
    this.map.put("accessToken", tokenFacebook);
  }
}
