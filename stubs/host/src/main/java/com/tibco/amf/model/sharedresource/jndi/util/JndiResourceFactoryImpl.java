/*
 * Stand-in for the host product's named-resource (shared-resource file) model: the factory of
 * its resources (saved and loaded as XMI).
 */
package com.tibco.amf.model.sharedresource.jndi.util;

import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class JndiResourceFactoryImpl extends XMIResourceFactoryImpl {
}
