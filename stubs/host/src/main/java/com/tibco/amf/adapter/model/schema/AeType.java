/* Stand-in for the host product's adapter schema model: an adapter class (its resource URI tells the schema version). */
package com.tibco.amf.adapter.model.schema;

import org.eclipse.emf.ecore.EObject;

public interface AeType extends EObject {
}
