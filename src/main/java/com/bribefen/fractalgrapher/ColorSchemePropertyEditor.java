package com.bribefen.fractalgrapher;

import com.bribefen.taggedintpropertyeditor.TaggedIntPropertyEditor;

/*! A colorScheme property editor that loads into the BeanBox and displays the colorScheme property in FractalGrapher.
 * A colorScheme drop-down box is added to the property list of the BeanBox and the desired colorScheme can be selected.
 * \sa FractalGrapher
 */
public class ColorSchemePropertyEditor extends TaggedIntPropertyEditor {
	private static TaggedInt[] tags = null;
	
	static {
	    // The length must equal the number of entries below. Adding an entry without raising it
	    // throws during class initialization, and the editor class then fails to load.
	    tags = new TaggedInt[10];
	    
	    // The order here is the drop-down order. The third argument spells the value as Java
	    // source, so it must change whenever a FractalGrapher constant is renamed.
	    tags[0] = new TaggedInt("Alfeld", FractalGrapher.ALFELD, "FractalGrapher.ALFELD");
	    tags[1] = new TaggedInt("Devaney", FractalGrapher.DEVANEY, "FractalGrapher.DEVANEY");
	    tags[2] = new TaggedInt("Heinold Basic", FractalGrapher.HEINOLDBASIC, "FractalGrapher.HEINOLDBASIC");
	    tags[3] = new TaggedInt("Heinold Improved", FractalGrapher.HEINOLDIMPROVED, "FractalGrapher.HEINOLDIMPROVED");
	    tags[4] = new TaggedInt("Ashlock-Jamieson", FractalGrapher.ASHLOCKJAMIESON, "FractalGrapher.ASHLOCKJAMIESON");
	    tags[5] = new TaggedInt("Rolf 1", FractalGrapher.ROLF1, "FractalGrapher.ROLF1");
	    tags[6] = new TaggedInt("Rolf 2", FractalGrapher.ROLF2, "FractalGrapher.ROLF2");
	    tags[7] = new TaggedInt("Black and White", FractalGrapher.BLACK_WHITE, "FractalGrapher.BLACK_WHITE");
	    tags[8] = new TaggedInt("Devaney/Stankewitz", FractalGrapher.DEVANEY_STANKEWITZ, "FractalGrapher.DEVANEY_STANKEWITZ");
	    tags[9] = new TaggedInt("Two color", FractalGrapher.TWO_COLOR, "FractalGrapher.TWO_COLOR");
	}
	
	public ColorSchemePropertyEditor() {
		super(tags);
	}
}
