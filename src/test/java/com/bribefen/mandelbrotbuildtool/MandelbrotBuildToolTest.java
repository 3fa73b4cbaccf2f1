/*
 * Drives the Mandelbrot build tool through its real Swing frame: each test launches main, finds
 * the frame by its title and reaches the tool's components by field name. Clicks, drags, typed
 * text and arrow keys are sent on the event thread, then the tests check the chosen constant c,
 * the critical-orbit table rows, the period label and the raw pixel colors of the parameter plane.
 * Each test starts from c = -1 + 0i, whose critical orbit 0, -1, 0, ... has period 2, and the
 * frame is disposed after each test.
 */
package com.bribefen.mandelbrotbuildtool;

import static com.bribefen.TestSupport.click;
import static com.bribefen.TestSupport.count;
import static com.bribefen.TestSupport.drag;
import static com.bribefen.TestSupport.field;
import static com.bribefen.TestSupport.mouse;
import static com.bribefen.TestSupport.onEdt;
import static com.bribefen.TestSupport.paint;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bribefen.datagrapher2d.DataGrapher2D;
import com.bribefen.fractalgrapher.MandelJuliaGrapher;
import com.bribefen.functionfield.DoubleField;
import com.bribefen.iterpane.ComplexIterPane;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MandelbrotBuildToolTest {
	/**
	 * Colors are compared against the low 24 bits of a pixel: white is an uncolored square and red
	 * is a c whose orbit escaped.
	 */
	private static final int WHITE = 0xFFFFFF;
	private static final int BLACK = 0x000000;   // no escape
	private static final int ESCAPED = 0xFF0000;
	/**
	 * The background color of invalid fields, taken from a fresh DoubleField.
	 */
	private static final Color ERROR = new DoubleField().getErrorColor();

	private JFrame frame;
	private MandelbrotBuildTool tool;
	private MandelJuliaGrapher mandel;
	private DataGrapher2D julia;

	@BeforeEach
	void start() throws Exception {
		// Frame.getFrames also lists frames disposed by earlier tests, so the loop keeps only the
		// displayable frame with the tool's title.
		MandelbrotBuildTool.main(new String[0]);
		for (Frame f : Frame.getFrames()) {
			if (f.isDisplayable() && "Mandelbrot Build Tool".equals(f.getTitle())) {
				frame = (JFrame) f;
			}
		}
		tool = (MandelbrotBuildTool) frame.getContentPane().getComponent(0);
		mandel = get("mandelGrapher");
		julia = get("juliaGrapher");
	}

	@AfterEach
	void stop() {
		onEdt(frame::dispose);
	}

	private <T> T get(String name) {
		return field(tool, name);
	}

	/**
	 * The text ends in a newline, and split drops trailing empty strings, so the array length
	 * equals the number of rows.
	 */
	private String[] rows() {
		ComplexIterPane pane = get("criticalOrbitPane");
		return ((JTextPane) pane.getViewport().getView()).getText().split("\n");
	}

	// z_n of the table's row n as {re, im}
	private double[] z(int n) {
		// The pattern accepts only plain a+bi rows, so a row in E notation or shown as infinity
		// fails the assertion, which then uses the row text as its message.
		Matcher m = Pattern.compile(n + "\t(-?[0-9.]+)([+-][0-9.]+)i").matcher(rows()[n]);
		assertTrue(m.matches(), rows()[n]);
		return new double[] {Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2))};
	}

	private double[] c() {
		return new double[] {((DoubleField) get("constantCReField")).getDoubleVal(),
				((DoubleField) get("constantCImField")).getDoubleVal()};
	}

	private String period() {
		return ((JLabel) get("periodLabel")).getText();
	}

	/**
	 * pixelColors is stored row by row with the grapher's width as stride; the mask drops the
	 * alpha byte so colors compare as plain RGB.
	 */
	private int pixel(int x, int y) {
		int[] pixels = field(mandel, "pixelColors");
		return pixels[x + y * mandel.getWidth()] & 0xFFFFFF;
	}

	/**
	 * Both corners are inclusive, so 0..299 on both axes covers 300 * 300 = 90000 pixels.
	 */
	private int countInMandel(int rgb, int x0, int y0, int x1, int y1) {
		int n = 0;
		for (int x = x0; x <= x1; x++) {
			for (int y = y0; y <= y1; y++) {
				n += (pixel(x, y) == rgb) ? 1 : 0;
			}
		}
		return n;
	}

	private void press(String button) {
		click(get(button), 2, 2);
	}

	private void tick(String box) {
		onEdt(() -> ((AbstractButton) get(box)).doClick());
	}

	/**
	 * Calls focusGained directly on each focus listener after setting the text, since setText
	 * alone notifies no focus listener.
	 */
	private void type(String fieldName, String text) {
		JTextField f = get(fieldName);
		onEdt(() -> {
			f.setText(text);
			for (FocusListener l : f.getFocusListeners()) {
				l.focusGained(new FocusEvent(f, FocusEvent.FOCUS_GAINED));
			}
		});
	}

	/**
	 * Calls keyPressed directly on each key listener with no modifiers and no key char, so the
	 * grapher does not need keyboard focus.
	 */
	private void key(int code) {
		onEdt(() -> {
			for (KeyListener l : mandel.getKeyListeners()) {
				l.keyPressed(new KeyEvent(mandel, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
			}
		});
	}

	@Test
	void startShowsCriticalOrbitOfMinusOne() {
		assertEquals("Period=2", period());
		// 400 iterations plus row 0 give 401 rows.
		assertEquals(401, rows().length);
		assertEquals("0\t0.0+0.0i", rows()[0]);
		assertArrayEquals(new double[] {-1, 0}, z(1));
		assertArrayEquals(new double[] {0, 0}, z(400));
		JMenuBar bar = tool.getJMenuBar();
		String[] menus = {"Export", "Parameter graph settings", "Orbit graph settings", "Colors"};
		for (int i = 0; i < menus.length; i++) {
			assertEquals(menus[i], bar.getMenu(i).getText());
		}
		assertEquals(WHITE, pixel(150, 150), "nothing is colored at start");
	}

	@Test
	void clickPicksCAndColorsOnlyItsSquare() {
		int px = mandel.getXPixel(0.5);
		int py = mandel.getYPixel(0.0);
		// c = 0.5 lies outside the set (0, 0.5, 0.75, 1.0625, ... grows), so the period is
		// infinite. Only the 3 by 3 square around the clicked pixel turns red, leaving 90000 - 9 =
		// 89991 pixels white.
		click(mandel, px, py);
		assertArrayEquals(new double[] {mandel.getXVal(px), mandel.getYVal(py)}, c());
		// z_1 = 0^2 + c = c, so row 1 must equal the fields.
		assertArrayEquals(c(), z(1), 1e-15);
		assertEquals("Period = \u221e", period());
		paint(mandel); // a paint keeps the squares colored since init
		assertEquals(9, countInMandel(ESCAPED, px - 1, py - 1, px + 1, py + 1));
		assertEquals(300 * 300 - 9, countInMandel(WHITE, 0, 0, 299, 299));

		// c = -1 stays bounded with period 2, so its square is black.
		px = mandel.getXPixel(-1.0);
		click(mandel, px, py);
		assertEquals("Period=2", period());
		assertEquals(BLACK, pixel(px, py));
	}

	@Test
	void arrowKeyMovesCOnePixelAndColorsWhileTicked() {
		int px = mandel.getXPixel(-1.0);
		int py = mandel.getYPixel(0.0);
		click(mandel, px, py);
		// Unticked, the move still colors: (px + 2, py) lies outside the clicked square but inside
		// the 3 by 3 square around the new c at px + 1.
		key(KeyEvent.VK_RIGHT);
		assertEquals(mandel.getXVal(px + 1), c()[0], 1e-15);
		assertEquals(BLACK, pixel(px + 2, py));
		key(KeyEvent.VK_UP);
		// Up lowers the pixel row by one because screen rows grow downward.
		assertEquals(mandel.getYVal(py - 1), c()[1], 1e-15);

		tick("colorWhenMovingCursorBox");
		key(KeyEvent.VK_RIGHT);
		key(KeyEvent.VK_RIGHT);
		// After ticking, c sits at (px + 3, py - 1). Its square would cover (px + 4, py), yet that
		// pixel stays white, so these moves color nothing.
		assertEquals(WHITE, pixel(px + 4, py));
		assertArrayEquals(c(), z(1), 1e-15);
	}

	@Test
	void arrowKeysKeepTheOrbitOfTheCInTheFields() {
		click(mandel, mandel.getXPixel(-0.5), mandel.getYPixel(0.5));
		for (int i = 0; i < 3; i++) {
			key(KeyEvent.VK_RIGHT);
		}
		assertArrayEquals(c(), z(1), 1e-15);
		// Ticking iterate orbit and stepping once must still start the orbit from the moved c.
		tick("iterateOrbitBox");
		press("numOrbitIterPlusButton");
		assertArrayEquals(c(), z(1), 1e-15);
	}

	@Test
	void dragColorsTheRectangleOnlyWhenTicked() {
		int x0 = mandel.getXPixel(-1.2);
		int x1 = mandel.getXPixel(-0.8);
		int y0 = mandel.getYPixel(0.4);
		int y1 = mandel.getYPixel(0.0);
		drag(mandel, x0, y0, x1, y1);
		// Without the box ticked, a drag colors nothing.
		assertEquals(WHITE, pixel((x0 + x1) / 2, (y0 + y1) / 2));

		tick("colorSelectedBox");
		drag(mandel, x0, y0, x1, y1);
		// The rectangle straddles the set's edge near c = -1, so it holds both black and red
		// pixels. Ending the counts at x1 - 1 and y1 - 1 keeps them inside the dragged box.
		assertTrue(countInMandel(BLACK, x0, y0, x1 - 1, y1 - 1) > 100);
		assertTrue(countInMandel(ESCAPED, x0, y0, x1 - 1, y1 - 1) > 100);
		assertEquals(WHITE, pixel(x1 + 2, y1 + 2));
	}

	@Test
	void dragInOrbitPlaneZoomsAndDefaultViewGoesBack() {
		// The bounds are read before the drag. Y values grow upward, so ymin is at pixel 160 and
		// ymax at pixel 60.
		double[] expected = {julia.getXVal(60), julia.getXVal(160), julia.getYVal(160), julia.getYVal(60)};
		drag(julia, 60, 60, 160, 160);
		String[] fields = {"juliaXMinField", "juliaXMaxField", "juliaYMinField", "juliaYMaxField"};
		for (int i = 0; i < 4; i++) {
			DoubleField f = get(fields[i]);
			assertEquals(expected[i], Double.parseDouble(f.getText()), 1e-15);
			assertEquals(expected[i], f.getDoubleVal());
		}
		assertArrayEquals(expected, (double[]) get("juliaDomainRange"));
		// Pixel 12 is where the grapher places xMin, both after the zoom and after the default
		// view.
		assertEquals(expected[0], julia.getXVal(12), 1e-15);

		press("juliaDefaultViewButton");
		assertArrayEquals(new double[] {-2, 2, -2, 2}, (double[]) get("juliaDomainRange"));
		assertEquals("-2", ((DoubleField) get("juliaXMinField")).getText());
		assertEquals(-2.0, julia.getXVal(12), 1e-15);
	}

	@Test
	void escapeRadiusAndConnectedOrbitAreDrawn() {
		// The escape circle is drawn in orange and the orbit points in green; connecting the
		// points must add more than 30 green pixels of line.
		int orange = 0xFF8800;
		int green = 0x006633;
		assertEquals(0, count(paint(julia), orange));
		tick("showEscapeRadiusBox");
		assertTrue(count(paint(julia), orange) > 200);

		int points = count(paint(julia), green);
		tick("connectCriticalOrbitPointsBox");
		assertTrue(count(paint(julia), green) > points + 30);
	}

	@Test
	void clearEmptiesTheParameterPlane() {
		click(mandel, 100, 100);
		press("clearParameterPlaneButton");
		// The click colors a square, then clear must return all 90000 pixels to white.
		assertEquals(300 * 300, countInMandel(WHITE, 0, 0, 299, 299));
	}

	@Test
	void iterateOrbitGrowsAndShrinksOnePointAtATime() {
		tick("iterateOrbitBox");
		// Ticking iterate orbit cuts the table to row 0 alone; each plus adds one row and each
		// minus removes one, and the count field follows.
		assertEquals(1, rows().length);
		press("numOrbitIterPlusButton");
		press("numOrbitIterPlusButton");
		assertEquals(3, rows().length);
		// For c = -1, z_2 = (-1)^2 - 1 = 0.
		assertArrayEquals(new double[] {0, 0}, z(2));
		press("numOrbitIterMinusButton");
		assertEquals(2, rows().length);
		assertEquals("1", ((JTextField) get("numOrbitIterField")).getText());

		// 400 is the orbit length shown at start, so stepping past it marks both the count field
		// and the maximum field as errors.
		type("numOrbitIterField", "400");
		press("numOrbitIterPlusButton");
		assertEquals(ERROR, ((JTextField) get("numOrbitIterField")).getBackground());
		assertEquals(ERROR, ((JTextField) get("maxOrbitIterField")).getBackground());
	}

	@Test
	void untickingIterateOrbitShowsTheWholeOrbitAgain() {
		click(mandel, mandel.getXPixel(-0.5), mandel.getYPixel(0.5));
		tick("iterateOrbitBox");
		for (int i = 0; i < 3; i++) {
			press("numOrbitIterPlusButton");
		}
		assertEquals(4, rows().length);
		// Unticking brings back the full 400 iterations in both the table and the plot.
		tick("iterateOrbitBox");
		assertEquals(401, rows().length);
		assertEquals(401, (int) field(get("criticalOrbitPlot"), "numPoints"));
	}

	@Test
	void updateRightAfterStartIsValidAndColorsC() {
		// Pressing update before any edit must accept the default fields and color the square of c
		// = -1 black.
		press("updateButton");
		for (String f : new String[] {"constantCReField", "constantCImField", "numOrbitIterField", "mandelMaxIterField"}) {
			assertNotEquals(ERROR, ((JTextField) get(f)).getBackground(), f);
		}
		assertEquals(BLACK, pixel(mandel.getXPixel(-1.0), mandel.getYPixel(0.0)));
	}

	@Test
	void updateComputesTheOrbitAgainForNewOrbitSettings() {
		type("maxOrbitIterField", "1000");
		press("updateButton");
		// 1000 iterations plus row 0 give 1001 rows, and z_999 is -1 because the odd iterates of
		// the period-2 orbit are -1.
		assertEquals(1001, rows().length);
		assertArrayEquals(new double[] {-1, 0}, z(999));
		assertEquals(1001, (int) field(get("criticalOrbitPlot"), "numPoints"));
		assertEquals("Period=2", period());
	}

	@Test
	void invalidFieldsAreHighlightedAndChangeNothingUntilMended() {
		type("constantCReField", "abc");
		type("mandelMaxIterField", "2.5");
		// abc is not a number and 2.5 is not accepted as an iteration count, so both fields turn
		// red and the orbit keeps c = -1.
		press("updateButton");
		assertEquals(ERROR, ((JTextField) get("constantCReField")).getBackground());
		assertEquals(ERROR, ((JTextField) get("mandelMaxIterField")).getBackground());
		assertArrayEquals(new double[] {-1, 0}, z(1));

		type("constantCReField", "-0.5");
		type("mandelMaxIterField", "100");
		// Once both fields are mended, update takes c = -0.5, whose z_1 is -0.5.
		press("updateButton");
		assertNotEquals(ERROR, ((JTextField) get("constantCReField")).getBackground());
		assertArrayEquals(new double[] {-0.5, 0}, z(1));
	}

	@Test
	void updateWithNewDomainRedrawsColoredSquaresInIt() {
		click(mandel, mandel.getXPixel(-1.0), mandel.getYPixel(0.0));
		type("mandelXMinField", "-1.5");
		type("mandelXMaxField", "-0.5");
		type("mandelYMinField", "-0.5");
		type("mandelYMaxField", "0.5");
		// The new domain, [-1.5, -0.5] on both axes after the shift, remaps the pixels, and the
		// square for c = -1 must be redrawn at its new pixel.
		press("updateButton");
		assertEquals(-1.5, mandel.getXVal(0), 1e-15);
		assertEquals(BLACK, pixel(mandel.getXPixel(-1.0), mandel.getYPixel(0.0)));
	}

	@Test
	void domainChoiceBoxSetsRangeAndKeepsColoredSquares() {
		int px = mandel.getXPixel(-1.0);
		click(mandel, px, mandel.getYPixel(0.0));
		// Index 6 selects [-2, 2] on both axes. The square for c = -1 moves to its new pixel, and
		// the old pixel px, now a different c, is white.
		onEdt(() -> ((JComboBox<?>) get("mandelDomainChoiceBox")).setSelectedIndex(6));
		assertEquals("-2", ((DoubleField) get("mandelXMinField")).getText());
		assertArrayEquals(new double[] {-2, 2, -2, 2}, (double[]) get("mandelDomainRange"));
		assertEquals(-2.0, mandel.getXVal(0), 1e-15);
		assertEquals(BLACK, pixel(mandel.getXPixel(-1.0), mandel.getYPixel(0.0)));
		assertEquals(WHITE, pixel(px, mandel.getYPixel(0.0)));
	}

	@Test
	void cursorLabelShowsThePointUnderTheMouse() {
		mouse(mandel, MouseEvent.MOUSE_MOVED, 150, 120);
		// Moving the mouse to (150, 120) must show that point with four decimals, formatted here
		// with Locale.US.
		String expected = String.format(Locale.US, "(%.4f, %.4f)", mandel.getXVal(150), mandel.getYVal(120));
		assertEquals(expected, ((JLabel) get("mandelCursorLocationLabel")).getText());
	}
}
