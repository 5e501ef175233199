/* Stand-in for the host product's 6.x adapter palette model: its factory. */
package com.tibco.bw.palette.adapter.model.adapter;

import org.eclipse.emf.ecore.util.EcoreUtil;

public interface AdapterFactory {
	AdapterFactory eINSTANCE = new AdapterFactory() {
	};

	default Publish createPublish() {
		return (Publish) EcoreUtil.create(AdapterPackage.eINSTANCE.getPublish());
	}

	default Subscriber createSubscriber() {
		return (Subscriber) EcoreUtil.create(AdapterPackage.eINSTANCE.getSubscriber());
	}

	default ReqRespServer createReqRespServer() {
		return (ReqRespServer) EcoreUtil.create(AdapterPackage.eINSTANCE.getReqRespServer());
	}

	default Resp2Req createResp2Req() {
		return (Resp2Req) EcoreUtil.create(AdapterPackage.eINSTANCE.getResp2Req());
	}

	default InvokeReqResp createInvokeReqResp() {
		return (InvokeReqResp) EcoreUtil.create(AdapterPackage.eINSTANCE.getInvokeReqResp());
	}

	default SendException createSendException() {
		return (SendException) EcoreUtil.create(AdapterPackage.eINSTANCE.getSendException());
	}

	default WaitMessage createWaitMessage() {
		return (WaitMessage) EcoreUtil.create(AdapterPackage.eINSTANCE.getWaitMessage());
	}

	default WaitRequest createWaitRequest() {
		return (WaitRequest) EcoreUtil.create(AdapterPackage.eINSTANCE.getWaitRequest());
	}
}
