/*
 * Stand-in for the Brightcove player SDK (not served by a registry): a catalogue video and the URL of its source.
 */
package com.brightcove.player.model;

public class Video {
    private final String id, name, sourceUrl;

    public Video(String id, String name, String sourceUrl) {
        this.id = id;
        this.name = name;
        this.sourceUrl = sourceUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }
}
