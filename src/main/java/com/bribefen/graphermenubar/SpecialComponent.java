package com.bribefen.graphermenubar;

import java.awt.Color;

/**
 * An object colored by the menu bar's Colors menu that has no usable setForeground: it takes the new color
 * in its own way.
 */
public interface SpecialComponent {
    /**
     * Called with the chosen color in place of setForeground.
     */
    void updateColor(Color color);
}
