package com.bribefen.fractalgrapher;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/*! Binds ColorSchemePropertyEditor to the colorScheme property and FractalGraphStylePropertyEditor to the
 * fractalGraphStyle property; every other property stays as the Introspector finds it. Subclasses inherit it.
 */
public class FractalGrapherBeanInfo extends SimpleBeanInfo {

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// IGNORE_IMMEDIATE_BEANINFO skips this BeanInfo. The Introspector finds it for
			// FractalGrapher by its name and would otherwise call it again without end.
			PropertyDescriptor[] descriptors = Introspector.getBeanInfo(FractalGrapher.class,
					Introspector.IGNORE_IMMEDIATE_BEANINFO).getPropertyDescriptors();
			for (PropertyDescriptor descriptor : descriptors) {
				if (descriptor.getName().equals("colorScheme")) {
					descriptor.setPropertyEditorClass(ColorSchemePropertyEditor.class);
				} else if (descriptor.getName().equals("fractalGraphStyle")) {
					descriptor.setPropertyEditorClass(FractalGraphStylePropertyEditor.class);
				}
			}
			return descriptors;
		} catch (IntrospectionException ex) {
			// Null makes the Introspector fall back to its own analysis of the properties.
			return null;
		}
	}
}
