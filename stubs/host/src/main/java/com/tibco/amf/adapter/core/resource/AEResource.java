/* Stand-in for the host product's adapter resource API: its load and save options. */
package com.tibco.amf.adapter.core.resource;

import com.tibco.amf.adapter.logging.AEContextLogger;

public interface AEResource {
	class LoadOptions {
		public final AEContextLogger logger;

		public LoadOptions(AEContextLogger logger) {
			this.logger = logger;
		}
	}

	class SaveOptions {
		public final AEContextLogger logger;

		public SaveOptions(AEContextLogger logger) {
			this.logger = logger;
		}
	}
}
