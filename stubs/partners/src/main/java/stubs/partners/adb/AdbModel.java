/* Sample partner plug-in: the EMF model of its 6.x publish activity, declared by code. */
package stubs.partners.adb;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcorePackage;

import stubs.host.emf.StubObject;
import stubs.host.emf.StubPackage;

public class AdbModel extends StubPackage {

	public static final AdbModel eINSTANCE = new AdbModel();

	public final EClass publish = eClass("AdbPublish", StubObject::new);
	public final EAttribute name = attr(publish, "name", EcorePackage.eINSTANCE.getEString());
	public final EAttribute configuration = attr(publish, "configuration", EcorePackage.eINSTANCE.getEString());
	public final EAttribute service = attr(publish, "service", EcorePackage.eINSTANCE.getEString());

	private AdbModel() {
		super("adb", "http://ns.example.com/partners/adb");
	}
}
