package com.bribefen.taggedintpropertyeditor;

import java.beans.PropertyEditorSupport;

/*! A property editor for an int property that takes one of a few named values. A bean builder shows the tags
 * in a drop-down box and writes the Java initialization string of the chosen value.
 */
public class TaggedIntPropertyEditor extends PropertyEditorSupport {

	//! One named value: its tag, the int and the Java code that stands for it.
	public static class TaggedInt {
		private String tag;
		private int value;
		private String javaInitializationString;

		public TaggedInt(String tag, int value, String javaInitializationString) {
			this.tag = tag;
			this.value = value;
			this.javaInitializationString = javaInitializationString;
		}
	}

	private TaggedInt[] taggedInts;

	/**
	 * The tags are offered in the order of this array.
	 */
	public TaggedIntPropertyEditor(TaggedInt[] taggedInts) {
		this.taggedInts = taggedInts;
	}

	@Override
	public String[] getTags() {
		String[] tags = new String[taggedInts.length];
		for (int i = 0; i < taggedInts.length; i++) {
			tags[i] = taggedInts[i].tag;
		}
		return tags;
	}

	@Override
	public String getAsText() {
		TaggedInt current = current();
		// Null when the value matches none of the named values.
		return (current == null) ? null : current.tag;
	}

	@Override
	public void setAsText(String tag) {
		for (TaggedInt taggedInt : taggedInts) {
			// The first entry with an equal tag wins. A null tag matches nothing, so it throws.
			if (taggedInt.tag.equals(tag)) {
				setValue(taggedInt.value);
				return;
			}
		}
		// Text that names no value is refused, as PropertyEditor expects of bad text.
		throw new IllegalArgumentException("Unknown tag: " + tag);
	}

	@Override
	public String getJavaInitializationString() {
		TaggedInt current = current();
		// For a value with no entry, the superclass's string is used.
		return (current == null) ? super.getJavaInitializationString() : current.javaInitializationString;
	}

	// The named value that holds the editor's value, null if none does.
	private TaggedInt current() {
		for (TaggedInt taggedInt : taggedInts) {
			// Only an Integer value matches; a Long of the same number does not. With duplicate
			// values, the first entry wins.
			if (Integer.valueOf(taggedInt.value).equals(getValue())) {
				return taggedInt;
			}
		}
		return null;
	}
}
