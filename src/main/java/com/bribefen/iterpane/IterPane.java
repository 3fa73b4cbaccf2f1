package com.bribefen.iterpane;

import java.awt.Color;
import java.awt.Font;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.text.Style;
import javax.swing.text.TabSet;
import javax.swing.text.TabStop;

/**
 * Shows iteration rows as tab-separated text under a separate column header. Subclasses build the
 * tab stops and the header in createTabStopsAndColumnHeader.
 */
public abstract class IterPane extends JScrollPane {
	// The dual window is set up with the iterTextPane on the bottom and the the columnHeader pane on top of it like with a spreadsheet.
	// No word wrap is used, so if you try to put long numbers in the text panes, you should probably scale the text font down.
	protected TextPaneNoWrap 	  iterTextPane     = null; // The bottom text pane.
	protected TextPaneNoWrap      columnHeaderPane = null; // The top columnHeader text pane. Replaced later in the constructor.
	protected StringBuffer        iterStringBuffer = null; // Buffer for data in the iterTextPane.
	protected DecimalFormat       outNumber        = new DecimalFormat(); //like #,##0.0###########
	protected DecimalFormat       largeNumber      = new DecimalFormat(); //Like 0.##E0
	protected String              largeNumberPattern = null; // ie "0.######E0";
	
	protected int                 endOfIterStringBuffer = 0; // Index of the start of the last line of text.
	
	protected TabStop[]           columnHeaderTStops = null;
	protected TabStop[]           tStops = null;
	
	protected TabSet              tabs = null;
	protected Style               style = null;
	
	protected TabSet              columnTabs = null;
	protected Style               columnStyle = null;
	
	protected JLabel              tempLabel = null;
	protected StringBuffer        tempStringBuffer = null;
	
	protected DecimalFormatSymbols decimalFormatSymbols = null;
	
	/**
	 * Field initializers run before this body wherever they sit in the file, so numColumns is 3,
	 * numDecimalPlaces is 16 and columnHeaderFont is set when used here.
	 */
	public IterPane()
	{
		iterTextPane = new TextPaneNoWrap();
		columnHeaderPane = new TextPaneNoWrap();
		
		setFont(new Font("Lucida Sans", Font.PLAIN, 10));
		
		columnHeaderTStops = new TabStop[numColumns];
		tStops = new TabStop[numColumns];
		
		tempLabel = new JLabel();
		
		tempStringBuffer = new StringBuffer();
		
		tempLabel.setFont(getFont());
		
		iterTextPane.setFont(getFont());
		columnHeaderPane.setFont(columnHeaderFont);
		
		iterTextPane.setBackground(getBackground());
		columnHeaderPane.setBackground(getBackground());
		
		iterStringBuffer = new StringBuffer();
				
		columnHeaderPane            = new TextPaneNoWrap();
		iterTextPane                = new TextPaneNoWrap();
		
		decimalFormatSymbols = new DecimalFormatSymbols();
        // With " E" as the separator, largeNumber prints 1.5E7 as "1.5 E7", and infinities print
        // as "∞".
        decimalFormatSymbols.setInfinity("∞");
        decimalFormatSymbols.setNaN("NaN");
        decimalFormatSymbols.setExponentSeparator(" E");
        
		outNumber.setDecimalFormatSymbols(decimalFormatSymbols);
		outNumber.setMinimumIntegerDigits(1);
		outNumber.setMinimumFractionDigits(1);
		outNumber.setMaximumFractionDigits(numDecimalPlaces);
		
		largeNumber.setDecimalFormatSymbols(decimalFormatSymbols);
		// Subclasses replace this pattern when they rebuild it from numDecimalPlaces.
		largeNumberPattern = "0.######E0";
		largeNumber.applyPattern(largeNumberPattern);
	}
	
	public void clear() { // Clear the display.
		iterStringBuffer.setLength(0);
		endOfIterStringBuffer = 0;
		// Pushes the now empty buffer to the pane so the display clears at once.
		flush();
	}

	public void flush() {
		// Flush out the buffer to the text pane.
		iterTextPane.setText(iterStringBuffer.toString());
		// Rows end in "\n", so this is the buffer end and the view follows the newest row. On an
		// empty buffer lastIndexOf gives -1 and the caret goes to 0.
		iterTextPane.setCaretPosition(iterStringBuffer.lastIndexOf("\n") + 1);   // Set caret at start of last line.
	}
	
	public void delete() { // Delete the latest iteration data in the display.
		// Removes the newest row, which starts at endOfIterStringBuffer. The display changes only
		// on the next flush().
		iterStringBuffer.delete(endOfIterStringBuffer, iterStringBuffer.length());
		if (iterStringBuffer.length() > 0) {
			// The trailing "\n" is stripped and put back so the mark can move to the row that is
			// now last. For example, "0\ta\n1\tb\n" with the mark at 4 becomes "0\ta\n" with the
			// mark at 0.
			iterStringBuffer.delete(iterStringBuffer.lastIndexOf("\n"), iterStringBuffer.length());
			endOfIterStringBuffer = iterStringBuffer.lastIndexOf("\n") + 1;
			iterStringBuffer.append("\n");
		} else endOfIterStringBuffer = 0;
	}
	
	abstract public void createTabStopsAndColumnHeader();
	
	protected int numDecimalPlaces = 16; // How many decimal places are shown in each table row.
	
	public int getNumDecimalPlaces() {
		return numDecimalPlaces;
	}

	/**
	 * Formatting picks this up only when createTabStopsAndColumnHeader runs again.
	 */
	public void setNumDecimalPlaces(int numDecimalPlaces) {
		this.numDecimalPlaces = numDecimalPlaces;
	}

	protected int numColumns = 3;
	 
	public int getNumColumns() {
		return numColumns;
	}

	/**
	 * The tab stop arrays are sized from numColumns in the constructor.
	 */
	public void setNumColumns(int numColumns) {
		this.numColumns = numColumns;
	}
	
	protected String[] columnHeaders;

	public String getColumnHeaders(int index) {
		return columnHeaders[index];
	}
	
	/**
	 * Returns the held array, so changes to it change the headers.
	 */
	public String[] getColumnHeaders() {
		return columnHeaders;
	}
	
	public void setColumnHeaders(int index, String columnHeaders) {
		this.columnHeaders[index] = columnHeaders;
	}
	
	public void setColumnHeaders(String[] columnHeaders) {
		this.columnHeaders = columnHeaders;
	}

	protected Font columnHeaderFont = new Font("Lucida Sans", Font.BOLD, 10);
	
	public Font getColumnHeaderFont() {
		return columnHeaderFont;
	}

	public void setColumnHeaderFont(Font columnHeaderFont) {
		this.columnHeaderFont = columnHeaderFont;
	}

 	@Override
 	public void setForeground(Color c) { // Propagate color changes
	     super.setForeground(c);
	     if (iterTextPane != null)
	           iterTextPane.setForeground(c);
	     if (columnHeaderPane != null)
	           columnHeaderPane.setForeground(c);
	}
 	
 	protected int maxNumIntegers = 4; // How large the integer part of x_n is allowed to be.
 	                                  // Use this to pick exponential presentation for large numbers.

	public int getMaxNumIntegers() {
		return maxNumIntegers;
	}

	/**
	 * Row format choice uses the new value at once. Column widths change only after
	 * createTabStopsAndColumnHeader.
	 */
	public void setMaxNumIntegers(int maxNumIntegers) {
		this.maxNumIntegers = maxNumIntegers;
	}

}
