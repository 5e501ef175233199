/* Stand-in for the GEF library (not served): the edit part type, with no member called. */
package org.eclipse.gef;

public interface EditPart {
}
