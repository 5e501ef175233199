/* Stand-in for the Eclipse BPEL model's factory (not served). */
package org.eclipse.bpel.model;

import org.eclipse.emf.ecore.EClass;

/**
 * Lacks createFlow and createScope, which the Eclipse BPEL factory offers with one create method
 * per class.
 */
public class BPELFactory {
	public static final BPELFactory eINSTANCE = new BPELFactory();

	private static final BPELPackage P = BPELPackage.eINSTANCE;

	@SuppressWarnings("unchecked")
	private static <T> T create(EClass eClass) {
		return (T) P.getEFactoryInstance().create(eClass);
	}

	public Process createProcess() { return create(P.getProcess()); }

	public Import createImport() { return create(P.getImport()); }

	public Link createLink() { return create(P.getLink()); }

	public Source createSource() { return create(P.getSource()); }

	public Sources createSources() { return create(P.getSources()); }

	public Target createTarget() { return create(P.getTarget()); }

	public Targets createTargets() { return create(P.getTargets()); }

	public Condition createCondition() { return create(P.getCondition()); }

	public Variables createVariables() { return create(P.getVariables()); }

	public Variable createVariable() { return create(P.getVariable()); }
}
