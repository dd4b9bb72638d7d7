package com.bradenia.killdebug.baselib.f;

/**
 * The push service gave this device its registration id.
 */
public class PushEvent {
    private final String registrationId;

    public PushEvent(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getRegistrationId() {
        return registrationId;
    }
}
