/*
 * Endpoint path templates for the backend API, kept as interface constants that are implicitly
 * public, static and final, so implementers and callers can use the names directly.
 */
package com.braretia.utils;

public interface Talk7Constants {

    /**
     * Some paths start with a slash and some do not. Under standard URL resolution against a base
     * URL, a leading slash replaces the base's path, while a bare path is appended after the
     * base's last slash.
     */
    String URL_GENERATE_SHARE_INFO = "api/1/template-carts";
    String URL_REQUEST_REVIEW = "api/1/request-review";
    String URL_UPDATE_AVATAR = "api/1/user/avatar/update";
    /**
     * Brace segments such as {webcode} are placeholders the caller must fill in before making the
     * request.
     */
    String URL_PRODUCT_DELETE = "/api/1/product/{webcode}";
    String URL_SMS_VERIFY = "/api/1/sms/verify";
    String URL_PROFILE = "/api/1/seller";
    String URL_LOGIN_WITH_GOOGLE = "/api/1/seller/login/google";
    String URL_LOGIN_FACEBOOK = "api/1/seller/login/facebook";
    String URL_LOGIN = "/api/1/seller/login";
    String URL_DIRECT_SALES = "/api/2/template-carts";
    String URL_PRODUCT_IMAGES = "/api/1/product/image";
    String URL_BADGES = "/api/1/badges";
    String URL_JOIN_BETA = "/api/1/user/join-beta";
    String URL_FEATURES = "/api/1/my-features";
    String URL_ONBOARDING = "/api/2/onboarding/{codename}";
    String URL_NOTIFICATION_REGISTER = "/api/1/t7/notification/register";
    String URL_CONVERSATION_LIST = "/api/1/conversations";
    String URL_LAST_ACTIVE_CONVERSATION_LIST = "/api/1/last-active-conversations";
    /**
     * Unlike the others, this is a site page path outside the api prefix, and it ends with a
     * slash.
     */
    String URL_EDIT_PRODUCT_DATA = "/product/EDIT/details/";
    String URL_MY_PRODUCTS = "/api/2/my-products";
    String URL_CONVERSATION_MARK_AS_READ = "/api/2/conversation/markAsRead/{matchId}";
    String URL_INSTALLMENT_ACCEPT = "/api/1/installment/has-accept";
    String URL_GET_AVAILABLE_ENDPOINTS = "/api/3/endpoints/android/available";
    String URL_LOGOUT = "/api/1/t7/logout";
    String URL_CONVERSATION_UNARCHIVE = "/api/3/conversation/unarchive/{matchWebcode}";
    String URL_CONVERSATION_ARCHIVE = "/api/3/conversation/archive/{matchWebcode}";
    String URL_UNDO_INSTALLMENT_PRICE_ADJUSTMENT = "/api/1/store/products/actions/revert";
    String URL_SEND_SMS = "/api/1/sms/send";
}
