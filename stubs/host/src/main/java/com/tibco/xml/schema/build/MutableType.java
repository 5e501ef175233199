/* Stand-in for the host product's XML schema model: a type with a content model. */
package com.tibco.xml.schema.build;

import com.tibco.xml.schema.SmModelGroup;
import com.tibco.xml.schema.SmType;

public interface MutableType extends SmType {

	SmModelGroup getContentModel();
}
