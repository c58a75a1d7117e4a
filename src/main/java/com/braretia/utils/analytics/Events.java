/*
 * Holds the event names for the widget and its permission flow. TrackerWidget puts these values
 * into its TrackerEvents, and the interface is visible only inside this package.
 */
package com.braretia.utils.analytics;

interface Events {
    /**
     * Each value becomes TrackerEvent.getName() and is what senders forward, so changing one
     * splits the reports between the old and new name.
     */
    String WHATSAPP_PERMISSION_SCREEN = "WhatsappPermissionScreenOpened";
    String WHATSAPP_PERMISSION_DRAW_OVER = "WhatsappPermissionDrawOver";
    String WHATSAPP_PERMISSION_APPS_RUNNING = "WhatsappPermissionAppsRunnuning";
    String WHATSAPP_WIDGET_STATUS = "WhatsappWidgetStatus";
    String WIDGET_SHOWED = "WhatsappWidgetShowed";
    String WIDGET_CLOSED = "WhatsappWidgetClosed";
    String WIDGET_TOUCHED = "WhatsappWidgetTouched";
    String WIDGET_ONBOARDING_SHOWED = "WhatsappWidgetOnboardingShowed";
    String WIDGET_ONBOARDING_CLOSED = "WhatsappWidgetOnboardingClosed";
    String WIDGET_DIRECT_SALE_SHARE = "WhatsappWidgetDirectSaleShare";
    String WHATSAPP_OPEN_WITHOUT_DRAW_PERMISSION = "OpenWhatsAppWithoutDrawPermission";
    String WIDGET_STARTED_ON_BOOT = "WhastappWidgetStartedOnBoot";
}
