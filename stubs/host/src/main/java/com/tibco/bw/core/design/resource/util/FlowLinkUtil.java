/* Stand-in for the design studio's flow and link utilities. */
package com.tibco.bw.core.design.resource.util;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class FlowLinkUtil {

	/** The innermost flow holding both activities; null when there is none (or an activity is null). */
	public static Flow getCommonFlow(Activity source, Activity target) {
		if (source != null && target != null) {
			for (EObject o = source.eContainer(); o != null; o = o.eContainer()) {
				if (o instanceof Flow && EcoreUtil.isAncestor(o, target)) {
					return (Flow) o;
				}
			}
		}
		return null;
	}
}
