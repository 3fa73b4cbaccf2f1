/*
 * Checks the fractal graphers on cases with known answers: Newton's method on z^3 - 1, z^5 - z and
 * a typed real function, the filled Julia set and Mandelbrot set for c = -1, and the bean editor
 * of the color scheme. Images are read back from the grapher's private pixelColors array rather
 * than painted, and points are placed through the grapher's own value-to-pixel mapping.
 */
package com.bribefen.fractalgrapher;

import static com.bribefen.TestSupport.field;
import static com.bribefen.TestSupport.paint;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.bribefen.complex.Complex;
import com.bribefen.functionparser.FunctionParser;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

class FractalGraphersTest {
	/**
	 * Opaque black as an ARGB int, the color the tests expect for a point that never escapes.
	 */
	private static final int NO_ESCAPE = 0xFF000000;

	/**
	 * Newton data for z^3 - 1 with derivative 3z^2, starting at 0; a step is unconverged while its
	 * squared modulus exceeds convergenceCriterionValSquared, which the base class supplies.
	 */
	static class CubeRootsOfOne extends ComplexNewtonFuncAbstractClass {
		public Complex f(Complex z) {
			return z.mul(z).mul(z).sub(new Complex(1, 0));
		}

		public Complex fdot(Complex z) {
			return z.mul(z).mul(3.0);
		}

		public boolean notConverged(Complex step) {
			return step.abs2() > convergenceCriterionValSquared;
		}

		public Complex getInitialValue() {
			return new Complex(0, 0);
		}
	}

	// f(z) = z^5 - z: the roots 0, 1, -1, i and -i share real or imaginary parts
	static class FifthPowerMinusZ extends CubeRootsOfOne {
		public Complex f(Complex z) {
			return z.mul(z).mul(z).mul(z).mul(z).sub(z);
		}

		public Complex fdot(Complex z) {
			return z.mul(z).mul(z).mul(z).mul(5.0).sub(new Complex(1, 0));
		}
	}

	/**
	 * A square grapher over [-2, 2] × [-2, 2] with the Devaney scheme; callers compute the image
	 * with createBackgroundImage.
	 */
	private static ComplexNewtonGrapher newton(ComplexNewtonFuncAbstractClass func, int size) {
		ComplexNewtonGrapher grapher = new ComplexNewtonGrapher();
		grapher.setSize(size, size);
		grapher.setFunc(func);
		grapher.setFractalGraphStyle(FractalGrapher.COMPLEX_NEWTON);
		grapher.setColorScheme(FractalGrapher.DEVANEY);
		grapher.setDomainRange(new double[] {-2, 2, -2, 2});
		return grapher;
	}

	private static int colorAt(FractalGrapher grapher, double x, double y) {
		// pixelColors is row-major, width pixels per row: on a 124-wide image, pixel (62, 10) is
		// at 62 + 10 × 124 = 1302.
		int[] pixels = field(grapher, "pixelColors");
		return pixels[grapher.getXPixel(x) + grapher.getYPixel(y) * grapher.getWidth()];
	}

	@Test
	void complexNewtonFindsTheCubeRootsOfOneAndColorsEachBasin() {
		ComplexNewtonGrapher grapher = newton(new CubeRootsOfOne(), 124);
		grapher.createBackgroundImage();

		assertEquals(3, grapher.getNumRoots());
		HashSet<Integer> colors = new HashSet<Integer>();
		for (int k = 0; k < 3; k++) {
			Complex root = grapher.getRoots(k);
			assertEquals(1.0, root.abs(), 1e-9);
			assertEquals(1.0, root.mul(root).mul(root).re(), 1e-9);
			// Test points at radius 0.9 and angles 0, 120 and 240 degrees lie near the three
			// roots, so three distinct colors means each basin got its own.
			int color = colorAt(grapher, 0.9 * Math.cos(2 * Math.PI * k / 3), 0.9 * Math.sin(2 * Math.PI * k / 3));
			assertNotEquals(NO_ESCAPE, color);
			colors.add(color);
		}
		assertEquals(3, colors.size());
	}

	// Newton's method on a small square about each root in turn, appending the roots: the search for each
	// starts at the root found last
	private static void visitRoots(double[][] visits) {
		// A 40-pixel square over a 0.02-wide domain puts every start close to one root;
		// createBackgroundImage(true) keeps the roots already found and appends new ones, and
		// getWhichRoot(0, 0) gives the root index of the corner pixel.
		ComplexNewtonGrapher grapher = newton(new FifthPowerMinusZ(), 40);
		for (double[] r : visits) {
			grapher.setDomainRange(new double[] {r[0] - 0.01, r[0] + 0.01, r[1] - 0.01, r[1] + 0.01});
			grapher.createBackgroundImage(true);
			Complex root = grapher.getRoots(grapher.getWhichRoot(0, 0));
			assertEquals(r[0], root.re(), 1e-9);
			assertEquals(r[1], root.im(), 1e-9);
		}
	}

	@Test
	void complexNewtonTellsApartRootsThatShareAPart() {
		// The orders come back to roots already found and move between roots that share a real
		// part (0, i, -i) or an imaginary part (-1, 0, 1), so a match on one part alone would name
		// the wrong root.
		visitRoots(new double[][] {{-1, 0}, {0, 1}, {0, 0}, {1, 0}, {0, -1}, {-1, 0}, {0, 1}});
		visitRoots(new double[][] {{0, -1}, {1, 0}, {0, 0}});
	}

	@Test
	void complexNewtonKeepsItsRootsWhenAStartIsARootAndOnAResizeWithAppendRoots() {
		ComplexNewtonGrapher grapher = newton(new CubeRootsOfOne(), 124);
		grapher.setDomainRange(new double[] {1, 3, -2, 0}); // the first start is the root 1
		grapher.createBackgroundImage();
		// The root reached from that start is stored first and is exactly 1+0i.
		assertEquals(1.0, grapher.getRoots(0).re());
		assertEquals(0.0, grapher.getRoots(0).im());
		assertEquals(3, grapher.getNumRoots());

		// After the resize, appending over the full square finds the other roots again without
		// adding copies, so the count stays 3 and root 0 keeps its place.
		grapher.setSize(100, 100);
		grapher.setDomainRange(new double[] {-2, 2, -2, 2});
		grapher.createBackgroundImage(true);
		assertEquals(3, grapher.getNumRoots());
		assertEquals(1.0, grapher.getRoots(0).re());
		for (int k = 0; k < 3; k++) {
			assertEquals(1.0, grapher.getRoots(k).mul(grapher.getRoots(k)).mul(grapher.getRoots(k)).re(), 1e-9);
		}
	}

	@Test
	void complexNewtonDefaultSchemeColorsEachBasin() {
		ComplexNewtonGrapher grapher = new ComplexNewtonGrapher();
		grapher.setSize(90, 90);
		grapher.setFunc(new CubeRootsOfOne());
		grapher.setFractalGraphStyle(FractalGrapher.COMPLEX_NEWTON);
		// No setColorScheme call here, so the grapher's default scheme must still give the three
		// basins three colors.
		grapher.setUsingBackgroundImage(true);
		grapher.setDomainRange(new double[] {-2, 2, -2, 2});
		grapher.createBackgroundImage();

		HashSet<Integer> colors = new HashSet<Integer>();
		for (int k = 0; k < 3; k++) {
			colors.add(colorAt(grapher, 0.9 * Math.cos(2 * Math.PI * k / 3), 0.9 * Math.sin(2 * Math.PI * k / 3)));
		}
		assertEquals(3, colors.size());
	}

	@Test
	void realNewtonFindsAndOrdersTheRootsOfATypedFunction() {
		RealNewtGrapher grapher = new RealNewtGrapher();
		grapher.setSize(224, 60);
		// x^3 - x has roots -1, 0 and 1; rootOrder lists root indices in ascending order of value.
		grapher.setFunc(new FunctionParser("x^3 - x"));
		grapher.setColorScheme(FractalGrapher.DEVANEY);
		grapher.setHashmarkHeight(5);
		grapher.setDomainRange(new double[] {-2, 2, -1, 1});
		grapher.createBackgroundImage();

		assertEquals(3, grapher.getNumRoots());
		int[] rootOrder = field(grapher, "rootOrder");
		double[] sorted = new double[3];
		for (int k = 0; k < 3; k++) {
			sorted[k] = grapher.getRoots(rootOrder[k]);
		}
		assertArrayEquals(new double[] {-1, 0, 1}, sorted, 1e-12);
		// Starts at -1.5 and 1.5 run to the roots -1 and 1, so their colors differ; the point at y
		// = 0.1 takes the color of its x.
		int left = colorAt(grapher, -1.5, 0);
		int right = colorAt(grapher, 1.5, 0);
		assertNotEquals(left, right);
		assertEquals(left, colorAt(grapher, -1.5, 0.1), "the band above the axis");

		grapher.setSize(200, 60);
		// Shrinking the width and appending must keep the roots and their colors, so -1.5 keeps
		// its color.
		grapher.createBackgroundImage(true);
		assertEquals(3, grapher.getNumRoots());
		assertEquals(left, colorAt(grapher, -1.5, 0), "the roots kept on a resize with appendRoots");
	}

	@Test
	void juliaStyleKeepsFilledJuliaSetInNoEscapeColor() {
		MandelJuliaGrapher grapher = new MandelJuliaGrapher(); // c = -1
		grapher.setFractalGraphStyle(FractalGrapher.JULIA);
		grapher.setSize(100, 100);
		grapher.setDomainRange(new double[] {-2, 2, -2, 2});
		grapher.init();
		// For c = -1, 0 goes to -1 and back to 0, so it never escapes; 1.8 goes to 2.24 and then
		// about 4.02, and escapes.
		assertEquals(NO_ESCAPE, colorAt(grapher, 0.0, 0.0));
		assertNotEquals(NO_ESCAPE, colorAt(grapher, 1.8, 0.0));
	}

	@Test
	void mandelbrotImageIsComputedOnInitOnResizeAndOnANewDomain() {
		MandelJuliaGrapher grapher = new MandelJuliaGrapher();
		grapher.setSize(100, 100);
		grapher.init();
		// c = -1 cycles 0, -1, 0 and stays bounded; for c = 0.5+i the second step is -0.25+2i, of
		// modulus above 2, so it escapes.
		assertEquals(NO_ESCAPE, colorAt(grapher, -1.0, 0.0));
		assertNotEquals(NO_ESCAPE, colorAt(grapher, 0.5, 1.0));

		grapher.setSize(120, 80);
		// Painting after a resize rebuilds the pixel array at the new size, 120 × 80 = 9600
		// entries.
		paint(grapher);
		assertEquals(120 * 80, ((int[]) field(grapher, "pixelColors")).length);
		assertEquals(NO_ESCAPE, colorAt(grapher, -1.0, 0.0));

		// setDomainRange alone recomputes the image; the square within 0.1 of 0 lies inside the
		// main body of the set, so every pixel stays the no-escape color.
		grapher.setDomainRange(new double[] {-0.1, 0.1, -0.1, 0.1});
		int[] pixels = field(grapher, "pixelColors");
		assertEquals(pixels.length, Arrays.stream(pixels).filter(p -> p == NO_ESCAPE).count());
	}

	@Test
	void beanBuilderGetsTheColorSchemeEditor() throws Exception {
		MandelJuliaGrapher grapher = new MandelJuliaGrapher();
		BeanInfo info = Introspector.getBeanInfo(MandelJuliaGrapher.class);
		PropertyDescriptor scheme = null;
		PropertyDescriptor style = null;
		for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
			scheme = pd.getName().equals("colorScheme") ? pd : scheme;
			style = pd.getName().equals("fractalGraphStyle") ? pd : style;
		}
		assertEquals(FractalGraphStylePropertyEditor.class, style.getPropertyEditorClass());
		// The editor for colorScheme lists 10 tags starting with "Alfeld"; it maps a tag to its
		// int, gives the Java code for the current value, maps a value back to its tag and throws
		// on an unknown tag.
		PropertyEditor editor = scheme.createPropertyEditor(grapher);
		assertEquals(10, editor.getTags().length);
		assertEquals("Alfeld", editor.getTags()[0]);

		editor.setAsText("Rolf 1");
		scheme.getWriteMethod().invoke(grapher, editor.getValue());
		assertEquals(FractalGrapher.ROLF1, grapher.getColorScheme());
		assertEquals("FractalGrapher.ROLF1", editor.getJavaInitializationString());
		editor.setValue(FractalGrapher.TWO_COLOR);
		assertEquals("Two color", editor.getAsText());
		assertThrows(IllegalArgumentException.class, () -> editor.setAsText("Plaid"));
	}
}
