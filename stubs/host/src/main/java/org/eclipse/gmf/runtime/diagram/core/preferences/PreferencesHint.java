/* Stand-in for the GMF runtime (not served): names the preference store that a diagram's new
 * views take their default appearance from. */
package org.eclipse.gmf.runtime.diagram.core.preferences;

public class PreferencesHint {

	public PreferencesHint(String id) {
	}
}
