/*
 * Sample partner plug-ins for the refactoring: registers a change service for each of the eight
 * adapter activity types (the invoke kind asks for a mapper), each also the signature of its new
 * activity, and the shared-resource migrator, with the properties the look-ups read. Their
 * configType "adb" is the adapter type of services named <Adapter>.adb#<Service>.
 */
package stubs.partners.refactor;

import java.util.Hashtable;

import org.osgi.framework.BundleContext;

import com.tibco.bw.core.design.registry.signature.BWActivitySignatureRegistry;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.InvokeActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.PublisherActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.ReqRespServerActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.RespondToAdpActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.SendExcepActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.SharedResourceMigrator;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.SubscriberActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.WaitForAdpMsgActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.WaitForAdpReqActivityChange;

/**
 * For each adapter activity type, register builds one PluginActivityChange and registers it under
 * the given change interface, tagged with adpActivityType, configType and this bundle as
 * targetBundle, then again as a BWActivitySignature keyed by its typeId; two shared-resource
 * migrators follow, one for each targetBundle.
 */
public final class RefactorPartners {

	public static final String CONFIG_TYPE = "adb";

	private RefactorPartners() {
	}

	public static void register(BundleContext context) {
		String me = context.getBundle().getSymbolicName();
		change(context, me, "bw.adapter.publisher", PublisherActivityChange.class, "publisher", false);
		change(context, me, "bw.adapter.subscriber", SubscriberActivityChange.class, "subscriber", false);
		change(context, me, "bw.adapter.InvokeRequestResponse", InvokeActivityChange.class, "invoke", true);
		change(context, me, "bw.adapter.RequestResponseServer", ReqRespServerActivityChange.class, "server", false);
		change(context, me, "bw.adapter.Respond2Request", RespondToAdpActivityChange.class, "respond", false);
		change(context, me, "bw.adapter.SendException", SendExcepActivityChange.class, "sendException", false);
		change(context, me, "bw.adapter.WaitMessage", WaitForAdpMsgActivityChange.class, "waitMessage", false);
		change(context, me, "bw.adapter.WaitRequest", WaitForAdpReqActivityChange.class, "waitRequest", false);
		context.registerService(SharedResourceMigrator.class, new PluginSharedResource(), props("targetBundle", me));
		// a partner whose plug-in is not installed: skipped
		context.registerService(SharedResourceMigrator.class, new PluginSharedResource(),
				props("targetBundle", "com.example.plugin.absent"));
	}

	private static <T> void change(BundleContext context, String me, String adpType, Class<T> api, String kind, boolean mapper) {
		PluginActivityChange change = new PluginActivityChange(kind, mapper);
		// api.cast throws ClassCastException unless PluginActivityChange implements the given
		// interface.
		context.registerService(api, api.cast(change), props("adpActivityType", adpType, "configType", CONFIG_TYPE, "targetBundle", me));
		context.registerService(BWActivitySignature.class, change,
				props(BWActivitySignatureRegistry.ACTIVITY_TYPE_ID, change.typeId()));
	}

	private static Hashtable<String, Object> props(String... keyValues) {
		Hashtable<String, Object> p = new Hashtable<>();
		for (int i = 0; i < keyValues.length; i += 2) {
			p.put(keyValues[i], keyValues[i + 1]);
		}
		return p;
	}
}
