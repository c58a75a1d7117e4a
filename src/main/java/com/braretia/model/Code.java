package com.braretia.model;

import com.google.gson.annotations.SerializedName;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Verification code sent back to the server as {"code":"123456"}.
 */
public class Code {

    /**
     * The first run of exactly six digits in the SMS text.
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)(\\d{6})(?!\\d)");

    @SerializedName("code")
    private final String code;

    public Code(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Throws IllegalArgumentException when the message is null or holds no six-digit code.
     */
    public static Code extractCodeFromMessage(String message) {
        if (message != null) {
            Matcher matcher = CODE_PATTERN.matcher(message);
            if (matcher.find()) {
                return new Code(matcher.group(1));
            }
        }
        throw new IllegalArgumentException("No verification code in message: " + message);
    }
}
