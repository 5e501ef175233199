/* Stand-in for the design studio's link queries, computed from the link's ends, label, type and transition condition. */
package com.tibco.bw.core.design.resource.builder;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Condition;
import org.eclipse.bpel.model.Link;

public class BWLinkHelper {

	public static final BWLinkHelper INSTANCE = new BWLinkHelper();

	/** The activities at the two ends of a link; either may be null. */
	public static class LinkInfo {
		private final Activity sourceActivity, targetActivity;

		LinkInfo(Activity sourceActivity, Activity targetActivity) {
			this.sourceActivity = sourceActivity;
			this.targetActivity = targetActivity;
		}

		public Activity getSourceActivity() { return sourceActivity; }

		public Activity getTargetActivity() { return targetActivity; }
	}

	public LinkInfo getLinkInfoFrom(Link link) {
		BWProcessHelper h = BWProcessHelper.INSTANCE;
		return new LinkInfo(link.getSources().isEmpty() ? null : h.getActivity(link.getSources().get(0).eContainer()),
				link.getTargets().isEmpty() ? null : h.getActivity(link.getTargets().get(0).eContainer()));
	}

	public String getLinkLabel(Link link) {
		return link.getLabel();
	}

	public String getLinkType(Link link) {
		return link.getType();
	}

	public String getLinkDesignExpression(Link link) {
		Condition c = condition(link);
		return c == null ? null : c.getDesignExpression();
	}

	public String getLinkRuntimeExpression(Link link) {
		Condition c = condition(link);
		return c == null ? null : c.getRuntimeExpression();
	}

	private static Condition condition(Link link) {
		return link.getSources().isEmpty() ? null : link.getSources().get(0).getTransitionCondition();
	}
}
