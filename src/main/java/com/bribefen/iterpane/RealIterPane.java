/*
 * Shows a three-column iteration table of n, x_n and f(x_n) in a scrolling text pane, with a fixed
 * header pane above it. The constructor fills in the headers and builds the tab stops by measuring
 * sample strings in the current font, so the number columns line up on their decimal points.
 * appendIteration adds one tab-separated line to the shared buffer and records where that line
 * starts so delete can remove it. Nothing appears on screen until flush copies the buffer into the
 * pane.
 */
package com.bribefen.iterpane;

import java.text.DecimalFormat;

import javax.swing.text.StyleConstants;
import javax.swing.text.TabSet;
import javax.swing.text.TabStop;

public class RealIterPane extends IterPane {

	public RealIterPane() {
		numColumns = 3;
		columnHeaders = new String[numColumns];
		columnHeaders[0] = "n";
		columnHeaders[1] = "x_n";
		columnHeaders[2] = "f(x_n)";
		// This must run after the headers are set, because it writes them into the header pane.
		// Call it again after changing the fonts, the number of decimal places or maxNumIntegers.
		createTabStopsAndColumnHeader();
		
	}

	@Override
	public void createTabStopsAndColumnHeader()
	{
		int i;
		int iteratePlaceHolderLength = 0; // Pixel width used to hold the expected width of a x_n number.
		int maxNumIntegersLength     = 0; // Pixel width allocated for the integer part of x_n (set by maxNumIntegers).
		int firstColumnWidth         = 0; // Pixel width allocated for n.
		StringBuffer largeNumberPatternStringBuffer = new StringBuffer();
	
		// The base constructor recreated both panes at its end, so the font and colours are
		// applied here to the panes now held.
		tempLabel.setFont(getFont());
	    iterTextPane.setFont(getFont());
	    columnHeaderPane.setFont(columnHeaderFont);
	    
	    iterTextPane.setForeground(getForeground());
		columnHeaderPane.setForeground(getForeground());
	    iterTextPane.setBackground(getBackground());
		columnHeaderPane.setBackground(getBackground());
		
		outNumber.setMaximumFractionDigits(numDecimalPlaces);
		largeNumberPatternStringBuffer.setLength(0);
		largeNumberPatternStringBuffer.append("0.");
		// With 16 decimal places this adds 14 '#' characters, giving 0.##############E0; at 2 or
		// fewer places none are added.
		for(i = 1; i <= numDecimalPlaces-2; i++)
		{  largeNumberPatternStringBuffer.append("#");
		}
		largeNumberPatternStringBuffer.append("E0");
		largeNumberPattern = largeNumberPatternStringBuffer.toString();
		largeNumber.applyPattern(largeNumberPattern);
		
		// Set ruler for column header pane, "9999" for 0-4 digit iterate numbers
		tempLabel.setText("9999 ");
		firstColumnWidth = tempLabel.getPreferredSize().width;
		
		// "-0,000.00" allocate space for the biggest number we expect.
		tempStringBuffer.setLength(0);
		for(i = 0; i <= maxNumIntegers-1; i++)
		{
			tempStringBuffer.append("0");
		}
		// Adds one comma per full group of three digits after the first digit, so 4 integers give
		// 0000,. and 7 give 0000000,,.
		for(i = 0; i <= (maxNumIntegers-1)/3-1; i++)
		{
			tempStringBuffer.append(",");
		}
		tempStringBuffer.append(".");
		tempLabel.setText(tempStringBuffer.toString());
		maxNumIntegersLength = tempLabel.getPreferredSize().width;
					
		// Allocate space for the expected max number of decimal places.
		for(i = 1; i <= numDecimalPlaces; i++)
		{
			tempStringBuffer.append("0");
		}
		tempStringBuffer.append("\n");
		tempLabel.setText(tempStringBuffer.toString());
		// Measures the widest expected x_n, its integer part plus all decimal places, which sets
		// the width of one number column.
		iteratePlaceHolderLength = tempLabel.getPreferredSize().width;
		
		tempStringBuffer.setLength(0);
		tempStringBuffer.append("\t" + columnHeaders[0]);
		tStops[0] = new TabStop( 1, TabStop.ALIGN_DECIMAL, TabStop.LEAD_NONE);
		columnHeaderTStops[0] = new TabStop( 1, TabStop.ALIGN_CENTER, TabStop.LEAD_NONE);
		for(i = 1; i < numColumns; i++)
		{	tempStringBuffer.append("\t" + columnHeaders[i]);
			// Column i puts its decimal point after the n column and the integer room, shifted
			// right by i-1 number widths. Its header starts left-aligned at that same point.
			tStops[i] = new TabStop(firstColumnWidth + maxNumIntegersLength + (i-1)*iteratePlaceHolderLength,
 					                 TabStop.ALIGN_DECIMAL, TabStop.LEAD_NONE);
			columnHeaderTStops[i] = new TabStop(firstColumnWidth + maxNumIntegersLength + (i-1)*iteratePlaceHolderLength,
                                 TabStop.ALIGN_LEFT, TabStop.LEAD_NONE);
		}
	
		tabs = new TabSet(tStops);
		style = iterTextPane.getLogicalStyle();
		StyleConstants.setTabSet(style, tabs);
		iterTextPane.setLogicalStyle(style);
		
		columnTabs = new TabSet(columnHeaderTStops);
		columnStyle = columnHeaderPane.getLogicalStyle();
		StyleConstants.setTabSet(columnStyle, columnTabs);
		columnHeaderPane.setLogicalStyle(columnStyle);
		columnHeaderPane.setText(tempStringBuffer.toString());
				
		setColumnHeaderView(columnHeaderPane);
		setViewportView(iterTextPane);
	}
	
	public void appendIteration(int n, double iterX, double iterY)
	{
		DecimalFormat formatIterX = null;
		DecimalFormat formatIterY = null;
		// Start of the line about to be added; delete uses this index to remove it.
		endOfIterStringBuffer = iterStringBuffer.length();
		// With maxNumIntegers at 4, 9999.5 is formatted with outNumber and 10000 switches to
		// exponential form.
		if (Math.abs(iterX) >= Math.pow(10.0, maxNumIntegers)) { formatIterX = largeNumber; }
		else                                                   { formatIterX = outNumber; }
		if (Math.abs(iterY) >= Math.pow(10.0, maxNumIntegers)) { formatIterY = largeNumber; }
		else                                                   { formatIterY = outNumber; }
		iterStringBuffer.append( n + "\t"  + formatIterX.format(iterX) + "\t" + formatIterY.format(iterY) + "\n"  );
	}
	
	public void appendIteration(int n, double iterX)
	{
		DecimalFormat format = null;
		endOfIterStringBuffer = iterStringBuffer.length();
		if (Math.abs(iterX) >= Math.pow(10.0, maxNumIntegers)) { format = largeNumber; }
		else                                                   { format = outNumber; }
			iterStringBuffer.append( n + "\t"  + format.format(iterX) + "\n"  );
	}
	
}
