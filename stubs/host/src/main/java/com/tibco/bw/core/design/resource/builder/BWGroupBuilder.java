/* Stand-in for the design studio's group builder. */
package com.tibco.bw.core.design.resource.builder;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;

public class BWGroupBuilder {

	public static final BWGroupBuilder INSTANCE = new BWGroupBuilder();

	/** The group no longer accumulates the activity's output. */
	public void removeAccumulateOutput(Flow group, Activity activity) {
		group.getAccumulated().remove(activity);
	}
}
