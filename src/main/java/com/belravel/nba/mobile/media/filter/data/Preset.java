/*
 * Maps each filter key to its ordered list of chosen values. HashMap and LinkedList are
 * Serializable, so a whole Preset serializes as is.
 */
package com.belravel.nba.mobile.media.filter.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * A saved video filter: its name and, for each filter key, the values chosen.
 */
public class Preset implements Serializable {

    public String name;
    public HashMap<String, LinkedList<String>> data;

    public Preset(String name, HashMap<String, LinkedList<String>> data) {
        this.name = name;
        this.data = data;
    }
}
