/*
 * Builds a scrolling table of complex iterates, one tab-separated row per call to an
 * appendIteration overload, holding the iteration number, z_n and f(z_n). Each overload records
 * where its row starts in iterStringBuffer, then writes the row. A value prints as a±bi, or as a
 * parenthesized pair when polar is set. It prints as ∞ when a part is infinite or NaN, and in the
 * largeNumber scientific format once a part's magnitude reaches 10^maxNumIntegers.
 * createTabStopsAndColumnHeader measures sample strings to place tab stops for the text pane and
 * its header.
 */
package com.bribefen.iterpane;

import com.bribefen.complex.Complex;

import java.text.DecimalFormat;

import javax.swing.text.StyleConstants;
import javax.swing.text.TabSet;
import javax.swing.text.TabStop;

public class ComplexIterPane extends IterPane
{
	/**
	 * When true, values print as "(re , im)" with left-aligned tabs; otherwise as a±bi with
	 * decimal-aligned tabs.
	 */
	private boolean polar;
	/**
	 * Only changes the flag; tab stops keep the mode they were built for until
	 * createTabStopsAndColumnHeader runs again.
	 */
	public void setPolar(boolean polar)
	{
		this.polar=polar;
	}
	public boolean getPolar()
	{
		return polar;
	}
	
	// default constructor
	public ComplexIterPane()
	{
		// initialize the variables
		polar = false;
		numColumns = 3;
		columnHeaders = new String[numColumns];
		columnHeaders[0] = "n";
		columnHeaders[1] = "z_n";
		columnHeaders[2] = "f(z_n)";
		// Runs after numColumns and columnHeaders are set, since it builds tab stops and header
		// text from them.
		createTabStopsAndColumnHeader();
	}
	
	// A generic append iteration for a single complex array:
	public void appendIteration(int n, Complex[] z)
	{
		// Writes n and then one entry for each of z[0] to z[numColumns-2], so z must hold at least
		// numColumns-1 values.
		int i;
		DecimalFormat reFormat=null, imFormat=null; // to distinguish large numbers from ordinary ones
		String iterSign="";
		// Marks where this row begins, before anything is appended.
		endOfIterStringBuffer=iterStringBuffer.length();
		// assume that we print one integer, and numColumns-1, columns of z_n values
		iterStringBuffer.append(n+"");
		for (i=0; i<=numColumns-2;i++)
		{
			// check for infinity
			if ( Double.isInfinite(Math.abs(z[i].im())) || Double.isNaN(z[i].im())
					|| Double.isInfinite(Math.abs(z[i].re())) || Double.isNaN(z[i].re()))
			{
				iterStringBuffer.append("\t"+"\u221E");
			}
			else
			{
				// With maxNumIntegers 4, a real part of 12345.6 takes the scientific largeNumber
				// format, while 9999.5 uses outNumber.
				if (Math.abs(z[i].re())>=Math.pow(10,maxNumIntegers))
				{
					reFormat=largeNumber;
				}
				else
				{
					reFormat=outNumber;
				}
				
				if (Math.abs(z[i].im())>=Math.pow(10,maxNumIntegers))
				{
					imFormat=largeNumber;
				}
				else
				{
					imFormat=outNumber;
				}
				if (polar)
				{
					iterStringBuffer.append("\t("+reFormat.format(z[i].re())+" , "+imFormat.format(z[i].im())+")");
				}
				else
				{
					// The sign goes out separately and the imaginary part as its absolute value,
					// so re 1.5 and im -2 print as the formatted 1.5, "-", the formatted 2 and
					// "i". Math.signum(-0.0) is not below zero, so negative zero gets "+".
					if(Math.signum(z[i].im())<0)
						iterSign="-";
					else
						iterSign="+";
					iterStringBuffer.append("\t"+reFormat.format(z[i].re())+iterSign+imFormat.format(Math.abs(z[i].im()))+"i");
				}
			}
		}
		// finish with a carriage return
		iterStringBuffer.append("\n");
	}
	
	// A generic append iteration for complex arrays:
	public void appendIteration(int n, double iterX, double iterY, double funcIterX,
			double funcIterY)
	{
		// Builds the z_n and f(z_n) strings from their coordinate pairs, then appends both as one
		// row.
		DecimalFormat iterXFormat=null, iterYFormat=null; // to distinguish large numbers from ordinary ones
		String iterPlusSign="";
		String iterString="", funcIterString="";
		endOfIterStringBuffer=iterStringBuffer.length();
		if (Math.abs(iterX)>=Math.pow(10,maxNumIntegers))
		{
			iterXFormat=largeNumber;
		}
		else
		{
			iterXFormat=outNumber;
		}
		
		if (Math.abs(iterY)>=Math.pow(10,maxNumIntegers))
		{
			iterYFormat=largeNumber;
		}
		else
		{
			iterYFormat=outNumber;
		}
		if ( Double.isInfinite(iterX) || Double.isInfinite(iterY)
				|| Double.isNaN(iterX) || Double.isNaN(iterY))
		{
			iterString="\u221E";
		}
		else
		{
			if (polar)
			{
				iterString="("+iterXFormat.format(iterX)+" , "+iterYFormat.format(iterY)+")";
			}
			else
			{
				if(Math.signum(iterY)<0)
					iterPlusSign="-";
				else
					iterPlusSign="+";
				iterString=iterXFormat.format(iterX)+iterPlusSign+iterYFormat.format(Math.abs(iterY))+"i";
			}
		}
		// set the format for f(iteration)
		if (Math.abs(funcIterX)>=Math.pow(10,maxNumIntegers))
		{
			iterXFormat=largeNumber;
		}
		else
		{
			iterXFormat=outNumber;
		}
		
		if (Math.abs(funcIterY)>=Math.pow(10,maxNumIntegers))
		{
			iterYFormat=largeNumber;
		}
		else
		{
			iterYFormat=outNumber;
		}
		if ( Double.isInfinite(funcIterX) || Double.isInfinite(funcIterY)
				|| Double.isNaN(funcIterX) || Double.isNaN(funcIterY))
		{
			funcIterString="\u221E";
		}
		else
		{
			if (polar)
			{
				funcIterString="("+iterXFormat.format(funcIterX)+" , "+iterYFormat.format(funcIterY)+")";
			}
			else
			{
				if(Math.signum(funcIterY)<0)
					iterPlusSign="-";
				else
					iterPlusSign="+";
				funcIterString=iterXFormat.format(funcIterX)+iterPlusSign+iterYFormat.format(Math.abs(funcIterY))+"i";
			}
		}
		
		// append everything to the string buffer
		iterStringBuffer.append(n+"\t"+iterString+"\t"+funcIterString+"\n");
	}
	
	// A generic append iteration for a fractal for which there is only one value
	// input;
	public void appendIteration(int n, double iterX, double iterY)
	{
		// Writes a row with only n and z_n, leaving the f(z_n) column empty.
		DecimalFormat iterXFormat = null, iterYFormat = null; // large number or
		                                                      // ordinary format
		String iterPlusSign = ""; // sign of the imaginary part
		endOfIterStringBuffer = iterStringBuffer.length();
		if (Math.abs(iterX) >= Math.pow(10, maxNumIntegers)) 
		{
			iterXFormat = largeNumber;
		}
		else 
		{
			iterXFormat = outNumber;
		}
		
		if (Math.abs(iterY) >= Math.pow(10, maxNumIntegers)) 
		{
			iterYFormat = largeNumber;
		}
		else 
		{
			iterYFormat = outNumber;
		}
		if (Double.isInfinite(iterX) || Double.isInfinite(iterY)
		        || Double.isNaN(iterX) || Double.isNaN(iterY)) 
		{
			iterStringBuffer.append(n + "\t" + "\u221E" + "\n");
		}
		else 
		{
			if (polar) 
			{
				iterStringBuffer.append(n + "\t(" + iterXFormat.format(iterX)
				        + " , " + iterYFormat.format(iterY) + ")\n");
			}
			else 
			{
				if (Math.signum(iterY) < 0)
				{
					iterPlusSign = "-";
				}
				else
				{
					iterPlusSign = "+";
				}
				iterStringBuffer.append(n + "\t" + iterXFormat.format(iterX)
				        + iterPlusSign + iterYFormat.format(Math.abs(iterY))
				        + "i\n");
			}
		}
	}
	/**
	 * Applies the current numDecimalPlaces, maxNumIntegers, fonts, colors and polar mode, measures
	 * sample strings in tempLabel to size columns, then installs both panes in the scroll pane.
	 */
	public void createTabStopsAndColumnHeader()
	{
		// initialize variables
		int i; // an index for the for loop
		int iteratePlaceHolderLength = 0; // a convenience variable to hold the
		                                  // length of a single iterated point
		int maxNumIntegersLength = 0; // a convenience variable to hold the
		                              // length of a the maximum number of
		                              // integers
		int firstColumnWidth = 0; // width of the iteration number column
		StringBuffer largeNumberPatternStringBuffer = new StringBuffer(); // a
		                                                                  // convenience
		                                                                  // variable
		                                                                  // for
		                                                                  // constructing
		                                                                  // the
		                                                                  // proper
		                                                                  // large
		                                                                  // number
		                                                                  // pattern
		int tabStopAlignmentConstant = 0;
		int columnHeaderMultiplier = 1;
		outNumber.setMaximumFractionDigits(numDecimalPlaces);
		// first the large number format:
		largeNumberPatternStringBuffer.setLength(0);
		// One leading digit and up to numDecimalPlaces-2 fraction digits: numDecimalPlaces 6 gives
		// "0.####E0".
		largeNumberPatternStringBuffer.append("0.");
		for (i = 1; i <= numDecimalPlaces - 2; i++) 
		{
			largeNumberPatternStringBuffer.append("#");
		}
		largeNumberPatternStringBuffer.append("E0");
		largeNumberPattern = largeNumberPatternStringBuffer.toString();
		largeNumber.applyPattern(largeNumberPattern);
		tempLabel.setFont(getFont());
		iterTextPane.setFont(getFont());
		columnHeaderPane.setFont(columnHeaderFont);
		iterTextPane.setForeground(getForeground());
		columnHeaderPane.setForeground(getForeground());
		iterTextPane.setBackground(getBackground());
		columnHeaderPane.setBackground(getBackground());
		// Now set the various tab stops
		tempLabel.setText("9999 ");
		firstColumnWidth = tempLabel.getPreferredSize().width;
		// Left-aligned polar values need only a placeholder for the whole pair;
		// maxNumIntegersLength stays 0.
		if (polar) 
		{
			tempStringBuffer.setLength(0);
			tabStopAlignmentConstant = TabStop.ALIGN_LEFT;
			columnHeaderMultiplier = 1;
			tempStringBuffer.append("(");
			for (i = 1; i <= 2 * maxNumIntegers; i++) 
			{
				tempStringBuffer.append("0");
			}
			tempStringBuffer.append("..");
			tempStringBuffer.append(" , ");
			for (i = 1; i <= 2 * numDecimalPlaces; i++) 
			{
				tempStringBuffer.append("0");
			}
			tempStringBuffer.append(")\n");
			tempLabel.setText(tempStringBuffer.toString());
			iteratePlaceHolderLength = tempLabel.getPreferredSize().width;
		}
		else 
		{
			tempStringBuffer.setLength(0);
			tabStopAlignmentConstant = TabStop.ALIGN_DECIMAL;
			columnHeaderMultiplier = 2;
			// Measures the integer part with grouping commas and the point, since decimal-aligned
			// stops sit at the point. maxNumIntegers 7 gives "0000000,,.", and 3 gives no commas.
			for (i = 0; i <= maxNumIntegers - 1; i++) 
			{
				tempStringBuffer.append("0");
			}
			for (i = 0; i <= (maxNumIntegers - 1) / 3 - 1; i++) 
			{
				tempStringBuffer.append(",");
			}
			tempStringBuffer.append(".");
			tempLabel.setText(tempStringBuffer.toString());
			maxNumIntegersLength = tempLabel.getPreferredSize().width;
			// The full placeholder joins two such numbers with "+", setting the spacing between
			// value columns.
			for (i = 1; i <= numDecimalPlaces; i++) 
			{
				tempStringBuffer.append("0");
			}
			tempStringBuffer.append("+");
			for (i = 0; i <= maxNumIntegers - 1; i++) 
			{
				tempStringBuffer.append("0");
			}
			for (i = 0; i <= (maxNumIntegers - 1) / 3 - 1; i++) 
			{
				tempStringBuffer.append(",");
			}
			tempStringBuffer.append(".");
			for (i = 1; i <= numDecimalPlaces; i++) 
			{
				tempStringBuffer.append("0");
			}
			tempStringBuffer.append("\n");
			tempLabel.setText(tempStringBuffer.toString());
			iteratePlaceHolderLength = tempLabel.getPreferredSize().width;
		}
		tempStringBuffer.setLength(0);
		// left-align the first column:
		tempStringBuffer.append("\t" + columnHeaders[0]);
		tStops[0] = new TabStop(1, TabStop.ALIGN_LEFT, TabStop.LEAD_NONE);
		columnHeaderTStops[0] = new TabStop(1, TabStop.ALIGN_LEFT,
		        TabStop.LEAD_NONE);
		for (i = 1; i < numColumns; i++) 
		{
			tempStringBuffer.append("\t" + columnHeaders[i]);
			// Row stop i is firstColumnWidth + maxNumIntegersLength +
			// (i-1)*iteratePlaceHolderLength; header stops add maxNumIntegersLength again in
			// rectangular mode. With widths 40, 50 and 200, column 2 sits at 290 for rows and 340
			// for the header.
			tStops[i] = new TabStop(firstColumnWidth + maxNumIntegersLength
			        + (i - 1) * iteratePlaceHolderLength,
			        tabStopAlignmentConstant, TabStop.LEAD_NONE);
			columnHeaderTStops[i] = new TabStop(firstColumnWidth
			        + columnHeaderMultiplier * maxNumIntegersLength + (i - 1)
			        * iteratePlaceHolderLength, tabStopAlignmentConstant,
			        TabStop.LEAD_NONE);
		}
		// set the iterTextPane's tab set:
		tabs = new TabSet(tStops);
		// The tab sets go through each pane's logical style, so text later set in the pane uses
		// these stops.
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
}
