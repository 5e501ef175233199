/*
 * Stand-in for the design studio's refactoring arguments over BW projects: a type code, the
 * enablement of each participant by name, and the selection. Type codes are bit sets: the
 * arguments have a type when they carry all its bits, so type 0 (no bits) fits any arguments.
 */
package com.tibco.bw.core.design.resource.refactoring.participant;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

public class BWProjectsRefactoringArguments extends RefactoringArguments {

	private final int type;

	private final Map<String, Boolean> enabled = new HashMap<>();

	private IStructuredSelection selection;

	public BWProjectsRefactoringArguments(int type) {
		this.type = type;
	}

	public boolean hasType(int type) {
		return (this.type & type) == type;
	}

	public void setEnabled(String participantName, boolean enabled) {
		this.enabled.put(participantName, enabled);
	}

	/** False for a participant never set. */
	public boolean isEnabled(String participantName) {
		return Boolean.TRUE.equals(enabled.get(participantName));
	}

	public IStructuredSelection getSelection() {
		return selection;
	}

	public void setSelection(IStructuredSelection selection) {
		this.selection = selection;
	}
}
