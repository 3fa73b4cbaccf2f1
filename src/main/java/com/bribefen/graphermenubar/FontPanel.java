package com.bribefen.graphermenubar;

import com.bribefen.functionfield.IntField;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The "Choose font" dialog: family, style and size of the axis titles. getFont() gives the chosen family and
 * style; the size is read from getFontSizeField().
 */
public class FontPanel extends JPanel {
    private JComboBox<String> familyBox = new JComboBox<String>(
            GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
    // In the order of Font.PLAIN, Font.BOLD, Font.ITALIC, Font.BOLD | Font.ITALIC
    private JComboBox<String> styleBox = new JComboBox<String>(new String[] {"Plain", "Bold", "Italic", "Bold italic"});
    private IntField fontSizeField = new IntField();
    /**
     * Used until setCurrentFont gives a size.
     */
    private int currentSize = 12;

    public FontPanel() {
        super(new GridLayout(3, 2, 4, 4));
        add(new JLabel("Font:"));
        add(familyBox);
        add(new JLabel("Style:"));
        add(styleBox);
        add(new JLabel("Size:"));
        add(fontSizeField);
    } // End constructor

    public void setCurrentFont(Font font) {
        familyBox.setSelectedItem(font.getFamily());
        // The style constant is used as the index. Plain, bold, italic and bold italic are 0 to 3,
        // so the box must keep that order.
        styleBox.setSelectedIndex(font.getStyle());
        currentSize = font.getSize();
        fontSizeField.setText("" + currentSize);
    }

    @Override
    public Font getFont() {
        if (styleBox == null) { // Still being constructed
            return super.getFont();
        }
        // The size is the one from the last setCurrentFont, not the text now in the size field.
        return new Font((String) familyBox.getSelectedItem(), styleBox.getSelectedIndex(), currentSize);
    }

    public IntField getFontSizeField() {
        return fontSizeField;
    }

    // Clears an error highlight
    public void clearBackground() {
        // A field keeps its error color after its text turns valid, so the owner calls this once
        // the input has been accepted.
        fontSizeField.setBackground(UIManager.getColor("TextField.background"));
    }
} // End FontPanel
