/*
 * Stand-in helper (not host code): builds the host product's EMF packages by code, so that
 * the stand-in models are real EMF objects (EcoreUtil.copy, XMI save and load work on them).
 */
package stubs.host.emf;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class StubPackage extends EPackageImpl {

	private final Map<EClass, Supplier<? extends EObject>> impls = new HashMap<>();

	protected StubPackage(String name, String nsURI) {
		setName(name);
		setNsPrefix(name);
		setNsURI(nsURI);
		createResource(nsURI); // like a generated package: lets XMI files name it by java:// schema location
		setEFactoryInstance(new EFactoryImpl() {
			@Override
			public EObject create(EClass eClass) {
				Supplier<? extends EObject> impl = impls.get(eClass);
				if (impl == null) {
					return super.create(eClass);
				}
				EObject object = impl.get();
				((StubObject) object).eSetClass(eClass);
				return object;
			}

			@Override
			public Object createFromString(EDataType eDataType, String value) {
				if (value != null && eDataType.getInstanceClass() == QName.class) {
					return QName.valueOf(value);
				}
				Object v = super.createFromString(eDataType, value);
				return v instanceof EEnumLiteral ? ((EEnumLiteral) v).getInstance() : v;
			}
		});
		EPackage.Registry.INSTANCE.put(nsURI, this);
	}

	/** A class whose instances are made by {@code impl} (null: abstract). */
	protected EClass eClass(String name, Supplier<? extends EObject> impl, EClass... supers) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		eClass.setAbstract(impl == null);
		for (EClass s : supers) {
			eClass.getESuperTypes().add(s);
		}
		getEClassifiers().add(eClass);
		if (impl != null) {
			impls.put(eClass, impl);
		}
		return eClass;
	}

	protected EAttribute attr(EClass owner, String name, EClassifier type) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(type);
		owner.getEStructuralFeatures().add(a);
		return a;
	}

	/** Attributes of one {@code type}, one per name. */
	protected void attrs(EClass owner, EClassifier type, String... names) {
		for (String name : names) {
			attr(owner, name, type);
		}
	}

	/** A data type for a Java class (QName values are written as {ns}local). */
	protected EDataType dataType(Class<?> type) {
		EDataType d = EcoreFactory.eINSTANCE.createEDataType();
		d.setName(type.getSimpleName());
		d.setInstanceClass(type);
		getEClassifiers().add(d);
		return d;
	}

	protected EReference ref(EClass owner, String name, EClass type, boolean containment, boolean many) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(type);
		r.setContainment(containment);
		r.setUpperBound(many ? -1 : 1);
		owner.getEStructuralFeatures().add(r);
		return r;
	}

	/** The constant of a stand-in enum whose literal is {@code literal}; null when none is. */
	public static <E extends Enum<E> & Enumerator> E byLiteral(Class<E> type, String literal) {
		for (E e : type.getEnumConstants()) {
			if (e.getLiteral().equals(literal)) {
				return e;
			}
		}
		return null;
	}

	/** An enum data type backed by the Java enum {@code type}. */
	protected <E extends Enum<E> & Enumerator> EEnum eEnum(Class<E> type) {
		EEnum eEnum = EcoreFactory.eINSTANCE.createEEnum();
		eEnum.setName(type.getSimpleName());
		eEnum.setInstanceClass(type);
		for (E e : type.getEnumConstants()) {
			EEnumLiteral l = EcoreFactory.eINSTANCE.createEEnumLiteral();
			l.setName(e.getName());
			l.setLiteral(e.getLiteral());
			l.setValue(e.getValue());
			l.setInstance(e);
			eEnum.getELiterals().add(l);
		}
		getEClassifiers().add(eEnum);
		return eEnum;
	}
}
