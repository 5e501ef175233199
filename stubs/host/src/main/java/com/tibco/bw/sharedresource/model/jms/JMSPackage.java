/* Stand-in for the host product's JMS shared-resource model: its package and the shared-resource type names. */
package com.tibco.bw.sharedresource.model.jms;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

import com.tibco.bw.sharedresource.model.jms.impl.JMSPackageImpl;

public interface JMSPackage extends EPackage {
	QName JMS_CONNECTION_FACTORY_TYPE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/jms",
			"JMSConnectionFactory", "jms");

	QName JNDI_CONNECTION_CONFIGURATION_TYPE_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/jms", "JNDIConnectionConfiguration", "jms");

	JMSPackage eINSTANCE = JMSPackageImpl.init();

	EClass getJNDIConnectionFactory();

	EClass getJNDIConnectionConfiguration();

	EClass getDirectConnectionFactory();
}
