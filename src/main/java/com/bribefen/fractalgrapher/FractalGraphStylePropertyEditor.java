package com.bribefen.fractalgrapher;

import com.bribefen.taggedintpropertyeditor.TaggedIntPropertyEditor;

/*! A FractalGraphStyle property editor that loads into the BeanBox and displays the fractalGraphStyle property in FractalGrapher.
 * A fractalGraphStyle drop-down box is added to the property list of the BeanBox and the desired fractalGraphStyle can be selected.
 * \sa FractalGrapher
 */
public class FractalGraphStylePropertyEditor  extends TaggedIntPropertyEditor {
	private static TaggedInt[] tags = null;
	
	static {
		// The length must match the six entries below, and their order is the order shown in the
		// drop-down.
		tags = new TaggedInt[6];

		// Each third argument is the Java source for the value and must name the same
		// FractalGrapher constant as the second argument.
		tags[0] = new TaggedInt("Mandelbrot", FractalGrapher.MANDELBROT, "FractalGrapher.MANDELBROT");
		tags[1] = new TaggedInt("Julia", FractalGrapher.JULIA, "FractalGrapher.JULIA");
		tags[2] = new TaggedInt("Real Newton", FractalGrapher.REAL_NEWTON, "FractalGrapher.REAL_NEWTON");
		tags[3] = new TaggedInt("Complex Newton", FractalGrapher.COMPLEX_NEWTON, "FractalGrapher.COMPLEX_NEWTON");
		tags[4] = new TaggedInt("Complex Newton Parameter Plane", FractalGrapher.COMPLEX_NEWTON_PARAMETER_PLANE, "FractalGrapher.COMPLEX_NEWTON_PARAMETER_PLANE");
		tags[5] = new TaggedInt("Complex Newton Dynamic Plane", FractalGrapher.COMPLEX_NEWTON_DYNAMIC_PLANE, "FractalGrapher.COMPLEX_NEWTON_DYNAMIC_PLANE");
	}

	public FractalGraphStylePropertyEditor() {
		super(tags);
	}
}
