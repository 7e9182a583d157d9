// A plain stand-in for the ad SDK (an ad service that no registry serves), written from the calls
// that the project makes: no network, no real ads.
package com.bytedance.sdk.openadsdk;

/** A reason the user may give for disliking an ad. */
public class FilterWord {
    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
