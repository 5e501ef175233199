/* Stand-in for the GMF runtime (not served): names the preference store that a diagram's new
 * views take their default appearance from. */
package org.eclipse.gmf.runtime.diagram.core.preferences;

public class PreferencesHint {

	private final String id;

	public PreferencesHint(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
