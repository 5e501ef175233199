/* Stand-in for the host product's 6.x adapter palette transport model: its classes, built by code. */
package com.tibco.bw.palette.adapter.model.adapter.transport.impl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcorePackage.Literals;

import com.tibco.bw.palette.adapter.model.adapter.transport.DefaultTransport;
import com.tibco.bw.palette.adapter.model.adapter.transport.JMSDeliveryMode;
import com.tibco.bw.palette.adapter.model.adapter.transport.JMSTransport;
import com.tibco.bw.palette.adapter.model.adapter.transport.TibrvMessageFormat;
import com.tibco.bw.palette.adapter.model.adapter.transport.TibrvTransport;
import com.tibco.bw.palette.adapter.model.adapter.transport.TransportPackage;
import com.tibco.bw.palette.adapter.model.adapter.transport.TransportType;

import stubs.host.emf.StubObject;
import stubs.host.emf.StubPackage;

public class TransportPackageImpl extends StubPackage implements TransportPackage {
	private final EClass defaultTransport, jmsTransport, tibrvTransport;

	/**
	 * Unlike EMF's generated init(), which reuses an instance already in the package registry,
	 * this always builds a new package; eINSTANCE calls it once.
	 */
	public static TransportPackage init() {
		return new TransportPackageImpl();
	}

	private TransportPackageImpl() {
		super("transport", "http://stubs.host/adapter/transport");
		EClass transport = eClass("Transport", null);
		attr(transport, "transportType", eEnum(TransportType.class));
		defaultTransport = eClass("DefaultTransport", DefaultTransportImpl::new, transport);
		jmsTransport = eClass("JMSTransport", JMSTransportImpl::new, transport);
		attrs(jmsTransport, Literals.ESTRING, "subject", "durableName");
		attr(jmsTransport, "deliveryMode", eEnum(JMSDeliveryMode.class));
		attr(jmsTransport, "timeToLive", Literals.ELONG);
		attrs(jmsTransport, Literals.EBOOLEAN, "overrideTransaction", "JNDILookup", "durable");
		attr(jmsTransport, "jmsApplicationProperties", dataType(QName.class));
		tibrvTransport = eClass("TibrvTransport", TibrvTransportImpl::new, transport);
		attrs(tibrvTransport, Literals.ESTRING, "subject", "service", "network", "daemon", "preRegListeners");
		attr(tibrvTransport, "messageFormat", eEnum(TibrvMessageFormat.class));
		attr(tibrvTransport, "timeLimit", Literals.ELONG);
	}

	public EClass getDefaultTransport() {
		return defaultTransport;
	}

	public EClass getJMSTransport() {
		return jmsTransport;
	}

	public EClass getTibrvTransport() {
		return tibrvTransport;
	}

	/** Accessors of all three kinds; each subclass is typed by its own EClass and interface. */
	static class TransportImpl extends StubObject {
		public void setTransportType(TransportType v) {
			set("transportType", v);
		}

		public void setSubject(String v) {
			set("subject", v);
		}

		public void setDeliveryMode(JMSDeliveryMode v) {
			set("deliveryMode", v);
		}

		public void setTimeToLive(long v) {
			set("timeToLive", v);
		}

		public void setOverrideTransaction(boolean v) {
			set("overrideTransaction", v);
		}

		public void setJNDILookup(boolean v) {
			set("JNDILookup", v);
		}

		public void setDurable(boolean v) {
			set("durable", v);
		}

		public void setDurableName(String v) {
			set("durableName", v);
		}

		public void setJmsApplicationProperties(QName v) {
			set("jmsApplicationProperties", v);
		}

		public void setMessageFormat(TibrvMessageFormat v) {
			set("messageFormat", v);
		}

		public void setService(String v) {
			set("service", v);
		}

		public void setNetwork(String v) {
			set("network", v);
		}

		public void setDaemon(String v) {
			set("daemon", v);
		}

		public void setPreRegListeners(String v) {
			set("preRegListeners", v);
		}

		public void setTimeLimit(long v) {
			set("timeLimit", v);
		}
	}

	static class DefaultTransportImpl extends TransportImpl implements DefaultTransport {
	}

	static class JMSTransportImpl extends TransportImpl implements JMSTransport {
	}

	static class TibrvTransportImpl extends TransportImpl implements TibrvTransport {
	}
}
