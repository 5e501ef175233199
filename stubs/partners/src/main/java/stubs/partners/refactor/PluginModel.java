/* Sample partner plug-in for the refactoring: the EMF model of its activities' configuration, declared by code. */
package stubs.partners.refactor;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;

import stubs.host.emf.StubObject;
import stubs.host.emf.StubPackage;

/**
 * Singleton EMF package with one activity class holding string attributes kind and service, which
 * create fills.
 */
public class PluginModel extends StubPackage {

	public static final PluginModel eINSTANCE = new PluginModel();

	public final EClass activity = eClass("AdbPluginActivity", StubObject::new);
	public final EAttribute kind = attr(activity, "kind", EcorePackage.eINSTANCE.getEString());
	public final EAttribute service = attr(activity, "service", EcorePackage.eINSTANCE.getEString());

	private PluginModel() {
		super("adbplugin", "http://stubs.partners/adb/plugin");
	}

	public EObject create(String kindValue, String serviceValue) {
		EObject o = getEFactoryInstance().create(activity);
		o.eSet(kind, kindValue);
		o.eSet(service, serviceValue);
		return o;
	}
}
