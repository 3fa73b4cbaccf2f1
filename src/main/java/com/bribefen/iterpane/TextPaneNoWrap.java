/*
 * A text pane that never tracks the viewport width, so long lines scroll instead of wrapping.
 */
package com.bribefen.iterpane;

import javax.swing.JTextPane;

public class TextPaneNoWrap extends JTextPane {
	   @Override
	   public boolean getScrollableTracksViewportWidth() { return false;}
}
