/* Stand-in for the GMF runtime (not served): destroys a model element. */
package org.eclipse.gmf.runtime.emf.type.core.commands;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class DestroyElementCommand {

	/** Removes an attached element and every reference to it; a detached element is left alone. */
	public static void destroy(EObject element) {
		if (element.eContainer() != null || element.eResource() != null) {
			EcoreUtil.delete(element);
		}
	}
}
