/*
 * Checks the grapher's mapping between pixels and plot values, and the zoom rectangle it builds
 * from press, drag and release events.
 */
package com.bribefen.datagrapher2d;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class DataGrapher2DTest {

	private static MouseEvent at(DataGrapher2D grapher, int x, int y) {
		return new MouseEvent(grapher, MouseEvent.MOUSE_DRAGGED, 0, 0, x, y, 1, false);
	}

	@Test
	void pixelsAndValuesAreInverseOverThePlotRegion() {
		DataGrapher2D grapher = new DataGrapher2D();
		grapher.setSize(312, 224);
		grapher.setDomainRange(new double[] {-3, 1, -1, 1});
		// At 312×224 the x values -3 and 1 sit at pixels 12 and 300, a 12-pixel margin on each
		// side; the y values 1 and -1 sit at pixels 12 and 212.
		assertEquals(-3.0, grapher.getXVal(12), 1e-15);
		assertEquals(1.0, grapher.getXVal(300), 1e-15);
		assertEquals(1.0, grapher.getYVal(12), 1e-15, "y grows upward");
		assertEquals(-1.0, grapher.getYVal(212), 1e-15);
		// The round trip holds for every seventh pixel, margins included.
		for (int p = 0; p < 312; p += 7) {
			assertEquals(p, grapher.getXPixel(grapher.getXVal(p)));
			assertEquals(p, grapher.getYPixel(grapher.getYVal(p)));
		}
	}

	@Test
	void releaseReportsARectangleButNotAPlainClick() {
		DataGrapher2D grapher = new DataGrapher2D();
		grapher.setSize(100, 100);
		grapher.mousePressed(at(grapher, 40, 40));
		assertFalse(grapher.mouseReleased(at(grapher, 40, 40)));

		grapher.mousePressed(at(grapher, 70, 60));
		grapher.mouseDragged(at(grapher, 30, 50));
		// The rectangle spans the press point (70, 60) and the release point (20, 30): left 20,
		// top 30, width 50, height 30; the drag to (30, 50) has no effect on it.
		assertTrue(grapher.mouseReleased(at(grapher, 20, 30)));
		assertEquals(20, grapher.getZoomRectX());
		assertEquals(30, grapher.getZoomRectY());
		assertEquals(50, grapher.getZoomRectWidth());
		assertEquals(30, grapher.getZoomRectHeight());
	}
}
