/*
 * Drives the menu bar end to end: one DataGrapher2D, 100 pixels square, sits in a 200-by-100 panel
 * with no layout, and a plot and a label are registered under color 0 with blue as its default.
 * Clicks that open a dialog are queued with invokeLater; the test thread then finds the dialog by
 * title, edits its panel on the event thread, presses a button and waits for the dialog to close.
 * What the grapher received is read back from its private fields.
 */
package com.bribefen.graphermenubar;

import static com.bribefen.TestSupport.dialog;
import static com.bribefen.TestSupport.field;
import static com.bribefen.TestSupport.find;
import static com.bribefen.TestSupport.onEdt;
import static com.bribefen.TestSupport.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.bribefen.datagrapher2d.DataGrapher2D;
import com.bribefen.plotstuff2d.PlotStuff2D;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GrapherMenuBarTest {
	private DataGrapher2D grapher;
	private JPanel container;
	private GrapherMenuBar bar;
	/**
	 * The plot and the label are the objects registered under color 0; colorChanges counts
	 * property change events from the bar.
	 */
	private PlotStuff2D plot = new PlotStuff2D();
	private JLabel label = new JLabel("c=");
	private int colorChanges = 0;

	@BeforeEach
	void build() {
		grapher = new DataGrapher2D();
		// The name shows up in the menu texts the tests click, "Test graph settings" and "Export
		// Test graph".
		grapher.setName("Test graph");
		grapher.setBounds(0, 0, 100, 100);
		container = new JPanel(null);
		container.setSize(200, 100);
		container.add(grapher);
		bar = new GrapherMenuBar();
		bar.add(grapher);
		bar.setContainer(container);
		bar.addDefaultColor(Color.BLUE);
		bar.addObject(0, plot);
		bar.addObject(0, label);
		bar.addPropertyChangeListener(evt -> colorChanges++);
		// init runs last, after the grapher, container, default color, objects and listener are
		// all registered.
		bar.init();
	}

	// The menu item at the end of the path of texts, from the menu bar down.
	private JMenuItem item(String... path) {
		Component[] items = bar.getComponents();
		JMenuItem found = null;
		for (String text : path) {
			found = null;
			for (Component c : items) {
				// Where two items at one level share a text, the last one found wins.
				if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
					found = (JMenuItem) c;
				}
			}
			assertNotNull(found, text);
			items = (found instanceof JMenu) ? ((JMenu) found).getMenuComponents() : null;
		}
		return found;
	}

	private static void later(JMenuItem item) {
		// If the click opens a modal dialog, onEdt would not return until the dialog closed, so
		// the click is queued and the test thread stays free to drive the dialog.
		SwingUtilities.invokeLater(item::doClick);
	}

	@Test
	void axesTitlesOkCancelAndDefault() {
		AxesTitlesPanel panel = field(bar, "axesTitlesPanel");
		later(item("Test graph settings", "Axes titles"));
		JDialog d = dialog("Set axes titles");
		onEdt(() -> panel.getXAxisTitleField().setText("Re"));
		press(d, "Ok");
		// Ok copies the panel's text to the grapher; Cancel below leaves "Re" in place, and
		// Default resets both the grapher and the panel to "x".
		assertEquals("Re", field(grapher, "xAxisTitle"));

		later(item("Test graph settings", "Axes titles"));
		d = dialog("Set axes titles");
		onEdt(() -> panel.getXAxisTitleField().setText("Zz"));
		press(d, "Cancel");
		assertEquals("Re", field(grapher, "xAxisTitle"));

		later(item("Test graph settings", "Axes titles"));
		press(dialog("Set axes titles"), "Default");
		assertEquals("x", field(grapher, "xAxisTitle"));
		assertEquals("x", panel.getXAxisTitleField().getText());
	}

	@Test
	void fontSizeThatIsNotAnIntegerBringsTheDialogBack() {
		FontPanel panel = field(bar, "fontPanel");
		later(item("Test graph settings", "Axes title font"));
		JDialog d = dialog("Choose font");
		onEdt(() -> panel.getFontSizeField().setText("big"));
		// "big" is not an integer, so OK brings the same dialog back with the size field in its
		// error color.
		press(d, "OK");
		d = dialog("Choose font");
		assertEquals(panel.getFontSizeField().getErrorColor(), panel.getFontSizeField().getBackground());
		onEdt(() -> {
			// The combo boxes take serif and bold, but the size comes from the field text, so the
			// result is 20, not 8; the y-axis title gets the same font.
			panel.setCurrentFont(new Font(Font.SERIF, Font.BOLD, 8));
			panel.getFontSizeField().setText("20");
		});
		press(d, "OK");
		Font font = grapher.getXAxisTitleFont();
		assertEquals(Font.SERIF, font.getFamily());
		assertEquals(Font.BOLD, font.getStyle());
		assertEquals(20, font.getSize());
		assertEquals(font, field(grapher, "yAxisTitleFont"));
	}

	@Test
	void ticSpacingErrorComesBackAndGridSpacingApplies() {
		TicSpacingPanel tics = field(bar, "ticMarksPanel");
		later(item("Test graph settings", "Tic marks spacing"));
		JDialog d = dialog("Tic marks spacing");
		onEdt(() -> tics.getXTicSpacingField().setText("abc"));
		// Bad text brings the dialog back, and the corrected value 0.25 is applied on the next OK.
		press(d, "OK");
		d = dialog("Tic marks spacing");
		assertEquals(tics.getXTicSpacingField().getErrorColor(), tics.getXTicSpacingField().getBackground());
		onEdt(() -> tics.getXTicSpacingField().setText("0.25"));
		press(d, "OK");
		assertEquals(0.25, (double) field(grapher, "xTicSpacing"));

		GridSpacingPanel grid = field(bar, "gridSpacingPanel");
		later(item("Test graph settings", "Grid spacing"));
		d = dialog("Grid spacing");
		onEdt(() -> grid.getYGridSpacingField().setText("2"));
		press(d, "OK");
		assertEquals(2.0, (double) field(grapher, "yGridSpacing"));
	}

	@Test
	void settingsMenuSetsStyleTitleLocationsAndBackground() {
		onEdt(() -> {
			item("Test graph settings", "Axes style", "Boxed axes").doClick();
			item("Test graph settings", "x-axis title location", "Left and below").doClick();
			item("Test graph settings", "y-axis title location", "Bottom and right").doClick();
		});
		assertEquals(2, (int) field(grapher, "axesStyle"));
		assertEquals(15, (int) field(grapher, "xAxisTitleLocation"));
		assertEquals(24, (int) field(grapher, "yAxisTitleLocation"));

		later(item("Test graph settings", "Background color"));
		JDialog d = dialog("Choose Background Color");
		onEdt(() -> ((JColorChooser) find(d, c -> c instanceof JColorChooser)).setColor(Color.YELLOW));
		press(d, "OK");
		assertEquals(Color.YELLOW, grapher.getBackground());
		// The first entry of the grapher's pixel array takes the new background as well.
		assertEquals(Color.YELLOW.getRGB(), ((int[]) field(grapher, "pixelColors"))[0]);
	}

	@Test
	void defaultColorRecolorsItsObjectsAndTellsTheOwner() {
		label.setForeground(Color.RED);
		plot.setPlotColor(Color.RED);
		// The menu counts colors from 1, while getColorChange reports 0; both registered objects
		// turn blue and exactly one change event is sent.
		onEdt(() -> item("Colors", "Set color 1", "Default color").doClick());
		assertEquals(Color.BLUE, label.getForeground());
		assertEquals(Color.BLUE, field(plot, "plotColor"));
		assertEquals(1, colorChanges);
		assertEquals(0, bar.getColorChange());
		assertEquals(Color.BLUE, bar.getNewColor());
	}

	@Test
	void exportWritesTheGraphOrTheWholeContainer(@TempDir Path dir) throws Exception {
		JFileChooser chooser = field(bar, "fileChooser");
		// The format item comes first; the chosen extension is added to the bare names, giving
		// graph.jpg and screen.png.
		onEdt(() -> item("Export", "Export as .jpg").doClick());
		later(item("Export", "Export Test graph"));
		dialog("Save");
		onEdt(() -> {
			chooser.setSelectedFile(dir.resolve("graph").toFile());
			chooser.approveSelection();
		});
		onEdt(() -> item("Export", "Export as .png").doClick());
		later(item("Export", "Export screen shot of applet"));
		dialog("Save");
		onEdt(() -> {
			chooser.setSelectedFile(dir.resolve("screen").toFile());
			chooser.approveSelection();
		});
		// Waits until queued events, including the second save, have run before the files are
		// read.
		onEdt(() -> { });
		BufferedImage graph = ImageIO.read(new File(dir.toFile(), "graph.jpg"));
		assertEquals(100, graph.getWidth());
		BufferedImage screen = ImageIO.read(new File(dir.toFile(), "screen.png"));
		assertEquals(200, screen.getWidth());
		// Pixel (5, 50) lies inside the grapher's 100-pixel-wide area of the 200-wide screenshot.
		assertEquals(Color.WHITE.getRGB(), screen.getRGB(5, 50), "the grapher's background");
	}
}
