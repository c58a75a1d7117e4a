package com.evnotra.commons.ui.widget.share;

/**
 * Kind of content the apps listed by CustomShareDialogFragment must accept.
 */
public enum IntentMimeType {
    TEXT("text/plain"),
    IMAGE("image/*");

    private final String mimeType;

    IntentMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }
}
