/* Stand-in for the Eclipse BPEL model's EMF package (org.eclipse.bpel.model, not served). */
package org.eclipse.bpel.model;

import org.eclipse.bpel.model.impl.BPELPackageImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface BPELPackage extends EPackage {
	String eNS_URI = "http://docs.oasis-open.org/wsbpel/2.0/process/executable";

	BPELPackage eINSTANCE = BPELPackageImpl.init();

	EClass getProcess();

	EClass getImport();

	EClass getActivity();

	EClass getFlow();

	EClass getLink();

	EClass getSource();

	EClass getSources();

	EClass getTarget();

	EClass getTargets();

	EClass getCondition();

	EClass getVariables();

	EClass getVariable();

	EClass getFaultHandler();

	/**
	 * Holds only FLOW, while Eclipse BPEL's Literals name every class and feature.
	 */
	interface Literals {
		EClass FLOW = eINSTANCE.getFlow();
	}
}
