/*
 * Builds TrackerEvents for the floating widget and its permission flow but does not send them.
 * Each method returns a new event named from the package-level Events constants, and the caller
 * decides where it goes. TrackerManager.send accepts such events and adds the user attributes.
 * Methods that take an enum record its name() under one key, screenOrigin, step or status, while
 * the rest carry empty parameter maps.
 */
package com.braretia.utils.analytics;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class TrackerWidget {

    /**
     * Constant names are sent as written through name(), so renaming a constant changes the
     * recorded value.
     */
    public enum WidgetStatus {
        ENABLED, DISABLED
    }

    public enum PermissionStep {
        CLICKED, GRANTED, DENIED
    }

    public enum ScreenOrigin {
        ONBOARDING, DRAWER, ACCOUNT
    }

    /**
     * Has no dependencies. The injectable constructor only lets Dagger create it.
     */
    @Inject
    public TrackerWidget() {
    }

    public TrackerEvent trackOpenTalk7PermissionScreenFrom(ScreenOrigin screenOrigin) {
        Map<String, String> attributes = new HashMap<>();
        // name() gives the constant as declared, for example DRAWER. A null origin throws a
        // NullPointerException.
        attributes.put("screenOrigin", screenOrigin.name());
        return new TrackerEvent(Events.WHATSAPP_PERMISSION_SCREEN, attributes);
    }

    public TrackerEvent trackTalk7PermissionDrawerOver(PermissionStep permissionStep) {
        Map<String, String> attributes = new HashMap<>();
        // Uses the same step key as trackTalk7PermissionAppsRunning, and only the event name tells
        // the two permissions apart.
        attributes.put("step", permissionStep.name());
        return new TrackerEvent(Events.WHATSAPP_PERMISSION_DRAW_OVER, attributes);
    }

    public TrackerEvent trackOpenWhatsAppWithoutDrawPermission() {
        Map<String, String> attributes = new HashMap<>();
        // The empty map still goes through TrackerEvent's copying constructor, so the event's
        // parameters are empty but never null.
        return new TrackerEvent(Events.WHATSAPP_OPEN_WITHOUT_DRAW_PERMISSION, attributes);
    }

    public TrackerEvent trackTalk7PermissionAppsRunning(PermissionStep permissionStep) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("step", permissionStep.name());
        return new TrackerEvent(Events.WHATSAPP_PERMISSION_APPS_RUNNING, attributes);
    }

    public TrackerEvent trackTalk7WidgetStatus(WidgetStatus widgetStatus) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("status", widgetStatus.name());
        return new TrackerEvent(Events.WHATSAPP_WIDGET_STATUS, attributes);
    }

    public TrackerEvent trackTalk7WidgetShowed() {
        Map<String, String> attributes = new HashMap<>();
        return new TrackerEvent(Events.WIDGET_SHOWED, attributes);
    }

    public TrackerEvent trackTalk7WidgetClosed() {
        Map<String, String> attributes = new HashMap<>();
        return new TrackerEvent(Events.WIDGET_CLOSED, attributes);
    }

    public TrackerEvent trackTalk7WidgetTouched() {
        Map<String, String> attributes = new HashMap<>();
        return new TrackerEvent(Events.WIDGET_TOUCHED, attributes);
    }

    public TrackerEvent trackTalk7WidgetOnboardingShowed() {
        Map<String, String> attributes = new HashMap<>();
        return new TrackerEvent(Events.WIDGET_ONBOARDING_SHOWED, attributes);
    }

    public TrackerEvent trackTalk7WidgetOnboardingClosed() {
        Map<String, String> attributes = new HashMap<>();
        return new TrackerEvent(Events.WIDGET_ONBOARDING_CLOSED, attributes);
    }

    public TrackerEvent trackTalk7WidgetDirectSaleShare() {
        Map<String, String> attributes = new HashMap<>();
        return new TrackerEvent(Events.WIDGET_DIRECT_SALE_SHARE, attributes);
    }

    public TrackerEvent trackTalk7WidgetStartedOnBoot() {
        Map<String, String> attributes = new HashMap<>();
        return new TrackerEvent(Events.WIDGET_STARTED_ON_BOOT, attributes);
    }
}
