/*
 * Stand-in helper (not host code): base of every stand-in EMF model object; its typed
 * getters and setters read and write the features its StubPackage declared.
 */
package stubs.host.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class StubObject extends DynamicEObjectImpl {

	/** The feature's value; null where this class has no such feature. */
	protected Object get(String feature) {
		EStructuralFeature f = eClass().getEStructuralFeature(feature);
		return f == null ? null : eGet(f);
	}

	protected void set(String feature, Object value) {
		eSet(eClass().getEStructuralFeature(feature), value);
	}

	protected String str(String feature) {
		return (String) get(feature);
	}

	protected boolean bool(String feature) {
		Object v = get(feature);
		return v != null && (Boolean) v;
	}

	@SuppressWarnings("unchecked")
	protected <T> EList<T> list(String feature) {
		return (EList<T>) get(feature);
	}
}
