/* Stand-in for the Eclipse BPEL model (not served): a flow (group) of activities joined by its links; accumulated: activities whose output the group accumulates. */
package org.eclipse.bpel.model;

import org.eclipse.emf.common.util.EList;

public interface Flow extends Activity {
	EList<Activity> getActivities();

	EList<Link> getLinks();

	EList<Activity> getAccumulated();
}
