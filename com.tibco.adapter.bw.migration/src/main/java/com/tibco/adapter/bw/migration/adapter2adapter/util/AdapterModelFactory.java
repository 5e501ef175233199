/*
 * Builds empty models for the adapter palette activities (publish, subscriber, request/response
 * server, reply, invoke, send exception, wait message, wait request) and for the default, JMS and
 * Tibrv transports. Each public method first asks createModelFromEClass for an instance through
 * the BW activity model registry. When that yields null, the method falls back to the generated
 * EMF factory of the type's package: AdapterFactory for activities, TransportFactory for
 * transports. The chosen path is reported to the caller's logger with a localized message, and
 * exceptions in the try block are logged as errors instead of being thrown. The class keeps no
 * state, so the methods can be called in any order.
 */
package com.tibco.adapter.bw.migration.adapter2adapter.util;

import com.tibco.adapter.bw.migration.adapter2adapter.Messages;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.palette.adapter.model.adapter.AdapterFactory;
import com.tibco.bw.palette.adapter.model.adapter.AdapterPackage;
import com.tibco.bw.palette.adapter.model.adapter.InvokeReqResp;
import com.tibco.bw.palette.adapter.model.adapter.Publish;
import com.tibco.bw.palette.adapter.model.adapter.ReqRespServer;
import com.tibco.bw.palette.adapter.model.adapter.Resp2Req;
import com.tibco.bw.palette.adapter.model.adapter.SendException;
import com.tibco.bw.palette.adapter.model.adapter.Subscriber;
import com.tibco.bw.palette.adapter.model.adapter.WaitMessage;
import com.tibco.bw.palette.adapter.model.adapter.WaitRequest;
import com.tibco.bw.palette.adapter.model.adapter.transport.DefaultTransport;
import com.tibco.bw.palette.adapter.model.adapter.transport.JMSTransport;
import com.tibco.bw.palette.adapter.model.adapter.transport.TibrvTransport;
import com.tibco.bw.palette.adapter.model.adapter.transport.TransportFactory;
import com.tibco.bw.palette.adapter.model.adapter.transport.TransportPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class AdapterModelFactory {
	/**
	 * The registry extension for eClass is used only if it exposes a model helper, and that helper
	 * creates the instance. A missing extension and a missing helper both give null, which each
	 * caller reads as the signal to use the EMF factory.
	 */
	private static EObject  createModelFromEClass(EClass eClass) {
		EObject resVal = null;
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(eClass);
		if (modelExtension != null) {
			BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
			if (activityModelHelper != null) {
				resVal = activityModelHelper.createInstance();
			}
		}
		return resVal;
	}
	
	/**
	 * Returns a new Publish model, or null when creation fails before the assignment. For example,
	 * if the registry helper returns an object of another class, the cast throws
	 * ClassCastException, the catch logs its message and null comes back.
	 */
	public static Publish createPublishModel(ILogger logger){
		 Publish publish = null;
		 String logMsg = null;
		try{
	        EObject eObject = createModelFromEClass(AdapterPackage.eINSTANCE.getPublish());
	        if (eObject != null) {
	        	publish = (Publish) eObject;
	        	// Each branch logs a different message key, so the log shows whether the registry
	        	// helper or AdapterFactory supplied the object.
	        	logMsg = Messages.getString("ActivityMigrator.PublishActivity.createModel.Publish.FromEClass.message"); //$NON-NLS-1$
	        }
	        else{
	        	// The fallback creates a plain EMF instance of the generated class, without any
	        	// set-up the registry helper might add.
	        	publish = AdapterFactory.eINSTANCE.createPublish();
	        	logMsg = Messages.getString("ActivityMigrator.PublishActivity.createModel.Publish.FromAdapterFactory.message"); //$NON-NLS-1$
	        }
	        	// Logging runs inside the try, so a failure here or in Messages.getString is also
	        	// caught. In that case the model already assigned is still returned, not null.
	        	logger.info(logMsg);
	        }
	        catch (Exception e) {
	        	// Only the exception message is logged, with no stack trace, and control falls
	        	// through to the return.
	        	logger.error(e.getMessage());
	        }
			// Callers must handle null, which happens only when an exception was caught before the
			// assignment.
			return publish;
	}
	
	/**
	 * Same registry-then-factory sequence for Subscriber. A null or failed registry result still
	 * ends in AdapterFactory or null, never in a partly built object.
	 */
	public static Subscriber createSubscriberModel(ILogger logger){
		Subscriber subscriber = null;
		 String logMsg = null;
		try{
		EObject eObject = createModelFromEClass(AdapterPackage.eINSTANCE.getSubscriber());
        if (eObject != null) {
        	subscriber = (Subscriber) eObject;
        	logMsg = Messages.getString("ActivityMigrator.SubscriberActivity.createModel.Subscriber.FromEClass.message"); //$NON-NLS-1$
        }
        else{
        	subscriber = AdapterFactory.eINSTANCE.createSubscriber();
        	logMsg = Messages.getString("ActivityMigrator.SubscriberActivity.createModel.Subscriber.FromAdapterFactory.message"); //$NON-NLS-1$
        }
        	logger.info(logMsg);
        }
        catch (Exception e) {
        	logger.error(e.getMessage());
        }
		return subscriber;
	}
	
	/**
	 * ReqRespServer variant. Its log keys sit under the ReqRespServerActivity prefix and name the
	 * source that was used.
	 */
	public static ReqRespServer createReqRespServerModel(ILogger logger){
		ReqRespServer reqRespServer = null;
		 String logMsg = null;
		try{
		EObject eObject = createModelFromEClass(AdapterPackage.eINSTANCE.getReqRespServer());
        if (eObject != null) {
        	reqRespServer = (ReqRespServer) eObject;
        	logMsg = Messages.getString("ActivityMigrator.ReqRespServerActivity.createModel.ReqRespServer.FromEClass.message"); //$NON-NLS-1$
        }
        else{
        	reqRespServer =  AdapterFactory.eINSTANCE.createReqRespServer();
        	logMsg = Messages.getString("ActivityMigrator.ReqRespServerActivity.createModel.ReqRespServer.FromAdapterFactory.message"); //$NON-NLS-1$
        }
        	logger.info(logMsg);
        }
        catch (Exception e) {
        	logger.error(e.getMessage());
        }
		return reqRespServer;
	}
	
	/**
	 * Resp2Req variant. The model comes from the registry helper when one is registered for the
	 * Resp2Req EClass, and otherwise from AdapterFactory.
	 */
	public static Resp2Req createResp2ReqModel(ILogger logger){
		Resp2Req resp2Req = null;
		 String logMsg = null;
		try{
		EObject eObject = createModelFromEClass(AdapterPackage.eINSTANCE.getResp2Req());
        if (eObject != null) {
        	resp2Req = (Resp2Req) eObject;
        	logMsg = Messages.getString("ActivityMigrator.Resp2ReqActivity.createModel.Resp2Req.FromEClass.message"); //$NON-NLS-1$
        }
        else{
        	resp2Req = AdapterFactory.eINSTANCE.createResp2Req();
        	logMsg = Messages.getString("ActivityMigrator.Resp2ReqActivity.createModel.Resp2Req.FromAdapterFactory.message"); //$NON-NLS-1$
        }
        	logger.info(logMsg);
        }
        catch (Exception e) {
        	logger.error(e.getMessage());
        }
		return resp2Req;
	}
	
	/**
	 * InvokeReqResp variant. A helper that returns a non-InvokeReqResp object makes the cast fail,
	 * and the method returns null after logging.
	 */
	public static InvokeReqResp createInvokeReqRespModel(ILogger logger){
		InvokeReqResp invokeReqResp = null;
		 String logMsg = null;
		try{
		EObject eObject = createModelFromEClass(AdapterPackage.eINSTANCE.getInvokeReqResp());
        if (eObject != null) {
        	invokeReqResp = (InvokeReqResp) eObject;
        	logMsg = Messages.getString("ActivityMigrator.InvokeReqRespActivity.createModel.InvokeReqResp.FromEClass.message"); //$NON-NLS-1$
        }
        else{
        	invokeReqResp = AdapterFactory.eINSTANCE.createInvokeReqResp();
        	logMsg = Messages.getString("ActivityMigrator.InvokeReqRespActivity.createModel.InvokeReqResp.FromAdapterFactory.message"); //$NON-NLS-1$
        }
        	logger.info(logMsg);
        }
        catch (Exception e) {
        	logger.error(e.getMessage());
        }
		return invokeReqResp;
	}
	
	/**
	 * SendException variant. The result follows the same rules: registry object, factory object,
	 * or null only on an exception before the assignment.
	 */
	public static SendException createSendExceptionModel(ILogger logger){
		SendException sendException = null;
		 String logMsg = null;
		try{
		EObject eObject = createModelFromEClass(AdapterPackage.eINSTANCE.getSendException());
        if (eObject != null) {
        	sendException = (SendException) eObject;
        	logMsg = Messages.getString("ActivityMigrator.SendExceptionActivity.createModel.SendException.FromEClass.message"); //$NON-NLS-1$
        }
        else{
        	sendException = AdapterFactory.eINSTANCE.createSendException();
        	logMsg = Messages.getString("ActivityMigrator.SendExceptionActivity.createModel.SendException.FromAdapterFactory.message"); //$NON-NLS-1$
        }
        	logger.info(logMsg);
        }
        catch (Exception e) {
        	logger.error(e.getMessage());
        }
		return sendException;
	}
	
	/**
	 * WaitMessage variant. Its log keys use the WaitforAdapterMessageActivity prefix rather than
	 * the type name, so searches in the message bundle must use that prefix.
	 */
	public static WaitMessage createWaitMessageModel(ILogger logger){
		WaitMessage waitMessage = null;
		 String logMsg = null;
		try{
		EObject eObject = createModelFromEClass(AdapterPackage.eINSTANCE.getWaitMessage());
        if (eObject != null) {
        	waitMessage = (WaitMessage) eObject;
        	logMsg = Messages.getString("ActivityMigrator.WaitforAdapterMessageActivity.createModel.WaitMessage.FromEClass.message"); //$NON-NLS-1$
        }
        else{
        	waitMessage = AdapterFactory.eINSTANCE.createWaitMessage();
        	logMsg = Messages.getString("ActivityMigrator.WaitforAdapterMessageActivity.createModel.WaitMessage.FromAdapterFactory.message"); //$NON-NLS-1$
        }
        	logger.info(logMsg);
        }
        catch (Exception e) {
        	logger.error(e.getMessage());
        }
		return waitMessage;
	}
	
	/**
	 * WaitRequest variant. Its log keys likewise use the WaitforAdapterRequestActivity prefix.
	 */
	public static WaitRequest createWaitRequestModel(ILogger logger){
		WaitRequest waitRequest = null;
		 String logMsg = null;
		try{
		EObject eObject = createModelFromEClass(AdapterPackage.eINSTANCE.getWaitRequest());
        if (eObject != null) {
        	waitRequest = (WaitRequest) eObject;
        	logMsg = Messages.getString("ActivityMigrator.WaitforAdapterRequestActivity.createModel.WaitRequest.FromEClass.message"); //$NON-NLS-1$
        }
        else{
        	waitRequest = AdapterFactory.eINSTANCE.createWaitRequest();
        	logMsg = Messages.getString("ActivityMigrator.WaitforAdapterRequestActivity.createModel.WaitRequest.FromAdapterFactory.message"); //$NON-NLS-1$
        }
        	logger.info(logMsg);
        }
        catch (Exception e) {
        	logger.error(e.getMessage());
        }
		return waitRequest;
	}
	
	/**
	 * The transport methods look up EClasses in TransportPackage and fall back to
	 * TransportFactory. Their message keys have no activity segment and end in
	 * FromTransportFactory for the fallback path.
	 */
	public static DefaultTransport createDefaultTransportModel(ILogger logger){
		DefaultTransport transport = null;
		 String logMsg = null;
		try{
		// The registry is asked for the DefaultTransport EClass, so a helper registered for the
		// transport type takes priority over the generated factory.
		EObject eObject = createModelFromEClass(TransportPackage.eINSTANCE.getDefaultTransport());
        if (eObject != null) {
        	transport = (DefaultTransport) eObject;
        	logMsg = Messages.getString("ActivityMigrator.createModel.DefaultTransport.FromEClass.message"); //$NON-NLS-1$
        }
        else{
        	transport = TransportFactory.eINSTANCE.createDefaultTransport();
        	logMsg = Messages.getString("ActivityMigrator.createModel.DefaultTransport.FromTransportFactory.message"); //$NON-NLS-1$
        }
        	logger.info(logMsg);
        }
        catch (Exception e) {
        	logger.error(e.getMessage());
        }
		return transport;
	}
	
	
	/**
	 * JMSTransport variant of the transport sequence. It returns null only if an exception is
	 * caught before the assignment.
	 */
	public static JMSTransport createJMSTransportModel(ILogger logger){
		JMSTransport transport = null;
		 String logMsg = null;
		try{
		EObject eObject = createModelFromEClass(TransportPackage.eINSTANCE.getJMSTransport());
        if (eObject != null) {
        	transport = (JMSTransport) eObject;
        	logMsg = Messages.getString("ActivityMigrator.createModel.JMSTransport.FromEClass.message"); //$NON-NLS-1$
        }
        else{
        	transport = TransportFactory.eINSTANCE.createJMSTransport();
        	logMsg = Messages.getString("ActivityMigrator.createModel.JMSTransport.FromTransportFactory.message"); //$NON-NLS-1$
        }
        	logger.info(logMsg);
        }
        catch (Exception e) {
        	logger.error(e.getMessage());
        }
		return transport;
	}
	
	
	/**
	 * TibrvTransport variant. Like every method here, it builds an empty model and leaves all
	 * configuration to the caller.
	 */
	public static TibrvTransport createTibrvTransportModel(ILogger logger){
		TibrvTransport transport = null;
		 String logMsg = null;
		try{
		EObject eObject = createModelFromEClass(TransportPackage.eINSTANCE.getTibrvTransport());
        if (eObject != null) {
        	transport = (TibrvTransport) eObject;
        	logMsg = Messages.getString("ActivityMigrator.createModel.TibrvTransport.FromEClass.message"); //$NON-NLS-1$
        }
        else{
        	transport = TransportFactory.eINSTANCE.createTibrvTransport();
        	logMsg = Messages.getString("ActivityMigrator.createModel.TibrvTransport.FromTransportFactory.message"); //$NON-NLS-1$
        }
        	logger.info(logMsg);
        }
        catch (Exception e) {
        	logger.error(e.getMessage());
        }
		return transport;
	}
	
}
