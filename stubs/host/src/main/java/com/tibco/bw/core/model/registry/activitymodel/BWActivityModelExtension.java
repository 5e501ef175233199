/* Stand-in for the host product's activity model registry: one registered model. */
package com.tibco.bw.core.model.registry.activitymodel;

import com.tibco.bw.design.api.BWActivityModelHelper;

public interface BWActivityModelExtension {
	BWActivityModelHelper getModelHelper();
}
