/* Stand-in for the host product's 6.x adapter palette model: its classes, built by code. */
package com.tibco.bw.palette.adapter.model.adapter.impl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcorePackage.Literals;

import com.tibco.bw.palette.adapter.model.adapter.AdapterActivity;
import com.tibco.bw.palette.adapter.model.adapter.AdapterPackage;
import com.tibco.bw.palette.adapter.model.adapter.InvokeReqResp;
import com.tibco.bw.palette.adapter.model.adapter.Publish;
import com.tibco.bw.palette.adapter.model.adapter.ReqRespServer;
import com.tibco.bw.palette.adapter.model.adapter.Resp2Req;
import com.tibco.bw.palette.adapter.model.adapter.SendException;
import com.tibco.bw.palette.adapter.model.adapter.Subscriber;
import com.tibco.bw.palette.adapter.model.adapter.WaitMessage;
import com.tibco.bw.palette.adapter.model.adapter.WaitRequest;
import com.tibco.bw.palette.adapter.model.adapter.transport.Transport;
import com.tibco.bw.palette.adapter.model.adapter.transport.TransportPackage;
import com.tibco.bw.palette.adapter.model.adapter.transport.TransportType;

import stubs.host.emf.StubObject;
import stubs.host.emf.StubPackage;

public class AdapterPackageImpl extends StubPackage implements AdapterPackage {
	private final EClass publish, subscriber, reqRespServer, resp2Req, invokeReqResp, sendException, waitMessage,
			waitRequest;

	/**
	 * Unlike the init() that EMF generates, which first returns any instance already in the
	 * package registry, this one always builds a new package; eINSTANCE calls it once.
	 */
	public static AdapterPackage init() {
		return new AdapterPackageImpl();
	}

	private AdapterPackageImpl() {
		super("adapter", "http://stubs.host/adapter");
		TransportPackage tp = TransportPackage.eINSTANCE;
		EClass a = eClass("AdapterActivity", null);
		attrs(a, Literals.ESTRING, "connProperty", "schemaLocation", "adapterService", "serviceName", "clientID",
				"subject", "CMName", "relayAgent", "ledgerFile");
		attrs(a, Literals.EBOOLEAN, "customSchema", "autoGenerateClientID", "syncLedger", "requireOldMessage");
		attrs(a, dataType(QName.class), "inputXsdElement", "outputXsdElement", "errorXsdElement");
		attr(a, "msgTimeout", Literals.EINT);
		attr(a, "transportType", tp.getEClassifier("TransportType"));
		ref(a, "transport", (EClass) tp.getEClassifier("Transport"), true, false);
		publish = eClass("Publish", PublishImpl::new, a);
		attrs(publish, Literals.EBOOLEAN, "requestReply", "useCustomAESchema");
		attrs(publish, Literals.ESTRING, "requestAESchema", "replyAESchema", "customAESchema");
		subscriber = eClass("Subscriber", SubscriberImpl::new, a);
		attr(subscriber, "useCustomAESchema", Literals.EBOOLEAN);
		attrs(subscriber, Literals.ESTRING, "customAESchema", "sequencingKey", "customId");
		reqRespServer = eClass("ReqRespServer", ReqRespServerImpl::new, a);
		attrs(reqRespServer, Literals.ESTRING, "operation", "sequencingKey", "customId");
		resp2Req = eClass("Resp2Req", Resp2ReqImpl::new, a);
		attr(resp2Req, "replyFor", Literals.ESTRING);
		invokeReqResp = eClass("InvokeReqResp", InvokeReqRespImpl::new, a);
		attr(invokeReqResp, "operation", Literals.ESTRING);
		attr(invokeReqResp, "oneWay", Literals.EBOOLEAN);
		sendException = eClass("SendException", SendExceptionImpl::new, a);
		attr(sendException, "sendExceptionTo", Literals.ESTRING);
		waitMessage = eClass("WaitMessage", WaitMessageImpl::new, a);
		attr(waitMessage, "useCustomAESchema", Literals.EBOOLEAN);
		attr(waitMessage, "customAESchema", Literals.ESTRING);
		waitRequest = eClass("WaitRequest", WaitRequestImpl::new, a);
		attr(waitRequest, "operation", Literals.ESTRING);
	}

	public EClass getPublish() {
		return publish;
	}

	public EClass getSubscriber() {
		return subscriber;
	}

	public EClass getReqRespServer() {
		return reqRespServer;
	}

	public EClass getResp2Req() {
		return resp2Req;
	}

	public EClass getInvokeReqResp() {
		return invokeReqResp;
	}

	public EClass getSendException() {
		return sendException;
	}

	public EClass getWaitMessage() {
		return waitMessage;
	}

	public EClass getWaitRequest() {
		return waitRequest;
	}

	/** Accessors of all eight kinds; each subclass is typed by its own EClass and interface. */
	public static class ActivityImpl extends StubObject implements AdapterActivity {
		public void setCustomSchema(boolean v) {
			set("customSchema", v);
		}

		public TransportType getTransportType() {
			return (TransportType) get("transportType");
		}

		public void setTransportType(TransportType v) {
			set("transportType", v);
		}

		public Transport getTransport() {
			return (Transport) get("transport");
		}

		public void setTransport(Transport v) {
			set("transport", v);
		}

		public void setConnProperty(String v) {
			set("connProperty", v);
		}

		public void setSchemaLocation(String v) {
			set("schemaLocation", v);
		}

		public String getAdapterService() {
			return str("adapterService");
		}

		public void setAdapterService(String v) {
			set("adapterService", v);
		}

		public void setServiceName(String v) {
			set("serviceName", v);
		}

		public void setInputXsdElement(QName v) {
			set("inputXsdElement", v);
		}

		public void setOutputXsdElement(QName v) {
			set("outputXsdElement", v);
		}

		public void setErrorXsdElement(QName v) {
			set("errorXsdElement", v);
		}

		public void setAutoGenerateClientID(boolean v) {
			set("autoGenerateClientID", v);
		}

		public void setClientID(String v) {
			set("clientID", v);
		}

		public void setSubject(String v) {
			set("subject", v);
		}

		public void setCMName(String v) {
			set("CMName", v);
		}

		public void setRelayAgent(String v) {
			set("relayAgent", v);
		}

		public void setLedgerFile(String v) {
			set("ledgerFile", v);
		}

		public void setSyncLedger(boolean v) {
			set("syncLedger", v);
		}

		public void setRequireOldMessage(boolean v) {
			set("requireOldMessage", v);
		}

		public void setMsgTimeout(int v) {
			set("msgTimeout", v);
		}

		public void setRequestReply(boolean v) {
			set("requestReply", v);
		}

		public void setUseCustomAESchema(boolean v) {
			set("useCustomAESchema", v);
		}

		public void setRequestAESchema(String v) {
			set("requestAESchema", v);
		}

		public void setReplyAESchema(String v) {
			set("replyAESchema", v);
		}

		public void setCustomAESchema(String v) {
			set("customAESchema", v);
		}

		public void setSequencingKey(String v) {
			set("sequencingKey", v);
		}

		public void setCustomId(String v) {
			set("customId", v);
		}

		public void setOperation(String v) {
			set("operation", v);
		}

		public String getReplyFor() {
			return str("replyFor");
		}

		public void setReplyFor(String v) {
			set("replyFor", v);
		}

		public String getSendExceptionTo() {
			return str("sendExceptionTo");
		}

		public void setSendExceptionTo(String v) {
			set("sendExceptionTo", v);
		}

		public void setOneWay(boolean v) {
			set("oneWay", v);
		}
	}

	public static class PublishImpl extends ActivityImpl implements Publish {
	}

	public static class SubscriberImpl extends ActivityImpl implements Subscriber {
	}

	public static class ReqRespServerImpl extends ActivityImpl implements ReqRespServer {
	}

	public static class Resp2ReqImpl extends ActivityImpl implements Resp2Req {
	}

	public static class InvokeReqRespImpl extends ActivityImpl implements InvokeReqResp {
	}

	public static class SendExceptionImpl extends ActivityImpl implements SendException {
	}

	public static class WaitMessageImpl extends ActivityImpl implements WaitMessage {
	}

	public static class WaitRequestImpl extends ActivityImpl implements WaitRequest {
	}
}
