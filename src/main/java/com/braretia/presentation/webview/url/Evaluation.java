/*
 * One URL rule: evaluate tests a URL, and isExecuted acts on it and reports whether it was
 * handled.
 */
package com.braretia.presentation.webview.url;

public interface Evaluation {
    boolean evaluate();

    boolean isExecuted();
}
