/* Stand-in for the design studio's conversation (correlation) design helper. The stand-in process model holds no property aliases or correlations, so there is nothing for these to remove. */
package com.tibco.bw.core.design.resource.builder;

import java.util.List;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Process;

public class BWConversationDesignHelper {

	public static final BWConversationDesignHelper INSTANCE = new BWConversationDesignHelper();

	public void deletePropertyAliasForActivity(Activity activity) {
	}

	public void clearCorrelations(List<Activity> activities, Process process) {
	}
}
